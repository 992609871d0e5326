/*
 * Turns a DataReportModel into a DataReportRequest with ReportConverter, passes it to the
 * transport's a method and converts the value returned into a ReportResult. The client and its
 * transport are static fields created together on the first getInstance call that has a non-null
 * context.
 */
package app.security.report;

import android.content.Context;

import app.security.TransportFactory;
import app.security.model.DataReportModel;
import app.security.model.ReportConverter;
import app.security.model.ReportResult;

import com.alipay.security.mobile.module.http.v2.a_2;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class DataReportClient implements a_2 {
    public static com.alipay.security.mobile.module.http.a_2 transport;
    public static a_2 instance;

    /**
     * A null context returns null without creating anything.
     */
    public static a_2 getInstance(Context context, String appId) {
        if (context == null) {
            return null;
        } else {
            // Later calls reuse the first instance and transport, so a different appId passed
            // afterward has no effect.
            if (instance == null) {
                transport = TransportFactory.create(context, appId);
                instance = new DataReportClient();
            }
            return instance;
        }
    }

    @Override
    public ReportResult a(DataReportModel dataReportModel) throws InterruptedException {
        DataReportRequest dataReportRequest = ReportConverter.toRequest(dataReportModel);
        return ReportConverter.toResult(transport.a(dataReportRequest));
    }

    @Override
    public boolean a(String url) throws JSONException {
        return transport.a(url);
    }
}
