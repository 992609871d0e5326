/*
 * Sampling rule that consults an ordered list of dimension rules before its own rate. The first
 * dimension rule whose matchers accept the map decides. With no decision, no rules or no map, the
 * seed is compared with this rule's own sampling value.
 */
package app.sampling;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompositeRule extends SampleRule<JSONObject> {
    public List<DimensionRule> rules;

    public boolean isSampled(int seed, Map<String, String> map) {
        Boolean decide;
        if (this.rules != null && map != null) {
            for (DimensionRule dimensionRule : this.rules) {
                if ((decide = dimensionRule.decide(seed, map)) != null) {
                    return decide.booleanValue();
                }
            }
        }
        // Example: seed 4200 with sampling 5000 is sampled, and seed 6000 is not.
        return seed < super.sampling;
    }

    public CompositeRule(String str, int sampling) {
        super(sampling);
    }

    public void parseConfig(JSONObject jSONObject) {
        super.applyConfig(jSONObject);
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray("extra");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                    // Built with the parent rate, which applyConfig has already updated, so an
                    // entry without its own sampling field inherits it.
                    DimensionRule dimensionRule = new DimensionRule(super.sampling);
                    if (this.rules == null) {
                        this.rules = new ArrayList();
                    }
                    this.rules.add(dimensionRule);
                    dimensionRule.parseConfig(jSONObject2);
                }
            }
        } catch (Exception e) {
        }
    }
}
