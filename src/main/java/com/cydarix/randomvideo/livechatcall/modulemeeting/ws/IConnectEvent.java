/*
 * Callback for a connection attempt, reporting success or a failure message.
 */
package com.cydarix.randomvideo.livechatcall.modulemeeting.ws;

public interface IConnectEvent {
    void onSuccess();

    void onFailed(String message);
}
