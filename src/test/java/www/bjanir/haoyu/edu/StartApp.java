/*
 * Boots the launch screen under Robolectric and follows whatever activity it starts. It prints
 * that screen's visible texts and saves its rendering to a PNG. start drives a single pass: it
 * starts a BackendStub, builds LaunchActivity, reads the intent the launch screen started, builds
 * that activity and then captures it. collectTexts walks the resulting view tree depth-first. The
 * stub is stopped in a finally block, so a failing step does not leave its server running.
 */
package www.bjanir.haoyu.edu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import edu.stub.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app from LaunchActivity under Robolectric against the backend stand-in
 * (stubs/data), lets the delayed launch run, prints the activity that shows and its visible texts,
 * and writes target/screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = TestEnv.startBackend();
        try {
            // The storage permissions are granted before any activity is built, so they already
            // hold when that activity's setup runs.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // 1500 ms of looper time lets the delayed launch step run. TestEnv.idle may go on up
            // to 5 s longer while app background requests are still active.
            TestEnv.idle(1500);
            Intent next = shadowOf(launch).getNextStartedActivity();
            Activity shown = launch;
            // If the launch screen started nothing within that time, the launch activity itself is
            // the one captured.
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(cls, next).setup().get();
                TestEnv.idle(3000);
            }
            View root = shown.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Activity: " + shown.getClass().getName());
            System.out.println("Texts: " + texts);
            // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi, which has a scale of 2.
            // The bitmap therefore covers the whole screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the process working directory, so a target folder must
            // already exist there.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/screen.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * The walk is depth-first in child order. A view that is not shown, either itself or through a
     * hidden ancestor, is skipped together with its whole subtree. Empty texts are left out, and
     * EditText counts as a TextView, so typed content is included.
     */
    static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
