/*
 * Shared helpers for the Robolectric tests. startBackend resets process-wide app state and points
 * CcApiClient at a fresh BackendStub, and the caller must stop that stub when done. logIn fills
 * the AccountController singleton the way a finished login would. idle and waitFor advance the
 * main looper while the app's background requests finish. The remaining helpers build the next
 * started activity, or search a view tree depth-first in child order for a text, an EditText or a
 * click target.
 */
package www.bjanir.haoyu.edu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import app.util.ClickUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import java.util.function.BooleanSupplier;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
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
        // sCache is a private static field, so it is read reflectively after setAccessible, and
        // get(null) reads it without an instance. Clearing it makes FileProvider build its roots
        // again against this test's folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Answers come from the stubs/data folder, resolved against the working directory.
        BackendStub backend = new BackendStub(Paths.get("stubs/data")).start();
        // baseUrl is static, so every later request in this process goes to this stub until
        // something reassigns it.
        CcApiClient.baseUrl = backend.getBaseUrl();
        return backend;
    }

    /** The logged-in state the login screen leaves: a user with this phone number, and the token. */
    public static UserInfoBean logIn(String tel, String token) {
        UserInfoBean user = new UserInfoBean();
        user.setAccountTel(tel);
        logIn(user, token);
        return user;
    }

    /**
     * All three values live on the AccountController singleton, so they persist into later tests
     * in the same process unless they are cleared.
     */
    public static void logIn(UserInfoBean user, String token) {
        AccountController.getInstance().setIsLogin(true);
        AccountController.getInstance().setUser(user);
        AccountController.getInstance().setAccessToken(token);
    }

    /**
     * Runs the main looper for the given time while background requests come back; on a slow
     * machine it goes on (up to 5 s more) while requests are still running.
     */
    public static void idle(long millis) throws InterruptedException {
        // For example, idle(1500) runs at least 1.5 s of wall time, in 50 ms looper steps
        // separated by 20 ms sleeps. If requests are still active after that, it continues until
        // they end, or until 6.5 s have passed in all.
        long end = System.currentTimeMillis() + millis;
        long cap = end + 5000;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || (requestsRunning() && System.currentTimeMillis() < cap));
        // A final idle runs whatever the last step posted for the current time.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Active tasks can only be counted when the executor is a ThreadPoolExecutor. Any other
     * executor reads as idle, so idle stops at its base time.
     */
    private static boolean requestsRunning() {
        return AppApplication.executor instanceof ThreadPoolExecutor
                && ((ThreadPoolExecutor) AppApplication.executor).getActiveCount() > 0;
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        // If nothing was started, next is null and the next line throws. getNextStartedActivity
        // also consumes the intent it returns, so a second call yields the next one started.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The first shown TextView under root whose text equals the given one, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares character content, so a styled text still matches its plain
        // string. The match must be exact, not a substring. The root is checked before its
        // children, so the first match in depth-first order wins.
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

    /** Idles the main looper until the condition holds (the stand-in answers over HTTP), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each 50 ms idle. After 10 s the method returns without
        // failing, so the caller must assert the condition itself. A single idle(50) can also run
        // up to 5 s longer while requests are active.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            TestEnv.idle(50);
        }
    }

    /** A text message from the given sender, as the IM service would deliver it. */
    public static TIMMessage text(String sender, String content) {
        // The message is assembled locally; no IM connection is involved.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        msg.setSender(sender);
        return msg;
    }

    /**
     * Unlike findText, this ignores visibility and returns the first EditText in depth-first
     * order, or null.
     */
    public static EditText firstEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that takes clicks. */
    public static View clickable(View view) {
        // The walk goes up parent by parent until a view has a click listener. If no ancestor has
        // one, it reaches the top of the tree and the cast or the next call throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
