/*
 * Static steps shared by the 我的 tests: log the sample user in with a chosen token, start
 * MainActivity, open the fourth tab and return its fragment, and tap an entry and build the
 * activity it starts. Callers start main first, open the tab, and then pass both main and the
 * fragment to tap.
 */
package app.ui.mine;

import android.app.Activity;

import org.robolectric.Robolectric;

import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the my-page tests: log in as the sample user, open 我的, tap an entry. */
public final class MyTab {

    public static final String TEL = "13800138000";

    private MyTab() {
    }

    /** The logged-in state LoginActivity leaves: the sample user's phone and the given token. */
    public static void logIn(String token) {
        TestEnv.logIn(TEL, token);
    }

    /** Starts MainActivity and taps the 我的 tab. */
    public static MyFragment open(MainActivity main) throws InterruptedException {
        TestEnv.idle(200);
        // Index 3 is the fourth tab and matches fragments.get(3).
        main.tabView.itemViews[3].performClick();
        TestEnv.idle(500);
        return (MyFragment) main.fragments.get(3);
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view with the given id on the 我的 tab and builds the screen it starts. */
    public static Activity tap(MainActivity main, MyFragment my, int viewId) throws Exception {
        // Clearing queued starts ensures the activity built below is the one this tap started.
        shadowOf(main).clearNextStartedActivities();
        my.contentView.findViewById(viewId).performClick();
        Activity next = TestEnv.startNext(main);
        TestEnv.idle(600);
        return next;
    }
}
