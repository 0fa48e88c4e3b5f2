// Stand-in for the DCloud runtime's base of native plugins, with the result hooks that plugins override.
package io.dcloud.common.DHInterface;

import android.content.Intent;

public class StandardFeature {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
