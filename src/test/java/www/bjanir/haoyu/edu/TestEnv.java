package www.bjanir.haoyu.edu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.time.Duration;

import app.util.ClickUtil;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.http.CcApiClient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend stand-in on this machine, looper idling, view lookups. */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts the backend stand-in over the sample data and points the app at it. */
    public static BackendStub startBackend() throws Exception {
        // The app's double-tap guard is process-wide: a tap in the previous test must not swallow this one's.
        ClickUtil.lastClickTime = 0;
        // FileProvider caches its roots per process; each Robolectric test has new storage folders.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        BackendStub backend = new BackendStub(Paths.get("stubs/data")).start();
        CcApiClient.baseUrl = backend.getBaseUrl();
        return backend;
    }

    /** Runs the main looper for the given time while background requests come back. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The first shown TextView under root whose text equals the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
