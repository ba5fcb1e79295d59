/*
 * Stand-in for the SDK server (https://api.sdk.example, not reachable from here): a small HTTP
 * server on this machine's loopback that checks each request's sign with the app key and does
 * the work of the two calls. Accounts and orders live in memory. Point the requests at it with
 * System.setProperty(WebApi.SERVER_PROPERTY, server.getUrl()).
 */
package com.jalvator.server;

import com.jalvator.sdk.config.WebApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {
    /** The otype of new orders: "1" (the default) pays through QuickSDK, another through JiMiSDK. */
    public static final String OTYPE_PROPERTY = "stub.otype";
    private final HttpServer server;
    private final String appKey;
    /** uid to openid: an account keeps its openid across logins. */
    private final Map<String, String> openids = new ConcurrentHashMap<>();
    private final AtomicLong orders = new AtomicLong();

    private interface Work {
        JSONObject answer(JSONObject context) throws Exception;
    }

    public SdkServer(String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/user/channel_login", exchange -> handle(exchange, this::login));
        server.createContext("/v1/od/create", exchange -> handle(exchange, this::createOrder));
        server.start();
    }

    public String getUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject login(JSONObject context) throws Exception {
        JSONObject loginData = new JSONObject(context.getString("login_data"));
        String uid = loginData.optString("uid");
        if (uid.isEmpty() || loginData.optString("token").isEmpty()) {
            return refuse("uid and token are required");
        }
        return new JSONObject().put("code", "0").put("message", "ok")
                .put("openid", openids.computeIfAbsent(uid, key -> UUID.randomUUID().toString()))
                .put("game_token", UUID.randomUUID().toString()).put("unname", "player_" + uid);
    }

    private JSONObject createOrder(JSONObject context) {
        if (!openids.containsValue(context.optString("openid"))) {
            return refuse("unknown openid");
        }
        if (!context.optString("amount").matches("[1-9][0-9]*")) {
            return refuse("amount must be a whole positive number");
        }
        return new JSONObject(Map.of("code", "0", "orderid", "OD" + orders.incrementAndGet(),
                "otype", System.getProperty(OTYPE_PROPERTY, "1")));
    }

    private static JSONObject refuse(String message) {
        return new JSONObject(Map.of("code", "1", "message", message));
    }

    private void handle(HttpExchange exchange, Work work) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject reply;
        try {
            String sign = form.remove("sign");
            reply = WebApi.sign(form, appKey).equals(sign) ? work.answer(new JSONObject(form.get("context")))
                    : refuse("bad sign");
        } catch (Exception e) {
            reply = refuse("bad request: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
