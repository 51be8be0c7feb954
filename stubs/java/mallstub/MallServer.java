// Stand-in for the shop's PHP backend (…/mallapi/*.php) and its image host, on 127.0.0.1.
package mallstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * {@code /mallapi/NAME.php} goes to the class for that file (see {@link Api}), found by name:
 * goods_list.php -> mallstub.GoodsListApi, payment/topay.php -> mallstub.PaymentTopayApi.
 * {@code /img/...} serves an uploaded file or a solid-colour PNG made for the path;
 * {@code /service/...} the customer-service chat page.
 * Calls are handled one at a time; the state is shared by every server of this JVM.
 */
public class MallServer {

    private static final Object LOCK = new Object();
    private static Db db;
    private static final Map<String, Api> APIS = new HashMap<>();
    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static final Gson GSON = new Gson();

    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port, see {@link #getPort()}). */
    public MallServer start(int port) throws IOException {
        synchronized (LOCK) {
            state();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mallapi/", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.createContext("/service/", this::handleService);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the app takes as HTTP_BASE_API. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/mallapi/";
    }

    /** Tests: back to the seed (users, goods, carts...; tokens and SMS codes forgotten). */
    public static void reset() {
        synchronized (LOCK) {
            db = Db.load();
        }
    }

    /** Tests: the last SMS code that send_code "sent" to a phone, or null. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return state().codes.get(phone);
        }
    }

    /** Tests: a token of a new session of the user with this phone (as login would give). */
    public static String tokenFor(String phone) {
        synchronized (LOCK) {
            Db.User u = state().userByPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no user " + phone);
            }
            return state().login(u);
        }
    }

    /**
     * Tests: the payment provider's notify that the order (goods, top-up or agent level) is paid;
     * false when there is no such unpaid order.
     */
    public static boolean paid(int orderId) {
        synchronized (LOCK) {
            return state().paid(orderId);
        }
    }

    private static Db state() {
        if (db == null) {
            db = Db.load();
        }
        return db;
    }

    private void handleApi(HttpExchange ex) throws IOException {
        int status = 200;
        Api.Reply reply;
        try {
            synchronized (LOCK) {
                Call call = new Call(ex, state(), getPort());
                reply = dispatch(ex.getRequestURI().getPath().substring("/mallapi/".length()), call);
            }
        } catch (Api.Relogin e) {
            status = 401;
            reply = new Api.Reply(0, e.getMessage(), null);
        } catch (Api.Fail e) {
            reply = new Api.Reply(0, e.getMessage(), null);
        } catch (NoSuchMethodException e) {
            status = 404;
            reply = new Api.Reply(0, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new Api.Reply(0, "服务器错误: " + e, null);
        }
        // Gson's default escaping writes '<' as \u003c: no "<html>" can reach the app's check
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, body);
    }

    private static Api.Reply dispatch(String path, Call call) throws Exception {
        while (path.endsWith("?")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!path.endsWith(".php")) {
            throw new NoSuchMethodException("no such file: " + path);
        }
        Api api = api(path.substring(0, path.length() - 4));
        String act = call.act();
        Method m = method(api, act.isEmpty() ? "noAct" : act);
        if (m == null) {
            throw new Api.Fail("unknown act '" + act + "' of " + path);
        }
        Object data;
        try {
            data = m.invoke(api, call);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
        return data instanceof Api.Reply ? (Api.Reply) data : Api.ok(Api.OK, data);
    }

    private static Api api(String file) throws Exception {
        Api api = APIS.get(file);
        if (api == null) {
            StringBuilder name = new StringBuilder("mallstub.");
            for (String part : file.split("[/_]")) {
                if (!part.isEmpty()) {
                    name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            try {
                api = (Api) Class.forName(name.append("Api").toString()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                throw new NoSuchMethodException("no such file: " + file + ".php");
            }
            APIS.put(file, api);
        }
        return api;
    }

    private static Method method(Api api, String act) {
        for (String name : new String[]{act, act + "_"}) {
            try {
                return api.getClass().getMethod(name, Call.class);
            } catch (NoSuchMethodException e) {
                // next
            }
        }
        return null;
    }

    /** The customer-service chat page that ServiceActivity opens (see ChatApi). */
    private void handleService(HttpExchange ex) throws IOException {
        byte[] body;
        synchronized (LOCK) {
            body = ChatApi.page(ex.getRequestURI().getRawQuery(), state()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, body);
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        synchronized (LOCK) {
            body = state().uploads.get(path);
            if (body == null) {
                body = PNGS.computeIfAbsent(path, MallServer::png);
            }
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "image/png");
        send(ex, 200, body);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final int[] COLOURS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00897B, 0x1E88E5,
            0x3949AB, 0x8E24AA, 0xD81B60, 0x6D4C41, 0x546E7A, 0x7CB342};

    /** A 96x96 PNG of one colour picked by the path. */
    static byte[] png(String path) {
        int rgb = COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)];
        int size = 96;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}; // 8-bit RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * Starts the server alone: {@code MallServer [port]}, else the port of -Dmallstub.port (for
     * Maven's exec:java, whose exec.args would reach the build's aapt step too), else 0 = any free;
     * the live chat on -Dmallstub.chatport (else any free port).
     */
    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("mallstub.port", "0");
        MallServer s = new MallServer().start(Integer.parseInt(port));
        System.out.println("Stand-in backend: " + s.getBaseUrl());
        ChatServer chat = new ChatServer(Integer.parseInt(System.getProperty("mallstub.chatport", "0")));
        chat.start();
        System.out.println("Live chat: " + chat.getUrl());
        Thread.currentThread().join();
    }
}
