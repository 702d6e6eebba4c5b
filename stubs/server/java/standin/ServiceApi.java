/*
 * Stand-in API server, the requests of the luckdraw and servic screens: prizes and draws,
 * debit cards with their booking, points exchange, customer managers and the branch map,
 * product categories with their bookings, SMS codes, and the recharge page. Rows come from
 * data/service_*.tsv; what the app submits is kept in Store under the user's uid ("draws" uid ->
 * draws made, "lottery_wins" as lottery history rows, "redeemed" code -> outlet id, "smscode"
 * phone -> code, "orders" as rows of the My Orders lists). A token that sign-in did not give is
 * logged out. Outlets are the rows of data/life_branches.tsv.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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
		return Store.uid(req) != null;
	}

	private static Reply notLoggedIn() {
		return Reply.envelope(-1, "请先登录", null, null);
	}

	/** Each user has one draw per row of service_lottery. */
	private static int drawsLeft(Request req) {
		String made = Store.map("draws").getOrDefault(Store.uid(req), "0");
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
		Store.map("draws").put(Store.uid(req), String.valueOf(made + 1));
		Map<String, String> prize = Data.find("service_prizes", "id", slots.get(made).get("prize_id"));
		if (prize == null) {
			return Reply.ok(Json.obj("data", Json.obj("position", "-1")));
		}
		String code = "CJ" + Store.nextId();
		// kept in the shape of a lottery history row (other/get_lottery_seq)
		Map<String, String> user = Optional.ofNullable(MainApi.user(req)).orElse(Map.of());
		Store.list("lottery_wins").add(Data.row("id", Store.nextId(), "lucky_id", prize.get("id"), "code", code,
				"uid", Store.uid(req), "addtime", Data.now(), "wd_id", "", "dh_time", "0", "is_dh", "1", "note", "",
				"name", prize.get("name"), "image", prize.get("image"), "username", user.getOrDefault("username", ""),
				"phone", user.getOrDefault("phone", ""), "wd_name", ""));
		return Reply.ok(Json.obj("data", Json.obj("position", prize.get("id"), "name", prize.get("name"),
				"code", code, "image", prize.get("image"))));
	}

	/** Redeems a won code at the chosen outlet, once: the win shows the outlet and the time. */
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
				win.put("wd_name", Data.field("life_branches", "id", req.param("select_wd_id"), "name"));
				win.put("is_dh", "2");
				win.put("dh_time", Data.now());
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
			if (win.get("code").equals(req.param("draw_code")) && win.get("uid").equals(Store.uid(req))) {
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

	/**
	 * A booking: the SMS code sent to the phone param must match, and what it books must exist.
	 * It is kept as a row of the My Orders list of the same ac, with the names that list shows.
	 */
	private static Reply order(Request req, String phoneParam, boolean known) {
		String code = req.param("code");
		if (code == null || !Store.map("smscode").remove(req.param(phoneParam, ""), code)) {
			return Reply.envelope(-1, "验证码错误", null, null);
		}
		if (!known) {
			return Reply.envelope(-1, "预约的项目不存在", null, null);
		}
		Map<String, String> row = new LinkedHashMap<>(req.params);
		String jigou = Data.field("service_managers", "id", req.param("fan_id"), "jigou");
		row.putAll(Data.row("kind", "order/" + req.param("ac"), "addtime", Data.now(), "status", "1",
				"title", Data.field("service_cards", "id", req.param("debit_id"), "title"),
				"pro_name", Data.field("service_areas", "area_id", req.param("pro"), "area_name"),
				"city_name", Data.field("service_areas", "area_id", req.param("city"), "area_name"),
				"wd_names", Data.field("life_branches", "id", req.param("wd_id"), "name"),
				"man_name", Data.field("service_managers", "id", req.param("fan_id"), "name"),
				"wdname", jigou.isEmpty() ? Data.field("life_branches", "id", req.param("wdian"), "name")
						: Data.field("service_banks", "jigou", jigou, "name")));
		Store.list("orders").add(row);
		return Reply.envelope(0, "预约成功", null, null);
	}

	/** An exchange takes the gift's points, and only while the user has them. */
	private static Reply exchange(Request req) {
		if (!loggedIn(req)) {
			return Reply.envelope(-1, "请先登录后再兑换", null, null);
		}
		if (req.param("wd_id", "").isEmpty()) {
			return Reply.envelope(-1, "请选择兑换网点", null, null);
		}
		Map<String, String> gift = Data.find("merchant_exchange", "id", req.param("id", ""));
		if (gift == null) {
			return Reply.envelope(-1, "兑换的礼品不存在", null, null);
		}
		String uid = Store.uid(req);
		synchronized (Store.list("orders")) {
			if (MerchantApi.pointsLeft(uid) < Integer.parseInt(gift.get("points"))) {
				return Reply.envelope(-1, "您的福豆不足，无法兑换", null, null);
			}
			Store.list("orders").add(Data.row("kind", "userother/dh_list", "uid", uid, "name", gift.get("name"),
					"phone", Optional.ofNullable(MainApi.user(req)).orElse(Map.of()).getOrDefault("phone", ""),
					"dh_code", "DH" + Store.nextId(), "wd_name", Data.field("life_branches", "id", req.param("wd_id"), "name"),
					"address", Data.field("life_branches", "id", req.param("wd_id"), "address"), "tel1", "", "points", gift.get("points"),
					"addtime", Data.now(), "status", "1"));
		}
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
