/*
 * Walks the question bank from the home tile through a category, a subject and a practice paper to
 * hand-in, against a backend stub. A category opens SubQuestionBankActivity with its subjects, and
 * a subject opens AnswerActivity. That screen generates a paper, loads its questions, and after
 * the confirm dialog saves the answers and opens the score screen. A practice paper is told apart
 * from a contest paper by sending examType 1 and no paperActivitiesNo. Each test logs in fresh,
 * and tearDown empties the account and token on the AccountController singleton.
 */
package www.bjanir.haoyu.edu.ui.home.course.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerFragment;
import www.bjanir.haoyu.edu.ui.home.course.question.subquestion.SubQuestionBankActivity;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question bank from the home tile, a practice paper answered and handed in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        TestEnv.logIn("13800000000", "token-1");
    }

    @After
    public void tearDown() {
        backend.stop();
        AccountController.getInstance().clear();
        AccountController.getInstance().setAccessToken("");
    }

    @Test
    public void bankListsCategoriesAndSubjectsAndTwoAnswersHandedInOpenTheScore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home screen's startup work time to settle before its tile is clicked.
        TestEnv.idle(1500);
        main.findViewById(R.id.layout_question_bank).performClick();
        QuestionBankActivity bank = (QuestionBankActivity) TestEnv.startNext(main);
        TestEnv.idle(500);
        View bankRoot = bank.getWindow().getDecorView();
        assertNotNull(TestEnv.findText(bankRoot, "建造师"));
        assertNotNull(TestEnv.findText(bankRoot, "120道"));

        // The category row passes classifyNo 1 to the subject list.
        clickRow(TestEnv.findText(bankRoot, "会计"));
        SubQuestionBankActivity sub = (SubQuestionBankActivity) TestEnv.startNext(bank);
        TestEnv.idle(500);
        assertEquals("1", backend.lastRequest("open/questionSubjectList.action").form.get("classifyNo"));
        View subRoot = sub.getWindow().getDecorView();
        assertNotNull(TestEnv.findText(subRoot, "题库 会计"));
        assertNotNull(TestEnv.findText(subRoot, "经济法"));

        // Opening a subject first generates a paper for subjectNo 11 with 25 questions, since no
        // size was chosen, then loads the questions of paperNo 7.
        clickRow(TestEnv.findText(subRoot, "会计基础"));
        AnswerActivity answer = (AnswerActivity) TestEnv.startNext(sub);
        TestEnv.idle(800);
        BackendStub.Request generate = backend.lastRequest("edu/generateExamPaper.action");
        assertEquals("11", generate.form.get("subjectNo"));
        assertEquals("25", generate.form.get("questionNum"));
        BackendStub.Request load = backend.lastRequest("edu/examQuestionlist.action");
        assertEquals("7", load.form.get("paperNo"));
        // No paperActivitiesNo is sent, as this is a practice paper, and its timer stays hidden.
        assertFalse(load.form.containsKey("paperActivitiesNo"));
        assertEquals("单选题", answer.questionTypeView.getText().toString());
        assertFalse(answer.timeView.isShown());

        // Option 0 answers the single-choice question with A, and nextView moves to the second
        // question.
        answer.fragments.get(0).optionLayout.getChildAt(0).performClick();
        answer.nextView.performClick();
        TestEnv.idle(200);
        assertEquals("多选题", answer.questionTypeView.getText().toString());
        AnswerFragment second = answer.fragments.get(1);
        // On the multiple-choice question options 0 and 2 both stay selected and show together as
        // AC.
        second.optionLayout.getChildAt(0).performClick();
        second.optionLayout.getChildAt(2).performClick();
        assertEquals("您选择 AC", second.selectedText.getText().toString());

        // With every question answered, the prompt gives no count of unanswered questions.
        answer.submitView.performClick();
        TestEnv.idle(200);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(dialog, "确认交卷吗?"));
        TestEnv.findText(dialog, "确认交卷").performClick();
        TestEnv.idle(800);

        BackendStub.Request save = backend.lastRequest("edu/saveExamResults.action");
        // examType 1 marks practice, and beginTime carries answer.examCode; answers lists 501 with
        // A and 502 with AC in question order.
        assertEquals("1", save.query.get("examType"));
        assertEquals("7", save.query.get("paperNo"));
        assertEquals(answer.examCode, save.query.get("beginTime"));
        assertFalse(save.query.containsKey("paperActivitiesNo"));
        assertEquals("[{\"questionNo\":\"501\",\"selection\":\"A\"},{\"questionNo\":\"502\",\"selection\":\"AC\"}]",
                save.form.get("answers"));
        // The score screen gets examRecNo 901, and the answer screen finishes behind it.
        Intent score = shadowOf(answer).getNextStartedActivity();
        assertEquals(RecentTestScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(901, score.getBundleExtra("bundle").getInt("examRecNo"));
        assertTrue(answer.isFinishing());
    }

    @Test
    public void aSubjectOpensAPaperOfTheChosenSizeOnlyWhenLoggedIn() throws Exception {
        // The subject screen is opened directly with classifyNo 1 and the category name in its
        // bundle.
        Intent intent = new Intent().putExtra("bundle", bundle("classifyNo", 1));
        intent.getBundleExtra("bundle").putString("classifyName", "会计");
        SubQuestionBankActivity sub = Robolectric.buildActivity(SubQuestionBankActivity.class, intent).setup().get();
        TestEnv.idle(500);
        // The right action-bar icon opens a size picker; position 3 is the 40-question entry,
        // which becomes refreshNum on the paper intent.
        sub.actionBarView.ivRight.performClick();
        TestEnv.idle(200);
        assertNotNull(TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "40道题"));
        sub.refreshDialog.listView.performItemClick(null, 3, 3);
        TestEnv.idle(200);
        clickRow(TestEnv.findText(sub.getWindow().getDecorView(), "会计基础"));
        Intent paper = shadowOf(sub).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(11, paper.getBundleExtra("bundle").getInt("subjectNo"));
        assertEquals(40, paper.getBundleExtra("bundle").getInt("refreshNum"));

        // After logout the same row opens login instead of a paper.
        AccountController.getInstance().setIsLogin(false);
        clickRow(TestEnv.findText(sub.getWindow().getDecorView(), "会计基础"));
        assertEquals(LoginActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handingInWithQuestionsUnansweredAsksFirstAndSendsOnlyTheAnswered() throws Exception {
        Intent intent = new Intent().putExtra("bundle", bundle("subjectNo", 11));
        // refreshNum 15 is passed as the paper size.
        intent.getBundleExtra("bundle").putInt("refreshNum", 15);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        TestEnv.idle(800);
        AnswerFragment first = answer.fragments.get(0);
        first.optionLayout.getChildAt(0).performClick();
        first.optionLayout.getChildAt(0).performClick(); // a second tap clears the single choice
        // With the only answer cleared, the prompt counts both questions as unanswered.
        answer.submitView.performClick();
        TestEnv.idle(200);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(dialog, "您还有2道题未作答,确认交卷吗?"));
        // Cancelling closes the dialog without handing in, so resultDialog is no longer added.
        TestEnv.findText(dialog, "取消").performClick();
        TestEnv.idle(200);
        assertFalse(answer.resultDialog.isAdded());

        // Option 1 answers the first question with B, leaving one question unanswered.
        first.optionLayout.getChildAt(1).performClick();
        answer.submitView.performClick();
        TestEnv.idle(200);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(dialog, "您还有1道题未作答,确认交卷吗?"));
        // The base URL is pointed at a path the stub does not serve, so the save fails: a failure
        // toast, the screen stays open, and no request is logged under the save path.
        String savedBaseUrl = CcApiClient.baseUrl;
        CcApiClient.baseUrl = savedBaseUrl + "nowhere/";
        TestEnv.findText(dialog, "确认交卷").performClick();
        TestEnv.idle(500);
        assertEquals("交卷失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
        assertNull(backend.lastRequest("edu/saveExamResults.action"));

        // The base URL is restored before the same dialog button is clicked again.
        CcApiClient.baseUrl = savedBaseUrl;
        TestEnv.findText(dialog, "确认交卷").performClick();
        TestEnv.idle(500);
        // Only the answered question 501 is sent; the unanswered one is left out.
        assertEquals("[{\"questionNo\":\"501\",\"selection\":\"B\"}]",
                backend.lastRequest("edu/saveExamResults.action").form.get("answers"));
        assertTrue(answer.isFinishing());
    }

    private static Bundle bundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Clicks the list row that holds the given view. */
    static void clickRow(View view) {
        // Walks up from the text view to the first ancestor with a click listener, which is the
        // row; the view or one of its ancestors must have a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
