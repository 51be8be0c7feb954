// Stand-in for the live rooms' chat server (a WebSocket room chat with JSON text frames), on 127.0.0.1.
package mallstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Client frames: login {room_id, client_name} joins a room; say {content, from_client_name} goes to
 * everyone in the sender's room, the sender too; logout leaves it; close_live goes on to the
 * room's others; pong is the answer to the ping sent to every client every few seconds. Joining
 * and leaving (also by closing the socket) is told to the room as login/logout {from_client_name}.
 */
public class ChatServer extends WebSocketServer {

    /** The room and name of a client, kept as the connection's attachment. */
    private static class Member {
        String room;
        String name;
    }

    private static final Gson GSON = new Gson();

    private final CountDownLatch started = new CountDownLatch(1);
    private final long pingMillis;
    private volatile Exception failure;
    private Timer pinger;

    /** port 0 = any free port; {@link #getPort()} tells it after {@link #start()}. */
    public ChatServer(int port) {
        this(port, 5000);
    }

    public ChatServer(int port, long pingMillis) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.pingMillis = pingMillis;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    @Override
    public void start() {
        super.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure != null) {
            throw new IllegalStateException("chat server did not start", failure);
        }
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        synchronized (this) {
            if (pinger != null) {
                pinger.cancel();
                pinger = null;
            }
        }
        super.stop(timeout, closeMessage);
    }

    /** What the app takes as the socket address. */
    public String getUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        synchronized (this) {
            pinger = new Timer("chat-ping", true);
            pinger.schedule(new TimerTask() {
                @Override
                public void run() {
                    broadcast(json("type", "ping"));
                }
            }, pingMillis, pingMillis);
        }
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m;
        try {
            m = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        Member me = conn.getAttachment();
        switch (text(m, "type")) {
            case "login":
                leave(conn);
                me = new Member();
                me.room = text(m, "room_id");
                me.name = text(m, "client_name");
                conn.setAttachment(me);
                toRoom(me.room, null, json("type", "login", "from_client_name", me.name));
                break;
            case "say":
                if (me != null) {
                    String name = m.has("from_client_name") ? text(m, "from_client_name") : me.name;
                    toRoom(me.room, null, json("type", "say", "from_client_name", name, "content", text(m, "content")));
                }
                break;
            case "logout":
                leave(conn);
                break;
            case "close_live":
                if (me != null) {
                    toRoom(me.room, conn, json("type", "close_live", "room_id", me.room));
                }
                break;
            default:
                // pong and unknown types need no answer
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        leave(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    /** Takes the client out of its room and tells the others. */
    private void leave(WebSocket conn) {
        Member me = conn.getAttachment();
        if (me != null) {
            conn.setAttachment(null);
            toRoom(me.room, conn, json("type", "logout", "from_client_name", me.name));
        }
    }

    private void toRoom(String room, WebSocket except, String frame) {
        List<WebSocket> to = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            Member m = c.getAttachment();
            if (c != except && m != null && m.room.equals(room)) {
                to.add(c);
            }
        }
        broadcast(frame, to);
    }

    private static String text(JsonObject m, String key) {
        return m.has(key) && m.get(key).isJsonPrimitive() ? m.get(key).getAsString() : "";
    }

    private static String json(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return GSON.toJson(m);
    }
}
