// Stand-in for the app's two web sites, studiosonic.example and radio-site.example: servers that
// can't be had here. A small file server: each request is answered with the file
// <root>/<host>/<path> for the request's Host, 404 when there is no such file. The app's URLs stay
// as they are; the JVM's http.proxyHost/http.proxyPort point them at this server.
// Run: java stubs/SiteServer.java PORT [ROOT, default stubs/site]
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SiteServer {

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            File file = new File(new File(root, host), exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/site"));
        System.out.println("SiteServer on 127.0.0.1:" + args[0]);
    }
}
