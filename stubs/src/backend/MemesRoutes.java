// Stand-in for the app's own backend (which can't be had): the memes, users and support endpoints
// that MemesApi calls, in memory. Plugged into BackendServer through its INSTALLERS.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class MemesRoutes {

    /** Error body code of an invalid page cursor. */
    public static final int CODE_INVALID_CURSOR = 103;
    public static final int DOSE_SIZE = 3;

    /** One meme the server holds. */
    public static final class Meme {
        public final String id = UUID.randomUUID().toString();
        public final String authorId;
        public final String language;
        public final String image;
        public final int width;
        public final int height;
        public final long creationTimeMs = System.currentTimeMillis();
        public volatile String state;
        /** The moderation's reason (a ReportReason name) and the duplicate's image, for a rejected meme. */
        public volatile String reason, duplicateUrl;
        public int likes, shares, saves, views, dislikes;

        public Meme(String authorId, String language, String image, int width, int height, String state) {
            this.authorId = authorId;
            this.language = language;
            this.image = image;
            this.width = width;
            this.height = height;
            this.state = state;
        }
    }

    /** Everything stored, readable by a test. */
    public final Map<String, Meme> memes = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<>());
    /** User id to the liked meme ids with their like times, in like order. */
    public final Map<String, LinkedHashMap<String, Long>> liked = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Set<String>> seen = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Set<String>> blocks = Collections.synchronizedMap(new HashMap<>());
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<JsonObject> userReports = new CopyOnWriteArrayList<>();
    public final List<JsonObject> memeReports = new CopyOnWriteArrayList<>();
    public final List<JsonObject> supportRequests = new CopyOnWriteArrayList<>();
    /** The registered users who wrote the seeded memes. */
    public final List<Accounts.User> authors = new ArrayList<>();

    private final BackendServer server;

    private MemesRoutes(BackendServer server) {
        this.server = server;
    }

    /** The memes part of the server, once installed. */
    public static MemesRoutes of(BackendServer server) {
        return INSTANCES.get(server);
    }

    private static final Map<BackendServer, MemesRoutes> INSTANCES = Collections.synchronizedMap(new HashMap<>());

    public static void install(BackendServer server) {
        MemesRoutes m = new MemesRoutes(server);
        INSTANCES.put(server, m);
        Color[] colors = {new Color(0xE53935), new Color(0x1E88E5), new Color(0x43A047), new Color(0xFDD835)};
        String[] languages = {"en", "en", "de", "ru"};
        String[] nicknames = {"memelord", "catfan", "punster"};
        for (int i = 0; i < nicknames.length; i++) {
            Accounts.User author = server.accounts.createAnonymous();
            author.role = "USER";
            author.nickname = nicknames[i];
            m.images.put("avatar" + i + ".png", png(colors[colors.length - 1 - i]));
            author.avatarUrl = server.baseUrl() + "images/avatar" + i + ".png";
            m.authors.add(author);
        }
        for (int i = 0; i < 24; i++) {
            String image = "meme" + i + ".png";
            m.images.put(image, png(colors[i % colors.length]));
            Accounts.User author = m.authors.get(i % m.authors.size());
            author.memesCount++;
            Meme meme = new Meme(author.id, languages[i % languages.length], image, 64, 48, "LIVE");
            m.memes.put(meme.id, meme);
        }
        m.routes();
    }

    private void routes() {
        server.publicRoute("GET", "/images/{name}", call -> {
            byte[] bytes = images.get(call.path("name"));
            return bytes == null ? BackendServer.Reply.error(404, 0, "no such image") : BackendServer.Reply.bytes("image/png", bytes);
        });
        server.route("GET", "/memes/next", call -> {
            Set<String> userSeen = seen.computeIfAbsent(call.user.id, k -> Collections.synchronizedSet(new HashSet<>()));
            Set<String> blocked = blocks.getOrDefault(call.user.id, Collections.emptySet());
            JsonArray dose = new JsonArray();
            synchronized (memes) {
                for (Meme meme : memes.values()) {
                    if (dose.size() == DOSE_SIZE) break;
                    if (!"LIVE".equals(meme.state) || userSeen.contains(meme.id)) continue;
                    if (!call.user.feedLanguages.contains(meme.language) || blocked.contains(meme.authorId)) continue;
                    userSeen.add(meme.id);
                    dose.add(json(meme, 0));
                }
            }
            if (dose.size() == 0) return BackendServer.Reply.error(409, 409, "no more memes");
            JsonObject body = new JsonObject();
            body.add("memes", dose);
            return BackendServer.Reply.ok(body);
        });
        server.route("POST", "/memes/events", call -> {
            JsonElement body = call.json();
            if (body == null || !body.isJsonArray()) return BackendServer.Reply.error(400, 0, "no events");
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject event = element.getAsJsonObject();
                events.add(event);
                Meme meme = memes.get(event.get("memeId").getAsString());
                if (meme == null) continue;
                LinkedHashMap<String, Long> userLiked = liked.computeIfAbsent(call.user.id, k -> new LinkedHashMap<>());
                synchronized (meme) {
                    switch (event.get("action").getAsString()) {
                        case "LIKE":
                            if (userLiked.putIfAbsent(meme.id, System.currentTimeMillis()) == null) meme.likes++;
                            break;
                        case "UNLIKE":
                            if (userLiked.remove(meme.id) != null) meme.likes--;
                            break;
                        case "SHARE": meme.shares++; break;
                        case "SAVE": meme.saves++; break;
                        case "VIEW": meme.views++; break;
                        default: return BackendServer.Reply.error(400, 0, "unknown action");
                    }
                }
            }
            return BackendServer.Reply.ok();
        });
        server.route("GET", "/memes/liked", call -> {
            List<JsonObject> items = new ArrayList<>();
            String language = call.query.get("language");
            for (Map.Entry<String, Long> e : new ArrayList<>(liked.getOrDefault(call.user.id, new LinkedHashMap<>()).entrySet())) {
                Meme meme = memes.get(e.getKey());
                if (meme != null && (language == null || language.equals(meme.language))) items.add(0, json(meme, e.getValue()));
            }
            return page(call, items);
        });
        server.route("GET", "/memes/mine", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (Meme meme : snapshot()) if (call.user.id.equals(meme.authorId)) items.add(0, myJson(meme));
            return page(call, items);
        });
        server.route("POST", "/memes", call -> {
            Map<String, byte[]> parts = multipart(call);
            byte[] image = parts.get("image");
            if (image == null || image.length == 0) return BackendServer.Reply.error(400, 0, "no image");
            String name = UUID.randomUUID() + ".img";
            images.put(name, image);
            Meme meme = new Meme(call.user.id, text(parts.get("language")), name,
                    Integer.parseInt(text(parts.get("width"))), Integer.parseInt(text(parts.get("height"))), "IN_REVIEW");
            memes.put(meme.id, meme);
            call.user.memesCount++;
            return BackendServer.Reply.ok(myJson(meme));
        });
        server.route("DELETE", "/memes/{id}", call -> {
            Meme meme = memes.get(call.path("id"));
            if (meme == null || !call.user.id.equals(meme.authorId)) return BackendServer.Reply.error(404, 0, "no such meme");
            memes.remove(meme.id);
            call.user.memesCount--;
            return BackendServer.Reply.ok();
        });
        server.route("POST", "/memes/report", call -> {
            memeReports.add(withReporter(call));
            return BackendServer.Reply.ok();
        });
        server.route("PUT", "/users/me/experience", call -> {
            call.user.experience = call.jsonObject().get("experience").getAsInt();
            return BackendServer.Reply.ok();
        });
        server.route("GET", "/users/me", call -> BackendServer.Reply.ok(call.user.profileJson()));
        server.route("PATCH", "/users/me", call -> {
            JsonObject body = call.jsonObject();
            synchronized (call.user) {
                if (body.has("nickname")) call.user.nickname = body.get("nickname").getAsString();
                if (body.has("avatarUrl")) call.user.avatarUrl = body.get("avatarUrl").getAsString();
                if (body.has("feedLanguages")) {
                    call.user.feedLanguages.clear();
                    for (JsonElement tag : body.getAsJsonArray("feedLanguages")) call.user.feedLanguages.add(tag.getAsString());
                }
            }
            return BackendServer.Reply.ok(call.user.profileJson());
        });
        server.route("DELETE", "/users/me", call -> {
            server.accounts.scheduleDeletion(call.user);
            return BackendServer.Reply.ok();
        });
        server.route("GET", "/users/{id}", call -> {
            Accounts.User user = server.accounts.user(call.path("id"));
            return user == null ? BackendServer.Reply.error(404, 0, "no such user") : BackendServer.Reply.ok(user.publicProfileJson());
        });
        server.route("GET", "/users/{id}/memes", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (Meme meme : snapshot()) {
                if (call.path("id").equals(meme.authorId) && "LIVE".equals(meme.state)) items.add(0, json(meme, 0));
            }
            return page(call, items);
        });
        server.route("POST", "/users/{id}/block", call -> {
            blocks.computeIfAbsent(call.user.id, k -> Collections.synchronizedSet(new HashSet<>())).add(call.path("id"));
            return BackendServer.Reply.ok();
        });
        server.route("POST", "/users/report", call -> {
            userReports.add(withReporter(call));
            return BackendServer.Reply.ok();
        });
        for (String kind : new String[]{"feedback", "appeal", "data-request"}) {
            server.route("POST", "/support/" + kind, call -> {
                JsonObject request = withReporter(call);
                request.addProperty("kind", kind);
                supportRequests.add(request);
                return BackendServer.Reply.ok();
            });
        }
    }

    private List<Meme> snapshot() {
        synchronized (memes) {
            return new ArrayList<>(memes.values());
        }
    }

    /**
     * One page of items; the cursor is the offset of the page ("o<offset>"), an invalid one is
     * answered with code 103.
     */
    private static BackendServer.Reply page(BackendServer.Call call, List<JsonObject> items) {
        int size = call.query.containsKey("pageSize") ? Integer.parseInt(call.query.get("pageSize")) : 10;
        String token = call.query.get("pageToken");
        int offset = 0;
        if (token != null) {
            try {
                if (!token.startsWith("o")) throw new NumberFormatException(token);
                offset = Integer.parseInt(token.substring(1));
                if (offset < 0 || offset > items.size()) throw new NumberFormatException(token);
            } catch (NumberFormatException e) {
                return BackendServer.Reply.error(400, CODE_INVALID_CURSOR, "invalid cursor");
            }
        }
        int end = Math.min(items.size(), offset + size);
        JsonArray memes = new JsonArray();
        for (JsonObject item : items.subList(offset, end)) memes.add(item);
        JsonObject body = new JsonObject();
        body.add("memes", memes);
        body.addProperty("nextPageToken", end < items.size() ? "o" + end : null);
        body.addProperty("isReachedLastPage", end >= items.size());
        return BackendServer.Reply.ok(body);
    }

    private JsonObject json(Meme meme, long likeTimeMs) {
        JsonObject json = new JsonObject();
        json.addProperty("id", meme.id);
        Accounts.User author = meme.authorId == null ? null : server.accounts.user(meme.authorId);
        if (author != null) json.add("profile", author.publicProfileJson());
        JsonObject dimension = new JsonObject();
        dimension.addProperty("height", meme.height);
        dimension.addProperty("size", images.getOrDefault(meme.image, new byte[0]).length);
        dimension.addProperty("width", meme.width);
        JsonObject content = new JsonObject();
        content.add("largeImageDimension", dimension);
        content.addProperty("picture", server.baseUrl() + "images/" + meme.image);
        content.addProperty("imageId", meme.image);
        json.add("content", content);
        JsonObject stats = new JsonObject();
        stats.addProperty("dislikes", meme.dislikes);
        stats.addProperty("likes", meme.likes);
        stats.addProperty("saves", meme.saves);
        stats.addProperty("shares", meme.shares);
        stats.addProperty("views", meme.views);
        json.add("stats", stats);
        json.addProperty("likeTimeMs", likeTimeMs);
        return json;
    }

    private JsonObject myJson(Meme meme) {
        JsonObject json = json(meme, 0);
        json.addProperty("creationTimeMs", meme.creationTimeMs);
        JsonObject state = new JsonObject();
        state.addProperty("state", meme.state);
        state.addProperty("reason", meme.reason);
        state.addProperty("duplicateUrl", meme.duplicateUrl);
        json.add("state", state);
        return json;
    }

    private static JsonObject withReporter(BackendServer.Call call) throws IOException {
        JsonObject body = call.jsonObject();
        body.addProperty("reporterId", call.user.id);
        return body;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(BackendServer.Call call) throws IOException {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.bodyBytes();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] data = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small placeholder image of one colour. */
    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
