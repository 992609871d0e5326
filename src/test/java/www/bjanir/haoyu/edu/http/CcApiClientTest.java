/*
 * Sends requests through AppApplication.apiClient to a BackendStub serving stubs/data. Answers
 * come back on a background thread and reach listener, which records each result and whether it
 * ran on the main looper's thread. awaitResult keeps pumping the main looper until exactly one
 * result is there, then takes it. CcApiClient.baseUrl is static, so its value is saved when the
 * test instance is created and restored in tearDown, after setUp and the tests have pointed it
 * elsewhere.
 */
package www.bjanir.haoyu.edu.http;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean;
import www.bjanir.haoyu.edu.bean.HomeTabsBean;

/** Requests through EduApiClient against the backend stand-in with the sample data. */
@RunWith(RobolectricTestRunner.class)
public class CcApiClientTest {

    /**
     * This is read when the instance is constructed, which is before setUp replaces the value.
     */
    private final String savedBaseUrl = CcApiClient.baseUrl;
    private BackendStub stub;
    private final List<CcApiResult> results = new ArrayList<>();
    private boolean onMainThread = true;

    private final CcApiClient.OnCcListener listener = new CcApiClient.OnCcListener() {
        @Override
        public void onResponse(CcApiResult result) {
            // With &=, the flag stays false once any callback has run off the main thread.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        stub = new BackendStub(Paths.get("stubs/data")).start();
        CcApiClient.baseUrl = stub.getBaseUrl();
    }

    @After
    public void tearDown() {
        stub.stop();
        CcApiClient.baseUrl = savedBaseUrl;
    }

    @Test
    public void answersReachTheListenerOnTheMainThreadParsed() throws Exception {
        AppApplication.apiClient.homeTabs(listener);
        CcApiResult tabs = awaitResult();
        assertTrue(tabs.isOk());
        List<HomeTabsBean> tabList = (List<HomeTabsBean>) tabs.getData();
        assertEquals("推荐", tabList.get(0).getItemName());

        AppApplication.apiClient.httpHomeTabsListData(1, "1", 2, listener);
        CcApiResult page = awaitResult();
        assertTrue(page.isOk());
        HomeCourseRecommendListBean bean = (HomeCourseRecommendListBean) page.getData();
        assertEquals("最新课程", bean.getHomeList().get(0).getTitle());
        assertTrue(onMainThread);

        // lastRequest returns the most recent recorded request for that path, so the form the
        // paged call sent can be checked.
        BackendStub.Request request = stub.lastRequest("open/homeList.action");
        assertEquals("1", request.form.get("itemNo"));
        assertEquals("1", request.form.get("viewType"));
        // The call httpHomeTabsListData(1, "1", 2, …) sends itemNo 1, viewType 1 and currentPage
        // 2, plus a fixed pageSize of 10 and fromType android.
        assertEquals("2", request.form.get("currentPage"));
        assertEquals("10", request.form.get("pageSize"));
        assertEquals("android", request.form.get("fromType"));
    }

    @Test
    public void missingAnswerAndUnreachableServerAreFailures() throws Exception {
        // The extra path segment leaves the stub without a data file for the URL, so it answers
        // 404 with its own message naming that path.
        CcApiClient.baseUrl = stub.getBaseUrl() + "nowhere/";
        AppApplication.apiClient.httpQuestionListData(listener);
        CcApiResult missing = awaitResult();
        assertFalse(missing.isOk());
        assertEquals(404, missing.getstatus());
        assertEquals("no data for nowhere/open/questionClassifyList.action", missing.getMessage());

        int closedPort;
        // Port 0 lets the system pick a free loopback port. Closing the socket at once leaves a
        // port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        CcApiClient.baseUrl = "http://127.0.0.1:" + closedPort + "/";
        AppApplication.apiClient.homeTabs(listener);
        CcApiResult unreachable = awaitResult();
        // A failed connection is delivered to the listener as status 500 with a fixed message, not
        // as an exception.
        assertEquals(500, unreachable.getstatus());
        assertEquals("Network connect failed", unreachable.getMessage());
    }

    /** Waits for the background request, running the main looper, and takes the one result. */
    private CcApiResult awaitResult() throws InterruptedException {
        // The loop runs up to 500 rounds of 20 ms, about 10 s, and each round runs due main-looper
        // tasks so the posted callback can arrive. Requiring exactly one result also catches a
        // duplicate callback.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }
}
