/*
 * Keeps one pool per exact runtime class, created lazily under the manager's lock. acquire reuses
 * a pooled instance or builds one with the no-argument constructor, then passes the arguments to
 * fill. release sends an instance to the pool of its own class.
 */
package app.pool;

import java.util.HashMap;
import java.util.Map;

import app.log.ExceptionLogger;
import com.alibaba.mtl.appmonitor.c.b_2;

public class PoolManager {
    public static PoolManager instance = new PoolManager();
    public Map<Class<? extends b_2>, ObjectPool<? extends b_2>> pools = new HashMap();

    public static PoolManager getInstance() {
        return instance;
    }

    public <T extends b_2> T acquire(Class<T> cls, Object ... objArr) {
        T t = (T) getPool(cls).acquire();
        if (t == null) {
            try {
                t = cls.newInstance();
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
        if (t != null) {
            t.fill(objArr);
        }
        return t;
    }

    public <T extends b_2> void release(T t) {
        // JSON containers are never pooled, so clean is not run on them here and their children
        // are not released.
        if (t == null || (t instanceof PoolableJsonObject) || (t instanceof PoolableJsonArray)) {
            return;
        }
        getPool((Class<T>) t.getClass()).release(t);
    }

    public final synchronized <T extends b_2> ObjectPool<T> getPool(Class<T> cls) {
        ObjectPool<T> objectPool;
        objectPool = (ObjectPool) this.pools.get(cls);
        if (objectPool == null) {
            objectPool = new ObjectPool<>();
            this.pools.put(cls, objectPool);
        }
        return objectPool;
    }
}
