/*
 * Stand-in API server, the requests of the main screens.
 */
package standin;

final class MainApi {

	private MainApi() {
	}

	static void register(Routes r) {
	}
}
