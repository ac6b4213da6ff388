/*
 * Stand-in for the app's HTTP server, which can't be had here: a small server (the JDK's
 * com.sun.net.httpserver and Gson) that keeps its records in memory, loaded from a seed file,
 * and computes each reply from the request and what it holds. Tests and the start run it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /**
     * One path's work: its reply's result, or Refused.
     */
    public interface Route {
        Object handle(Request request) throws Refused;
    }

    /**
     * A refused request: answered {"success":false,"message":...}.
     */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /**
     * A result whose reply also carries a code beside success ("0": done), for the screens that
     * read one.
     */
    public static class Coded {
        final String code;
        final Object result;

        public Coded(String code, Object result) {
            this.code = code;
            this.result = result;
        }
    }

    /**
     * A file sent in a multipart request: its field's name, its file name and its bytes.
     */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * What a request sent: form fields (with any files of a multipart one), or a JSON body, and
     * the address it was sent to.
     */
    public static class Request {
        public final Map<String, String> form;
        public final JsonElement json;
        public final List<Part> files = new ArrayList<>();
        final String host;

        Request(Map<String, String> form, JsonElement json, String host) {
            this.form = form;
            this.json = json;
            this.host = host;
        }

        public String param(String name) {
            return form.get(name);
        }

        /**
         * The full address at which this server serves a stored file.
         */
        public String fileUrl(String name) {
            return "http://" + host + "/files/" + name;
        }
    }

    private static final Gson GSON = new Gson();
    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * How many requests have been answered.
     */
    public volatile int answered;

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", this::serve);
        AppRoutes.register(this);
        MarketRoutes.register(this);
        CheckRoutes.register(this);
        MerchantRoutes.register(this);
    }

    /**
     * Starts on a free port with the records of the seed file.
     */
    public static StubServer start(String seedPath) throws IOException {
        StubServer server = new StubServer(Store.load(seedPath));
        server.http.start();
        return server;
    }

    public void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    /**
     * The address to set as the app's Constants.HOST.
     */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] file = store.files.get(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            Request request = type.startsWith("application/json")
                    ? new Request(new HashMap<String, String>(), new JsonParser().parse(text), host(exchange))
                    : type.startsWith("multipart/form-data")
                    ? parseMultipart(body, type, host(exchange))
                    : new Request(parseForm(text), null, host(exchange));
            JsonObject reply = new JsonObject();
            try {
                Object result;
                synchronized (store) {
                    result = route.handle(request);
                }
                reply.addProperty("success", true);
                if (result instanceof Coded) {
                    reply.addProperty("code", ((Coded) result).code);
                    result = ((Coded) result).result;
                }
                reply.add("result", GSON.toJsonTree(result));
            } catch (Refused refused) {
                reply.addProperty("success", false);
                reply.addProperty("message", refused.getMessage());
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            answered++;
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "localhost:" + exchange.getLocalAddress().getPort();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
        return form;
    }

    /**
     * A multipart body: its text parts become form fields, its file parts files.
     */
    static Request parseMultipart(byte[] body, String type, String host) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        Request request = new Request(new LinkedHashMap<String, String>(), null, host);
        // ISO-8859-1 maps each byte to one char and back, so the parts' bytes come out unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split(Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = section.substring(0, end);
            byte[] content = section.substring(end + 4, section.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                request.form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                request.files.add(new Part(name, fileName, content));
            }
        }
        return request;
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
