/*
 * Opens the system Wi-Fi settings screen from the activity stored by SDK_WebApp. It then calls
 * back on argument 0 with a fixed success text, or with the exception message as an error.
 */
package TooL;

import Public.SDK_WebApp;

import android.content.Intent;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

public class Settings {
    public void Settings_OpenWIFISetting(IWebview iWebview, JSONArray array) {
        String callBackId = array.optString(0);
        try {
            Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            SDK_WebApp.SDK_WebApp_Activity.startActivity(wifiSettingsIntent);
            // Success is reported as soon as the activity start returns, not after any change in
            // settings.
            JSUtil.execCallback(iWebview, callBackId, "调用成功", JSUtil.OK, false);
        } catch (Exception e) {
            JSUtil.execCallback(iWebview, callBackId, e.getMessage(), JSUtil.ERROR, false);
        }
    }
}
