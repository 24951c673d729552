// Local replacement of the app's backend (which can't be had here): the user/* account paths.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

class UserPaths {
	static void add(Map<String, Handler> paths, Store s) {
		paths.put("user/login", r -> {
			User u = s.userByAccount(r.str("account"));
			if (u == null) {
				throw new Refused("unknown account");
			}
			if (!Objects.equals(u.password, r.str("password"))) {
				throw new Refused("wrong password");
			}
			return Map.of("user", u);
		});
		paths.put("user/regist", r -> {
			if (s.userByAccount(r.str("account")) != null) {
				throw new Refused("account already registered");
			}
			User u = s.user(s.addUser(r.str("account"), r.str("password")));
			return Map.of("userid", u.id, "huanxinUserName", u.huanxinUserName, "huanxinPassword", u.huanxinPassword);
		});
		paths.put("user/sendCaptcha", r -> {
			if (s.userByAccount(r.str("account")) == null) {
				throw new Refused("unknown account");
			}
			String captcha = String.format("%06d", s.random.nextInt(1000000));
			s.captchas.put(r.str("account"), captcha);
			return Map.of("captcha", captcha);
		});
		paths.put("user/resetPass", r -> {
			User u = s.userByAccount(r.str("account"));
			if (u == null) {
				throw new Refused("unknown account");
			}
			String kept = s.captchas.get(u.account);
			if (kept == null || !kept.equals(r.str("captcha"))) {
				throw new Refused("wrong captcha");
			}
			s.captchas.remove(u.account);
			u.password = r.str("password");
			return null;
		});
		paths.put("user/getInfo", r -> Map.of("user", s.need(r.num("clientId"))));
		paths.put("user/saveInfo", r -> {
			User u = s.need(r.num("clientId"));
			// the app always sends weight and height, 0 when it has none
			if (r.has("weight") && r.num("weight") > 0) u.weight = r.num("weight");
			if (r.has("height") && r.num("height") > 0) u.height = r.num("height");
			if (r.has("sign")) u.sign = r.str("sign");
			if (r.has("hand")) u.hand = r.str("hand");
			if (r.has("birthday")) u.birthday = r.str("birthday");
			if (r.has("nickName")) u.nickName = r.str("nickName");
			if (r.has("gender")) u.gender = r.str("gender");
			if (r.has("photo")) u.photo = r.str("photo");
			return null;
		});
		paths.put("user/updatePwd", r -> {
			User u = s.need(r.num("clientId"));
			if (!Objects.equals(u.password, r.str("oldPwd"))) {
				throw new Refused("wrong password");
			}
			u.password = r.str("newPwd");
			return null;
		});
		paths.put("user/thirdPartLogin", r -> {
			String key = r.str("accountType") + ":" + r.str("thirdPartId");
			Integer id = s.thirdParty.get(key);
			int isFirst = 0;
			if (id == null) {
				id = s.addUser(null, null);
				s.thirdParty.put(key, id);
				isFirst = 1;
			}
			User u = s.user(id);
			Map<String, Object> out = new LinkedHashMap<>();
			out.put("userId", u.id);
			out.put("isFirst", isFirst);
			out.put("huanxinUserName", u.huanxinUserName);
			out.put("huanxinPassword", u.huanxinPassword);
			out.put("xingeId", u.xingeId);
			return out;
		});
		paths.put("user/updateUserLocation", r -> {
			User u = s.need(r.num("clientId"));
			u.country = r.str("country");
			u.province = r.str("province");
			u.city = r.str("city");
			u.area = r.str("area");
			u.location = r.str("location");
			return null;
		});
	}
}
