/*
 * Stand-in for the app's backend (the api.php?m=api&c=..&a=.. calls on port 80 and the REST
 * services under /app-core, /lending-core, /portal-core, /brand-core, /service-core, /core and
 * /demo-core on port 8080). stubs/hosts points the code's host names at 127.0.0.1. One HTTP server
 * of the JDK routes by path or by the c/a query, whatever the host; the state is kept in memory
 * (Db), seeded from stubs/server/seed/*.json. Each area registers its own routes (*Routes).
 * Image paths answer a small placeholder PNG, .html paths a minimal page.
 * Run alone: java -cp ... backend.StubServer
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    public interface Handler {
        /** Returns the answer: a JsonElement, a String (sent as it is) or a byte[] image. */
        Object handle(Req req) throws Exception;
    }

    /** One request: method, path, query, body (JSON when it parses), path groups of the route. */
    public static class Req {
        public String method, path, body;
        public Map<String, String> query = new LinkedHashMap<>();
        public Matcher match;
        private JsonObject json;

        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A body field as a string ("" when absent or null). */
        public String str(String key) {
            return Db.text(json(), key);
        }

        /** The n-th group of the route's path pattern. */
        public String group(int n) {
            return match.group(n);
        }
    }

    private static class Route {
        String method;
        Pattern path;
        Handler handler;
    }

    private static final List<Route> routes = new ArrayList<>();
    private static final Map<String, Handler> apiRoutes = new LinkedHashMap<>();
    private static volatile boolean started;

    /** A REST route: method ("*" for any) and a regex over the whole path. */
    public static void route(String method, String pathRegex, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.path = Pattern.compile(pathRegex);
        r.handler = handler;
        routes.add(r);
    }

    /** An api.php?m=api&c=C&a=A route. */
    public static void api(String c, String a, Handler handler) {
        apiRoutes.put(c + "/" + a, handler);
    }

    /** Starts the server once per JVM (a second call, or a second class loader, finds the ports taken). */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        started = true;
        Db.reset();
        route("POST", "/_stub/reset", req -> {
            Db.reset();
            return "{}";
        });
        route("GET", "/_stub/table/(\\w+)", req -> Db.GSON.toJsonTree(Db.table(req.group(1))));
        route("POST", "/_stub/insert/(\\w+)", req -> Db.insert(req.group(1), req.json()));
        LandingRoutes.register();
        HomeRoutes.register();
        BrandRoutes.register();
        LoansRoutes.register();
        AccountRoutes.register();
        AccountExtraRoutes.register();
        for (int port : new int[]{80, 8080}) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 0);
                server.createContext("/", StubServer::serve);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            } catch (BindException e) {
                System.out.println("[stub] port " + port + " is taken: the stand-in already runs");
            }
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    req.query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        req.body = new String(readAll(ex), StandardCharsets.UTF_8);
        System.out.println("[stub] " + req.method + " " + ex.getRequestURI() + " " + req.body);
        Object answer;
        int status = 200;
        try {
            Handler h = find(req);
            if (h != null) {
                answer = h.handle(req);
            } else if (req.path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                answer = png();
            } else if (req.path.endsWith(".html")) {
                answer = "<html><head><title>" + req.path.substring(1) + "</title></head><body><h1>"
                        + req.path.substring(1) + "</h1></body></html>";
            } else {
                status = 404;
                answer = "{\"message\":\"no such path\"}";
                System.out.println("[stub] NO ROUTE " + req.method + " " + ex.getRequestURI());
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = "{\"message\":\"" + e + "\"}";
        }
        byte[] out;
        String type;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            type = "image/png";
        } else {
            String text = answer instanceof String ? (String) answer : Db.GSON.toJson((JsonElement) answer);
            out = text.getBytes(StandardCharsets.UTF_8);
            type = text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Handler find(Req req) {
        if (req.path.endsWith("api.php")) {
            return apiRoutes.get(req.query.get("c") + "/" + req.query.get("a"));
        }
        for (Route r : routes) {
            Matcher m = r.path.matcher(req.path);
            if ((r.method.equals("*") || r.method.equals(req.method)) && m.matches()) {
                req.match = m;
                return r.handler;
            }
        }
        return null;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = ex.getRequestBody().read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static byte[] png;

    /** A 16x16 solid grey placeholder image. */
    static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    img.setRGB(x, y, 0x8899AA);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] stand-in listening on 127.0.0.1:80 and :8080");
        Thread.currentThread().join();
    }
}
