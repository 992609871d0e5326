/*
 * Drives the latest-score flow under Robolectric against a BackendStub: from the home tile to
 * RecentTestScoreActivity and its QuestionGridFragment answer sheet, then on to ErrorPaseActivity
 * and its ErrorAnalysisFragment pages. Each test checks the form fields of the last request made
 * to each backend action, then the texts and child counts the screens show for that answer. The
 * first test starts from MainActivity, while the second opens each screen straight from an intent
 * to reach records with other contents.
 */
package www.bjanir.haoyu.edu.ui.home.course.score;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.score.recent.QuestionGridFragment;
import app.score.recent.errorparse.ErrorAnalysisFragment;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.score.errorques.ErrorPaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The latest score from the home tile, its answer sheet and the answers with analysis. */
@RunWith(RobolectricTestRunner.class)
public class RecentTestScoreActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Every test gets a running backend and a logged-in account before it starts.
        backend = TestEnv.startBackend();
        TestEnv.logIn("13900000001", "token-2");
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the account and then blanking the access token means no login or token from one
        // test carries into the next.
        AccountController.getInstance().clear();
        AccountController.getInstance().setAccessToken("");
    }

    @Test
    public void scoreTileShowsTheScoreItsAnswerSheetAndTheWrongAnswerWithAnalysis() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(1500);
        assertNotNull(TestEnv.findText(main.getWindow().getDecorView(), "最近模考大赛成绩"));
        main.findViewById(R.id.layout_exam_score).performClick();
        RecentTestScoreActivity score = (RecentTestScoreActivity) TestEnv.startNext(main);
        TestEnv.idle(500);
        // examRecNo 901 is never put in an intent on this path, so the value the results request
        // carries comes from the home tile's own data.
        assertEquals("901", backend.lastRequest("edu/examResults.action").form.get("examRecNo"));
        // The record has 2 questions, 1 right and 1 wrong, for a total score of 50.
        assertEquals("50", score.totalScoreText.getText().toString());
        assertEquals("2", score.totalQueNumText.getText().toString());
        assertEquals("1", score.rightNumText.getText().toString());
        assertEquals("1", score.errorNumText.getText().toString());
        assertEquals("会计基础", score.tabLayout.getTabAt(0).getText().toString());
        // Fragment 0 is the answer sheet of the first tab; its grid has one cell per question (2
        // here), and its error count names the single wrong one.
        QuestionGridFragment sheet = (QuestionGridFragment) score.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, sheet.questionGrid.getAdapter().getCount());
        assertNotNull(TestEnv.findText(sheet.questionGrid, "2"));
        assertEquals("1道", sheet.errorCountView.getText().toString());

        // The wrong-answers button asks for the answers with isRight=0, so only the wrong multiple
        // choice question comes back: key AC against the chosen AB.
        sheet.wrongButton.performClick();
        ErrorPaseActivity analysis = (ErrorPaseActivity) TestEnv.startNext(score);
        TestEnv.idle(500);
        BackendStub.Request look = backend.lastRequest("edu/lookQuestionAnswerInfo.action");
        assertEquals("901", look.form.get("examRecNo"));
        assertEquals("0", look.form.get("isRight"));
        assertEquals("多选题", analysis.typeText.getText().toString());
        ErrorAnalysisFragment page = (ErrorAnalysisFragment) analysis.fragments.get(0);
        assertEquals("答案 AC  您选择 AB", page.answerView.getText().toString());
        assertEquals("存货和应收账款都是资产。", page.detailView.getText().toString());
        assertEquals(3, page.optionButtonsLayout.getChildCount());
    }

    @Test
    public void allAnswersAreAskedWithoutFilterAndARecordWithoutAnswersCloses() throws Exception {
        // Here examRecNo goes in as an int, while ErrorPaseActivity below is given it as a string.
        Bundle bundle = new Bundle();
        bundle.putInt("examRecNo", 901);
        RecentTestScoreActivity score = Robolectric.buildActivity(RecentTestScoreActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        TestEnv.idle(500);
        ((QuestionGridFragment) score.getSupportFragmentManager().getFragments().get(0)).rightButton.performClick();
        ErrorPaseActivity all = (ErrorPaseActivity) TestEnv.startNext(score);
        TestEnv.idle(500);
        assertFalse(backend.lastRequest("edu/lookQuestionAnswerInfo.action").form.containsKey("isRight"));
        assertEquals("单选题", all.typeText.getText().toString());
        assertEquals("答案 A  您选择 A", ((ErrorAnalysisFragment) all.fragments.get(0)).answerView.getText().toString());

        // With a single and a multiple choice question the label names the first, shown one.
        Bundle two = new Bundle();
        two.putString("examRecNo", "903");
        ActivityController<ErrorPaseActivity> mixedScreen = Robolectric.buildActivity(ErrorPaseActivity.class,
                new Intent().putExtra("bundle", two)).setup();
        ErrorPaseActivity mixed = mixedScreen.get();
        TestEnv.idle(500);
        assertEquals(0, mixed.viewPager.getCurrentItem());
        assertEquals("单选题", mixed.typeText.getText().toString());
        // the next page, drawn while the user swipes to it, already holds its own three options
        assertEquals(3, ((ErrorAnalysisFragment) mixed.fragments.get(1)).optionButtonsLayout.getChildCount());
        // turning the phone keeps the loaded pages, and swiping on still works
        Configuration landscape = new Configuration(mixed.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange passes the landscape configuration through the controller; the test
        // then swipes the same viewPager to page 1, whose label must switch to 多选题.
        mixedScreen.configurationChange(landscape);
        TestEnv.idle(200);
        mixed.viewPager.setCurrentItem(1);
        assertEquals("多选题", mixed.typeText.getText().toString());

        Bundle none = new Bundle();
        // Record 902 has no answers, so ErrorPaseActivity shows a toast and finishes itself
        // instead of showing empty pages.
        none.putString("examRecNo", "902");
        ErrorPaseActivity empty = Robolectric.buildActivity(ErrorPaseActivity.class,
                new Intent().putExtra("bundle", none)).setup().get();
        TestEnv.idle(500);
        assertEquals("没有错题哦", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
