/*
 * Answers, on one loopback port, the requests the app would send to its outside servers: handle
 * routes each by path and method, POST /api bodies are parsed as JSON and dispatched on their
 * functionality field under the object's lock, and the RSS, story and forecast routes read the
 * query string. The data of content.json, rss.json and rates.json is read once in the constructor.
 * Users and comments seeded from it, and all favourites, live only in memory and are gone after
 * stop. start must be called before any request is served; stop ends the listener and shuts down
 * its thread pool.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the servers the app talks to and cannot reach here: the app's backend (POST /api,
 * GET /pictures/..., GET /videos/...), the news RSS feed (GET /news/rss/topics/...), the currency
 * rates feed (GET /rates) and the Dark Sky forecast service (GET /forecast/lat,lng).
 * News, feed stories and rates come from the data files in the folder named by the system property
 * stubs.data (default stubs/server/data, relative to the project root). Users, favourites and
 * comments are kept in memory while the server runs. Forecasts are computed from the place and the
 * time.
 */
public class StandInServer {

    private static final String SUCCESS = "202";
    private static final String ERROR = "404";

    private final HttpServer server;
    private final ExecutorService executor;

    private final JsonObject content;
    private final JsonObject rss;
    private final JsonObject rates;

    // In-memory state of the backend, guarded by this server's lock.
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> favourites = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private int nextUserId = 1;
    private int nextFavouriteId = 1;
    private int nextCommentId = 1;

    private StandInServer(int port, Path dataDir) throws IOException {
        content = readJson(dataDir.resolve("content.json"));
        rss = readJson(dataDir.resolve("rss.json"));
        rates = readJson(dataDir.resolve("rates.json"));
        // The data file may hold a few users and comments the backend starts with.
        if (content.has("users")) {
            for (JsonElement user : content.getAsJsonArray("users")) {
                JsonObject copy = user.getAsJsonObject().deepCopy();
                users.put(copy.get("id").getAsString(), copy);
                nextUserId = Math.max(nextUserId, copy.get("id").getAsInt() + 1);
            }
        }
        if (content.has("comments")) {
            for (JsonElement comment : content.getAsJsonArray("comments")) {
                JsonObject copy = comment.getAsJsonObject().deepCopy();
                comments.add(copy);
                nextCommentId = Math.max(nextCommentId, copy.get("id").getAsInt() + 1);
            }
        }

        // Binds only the loopback address, so only clients on this machine reach it, unlike the
        // public services it stands in for.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on the port (0 picks a free one) with the data folder from the system
     * property stubs.data.
     */
    public static StandInServer start(int port) throws IOException {
        StandInServer standInServer = new StandInServer(port, Paths.get(System.getProperty("stubs.data", "stubs/server/data")));
        standInServer.server.start();
        return standInServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stand-in server listening on http://localhost:" + port + "/");
    }

    private static JsonObject readJson(Path path) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/api") && method.equals("POST")) {
                String body = readBody(exchange.getRequestBody());
                send(exchange, 200, "application/json; charset=utf-8", api(body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pictures/") && method.equals("GET")) {
                send(exchange, 200, "image/png", picture(path.substring("/pictures/".length())));
            } else if (path.startsWith("/videos/") && method.equals("GET")) {
                // Every video path gets the same 24 bytes whatever its name; no media data follows
                // the type box, so there is nothing to play.
                send(exchange, 200, "video/mp4", video());
            } else if (path.startsWith("/news/rss/topics/") && method.equals("GET")) {
                String topic = path.substring("/news/rss/topics/".length());
                send(exchange, 200, "application/rss+xml; charset=utf-8",
                        rssFeed(topic, query(exchange), baseUrl(exchange)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/news/articles/") && method.equals("GET")) {
                String page = storyPage(path.substring("/news/articles/".length()), query(exchange));
                if (page == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/rates") && method.equals("GET")) {
                send(exchange, 200, "application/json; charset=utf-8", ratesFeed().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/forecast/") && method.equals("GET")) {
                JsonObject forecast = forecast(path.substring("/forecast/".length()), query(exchange));
                send(exchange, forecast.has("error") ? 400 : 200, "application/json; charset=utf-8",
                        forecast.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }

    private static String readBody(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            try {
                if (equals > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            } catch (IOException ignored) {
                // UTF-8 is always there
            }
        }
        return map;
    }

    /**
     * The address the client used to reach this server, so links in the feed point back here.
     */
    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    // ---------------------------------------------------------------- backend

    private synchronized JsonObject api(String body) {
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(ERROR, "The request is not valid JSON");
        }
        switch (text(request, "functionality")) {
            case "home":
                return home();
            case "category_news":
                return categoryNews(text(request, "category_id"));
            case "anchor_articles":
                return anchorArticles(text(request, "anchor_id"));
            case "comment":
                return commentList(text(request, "article_id"));
            case "add_comment":
                return addComment(text(request, "article_id"), text(request, "user_id"), text(request, "comment"));
            case "favourites":
                return favouriteList(text(request, "user_id"));
            case "add_favourites":
                return addFavourite(text(request, "article_id"), text(request, "user_id"));
            case "delete_favourites":
                return deleteFavourite(text(request, "favourite_id"));
            case "register":
                return register(request);
            case "login":
                return login(text(request, "email"), text(request, "password"));
            case "update_profile":
                return updateProfile(request);
            case "forgot":
                return forgot(text(request, "email"));
            default:
                return answer(ERROR, "Unknown functionality");
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * A copy of a news item with its current comment count and, when given, its category type.
     */
    private JsonObject withComments(JsonObject item, String categoryType) {
        JsonObject copy = item.deepCopy();
        copy.remove("articles");
        copy.remove("news");
        if (categoryType != null) {
            copy.addProperty("category_type", categoryType);
        }
        if (copy.has("date") && copy.has("tagline")) {
            int count = 0;
            String id = text(item, "id");
            for (JsonObject comment : comments) {
                if (text(comment, "article_id").equals(id)) {
                    count++;
                }
            }
            copy.addProperty("comments", count);
        }
        return copy;
    }

    private JsonArray copies(JsonArray items, String categoryType) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(withComments(item.getAsJsonObject(), categoryType));
        }
        return array;
    }

    private JsonObject home() {
        JsonObject answer = answer(SUCCESS, "Home loaded");
        answer.add("feature", copies(content.getAsJsonArray("featured"), "Featured"));
        answer.add("categories", copies(content.getAsJsonArray("categories"), null));
        answer.add("headlines", copies(content.getAsJsonArray("headlines"), "Headlines"));
        answer.add("ancher", copies(content.getAsJsonArray("anchors"), null));
        answer.add("interviews", copies(content.getAsJsonArray("interviews"), "Interviews"));
        answer.add("updated", content.getAsJsonObject("updated").deepCopy());
        return answer;
    }

    private JsonObject categoryNews(String categoryId) {
        for (JsonElement element : content.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (text(category, "id").equals(categoryId) && category.getAsJsonArray("news").size() > 0) {
                JsonObject answer = answer(SUCCESS, "News of " + text(category, "title"));
                answer.add("news", copies(category.getAsJsonArray("news"), text(category, "title")));
                return answer;
            }
        }
        return answer(ERROR, "No news in this category yet");
    }

    private JsonObject anchorArticles(String anchorId) {
        for (JsonElement element : content.getAsJsonArray("anchors")) {
            JsonObject anchor = element.getAsJsonObject();
            if (text(anchor, "id").equals(anchorId) && anchor.getAsJsonArray("articles").size() > 0) {
                JsonObject answer = answer(SUCCESS, "Articles of " + text(anchor, "name"));
                answer.add("articles", anchor.getAsJsonArray("articles").deepCopy());
                return answer;
            }
        }
        return answer(ERROR, "No articles from this anchor yet");
    }

    private JsonArray commentsOf(String articleId) {
        JsonArray array = new JsonArray();
        for (JsonObject comment : comments) {
            if (text(comment, "article_id").equals(articleId)) {
                array.add(comment.deepCopy());
            }
        }
        return array;
    }

    private JsonObject commentList(String articleId) {
        JsonArray list = commentsOf(articleId);
        if (list.size() == 0) {
            return answer(ERROR, "No comments yet");
        }
        JsonObject answer = answer(SUCCESS, list.size() + " comments");
        answer.add("comment", list);
        return answer;
    }

    private JsonObject addComment(String articleId, String userId, String text) {
        JsonObject user = users.get(userId);
        if (user == null) {
            return answer(ERROR, "Please log in to comment");
        }
        if (text.isEmpty()) {
            return answer(ERROR, "The comment is empty");
        }
        if (findArticle(articleId) == null) {
            return answer(ERROR, "Article not found");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextCommentId++));
        comment.addProperty("article_id", articleId);
        comment.addProperty("user_id", userId);
        comment.addProperty("user_name", (text(user, "first_name") + " " + text(user, "last_name")).trim());
        comment.addProperty("comment", text);
        comment.addProperty("date", backendDate(new Date()));
        comments.add(comment);
        JsonObject answer = answer(SUCCESS, "Comment added");
        answer.add("comment", commentsOf(articleId));
        return answer;
    }

    private static String backendDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * The article with this id among featured, headlines, category news and interviews, as a copy
     * whose category_type is the one a favourite carries.
     */
    private JsonObject findArticle(String articleId) {
        for (JsonElement item : content.getAsJsonArray("featured")) {
            if (text(item.getAsJsonObject(), "id").equals(articleId)) {
                return withComments(item.getAsJsonObject(), "Featured");
            }
        }
        for (JsonElement item : content.getAsJsonArray("headlines")) {
            if (text(item.getAsJsonObject(), "id").equals(articleId)) {
                return withComments(item.getAsJsonObject(), "Headlines");
            }
        }
        for (JsonElement item : content.getAsJsonArray("interviews")) {
            if (text(item.getAsJsonObject(), "id").equals(articleId)) {
                return withComments(item.getAsJsonObject(), "Interviews");
            }
        }
        for (JsonElement category : content.getAsJsonArray("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("news")) {
                if (text(item.getAsJsonObject(), "id").equals(articleId)) {
                    return withComments(item.getAsJsonObject(), text(category.getAsJsonObject(), "title"));
                }
            }
        }
        return null;
    }

    private JsonObject favouriteList(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject favourite : favourites) {
            if (text(favourite, "user_id").equals(userId)) {
                // The comment count is read afresh, the rest is as it was added.
                JsonObject article = findArticle(text(favourite, "article_id"));
                JsonObject copy = favourite.deepCopy();
                copy.addProperty("comments", article == null ? 0 : article.get("comments").getAsInt());
                list.add(copy);
            }
        }
        if (list.size() == 0) {
            return answer(ERROR, "No favourites yet");
        }
        JsonObject answer = answer(SUCCESS, list.size() + " favourites");
        answer.add("favourites", list);
        return answer;
    }

    private JsonObject addFavourite(String articleId, String userId) {
        if (!users.containsKey(userId)) {
            return answer(ERROR, "Please log in to add favourites");
        }
        JsonObject article = findArticle(articleId);
        if (article == null) {
            return answer(ERROR, "Article not found");
        }
        for (JsonObject favourite : favourites) {
            if (text(favourite, "user_id").equals(userId) && text(favourite, "article_id").equals(articleId)) {
                return answer(ERROR, "Already in your favourites");
            }
        }
        JsonObject favourite = new JsonObject();
        favourite.addProperty("id", String.valueOf(nextFavouriteId++));
        favourite.addProperty("article_id", articleId);
        favourite.addProperty("user_id", userId);
        for (String key : new String[]{"category_type", "title", "tagline", "description", "image", "date", "comments", "tags", "video"}) {
            if (article.has(key)) {
                favourite.add(key, article.get(key));
            }
        }
        favourites.add(favourite);
        JsonObject answer = answer(SUCCESS, "Added to favourites");
        JsonArray list = new JsonArray();
        list.add(favourite.deepCopy());
        answer.add("favourites", list);
        return answer;
    }

    private JsonObject deleteFavourite(String favouriteId) {
        for (int i = 0; i < favourites.size(); i++) {
            if (text(favourites.get(i), "id").equals(favouriteId)) {
                favourites.remove(i);
                JsonObject answer = answer(SUCCESS, "Removed from favourites");
                answer.add("favourites", new JsonArray());
                return answer;
            }
        }
        return answer(ERROR, "Favourite not found");
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (text(user, "email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject userAnswer(String message, JsonObject user) {
        JsonObject answer = answer(SUCCESS, message);
        answer.add("user", user.deepCopy());
        return answer;
    }

    private JsonObject register(JsonObject request) {
        String email = text(request, "email");
        if (email.isEmpty() || text(request, "password").isEmpty()) {
            return answer(ERROR, "Email and password are required");
        }
        if (userByEmail(email) != null) {
            return answer(ERROR, "An account with " + email + " already exists");
        }
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextUserId++);
        user.addProperty("id", id);
        for (String key : new String[]{"first_name", "last_name", "email", "password", "phone"}) {
            user.addProperty(key, text(request, key));
        }
        user.addProperty("picture", "profile_" + id + ".png");
        user.addProperty("status", "1");
        users.put(id, user);
        return userAnswer("Registered successfully", user);
    }

    private JsonObject login(String email, String password) {
        JsonObject user = userByEmail(email);
        if (user == null || !text(user, "password").equals(password)) {
            return answer(ERROR, "Wrong email or password");
        }
        return userAnswer("Welcome back, " + text(user, "first_name"), user);
    }

    private JsonObject updateProfile(JsonObject request) {
        JsonObject user = users.get(text(request, "user_id"));
        if (user == null) {
            return answer(ERROR, "User not found");
        }
        String email = text(request, "email");
        JsonObject owner = userByEmail(email);
        if (owner != null && owner != user) {
            return answer(ERROR, "An account with " + email + " already exists");
        }
        // Fields left empty keep their stored value.
        for (String key : new String[]{"first_name", "last_name", "email", "password", "phone"}) {
            if (!text(request, key).isEmpty()) {
                user.addProperty(key, text(request, key));
            }
        }
        return userAnswer("Profile updated", user);
    }

    private JsonObject forgot(String email) {
        if (email.isEmpty() || userByEmail(email) == null) {
            return answer(ERROR, "No account found for " + email);
        }
        // No mail is sent; the answer only reports one.
        return answer(SUCCESS, "A reset link was sent to " + email);
    }

    // ---------------------------------------------------------------- pictures and videos

    /**
     * A plain PNG whose colour comes from the name, so different pictures look different.
     */
    private static byte[] picture(String name) throws IOException {
        // Pictures are never stored: any name gets a generated 480 by 270 image of one colour
        // picked from the name's hash, with a darker strip below row 220, so an unknown name still
        // gets a picture and never a 404.
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f, 0.80f);
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        int rgb = color.getRGB();
        int darker = color.darker().getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // a darker band along the bottom, like a caption strip
                image.setRGB(x, y, y > 220 ? darker : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A tiny MP4 body: only the file type box, enough for a client to see an MP4 file.
     */
    private static byte[] video() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }

    // ---------------------------------------------------------------- news RSS feed

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String rfc822(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private String rssFeed(String topic, Map<String, String> query, String base) {
        String country = query.getOrDefault("gl", "US").toUpperCase(Locale.US);
        String language = query.getOrDefault("hl", "en");
        String title = query.getOrDefault("title", topic);
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        xml.append("<title>").append(xml(title + " - Top stories for " + country)).append("</title>\n");
        xml.append("<link>").append(xml(base + "news/rss/topics/" + topic + "?gl=" + country)).append("</link>\n");
        xml.append("<language>").append(xml(language)).append("</language>\n");
        xml.append("<description>").append(xml(title + " news for " + country)).append("</description>\n");
        long now = System.currentTimeMillis();
        JsonArray stories = rss.has(topic) ? rss.getAsJsonArray(topic) : new JsonArray();
        for (int i = 0; i < stories.size(); i++) {
            JsonObject story = stories.get(i).getAsJsonObject();
            String link = base + "news/articles/" + topic + "/" + i + "?gl=" + country;
            StringBuilder description = new StringBuilder("<ol>");
            JsonArray sources = story.getAsJsonArray("sources");
            for (int j = 0; j < sources.size(); j++) {
                JsonObject source = sources.get(j).getAsJsonObject();
                description.append("<li><a href=\"").append(xml(base + "news/articles/" + topic + "/" + i + "/" + j + "?gl=" + country))
                        .append("\" target=\"_blank\">").append(xml(text(source, "title"))).append("</a>&nbsp;&nbsp;<font color=\"#6f6f6f\">")
                        .append(xml(text(source, "name"))).append("</font></li>");
            }
            description.append("</ol>");
            // The publish time is now minus hours_ago, so a story looks the same age whenever it
            // is fetched, where a real feed's item keeps its publish time; for example 2.5 hours
            // gives now minus 9,000,000 ms.
            long published = now - (long) (story.get("hours_ago").getAsDouble() * 3600_000L);
            xml.append("<item>\n");
            xml.append("<title>").append(xml(text(story, "title"))).append("</title>\n");
            xml.append("<link>").append(xml(link)).append("</link>\n");
            xml.append("<guid isPermaLink=\"false\">").append(topic).append('-').append(i).append('-').append(country).append("</guid>\n");
            xml.append("<pubDate>").append(rfc822(published)).append("</pubDate>\n");
            xml.append("<description>").append(xml(description.toString())).append("</description>\n");
            xml.append("<enclosure url=\"").append(xml(base + "pictures/" + text(story, "image"))).append("\" length=\"0\" type=\"image/png\"/>\n");
            xml.append("</item>\n");
        }
        xml.append("</channel>\n</rss>\n");
        return xml.toString();
    }

    /**
     * The page a story link or a source link of the feed opens: TOPIC/story or TOPIC/story/source.
     */
    private String storyPage(String path, Map<String, String> query) {
        String[] parts = path.split("/");
        try {
            JsonObject story = rss.getAsJsonArray(parts[0]).get(Integer.parseInt(parts[1])).getAsJsonObject();
            JsonObject source = story.getAsJsonArray("sources").get(parts.length > 2 ? Integer.parseInt(parts[2]) : 0).getAsJsonObject();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + xml(text(source, "title")) + "</title></head><body>"
                    + "<h1>" + xml(text(source, "title")) + "</h1>"
                    + "<p><b>" + xml(text(source, "name")) + "</b> &middot; " + xml(query.getOrDefault("gl", "US").toUpperCase(Locale.US)) + "</p>"
                    + "<p>" + xml(text(story, "summary")) + "</p></body></html>";
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- currency rates feed

    private JsonObject ratesFeed() {
        JsonArray entries = new JsonArray();
        // Rates are the fixed numbers of rates.json read at start, so they never move while the
        // server runs, unlike a live rates feed.
        for (Map.Entry<String, JsonElement> rate : rates.getAsJsonObject("rates").entrySet()) {
            JsonObject title = new JsonObject();
            title.addProperty("$t", rate.getKey());
            JsonObject contentText = new JsonObject();
            contentText.addProperty("$t", "rate: " + rate.getValue().getAsString());
            JsonObject entry = new JsonObject();
            entry.add("title", title);
            entry.add("content", contentText);
            entries.add(entry);
        }
        JsonObject feed = new JsonObject();
        feed.add("entry", entries);
        JsonObject answer = new JsonObject();
        answer.add("feed", feed);
        return answer;
    }

    // ---------------------------------------------------------------- forecast service

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /**
     * The weather at a place and time, from a simple climate model: a yearly mean by latitude, a
     * seasonal swing by hemisphere, a daily swing peaking mid-afternoon local solar time, and slow
     * weather systems drifting over the place.
     */
    private static final class Conditions {
        double temperature, humidity, pressure, dewPoint, precipIntensity, cloud, wind;
        boolean daylight;
        String precipType, icon, summary;

        /**
         * Deterministic: the same place and second always give the same weather, with no
         * randomness and no stored observations behind it.
         */
        Conditions(double lat, double lng, long epochSeconds) {
            double days = epochSeconds / 86400.0;
            double dayOfYear = ((days % 365.2422) + 365.2422) % 365.2422;
            double utcHour = ((epochSeconds % 86400) + 86400) % 86400 / 3600.0;
            double solarHour = ((utcHour + lng / 15.0) % 24 + 24) % 24;

            // Jun 21, the northern summer peak, is about day 172 of the year counted from Jan 1.
            double season = Math.cos(2 * Math.PI * (dayOfYear - 172) / 365.2422) * Math.signum(lat);
            double yearlyMean = 27 - 0.006 * lat * lat;
            double seasonalSwing = 0.2 * Math.abs(lat) * season;
            double dailySwing = 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
            cloud = 0.5 + 0.35 * Math.sin(lng * 0.13 + lat * 0.07 + days * 1.3) + 0.15 * Math.sin(days * 4.1 + lat);
            wind = 0.5 + 0.5 * Math.sin(lng * 0.05 - lat * 0.11 + days * 0.8);
            double systems = 3 * Math.sin(lng / 17 + days * 0.9) - 2 * (cloud - 0.5);
            temperature = yearlyMean + seasonalSwing + dailySwing * (1.2 - cloud) + systems;

            humidity = Math.max(0.1, Math.min(1.0, 0.35 + 0.55 * cloud - 0.02 * dailySwing));
            pressure = 1013 + 14 * (0.5 - cloud) + 4 * (wind - 0.5);
            double gamma = Math.log(humidity) + 17.62 * temperature / (243.12 + temperature);
            dewPoint = 243.12 * gamma / (17.62 - gamma);
            precipIntensity = cloud > 0.78 ? (cloud - 0.78) * 9 : 0;
            precipType = temperature < 1 ? "snow" : "rain";

            // Daylight from the sun's declination and the latitude.
            double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365.2422);
            double cosHourAngle = -Math.tan(Math.toRadians(lat)) * Math.tan(declination);
            double dayLength = cosHourAngle <= -1 ? 24 : cosHourAngle >= 1 ? 0 : 2 * Math.toDegrees(Math.acos(cosHourAngle)) / 15;
            daylight = Math.abs(solarHour - 12) < dayLength / 2;

            if (precipIntensity > 0) {
                icon = precipType;
                summary = (precipIntensity < 0.5 ? "Light " : precipIntensity < 1.2 ? "" : "Heavy ") + ("snow".equals(precipType) ? "Snow" : "Rain");
            } else if (humidity > 0.75 && solarHour < 9 && solarHour > 3) {
                icon = "fog";
                summary = "Foggy";
            } else if (wind > 0.95) {
                icon = "wind";
                summary = "Breezy";
            } else if (cloud > 0.62) {
                icon = "cloudy";
                summary = "Overcast";
            } else if (cloud > 0.38) {
                icon = daylight ? "partly-cloudy-day" : "partly-cloudy-night";
                summary = "Partly Cloudy";
            } else {
                icon = daylight ? "clear-day" : "clear-night";
                summary = "Clear";
            }
        }
    }

    /**
     * Each point carries temperatureMax and temperatureMin, which Dark Sky sends only on daily
     * points, and lacks fields such as windSpeed, cloudCover and apparentTemperature, though wind
     * and cloud are computed in Conditions.
     */
    private static JsonObject point(long time, Conditions conditions, double temperature, double max, double min,
                                    double precipIntensity, String summary) {
        JsonObject point = new JsonObject();
        point.addProperty("time", time);
        point.addProperty("summary", summary);
        point.addProperty("icon", conditions.icon);
        point.addProperty("temperature", round(temperature, 2));
        point.addProperty("temperatureMax", round(max, 2));
        point.addProperty("temperatureMin", round(min, 2));
        // The app tells a dry point by the exact text "0".
        double intensity = round(precipIntensity, 4);
        if (intensity == 0) {
            point.addProperty("precipIntensity", 0);
        } else {
            point.addProperty("precipIntensity", intensity);
            point.addProperty("precipType", conditions.precipType);
        }
        point.addProperty("humidity", round(conditions.humidity, 2));
        point.addProperty("pressure", round(conditions.pressure, 1));
        point.addProperty("dewPoint", round(conditions.dewPoint, 2));
        return point;
    }

    /**
     * Takes lat,lng straight after /forecast/, without the key element of Dark Sky's path, and
     * ignores units and every other query option except time: temperatures are always in degrees
     * Celsius, where Dark Sky defaults to Fahrenheit.
     */
    private JsonObject forecast(String location, Map<String, String> query) {
        double lat, lng;
        try {
            String[] parts = location.split(",");
            lat = Double.parseDouble(parts[0]);
            lng = Double.parseDouble(parts[1]);
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("error", "The given location is invalid.");
            return error;
        }
        // The time comes from a query parameter named time, in Unix seconds, unlike Dark Sky,
        // which takes it as a third path element after lat,lng; a value that is not a whole number
        // throws here and handle answers 500.
        long now = query.containsKey("time") ? Long.parseLong(query.get("time")) : System.currentTimeMillis() / 1000L;

        // The answer has no flags object, which Dark Sky sends with each answer, and no minutely
        // or alerts block.
        JsonObject answer = new JsonObject();
        answer.addProperty("latitude", lat);
        answer.addProperty("longitude", lng);
        // The timezone is always UTC with offset 0 whatever the place, where Dark Sky gives the
        // place's own zone and offset; so the daily block below starts at midnight UTC, not at
        // local midnight.
        answer.addProperty("timezone", "UTC");
        answer.addProperty("offset", 0);

        Conditions current = new Conditions(lat, lng, now);
        answer.add("currently", point(now, current, current.temperature, current.temperature, current.temperature,
                current.precipIntensity, current.summary));

        // Hourly: 48 points from the start of the current hour.
        long hourStart = now - Math.floorMod(now, 3600L);
        JsonArray hourly = new JsonArray();
        Map<String, Integer> iconCount = new HashMap<>();
        for (int i = 0; i < 48; i++) {
            long time = hourStart + i * 3600L;
            Conditions conditions = new Conditions(lat, lng, time);
            double[] day = dayRange(lat, lng, time - Math.floorMod(time, 86400L));
            hourly.add(point(time, conditions, conditions.temperature, day[0], day[1], conditions.precipIntensity, conditions.summary));
            iconCount.merge(conditions.icon, 1, Integer::sum);
        }
        String hourlyIcon = mostCommon(iconCount);
        JsonObject hourlyBlock = new JsonObject();
        hourlyBlock.addProperty("summary", describe(hourlyIcon) + " for the next two days.");
        hourlyBlock.addProperty("icon", hourlyIcon);
        hourlyBlock.add("data", hourly);
        answer.add("hourly", hourlyBlock);

        // Daily: 8 points from today's midnight UTC, each summing up its 24 hours.
        long midnight = now - Math.floorMod(now, 86400L);
        JsonArray daily = new JsonArray();
        Map<String, Integer> dailyIcons = new HashMap<>();
        double weekMax = -1000, weekMin = 1000;
        for (int i = 0; i < 8; i++) {
            long time = midnight + i * 86400L;
            double[] day = dayRange(lat, lng, time);
            // The day's look is taken at local solar noon.
            long noon = time + (long) ((12 - lng / 15.0) * 3600);
            Conditions conditions = new Conditions(lat, lng, noon);
            conditions.humidity = day[3];
            String summary = conditions.summary + " throughout the day.";
            if (day[2] > 0 && conditions.precipIntensity == 0) {
                // Dry at noon but wet at other hours of the day.
                conditions.icon = conditions.precipType;
                summary = ("snow".equals(conditions.precipType) ? "Snow" : "Rain") + " at times.";
            }
            daily.add(point(time, conditions, (day[0] + day[1]) / 2, day[0], day[1], day[2], summary));
            dailyIcons.merge(conditions.icon, 1, Integer::sum);
            weekMax = Math.max(weekMax, day[0]);
            weekMin = Math.min(weekMin, day[1]);
        }
        String dailyIcon = mostCommon(dailyIcons);
        JsonObject dailyBlock = new JsonObject();
        dailyBlock.addProperty("summary", describe(dailyIcon) + " this week, with temperatures from "
                + Math.round(weekMin) + "\u00B0C to " + Math.round(weekMax) + "\u00B0C.");
        dailyBlock.addProperty("icon", dailyIcon);
        dailyBlock.add("data", daily);
        answer.add("daily", dailyBlock);
        return answer;
    }

    /**
     * Highest and lowest temperature, mean precipitation and mean humidity over the 24 hours from
     * the given midnight.
     */
    private static double[] dayRange(double lat, double lng, long midnight) {
        double max = -1000, min = 1000, precip = 0, humidity = 0;
        for (int h = 0; h < 24; h++) {
            Conditions conditions = new Conditions(lat, lng, midnight + h * 3600L);
            max = Math.max(max, conditions.temperature);
            min = Math.min(min, conditions.temperature);
            precip += conditions.precipIntensity / 24;
            humidity += conditions.humidity / 24;
        }
        return new double[]{max, min, precip, humidity};
    }

    private static String mostCommon(Map<String, Integer> counts) {
        String best = null;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (best == null || entry.getValue() > counts.get(best)) {
                best = entry.getKey();
            }
        }
        return best;
    }

    private static String describe(String icon) {
        switch (icon) {
            case "rain":
                return "Rain";
            case "snow":
                return "Snow";
            case "fog":
                return "Fog";
            case "wind":
                return "Breezy";
            case "cloudy":
                return "Overcast";
            case "partly-cloudy-day":
            case "partly-cloudy-night":
                return "Partly cloudy";
            default:
                return "Clear";
        }
    }
}
