/*
 * Stand-in API server, the requests of the clife and huodong screens.
 */
package standin;

final class LifeApi {

	private LifeApi() {
	}

	static void register(Routes r) {
	}
}
