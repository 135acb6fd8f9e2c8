// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: own code written from the
// app's call. There is no payment service behind it: every payment answers unpaid (status 6001,
// cancelled), unless a test's own call has set it to answer paid (status 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payments answer paid (true) or unpaid (false). */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Blocks like the real call; answers in the SDK's "resultStatus={..};memo={..};result={..}" form. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // Ignores orderInfo, unlike Alipay's SDK, which pays that order.
        return answerPaid ? "resultStatus={9000};memo={};result={}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
