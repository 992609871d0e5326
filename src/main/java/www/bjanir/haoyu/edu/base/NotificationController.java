package www.bjanir.haoyu.edu.base;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * In-process notification bus. Observers register per id; {@link #postNotification(int, String...)}
 * calls every observer of that id that implements {@link NotificationControllerDelegate}, at once
 * and on the posting thread.
 */
public class NotificationController {

    public static final int courseBuySuccess = 1;
    public static final int orderPaid = 2;
    public static final int voiceCoursePaySuccess = 3;
    public static final int videoCoursePaySuccess = 4;
    public static final int offlineCoursePaySuccess = 5;
    public static final int memberBuySuccess = 6;
    public static final int bookBuySuccess = 7;
    public static final int giftBuySuccess = 8;
    public static final int shareSuccess = 9;
    public static final int addressUpdated = 10;
    public static final int addressChanged = 11;
    public static final int liveNotificationId = 12;

    /** Short names used by some callers. */
    public static final int j = giftBuySuccess;
    public static final int k = addressUpdated;
    public static final int l = addressChanged;

    public interface NotificationControllerDelegate {
        void didReceivedNotification(int id, String... args);
    }

    private static volatile NotificationController instance;

    private final SparseArray<ArrayList<Object>> observers = new SparseArray<>();

    public static NotificationController getInstance() {
        if (instance == null) {
            synchronized (NotificationController.class) {
                if (instance == null) {
                    instance = new NotificationController();
                }
            }
        }
        return instance;
    }

    public void addObserver(Object observer, int id) {
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(Object observer, int id) {
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list != null) {
                list.remove(observer);
                if (list.isEmpty()) {
                    observers.remove(id);
                }
            }
        }
    }

    /**
     * Observers are called on a copy of the list, so they may add or remove observers (or post
     * again) while being notified.
     */
    public void postNotification(int id, String... args) {
        ArrayList<Object> copy;
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Object observer : copy) {
            if (observer instanceof NotificationControllerDelegate) {
                ((NotificationControllerDelegate) observer).didReceivedNotification(id, args);
            }
        }
    }

    /**
     * Nothing is registered with the system, so there is nothing to unregister.
     */
    public void unregisterBroadcastReceiver() {
    }
}
