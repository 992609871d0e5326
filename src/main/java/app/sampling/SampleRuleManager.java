/*
 * Holds one sampling rule for each f_2 value and answers sampling questions against one shared
 * random seed. The constructor fills the map, giving ALARM an AlarmSampleRule and every other
 * value an EventSampleRule. updateConfig later reconfigures those rules from a JSON string keyed
 * by each value's toString. The static helpers go through the lazily created singleton, and every
 * decision uses the same seed until refreshSeed draws a new one.
 */
package app.sampling;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.util.StringUtils;
import com.alibaba.mtl.appmonitor.a.f_2;
import core.log.Logger;

public class SampleRuleManager {
    public static SampleRuleManager instance;
    public String lastConfig;
    public int seed;
    public Map<f_2, EventSampleRule> rulesByType = new HashMap();

    public SampleRuleManager() {
        for (f_2 eventType : f_2.values()) {
            if (eventType == f_2.ALARM) {
                this.rulesByType.put(eventType, new AlarmSampleRule(eventType, eventType.e()));
            } else {
                this.rulesByType.put(eventType, new EventSampleRule(eventType, eventType.e()));
            }
        }
    }

    public static SampleRuleManager getInstance() {
        if (instance == null) {
            synchronized (SampleRuleManager.class) {
                if (instance == null) {
                    instance = new SampleRuleManager();
                }
            }
        }
        return instance;
    }

    public static boolean isSampled(f_2 eventType, String str, String str2) {
        return getInstance().shouldSample(eventType, str, str2, null);
    }

    public static boolean isSampled(f_2 eventType, String str, String str2, Map<String, String> map) {
        return getInstance().shouldSample(eventType, str, str2, map);
    }

    public static boolean isAlarmSampled(String str, String str2, Boolean bool, Map<String, String> map) {
        return getInstance().shouldAlarmSample(str, str2, bool, map);
    }

    /**
     * The context is not used; this only draws a seed, and until it or refreshSeed runs the seed
     * is 0.
     */
    public void init(Context context) {
        refreshSeed();
    }

    public void setSampling(f_2 eventType, int sampling) {
        EventSampleRule rule = this.rulesByType.get(eventType);
        if (rule != null) {
            rule.setSampling(sampling);
        }
    }

    public void updateConfig(String str) {
        Logger.log("SampleRules", "config:", str);
        synchronized (this) {
            // An empty string, or one equal to the last applied config, is ignored, so repeated
            // pushes of the same config do nothing.
            if (StringUtils.isEmpty(str) || (this.lastConfig != null && this.lastConfig.equals(str))) {
                return;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            for (f_2 eventType : f_2.values()) {
                JSONObject optJSONObject = jSONObject.optJSONObject(eventType.toString());
                EventSampleRule rule = this.rulesByType.get(eventType);
                // Types absent from the JSON keep their current rule settings.
                if (optJSONObject != null && rule != null) {
                    Logger.log(null, eventType, optJSONObject);
                    rule.parseConfig(optJSONObject);
                }
            }
            // Recorded only after parsing succeeds; malformed JSON is swallowed, and the same
            // string will be tried again on the next call.
            this.lastConfig = str;
        } catch (Throwable th) {
        }
    }

    public boolean shouldSample(f_2 eventType, String str, String str2, Map<String, String> map) {
        EventSampleRule rule = this.rulesByType.get(eventType);
        if (rule != null) {
            return rule.isSampled(this.seed, str, str2, map);
        }
        // Since the constructor adds a rule for every value, a null type is what leads here.
        return false;
    }

    public boolean shouldAlarmSample(String str, String str2, Boolean bool, Map<String, String> map) {
        EventSampleRule rule = this.rulesByType.get(f_2.ALARM);
        if (rule != null && (rule instanceof AlarmSampleRule)) {
            return ((AlarmSampleRule) rule).isSampled(this.seed, str, str2, bool, map);
        }
        return false;
    }

    public void refreshSeed() {
        // Gives a value from 0 to 9999, with the generator seeded from the current time.
        this.seed = new Random(System.currentTimeMillis()).nextInt(10000);
    }
}
