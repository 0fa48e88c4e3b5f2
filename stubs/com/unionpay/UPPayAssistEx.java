// Stand-in for the UnionPay SDK: hands the payment on to Android as an Intent from the given
// activity, so the host sees what would have opened. It never reports a payment as paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivity(new Intent("com.unionpay.PAY").putExtra("tn", tn).putExtra("mode", mode));
    }
}
