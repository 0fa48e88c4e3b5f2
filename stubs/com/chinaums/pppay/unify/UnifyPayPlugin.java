// Stand-in for the ChinaUMS pay SDK: hands the request on to Android as an Intent from the given
// activity, so the host sees what would have opened. It never reports a payment as paid.
package com.chinaums.pppay.unify;

import android.app.Activity;
import android.content.Intent;

public class UnifyPayPlugin {
    private final Activity activity;

    private UnifyPayPlugin(Activity activity) {
        this.activity = activity;
    }

    public static UnifyPayPlugin getInstance(Activity activity) {
        return new UnifyPayPlugin(activity);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        activity.startActivity(new Intent("com.chinaums.pppay.unify.PAY")
                .putExtra("payChannel", request.payChannel).putExtra("payData", request.payData));
    }
}
