/*
 * A plain stand-in for the game's server behind login_api, update_api and quitgame_api: not the
 * real server. It keeps its accounts in memory, seeded from stubs/accounts.txt, and listens on
 * this machine only, on the port that the app's strings name. Run: java stubs/GameServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServer {

	public static final int PORT = 8089;
	/** id to fields: id, email, password, username, level, status, point */
	public static final Map<String, String[]> accounts = new LinkedHashMap<>();
	static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"))) {
			if (!line.startsWith("#") && !line.isBlank()) {
				String[] account = line.split(",");
				accounts.put(account[0], account);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
		server.createContext("/update", exchange -> answer(exchange, update(form(exchange))));
		server.createContext("/quitgame", exchange -> answer(exchange, quit(form(exchange))));
		server.start();
	}

	/** the server goes away, as on a lost connection; start() brings it back */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("game server stand-in on http://localhost:" + PORT);
	}

	static synchronized String login(Map<String, String> form) {
		for (String[] account : accounts.values()) {
			if (account[1].equals(form.get("email")) && account[2].equals(form.get("password"))) {
				return object("msg", "Login Success", "id", account[0], "username", account[3],
						"level", account[4], "status", account[5], "point", account[6]);
			}
		}
		return object("msg", "Wrong email or password", "status", "0", "point", "0");
	}

	static synchronized String update(Map<String, String> form) {
		String[] account = accounts.get(form.get("UserId"));
		int point = Integer.parseInt(form.getOrDefault("Point", "0"));
		if (account == null) {
			return object("msg", "No such user");
		}
		if ("Debit".equals(form.get("Type"))) {
			point = -point;
		} else if (!"Credit".equals(form.get("Type"))) {
			return object("msg", "Type is Credit or Debit");
		}
		account[6] = Integer.toString(Integer.parseInt(account[6]) + point);
		return object("msg", "Success", "point", account[6]);
	}

	static synchronized String quit(Map<String, String> form) {
		if (!accounts.containsKey(form.get("UserId"))) {
			return object("msg", "No such user");
		}
		return object("msg", "Game quit");
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** a JSON object of string values, from key, value, key, value .. */
	static String object(String... pairs) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i++) {
			json.append(i == 0 ? "" : i % 2 == 1 ? ":" : ",").append('"')
					.append(pairs[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return json.append("}").toString();
	}

	static void answer(HttpExchange exchange, String result) throws IOException {
		byte[] body = ("{\"result\":[" + result + "]}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
