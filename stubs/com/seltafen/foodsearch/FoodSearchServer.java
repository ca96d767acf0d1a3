// Stand-in for the food-search server (the coach platform's food search service cannot be had here): a small HTTP
// server on this machine answering the app's FoodSearchApi from the documents of the Firestore stand-in. It finds
// foods by name among a coach's foods (companies/<trainer>/foodRecipes) or the food database (foods/<fdcId>),
// a page at a time, gives the servings of a food, and finds a food of the database by its "barcode".
package com.seltafen.foodsearch;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FoodSearchServer {

    private final HttpServer server;

    private FoodSearchServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of this machine. */
    public static FoodSearchServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        FoodSearchServer foodSearch = new FoodSearchServer(server);
        server.createContext("/", foodSearch::handle);
        server.start();
        return foodSearch;
    }

    /** The address the app's FoodSearchApi is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/search")) {
                answer = search(query);
            } else if (path.startsWith("/foods/")) {
                answer = servings(decode(path.substring("/foods/".length())), query);
            } else if (path.startsWith("/barcode/")) {
                answer = barcode(decode(path.substring("/barcode/".length())));
            } else {
                status = 404;
                answer = new JSONObject();
            }
        } catch (Exception e) {
            status = 500;
            answer = new JSONObject();
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<DocumentSnapshot> documents(String collection) throws Exception {
        return Tasks.await(FirebaseFirestore.getInstance().collection(collection).get()).getDocuments();
    }

    private static String foodsOf(Map<String, String> query) {
        return "companies/" + query.getOrDefault("trainer", "") + "/foodRecipes";
    }

    private static JSONObject search(Map<String, String> query) throws Exception {
        boolean coach = "trainer".equals(query.get("scope"));
        String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        List<DocumentSnapshot> found = new ArrayList<>();
        for (DocumentSnapshot doc : documents(coach ? foodsOf(query) : "foods")) {
            String name = doc.getString("name");
            if (name != null && name.toLowerCase(Locale.ROOT).contains(text)) found.add(doc);
        }
        found.sort((a, b) -> a.getString("name").compareToIgnoreCase(b.getString("name")));
        JSONArray foods = new JSONArray();
        int from = Math.min(page * size, found.size());
        int to = Math.min(from + size, found.size());
        for (DocumentSnapshot doc : found.subList(from, to)) foods.put(food(doc, coach));
        JSONObject answer = new JSONObject().put("foods", foods);
        answer.put("next_page", to < found.size() ? (Object) (page + 1) : JSONObject.NULL);
        return answer;
    }

    private static JSONObject servings(String id, Map<String, String> query) throws Exception {
        boolean coach = "true".equals(query.get("admin"));
        String fdcId = query.getOrDefault("fdcId", "");
        String path = coach ? foodsOf(query) + "/" + id : "foods/" + (fdcId.isEmpty() ? id : fdcId);
        DocumentSnapshot doc = Tasks.await(FirebaseFirestore.getInstance().document(path).get());
        JSONArray servings = doc.exists() ? food(doc, coach).getJSONArray("servings") : new JSONArray();
        return new JSONObject().put("servings", servings);
    }

    private static JSONObject barcode(String code) throws Exception {
        for (DocumentSnapshot doc : documents("foods")) {
            if (code.equals(doc.getString("barcode"))) return new JSONObject().put("food", food(doc, false));
        }
        return new JSONObject();
    }

    /** A food as the app reads it: a coach's food (its fdcId field) or one of the database (its id). */
    private static JSONObject food(DocumentSnapshot doc, boolean coach) throws JSONException {
        JSONObject macros = macros(doc.get("macros"));
        JSONArray servings = new JSONArray();
        Object list = doc.get("servings");
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                if (!(item instanceof Map)) continue;
                Map<?, ?> serving = (Map<?, ?>) item;
                servings.put(new JSONObject()
                        .put("id", String.valueOf(serving.get("id")))
                        .put("label", String.valueOf(serving.get("label")))
                        .put("serving_size", number(serving.get("serving_size")))
                        .put("macros", macros(serving.get("macros"))));
            }
        }
        if (servings.length() == 0) {
            servings.put(new JSONObject()
                    .put("id", "default")
                    .put("label", String.valueOf(doc.get("serving")))
                    .put("serving_size", number(doc.get("serving_size")))
                    .put("macros", macros));
        }
        String fdcId = coach ? doc.getString("fdcId") : doc.getId();
        return new JSONObject()
                .put("id", doc.getId())
                .put("fdcId", fdcId == null ? "" : fdcId)
                .put("name", doc.getString("name"))
                .put("serving_unit", String.valueOf(doc.get("serving_unit")))
                .put("serving_size", number(doc.get("serving_size")))
                .put("serving", String.valueOf(doc.get("serving")))
                .put("macros", macros)
                .put("pic_url", doc.getString("thumbnail") == null ? "" : doc.getString("thumbnail"))
                .put("is_admin", coach)
                .put("servings", servings);
    }

    private static JSONObject macros(Object value) throws JSONException {
        JSONObject macros = new JSONObject();
        if (value instanceof Map) {
            for (String key : new String[]{"calories", "protein", "fat", "carbs"}) {
                macros.put(key, number(((Map<?, ?>) value).get(key)));
            }
        }
        return macros;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
