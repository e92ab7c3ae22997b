/*
 * Stand-in for the game's config server behind AppConfig.apiUrl, which is not here. It serves
 * HTTP on 127.0.0.1: the launch request gets the launch config read from a JSON file
 * (stubs/config.json unless another is named), the open and play reports (tiktaktoe_open,
 * tiktaktoe_play) get an empty array, and the query of each request is logged.
 *
 * Run: java stubs/configserver/ConfigServer.java PORT [CONFIG_FILE]
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {

    final HttpServer server;
    final Path config;
    /** The query of each request, in the order they came. */
    public final List<String> queries = new CopyOnWriteArrayList<>();

    /** Serves on 127.0.0.1 at the port (0: any free one). */
    public ConfigServer(int port, Path config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        queries.add(query);
        System.out.println("config server: " + exchange.getRequestMethod() + " ?" + query);
        byte[] body = query.contains("tiktaktoe_open=") || query.contains("tiktaktoe_play=")
                ? "[]".getBytes(StandardCharsets.UTF_8)
                : Files.readAllBytes(config);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/config.json"));
        System.out.println("config server on " + server.url());
    }
}
