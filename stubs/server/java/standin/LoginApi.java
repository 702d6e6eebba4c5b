/*
 * Stand-in API server, the requests of the login screens.
 */
package standin;

final class LoginApi {

	private LoginApi() {
	}

	static void register(Routes r) {
	}
}
