// Stand-in for the company's ordering server (no real one can be had here).
// It loads one JSON data file at start and keeps all state in memory.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderServer {
    private final JSONObject data;
    private final Path imageDir;
    private final JSONArray payments = new JSONArray();
    private long nextPaymentId = 1;
    private HttpServer http;

    private OrderServer(String dataFile) throws Exception {
        Path p = Paths.get(dataFile).toAbsolutePath();
        data = new JSONObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
        imageDir = p.getParent().resolve("images");
    }

    public static OrderServer start(String dataFile, int port) throws Exception {
        OrderServer s = new OrderServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized double balance(long customerId) {
        JSONObject c = find("id", customerId);
        if (c == null) throw new IllegalArgumentException("unknown customer " + customerId);
        return c.optDouble("balance", 0);
    }

    public static void main(String[] a) throws Exception {
        System.out.println("OrderServer on port " + start(a[0], Integer.parseInt(a[1])).port());
    }

    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        int code = 200;
        String out;
        try {
            if (path.startsWith("/images/") && method.equals("GET")) {
                byte[] img = image(path.substring(8));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, 200, img);
                return;
            }
            synchronized (this) {
                if (path.equals("/api/ping") && method.equals("GET")) out = "{\"ok\":true}";
                else if (method.equals("POST") && path.matches("/api/(sync|balance|payment|login|register|edit|password)"))
                    out = api(path.substring(5), body(ex)).toString();
                else throw new Fail(404, "not found");
            }
        } catch (Exception e) {
            code = e instanceof Fail ? ((Fail) e).code : 400;
            out = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, out.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject api(String name, JSONObject b) throws Exception {
        if (!data.getString("dbName").equals(b.optString("db"))) throw new Fail(400, "unknown db");
        long id = b.optLong("customerId", -1);
        JSONObject c = find("id", id);
        if (c == null && !name.matches("login|register") && !(name.equals("sync") && id == 0))
            throw new Fail(400, "unknown customer");
        switch (name) {
            case "sync":
                return new JSONObject().put("settings", data.get("settings"))
                        .put("categories", data.get("categories")).put("products", data.get("products"))
                        .put("festivals", data.get("festivals"))
                        .put("factors", c == null ? new JSONArray() : c.getJSONArray("factors"));
            case "balance":
                return new JSONObject().put("balance", c.getDouble("balance"));
            case "payment":
                double amount = b.getDouble("amount");
                long pid = nextPaymentId++;
                payments.put(new JSONObject(b.toString()).put("id", pid));
                c.put("balance", c.getDouble("balance") - amount);
                return new JSONObject().put("id", pid);
            case "login":
                c = find("mobile", b.optString("mobile"));
                if (c == null || !c.getString("password").equals(b.optString("password")))
                    throw new Fail(400, "موبایل یا رمز عبور اشتباه است");
                return wrap(c);
            case "register":
            case "edit":
                String n = b.optString("name").trim(), m = b.optString("mobile").trim();
                if (n.isEmpty() || m.isEmpty()) throw new Fail(400, "نام و موبایل لازم است");
                JSONObject other = find("mobile", m);
                if (other != null && (name.equals("register") || other != c)) throw new Fail(400, "این موبایل قبلا ثبت شده است");
                if (name.equals("register")) {
                    JSONArray all = data.getJSONArray("customers");
                    long max = 0;
                    for (int i = 0; i < all.length(); i++) max = Math.max(max, all.getJSONObject(i).getLong("id"));
                    c = new JSONObject().put("id", max + 1).put("password", b.optString("password"))
                            .put("balance", 0).put("factors", new JSONArray());
                    all.put(c);
                }
                c.put("name", n).put("mobile", m);
                return wrap(c);
            case "password":
                if (!c.getString("password").equals(b.optString("oldPassword"))) throw new Fail(400, "رمز عبور فعلی اشتباه است");
                if (b.optString("newPassword").isEmpty()) throw new Fail(400, "رمز عبور جدید لازم است");
                c.put("password", b.getString("newPassword"));
                return new JSONObject().put("ok", true);
            default:
                throw new Fail(404, "not found");
        }
    }

    /** The customer whose field key equals value (ids compared as numbers), or null. */
    private JSONObject find(String key, Object value) {
        JSONArray cs = data.optJSONArray("customers");
        for (int i = 0; cs != null && i < cs.length(); i++) {
            JSONObject c = cs.optJSONObject(i);
            Object v = value instanceof Long ? (Object) c.optLong(key, -1) : c.optString(key);
            if (v.equals(value)) return c;
        }
        return null;
    }

    private static JSONObject wrap(JSONObject c) throws Exception {
        return new JSONObject().put("customer", new JSONObject().put("id", c.getLong("id"))
                .put("name", c.getString("name")).put("mobile", c.getString("mobile")));
    }

    private byte[] image(String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length != 2 || !parts[0].equals(data.optString("dbName")) || parts[1].startsWith("."))
            throw new Fail(404, "not found");
        Path f = imageDir.resolve(parts[1]);
        if (!Files.isRegularFile(f)) throw new Fail(404, "not found");
        return Files.readAllBytes(f);
    }

    private static JSONObject body(HttpExchange ex) throws Exception {
        return new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }
}
