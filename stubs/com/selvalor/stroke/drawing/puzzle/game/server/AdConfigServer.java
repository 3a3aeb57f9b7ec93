// Stand-in for the ad configuration server (not rebuilt), on this machine: answers every GET with
// its configuration in the encoded form the ad module caches and decodes (Base64 of the reversed
// Base64 of the JSON).
package com.selvalor.stroke.drawing.puzzle.game.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class AdConfigServer {
    private final HttpServer server;
    private volatile String config;
    public volatile int requests;
    /** The query of the last request, as sent. */
    public volatile String query;

    public AdConfigServer(String configJson) throws IOException {
        config = configJson;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = encode(config).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static String encode(String json) {
        Base64.Encoder base64 = Base64.getEncoder();
        String inner = base64.encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return base64.encodeToString(new StringBuilder(inner).reverse().toString().getBytes(StandardCharsets.UTF_8));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.php";
    }

    public void stop() {
        server.stop(0);
    }
}
