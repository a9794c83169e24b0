// Stand-in for the game's app-information web server: serves the files of a folder over HTTP on
// the loopback interface, so that runs can reach it as a proxy for the fixed address
// http://app-info.example/game/init_v2.json.
package appinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Answers GET /some/path with the file root/some/path (404 when there is none). The path is taken
 * from the request URI, which through a proxy setting is absolute
 * (GET http://app-info.example/game/init_v2.json), so the host part is ignored.
 */
public class AppInfoServer {

	/** The sample folder (stubs/app-info), relative to the project root as the working directory. */
	public static final File DEFAULT_ROOT = new File("stubs/app-info");

	private static final String PROXY_HOST = "http.proxyHost";
	private static final String PROXY_PORT = "http.proxyPort";

	private final File mRoot;
	private HttpServer mServer = null;
	private String mOldProxyHost = null;
	private String mOldProxyPort = null;

	/**
	 * @param root the folder whose files are served
	 */
	private AppInfoServer(File root) {
		mRoot = root;
	}

	/**
	 * Starts a server for root on a free loopback port and points the JVM's http.proxyHost /
	 * http.proxyPort at it; stop() restores the earlier values.
	 */
	public static AppInfoServer startAsProxy(File root) throws IOException {
		AppInfoServer server = new AppInfoServer(root);
		server.start(0);
		server.mOldProxyHost = System.getProperty(PROXY_HOST);
		server.mOldProxyPort = System.getProperty(PROXY_PORT);
		System.setProperty(PROXY_HOST, "127.0.0.1");
		System.setProperty(PROXY_PORT, String.valueOf(server.getPort()));
		return server;
	}

	/**
	 * @param port the port on 127.0.0.1, or 0 for a free one
	 */
	private synchronized void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new FileHandler());
		server.start();
		mServer = server;
	}

	private synchronized int getPort() {
		return mServer.getAddress().getPort();
	}

	public synchronized void stop() {
		if (mServer == null) {
			return;
		}
		mServer.stop(0);
		mServer = null;
		restore(PROXY_HOST, mOldProxyHost);
		restore(PROXY_PORT, mOldProxyPort);
	}

	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	private class FileHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				File file = resolve(exchange.getRequestURI());
				if (file == null) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				byte[] body = Files.readAllBytes(file.toPath());
				String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
				exchange.getResponseHeaders().set("Content-Type", type);
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			} finally {
				exchange.close();
			}
		}
	}

	/**
	 * @return the regular file under the root that the URI's path names, or null
	 */
	private File resolve(URI uri) {
		File file = new File(mRoot, uri.getPath());
		return file.isFile() ? file : null;
	}
}
