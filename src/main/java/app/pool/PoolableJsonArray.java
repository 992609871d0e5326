/*
 * JSON array that takes part in pooling: fill does nothing, and clean hands every poolable element
 * to PoolManager.release while the elements stay in the array.
 */
package app.pool;

import org.json.JSONArray;

import com.alibaba.mtl.appmonitor.c.b_2;

public class PoolableJsonArray extends JSONArray implements b_2 {
    @Override // com.alibaba.mtl.appmonitor.c.b_2
    public void fill(Object ... objArr) {
    }

    @Override // com.alibaba.mtl.appmonitor.c.b_2
    public void clean() {
        for (int i = 0; i < length(); i++) {
            Object opt = opt(i);
            if (opt != null && (opt instanceof b_2)) {
                PoolManager.getInstance().release((b_2) opt);
            }
        }
    }
}
