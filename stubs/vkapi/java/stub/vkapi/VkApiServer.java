/*
 * A stand-in for the video service's HTTP API, for runs and tests. The real servers cannot be
 * reached, so this small server answers the API methods the app calls (at /method/<name>, API
 * version 5.80) and the direct sign-in token endpoint (at /token), with the captcha and two-factor
 * rounds. It keeps users, tokens, videos, albums, likes, users' video lists and catalog sections in
 * memory, loaded from vkapi-data.json (class path "/vkapi-data.json"), and computes
 * every answer from that state. It also serves made-up images and video files at the URLs it hands
 * out. It listens on 127.0.0.1 only and uses only the JDK's com.sun.net.httpserver and Gson.
 */
package stub.vkapi;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class VkApiServer {

    /** One request as received, for tests to check what was or was not sent. */
    public static final class Request {
        /** The API method name ("video.get") for /method/ calls, "token" for sign-in, else the path. */
        public final String method;
        /** Query and form parameters; a repeated key keeps its values comma-joined. */
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;

        Request(String method, Map<String, String> params, Map<String, List<String>> headers) {
            this.method = method;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
            this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        }

        /** The first value of a header, matched without regard to case, or null. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** An API error: becomes {"error":{"error_code":..,"error_msg":..,"request_params":[..]}}. */
    private static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject extra;

        ApiError(int code, String message, JsonObject extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }

        ApiError(int code, String message) {
            this(code, message, null);
        }
    }

    /** The data file, read by Gson with lower_case_with_underscores names; its lists change as the API is used. */
    private static final class Data {
        String captchaKey;
        List<Account> accounts;
        /** Tokens good from the start, to user ids; sign-in adds more. */
        Map<String, Long> tokens;
        List<JsonObject> users;
        List<JsonObject> groups;
        List<Video> videos;
        /** Each owner's own video list (uploaded and added), newest first; filled up with the uploads. */
        Map<Long, List<String>> userVideos;
        /** Each user's liked videos, newest first. */
        Map<Long, List<String>> likes;
        List<Album> albums;
        List<Section> catalog;
    }

    private static final class Account {
        String username, password, code, phoneMask;
        long userId;
        boolean captcha;
    }

    private static final class Video {
        long ownerId, id, date;
        String title, description, accessKey;
        /** The hosting platform of an external video (no mp4 files), else null. */
        String platform;
        /** quality: the highest mp4 line (240..1080); likes: likes by people outside the data's users. */
        int duration, views, comments, quality, likes, reposts;
        boolean likeCaptcha;

        String key() {
            return ownerId + "_" + id;
        }
    }

    private static final class Album {
        long ownerId, id, updatedTime;
        String title;
        List<String> videos = new ArrayList<>();
    }

    private static final class Section {
        String id, name, type, view;
        boolean canHide;
        /** "video:<owner>_<id>" or "album:<owner>_<id>". */
        List<String> items = new ArrayList<>();
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final int[] QUALITIES = {240, 360, 480, 720, 1080};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Gson dataGson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();

    // The state, rebuilt by reset().
    private Data data;
    private Map<String, Account> accounts;
    private Map<Long, JsonObject> users;
    private Map<Long, JsonObject> groups;
    private Map<String, Video> videos;
    private Map<Long, List<Album>> albums;
    /** "<userId>:<video key>" to the time the user added that video to their list. */
    private Map<String, Long> addingDates;
    /** Captcha ids handed out and not used yet. */
    private Set<String> captchaSids;

    private VkApiServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the class path data file. */
    public static VkApiServer start(int port) {
        try {
            VkApiServer s = new VkApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in", e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        VkApiServer s = start(port);
        System.out.println("API:    " + s.apiUrl());
        System.out.println("OAuth:  " + s.oauthUrl());
    }

    public String apiUrl() {
        return base() + "/method/";
    }

    public String oauthUrl() {
        return base() + "/token";
    }

    /** A copy of the requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    /** Drops every change and token given out, and reloads the state from the data file. */
    public synchronized void reset() {
        try (Reader r = dataReader()) {
            data = dataGson.fromJson(r, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the API stand-in data", e);
        }
        accounts = new HashMap<>();
        users = new LinkedHashMap<>();
        groups = new LinkedHashMap<>();
        videos = new LinkedHashMap<>();
        albums = new LinkedHashMap<>();
        addingDates = new HashMap<>();
        captchaSids = new LinkedHashSet<>();
        for (Account a : data.accounts) {
            accounts.put(a.username.toLowerCase(Locale.ROOT), a);
        }
        for (JsonObject u : data.users) {
            users.put(u.get("id").getAsLong(), u);
        }
        for (JsonObject g : data.groups) {
            groups.put(g.get("id").getAsLong(), g);
        }
        for (Album a : data.albums) {
            listOf(albums, a.ownerId).add(a);
        }
        // Every video is in its owner's list; the uploads the data does not list go in by date.
        data.videos.sort(Comparator.comparingLong((Video v) -> v.date).reversed());
        for (Video v : data.videos) {
            videos.put(v.key(), v);
            List<String> list = listOf(data.userVideos, v.ownerId);
            if (!list.contains(v.key())) list.add(v.key());
        }
    }

    private Reader dataReader() throws IOException {
        InputStream in = VkApiServer.class.getResourceAsStream("/vkapi-data.json");
        if (in == null) throw new IOException("/vkapi-data.json is not on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private static <T> List<T> listOf(Map<Long, List<T>> map, long id) {
        return map.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String method = path.startsWith("/method/") ? path.substring("/method/".length())
                    : "/token".equals(path) ? "token" : path;
            synchronized (this) {
                requests.add(new Request(method, p, ex.getRequestHeaders()));
            }
            if (path.startsWith("/method/")) {
                send(ex, 200, JSON, gson.toJson(callMethod(method, p)).getBytes(StandardCharsets.UTF_8));
            } else if ("/token".equals(path)) {
                signIn(ex, p);
            } else if (path.startsWith("/img/") || "/captcha.php".equals(path)) {
                // Every image is 16 by 9 pixels, whatever size its URL names (photo_800 too),
                // unlike the real service's thumbnails.
                send(ex, 200, "image/png", png(path + p));
            } else if (path.startsWith("/video/") || path.startsWith("/external/") || "/video_ext.php".equals(path)) {
                // Made-up video files and player pages: only their addresses matter here.
                String type = path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
                send(ex, 200, type, ("stand-in video " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, into.containsKey(k) ? into.get(k) + "," + v : v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small PNG whose colour follows the text, so different images look different. */
    private static byte[] png(String seed) throws IOException {
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        int rgb = seed.hashCode() & 0xffffff;
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, x < 8 ? rgb : ~rgb & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- sign-in (/token)

    private synchronized void signIn(HttpExchange ex, Map<String, String> p) throws IOException {
        JsonObject r;
        int status = 401;
        String username = p.get("username");
        String password = p.get("password");
        String code = p.get("code");
        Account a = username == null ? null : accounts.get(username.toLowerCase(Locale.ROOT));
        if (!"password".equals(p.get("grant_type"))) {
            r = obj("error", "unsupported_grant_type", "error_description", "grant_type must be password");
        } else if (blank(p.get("client_id")) || blank(p.get("client_secret"))) {
            r = obj("error", "invalid_client", "error_description", "client_id and client_secret are required");
        } else if (blank(username) || blank(password)) {
            r = obj("error", "invalid_request", "error_type", "username_or_password_is_undefined",
                    "error_description", "username and password are required");
        } else if (a != null && a.captcha && !captchaSolved(p)) {
            r = obj("error", "need_captcha");
            r.add("captcha_sid", new JsonPrimitive(newCaptchaSid()));
            r.add("captcha_img", new JsonPrimitive(captchaImg(r.get("captcha_sid").getAsString())));
        } else if (a == null || !a.password.equals(password)) {
            r = obj("error", "invalid_client", "error_type", "username_or_password_is_incorrect",
                    "error_description", "Username or password is incorrect");
        } else if (a.code != null && blank(code)) {
            // No SMS is sent, although the answer says one was; the accepted code is the fixed one
            // stored for the account.
            r = obj("error", "need_validation", "error_description", "sms sent, use code param",
                    "validation_type", "2fa_sms", "validation_sid", hex(16), "phone_mask", a.phoneMask,
                    "redirect_uri", base() + "/login?act=authcheck&api_hash=" + hex(16));
        } else if (a.code != null && !code.matches("\\d{4,8}")) {
            r = obj("error", "invalid_request", "error_type", "otp_format_is_incorrect",
                    "error_description", "Code format is incorrect");
        } else if (a.code != null && !a.code.equals(code)) {
            r = obj("error", "invalid_request", "error_type", "wrong_otp", "error_description", "Wrong code");
        } else {
            String token = hex(85);
            data.tokens.put(token, a.userId);
            r = obj("access_token", token, "expires_in", 0, "user_id", a.userId);
            status = 200;
        }
        send(ex, status, JSON, gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    /** True when the request answers a captcha handed out before; each captcha id is good once. */
    private boolean captchaSolved(Map<String, String> p) {
        String sid = p.get("captcha_sid");
        // Every captcha id takes the same key from the data, compared without regard to case,
        // whereas each real captcha image has its own answer.
        return sid != null && captchaSids.remove(sid) && data.captchaKey.equalsIgnoreCase(p.get("captcha_key"));
    }

    private String newCaptchaSid() {
        String sid = String.valueOf(100000000000L + (random.nextLong() >>> 1) % 900000000000L);
        captchaSids.add(sid);
        return sid;
    }

    private String captchaImg(String sid) {
        return base() + "/captcha.php?sid=" + sid + "&s=1";
    }

    private String hex(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- API methods (/method/)

    private synchronized JsonObject callMethod(String method, Map<String, String> p) {
        try {
            String token = p.get("access_token");
            if (blank(token)) throw new ApiError(5, "User authorization failed: no access_token passed.");
            // Any known token is enough for every method. Tokens here carry no access rights, so
            // error 7, which the real API gives when a token lacks a right, never comes from here.
            Long viewer = data.tokens.get(token);
            if (viewer == null) throw new ApiError(5, "User authorization failed: invalid access_token (4).");
            if (blank(p.get("v"))) throw new ApiError(8, "Invalid request: v is required");
            // No request is ever refused for its rate: error 6, too many requests per second,
            // which the real API gives, never comes from here.
            JsonObject r = new JsonObject();
            r.add("response", dispatch(method, p, viewer));
            return r;
        } catch (ApiError e) {
            JsonObject err = obj("error_code", e.code, "error_msg", e.getMessage());
            if (e.extra != null) merge(err, e.extra);
            JsonArray params = new JsonArray();
            params.add(obj("key", "oauth", "value", "1"));
            params.add(obj("key", "method", "value", method));
            for (Map.Entry<String, String> x : p.entrySet()) {
                if (!"access_token".equals(x.getKey())) params.add(obj("key", x.getKey(), "value", x.getValue()));
            }
            err.add("request_params", params);
            JsonObject r = new JsonObject();
            r.add("error", err);
            return r;
        }
    }

    private JsonElement dispatch(String method, Map<String, String> p, long viewer) {
        switch (method) {
            case "users.get": return usersGet(p, viewer);
            case "video.get": return videoGet(p, viewer);
            case "video.search": return videoSearch(p, viewer);
            case "fave.getVideos": return videoPage(refs(listOf(data.likes, viewer)), p, 50, 100, viewer);
            case "likes.add": return like(p, viewer, true);
            case "likes.delete": return like(p, viewer, false);
            case "video.add": return videoAdd(p, viewer);
            case "video.delete": return videoDelete(p, viewer);
            case "video.addToAlbum": return addToAlbum(p, viewer);
            case "video.getAlbumsByVideo": return albumsByVideo(p, viewer);
            case "video.getAlbums": return albumsGet(p, viewer);
            case "video.getAlbumById": return albumJson(album(num(p, "owner_id", viewer), num(p, "album_id", null)));
            case "video.getCatalog": return catalog(p, viewer);
            case "video.getCatalogSection": return catalogSection(p, viewer);
            // Every method outside this switch answers error 3, including methods the real API
            // does have.
            default: throw new ApiError(3, "Unknown method passed");
        }
    }

    private JsonElement usersGet(Map<String, String> p, long viewer) {
        List<String> ids = blank(p.get("user_ids")) ? Collections.singletonList(String.valueOf(viewer))
                : csv(p.get("user_ids"));
        List<String> fields = csv(p.get("fields"));
        JsonArray out = new JsonArray();
        for (String s : ids) {
            JsonObject u = s.matches("\\d+") ? users.get(Long.parseLong(s)) : null;
            if (u == null) throw new ApiError(113, "Invalid user id");
            out.add(userJson(u, fields));
        }
        return out;
    }

    private JsonElement videoGet(Map<String, String> p, long viewer) {
        List<Video> list = new ArrayList<>();
        if (!blank(p.get("videos"))) {
            // "<owner>_<id>" or "<owner>_<id>_<access_key>"; unknown videos are left out.
            for (String s : csv(p.get("videos"))) {
                String[] part = s.split("_");
                Video v = part.length >= 2 ? videos.get(part[0] + "_" + part[1]) : null;
                if (v != null) list.add(v);
            }
        } else {
            long owner = num(p, "owner_id", viewer);
            List<String> keys = blank(p.get("album_id")) ? listOf(data.userVideos, owner)
                    : album(owner, num(p, "album_id", null)).videos;
            list = refs(keys);
        }
        return videoPage(list, p, 100, 200, viewer);
    }

    private JsonElement videoSearch(Map<String, String> p, long viewer) {
        String q = p.get("q");
        if (q == null) throw missing("q");
        final List<String> words = new ArrayList<>();
        // Matching is a plain substring test of each lower-cased word against the data's titles
        // and descriptions, not the real service's search.
        for (String w : q.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!w.isEmpty()) words.add(w);
        }
        boolean hd = flag(p, "hd");
        long longer = num(p, "longer", 0L);
        long shorter = num(p, "shorter", 0L);
        List<Video> found = new ArrayList<>();
        final Map<Video, Integer> score = new HashMap<>();
        for (Video v : videos.values()) {
            String title = v.title.toLowerCase(Locale.ROOT);
            String text = title + " " + v.description.toLowerCase(Locale.ROOT);
            int s = 0;
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
                s += (title.contains(w) ? 2 : 0) + (text.contains(w) ? 1 : 0);
            }
            boolean ok = all && (!hd || v.quality >= 720)
                    && (longer <= 0 || v.duration > longer) && (shorter <= 0 || v.duration < shorter)
                    && v.ownerId != viewer;
            if (ok) {
                found.add(v);
                score.put(v, s);
            }
        }
        int sort = (int) num(p, "sort", 2L);
        Comparator<Video> order = sort == 0 ? Comparator.comparingLong((Video v) -> v.date).reversed()
                : sort == 1 ? Comparator.comparingInt((Video v) -> v.duration).reversed()
                : Comparator.comparingInt((Video v) -> score.get(v)).reversed()
                        .thenComparing(Comparator.comparingInt((Video v) -> v.views).reversed());
        found.sort(order);
        return videoPage(found, p, 20, 200, viewer);
    }

    private JsonElement like(Map<String, String> p, long viewer, boolean add) {
        String type = p.get("type");
        if (type == null) throw missing("type");
        if (!"video".equals(type)) throw invalid("type is not supported here");
        Video v = video(num(p, "owner_id", viewer), num(p, "item_id", null));
        List<String> liked = listOf(data.likes, viewer);
        if (add && !liked.contains(v.key())) {
            // Only videos flagged likeCaptcha ever ask for a captcha here, while the real API may
            // ask for one on any call.
            if (v.likeCaptcha && !captchaSolved(p)) {
                String sid = newCaptchaSid();
                throw new ApiError(14, "Captcha needed", obj("captcha_sid", sid, "captcha_img", captchaImg(sid)));
            }
            liked.add(0, v.key());
        } else if (!add) {
            liked.remove(v.key());
        }
        return obj("likes", likeCount(v));
    }

    private JsonElement videoAdd(Map<String, String> p, long viewer) {
        Video v = video(num(p, "owner_id", null), num(p, "video_id", null));
        List<String> list = listOf(data.userVideos, viewer);
        if (list.contains(v.key())) throw new ApiError(800, "This video is already added");
        list.add(0, v.key());
        addingDates.put(viewer + ":" + v.key(), now());
        return new JsonPrimitive(1);
    }

    private JsonElement videoDelete(Map<String, String> p, long viewer) {
        Video v = video(num(p, "owner_id", viewer), num(p, "video_id", null));
        if (!listOf(data.userVideos, viewer).remove(v.key())) {
            throw new ApiError(15, "Access denied: the video is not in this list");
        }
        addingDates.remove(viewer + ":" + v.key());
        for (Album a : listOf(albums, viewer)) {
            a.videos.remove(v.key());
        }
        return new JsonPrimitive(1);
    }

    /** Adds the video to each named album of the signed-in user; answers error 800 only when none changed. */
    private JsonElement addToAlbum(Map<String, String> p, long viewer) {
        Video v = video(num(p, "owner_id", null), num(p, "video_id", null));
        List<String> ids = csv(p.get("album_ids"));
        if (ids.isEmpty()) throw missing("album_ids");
        List<Album> chosen = new ArrayList<>();
        for (String id : ids) {
            chosen.add(album(viewer, parse("album_ids", id)));
        }
        boolean changed = false;
        for (Album a : chosen) {
            if (a.videos.contains(v.key())) continue;
            a.videos.add(0, v.key());
            a.updatedTime = now();
            changed = true;
        }
        if (!changed) throw new ApiError(800, "This video is already added");
        return new JsonPrimitive(1);
    }

    private JsonElement albumsByVideo(Map<String, String> p, long viewer) {
        Video v = video(num(p, "owner_id", null), num(p, "video_id", null));
        JsonArray ids = new JsonArray();
        for (Album a : listOf(albums, viewer)) {
            if (a.videos.contains(v.key())) ids.add(a.id);
        }
        return ids;
    }

    private JsonElement albumsGet(Map<String, String> p, long viewer) {
        List<Album> list = listOf(albums, num(p, "owner_id", viewer));
        return albumPage(list, (int) Math.max(0, num(p, "offset", 0L)), clamp(num(p, "count", 50L), 100));
    }

    private JsonObject albumPage(List<Album> list, int offset, int count) {
        JsonArray items = new JsonArray();
        for (Album a : slice(list, offset, count)) {
            items.add(albumJson(a));
        }
        JsonObject r = obj("count", list.size());
        r.add("items", items);
        return r;
    }

    private JsonElement catalog(Map<String, String> p, long viewer) {
        List<String> filters = csv(p.get("filters"));
        List<Section> list = new ArrayList<>();
        for (Section s : data.catalog) {
            if (filters.isEmpty() || filters.contains(s.id) || (s.id.matches("\\d+") && filters.contains("other"))) {
                list.add(s);
            }
        }
        int offset = fromKey(p.get("from"), "catalog");
        int count = clamp(num(p, "count", 10L), 16);
        int itemsCount = clamp(num(p, "items_count", 10L), 16);
        Set<Long> owners = new LinkedHashSet<>();
        JsonArray items = new JsonArray();
        for (Section s : slice(list, offset, count)) {
            JsonObject j = obj("id", s.id, "name", s.name, "type", s.type, "view", s.view, "can_hide", s.canHide ? 1 : 0);
            JsonObject page = sectionPage(s, 0, itemsCount, viewer, owners);
            j.add("items", page.get("items"));
            if (page.has("next")) j.add("next", page.get("next"));
            items.add(j);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        if (offset + count < list.size()) r.addProperty("next", "catalog:" + (offset + count));
        if (flag(p, "extended")) addOwners(r, owners);
        return r;
    }

    private JsonElement catalogSection(Map<String, String> p, long viewer) {
        String id = p.get("section_id");
        if (blank(id)) throw missing("section_id");
        for (Section s : data.catalog) {
            if (s.id.equals(id)) {
                Set<Long> owners = new LinkedHashSet<>();
                JsonObject r = sectionPage(s, fromKey(p.get("from"), s.id), clamp(num(p, "count", 10L), 16), viewer, owners);
                if (flag(p, "extended")) addOwners(r, owners);
                return r;
            }
        }
        throw invalid("section_id is invalid");
    }

    /** {items:[{type:"video"|"album", ...}], next?}; next is "<section id>:<offset>" while items remain. */
    private JsonObject sectionPage(Section s, int offset, int count, long viewer, Set<Long> owners) {
        JsonArray items = new JsonArray();
        for (String ref : slice(s.items, offset, count)) {
            String kind = ref.substring(0, ref.indexOf(':'));
            String key = ref.substring(ref.indexOf(':') + 1);
            JsonObject j;
            if ("album".equals(kind)) {
                String[] part = key.split("_");
                Album a = album(Long.parseLong(part[0]), Long.parseLong(part[1]));
                j = albumJson(a);
                owners.add(a.ownerId);
            } else {
                Video v = videos.get(key);
                j = videoJson(v, viewer, false);
                owners.add(v.ownerId);
            }
            items.add(merge(obj("type", kind), j));
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        if (offset + count < s.items.size()) r.addProperty("next", s.id + ":" + (offset + count));
        return r;
    }

    /** The offset in a `from` key handed out as "<prefix>:<offset>"; no key means the start. */
    private static int fromKey(String from, String prefix) {
        if (blank(from)) return 0;
        if (from.startsWith(prefix + ":") && from.substring(prefix.length() + 1).matches("\\d{1,9}")) {
            return Integer.parseInt(from.substring(prefix.length() + 1));
        }
        throw invalid("from is invalid");
    }

    // ---------------------------------------------------------------- JSON of the objects

    /** {count, items, profiles?, groups?}; profiles and groups come with extended=1. */
    private JsonObject videoPage(List<Video> list, Map<String, String> p, long defCount, int maxCount, long viewer) {
        boolean extended = flag(p, "extended");
        List<Video> page = slice(list, (int) Math.max(0, num(p, "offset", 0L)), clamp(num(p, "count", defCount), maxCount));
        JsonArray items = new JsonArray();
        Set<Long> owners = new LinkedHashSet<>();
        for (Video v : page) {
            items.add(videoJson(v, viewer, extended));
            owners.add(v.ownerId);
        }
        JsonObject r = obj("count", list.size());
        r.add("items", items);
        if (extended) addOwners(r, owners);
        return r;
    }

    private JsonObject videoJson(Video v, long viewer, boolean extended) {
        String img = base() + "/img/video" + v.key() + "_";
        boolean listed = listOf(data.userVideos, viewer).contains(v.key());
        boolean liked = listOf(data.likes, viewer).contains(v.key());
        int width = v.quality == 0 ? 1280 : v.quality * 16 / 9;
        int height = v.quality == 0 ? 720 : v.quality;
        JsonObject j = obj("id", v.id, "owner_id", v.ownerId, "title", v.title, "duration", v.duration,
                "description", v.description, "date", v.date, "comments", v.comments, "views", v.views,
                "width", width, "height", height,
                "photo_130", img + "130.png", "photo_320", img + "320.png", "photo_640", img + "640.png",
                "photo_800", img + "800.png", "first_frame_130", img + "ff130.png", "first_frame_160", img + "ff160.png",
                "first_frame_320", img + "ff320.png", "first_frame_800", img + "ff800.png");
        Long added = addingDates.get(viewer + ":" + v.key());
        if (listed) j.addProperty("adding_date", added != null ? added : v.date);
        j.addProperty("player", base() + "/video_ext.php?oid=" + v.ownerId + "&id=" + v.id + "&hash=" + Integer.toHexString(v.key().hashCode()));
        JsonObject files = new JsonObject();
        if (v.platform != null) {
            files.addProperty("external", base() + "/external/" + v.key());
            j.addProperty("platform", v.platform);
        } else {
            for (int q : QUALITIES) {
                if (q <= v.quality) files.addProperty("mp4_" + q, base() + "/video/" + v.key() + "_" + q + ".mp4");
            }
        }
        j.add("files", files);
        j.addProperty("can_add", v.ownerId != viewer && !listed ? 1 : 0);
        if (v.ownerId == viewer) j.addProperty("can_edit", 1);
        if (v.accessKey != null) j.addProperty("access_key", v.accessKey);
        if (extended) {
            merge(j, obj("can_comment", 1, "can_like", 1, "can_repost", 1, "can_add_to_faves", 1, "repeat", 0,
                    "is_favorite", liked, "likes", obj("user_likes", liked ? 1 : 0, "count", likeCount(v)),
                    "reposts", obj("count", v.reposts, "user_reposted", 0)));
        }
        return j;
    }

    private JsonObject albumJson(Album a) {
        JsonObject j = obj("id", a.id, "owner_id", a.ownerId, "title", a.title, "count", a.videos.size(),
                "updated_time", a.updatedTime);
        if (!a.videos.isEmpty()) {
            String img = base() + "/img/video" + a.videos.get(0) + "_";
            JsonArray image = new JsonArray();
            image.add(obj("url", img + "320.png", "width", 320, "height", 180));
            image.add(obj("url", img + "800.png", "width", 800, "height", 450));
            merge(j, obj("photo_160", img + "160.png", "photo_320", img + "320.png", "image", image));
        }
        return j;
    }

    private JsonObject userJson(JsonObject u, List<String> fields) {
        long id = u.get("id").getAsLong();
        JsonObject j = obj("id", id, "first_name", u.get("first_name").getAsString(), "last_name", u.get("last_name").getAsString());
        for (String f : fields) {
            if (u.has(f)) {
                j.add(f, u.get(f));
            } else if (f.startsWith("photo_")) {
                j.addProperty(f, base() + "/img/user" + id + "_" + f.substring(6) + ".png");
            } else if ("screen_name".equals(f)) {
                j.addProperty(f, "id" + id);
            } else if ("online".equals(f)) {
                // online is always 0 for a user whose data lacks it, whereas the real field
                // reports the user's current status.
                j.addProperty(f, 0);
            }
        }
        return j;
    }

    private void addOwners(JsonObject r, Collection<Long> owners) {
        JsonArray profiles = new JsonArray();
        JsonArray groupList = new JsonArray();
        for (long id : owners) {
            if (id > 0 && users.containsKey(id)) {
                profiles.add(userJson(users.get(id), csv("sex,screen_name,photo_50,photo_100,online")));
            } else if (id < 0 && groups.containsKey(-id)) {
                JsonObject g = groups.get(-id);
                String img = base() + "/img/group" + (-id) + "_";
                groupList.add(obj("id", -id, "name", g.get("name").getAsString(),
                        "screen_name", g.get("screen_name").getAsString(), "is_closed", 0, "type", "page",
                        "photo_50", img + "50.png", "photo_100", img + "100.png", "photo_200", img + "200.png"));
            }
        }
        r.add("profiles", profiles);
        r.add("groups", groupList);
    }

    // ---------------------------------------------------------------- helpers

    private int likeCount(Video v) {
        int n = v.likes;
        for (List<String> l : data.likes.values()) {
            n += l.contains(v.key()) ? 1 : 0;
        }
        return n;
    }

    private Video video(long ownerId, long id) {
        Video v = videos.get(ownerId + "_" + id);
        if (v == null) throw invalid("video not found");
        return v;
    }

    private Album album(long ownerId, long id) {
        for (Album a : listOf(albums, ownerId)) {
            if (a.id == id) return a;
        }
        throw invalid("album_id is invalid");
    }

    private List<Video> refs(List<String> keys) {
        List<Video> out = new ArrayList<>();
        for (String k : keys) {
            if (videos.containsKey(k)) out.add(videos.get(k));
        }
        return out;
    }

    private static <T> List<T> slice(List<T> list, int offset, int count) {
        int from = Math.min(offset, list.size());
        return list.subList(from, Math.min(list.size(), from + count));
    }

    private static int clamp(long count, int max) {
        return (int) Math.max(0, Math.min(count, max));
    }

    /** A number parameter; a null default makes it required. */
    private static long num(Map<String, String> p, String key, Long def) {
        String s = p.get(key);
        if (blank(s)) {
            if (def == null) throw missing(key);
            return def;
        }
        return parse(key, s);
    }

    private static long parse(String key, String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw invalid(key + " not integer");
        }
    }

    private static boolean flag(Map<String, String> p, String key) {
        return "1".equals(p.get(key)) || "true".equals(p.get(key));
    }

    private static ApiError missing(String key) {
        return invalid(key + " is undefined");
    }

    private static ApiError invalid(String what) {
        return new ApiError(100, "One of the parameters specified was missing or invalid: " + what);
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String x : s.split(",")) {
                if (!x.trim().isEmpty()) out.add(x.trim());
            }
        }
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    /** A JSON object from key, value pairs (strings, numbers, booleans, JSON elements). */
    private static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                j.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                j.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                j.addProperty(k, (Boolean) v);
            } else if (v != null) {
                j.addProperty(k, v.toString());
            }
        }
        return j;
    }
}
