// Stand-in for the registration server that Register's SendData posts to (the real one can't be had here).
// Start: java stubs/RegistrationServer.java   (port 80; stubs/hosts points registration.example here)
// Takes POST /t100wd/t100wd.php with the form fields id and message, prints one line a registration, answers 200.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RegistrationServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/t100wd/t100wd.php", exchange -> {
			int status = 405;
			if (exchange.getRequestMethod().equals("POST")) {
				Map<String, String> form = new HashMap<>();
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : body.split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
				System.out.println("registered " + form.get("id") + ": " + form.getOrDefault("message", "").trim());
				status = 200;
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		System.out.println("listening on port 80");
	}
}
