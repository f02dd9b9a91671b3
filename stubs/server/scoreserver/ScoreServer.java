package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server (the real one can't be had here), on 127.0.0.1:80 for
 * the host names that stubs/hosts maps there. It keeps the submitted scores of each game and
 * answers a game's ten best, highest first, each followed by "~~".
 */
public class ScoreServer {
	static final Map<String, List<Integer>> scores = new HashMap<String, List<Integer>>();
	static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/backend/scoresubmission.asp", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = query(ex);
				synchronized (scores) {
					List<Integer> kept = scores.get(q.get("game"));
					if (kept == null)
						scores.put(q.get("game"), kept = new ArrayList<Integer>());
					kept.add(Integer.valueOf(q.get("score")));
				}
				answer(ex, "OK");
			}
		});
		server.createContext("/backend/globalhighscore1.asp", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				List<Integer> best = new ArrayList<Integer>();
				synchronized (scores) {
					List<Integer> kept = scores.get(query(ex).get("game"));
					if (kept != null)
						best.addAll(kept);
				}
				Collections.sort(best, Collections.reverseOrder());
				StringBuilder text = new StringBuilder();
				for (int i = 0; i < best.size() && i < 10; i++)
					text.append(best.get(i)).append("~~");
				answer(ex, text.toString());
			}
		});
		server.start();
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	static void answer(HttpExchange ex, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
