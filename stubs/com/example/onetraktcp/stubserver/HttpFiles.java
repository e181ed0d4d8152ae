// Stand-in for the app's own server, written for this project: the stand-in server's small HTTP listener on
// 127.0.0.1 (JDK com.sun.net.httpserver) that serves the files its answers point to (catalog, firmware).
package com.example.onetraktcp.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Files by path; each is made when it is fetched, so it follows the data the server keeps. */
public class HttpFiles {

    private final Map<String, Supplier<byte[]>> files = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Listens on 127.0.0.1 (port 0: any free port) and returns the port. */
    int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    void put(String path, Supplier<byte[]> file) {
        files.put(path, file);
    }

    /** The address the app fetches the file at. */
    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Supplier<byte[]> file = files.get(exchange.getRequestURI().getPath().substring(1));
            byte[] body = file == null ? null : file.get();
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
