/*
 * Stand-in for the bank's API servers (test and start-up use only): starts the local
 * stand-in server and makes this JVM reach every host through it, as HTTP and HTTPS proxy,
 * its certificate accepted for whatever host the app asks for.
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class StandIn {

	static final String KEY_STORE = "stubs/server/standin.p12";
	static final String PASSWORD = "standin";

	private static int port;
	private static Certificate certificate;

	private StandIn() {
	}

	/** Starts the server once and points this JVM's proxies and trust store at it; returns its port. */
	public static synchronized int start() {
		// set at each start: the test environment puts its own verifier back before each test
		HttpsURLConnection.setDefaultHostnameVerifier(StandIn::isStandIn);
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
			certificate = keys.getCertificate(keys.aliases().nextElement());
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

	/** Whether the TLS peer is this server, whichever host the app asked for. */
	private static boolean isStandIn(String host, SSLSession session) {
		try {
			return certificate.equals(session.getPeerCertificates()[0]);
		} catch (SSLPeerUnverifiedException e) {
			return false;
		}
	}

	/** Forgets what the app submitted (users, comments, ...), for test isolation. */
	public static void reset() {
		Store.reset();
	}
}
