/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the JDK alone.
 * Each path of MyApi (menu, movies, movie/{id}/detail, movie/{id}/streaming-link, livetv, radio,
 * social-link) is answered with the JSON stored under that path in the data file, and a path
 * the file lacks (an unknown movie id) with 404. /media/NAME serves the file NAME from the
 * media folder beside the data file (posters, logos, WAV streams).
 *
 * Run: java stubs/ApiServer.java PORT stubs/data.json
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(args[1]).toAbsolutePath();
        Map<String, String> answers = topLevelValues(Files.readString(data));
        Path media = data.getParent().resolve("media");

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Path file = media.resolve(path.replaceFirst("^media/", "")).normalize();
            byte[] body = null;
            String type = "application/json";
            if (path.startsWith("media/") && file.startsWith(media) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = path.endsWith(".wav") ? "audio/wav" : "image/png";
            } else if (answers.containsKey(path)) {
                body = answers.get(path).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println(exchange.getRequestMethod() + " /" + path + (body == null ? " 404" : " 200"));
            exchange.getResponseHeaders().set("Content-Type", type);
            if (body == null) {
                body = "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            } else {
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ApiServer on http://localhost:" + port + "/");
    }

    /** The JSON text of each member of the file's top-level object, by member name. */
    static Map<String, String> topLevelValues(String json) {
        Map<String, String> values = new HashMap<>();
        int i = json.indexOf('{') + 1;
        int keyStart;
        while ((keyStart = json.indexOf('"', i)) >= 0) {
            int keyEnd = endOfString(json, keyStart);
            int valueStart = json.indexOf(':', keyEnd) + 1;
            i = endOfValue(json, valueStart);
            values.put(json.substring(keyStart + 1, keyEnd - 1), json.substring(valueStart, i).trim());
        }
        return values;
    }

    /** The index just after the string literal that opens at start. */
    static int endOfString(String json, int start) {
        int i = start + 1;
        while (json.charAt(i) != '"') {
            i += json.charAt(i) == '\\' ? 2 : 1;
        }
        return i + 1;
    }

    /** The index of the comma or closing brace that ends the value that opens at start. */
    static int endOfValue(String json, int start) {
        int depth = 0;
        for (int i = start; ; i++) {
            char c = json.charAt(i);
            if (c == '"') {
                i = endOfString(json, i) - 1;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth-- == 0) {
                    return i;
                }
            } else if (c == ',' && depth == 0) {
                return i;
            }
        }
    }
}
