/*
 * Checks CcApiResult's parse methods on literal JSON strings, with no server involved. Three
 * outcomes are covered. A status of 2000 or more fills data with the parsed bean, list or raw
 * value. A lower status keeps the status and carries msg. Input that cannot be read in the
 * expected shape gives status 500. A result that has parsed nothing reports -1000.
 */
package www.bjanir.haoyu.edu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import www.bjanir.haoyu.edu.bean.AboutAppBean;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;

/** The branches every CcApiResult parse method shares. */
@RunWith(RobolectricTestRunner.class)
public class CcApiResultTest {

    @Test
    public void okStatusWithDataFillsTheBean() {
        CcApiResult object = new CcApiResult().parseAboutApp("{\"statusCode\":2000,\"data\":{\"title\":\"v2\",\"version\":2},\"msg\":\"\"}");
        assertTrue(object.isOk());
        assertEquals("v2", ((AboutAppBean) object.getData()).getTitle());

        // 2001 still counts as success, since the rule is a status of at least 2000, and the list
        // is parsed into beans.
        CcApiResult list = new CcApiResult().fromLikeCourse("{\"statusCode\":2001,\"data\":[{\"courseNo\":7}]}");
        assertEquals(2001, list.getstatus());
        assertEquals(7, ((List<LikeCourseBean>) list.getData()).get(0).getCourseNo());

        // parseRawData keeps the data value unconverted, here a plain string.
        assertEquals("sign", new CcApiResult().parseRawData("{\"statusCode\":2000,\"data\":\"sign\"}").getData());
    }

    @Test
    public void statusBelow2000CarriesTheMsg() {
        CcApiResult object = new CcApiResult().parseAboutApp("{\"statusCode\":401,\"data\":{},\"msg\":\"no data\"}");
        assertFalse(object.isOk());
        assertEquals(401, object.getstatus());
        assertEquals("no data", object.getMessage());
        assertNull(object.getData());

        // List parsers and parseMessageOnly put the text into data instead.
        CcApiResult list = new CcApiResult().fromLikeCourse("{\"statusCode\":-2003,\"data\":[],\"msg\":\"expired\"}");
        assertEquals(-2003, list.getstatus());
        assertEquals("expired", list.getData());
        assertEquals("done", new CcApiResult().parseMessageOnly("{\"statusCode\":2000,\"msg\":\"done\"}").getData());
    }

    @Test
    public void missingDataKeepsStatusAndBrokenJsonGives500() {
        // Without a data key the status is kept, but neither data nor message is set, even though
        // msg is present.
        CcApiResult noData = new CcApiResult().parseAboutApp("{\"statusCode\":1001,\"msg\":\"x\"}");
        assertEquals(1001, noData.getstatus());
        assertNull(noData.getData());
        assertNull(noData.getMessage());
        // Status 2000 with no data key still reads as ok.
        assertTrue(new CcApiResult().parseAboutApp("{\"statusCode\":2000}").isOk());

        assertEquals(500, new CcApiResult().parseAboutApp("not json").getstatus());
        // An explicit null data, and a 401 answer carrying an empty data object but no msg, both
        // end as status 500. The next line does the same for an object where a list is expected.
        assertEquals(500, new CcApiResult().parseAboutApp("{\"statusCode\":2000,\"data\":null}").getstatus());
        assertEquals(500, new CcApiResult().parseAboutApp("{\"statusCode\":401,\"data\":{}}").getstatus());
        assertEquals(500, new CcApiResult().fromLikeCourse("{\"statusCode\":2000,\"data\":{}}").getstatus());
        assertEquals(-1000, new CcApiResult().getstatus());
    }
}
