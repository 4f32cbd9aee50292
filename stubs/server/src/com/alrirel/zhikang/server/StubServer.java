/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on this machine with
 * its own store. The app POSTs to <server_url><transaction path>[/<url param>...] with a JSON body
 * and the headers authorization and phoneimei (the token is issued, not required); every answer is
 * the envelope {code, message, content}
 * with code "0000" for success. The SMS gateway and the watch are plain stand-ins inside it: the
 * server keeps the SMS code it sent (smsCode(), for a test's own call), and a watch uploads through
 * POST /device/upload/<imei>. Other methods than POST go to the object store that stands in for
 * Aliyun OSS (Objects), and /web/ serves the pages of stubs/server/web/.
 *
 * Start alone: java ... com.alrirel.zhikang.server.StubServer [port] [data file]  (README).
 */
package com.alrirel.zhikang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final String SUCCESS = "0000";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Objects objects = new Objects(store);
    private HttpServer http;

    /** One request: its JSON body and the path segments after the transaction path. */
    static class Call {
        final JsonObject body;
        final List<String> params;

        Call(JsonObject body, List<String> params) {
            this.body = body;
            this.params = params;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int integer(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
        }

        String param(int i) {
            if (i >= params.size()) {
                throw new Refusal("1000", "缺少参数");
            }
            return params.get(i);
        }

        /** The user a request names: the userId of its body, else its first URL parameter. */
        int userId() {
            return body.has("userId") ? integer("userId") : Integer.parseInt(param(0));
        }
    }

    /** A refused request: its code and message go back in the envelope. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    StubServer() {
        new Accounts(this);
        Device device = new Device(this);
        new Watches(this);
        new Health(this, device);
        new History(this);
        new Records(this);
    }

    /** Starts the server on the port, once per process; a data file, if given, is loaded first. */
    public static synchronized StubServer start(int port, String dataFile) throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            if (dataFile != null) {
                server.load(dataFile);
            }
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server::serve);
            server.http.createContext("/web/", StubServer::page);
            server.http.start();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, args.length > 1 ? args[1] : null);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    /** The last SMS code sent to a phone number (the SMS gateway's stand-in keeps it). */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /**
     * Loads a data file: {"users": [{"mobileNo": ..., "password": ...}, ...], "services": [{"name",
     * "icon", "url", "group": "convenient" or "third"}, ...], "requests": [{"path": ..., "body":
     * {...}}, ...]}: the accounts and services are made, then each request is applied as if it were
     * sent (bindings, the watch's uploads ...).
     */
    void load(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            if (data.has("users")) {
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    store.addUser(user.get("mobileNo").getAsString(), user.get("password").getAsString());
                }
            }
            if (data.has("services")) {
                for (JsonElement e : data.getAsJsonArray("services")) {
                    store.services.add(e.getAsJsonObject());
                }
            }
            if (data.has("requests")) {
                for (JsonElement e : data.getAsJsonArray("requests")) {
                    JsonObject request = e.getAsJsonObject();
                    String answer = answer(request.get("path").getAsString(), request.getAsJsonObject("body"));
                    System.out.println("data: " + request.get("path").getAsString() + " -> " + answer);
                }
            }
        }
    }

    /** The web pages the services list and the home banner point at, from stubs/server/web/. */
    private static void page(HttpExchange exchange) throws IOException {
        java.nio.file.Path file = Paths.get("stubs/server/web", Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        byte[] page = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page.length > 0 ? 200 : 404, page.length > 0 ? page.length : -1);
        exchange.getResponseBody().write(page);
        exchange.close();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            objects.serve(exchange);
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        byte[] reply = answer(exchange.getRequestURI().getPath(), json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Finds the longest route that the path starts with; the rest of the path are its parameters. */
    synchronized String answer(String path, JsonObject body) {
        String rest = path.replaceAll("^/+|/+$", "");
        String route = null;
        for (String candidate : routes.keySet()) {
            if ((rest.equals(candidate) || rest.startsWith(candidate + "/"))
                    && (route == null || candidate.length() > route.length())) {
                route = candidate;
            }
        }
        JsonObject envelope = new JsonObject();
        if (route == null) {
            envelope.addProperty("code", "1404");
            envelope.addProperty("message", "没有这个接口：" + path);
            return GSON.toJson(envelope);
        }
        List<String> params = new ArrayList<>();
        if (rest.length() > route.length()) {
            params.addAll(Arrays.asList(rest.substring(route.length() + 1).split("/")));
        }
        try {
            Object content = routes.get(route).handle(new Call(body, params));
            envelope.addProperty("code", SUCCESS);
            envelope.addProperty("message", "成功");
            envelope.add("content", GSON.toJsonTree(content == null ? new JsonObject() : content));
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("message", refusal.getMessage());
        }
        return GSON.toJson(envelope);
    }
}
