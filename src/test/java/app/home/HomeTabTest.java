/*
 * Robolectric tests of the home tab that start MainActivity against a stub backend with the
 * account cleared, find views by their shown text, tap them, then check which activity was started
 * and the int extras it carries. startMain waits out the first loads, tap climbs to a clickable
 * ancestor and waits past the click guard, started asserts the class of the next started activity,
 * and extra reads a value from the nested bundle extra.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.course.recommend.HomeCourseRecommendFragment;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.newcourse.NewCourseListActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity → 首页, its course and material pages, section lists and banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Each test starts from a cleared account, so its results do not depend on a login left by
        // an earlier test.
        AccountController.getInstance().clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(1500);
        return main;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the shown text's nearest clickable ancestor (the row it belongs to). */
    private static void tap(View root, String text) throws InterruptedException {
        View view = TestEnv.findText(root, text);
        assertNotNull(text, view);
        // Precondition: some ancestor has a click listener; otherwise the climb runs past the top
        // of the view hierarchy and fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestEnv.idle(700); // past the app's fast-click guard
        view.performClick();
    }

    private static Intent started(Activity from, Class<?> page) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each start is
        // checked only once and the next call sees the following one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(page.getSimpleName() + " expected", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int extra(Intent intent, String key) {
        // Extras sit in a nested Bundle stored under the key "bundle", not directly on the intent.
        return intent.getBundleExtra("bundle").getInt(key);
    }

    @Test
    public void theCourseTabShowsTabsAndCoursesAndACourseOpensItsDetail() throws Exception {
        MainActivity main = startMain();
        for (String text : new String[]{"线上课程", "推荐", "会计", "建造师", "最新课程", "会计基础精讲", "精品推荐", "建造师实务", "题库"}) {
            assertNotNull(text, TestEnv.findText(root(main), text));
        }
        BackendStub.Request list = backend.lastRequest("open/homeList.action");
        // The course page's home list request carries viewType 1.
        assertEquals("1", list.form.get("viewType"));
        tap(root(main), "建造师实务");
        assertEquals(103, extra(started(main, CourseDetailActivity.class), "courseNo"));

        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // Moving the pager to page 1 without animation brings the second course tab into view, so
        // its course text can be found.
        home.firstFragment.viewPager.setCurrentItem(1, false);
        TestEnv.idle(300);
        tap(root(main), "分类课程2");
        assertEquals(104, extra(started(main, CourseDetailActivity.class), "courseNo"));
    }

    @Test
    public void aSectionsMoreListsThatSection() throws Exception {
        MainActivity main = startMain();
        tap(root(main), "更多");
        Activity list = TestEnv.startNext(main);
        TestEnv.idle(1000);
        assertEquals(NewCourseListActivity.class, list.getClass());
        assertEquals("11", backend.lastRequest("open/homeViewCourseList.action").form.get("homeViewNo"));
        assertNotNull(TestEnv.findText(root(list), "课程列表"));
        tap(root(list), "财务管理冲刺");
        assertEquals(106, extra(started(list, CourseDetailActivity.class), "courseNo"));
    }

    @Test
    public void theMaterialTabShowsGoodsAndTheSectionListAndGoodsOpenTheirDetail() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        home.secondTabView.performClick();
        TestEnv.idle(1000);
        assertEquals("2", backend.lastRequest("open/bannerList.action").form.get("bannerType"));
        // On the material tab the banner request carries bannerType 2, and text from the course
        // page is no longer found.
        assertNull("the course page is hidden", TestEnv.findText(root(main), "最新课程"));
        assertNotNull(TestEnv.findText(root(main), "热门资料"));
        tap(root(main), "经济法讲义");
        assertEquals(202, extra(started(main, MaterialDetailActivity.class), "goodsNo"));

        tap(root(main), "更多");
        Intent more = started(main, MaterialListActivity.class);
        assertEquals(21, extra(more, "homeViewNo"));
        // Robolectric does not launch started activities, so the captured intent is used to build
        // MaterialListActivity directly.
        Activity list = Robolectric.buildActivity(MaterialListActivity.class, more).setup().get();
        TestEnv.idle(1000);
        assertEquals("21", backend.lastRequest("open/homeViewGoodsList.action").form.get("homeViewNo"));
        tap(root(list), "税法习题册");
        assertEquals(205, extra(started(list, MaterialDetailActivity.class), "goodsNo"));
    }

    @Test
    public void aBannerOpensWhatItsLinkNames() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        HomeCourseRecommendFragment recommend = (HomeCourseRecommendFragment)
                home.firstFragment.getChildFragmentManager().getFragments().get(0);
        // The first two banners in the stub data link to a course and to a goods item.
        GuidePageBean course = recommend.bannerView.ress.get(0);
        GuidePageBean goods = recommend.bannerView.ress.get(1);

        TestEnv.idle(700);
        recommend.bannerClickListener.onClick(course, 0);
        assertEquals(101, extra(started(main, CourseDetailActivity.class), "courseNo"));
        recommend.bannerClickListener.onClick(goods, 1);
        assertEquals(201, extra(started(main, MaterialDetailActivity.class), "goodsNo"));

        // A linkType 4 banner opens WebActivity and passes the linkUrl from its JSON param as
        // web_url.
        GuidePageBean web = new GuidePageBean();
        web.setLinkType(4);
        web.setLinkParam("{\"linkUrl\":\"http://news.example/exam.html\"}");
        recommend.bannerClickListener.onClick(web, 0);
        Intent page = started(main, WebActivity.class);
        assertEquals("http://news.example/exam.html", page.getBundleExtra("bundle").getString("web_url"));

        // A param that is not a JSON object and a linkType of 5 are both expected to start
        // nothing; started intents queue, so the single null check at the end covers both clicks.
        GuidePageBean plain = new GuidePageBean();
        plain.setLinkType(1);
        plain.setLinkParam("101"); // not the JSON object the banner reads
        TestEnv.idle(700);
        recommend.bannerClickListener.onClick(plain, 0);
        GuidePageBean none = new GuidePageBean();
        none.setLinkType(5);
        none.setLinkParam("{\"courseNo\":101}");
        recommend.bannerClickListener.onClick(none, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
