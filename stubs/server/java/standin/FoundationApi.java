/*
 * Stand-in API server, foundation requests: the ad list WelcomeActivity asks for, the
 * images under /bms/, and the file DownloadTask fetches.
 */
package standin;

final class FoundationApi {

	private FoundationApi() {
	}

	static void register(Routes r) {
		r.action("other/getadverse", req -> Reply.ok(Data.table("ads")));
		r.path("/bms/", req -> Reply.bytes(Data.bytes("placeholder.png"), "image/png"));
		r.path("/hydra/app/", req -> Reply.bytes(Data.bytes("download.bin"), "application/vnd.android.package-archive"));
	}
}
