/*
 * Entry activity that stores itself and the Application in public static fields, which the plugin
 * helpers use to start activities. It then launches PandoraEntry in a new task for a result. When
 * that result arrives it finishes itself. Any other activity result, and every permission result,
 * goes to its own KingonH5PluginImpl instance.
 */
package Public;

import Plugin.KingonH5PluginImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.dcloud.PandoraEntry;

public class SDK_WebApp extends Activity {
    private static final int REQUEST_CODE_PANDORA_ENTRY = 1;
    public static Application SDK_Instance;
    public static Activity SDK_WebApp_Activity;
    private final KingonH5PluginImpl kingonH5Plugin = new KingonH5PluginImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any plugin call, because Settings and UnionpayAliPayImpl
        // dereference this field directly.
        SDK_WebApp_Activity = this;
        SDK_Instance = getApplication();
        handleIntent(getIntent());

        Intent intent = new Intent(this, PandoraEntry.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_PANDORA_ENTRY);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PandoraEntry request code ends this activity; other codes are forwarded.
        if (requestCode == REQUEST_CODE_PANDORA_ENTRY) {
            finish();
        } else {
            kingonH5Plugin.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        kingonH5Plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
