/*
 * JSON object that takes part in pooling: fill does nothing, and clean passes every poolable value
 * to PoolManager.release while keys and values stay in place.
 */
package app.pool;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.mtl.appmonitor.c.b_2;

public class PoolableJsonObject extends JSONObject implements b_2 {
    @Override // com.alibaba.mtl.appmonitor.c.b_2
    public void fill(Object ... objArr) {
    }

    @Override // com.alibaba.mtl.appmonitor.c.b_2
    public void clean() {
        Iterator<String> keys = keys();
        if (keys != null) {
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    Object obj = get(next);
                    if (obj != null && (obj instanceof b_2)) {
                        PoolManager.getInstance().release((b_2) obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
