/*
 * Exercises the mock-exam contest flow under Robolectric against a backend stub. The home tile
 * opens the contest list, and each row's button signs up for or starts an exam depending on the
 * contest's status. A timed paper hands itself in when its clock reaches zero, and a contest can
 * be added to the device calendar as a reminder. Time is advanced by idling the main looper,
 * either with TestEnv.idle or with idleFor on the shadow looper for the exam clock. The calendar
 * is replaced by CalendarProvider, registered under the calendar authority, which keeps rows in
 * memory so the inserted event and reminder can be read back.
 */
package www.bjanir.haoyu.edu.ui.home.course.mock;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;
import www.bjanir.haoyu.edu.ui.item.MockListItem;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mock-exam contests from the home tile, sign-up, the running exam and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class MockTestActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        TestEnv.logIn("13800000000", "token-1");
    }

    @After
    public void tearDown() {
        backend.stop();
        // AccountController is a singleton that outlives the activities, so both the account and
        // the access token are emptied for the next test.
        AccountController.getInstance().clear();
        AccountController.getInstance().setAccessToken("");
    }

    @Test
    public void mockTileListsContestsSignsUpAndStartsARunningExam() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home screen's startup work time to settle before its tile is clicked.
        TestEnv.idle(1500);
        main.findViewById(R.id.layout_mock_test).performClick();
        // TestEnv.startNext returns the activity the click launched, cast to the contest list
        // screen.
        MockTestActivity mock = (MockTestActivity) TestEnv.startNext(main);
        TestEnv.idle(500);
        // Row 0 is a contest open for sign-up and row 1 a running contest the user has joined; the
        // order comes from the stub's list response.
        MockListItem open = (MockListItem) mock.recyclerView.getChildAt(0);
        MockListItem running = (MockListItem) mock.recyclerView.getChildAt(1);
        assertEquals("会计模考大赛", open.mTvMockName.getText().toString());
        assertEquals("128人已报名", open.mTvLeftNum.getText().toString());
        assertEquals("开始考试", running.mBtnSubmit.getText().toString());

        assertEquals("立即报名", open.mBtnSubmit.getText().toString());
        // Signing up posts contest number 31, shows a success toast and reloads the list from page
        // 1, so the list endpoint has now been called twice: once on open and once after sign-up.
        open.mBtnSubmit.performClick();
        TestEnv.idle(500);
        assertEquals("31", backend.lastRequest("user/makeExamActivities.action").form.get("paperActivitiesNo"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, countRequests("open/examActivitiesList.action"));
        assertEquals("1", backend.lastRequest("open/examActivitiesList.action").form.get("currentPage"));

        // The row is fetched again because the reload rebinds the list, and the earlier reference
        // may no longer be row 1.
        running = (MockListItem) mock.recyclerView.getChildAt(1);
        running.mBtnSubmit.performClick();
        AnswerActivity answer = (AnswerActivity) TestEnv.startNext(mock);
        TestEnv.idle(500);
        // A contest paper loads with both paperNo and paperActivitiesNo; the practice paper in
        // QuestionBankActivityTest sends no paperActivitiesNo.
        BackendStub.Request load = backend.lastRequest("edu/examQuestionlist.action");
        assertEquals("7", load.form.get("paperNo"));
        assertEquals("32", load.form.get("paperActivitiesNo"));
        // The countdown is visible for this contest paper, whereas a practice paper hides it.
        assertTrue(answer.timeView.isShown());
        assertEquals(2, answer.questionCount);
    }

    @Test
    public void aMockPaperCountsDownAndIsHandedInWhenTimeRunsOut() throws Exception {
        // The activity is started directly with the extras a running contest would send:
        // paperActivitiesNo 32 and paperNo 7 inside the bundle extra.
        Bundle bundle = new Bundle();
        bundle.putInt("paperActivitiesNo", 32);
        bundle.putInt("paperNo", 7);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        TestEnv.idle(500);
        // One answer is picked so the automatic hand-in has a non-empty answers list.
        answer.fragments.get(0).optionLayout.getChildAt(0).performClick();
        // The exam clock runs on the main looper: after 29 minutes nothing has been saved, and one
        // more minute brings the timer to zero and triggers the hand-in.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertNull(backend.lastRequest("edu/saveExamResults.action"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestEnv.idle(500);
        assertEquals("00:00:00", answer.timeView.getText().toString());
        BackendStub.Request save = backend.lastRequest("edu/saveExamResults.action");
        // examType 2 marks a contest exam; the practice paper sends 1.
        assertEquals("2", save.query.get("examType"));
        assertEquals("7", save.query.get("paperNo"));
        assertEquals("32", save.query.get("paperActivitiesNo"));
        // answers is a JSON array with one entry per answered question; option index 0 became
        // selection A.
        assertEquals("[{\"questionNo\":\"501\",\"selection\":\"A\"}]", save.form.get("answers"));
        assertEquals(RecentTestScoreActivity.class.getName(),
                shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theButtonFollowsTheExamStatus() throws Exception {
        MockTestActivity mock = Robolectric.buildActivity(MockTestActivity.class).setup().get();
        TestEnv.idle(500);
        // contest(status, joinState, isExam): status 2 has not begun, 3 is running and 4 has
        // ended; joinState 0 means not signed up; isExam 1 means already taken. Each of these
        // combinations only shows a toast.
        assertToast(mock, contest(2, 1, 0), "考试尚未开始");
        assertToast(mock, contest(3, 0, 0), "您尚未报名");
        assertToast(mock, contest(4, 1, 0), "考试已结束");
        assertToast(mock, contest(3, 1, 1), "您已参加过考试");
        // No case here signs up, so the sign-up endpoint has no request.
        assertNull(backend.lastRequest("user/makeExamActivities.action"));
    }

    @Test
    public void tilesAskForLoginAndTheScoreTileWithoutARecordOpensTheContests() throws Exception {
        // Logged out with no user, both tiles lead to login, and the score tile shows its
        // empty-record text.
        AccountController.getInstance().setIsLogin(false);
        AccountController.getInstance().setUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(1500);
        main.findViewById(R.id.layout_mock_test).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(TestEnv.findText(main.getWindow().getDecorView(), "您还未参加过模拟大赛"));
        main.findViewById(R.id.layout_exam_score).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the score tile with no record opens the contest list instead of a score
        // screen.
        AccountController.getInstance().setIsLogin(true);
        main.findViewById(R.id.layout_exam_score).performClick();
        assertEquals(MockTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReminderGoesIntoTheCalendarTwoMinutesBeforeTheStart() throws Exception {
        // The in-memory provider takes the app's calendar writes, and the permissions are granted
        // up front so no permission request is made.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        MockTestActivity mock = Robolectric.buildActivity(MockTestActivity.class).setup().get();
        TestEnv.idle(500);
        ((MockListItem) mock.recyclerView.getChildAt(0)).mLlCalendar.performClick(); // not signed up yet
        // Row 0 is not signed up, so its calendar button adds no event.
        assertTrue(calendar.rows("events").isEmpty());

        ((MockListItem) mock.recyclerView.getChildAt(1)).mLlCalendar.performClick();
        TestEnv.idle(200);
        // The provider starts empty, so the app inserted one calendar row to hold the event.
        assertEquals(1, calendar.rows("calendars").size());
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("经济法模考大赛", event.getAsString("title"));
        assertEquals("第2场", event.getAsString("description"));
        // begins 2030-05-20 09:00, reminded at 08:58
        assertEquals(new GregorianCalendar(2030, 4, 20, 8, 58).getTimeInMillis(), (long) event.getAsLong("dtstart"));
        // The reminder row points at the event through event_id, which matches the _id the
        // provider assigned on insert.
        assertEquals(event.getAsLong("_id"), calendar.rows("reminders").get(0).getAsLong("event_id"));
        assertEquals("开考提醒添加成功！", ShadowToast.getTextOfLatestToast());

        // a start at midnight is reminded at 23:58 of the day before
        mock.addCalendarReminder("2031-04-10 00:00");
        // The midnight case becomes the second events row, index 1; month 3 again counts from 0.
        assertEquals(new GregorianCalendar(2031, 3, 9, 23, 58).getTimeInMillis(), (long) calendar.rows("events").get(1).getAsLong("dtstart"));
    }

    @Test
    public void withoutCalendarOrPermissionTheReminderIsRefused() throws Exception {
        // This test registers no calendar provider and grants no permissions.
        MockTestActivity mock = Robolectric.buildActivity(MockTestActivity.class).setup().get();
        TestEnv.idle(500);
        MockListItem running = (MockListItem) mock.recyclerView.getChildAt(1);
        running.mLlCalendar.performClick();
        // Without calendar permission the click asks for it with request code 99.
        assertEquals(99, shadowOf(mock).getLastRequestedPermission().requestCode);
        // The denial is fed straight into the result callback with the same code.
        mock.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestEnv.idle(100);
        assertEquals("日历权限已拒绝,添加提醒失败", ShadowToast.getTextOfLatestToast());

        // With permissions granted but still no calendar provider, the click shows a dialog
        // pointing to the system settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        running.mLlCalendar.performClick();
        TestEnv.idle(100);
        assertNotNull(TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "添加开考提醒需要日历权限，请在系统设置中允许本应用读写日历后重试。"));
    }

    private void assertToast(MockTestActivity mock, HomeMockListBean.ExamActivitiesListBean contest, String toast)
            throws InterruptedException {
        // centerBtn is called with a built contest instead of a list row, so each status
        // combination can be tried on one activity.
        mock.centerBtn(contest);
        TestEnv.idle(100);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the queued intent, so each call checks only what this
        // centerBtn did.
        assertNull(shadowOf(mock).getNextStartedActivity());
    }

    private static HomeMockListBean.ExamActivitiesListBean contest(int status, int joinState, int isExam) {
        HomeMockListBean.ExamActivitiesListBean contest = new HomeMockListBean.ExamActivitiesListBean();
        contest.status = status;
        contest.joinState = joinState;
        contest.isExam = isExam;
        // The paper numbers are fixed; only the three status fields vary between cases.
        contest.paperActivitiesNo = 40;
        contest.paperNo = 7;
        return contest;
    }

    /**
     * Counts every request to the exact path, whatever its method.
     */
    private int countRequests(String path) {
        int count = 0;
        for (BackendStub.Request request : backend.requests()) {
            if (request.path.equals(path)) count++;
        }
        return count;
    }

    /** An in-memory calendar: one list of rows per table (calendars, events, reminders). */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Maps a table name to its rows; rows creates a table on first use, so reading an unknown
         * table yields an empty list and an empty cursor rather than null.
         */
        private final Map<String, List<ContentValues>> tables = new HashMap<>();

        List<ContentValues> rows(String table) {
            if (!tables.containsKey(table)) tables.put(table, new ArrayList<ContentValues>());
            return tables.get(table);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The table is the last path segment, so a URI ending in events reads rows("events");
            // projection, selection, args and sort order are ignored and every row comes back.
            List<ContentValues> rows = rows(uri.getLastPathSegment());
            // Columns are the union of all rows' keys with _id first; the LinkedHashSet keeps that
            // order and drops duplicates.
            Set<String> columns = new LinkedHashSet<>();
            columns.add("_id");
            for (ContentValues row : rows) columns.addAll(row.keySet());
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                List<Object> values = new ArrayList<>();
                // A row without a column gets null in that cell.
                for (String column : columns) values.add(row.get(column));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = rows(uri.getLastPathSegment());
            // The values are copied, and _id is one more than the row count before insert, so ids
            // run 1, 2, 3 within each table.
            ContentValues row = new ContentValues(values);
            row.put("_id", (long) rows.size() + 1);
            rows.add(row);
            // The query is stripped and the new row count appended, which equals the _id just
            // assigned: the first event yields id 1 on the events URI.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
