/*
 * Lazily builds two shared scheduled executors: a single-thread one for delayed load work and a
 * four-thread one for report work. The wrapper methods submit to these executors and swallow any
 * submission failure. Threads in both pools take their numeric suffix from one shared counter, and
 * idle threads stop after ten seconds, so an unused pool holds no threads.
 */
package app.patch.crypto;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolFactory {
    /**
     * Shared by every NamedThreadFactory, so suffixes are unique across both pools: a load thread
     * created before a report thread gets suffix 0 and the report thread gets 1.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger();
    public static volatile ScheduledThreadPoolExecutor loadExecutor;
    public static volatile ScheduledThreadPoolExecutor reportExecutor;

    public static class NamedThreadFactory implements ThreadFactory {
        public String threadName;

        public NamedThreadFactory(String name) {
            threadName = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            int threadNumber = threadCounter.getAndIncrement();
            Thread thread = new Thread(r, threadName + threadNumber);
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    }

    public static void executeReport(Runnable runnable) {
        try {
            getReportExecutor().execute(runnable);
        } catch (Throwable t) {
            com.taobao.sophix.e.d_2.b("ThreadPoolFactory", "executeSingle", t);
        }
    }

    public static void scheduleLoad(Runnable command, long delay) {
        try {
            // With one core thread, scheduled load tasks run one at a time in order of their due
            // time.
            getLoadExecutor().schedule(command, delay, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            com.taobao.sophix.e.d_2.b("ThreadPoolFactory", "executeSingle", t);
        }
    }

    public static ScheduledThreadPoolExecutor getLoadExecutor() {
        // Double-checked locking: the volatile field makes a fully built executor visible to other
        // threads, and the class lock lets only one be created.
        if (loadExecutor == null) {
            synchronized (ThreadPoolFactory.class) {
                if (loadExecutor == null) {
                    loadExecutor = new ScheduledThreadPoolExecutor(
                            1,
                            new NamedThreadFactory("Sophix-Load"));
                    loadExecutor.setKeepAliveTime(10L, TimeUnit.SECONDS);
                    // Lets even the core thread end after 10 s idle; a new thread starts on the
                    // next task.
                    loadExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return loadExecutor;
    }

    public static ScheduledThreadPoolExecutor getReportExecutor() {
        if (reportExecutor == null) {
            synchronized (ThreadPoolFactory.class) {
                if (reportExecutor == null) {
                    reportExecutor = new ScheduledThreadPoolExecutor(4,
                            new NamedThreadFactory("Sophix-Report"));
                    reportExecutor.setKeepAliveTime(10L, TimeUnit.SECONDS);
                    reportExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return reportExecutor;
    }
}
