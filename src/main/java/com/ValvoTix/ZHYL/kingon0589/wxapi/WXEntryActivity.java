/*
 * Empty subclass; all WeChat callback handling comes from AbsWXCallbackActivity.
 */
package com.ValvoTix.ZHYL.kingon0589.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
