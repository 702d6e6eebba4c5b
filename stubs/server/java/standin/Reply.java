/*
 * Stand-in API server: one reply (status, content type, body, extra headers such as
 * Set-Cookie), with builders for the app's callback({...}) envelope, text and bytes.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

	final int status;
	final String type;
	final byte[] body;
	final List<String[]> headers = new ArrayList<>();

	Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	public static Reply text(String text) {
		return status(200, text);
	}

	public static Reply status(int status, String text) {
		return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply bytes(byte[] body, String type) {
		return new Reply(200, type, body);
	}

	/** callback(json), as the app's listeners strip it. */
	public static Reply jsonp(Object json) {
		String text = "callback(" + Json.write(json) + ")";
		return new Reply(200, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/** callback({"result":result,"message":message,"data":data,"page":page}); a null data or page is left out. */
	public static Reply envelope(Object result, String message, Object data, Object page) {
		Map<String, Object> json = new LinkedHashMap<>();
		json.put("result", result);
		json.put("message", message);
		if (data != null) {
			json.put("data", data);
		}
		if (page != null) {
			json.put("page", page);
		}
		return jsonp(json);
	}

	/** Success (result 0) with data. */
	public static Reply ok(Object data) {
		return envelope(0, "", data, null);
	}

	/** Success (result 0) with one page of rows and its "page" object. */
	public static Reply ok(Page page) {
		return envelope(0, "", page.rows, page.info);
	}

	/** Adds a Set-Cookie header, e.g. "sid=1; path=/". */
	public Reply cookie(String setCookie) {
		return header("Set-Cookie", setCookie);
	}

	public Reply header(String name, String value) {
		headers.add(new String[] { name, value });
		return this;
	}
}
