// Stand-in for the DCloud runtime's page side, which receives the plugin's callbacks.
package io.dcloud.common.DHInterface;

public interface IWebview {
    void callback(String callbackId, String message, int status, boolean keepCallback);
}
