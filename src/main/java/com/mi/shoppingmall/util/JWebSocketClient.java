/*
 * WebSocket client that logs each lifecycle event under the tag "JWebSocketClient" and takes no
 * further action on messages, close codes or errors.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.utils.LogUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        // Draft_6455 selects the standard RFC 6455 handshake and framing.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtils.loge("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        // Logs only the event name, not the message text.
        LogUtils.loge("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.loge("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        LogUtils.loge("JWebSocketClient", "onError()");
    }


}
