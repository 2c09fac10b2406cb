// Stand-in for the app's unknown backend: a small loopback HTTP server that answers the app's API
// from the JSON files of a data folder (see StandInApi for the endpoints).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP side of the stand-in backend: POST /<endpoint> with a JSON body (GET for polls_url),
 * GET /images/<file> and /pages/<file> from the data folder.
 */
public class StandInServer {

    private static final String TAG = "StandInServer";

    private final Path mDir;
    private final StandInApi mApi;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer mServer;
    private String mBase;

    /**
     * Loads all data from the given folder; nothing is kept between instances.
     */
    public StandInServer(Path dataDir) throws IOException {
        mDir = dataDir;
        mApi = new StandInApi(dataDir);
    }

    /**
     * Starts answering on 127.0.0.1:port.
     */
    public void start(int port) throws IOException {
        mBase = "http://127.0.0.1:" + port + "/";
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /**
     * The OTP last issued for the email, or null.
     */
    public synchronized String lastOtp(String email) {
        return mApi.code("otp", email);
    }

    /**
     * The reset code issued for the email and not used yet, or null.
     */
    public synchronized String lastResetCode(String email) {
        return mApi.code("reset", email);
    }

    /**
     * Stored requests of one kind: "survey", "enquiry" or "scan".
     */
    public synchronized List<JsonObject> stored(String kind) {
        return mApi.stored(kind);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") || path.startsWith("/pages/")) {
                serveFile(ex, path);
                return;
            }
            String name = path.substring(1);
            JsonObject req;
            if ("polls_url".equals(name)) {
                req = query(ex.getRequestURI().getRawQuery());
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement e = null;
                try {
                    e = JsonParser.parseString(body);
                } catch (JsonParseException ignored) {
                }
                if (e == null || !e.isJsonObject()) {
                    JsonObject bad = new JsonObject();
                    bad.addProperty("status", "400");
                    bad.addProperty("message", "Bad request body");
                    send(ex, 400, bad);
                    return;
                }
                req = e.getAsJsonObject();
            }
            JsonObject res = mApi.call(name, req);
            send(ex, mApi.mCode, res);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("status", "500");
            err.addProperty("message", String.valueOf(e));
            send(ex, 500, err);
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, JsonObject res) throws IOException {
        byte[] out = mGson.toJson(res).replace("${server}", mBase).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(ex, code, out);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Path file = parts.length == 3 ? mDir.resolve(parts[1]).resolve(parts[2]) : null;
        if (file == null || !Files.isRegularFile(file)) {
            write(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String f = file.toString();
        ex.getResponseHeaders().set("Content-Type", f.endsWith(".png") ? "image/png"
                : f.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        write(ex, 200, Files.readAllBytes(file));
    }

    private static void write(HttpExchange ex, int code, byte[] out) throws IOException {
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    /**
     * args[0]: data folder (default stubs/server/sample). The port is that of the app's
     * base_url_live_emaxio in src/main/res/values/strings.xml.
     */
    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/server/sample");
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url_live_emaxio\"[^>]*>([^<]+)<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException(TAG + ": no base_url_live_emaxio in strings.xml");
        }
        int port = URI.create(m.group(1).trim()).getPort();
        new StandInServer(dir).start(port);
        System.out.println(TAG + " listening on http://127.0.0.1:" + port + "/ with data from " + dir);
    }
}
