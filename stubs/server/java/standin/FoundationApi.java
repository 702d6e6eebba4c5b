/*
 * Stand-in API server, foundation requests: the ad list WelcomeActivity asks for, the
 * images under /bms/, and the apps DownloadTask fetches (bill pay, the payment plug-in, the
 * mobile bank).
 */
package standin;

final class FoundationApi {

	private FoundationApi() {
	}

	static void register(Routes r) {
		r.action("other/getadverse", req -> Reply.ok(Data.table("ads")));
		r.path("/bms/", req -> Reply.bytes(Data.bytes("placeholder.png"), "image/png"));
		for (String app : new String[] { "/hydra/app/", "/getclient", "/m/" }) {
			r.path(app, req -> Reply.bytes(Data.bytes("download.bin"), "application/vnd.android.package-archive"));
		}
	}
}
