/*
 * Stand-in for the app's HTTP backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers each POSTed path with the JSON envelope CcApiResult parses, read from a data folder, and
 * records every request so a test can read what was posted. No Android classes.
 *
 * Data files, one per path: the POSTed path without the leading '/' and without the query string,
 * with every '/' replaced by '_', plus ".json":
 *   POST /open/bannerList.action  ->  open_bannerList.action.json
 *   POST /upload/user/            ->  upload_user_.json
 * Paths that several requests share (open/homeList.action with viewType 1 = courses, 2 =
 * materials) may have variants named <name>@<field>=<value>.json; a variant wins when the request
 * carries that field with that value (fields checked in name order), e.g.
 * open_homeList.action@viewType=2.json. A path with no file is answered HTTP 404 with
 * {"statusCode":404,"msg":"no data for <path>"}.
 * GET /<relative path> answers the file at that path under the data folder (downloads, images).
 */
package edu.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    /** One received request. form holds the form or multipart text fields; a file part is kept as its file name. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;

        Request(String method, String path, Map<String, String> query, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
        }

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " form=" + form;
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Path dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;

    public BackendStub(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    /** Listens on 127.0.0.1 at a free port. */
    public BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** e.g. "http://127.0.0.1:41234/", with the trailing slash the app's relative paths need. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to path (without leading '/'), or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) return all.get(i);
        }
        return null;
    }

    public void clear() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = new TreeMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            Map<String, String> form = new TreeMap<>();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, form);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            requests.add(new Request(method, path, query, form));

            if ("GET".equals(method)) {
                Path file = dataDir.resolve(path).normalize();
                if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
                    send(exchange, 200, guessType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equals(method)) {
                Path file = dataFile(path, query, form);
                if (file != null) {
                    send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file));
                } else {
                    String msg = "no data for " + path.replace("\\", "\\\\").replace("\"", "\\\"");
                    send(exchange, 404, "application/json; charset=utf-8",
                            ("{\"statusCode\":404,\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** The variant file of the first field that has one, else the path's file, else null. */
    private Path dataFile(String path, Map<String, String> query, Map<String, String> form) {
        String name = path.replace('/', '_');
        Map<String, String> fields = new TreeMap<>(query);
        fields.putAll(form);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            Path variant = existing(name + "@" + field.getKey() + "=" + field.getValue() + ".json");
            if (variant != null) return variant;
        }
        return existing(name + ".json");
    }

    private Path existing(String fileName) {
        if (fileName.contains("/") || fileName.contains("\\")) return null;
        Path file = dataDir.resolve(fileName).normalize();
        return file.startsWith(dataDir) && Files.isRegularFile(file) ? file : null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String guessType(Path file) throws IOException {
        String type = Files.probeContentType(file);
        return type == null ? "application/octet-stream" : type;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** a=1&b=2 into fields; a repeated name keeps its values comma-joined. */
    private static void parseForm(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(fields, name, value);
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> fields) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so text parts can be turned back into UTF-8 bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher fileName = FILENAME.matcher(head);
            if (fileName.find()) {
                add(fields, name.group(1), fileName.group(1));
            } else {
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                add(fields, name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void add(Map<String, String> fields, String name, String value) {
        String old = fields.get(name);
        fields.put(name, old == null ? value : old + "," + value);
    }
}
