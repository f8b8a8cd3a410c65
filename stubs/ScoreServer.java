// A stand-in for the game's score server (the real one at http://www.scores.example/hof/...),
// host-side only, not part of the MIDlet and not the real thing: it keeps scores in memory.
// The game reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer
{
	static final int DEFAULT_PORT = 8099;

	// one row: game, series, name, score, email, country
	private static final List<String[]> scores = new ArrayList<String[]>();

	public static void main (String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt (args[0]) : DEFAULT_PORT;
		start (port);
		System.out.println ("ScoreServer listening on 127.0.0.1:" + port);
	}

	static HttpServer start (int port) throws IOException
	{
		HttpServer server = HttpServer.create (new InetSocketAddress ("127.0.0.1", port), 0);
		server.createContext ("/", ScoreServer::handle);
		server.start();
		return server;
	}

	private static void handle (HttpExchange exchange) throws IOException
	{
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> params = parseQuery (uri.getRawQuery());
		int status = 200;
		String body;
		if (path != null && path.endsWith ("/submitscore.asp"))
		{
			String[] row = { params.get ("game"), params.get ("series"), params.get ("name"),
					params.get ("score"), params.get ("email"), params.get ("country") };
			synchronized (scores) { scores.add (row); }
			body = "OK";
			System.out.println ("ScoreServer stored game=" + row[0] + " series=" + row[1] + " name=" + row[2]
					+ " score=" + row[3] + " email=" + row[4] + " country=" + row[5]);
		}
		else if (path != null && path.endsWith ("/showscore.asp"))
		{
			String top = params.get ("top");
			int n = top == null ? 10 : Integer.parseInt (top);
			List<String[]> list = new ArrayList<String[]>();
			synchronized (scores)
			{
				for (String[] row : scores)
				{
					if (eq (row[0], params.get ("game")) && eq (row[1], params.get ("series"))) list.add (row);
				}
			}
			list.sort ((a, b) -> Integer.compare (Integer.parseInt (b[3]), Integer.parseInt (a[3])));
			StringBuilder out = new StringBuilder();
			for (int i = 0; i < list.size() && i < n; i++)
			{
				if (i > 0) out.append ("~~");
				out.append (list.get (i)[2]).append ("~~").append (list.get (i)[3]);
			}
			body = out.toString();
			System.out.println ("ScoreServer answered " + body);
		}
		else
		{
			status = 404;
			body = "not found";
			System.out.println ("ScoreServer 404 " + uri);
		}
		byte[] bytes = body.getBytes ("UTF-8");
		exchange.getResponseHeaders().set ("Content-Type", "text/plain");
		// -1 means an empty body (sent as Content-length: 0); 0 would mean chunked
		exchange.sendResponseHeaders (status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write (bytes);
		os.close();
	}

	private static Map<String, String> parseQuery (String raw) throws UnsupportedEncodingException
	{
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) return map;
		for (String pair : raw.split ("&"))
		{
			int eq = pair.indexOf ('=');
			String key = eq < 0 ? pair : pair.substring (0, eq);
			String value = eq < 0 ? "" : pair.substring (eq + 1);
			map.put (URLDecoder.decode (key, "UTF-8"), URLDecoder.decode (value, "UTF-8"));
		}
		return map;
	}

	private static boolean eq (String a, String b)
	{
		return a == null ? b == null : a.equals (b);
	}
}
