// Stand-in for the registration server that Register's SendData posts to (the real one can't be had here).
// Start: java stubs/RegistrationServer.java   (HTTPS on port 443 with the build's target/registration.p12;
// stubs/hosts points registration.example here)
// Takes POST /t100wd/t100wd.php with the form fields id and message, prints one line a registration, answers 200.
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RegistrationServer {
	public static void main(String[] args) throws Exception {
		char[] password = "stand-in".toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File("target/registration.p12"), password), password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
		System.out.println("listening on port 443");
	}
}
