// Stand-in for the game's API server (not rebuilt), on this machine: takes the form POSTs of
// ServerClient, keeps installs, consents and events, and answers session_start with the tuning
// values it is given.
package com.selvalor.stroke.drawing.puzzle.game.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final JSONObject tuning;
    /** Every request received, in order, as its form fields. */
    public final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
    /** Installed guids and the consent each gave. */
    public final Map<String, String> consents = new HashMap<String, String>();

    /** tuning: the fields session_start answers with (banner_cover, fairy_config, prizes …). */
    public ApiServer(JSONObject tuning) throws IOException {
        this.tuning = tuning;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) form.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"),
                    URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
        }
        String answer;
        synchronized (this) {
            requests.add(form);
            answer = answer(form).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(Map<String, String> form) {
        try {
            String action = String.valueOf(form.get("action"));
            String guid = form.get("guid");
            switch (action) {
                case "install_new":
                    if (guid == null || guid.isEmpty()) return fail("guid missing");
                    consents.put(guid, "");
                    return ok();
                case "confirm_new":
                    if (!consents.containsKey(guid)) return fail("unknown guid");
                    consents.put(guid, form.get("gdpr"));
                    return ok();
                case "session_start":
                    JSONObject answer = new JSONObject(tuning.toString());
                    return answer.put("success", 1);
                case "game":
                case "daily_start":
                case "daily_finish":
                case "month_finished":
                    return ok();
                default:
                    return fail("unknown action " + action);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", 1);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", 0).put("message", message).put("show", 0);
    }
}
