/*
 * Drives a news-list screen against a local HTTP server whose status and body each call sets, then
 * reads the toast the screen shows for that reply. The base API address is pointed at the server
 * before every test, because the server's port is only known once it has started.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;
import com.mi.shoppingmall.ui.home.NewListActivityImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/**
 * How a screen takes the backend's replies (http/MyOkHttpCallBack): each
 * failure of the envelope ends in its own message, against a server that answers as told.
 */
public class HttpEnvelopeTest extends AppTest {

    private static HttpServer raw;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile. The
     * handler reads both on each request, so a reply must be set before the screen launches.
     */
    private static volatile int status;
    private static volatile String body;

    @Before
    public void pointAtRawServer() throws Exception {
        // Static, so one server serves every test in the JVM; it is never stopped here.
        if (raw == null) {
            // Port 0 lets the system pick a free port, which is read back through getAddress().
            raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            raw.createContext("/", exchange -> {
                // The content length is the UTF-8 byte count, which differs from the character
                // count for the Chinese message.
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            raw.start();
        }
        ((HttpConfig) AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG))
                .setHTTP_BASE_API("http://127.0.0.1:" + raw.getAddress().getPort() + "/mallapi/");
    }

    private static String replyToNewsList(int httpStatus, String reply) {
        status = httpStatus;
        body = reply;
        launch(NewListActivityImpl.class);
        return toast();
    }

    @Test
    public void eachBrokenReplyShowsItsOwnMessage() {
        assertEquals("维护中", replyToNewsList(200, "{\"code\":0,\"msg\":\"维护中\"}"));
        assertEquals("服务器异常，请稍后再试", replyToNewsList(500, "{}"));
        assertEquals("数据解析失败", replyToNewsList(200, "<html><body>error</body></html>"));
        assertEquals("数据解析失败", replyToNewsList(200, "{\"code\":1,\"msg\":\"ok\",\"data\":\"not a list\"}"));
    }
}
