/*
 * Stand-in for the app's API server (the real one cannot be had): a single-file JDK program,
 * started as `java stubs/ApiServer.java PORT DATA_DIR` (PORT 0 picks a free port). It listens on
 * 127.0.0.1, serves plain HTTP under /api/, and answers each request from the JSON files in
 * DATA_DIR, read again at every request:
 *   app-message.php          -> app-message.json  (the app message; any method, form fields ignored)
 *   app-lock.php             -> app-lock.json     (the lock state)
 *   draw-results.php?game=G  -> draw-results.json (array, only the objects whose gameName is G)
 *   next-draws.php?game=G    -> next-draws.json   (array, only the objects whose gameName is G)
 * A missing file or an unknown path answers 404. It prints "listening on <base url>" once, then
 * one line per request (method, path with query, body) so a test can see what the app sent.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        Path dataDir = Path.of(args[1]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/", exchange -> answer(exchange, dataDir));
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    static void answer(HttpExchange exchange, Path dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + " " + URLDecoder.decode(body, StandardCharsets.UTF_8));
        String name = path.substring("/api/".length()).replace(".php", ".json");
        Path file = dataDir.resolve(name);
        String json = null;
        if (!name.contains("/") && Files.isRegularFile(file)) {
            json = Files.readString(file);
            if (name.equals("draw-results.json") || name.equals("next-draws.json")) {
                json = filter(json, game(query));
            }
        }
        byte[] bytes = (json == null ? "{\"error\":\"not found\"}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String game(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("game=")) {
                return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** Keeps the top-level objects of a JSON array whose "gameName" is the given game. */
    static String filter(String array, String game) {
        Pattern named = Pattern.compile("\"gameName\"\\s*:\\s*\"" + Pattern.quote(game) + "\"");
        StringBuilder out = new StringBuilder("[");
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < array.length(); i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                String object = array.substring(start, i + 1);
                if (named.matcher(object).find()) {
                    out.append(out.length() > 1 ? ",\n" : "\n").append(object);
                }
            }
        }
        return out.append("\n]").toString();
    }
}
