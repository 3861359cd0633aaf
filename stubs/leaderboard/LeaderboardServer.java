// Stand-in for the game's leaderboard server, which cannot be had here. It keeps, in memory, the
// levels posted to add_user_level and answers get_leaderboard_user_list with them, ranked by
// level, in the field names the app reads. add_user_level carries the player's name and token, so
// it is taken over HTTPS only, with the JVM's default key store (javax.net.ssl.keyStore). Plain
// JDK HTTP(S) server and Gson; not the real server.
// Standalone: java -Djavax.net.ssl.keyStore=... -cp target/classes:<gson jar>
// leaderboard.LeaderboardServer [port] [securePort]
package leaderboard;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class LeaderboardServer {
    private static final String BASE = "/leaderboard/Api_leaderboard/";

    /** One player's entry in one package's board. */
    private static class Entry {
        final int autoId;
        final String username;
        int level;

        Entry(int autoId, String username, int level) {
            this.autoId = autoId;
            this.username = username;
            this.level = level;
        }
    }

    private final HttpServer server;
    private final HttpsServer secureServer;
    // package name -> (player key -> entry); guarded by this.
    private final Map<String, Map<String, Entry>> boards = new HashMap<>();
    private int nextAutoId = 1;

    private LeaderboardServer(HttpServer server, HttpsServer secureServer) {
        this.server = server;
        this.secureServer = secureServer;
    }

    /**
     * Binds host:port for HTTP and host:securePort for HTTPS (0 picks a free port) and starts
     * answering on server threads.
     */
    public static LeaderboardServer start(String host, int port, int securePort) {
        HttpServer http;
        HttpsServer https;
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
            https = HttpsServer.create(new InetSocketAddress(host, securePort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on " + host + ":" + port + " and " + securePort, e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no TLS context for HTTPS", e);
        }
        LeaderboardServer board = new LeaderboardServer(http, https);
        for (HttpServer listener : new HttpServer[] {http, https}) {
            listener.createContext("/", board::handle);
            listener.start();
        }
        return board;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int securePort() {
        return secureServer.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        secureServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            JsonObject answer;
            if (path.equals(BASE + "add_user_level") && exchange instanceof HttpsExchange) {
                answer = addUserLevel(form);
            } else if (path.equals(BASE + "get_leaderboard_user_list")) {
                answer = userList(form);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject addUserLevel(Map<String, String> form) {
        String packageName = form.get("package_name");
        String levelText = form.get("level");
        if (packageName == null || levelText == null) {
            return failure("package_name and level are required");
        }
        int level;
        try {
            level = Integer.parseInt(levelText.trim());
        } catch (NumberFormatException e) {
            return failure("level must be a whole number");
        }
        String username = form.get("username");
        String token = form.get("token");
        String player = username != null ? "user:" + username : token != null ? "token:" + token : "guest";
        Map<String, Entry> board = boards.computeIfAbsent(packageName, k -> new LinkedHashMap<>());
        Entry entry = board.get(player);
        if (entry == null) {
            board.put(player, new Entry(nextAutoId++, username != null ? username : "Guest", level));
        } else {
            entry.level = level;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 1);
        answer.addProperty("message", "Level saved");
        return answer;
    }

    private synchronized JsonObject userList(Map<String, String> form) {
        String packageName = form.get("package_name");
        if (packageName == null) {
            return failure("package_name is required");
        }
        List<Entry> entries = new ArrayList<>(boards.getOrDefault(packageName, Map.of()).values());
        // Highest level first; equal levels keep the order the entries were made in.
        entries.sort((a, b) -> a.level != b.level ? Integer.compare(b.level, a.level)
                : Integer.compare(a.autoId, b.autoId));
        JsonArray list = new JsonArray();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("lb_username", entry.username);
            item.addProperty("lb_level", String.valueOf(entry.level));
            item.addProperty("lb_rank", String.valueOf(i + 1));
            item.addProperty("lb_auto_id", String.valueOf(entry.autoId));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 1);
        answer.add("leaderboar_info", list);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("message", message);
        return answer;
    }

    /** Reads an application/x-www-form-urlencoded body; empty values count as not sent. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.isEmpty()) {
                form.put(key, value);
            }
        }
        return form;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int securePort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        LeaderboardServer board = start("127.0.0.1", port, securePort);
        System.out.println("Leaderboard stand-in listening on http://127.0.0.1:" + board.port() + BASE
                + " and https://127.0.0.1:" + board.securePort() + BASE);
    }
}
