/*
 * Sampling rule that applies only when every matcher accepts the map value under its key.
 * Otherwise decide returns null so the caller moves on.
 */
package app.sampling;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DimensionRule extends SampleRule<JSONObject> {
    public Map<String, ValueMatcher> matchers = new HashMap();

    public Boolean decide(int seed, Map<String, String> map) {
        if (map != null && this.matchers != null) {
            for (String str : this.matchers.keySet()) {
                if (!this.matchers.get(str).matches(map.get(str))) {
                    return null;
                }
            }
            // With no matchers, any non-null map reaches this point.
            return Boolean.valueOf(seed < super.sampling);
        }
        return null;
    }

    public DimensionRule(int sampling) {
        super(sampling);
    }

    public void parseConfig(JSONObject jSONObject) {
        super.applyConfig(jSONObject);
    }
}
