/*
 * Starts a payment from an order JSON string that the web page passes as argument 1, with argument
 * 0 as the callback id. The Alipay path takes the order's appPayRequest object and adds an
 * appScheme to it. It wraps that object in a UnifyPayRequest and hands it to UnifyPayPlugin, but
 * only after checking that Alipay is installed. The cloud quick pay path reads tn and Environment
 * and passes them to UPPayAssistEx.startPay. Both paths start the payment on the activity that
 * SDK_WebApp stores in a static field at onCreate, so that field must be set first. Every failure
 * comes back as an error callback with keep-callback false.
 */
package Plugin;

import Public.SDK_WebApp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unionpay.UPPayAssistEx;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;
import io.dcloud.common.util.ReflectUtils;

import org.json.JSONArray;

public class UnionpayAliPayImpl extends StandardFeature {
    private static final Gson GSON = new Gson();
    /**
     * The application context is used only for the package lookup in isAlipayInstalled.
     */
    private final Context context = ReflectUtils.getApplicationContext();

    public void Unionpay_AliPay(IWebview iWebview, JSONArray array) {
        String callBackId = array.optString(0);
        String orderInfo = array.optString(1);

        try {
            // A malformed order throws here, and an empty one makes the lookups below throw; the
            // catch reports either as an error callback.
            JsonObject orderInfoJson = GSON.fromJson(orderInfo, JsonObject.class);
            // A missing key gives the parameter error below, and a key that is not an object makes
            // getAsJsonObject throw into the catch.
            if (orderInfoJson.get("appPayRequest") != null) {
                JsonObject appPayRequest = orderInfoJson.get("appPayRequest").getAsJsonObject();
                // The property is added before serialising, so it ends up inside payData.
                appPayRequest.addProperty("appScheme", "kingonscheme");
                UnifyPayRequest msg = new UnifyPayRequest();
                msg.payChannel = "02";
                // payData holds only the modified appPayRequest, not the whole order.
                msg.payData = GSON.toJson(appPayRequest);
                //调用支付前先判断是否已安装支付宝
                if (this.isAlipayInstalled()) {
                    UnifyPayPlugin.getInstance(SDK_WebApp.SDK_WebApp_Activity).sendPayRequest(msg);
                } else {
                    JSUtil.execCallback(iWebview, callBackId, "未安装支付宝，请安装后再试！", JSUtil.ERROR, false);
                }
            } else {
                JSUtil.execCallback(iWebview, callBackId, "支付参数错误，请稍后再试！", JSUtil.ERROR, false);
            }
        } catch (Exception e) {
            JSUtil.execCallback(iWebview, callBackId, "支付失败报错了：Error: " + e.getMessage(), JSUtil.ERROR, false);
        }
    }

    //银联支付
    public void Unionpay_CloudQuickPay(IWebview iWebview, JSONArray array) {
        // Success sends no callback here; only a malformed order, a missing or non-string tn or
        // Environment, or a failed start, reports an error.
        String callBackId = array.optString(0);
        String orderInfo = array.optString(1);
        try {
            JsonObject orderInfoJson = GSON.fromJson(orderInfo, JsonObject.class);
            String tn = orderInfoJson.get("tn").getAsString();
            // The Environment value is passed unchanged as the last startPay argument.
            String mode = orderInfoJson.get("Environment").getAsString();
            UPPayAssistEx.startPay(SDK_WebApp.SDK_WebApp_Activity, null, null, tn, mode);
        } catch (Exception e) {
            JSUtil.execCallback(iWebview, callBackId, "支付失败报错了：Error: " + e.getMessage(), JSUtil.ERROR, false);
        }
    }

    /**
     * @return 是否安装支付宝
     */
    public boolean isAlipayInstalled() {
        try {
            // A package that is not installed throws NameNotFoundException, and the catch turns
            // that into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
