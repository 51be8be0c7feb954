// Stand-in for the PHP request globals ($_GET, $_POST, $_FILES) and the session of the shop backend.
package mallstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: the params of the query string and of the body (urlencoded or multipart) in one map,
 * the uploaded files, and the user named by the header {@code key} (the token).
 */
public class Call {

    /** An uploaded file part of a multipart body. */
    public static class Upload {
        public String field;
        public String filename;
        public String contentType;
        public byte[] bytes;
        /** Where it is kept and served: {@code img(path)} is its URL. */
        public String path;
    }

    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final String token;
    public final Db db;
    final int port;

    Call(HttpExchange ex, Db db, int port) throws IOException {
        this.db = db;
        this.port = port;
        parseUrlencoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, boundary(type));
        } else if (body.length > 0) {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8));
        }
        for (Upload u : files.values()) {
            u.path = db.store(u.bytes);
        }
        String key = ex.getRequestHeaders().getFirst("key");
        token = key == null ? "" : key.trim();
    }

    /** The act named in the params, "" when none. */
    public String act() {
        return str("act");
    }

    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int intp(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page param, 1 when absent or below 1. */
    public int page() {
        return Math.max(1, intp("page", 1));
    }

    /** The logged-in user, or null when the token is missing or unknown. */
    public Db.User userOrNull() {
        return token.isEmpty() ? null : db.userByToken(token);
    }

    /** The logged-in user; a missing or unknown token ends the call with the re-login reply (HTTP 401). */
    public Db.User user() {
        Db.User u = userOrNull();
        if (u == null) {
            throw new Api.Relogin();
        }
        return u;
    }

    /** Paths of the uploaded files in the order of their field names (img_srcs0, img_srcs1...). */
    public List<String> uploadPaths() {
        List<String> fields = new ArrayList<>(files.keySet());
        fields.sort(Comparator.naturalOrder());
        List<String> r = new ArrayList<>();
        for (String f : fields) {
            r.add(files.get(f).path);
        }
        return r;
    }

    /** Absolute URL of an image path of the seed (e.g. "img/goods/1.png"), served by this server. */
    public String img(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return "http://127.0.0.1:" + port + "/" + path;
    }

    private void parseUrlencoded(String s) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            // "x.php?" + "?act=..." gives a doubled "??"
            while (k.startsWith("?")) {
                k = k.substring(1);
            }
            if (!k.isEmpty()) {
                params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                addPart(head, data);
            }
            pos = next;
        }
    }

    private void addPart(String head, byte[] data) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                filename = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (filename == null) {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        } else {
            Upload u = new Upload();
            u.field = name;
            u.filename = filename;
            u.contentType = type;
            u.bytes = data;
            files.put(name, u);
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
