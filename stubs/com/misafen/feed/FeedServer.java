/*
 * Stand-in for the app's JSON feed server (which cannot be had): a small HTTP server on 127.0.0.1
 * over a catalog JSON file (stubs/feed/catalog.json). Each request GET /<key>?q=<rest> is answered
 * from the catalog and the request, in the shapes that the app's parsing code reads. The part of
 * q after "&fragsix=" (the package name) is split off. Unknown key: 404.
 *
 * Catalog format: {"categories":[{"id","name","image"}], "rows":[{"title","channels":[ids]}] (8),
 * "banners":[{"title","image","link"}], "message":{"text","url"},
 * "channels":[{"id","title","category","thumbnail","url","type","source","description","subtitle",
 * "trailer","rating","counter","added" (yyyy-mm-dd, newest first in the latest feed),
 * "related":[ids],"subtitles":[{"name","url"}]}]}. Image paths are relative to the catalog's folder.
 */
package com.misafen.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FeedServer {
    static final String HOME = "_34ssaa48a5f4f5713634_";
    static final String CATEGORIES = "_355jlsjak4a3d65bd35_";
    static final String LATEST = "_365asawaaec509356_";
    static final String CHANNEL = "653asd00asd353";
    static final String SEARCH = "_45309737391jas7be343";
    static final String IMAGE = "34asd00_00asd34";
    static final String CATEGORY = "_8category_";
    /** activitythirdteen's keys for rows "0" to "7", in order. */
    static final String[] ROW_KEYS = {
        "43aaec5093ed0c634", "565aaec5093ed0c665", "565aaec5093ed0c675", "aae234c5093ed0c6343",
        "23aaec5093332ed0c623", "a65aec65093ed0c6457", "343aaec5093ed7670c665", "aa786c5093e780c678"
    };

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject catalog;
    private final File root;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private FeedServer(HttpServer server, ExecutorService executor, JSONObject catalog, File root) {
        this.server = server;
        this.executor = executor;
        this.catalog = catalog;
        this.root = root;
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port) over the catalog file. */
    public static FeedServer start(int port, File catalogFile) throws IOException {
        JSONObject catalog;
        try {
            catalog = new JSONObject(new String(Files.readAllBytes(catalogFile.toPath()),
                    StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad catalog " + catalogFile + ": " + e.getMessage(), e);
        }
        File root = catalogFile.getAbsoluteFile().getParentFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "feed-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        final FeedServer feed = new FeedServer(server, executor, catalog, root);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                feed.handle(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();
        return feed;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The request paths with their raw queries, in arrival order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File catalog = new File(args.length > 1 ? args[1] : "stubs/feed/catalog.json");
        FeedServer feed = start(port, catalog);
        System.out.println("Feed server on http://127.0.0.1:" + feed.port() + "/ over " + catalog);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? path : path + "?" + rawQuery);
            String key = path.replaceFirst("^/+", "");
            int slash = key.indexOf('/');
            if (slash >= 0) {
                key = key.substring(0, slash);
            }
            String q = param(rawQuery);
            if (IMAGE.equals(key)) {
                sendFile(exchange, q);
                return;
            }
            JSONObject answer = answer(key, q);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("No feed " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** q from the raw query, up to "&fragsix=" (the package name follows it), percent-decoded. */
    static String param(String rawQuery) {
        if (rawQuery == null) {
            return "";
        }
        String q = rawQuery.startsWith("q=") ? rawQuery.substring(2) : rawQuery;
        int cut = q.indexOf("&fragsix=");
        if (cut >= 0) {
            q = q.substring(0, cut);
        }
        try {
            return URLDecoder.decode(q.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return q;
        }
    }

    private JSONObject answer(String key, String q) throws JSONException {
        if (HOME.equals(key)) {
            return new JSONObject().put("MVP", home());
        } else if (CATEGORIES.equals(key)) {
            return mvp(categories(true));
        } else if (LATEST.equals(key)) {
            return mvp(latest());
        } else if (CHANNEL.equals(key)) {
            JSONArray list = new JSONArray();
            JSONObject channel = channel(q.trim());
            if (channel != null) {
                list.put(fullChannel(channel));
            }
            return mvp(list);
        } else if (SEARCH.equals(key)) {
            return mvp(search(q));
        } else if (CATEGORY.equals(key)) {
            return mvp(inCategory(q.trim()));
        }
        for (int i = 0; i < ROW_KEYS.length; i++) {
            if (ROW_KEYS[i].equals(key)) {
                return mvp(row(i));
            }
        }
        return null;
    }

    private static JSONObject mvp(JSONArray list) throws JSONException {
        return new JSONObject().put("MVP", list);
    }

    private JSONObject home() throws JSONException {
        JSONObject home = new JSONObject();
        home.put("cate", categories(false));
        JSONArray rows = catalog.getJSONArray("rows");
        JSONArray titles = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            titles.put(new JSONObject().put("nama_text", rows.getJSONObject(i).getString("title")));
        }
        home.put("TXTUP", titles);
        JSONArray slides = new JSONArray();
        JSONArray banners = catalog.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            slides.put(new JSONObject()
                    .put("home_title", banner.getString("title"))
                    .put("home_banner", banner.getString("image"))
                    .put("home_url", banner.getString("link")));
        }
        home.put("SLIDEME", slides);
        // Row n (1 to 8) is under HOME followed by n + 1 E's.
        String rowKey = "HOMEE";
        for (int i = 0; i < rows.length(); i++) {
            home.put(rowKey, row(i));
            rowKey += "E";
        }
        JSONObject message = catalog.getJSONObject("message");
        home.put("msg", new JSONArray().put(new JSONObject()
                .put("msg", message.getString("text"))
                .put("url", message.getString("url"))));
        return home;
    }

    private JSONArray categories(boolean withImage) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray categories = catalog.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONObject item = new JSONObject()
                    .put("cid", category.getInt("id"))
                    .put("category_name", category.getString("name"));
            if (withImage) {
                item.put("category_image", category.getString("image"));
            }
            out.put(item);
        }
        return out;
    }

    private JSONArray row(int index) throws JSONException {
        JSONArray rows = catalog.getJSONArray("rows");
        JSONArray out = new JSONArray();
        if (index >= rows.length()) {
            return out;
        }
        JSONArray ids = rows.getJSONObject(index).getJSONArray("channels");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject channel = channel(String.valueOf(ids.getInt(i)));
            if (channel != null) {
                out.put(shortChannel(channel));
            }
        }
        return out;
    }

    private List<JSONObject> channels() throws JSONException {
        JSONArray channels = catalog.getJSONArray("channels");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < channels.length(); i++) {
            out.add(channels.getJSONObject(i));
        }
        return out;
    }

    private JSONObject channel(String id) throws JSONException {
        for (JSONObject channel : channels()) {
            if (String.valueOf(channel.getInt("id")).equals(id)) {
                return channel;
            }
        }
        return null;
    }

    private JSONArray latest() throws JSONException {
        List<JSONObject> list = channels();
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byDate = b.optString("added").compareTo(a.optString("added"));
                return byDate != 0 ? byDate : b.optInt("id") - a.optInt("id");
            }
        });
        JSONArray out = new JSONArray();
        for (JSONObject channel : list) {
            out.put(shortChannel(channel));
        }
        return out;
    }

    /** Channels whose title holds every word of the query (words split by '*' or spaces). */
    private JSONArray search(String q) throws JSONException {
        List<String> words = new ArrayList<String>();
        for (String word : q.toLowerCase(Locale.ROOT).split("[*\\s]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject channel : channels()) {
            String title = channel.getString("title").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= title.contains(word);
            }
            if (all) {
                out.put(shortChannel(channel));
            }
        }
        return out;
    }

    private JSONArray inCategory(String categoryId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject channel : channels()) {
            if (String.valueOf(channel.getInt("category")).equals(categoryId)) {
                out.put(shortChannel(channel));
            }
        }
        return out;
    }

    private static JSONObject shortChannel(JSONObject channel) throws JSONException {
        return new JSONObject()
                .put("id", channel.getInt("id"))
                .put("channel_title", channel.getString("title"))
                .put("channel_rating", channel.getString("rating"))
                .put("Counter", channel.getString("counter"))
                .put("channel_thumbnail", channel.getString("thumbnail"));
    }

    private JSONObject fullChannel(JSONObject channel) throws JSONException {
        JSONArray related = new JSONArray();
        JSONArray relatedIds = channel.getJSONArray("related");
        for (int i = 0; i < relatedIds.length(); i++) {
            JSONObject other = channel(String.valueOf(relatedIds.getInt(i)));
            if (other != null) {
                related.put(new JSONObject()
                        .put("rel_id", other.getInt("id"))
                        .put("rel_channel_title", other.getString("title"))
                        .put("rel_channel_rating", other.getString("rating"))
                        .put("rel_Counter", other.getString("counter"))
                        .put("rel_channel_thumbnail", other.getString("thumbnail")));
            }
        }
        JSONArray subtitles = new JSONArray();
        JSONArray subs = channel.getJSONArray("subtitles");
        for (int i = 0; i < subs.length(); i++) {
            JSONObject sub = subs.getJSONObject(i);
            subtitles.put(new JSONObject()
                    .put("sub_cc", sub.getString("name"))
                    .put("sub_url", sub.getString("url")));
        }
        return new JSONObject()
                .put("id", channel.getInt("id"))
                .put("channel_title", channel.getString("title"))
                .put("channel_thumbnail", channel.getString("thumbnail"))
                .put("channel_url", channel.getString("url"))
                .put("channel_desc", channel.getString("description"))
                .put("channel_subtitle", channel.getString("subtitle"))
                .put("channel_rating", channel.getString("rating"))
                .put("channel_trailer", channel.getString("trailer"))
                .put("Counter", channel.getString("counter"))
                .put("channel_type", channel.getString("type"))
                .put("SrcLink", channel.getString("source"))
                .put("related", related)
                .put("subtitles", subtitles);
    }

    /** Serves a PNG file under the catalog's folder; 404 when missing. */
    private void sendFile(HttpExchange exchange, String relative) throws IOException {
        File file = new File(root, relative);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", ("No file " + relative).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
