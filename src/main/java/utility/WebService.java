/*
 * Every endpoint method builds key/value pairs and hands them to call. call posts them as a JSON
 * object to base() + "/api/" + name and parses the reply body. base() reads the address from
 * Constant.settings on each request, so the settings must be loaded, and a changed address applies
 * from the next call. Each request blocks the calling thread. Any failure becomes a null answer:
 * no connection, a timeout, or a body that is not a JSON object.
 */
package utility;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The client of the company's server: HTTP + JSON to http:// + the settings' address.
 * Every call answers the server's JSON, with an "error" key when the server refused it, or null
 * when there was no answer.
 */
public class WebService {

    /**
     * In milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 3000;
    private final Context context;

    public WebService(Context context) {
        this.context = context;
    }

    private String base() {
        return "http://" + Constant.settings.getip();
    }

    public boolean isReachable() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base() + "/api/ping").openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request; only status 200 counts as reachable, and any
            // exception gives false.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** Posts {key: value, ...} to /api/name. */
    public JSONObject call(String name, Object... keyValues) {
        try {
            JSONObject body = new JSONObject();
            // Arguments alternate key, value. Example: call("balance", "db", "demo", "customerId",
            // 1001L) posts {"db":"demo","customerId":1001}. An odd count or a non-String key
            // throws inside the try, so call returns null.
            for (int i = 0; i < keyValues.length; i += 2)
                body.put((String) keyValues[i], keyValues[i + 1]);
            HttpURLConnection connection = (HttpURLConnection) new URL(base() + "/api/" + name).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is read from the error stream, so the server's error JSON still
            // reaches the caller instead of throwing.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            in.close();
            // A reply that is empty or not a JSON object makes JSONObject throw, and call returns
            // null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The customer's balance as text, or null when the server gave none. */
    public String getRemainedMoein(String dbName, long customerId) {
        JSONObject answer = call("balance", "db", dbName, "customerId", customerId);
        // optString turns a numeric balance into text, so 500000 comes back as "500000".
        return answer == null || !answer.has("balance") ? null : answer.optString("balance");
    }

    /** Online: the server's images folder of the company; offline: the app's own images folder. */
    public String getImagesAddress(boolean online, String dbName) {
        if (online)
            return base() + "/images/" + dbName + "/";
        // Offline images are read from an images folder under the app's private files directory.
        return "file://" + context.getFilesDir().getPath() + "/images/";
    }

    public JSONObject sync(String dbName, long customerId) {
        return call("sync", "db", dbName, "customerId", customerId);
    }

    public JSONObject login(String dbName, String mobile, String password) {
        return call("login", "db", dbName, "mobile", mobile, "password", password);
    }

    public JSONObject register(String dbName, String name, String mobile, String password) {
        return call("register", "db", dbName, "name", name, "mobile", mobile, "password", password);
    }

    public JSONObject edit(String dbName, long customerId, String name, String mobile) {
        return call("edit", "db", dbName, "customerId", customerId, "name", name, "mobile", mobile);
    }

    public JSONObject changePassword(String dbName, long customerId, String oldPassword, String newPassword) {
        return call("password", "db", dbName, "customerId", customerId, "oldPassword", oldPassword, "newPassword", newPassword);
    }
}
