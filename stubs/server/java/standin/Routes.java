/*
 * Stand-in API server: the registry of request handlers, keyed by the "flow/ac" params
 * (any host) or by a path prefix. The area classes (FoundationApi, LoginApi, ...) fill it.
 */
package standin;

import java.util.HashMap;
import java.util.Map;

public final class Routes {

	/** Answers one request. */
	public interface Handler {
		Reply handle(Request req) throws Exception;
	}

	private final Map<String, Handler> actions = new HashMap<>();
	private final Map<String, Handler> paths = new HashMap<>();

	/** Registers a handler for the params flow and ac, as "flow/ac" (e.g. "other/getadverse"). */
	public void action(String flowAndAc, Handler handler) {
		put(actions, flowAndAc, handler);
	}

	/** Registers a handler for every path starting with prefix (e.g. "/bms/"); the longest prefix wins. */
	public void path(String prefix, Handler handler) {
		put(paths, prefix, handler);
	}

	private static void put(Map<String, Handler> map, String key, Handler handler) {
		if (map.put(key, handler) != null) {
			throw new IllegalStateException("stand-in route registered twice: " + key);
		}
	}

	Handler find(Request req) {
		Handler handler = actions.get(req.param("flow", "") + "/" + req.param("ac", ""));
		if (handler != null) {
			return handler;
		}
		String best = null;
		for (String prefix : paths.keySet()) {
			if (req.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
				best = prefix;
			}
		}
		return best == null ? null : paths.get(best);
	}
}
