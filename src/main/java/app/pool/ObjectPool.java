/*
 * Recycles instances: acquire takes one from a concurrent queue, and release cleans an instance
 * and queues it again. A set of identity hash codes, locked on itself, keeps one instance from
 * being queued twice, and acquire removes the code as the instance leaves. Counters track
 * acquisitions and reuses for each pool and, in the static fields, across all pools.
 */
package app.pool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

import com.alibaba.mtl.appmonitor.c.b_2;

public class ObjectPool<T extends b_2> {
    public static AtomicLong globalAcquireCount = new AtomicLong(0);
    public static AtomicLong globalReuseCount = new AtomicLong(0);
    public AtomicLong acquireCount = new AtomicLong(0);
    public AtomicLong reuseCount = new AtomicLong(0);
    public ConcurrentLinkedQueue<T> pool = new ConcurrentLinkedQueue<>();
    public Set<Integer> pooledIds = new HashSet();

    public T acquire() {
        globalAcquireCount.getAndIncrement();
        this.acquireCount.getAndIncrement();
        T poll = this.pool.poll();
        if (poll != null) {
            synchronized (this.pooledIds) {
                this.pooledIds.remove(Integer.valueOf(System.identityHashCode(poll)));
            }
            this.reuseCount.getAndIncrement();
            globalReuseCount.getAndIncrement();
        }
        // Null when the queue is empty, so the caller must then create an instance itself.
        return poll;
    }

    public void release(T t) {
        t.clean();
        // clean has already run even when the queue holds 20 and the instance is dropped.
        if (this.pool.size() < 20) {
            synchronized (this.pooledIds) {
                int identityHashCode = System.identityHashCode(t);
                if (!this.pooledIds.contains(Integer.valueOf(identityHashCode))) {
                    this.pooledIds.add(Integer.valueOf(identityHashCode));
                    this.pool.offer(t);
                }
            }
        }
    }
}
