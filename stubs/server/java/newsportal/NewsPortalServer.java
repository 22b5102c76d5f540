// Stand-in for the news portal's server, the API behind the app's network/ApiClient, which can't
// be had here. It serves newsv2.php, news-latest.php, gcm-register.php and message.php on a free
// loopback port, and computes each answer from the news in newsportal.json and what it is sent.
package newsportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves a small news API over HTTP on the loopback interface. The constructor loads categories
 * and news from the newsportal.json resource and sorts the news by id, then binds a port and sends
 * every path to handle. handle merges query and POST form fields, picks newsPage, latest, register
 * or message by path, and writes the answer as JSON. The news list is shared by the HTTP threads
 * and publish, which synchronize on the server, while the tokens and messages that clients send
 * land in concurrent collections that callers can read.
 */
public class NewsPortalServer {
    /**
     * Caps the news rows in one answer, in both newsPage and latest.
     */
    static final int PAGE = 10;

    final HttpServer http;
    /** Every news item, in id order. */
    final List<JsonObject> news = new ArrayList<>();
    /**
     * Keyed by category id; each entry holds a label and a carousel list of news ids.
     */
    final Map<Integer, JsonObject> categories = new HashMap<>();
    /** gcm-register.php's device ids and their tokens. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** message.php's messages, each with its form fields. */
    public final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();

    public NewsPortalServer() throws IOException {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                NewsPortalServer.class.getResourceAsStream("/newsportal.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.put(category.getAsJsonObject().get("id").getAsInt(), category.getAsJsonObject());
        }
        for (JsonElement item : data.getAsJsonArray("news")) {
            news.add(item.getAsJsonObject());
        }
        // Ascending id order is what publish relies on for its next id and what newsPage walks
        // backwards to get the newest first.
        news.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address that the app's api setting takes. */
    public String url() {
        // The port is read back from the bound address, so it is known only after the constructor
        // has run.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for exchanges in progress.
        http.stop(0);
    }

    /** Adds a news item to a category, newer than all others, as the portal's editors would. */
    public synchronized int publish(int category, String title, String text) {
        JsonObject item = new JsonObject();
        // The last item has the highest id because the list is sorted, so with ids 1 to 12 the new
        // item gets 13 and the order holds after the append.
        int id = news.isEmpty() ? 1 : news.get(news.size() - 1).get("id").getAsInt() + 1;
        item.addProperty("id", id);
        // Stamped in the JVM's default time zone.
        item.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        item.addProperty("title", title);
        item.addProperty("text", text);
        item.addProperty("category_id", category);
        news.add(item);
        return id;
    }

    void handle(HttpExchange exchange) throws IOException {
        // POST body fields are added after the query, so a body field replaces a query field of
        // the same name.
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonElement answer;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/newsv2.php":
                    // A missing type gives parseInt(null), which throws NumberFormatException and
                    // so answers 400.
                    answer = newsPage(Integer.parseInt(params.get("type")), params.get("offset"));
                    break;
                case "/news-latest.php":
                    answer = latest(Integer.parseInt(params.get("offset")));
                    break;
                case "/gcm-register.php":
                    answer = register(params.get("device_id"), params.get("gcm_id"));
                    break;
                case "/message.php":
                    answer = message(params);
                    break;
                default:
                    send(exchange, 404, "Not Found");
                    return;
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "Bad Request");
            return;
        }
        send(exchange, 200, new Gson().toJson(answer));
    }

    /** The first page: the category's label and carousel, then its newest news. With an offset: the news below it. */
    synchronized JsonArray newsPage(int type, String offset) {
        JsonArray rows = new JsonArray();
        // No upper bound on the first page.
        int below = Integer.MAX_VALUE;
        if (offset == null) {
            JsonObject category = categories.get(type);
            if (category != null) {
                JsonObject label = new JsonObject();
                label.addProperty("type", "label");
                label.addProperty("title", category.get("label").getAsString());
                rows.add(label);
                JsonObject carousel = new JsonObject();
                carousel.addProperty("type", "carousel");
                JsonArray items = new JsonArray();
                // The carousel keeps the category's listed order; an id with no matching news adds
                // nothing.
                for (JsonElement id : category.getAsJsonArray("carousel")) {
                    for (JsonObject item : news) {
                        if (item.get("id").getAsInt() == id.getAsInt()) items.add(item);
                    }
                }
                carousel.add("items", items);
                rows.add(carousel);
            }
        } else {
            // The offset is an exclusive upper id bound: offset 25 gives up to 10 of the
            // category's news with ids below 25, newest first, and no label or carousel.
            below = Integer.parseInt(offset);
        }
        int count = 0;
        // Walking from the end yields the newest first and stops after PAGE matches.
        for (int i = news.size() - 1; i >= 0 && count < PAGE; i--) {
            JsonObject item = news.get(i);
            if (item.get("category_id").getAsInt() == type && item.get("id").getAsInt() < below) {
                rows.add(newsRow(item));
                count++;
            }
        }
        return rows;
    }

    /** At most a page of the news above the offset, oldest first. */
    synchronized JsonArray latest(int offset) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : news) {
            // The list is ascending, so this takes the first PAGE ids above the offset: with ids 1
            // to 55 and offset 40 it returns 41 to 50; later items are passed over, not added.
            if (item.get("id").getAsInt() > offset && rows.size() < PAGE) rows.add(newsRow(item));
        }
        return rows;
    }

    JsonObject register(String deviceId, String gcmId) {
        // A blank id counts as missing; registering a device again replaces its earlier token.
        if (empty(deviceId) || empty(gcmId)) return result("error", "device_id and gcm_id are required");
        tokens.put(deviceId, gcmId);
        return result("success", "Registered");
    }

    JsonObject message(Map<String, String> params) {
        Map<String, String> fields = new HashMap<>();
        for (String name : new String[]{"frm_Name", "frm_Contact", "frm_Message"}) {
            // substring(4) drops "frm_", so the error reads "Name is required"; fields are checked
            // in the order Name, Contact, Message and the first blank one stops the request with
            // nothing stored.
            if (empty(params.get(name))) return result("error", name.substring(4) + " is required");
            fields.put(name, params.get(name));
        }
        messages.add(fields);
        return result("success", "Thank you " + fields.get("frm_Name") + ", your message has been sent");
    }

    static JsonObject newsRow(JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "news");
        row.add("news", item);
        return row;
    }

    static JsonObject result(String status, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("message", message);
        return result;
    }

    static boolean empty(String value) {
        // Whitespace-only text counts as empty.
        return value == null || value.trim().isEmpty();
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            // The limit of 2 keeps any further '=' in the value; a pair without '=' maps its name
            // to "", and a repeated name keeps its last value.
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Only a 200 carries JSON; 400 and 404 answers are plain text.
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        // The body length is known in advance, so it is sent as a fixed Content-Length.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
