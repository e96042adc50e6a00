/*
 * Stand-in for the app's news backend (http://app-backend.example), which can't be had here.
 * GET /app/getNews.php answers the rows of the JSON file given at the start, read anew on each
 * request; POST /app/setNotification.php keeps the status for the id and answers
 * {"status":{"code":1}}; GET /images/NAME serves the file NAME of the image folder.
 * Run: java stubs/NewsBackend.java PORT DATA_FILE IMAGE_FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NewsBackend {

    /** The notification status stored for each push id. */
    public final Map<String, String> statuses = new ConcurrentHashMap<>();
    private final HttpServer server;

    public NewsBackend(int port, Path data, Path images) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/getNews.php", exchange -> send(exchange, 200, Files.readAllBytes(data)));
        server.createContext("/app/setNotification.php", exchange -> {
            String id = "", status = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                String value = field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "";
                if (field[0].equals("id")) id = value;
                if (field[0].equals("status")) status = value;
            }
            statuses.put(id, status);
            send(exchange, 200, "{\"status\":{\"code\":1}}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            Path file = images.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        NewsBackend backend = new NewsBackend(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("News backend stand-in on 127.0.0.1:" + backend.port());
    }
}
