/*
 * A stand-in for the device portal the app posts its MAC address and key to (PlaylistSyncContinuation
 * kind 2), used by the tests and the start command; the app's setting device_portal_url
 * (src/main/res/values/strings.xml) points at it. JDK only: a plain HTTP server on 127.0.0.1 serving
 *   POST /api/device   form fields mac, key, version, [playlistsRev, playlists]
 * It knows the devices of devices.txt in the data folder (default stubs/data) and stores and returns
 * each device's playlists (account lines, the app's playlists_v1 form) with a revision:
 *   - an unknown device (or no mac or key): HTTP 400;
 *   - playlists sent with the current revision replace the stored ones, and the revision goes up;
 *   - the answer: {"playlistsRev":<n>,"playlists":["<line>",...]}.
 * It grants no licence: no answer carries a token.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DevicePortal {
    /** One device the portal knows: its playlists and their revision. */
    private static final class Device {
        List<String> playlists = new ArrayList<>();
        long revision = 1;
    }

    private final HttpServer http;
    private final Map<String, Device> devices;

    private DevicePortal(HttpServer http, Map<String, Device> devices) {
        this.http = http;
        this.devices = devices;
    }

    /**
     * Starts the portal on 127.0.0.1 with the devices of dataDir/devices.txt: one line per playlist,
     * "mac key line" separated by tabs (a line without the third field only declares the device).
     */
    public static DevicePortal start(int port, Path dataDir) {
        try {
            Map<String, Device> devices = new HashMap<>();
            for (String line : Files.readAllLines(dataDir.resolve("devices.txt"), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] parts = line.split("\t", 3);
                Device device = devices.computeIfAbsent(parts[0] + " " + parts[1], k -> new Device());
                if (parts.length == 3) device.playlists.add(parts[2]);
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            DevicePortal portal = new DevicePortal(http, devices);
            http.createContext("/api/device", portal::handle);
            http.start();
            return portal;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: [port (default 8091)] [data folder (default stubs/data)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        DevicePortal portal = start(port, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        Runtime.getRuntime().addShutdownHook(new Thread(portal::stop));
        System.out.println("http://127.0.0.1:" + port + "/api/device");
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        String body;
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        synchronized (devices) {
            Device device = devices.get(form.get("mac") + " " + form.get("key"));
            if (!ex.getRequestMethod().equals("POST")) {
                status = 405;
                body = "{\"error\":\"POST only\"}";
            } else if (device == null) {
                status = 400;
                body = "{\"error\":\"unknown device\"}";
            } else {
                String sent = form.get("playlists");
                if (sent != null && String.valueOf(device.revision).equals(form.get("playlistsRev"))) {
                    device.playlists = sent.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(sent.split("\n")));
                    device.revision++;
                }
                StringBuilder json = new StringBuilder("{\"playlistsRev\":").append(device.revision).append(",\"playlists\":[");
                for (int i = 0; i < device.playlists.size(); i++) {
                    json.append(i == 0 ? "" : ",").append('"').append(device.playlists.get(i).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                status = 200;
                body = json.append("]}").toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String part : body.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
