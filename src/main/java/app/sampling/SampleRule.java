/*
 * Base for rules holding an integer sampling rate that config can overwrite.
 */
package app.sampling;

import org.json.JSONObject;

public abstract class SampleRule<T extends JSONObject> {

    public int sampling;

    public SampleRule(int sampling) {
        this.sampling = sampling;
    }

    public void applyConfig(T t) {
        try {
            // A missing or non-integer "sampling" field throws and leaves the rate unchanged.
            Integer integer = t.getInt("sampling");
            if (integer != null) {
                this.sampling = integer.intValue();
            }
        } catch (Exception e) {
        }
    }
}
