/*
 * Stand-in for the bank's API servers (test and start-up use only): starts the local
 * stand-in server and makes this JVM reach every host through it, as HTTP and HTTPS proxy.
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

	static final String KEY_STORE = "stubs/server/standin.p12";
	static final String PASSWORD = "standin";

	private static int port;

	private StandIn() {
	}

	/** Starts the server once and points this JVM's proxies and trust store at it; returns its port. */
	public static synchronized int start() {
		if (port != 0) {
			return port;
		}
		try {
			Routes routes = new Routes();
			FoundationApi.register(routes);
			LoginApi.register(routes);
			LifeApi.register(routes);
			MerchantApi.register(routes);
			ServiceApi.register(routes);
			MainApi.register(routes);

			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(KEY_STORE)) {
				keys.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, PASSWORD.toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);

			ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread thread = new Thread(new Server(socket, routes, tls.getSocketFactory()), "stand-in server");
			thread.setDaemon(true);
			thread.start();
			port = socket.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server failed to start", e);
		}
		String address = "127.0.0.1";
		System.setProperty("http.proxyHost", address);
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", address);
		System.setProperty("https.proxyPort", String.valueOf(port));
		System.setProperty("http.nonProxyHosts", "");
		System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
		System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		return port;
	}

	/** Forgets what the app submitted (users, comments, ...), for test isolation. */
	public static void reset() {
		Store.reset();
	}
}
