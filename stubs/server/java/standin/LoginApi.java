/*
 * Stand-in API server, the requests of the login screens: sign-in (by password or by an SMS
 * code sent to the phone), SMS codes, registration, password reset, and the city, district and
 * community lists (the district and community lists also answer the clife and merchant
 * screens). Users start from data/login_users.tsv; what the app registers or resets is kept
 * in Store ("users", "smscode" by phone, "tokens" token -> uid, "sessions" id -> requests).
 */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

final class LoginApi {

	private LoginApi() {
	}

	static void register(Routes r) {
		r.action("member/login_new", LoginApi::login);
		r.action("member/get_pw_phone1", req -> sendCode(req, true));
		r.action("member/send_regist_sms", req -> sendCode(req, false));
		r.action("member/get_pw_phone2", LoginApi::resetPassword);
		r.action("member/register_new", LoginApi::registerUser);
		r.action("index/citys", req -> Store.session(req, Reply.ok(Data.table("login_cities"))));
		r.action("villageacitvity/select_area", LoginApi::districts);
		r.action("villageacitvity/area_community", LoginApi::communities);
	}

	/** The user with this phone, from the stored users (seeded from login_users.tsv on first use). */
	static Map<String, String> user(String phone) {
		List<Map<String, String>> users = Store.list("users");
		synchronized (users) {
			if (users.isEmpty()) {
				users.addAll(Data.table("login_users"));
			}
			for (Map<String, String> user : users) {
				if (user.get("phone").equals(phone)) {
					return user;
				}
			}
		}
		return null;
	}

	/** An SMS code is accepted once: true when it is the one stored for the phone. */
	private static boolean useCode(String phone, String code) {
		return code != null && Store.map("smscode").remove(phone, code);
	}

	private static Reply login(Request req) {
		String phone = req.param("uname", "");
		String password = req.param("upass", "");
		Map<String, String> user = user(phone);
		if (user == null) {
			return Reply.envelope(-1, "用户不存在", null, null);
		}
		if (!password.equals(user.get("password")) && !useCode(phone, password)) {
			return Reply.envelope(-1, "密码错误", null, null);
		}
		String token = "tk" + Store.nextId();
		Store.map("tokens").put(token, user.get("uid"));
		Map<String, String> info = new LinkedHashMap<>(user);
		info.remove("password");
		return Reply.envelope(0, "登录成功", Json.obj("token", token, "user_info", info), null);
	}

	/** A reset code only for a registered phone, a registration code only for a new one. */
	private static Reply sendCode(Request req, boolean forReset) {
		String phone = req.param("phone", "");
		if (forReset && user(phone) == null) {
			return Reply.envelope(-1, "该手机号未注册", null, null);
		}
		if (!forReset && user(phone) != null) {
			return Reply.envelope(-1, "该手机号已注册", null, null);
		}
		Store.map("smscode").put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
		return Reply.envelope(0, "验证码已发送", null, null);
	}

	private static Reply resetPassword(Request req) {
		String phone = req.param("phone", "");
		Map<String, String> user = user(phone);
		if (user == null) {
			return Reply.envelope(-1, "该手机号未注册", null, null);
		}
		if (!useCode(phone, req.param("code"))) {
			return Reply.envelope(-1, "验证码错误", null, null);
		}
		user.put("password", req.param("pw", ""));
		return Reply.envelope(0, "密码修改成功", null, null);
	}

	private static Reply registerUser(Request req) {
		String phone = req.param("uname", "");
		if (user(phone) != null) {
			return Reply.envelope(-1, "该手机号已注册", null, null);
		}
		if (!useCode(phone, req.param("phone_code"))) {
			return Reply.envelope(-1, "验证码错误", null, null);
		}
		Map<String, String> user = new LinkedHashMap<>();
		user.put("uid", Store.nextId());
		user.put("username", phone);
		user.put("phone", phone);
		user.put("password", req.param("pass", ""));
		user.put("cert_num", req.param("cert_num", ""));
		user.put("community_id", " ");
		user.put("community_name", " ");
		user.put("avatar_big", " ");
		Store.list("users").add(user);
		return Reply.envelope(0, "注册成功", null, null);
	}

	/** The districts of the city_id that have communities. */
	private static Reply districts(Request req) {
		List<Object> districts = Data.table("login_communities").stream()
				.filter(row -> row.get("city_id").equals(req.param("city_id")))
				.map(row -> row.get("district")).distinct()
				.map(district -> Json.obj("district", district)).collect(Collectors.toList());
		if (districts.isEmpty()) {
			return Store.session(req, Reply.envelope(-1, "该城市暂未开通小区", null, null));
		}
		return Store.session(req, Reply.ok(districts));
	}

	/** The communities of city_id in the district area_name whose name holds search, one page. */
	private static Reply communities(Request req) {
		String district = req.param("area_name", "");
		String search = req.param("search", "");
		List<Map<String, String>> rows = Data.table("login_communities").stream()
				.filter(row -> row.get("city_id").equals(req.param("city_id")))
				.filter(row -> district.isEmpty() || row.get("district").equals(district))
				.filter(row -> row.get("station").contains(search)).collect(Collectors.toList());
		return Store.session(req, Reply.ok(Page.of(req, rows, 1000)));
	}
}
