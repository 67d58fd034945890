/*
 * A small stand-in for the app's own server, which can't be had. It is written from the app's callers only (the
 * network module and its interceptor, the Retrofit services AuthNetworkService and SynchronizationNetworkService, the
 * GRIB download, and the Apollo 3 operations of com.fenletix.logbook.graphql) and does their work on its own store,
 * in memory. It listens on loopback only.
 *
 *   GET  /api/client/token                  initial Basic credentials "--<deviceId>:<shared secret>": a new device
 *                                           token as plain text (the device's only valid one from then on)
 *   POST /api/client/verify_account         a Google ID token as plain text: links the device to that account
 *   POST /api/graphql                       every operation of the app (schema.graphqls)
 *   GET|POST /api/client/photo/{id}.jpg, /api/client/map-overlay/{id}.jpg|.mbtiles   files (multipart upload)
 *   POST /api/client/upload/{file}          the support request's zip (multipart)
 *   GET|HEAD /api/client/meteo/{file}       the GRIB2 files of the folder named at the start, with Range
 *
 * Every call but the token needs "Basic <deviceId>:<deviceToken>" of an issued token, else 401.
 *
 * Start: java -cp ... com.fenletix.server.LogbookServer [--port 8765] [--grib DIR] [--secret S] [--app-version V]
 *        [--requires-version V] [--backend-version V] [--info field=value]...
 */
package com.fenletix.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.ExecutionResult;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogbookServer {

    public static final int DEFAULT_PORT = 8765;

    /** The shared secret of the initial credentials: the app's ApplicationAccount.sharedSecretKey, which nothing sets, so empty. */
    public static final String DEFAULT_SECRET = "";

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern FILE_PATH = Pattern.compile("/api/client/(photo/[0-9a-fA-F-]{36}\\.jpg|map-overlay/[0-9a-fA-F-]{36}\\.(?:jpg|mbtiles)|upload/[^/]+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Object> info = new ConcurrentHashMap<>();
    private final Api api;
    private final Path gribDir;
    private final String secret;
    /** Uploaded files by their path below /api/client/, with the owner who may read them back. */
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    private record StoredFile(String owner, String contentType, byte[] bytes) {}

    private LogbookServer(int port, Path gribDir, String secret) throws IOException {
        this.gribDir = gribDir;
        this.secret = secret;
        for (String field : List.of("appVersion", "backendVersion", "requiresVersion", "announcementTitle", "announcementIcon",
                "announcementContent", "announcementActionId", "premiumAdditionalInfo")) info.put(field, "");
        for (String field : List.of("rateItEnabled", "announcementEnabled", "announcementOneTime", "announcementIsTest", "premiumForFree"))
            info.put(field, false);
        info.put("backendVersion", "1.0");
        api = new Api(store, info, gribDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "logbook-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (exchange.getResponseCode() == -1) exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts a server on loopback; port 0 takes a free port. gribDir (may be null) holds the GRIB2 files that meteo lists. */
    public static LogbookServer start(int port, Path gribDir) throws IOException {
        return new LogbookServer(port, gribDir, DEFAULT_SECRET);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (its server_url_base / NetworkPreferences.ServerUrlBase), e.g. http://127.0.0.1:8765 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Sets a field of what info answers (appVersion, requiresVersion, backendVersion, rateItEnabled, the announcement
     * fields, premiumAdditionalInfo). premiumForFree stays false: no stand-in may make the app premium.
     */
    public synchronized LogbookServer info(String field, Object value) {
        if (!info.containsKey(field) || field.equals("premiumForFree")) throw new IllegalArgumentException("Not settable: " + field);
        if (info.get(field).getClass() != value.getClass()) throw new IllegalArgumentException(field + " takes a " + info.get(field).getClass().getSimpleName());
        info.put(field, value);
        return this;
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        Path grib = null;
        String secret = DEFAULT_SECRET;
        Map<String, String> infoArgs = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--grib" -> grib = Paths.get(args[++i]);
                case "--secret" -> secret = args[++i];
                case "--app-version" -> infoArgs.put("appVersion", args[++i]);
                case "--requires-version" -> infoArgs.put("requiresVersion", args[++i]);
                case "--backend-version" -> infoArgs.put("backendVersion", args[++i]);
                case "--info" -> {
                    String[] pair = args[++i].split("=", 2);
                    infoArgs.put(pair[0], pair.length > 1 ? pair[1] : "");
                }
                default -> {
                    System.err.println("Options: --port N (" + DEFAULT_PORT + ") --grib DIR --secret S --app-version V"
                            + " --requires-version V --backend-version V --info field=value");
                    System.exit(2);
                }
            }
        }
        LogbookServer server = new LogbookServer(port, grib, secret);
        infoArgs.forEach((field, value) -> server.info(field, server.info.get(field) instanceof Boolean ? (Object) Boolean.valueOf(value) : value));
        System.out.println("Server stand-in listening at " + server.url() + (grib != null ? ", GRIB2 files of " + grib.toAbsolutePath() : ""));
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/api/client/token") && method.equals("GET")) {
            token(exchange);
            return;
        }
        Map<String, Object> device = authenticated(exchange);
        if (device == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        Api.Caller caller = api.callerOf(device);
        Matcher file = FILE_PATH.matcher(path);
        if (path.equals("/api/graphql") && method.equals("POST")) graphql(exchange, caller);
        else if (path.equals("/api/client/verify_account") && method.equals("POST")) verifyAccount(exchange, device);
        else if (path.startsWith("/api/client/meteo/") && (method.equals("GET") || method.equals("HEAD"))) grib(exchange, path.substring(18));
        else if (file.matches() && method.equals("POST")) upload(exchange, file.group(1), caller);
        else if (file.matches() && method.equals("GET")) download(exchange, file.group(1), caller);
        else exchange.sendResponseHeaders(404, -1);
    }

    /** Checks the initial credentials "--<deviceId>:<shared secret>" and answers a new token for the device. */
    private void token(HttpExchange exchange) throws IOException {
        String[] credentials = basicCredentials(exchange);
        String deviceId = credentials != null && credentials[0].startsWith("--") ? credentials[0].substring(2) : null;
        if (deviceId == null || !isUuid(deviceId) || !secret.equals(credentials[1])) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        String name = exchange.getRequestHeaders().getFirst("x-android-name");
        String token = api.issueToken(UUID.fromString(deviceId).toString(), name == null ? null : URLDecoder.decode(name, StandardCharsets.UTF_8));
        send(exchange, 200, "text/plain; charset=utf-8", token.getBytes(StandardCharsets.UTF_8));
    }

    /** The device of valid "Basic <deviceId>:<deviceToken>" credentials, or null. */
    private Map<String, Object> authenticated(HttpExchange exchange) {
        String[] credentials = basicCredentials(exchange);
        if (credentials == null || !isUuid(credentials[0])) return null;
        Map<String, Object> device = store.get("Device", UUID.fromString(credentials[0]).toString());
        return device != null && credentials[1].equals(device.get("_token")) ? device : null;
    }

    /**
     * Links the device to the Google account of the ID token (a JWT) the app got at its sign-in. Google's signature
     * can't be checked here (no access to Google's keys): the token's payload is read as it stands, its subject ("sub")
     * names the account and "email" its address.
     */
    private void verifyAccount(HttpExchange exchange, Map<String, Object> device) throws IOException {
        String[] parts = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\.");
        Map<?, ?> payload;
        try {
            payload = parts.length >= 2 ? JSON.readValue(Base64.getUrlDecoder().decode(parts[1]), Map.class) : null;
        } catch (IOException | IllegalArgumentException e) {
            payload = null;
        }
        if (payload == null || !(payload.get("sub") instanceof String subject)) {
            send(exchange, 400, "text/plain; charset=utf-8", "Not a Google ID token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        api.link(device, api.googleUser(subject, payload.get("email") instanceof String email ? email : null).get("id"));
        send(exchange, 200, "text/plain; charset=utf-8", new byte[0]);
    }

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange exchange, Api.Caller caller) throws IOException {
        Map<String, Object> request = JSON.readValue(exchange.getRequestBody(), Map.class);
        String host = exchange.getRequestHeaders().getFirst("Host");
        Map<String, Object> context = new HashMap<>();
        context.put("caller", caller);
        context.put("baseUrl", host != null ? "http://" + host : url());
        ExecutionResult result = api.graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(request.get("variables") instanceof Map<?, ?> variables ? (Map<String, Object>) variables : Map.of())
                .graphQLContext(context)
                .build());
        send(exchange, 200, "application/json", JSON.writeValueAsBytes(result.toSpecification()));
    }

    /** Keeps the first file part of a multipart upload under its path, for the owner of the device. */
    private void upload(HttpExchange exchange, String name, Api.Caller caller) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        byte[] part = boundary != null && boundary.find() ? firstPart(exchange.getRequestBody().readAllBytes(), boundary.group(1)) : null;
        if (part == null) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        files.put(name, new StoredFile(caller.owner(), name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", part));
        exchange.sendResponseHeaders(200, -1);
    }

    private void download(HttpExchange exchange, String name, Api.Caller caller) throws IOException {
        StoredFile file = files.get(name);
        if (file == null || !file.owner().equals(caller.owner())) exchange.sendResponseHeaders(404, -1);
        else send(exchange, 200, file.contentType(), file.bytes());
    }

    /** The content of the first part of a multipart/form-data body, or null. */
    private static byte[] firstPart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        int headersEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = headersEnd < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * A GRIB2 file of the folder by its name, whole or from the asked Range (the app resumes with "bytes=N-"). The
     * app's own forecast URLs carry the wanted area in their query: the area can't be cut here, so a file of that
     * name is served whole.
     */
    private void grib(HttpExchange exchange, String encodedName) throws IOException {
        String name = URLDecoder.decode(encodedName, StandardCharsets.UTF_8);
        Path file = gribDir == null || name.contains("/") || name.contains("\\") || !Api.isGrib2(name) ? null : gribDir.resolve(name);
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        long length = Files.size(file);
        long from = 0;
        long to = length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches()) {
            from = Long.parseLong(matcher.group(1));
            if (!matcher.group(2).isEmpty()) to = Math.min(to, Long.parseLong(matcher.group(2)));
            if (from >= length || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Last-Modified",
                DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC).format(Files.getLastModifiedTime(file).toInstant()));
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", Long.toString(to - from + 1));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, to - from + 1);
        try (RandomAccessFile input = new RandomAccessFile(file.toFile(), "r"); OutputStream output = exchange.getResponseBody()) {
            input.seek(from);
            byte[] buffer = new byte[64 * 1024];
            for (long left = to - from + 1; left > 0; ) {
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) break;
                output.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private static String[] basicCredentials(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            return pair.length == 2 ? pair : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isUuid(String text) {
        try {
            UUID.fromString(text);
            return text.length() == 36;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(body);
            }
        }
    }
}
