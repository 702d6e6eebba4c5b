/*
 * Stand-in API server, the requests of the luckdraw and servic screens.
 */
package standin;

final class ServiceApi {

	private ServiceApi() {
	}

	static void register(Routes r) {
	}
}
