// Stand-in for the link list's server (a game's server is not rebuilt): a small HTTP server that
// answers as the JVM's http proxy, whatever the host: "?p=get_link" gets links.json beside this
// file, any other path the file of that name here.
package linkserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class LinkServer {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			Path file = Paths.get("stubs/linkserver", "p=get_link".equals(uri.getQuery()) ? "links.json"
					: Paths.get(uri.getPath()).getFileName().toString());
			if (Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(200, Files.size(file));
				Files.copy(file, exchange.getResponseBody());
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
