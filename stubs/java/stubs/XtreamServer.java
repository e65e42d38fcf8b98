/*
 * A stand-in for an Xtream-compatible IPTV server, used by the tests and the start command.
 * JDK only: a plain HTTP server on 127.0.0.1 that builds every answer from the data folder
 * (default stubs/data, read once at start). It serves:
 *   /player_api.php?username=&password=[&action=...]   account JSON and the catalogue actions
 *   /get.php?username=&password=&type=m3u_plus&output=ts|m3u8   the M3U playlist
 *   /playlist.m3u[?output=ts|m3u8]                     the same list without credentials
 *   /xmltv.php?username=&password=                     the XMLTV guide (gzipped if server.properties says so)
 *   /live|movie|series/<user>/<pass>/<id>.<ext>         a short HLS playlist (.m3u8) or a few TS bytes
 *   /images/<name>.png                                  a generated one-colour PNG (icons and posters)
 * Wrong credentials: {"user_info":{"auth":0}} on player_api.php, HTTP 401 elsewhere. An Expired or
 * Disabled user gets its status from player_api.php without action and HTTP 403 everywhere else.
 * Unknown ids give 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

public final class XtreamServer {
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss +0000");
    private static final DateTimeFormatter TIME_NOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubData data;
    /** Each request's path and User-Agent ("<path> <agent>"), in arrival order, for the tests to read. */
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** One HTTP answer. */
    private record Reply(int status, String type, byte[] body) {
        static Reply text(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(int status, Object value) {
            return text(status, "application/json; charset=utf-8", StubData.json(value));
        }
    }

    private XtreamServer(HttpServer http, ExecutorService pool, StubData data) {
        this.http = http;
        this.pool = pool;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static XtreamServer start(int port, Path dataDir) {
        try {
            StubData data = new StubData(dataDir);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool();
            XtreamServer server = new XtreamServer(http, pool, data);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The requests served so far, "<path> <User-Agent>" each. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port (default 8080)] [data folder (default stubs/data)]. Prints the base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        XtreamServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().getRawPath() + " " + ex.getRequestHeaders().getFirst("User-Agent"));
        Reply reply;
        try {
            // Links point back to the address the client used (e.g. 10.0.2.2 from an emulator).
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isBlank() ? baseUrl() : "http://" + host;
            reply = route(pathSegments(ex.getRequestURI().getRawPath()), query(ex.getRequestURI().getRawQuery()), base);
        } catch (RuntimeException | IOException e) {
            reply = Reply.text(500, "text/plain", "stub error: " + e + "\n");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status(), head ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body());
        }
    }

    private Reply route(List<String> path, Map<String, String> q, String base) throws IOException {
        String first = path.isEmpty() ? "" : path.get(0);
        Map<String, String> user = data.user(q.get("username"), q.get("password"));
        if (path.size() == 1 && first.equals("player_api.php")) return playerApi(user, q, base);
        if (path.size() == 2 && first.equals("images")) return image(path.get(1));
        boolean stream = path.size() == 4 && List.of("live", "movie", "series").contains(first);
        if (!stream && !(path.size() == 1 && List.of("get.php", "playlist.m3u", "xmltv.php").contains(first))) {
            return Reply.text(404, "text/plain", "not found\n");
        }
        if (stream) user = data.user(path.get(1), path.get(2));
        if (first.equals("playlist.m3u")) user = StubData.find(data.users, "status", "Active"); // its links carry this user
        if (user == null) return Reply.text(401, "text/plain", "unauthorized\n");
        if (!user.get("status").equals("Active")) return Reply.text(403, "text/plain", "account " + user.get("status") + "\n");
        if (stream) return stream(first, path.get(3));
        if (first.equals("xmltv.php")) return xmltv(base);
        return Reply.text(200, "audio/x-mpegurl; charset=utf-8", m3u(user, q.get("output"), base));
    }

    // ---- player_api.php ----

    private Reply playerApi(Map<String, String> user, Map<String, String> q, String base) {
        if (user == null) return Reply.json(200, obj("user_info", obj("auth", 0)));
        String action = q.getOrDefault("action", "");
        if (action.isEmpty()) return Reply.json(200, account(user, base));
        if (!user.get("status").equals("Active")) return Reply.json(403, account(user, base));
        String category = q.get("category_id");
        return switch (action) {
            case "get_live_categories" -> Reply.json(200, categories("live"));
            case "get_vod_categories" -> Reply.json(200, categories("vod"));
            case "get_series_categories" -> Reply.json(200, categories("series"));
            case "get_live_streams" -> Reply.json(200, listOf(StubData.where(data.live, "category_id", category), r -> liveJson(r, base)));
            case "get_vod_streams" -> Reply.json(200, listOf(StubData.where(data.vod, "category_id", category), r -> vodJson(r, base)));
            case "get_series" -> Reply.json(200, listOf(StubData.where(data.series, "category_id", category), r -> seriesJson(r, base)));
            case "get_vod_info" -> vodInfo(q.getOrDefault("vod_id", ""), base);
            case "get_series_info" -> seriesInfo(q.getOrDefault("series_id", ""), base);
            default -> Reply.json(400, obj("error", "unknown action " + action));
        };
    }

    private Map<String, Object> account(Map<String, String> u, String base) {
        Map<String, Object> info = obj("username", u.get("username"), "password", u.get("password"), "message", "",
                "auth", 1, "status", u.get("status"), "exp_date", u.get("exp_date").isEmpty() ? null : u.get("exp_date"),
                "is_trial", u.get("is_trial"), "active_cons", u.get("active_cons"), "created_at", u.get("created_at"),
                "max_connections", u.get("max_connections"), "allowed_output_formats", List.of("m3u8", "ts"));
        String hostPort = base.substring(base.indexOf("://") + 3);
        int colon = hostPort.lastIndexOf(':');
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        Map<String, Object> server = obj("url", colon < 0 ? hostPort : hostPort.substring(0, colon),
                "port", colon < 0 ? "80" : hostPort.substring(colon + 1), "https_port", "", "server_protocol", "http",
                "rtmp_port", "", "timezone", data.settings.getProperty("timezone", "UTC"),
                "timestamp_now", now.toEpochSecond(), "time_now", now.format(TIME_NOW), "process", true);
        return obj("user_info", info, "server_info", server);
    }

    private List<Object> categories(String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> c : StubData.where(data.categories, "kind", kind)) {
            out.add(obj("category_id", c.get("category_id"), "category_name", c.get("category_name"), "parent_id", 0));
        }
        return out;
    }

    /** The rows as JSON objects, each given its 1-based "num" unless the row has its own. */
    private static List<Object> listOf(List<Map<String, String>> rows, Function<Map<String, String>, Map<String, Object>> toJson) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, Object> item = obj("num", out.size() + 1);
            item.putAll(toJson.apply(row));
            out.add(item);
        }
        return out;
    }

    private Map<String, Object> liveJson(Map<String, String> r, String base) {
        return obj("num", number(r.get("num")), "name", r.get("name"), "stream_type", "live",
                "stream_id", number(r.get("stream_id")), "stream_icon", link(base, r.get("stream_icon")),
                "epg_channel_id", r.get("epg_channel_id").isEmpty() ? null : r.get("epg_channel_id"),
                "added", r.get("added"), "category_id", r.get("category_id"), "custom_sid", "", "tv_archive", 0,
                "direct_source", "", "tv_archive_duration", 0);
    }

    private Map<String, Object> vodJson(Map<String, String> r, String base) {
        String date = r.get("releasedate");
        return obj("name", r.get("name"), "stream_type", "movie", "stream_id", number(r.get("stream_id")),
                "stream_icon", link(base, r.get("stream_icon")), "rating", r.get("rating"),
                "rating_5based", fiveBased(r.get("rating")), "added", r.get("added"), "category_id", r.get("category_id"),
                "container_extension", r.get("container_extension"), "year", date.length() >= 4 ? date.substring(0, 4) : null,
                "custom_sid", "", "direct_source", "");
    }

    private Map<String, Object> seriesJson(Map<String, String> r, String base) {
        return obj("name", r.get("name"), "series_id", number(r.get("series_id")), "cover", link(base, r.get("cover")),
                "plot", r.get("plot"), "cast", r.get("cast"), "director", r.get("director"), "genre", r.get("genre"),
                "releaseDate", r.get("releaseDate"), "last_modified", r.get("last_modified"), "rating", r.get("rating"),
                "rating_5based", fiveBased(r.get("rating")), "backdrop_path", List.of(link(base, r.get("backdrop"))),
                "youtube_trailer", r.get("youtube_trailer"), "episode_run_time", r.get("episode_run_time"),
                "category_id", r.get("category_id"));
    }

    private Reply vodInfo(String id, String base) {
        Map<String, String> r = StubData.find(data.vod, "stream_id", id);
        if (r == null) return Reply.json(404, obj("error", "unknown vod_id " + id));
        int seconds = Integer.parseInt(r.get("duration_secs"));
        int height = Integer.parseInt(r.get("height"));
        String icon = link(base, r.get("stream_icon"));
        Map<String, Object> info = obj("name", r.get("name"), "movie_image", icon,
                "backdrop_path", icon.isEmpty() ? List.of() : List.of(icon), "youtube_trailer", r.get("youtube_trailer"),
                "genre", r.get("genre"), "plot", r.get("plot"), "cast", r.get("cast"), "director", r.get("director"),
                "rating", r.get("rating"), "releasedate", r.get("releasedate"), "duration_secs", seconds,
                "duration", hms(seconds), "video", obj("codec_name", "h264", "width", height * 16 / 9, "height", height));
        Map<String, Object> movie = obj("stream_id", number(r.get("stream_id")), "name", r.get("name"), "added", r.get("added"),
                "category_id", r.get("category_id"), "container_extension", r.get("container_extension"),
                "custom_sid", "", "direct_source", "");
        return Reply.json(200, obj("info", info, "movie_data", movie));
    }

    private Reply seriesInfo(String id, String base) {
        Map<String, String> r = StubData.find(data.series, "series_id", id);
        if (r == null) return Reply.json(404, obj("error", "unknown series_id " + id));
        Map<String, List<Object>> bySeason = new TreeMap<>((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        for (Map<String, String> e : StubData.where(data.episodes, "series_id", id)) {
            int seconds = Integer.parseInt(e.get("duration_secs"));
            Map<String, Object> info = obj("movie_image", link(base, e.get("image")), "plot", e.get("plot"),
                    "duration_secs", seconds, "duration", hms(seconds));
            bySeason.computeIfAbsent(e.get("season"), k -> new ArrayList<>()).add(obj("id", e.get("id"),
                    "episode_num", number(e.get("episode_num")), "title", e.get("title"),
                    "container_extension", e.get("container_extension"), "info", info, "custom_sid", "",
                    "added", r.get("last_modified"), "season", number(e.get("season")), "direct_source", ""));
        }
        List<Object> seasons = new ArrayList<>();
        for (Map.Entry<String, List<Object>> s : bySeason.entrySet()) {
            seasons.add(obj("id", number(s.getKey()), "season_number", number(s.getKey()), "name", "Season " + s.getKey(),
                    "episode_count", s.getValue().size(), "cover", link(base, r.get("cover"))));
        }
        return Reply.json(200, obj("seasons", seasons, "info", seriesJson(r, base), "episodes", bySeason));
    }

    // ---- M3U and XMLTV ----

    private String m3u(Map<String, String> u, String output, String base) {
        String liveExt = "m3u8".equals(output) || "hls".equals(output) ? "m3u8" : "ts";
        String creds = pathPart(u.get("username")) + "/" + pathPart(u.get("password")) + "/";
        StringBuilder sb = new StringBuilder("#EXTM3U url-tvg=\"" + base + "/xmltv.php?username=" + queryPart(u.get("username"))
                + "&password=" + queryPart(u.get("password")) + "\"\n");
        for (Map<String, String> r : data.live) {
            boolean bare = r.get("m3u").equals("bare"); // listed without name or logo
            extinf(sb, r.get("epg_channel_id"), bare ? "" : r.get("name"), bare ? "" : link(base, r.get("stream_icon")),
                    categoryName("live", r.get("category_id")));
            sb.append(base).append("/live/").append(creds).append(r.get("stream_id")).append('.').append(liveExt).append('\n');
        }
        for (Map<String, String> r : data.vod) {
            extinf(sb, "", r.get("name"), link(base, r.get("stream_icon")), categoryName("vod", r.get("category_id")));
            sb.append(base).append("/movie/").append(creds).append(r.get("stream_id")).append('.').append(r.get("container_extension")).append('\n');
        }
        for (Map<String, String> e : data.episodes) {
            Map<String, String> s = StubData.find(data.series, "series_id", e.get("series_id"));
            extinf(sb, "", e.get("title"), link(base, s.get("cover")), categoryName("series", s.get("category_id")));
            sb.append(base).append("/series/").append(creds).append(e.get("id")).append('.').append(e.get("container_extension")).append('\n');
        }
        return sb.toString();
    }

    private static void extinf(StringBuilder sb, String tvgId, String name, String logo, String group) {
        sb.append("#EXTINF:-1 tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                .append(logo).append("\" group-title=\"").append(group).append("\",").append(name).append('\n');
    }

    private String categoryName(String kind, String id) {
        return data.categories.stream().filter(c -> c.get("kind").equals(kind) && c.get("category_id").equals(id))
                .map(c -> c.get("category_name")).findFirst().orElse("");
    }

    private Reply xmltv(String base) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stubs.XtreamServer\">\n");
        for (Map<String, String> r : data.live) {
            if (r.get("epg_channel_id").isEmpty()) continue;
            sb.append("  <channel id=\"").append(xml(r.get("epg_channel_id"))).append("\">\n    <display-name>").append(xml(r.get("name")))
                    .append("</display-name>\n");
            if (!r.get("stream_icon").isEmpty()) sb.append("    <icon src=\"").append(xml(link(base, r.get("stream_icon")))).append("\"/>\n");
            sb.append("  </channel>\n");
        }
        ZonedDateTime hour = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
        for (Map<String, String> p : data.epg) {
            ZonedDateTime start = hour.plusMinutes(Long.parseLong(p.get("start")));
            ZonedDateTime stop = start.plusMinutes(Long.parseLong(p.get("minutes")));
            sb.append("  <programme start=\"").append(start.format(XMLTV_TIME)).append("\" stop=\"").append(stop.format(XMLTV_TIME))
                    .append("\" channel=\"").append(xml(p.get("channel"))).append("\">\n    <title lang=\"en\">").append(xml(p.get("title")))
                    .append("</title>\n    <desc lang=\"en\">").append(xml(p.get("desc"))).append("</desc>\n  </programme>\n");
        }
        byte[] body = sb.append("</tv>\n").toString().getBytes(StandardCharsets.UTF_8);
        if (!Boolean.parseBoolean(data.settings.getProperty("xmltv_gzip", "false"))) {
            return new Reply(200, "application/xml; charset=utf-8", body);
        }
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(body);
        }
        return new Reply(200, "application/gzip", gz.toByteArray());
    }

    // ---- streams and images ----

    private Reply stream(String kind, String file) {
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1).toLowerCase();
        Map<String, String> row = switch (kind) {
            case "live" -> StubData.find(data.live, "stream_id", id);
            case "movie" -> StubData.find(data.vod, "stream_id", id);
            default -> StubData.find(data.episodes, "id", id);
        };
        if (row == null) return Reply.text(404, "text/plain", "unknown stream " + id + "\n");
        if (ext.equals("m3u8")) {
            // One 4-second segment, served by this server under the same path with ".ts".
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:4.0,\n"
                    + id + ".ts\n#EXT-X-ENDLIST\n";
            return Reply.text(200, "application/vnd.apple.mpegurl", playlist);
        }
        String type = Map.of("ts", "video/mp2t", "mp4", "video/mp4", "mkv", "video/x-matroska").getOrDefault(ext, "application/octet-stream");
        return new Reply(200, type, tsBytes(16));
    }

    /** count MPEG-TS null packets (sync byte 0x47, PID 0x1FFF, payload only, rising continuity counter). */
    static byte[] tsBytes(int count) {
        byte[] b = new byte[188 * count];
        Arrays.fill(b, (byte) 0xFF);
        for (int i = 0; i < b.length; i += 188) {
            b[i] = 0x47;
            b[i + 1] = 0x1F;
            b[i + 3] = (byte) (0x10 | (i / 188 & 0x0F));
        }
        return b;
    }

    /** A 64x64 PNG in one colour picked from the name. */
    private static Reply image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- small helpers ----

    /** An ordered JSON object from key, value, key, value, ... (values may be null). */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Data links starting with '/' point at this server. */
    private static String link(String base, String value) {
        return value.startsWith("/") ? base + value : value;
    }

    /** A whole number as Long, otherwise the text itself (null when empty). */
    private static Object number(String s) {
        return s.isEmpty() ? null : s.matches("-?\\d{1,18}") ? (Object) Long.parseLong(s) : s;
    }

    private static Object fiveBased(String rating) {
        return rating.isEmpty() ? null : Math.round(Double.parseDouble(rating) * 5) / 10.0;
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String pathPart(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String queryPart(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Decoded path segments; '+' stays a plus sign in a path. */
    private static List<String> pathSegments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
