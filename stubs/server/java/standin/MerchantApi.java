/*
 * Stand-in API server, the requests of the merchant and myhome screens.
 */
package standin;

final class MerchantApi {

	private MerchantApi() {
	}

	static void register(Routes r) {
	}
}
