/*
 * Tests AboutAppActivity under Robolectric: its version text, the agreement link opened in
 * WebActivity, and the update check, which either reports that the app is current or shows
 * forceUpdateDialog and downloads the new package. setUp builds a private copy of the sample data,
 * points CcApiClient at a BackendStub over it and places a 50000-byte package file where the
 * update link points; tearDown stops the backend and deletes the copy. answerUpdate rewrites the
 * copy's update answer, so a test can change the offered version before tapping the check.
 */
package www.bjanir.haoyu.edu.ui.my.about;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import app.ui.mine.MyTab;
import app.util.FileUtil;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.WebActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About the app and the update notice. The stand-in runs over a copy of the sample data whose
 * update link points at the stand-in itself, which serves the new package.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    private BackendStub backend;
    private Path data;
    /**
     * The package's bytes, filled in setUp and later compared byte for byte with the downloaded
     * file.
     */
    private final byte[] apk = new byte[50000];

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("about-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        backend = new BackendStub(data).start();
        CcApiClient.baseUrl = backend.getBaseUrl();
        // answerUpdate needs the running backend's base URL, so it can only be called after
        // start().
        answerUpdate(2);
        Files.createDirectories(data.resolve("app"));
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // The file's path in the copy is the same path the download later requests,
        // app/haoyu-2.0.0.apk.
        Files.write(data.resolve("app/haoyu-2.0.0.apk"), apk);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        try (Stream<Path> files = Files.walk(data)) {
            // Sorting paths in reverse puts each entry before its folder, for example
            // data/app/haoyu-2.0.0.apk before data/app before data, so each folder is already
            // empty when it is deleted.
            files.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /** The sample update answer, with the given version and its link on the stand-in. */
    private void answerUpdate(int version) throws Exception {
        // The answer is always rebuilt from the original sample, not from the copy, so each call
        // undoes earlier edits such as the isForceUpdate change.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/data/open_appInit.action.json")), StandardCharsets.UTF_8);
        // If the sample does not contain the exact text "version":2, replace changes nothing and
        // the version stays as the sample has it.
        String answer = sample.replace("http://files.example/", backend.getBaseUrl()).replace("\"version\":2", "\"version\":" + version);
        Files.write(data.resolve("open_appInit.action.json"), answer.getBytes(StandardCharsets.UTF_8));
    }

    private AboutAppActivity openAbout() throws Exception {
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        return (AboutAppActivity) MyTab.tap(main, MyTab.open(main), R.id.layout_my_about);
    }

    @Test
    public void showsTheVersionAndTheAgreementPages() throws Exception {
        AboutAppActivity about = openAbout();
        assertEquals("版本:v1.0.0", about.versionTextView.getText().toString());
        assertEquals("2020/12/02", about.updateTimeItem.infoText.getText().toString());
        View row = TestEnv.findText(about.getWindow().getDecorView(), "示例学堂");
        // Walks up from the matched text to the first ancestor with a click listener, which is the
        // row itself; the loop relies on such an ancestor existing.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wechat.school.example/htm/policy.php?documentType=copyrightContracts",
                web.getBundleExtra("bundle").getString("web_url"));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogAndDownloadsFromTheStandIn() throws Exception {
        AboutAppActivity about = openAbout();
        TestEnv.findText(about.getWindow().getDecorView(), "检查版本更新").performClick();
        TestEnv.idle(400);
        // The answer offers version 2 against the installed v1.0.0 with the sample's forced flag,
        // so the dialog cannot be dismissed.
        assertTrue(about.forceUpdateDialog.isVisible());
        assertFalse(about.forceUpdateDialog.isCancelable());
        assertEquals("新增题库练习", about.forceUpdateDialog.descText.getText().toString());
        assertEquals("版本V2.0.0", about.forceUpdateDialog.versionText.getText().toString());

        // a failed download leaves OK working, so the update can be tried again
        Path apkFile = data.resolve("app/haoyu-2.0.0.apk");
        // With the package moved away the download fails; the file is moved back before the retry.
        Files.move(apkFile, data.resolve("app/later.apk"));
        about.forceUpdateDialog.okButton.performClick();
        TestEnv.idle(1000);
        assertTrue(about.forceUpdateDialog.okButton.isClickable());
        assertEquals("下载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        Files.move(data.resolve("app/later.apk"), apkFile);

        about.forceUpdateDialog.okButton.performClick();
        // OK is disabled as soon as the download starts, before any idle time has passed.
        assertFalse(about.forceUpdateDialog.okButton.isClickable());
        TestEnv.idle(1500);
        assertEquals("GET", backend.lastRequest("app/haoyu-2.0.0.apk").method);
        // The download is saved as gkkt.apk in FileUtil.getOutFile(), whatever the link's file
        // name, and has to match all 50000 bytes.
        File saved = new File(FileUtil.getOutFile(), "gkkt.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals("100%", about.forceUpdateDialog.percentText.getText().toString());
        // At 100% an ACTION_VIEW intent is started for the file, typed with the Android package
        // MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theSameVersionIsUpToDateAndANewerOptionalOneIsOffered() throws Exception {
        answerUpdate(1);
        AboutAppActivity about = openAbout();
        TestEnv.findText(about.getWindow().getDecorView(), "检查版本更新").performClick();
        TestEnv.idle(400);
        // Version 1 equals the installed one, so only a toast appears and forceUpdateDialog is
        // never created, leaving the field null.
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, about.forceUpdateDialog);

        // a newer version that is not forced is offered too, in a dialog that can be put off
        answerUpdate(2);
        // The forced flag is flipped after answerUpdate, because answerUpdate rewrites the whole
        // file from the sample; the replace relies on the sample holding "isForceUpdate":1.
        Path init = data.resolve("open_appInit.action.json");
        Files.write(init, new String(Files.readAllBytes(init), StandardCharsets.UTF_8)
                .replace("\"isForceUpdate\":1", "\"isForceUpdate\":0").getBytes(StandardCharsets.UTF_8));
        TestEnv.findText(about.getWindow().getDecorView(), "检查版本更新").performClick();
        TestEnv.idle(400);
        assertTrue(about.forceUpdateDialog.isVisible());
        assertTrue(about.forceUpdateDialog.isCancelable());
    }
}
