/*
 * Each test starts from a settings screen opened through the 我的 tab's settings entry for a
 * logged-in account, and checks what the backend receives. The nickname test goes through the
 * NicknameDialog fragment. The avatar test feeds a picked photo back as an activity result. The
 * logout test answers the confirm dialog both ways.
 */
package www.bjanir.haoyu.edu.ui.my.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile, logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    private BackendStub backend;
    private UserSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        settings = (UserSettingsActivity) MyTab.tap(main, my, R.id.layout_my_setting);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void nicknameChangePostsTheTrimmedNameWithTheOtherFields() throws Exception {
        assertEquals("小誉", settings.nickNameItem.getTextValue());
        settings.nickNameItem.performClick();
        TestEnv.idle(100);
        // The dialog is found by its fragment tag, so it must be shown under NICK_UPDATE or this
        // lookup gives null.
        app.dialog.NicknameDialog dialog = (app.dialog.NicknameDialog) settings.getSupportFragmentManager().findFragmentByTag("NICK_UPDATE");
        assertEquals("小誉", dialog.nickNameEdit.getText().toString());
        // A name of spaces only counts as empty: it gets a toast and no update request at all.
        dialog.nickNameEdit.setText("   ");
        dialog.confirmView.performClick();
        TestEnv.idle(100);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("user/updateUserInfo.action"));

        // Leading and trailing spaces are trimmed: "  小誉同学 " goes out as 小誉同学.
        dialog.nickNameEdit.setText("  小誉同学 ");
        dialog.confirmView.performClick();
        TestEnv.idle(400);
        BackendStub.Request update = backend.lastRequest("user/updateUserInfo.action");
        assertEquals("小誉同学", update.form.get("nickName"));
        // The update carries the whole profile, so fields the user did not touch are sent with
        // their loaded values.
        assertEquals("http://files.example/upload/user/13800138000.png", update.form.get("userImg"));
        assertEquals("李小誉", update.form.get("realName"));
        assertEquals("28", update.form.get("userAge"));
        assertEquals("1", update.form.get("userSex"));
        assertEquals("小誉同学", settings.nickNameItem.getTextValue());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedAvatarIsConfirmedUploadedAndSaved() throws Exception {
        settings.avatarItem.performClick();
        // The same intent is handed to receiveResult later; Robolectric matches the result to the
        // request through it.
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(settings.getCacheDir(), "avatar.png");
        // A real 40×40 PNG is written so the photo file exists when the upload reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
        TestEnv.idle(100);
        // Picking a photo only shows the confirm dialog; nothing is uploaded until its OK button
        // is pressed.
        assertTrue(settings.avatarDialog.isVisible());
        settings.avatarDialog.okButton.performClick();
        TestEnv.idle(600);
        BackendStub.Request upload = backend.lastRequest("upload/user/");
        assertEquals("avatar.png", upload.form.get("file"));
        assertEquals(MyTab.TEL, upload.form.get("accountTel"));
        // The URL the upload answers with is what the profile update then sends and what the
        // screen keeps in avatarUrl.
        assertEquals("http://files.example/upload/user/avatar-1001.png",
                backend.lastRequest("user/updateUserInfo.action").form.get("userImg"));
        assertEquals("http://files.example/upload/user/avatar-1001.png", settings.avatarUrl);
    }

    @Test
    public void logOutAsksFirstThenClearsTheAccountAndRestartsMain() throws Exception {
        TestEnv.findText(settings.getWindow().getDecorView(), "退出当前账号").performClick();
        TestEnv.idle(100);
        settings.logoutDialog.cancelButton.performClick();
        TestEnv.idle(100);
        // Cancelling closes the dialog and logs nothing out on the server.
        assertFalse(settings.logoutDialog.isVisible());
        assertNull(backend.lastRequest("basic/loginOut.action"));

        TestEnv.findText(settings.getWindow().getDecorView(), "退出当前账号").performClick();
        TestEnv.idle(100);
        settings.logoutDialog.okButton.performClick();
        TestEnv.idle(400);
        assertEquals(MyTab.TEL, backend.lastRequest("basic/loginOut.action").form.get("accountTel"));
        assertFalse(AccountController.getInstance().isLogin());
        // A logged-out account keeps an empty token string, not null.
        assertEquals("", AccountController.getInstance().getAccessToken());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly. NEW_TASK with CLEAR_TASK starts MainActivity in a fresh
        // task with the old back stack cleared, and any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
