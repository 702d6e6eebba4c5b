/*
 * Stand-in API server: what the app submitted (registered users, sessions, SMS codes,
 * comments, orders, ...), in memory, as named lists of rows and named maps.
 * StandIn.reset() clears it.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

	private static final Map<String, List<Map<String, String>>> LISTS = new ConcurrentHashMap<>();
	private static final Map<String, Map<String, String>> MAPS = new ConcurrentHashMap<>();
	private static final AtomicInteger IDS = new AtomicInteger(1000);

	private Store() {
	}

	/** The named list of rows (e.g. "users", "comments"), empty at first. */
	public static List<Map<String, String>> list(String name) {
		return LISTS.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	/** The named map (e.g. "smscode" by phone), empty at first. */
	public static Map<String, String> map(String name) {
		return MAPS.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
	}

	/** A new id for a stored row. */
	public static String nextId() {
		return String.valueOf(IDS.incrementAndGet());
	}

	/** The uid that sign-in gave the request's token, or null when the request is logged out. */
	public static String uid(Request req) {
		return map("tokens").get(req.param("token", ""));
	}

	/** The session cookie: a new one unless the request sends a known one; counts its requests. */
	public static Reply session(Request req, Reply reply) {
		Map<String, String> sessions = Store.map("sessions");
		String id = req.cookies.get("PHPSESSID");
		if (id == null || !sessions.containsKey(id)) {
			id = Store.nextId();
			sessions.put(id, "0");
		}
		sessions.merge(id, "1", (count, one) -> String.valueOf(Integer.parseInt(count) + 1));
		return reply.cookie("PHPSESSID=" + id + "; path=/");
	}

	static void reset() {
		LISTS.clear();
		MAPS.clear();
	}
}
