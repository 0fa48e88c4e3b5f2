// Stand-in for DCloud's WeChat sign-in callback screen, which hands WeChat's answer to the runtime;
// this one shows nothing.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

public abstract class AbsWXCallbackActivity extends Activity {
}
