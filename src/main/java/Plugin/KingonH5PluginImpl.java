/*
 * Exposes the native functions that the web app can call, and passes each call on to a helper
 * together with the webview and the argument array. Argument 0 of the array is the callback id
 * used for the reply. Settings handles the Wi-Fi call, and UnionpayAliPayImpl handles both payment
 * calls. SDK_WebApp forwards activity and permission results here, and both are left empty.
 */
package Plugin;

import TooL.Settings;

import android.content.Intent;

import com.google.gson.Gson;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class KingonH5PluginImpl extends StandardFeature {

    private final Settings settings = new Settings();
    private final UnionpayAliPayImpl unionpayAliPayImpl = new UnionpayAliPayImpl();
    private static final Gson GSON = new Gson();

    public IWebview iWebview;
    public String callBackId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle custom ActivityResult
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        // handle custom permission Results
    }

    public void Settings_OpenWIFISetting(IWebview iWebview, JSONArray array){
       settings.Settings_OpenWIFISetting(iWebview,array);
    }

    /**
     * Both payment entries use the one UnionpayAliPayImpl instance that is created with this
     * object, so they share its Context.
     */
    public void Unionpay_AliPay(IWebview iWebview, JSONArray array) {
        unionpayAliPayImpl.Unionpay_AliPay(iWebview,array);
    }

    public void Unionpay_CloudQuickPay(IWebview iWebview, JSONArray array) {
        unionpayAliPayImpl.Unionpay_CloudQuickPay(iWebview,array);
    }
}
