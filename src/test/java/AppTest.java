/*
 * Drives the app's launcher activity and its native plugin under Robolectric through Example's
 * helpers. Each test gets a fresh launch and a freshly loaded plugin. Example's shared callback
 * list is emptied, and the launcher's own start is dropped from the started-activity queue, so
 * what a test reads afterwards comes only from its plugin calls. Callback ids count up across
 * every call in one test, so assertions expect callbacks as "id status message" prefixes in call
 * order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Public.SDK_WebApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;

import io.dcloud.PandoraEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The text that follows the id in an error callback when the plugin's parsing or paying
     * throws; tests put the expected id in front of it.
     */
    private static final String FAILED = " ERROR 支付失败报错了：Error: ";
    private Activity activity;
    private Object plugin;
    /**
     * JUnit makes a new instance for each test, so ids restart and the first call in a test gets
     * "1".
     */
    private int callbackId;

    @Before
    public void launch() throws Exception {
        activity = Example.launch();
        plugin = Example.feature();
        Example.callbacks.clear();
        // Drops the intent the launcher started while launching, so the first `call` in a test
        // does not return it.
        shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Invokes the action once per argument, each with the next id, then returns only the first
     * intent still queued, or null; for example, two arguments after one earlier call get ids 2
     * and 3.
     */
    private Intent call(String action, String... arguments) throws Exception {
        for (String argument : arguments) {
            Example.call(plugin, action, String.valueOf(++callbackId), argument);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Requires exactly as many callbacks as prefixes, each matching its prefix in order; a failure
     * message shows the callback's text.
     */
    private static void assertCallbacks(String... starts) {
        assertEquals(starts.length, Example.callbacks.size());
        for (int i = 0; i < starts.length; i++) {
            assertTrue(Example.callbacks.get(i), Example.callbacks.get(i).startsWith(starts[i]));
        }
    }

    @Test
    public void launcherAndLinkStartTheRuntimeAndFinishOnlyOnItsResult() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kingonscheme://pay"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // A browsable VIEW link with the app's scheme must resolve to SDK_WebApp.
        assertEquals(SDK_WebApp.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The launch must have started the runtime entry for a result with request code 1 and no
        // flag but NEW_TASK.
        IntentForResult entry = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PandoraEntry.class.getName(), entry.intent.getComponent().getClassName());
        assertEquals(1, entry.requestCode);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, entry.intent.getFlags());
        Intent other = new Intent(activity, PandoraEntry.class).setAction("other");
        activity.startActivityForResult(other, 2);
        // A result for the request-code-2 start of the same class must leave the activity running;
        // only the result for the code-1 entry finishes it.
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(entry.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatFindsItsCallbackActivityByName() throws Exception {
        String name = "com.ValvoTix.ZHYL.kingon0589.wxapi.WXEntryActivity";
        Intent intent = new Intent().setClassName(activity.getPackageName(), name);
        // WeChat looks the callback activity up by this exact name in the app's package, so it
        // must resolve there and survive a full create, start and resume.
        assertEquals(name, activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void wifiSettingsOpenOrReportTheError() throws Exception {
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, call("Settings_OpenWIFISetting", "").getAction());
        // With no current activity left, the second call cannot start settings and must report an
        // error as id 2.
        SDK_WebApp.SDK_WebApp_Activity = null;
        call("Settings_OpenWIFISetting", "");
        assertCallbacks("1 OK 调用成功", "2 ERROR ");
    }

    @Test
    public void alipayPaysThroughChinaUmsOnlyWhenInstalled() throws Exception {
        String order = "{\"appPayRequest\":{\"appScheme\":\"page\",\"totalAmount\":\"1\"}}";
        // Before the payment app is installed this call only reports that it is missing as id 1
        // and starts nothing, so the intent returned next comes from the second call.
        call("Unionpay_AliPay", order);
        Example.install("com.eg.android.AlipayGphone");
        Intent pay = call("Unionpay_AliPay", order);
        assertEquals("02", pay.getStringExtra("payChannel"));
        // payData must be the appPayRequest object with appScheme replaced by the app's scheme;
        // comparing parsed JSON trees ignores key order and spacing.
        assertEquals(JsonParser.parseString("{\"appScheme\":\"kingonscheme\",\"totalAmount\":\"1\"}"),
                JsonParser.parseString(pay.getStringExtra("payData")));
        // A started payment sends no callback, so only the first call's error is recorded.
        assertCallbacks("1 ERROR 未安装支付宝，请安装后再试！");
    }

    @Test
    public void alipayReportsBadOrders() throws Exception {
        Example.install("com.eg.android.AlipayGphone");
        // "{}" lacks appPayRequest and gets the parameter error, while "" and "[1]" are not JSON
        // objects and make parsing throw.
        call("Unionpay_AliPay", "{}", "", "[1]");
        assertCallbacks("1 ERROR 支付参数错误，请稍后再试！", "2" + FAILED, "3" + FAILED);
    }

    @Test
    public void unionPayStartsWithTnAndEnvironmentOrReportsTheError() throws Exception {
        // The order's tn and Environment fields arrive as the tn and mode extras.
        Intent pay = call("Unionpay_CloudQuickPay", "{\"tn\":\"T1\",\"Environment\":\"01\"}");
        assertEquals("T1", pay.getStringExtra("tn"));
        assertEquals("01", pay.getStringExtra("mode"));
        // A missing Environment and text that is not JSON both end in the exception callback, as
        // ids 2 and 3; the first call sent none.
        call("Unionpay_CloudQuickPay", "{\"tn\":\"T1\"}", "not json");
        assertCallbacks("2" + FAILED, "3" + FAILED);
    }
}
