// Stand-in for the FentaVio Monetization Platform: a small server on 127.0.0.1 with the endpoints of
// AdServerService, answering ads from the inventory its starter gives and recording each request.
package com.fentavio.platform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonetizationPlatform {
    /** Path under /api/, then body. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> inventory;
    private final String url;

    /** Starts on a free port and points fentavio.api.url at itself; inventory: ad space id to ad type. */
    public MonetizationPlatform(Map<String, String> inventory) throws IOException {
        this.inventory = inventory;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        server.createContext("/api/", this::handle);
        server.start();
        System.setProperty("fentavio.api.url", url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(body.isEmpty() ? path : path + " " + body);
        int status = 200;
        String answer = "{}";
        if (path.equals("initialize/session")) {
            answer = "{\"conf\":{}}";
        } else if (path.equals("ad") || path.equals("test/request")) {
            Map<?, ?> request = new Gson().fromJson(body, Map.class);
            Object adSpaceId = request.get("adSpaceId");
            Object adType = request.get("adType");
            if (adSpaceId == null)
                status = 400;
            else if (path.equals("test/request") || adType.equals(inventory.get(adSpaceId)))
                answer = ad(adSpaceId + "", adType + "", path.equals("test/request"));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String ad(String adSpaceId, String adType, boolean test) {
        String track = url + "track/" + adSpaceId + "/";
        Map<String, Object> ad = new HashMap<>(adType.equals("video")
                ? Map.of("videoUrl", url + "video.mp4", "trackingUrls", Map.of("start", track + "start", "complete", track + "complete"))
                : Map.of("markup", "<html><body>" + (test ? "Test ad " : "Ad ") + adSpaceId + "</body></html>"));
        ad.put("clickUrl", url + "click/" + adSpaceId);
        ad.put("impressionUrl", track + "impression");
        return new Gson().toJson(ad);
    }
}
