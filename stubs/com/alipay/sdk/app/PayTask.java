/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), whose SDK is not served here: payV2 starts
 * no payment and asks nothing of the network; it answers resultStatus "6001" (cancelled by the
 * user), so an order paid this way stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here; the real PayTask shows its payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    /** Answers unpaid: {resultStatus=6001}. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
