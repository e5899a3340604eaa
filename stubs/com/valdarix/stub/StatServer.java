// Stand-in for the SDK's statistics and online configuration server: keeps each event posted to it and serves the configuration it was given.
package com.valdarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatServer {
    /** The bodies of the events posted, in order. */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    /** The online configuration served at /config. */
    public static final Map<String, String> config = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Listens where the example's constants (statServer) point the SDK. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Properties constants = new Properties();
        try (FileReader in = new FileReader("example/assets/DBTConstant.properties")) {
            constants.load(in);
        }
        URI address = URI.create(constants.getProperty("statServer"));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/event", exchange -> {
            events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "{}");
        });
        server.createContext("/config", exchange -> {
            StringBuilder json = new StringBuilder("{");
            config.forEach((key, value) -> json.append(json.length() > 1 ? "," : "").append('"').append(key).append("\":\"").append(value).append('"'));
            answer(exchange, json.append('}').toString());
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
