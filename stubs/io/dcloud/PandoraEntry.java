// Stand-in for the DCloud runtime's entry activity, which hosts the web pages; this one shows nothing.
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
