/*
 * Stand-in API server, the requests of the luckdraw and servic screens: prizes and draws,
 * debit cards with their booking, points exchange, customer managers and the branch map,
 * product categories with their bookings, SMS codes, and the recharge page. Rows come from
 * data/service_*.tsv; what the app submits is kept in Store ("draws" token -> draws made,
 * "lottery_wins" as lottery history rows, "redeemed" code -> outlet id, "smscode" phone -> code,
 * "service_orders"). A blank or " " token is logged out.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class ServiceApi {

	private ServiceApi() {
	}

	static void register(Routes r) {
		r.action("other/get_lottery_total", req -> loggedIn(req)
				? Reply.ok(Json.obj("lucky_draw_total", String.valueOf(drawsLeft(req)))) : notLoggedIn());
		r.action("other/lucky_draw", req -> Reply.ok(Data.table("service_prizes")));
		r.action("other/lottery", ServiceApi::draw);
		r.action("other/lottery_submit", ServiceApi::redeem);
		r.action("financial_service/financial_send_sms", ServiceApi::sendCode);
		r.action("financial_service/debit_card", req -> Reply.ok(Data.table("service_cards")));
		r.action("other/get_pro", req -> Reply.ok(areas("0")));
		r.action("other/get_city", req -> Reply.ok(areas(req.param("pid", ""))));
		r.action("financial_service/debit_card_yy", req -> order(req, "phone",
				Data.find("service_cards", "id", req.param("debit_id")) != null));
		r.action("integral/dh", ServiceApi::exchange);
		r.action("financial_service/fanancial_all", req -> Store.session(req, Reply.ok(branchesByArea())));
		r.action("financial_service/fanancial_managers", ServiceApi::managers);
		r.action("financial_service/fanancial_get_bank", ServiceApi::branches);
		r.action("financial_service/fanancial_managers_yy", req -> order(req, "tel",
				Data.find("service_managers", "id", req.param("fan_id")) != null));
		for (String ac : new String[] { "metal", "fanancial", "daik" }) {
			r.action("financial_service/" + ac, req -> Reply.ok(products(ac)));
			r.action("financial_service/" + ac + "_yy", req -> order(req, "tel", true));
		}
		r.path("/", ServiceApi::rechargePage);
	}

	private static boolean loggedIn(Request req) {
		return !req.param("token", "").trim().isEmpty();
	}

	private static Reply notLoggedIn() {
		return Reply.envelope(-1, "请先登录", null, null);
	}

	/** Each user has one draw per row of service_lottery. */
	private static int drawsLeft(Request req) {
		String made = Store.map("draws").getOrDefault(req.param("token"), "0");
		return Data.table("service_lottery").size() - Integer.parseInt(made);
	}

	/** The next row of service_lottery decides the draw: a prize id, or -1 for no win. */
	private static Reply draw(Request req) {
		if (!loggedIn(req)) {
			return notLoggedIn();
		}
		int left = drawsLeft(req);
		if (left <= 0) {
			return Reply.envelope(-1, "您的抽奖次数不足", null, null);
		}
		List<Map<String, String>> slots = Data.table("service_lottery");
		int made = slots.size() - left;
		Store.map("draws").put(req.param("token"), String.valueOf(made + 1));
		Map<String, String> prize = Data.find("service_prizes", "id", slots.get(made).get("prize_id"));
		if (prize == null) {
			return Reply.ok(Json.obj("data", Json.obj("position", "-1")));
		}
		String code = "CJ" + Store.nextId();
		// kept in the shape of a lottery history row (other/get_lottery_seq), with its token
		Map<String, String> win = new LinkedHashMap<>();
		String[] row = { "id", Store.nextId(), "lucky_id", prize.get("id"), "code", code, "uid", "",
				"addtime", String.valueOf(System.currentTimeMillis() / 1000), "wd_id", "", "dh_time", "0", "is_dh", "1",
				"note", "", "name", prize.get("name"), "image", prize.get("image"), "username", "", "phone", "",
				"wd_name", "", "token", req.param("token") };
		for (int i = 0; i < row.length; i += 2) {
			win.put(row[i], row[i + 1]);
		}
		Store.list("lottery_wins").add(win);
		return Reply.ok(Json.obj("data", Json.obj("position", prize.get("id"), "name", prize.get("name"),
				"code", code, "image", prize.get("image"))));
	}

	/** Redeems a won code at the chosen outlet, once. */
	private static Reply redeem(Request req) {
		if (!loggedIn(req)) {
			return notLoggedIn();
		}
		Map<String, String> redeemed = Store.map("redeemed");
		if (req.param("select_wd_id", "").isEmpty() || req.param("draw_code", "").isEmpty()) {
			return Reply.envelope(-1, "请选择兑换网点", null, null);
		}
		if (!ownsCode(req)) {
			return Reply.envelope(-1, "兑奖码无效", null, null);
		}
		if (redeemed.putIfAbsent(req.param("draw_code"), req.param("select_wd_id")) != null) {
			return Reply.envelope(-1, "该奖品已选择兑换网点", null, null);
		}
		for (Map<String, String> win : Store.list("lottery_wins")) {
			if (win.get("code").equals(req.param("draw_code"))) {
				win.put("wd_id", req.param("select_wd_id"));
			}
		}
		return Reply.envelope(0, "提交成功", null, null);
	}

	/** A code of the history file, or one this user won. */
	private static boolean ownsCode(Request req) {
		if (Data.find("merchant_lottery", "code", req.param("draw_code")) != null) {
			return true;
		}
		for (Map<String, String> win : Store.list("lottery_wins")) {
			if (win.get("code").equals(req.param("draw_code")) && win.get("token").equals(req.param("token"))) {
				return true;
			}
		}
		return false;
	}

	private static Reply sendCode(Request req) {
		String tel = req.param("tel", "");
		if (!tel.matches("1\\d{10}")) {
			return Reply.envelope(-1, "请填写正确的手机号", null, null);
		}
		Store.map("smscode").put(tel, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
		return Reply.envelope(0, "验证码已发送", null, null);
	}

	/** A booking: the SMS code sent to the phone param must match, and what it books must exist. */
	private static Reply order(Request req, String phoneParam, boolean known) {
		String code = req.param("code");
		if (code == null || !Store.map("smscode").remove(req.param(phoneParam, ""), code)) {
			return Reply.envelope(-1, "验证码错误", null, null);
		}
		if (!known) {
			return Reply.envelope(-1, "预约的项目不存在", null, null);
		}
		Store.list("service_orders").add(new LinkedHashMap<>(req.params));
		return Reply.envelope(0, "预约成功", null, null);
	}

	private static Reply exchange(Request req) {
		if (!loggedIn(req)) {
			return Reply.envelope(-1, "请先登录后再兑换", null, null);
		}
		if (req.param("wd_id", "").isEmpty()) {
			return Reply.envelope(-1, "请选择兑换网点", null, null);
		}
		if (Data.find("merchant_exchange", "id", req.param("id", "")) == null) {
			return Reply.envelope(-1, "兑换的礼品不存在", null, null);
		}
		Store.list("service_orders").add(new LinkedHashMap<>(req.params));
		return Reply.envelope(0, "兑换成功，请到所选网点领取", null, null);
	}

	private static List<Map<String, String>> areas(String pid) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : Data.table("service_areas")) {
			if (row.get("pid").equals(pid)) {
				rows.add(row);
			}
		}
		return rows;
	}


	/** [{"area_name","bank":[branch...]}]; an area row without jigou has no branch. */
	private static List<Object> branchesByArea() {
		Map<String, List<Object>> areas = new LinkedHashMap<>();
		for (Map<String, String> row : Data.table("service_banks")) {
			List<Object> banks = areas.computeIfAbsent(row.get("area_name"), k -> new ArrayList<>());
			if (!row.get("jigou").isEmpty()) {
				banks.add(row);
			}
		}
		List<Object> data = new ArrayList<>();
		areas.forEach((name, banks) -> data.add(Json.obj("area_name", name, "bank", banks)));
		return data;
	}

	private static Reply managers(Request req) {
		Map<String, String> bank = Data.find("service_banks", "jigou", req.param("jigou"));
		if (bank == null) {
			return Store.session(req, Reply.envelope(-1, "该支行不存在", null, null));
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : Data.table("service_managers")) {
			if (row.get("jigou").equals(bank.get("jigou"))) {
				rows.add(row);
			}
		}
		Page page = Page.of(req, rows, 20);
		return Store.session(req, Reply.envelope(0, "", Json.obj("bank_info", Json.obj("name", bank.get("name")),
				"list", page.rows), page.info));
	}

	/** Branches with a place, filtered by search_name. */
	private static Reply branches(Request req) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : Data.table("service_banks")) {
			if (!row.get("jigou").isEmpty() && row.get("name").contains(req.param("search_name", ""))) {
				rows.add(row);
			}
		}
		return Store.session(req, rows.isEmpty() ? Reply.envelope(-1, "没有找到网点", null, null) : Reply.ok(rows));
	}

	/** {"<category key>":[product...]} of one product type. */
	private static Map<String, Object> products(String ac) {
		Map<String, Object> data = new LinkedHashMap<>();
		for (Map<String, String> row : Data.table("service_products")) {
			if (row.get("ac").equals(ac)) {
				((List<Object>) data.computeIfAbsent(row.get("key"), k -> new ArrayList<>())).add(row);
			}
		}
		return data;
	}

	/** The recharge page, whose order link the app hands to the UnionPay plug-in. */
	private static Reply rechargePage(Request req) {
		if (!req.host.equals("recharge.example")) {
			return Reply.status(404, "stand-in server: no route for " + req);
		}
		String order = "R" + Store.nextId();
		return Reply.bytes(("<html><body><h3>手机充值</h3><a href=\"cmbcuppay://payment?tsn=" + order
				+ "&Amount=" + req.param("amount", "10") + "\">充值并支付</a></body></html>")
				.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=UTF-8");
	}
}
