/*
 * Stand-in for the maker's API server, for runs and tests. A plain HTTP server on 127.0.0.1 that
 * answers every path with the JSON file of that path from the data folder it is given
 * ("/biz-net/v1/moments_add" -> <data>/biz-net/v1/moments_add.json; a path that already ends in
 * ".json" may also be the file itself), or with {"status":0} when there is none. It logs every
 * request (method, path, query, body) to standard output and keeps them for tests to read. A body
 * sent with "X-Body-Encode: base64" (Constants.BODY_ENCODE) is decoded before it is logged.
 */
package com.cyrotec.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ApiServerStandIn {

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static final byte[] EMPTY_SUCCESS = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    /** Listens on 127.0.0.1:port (0 = any free port) once started. */
    public ApiServerStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** For example "http://127.0.0.1:41234". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests received so far, oldest first. */
    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readAll(exchange.getRequestBody());
            if ("base64".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("X-Body-Encode"))) {
                raw = Base64.getDecoder().decode(raw);
            }
            Request request = new Request(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), new String(raw, StandardCharsets.UTF_8));
            synchronized (requests) {
                requests.add(request);
            }
            System.out.println("[api-stand-in] " + request.method + " " + path
                    + (request.query != null ? "?" + request.query : "") + " " + request.body);

            File file = answerFile(path);
            byte[] answer = file != null ? Files.readAllBytes(file.toPath()) : EMPTY_SUCCESS;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            exchange.close();
        }
    }

    /** The data file for a path, with or without its leading "/"; null when there is none. */
    private File answerFile(String path) throws IOException {
        String relative = path.replaceAll("^/+", "");
        if (relative.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        names.add(relative + ".json");
        if (relative.endsWith(".json")) {
            names.add(relative);
        }
        for (String name : names) {
            File file = new File(dataDir, name).getCanonicalFile();
            if (file.getPath().startsWith(dataDir.getPath() + File.separator) && file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
