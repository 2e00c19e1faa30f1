package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server, on this machine: GET /servers answers the server list from
 * stubs/appserver/servers.json; a POST to any other path (/cache, /session, /report) is kept under
 * that path, and GET /received/<path> gives the kept bodies back as a JSON array.
 */
public final class AppServer {
    private static final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts on the host and port of the base URL, e.g. http://127.0.0.1:8731. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) return;
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
        server.createContext("/", AppServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The bodies posted to this path, oldest first. */
    public static List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    public static void clear() {
        received.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/servers")) {
            answer = Files.readAllBytes(Paths.get("stubs/appserver/servers.json"));
        } else if (path.startsWith("/received/")) {
            answer = ("[" + String.join(",", received(path.substring("/received".length()))) + "]").getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
