/*
 * Stand-in API server: one page of a list, chosen by the request's page number
 * ("page" or "cur_page") and size ("perpage" or "pagesize"), with the app's
 * "page" object {"page","curpage","totalpage"}.
 */
package standin;

import java.util.List;
import java.util.Map;

public final class Page {

	public final List<?> rows;
	public final Map<String, Object> info;

	private Page(List<?> rows, Map<String, Object> info) {
		this.rows = rows;
		this.info = info;
	}

	public static Page of(Request req, List<?> all, int defaultSize) {
		int size = number(req.param("perpage", req.param("pagesize")), defaultSize);
		int page = number(req.param("page", req.param("cur_page")), 1);
		int total = Math.max(1, (all.size() + size - 1) / size);
		int from = Math.min((page - 1) * size, all.size());
		int to = Math.min(from + size, all.size());
		return new Page(all.subList(from, to), Json.obj("page", page, "curpage", page, "totalpage", total));
	}

	private static int number(String text, int fallback) {
		try {
			int n = Integer.parseInt(text);
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
