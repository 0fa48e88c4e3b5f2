// Stand-in for the DCloud runtime's callback helper: hands each callback to the page's IWebview.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

public final class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 0;

    public static void execCallback(IWebview webview, String callbackId, String message, int status,
                                    boolean keepCallback) {
        webview.callback(callbackId, message, status, keepCallback);
    }
}
