/* Part of the stand-in server (stubs/server): the endpoints the app calls, computed from the store. */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.Collections;

final class Endpoints {
    static void register(final StubServer s) {
        s.on("config/splash", false, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", s.fileBase() + s.seed.get("splashKey").getAsString());
            return StubServer.ok(data);
        });
        s.on("user/login", false, c -> {
            JsonObject user = s.userByAccount(c.param("userAccount"));
            String password = URLDecoder.decode(c.param("passWord"), "UTF-8");
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return StubServer.fail("账号或密码错误");
            }
            if (!c.param("userType").isEmpty() && !user.get("userType").getAsString().equals(c.param("userType"))) {
                return StubServer.fail("账号类型不符");
            }
            JsonObject shown = shown(user);
            shown.addProperty("accessToken", s.issueToken(user));
            return StubServer.ok(Collections.singletonMap("user", shown));
        });
        s.on("user/info", true, c -> StubServer.ok(Collections.singletonMap("user", shown(c.user))));
        s.on("qiniu/token", true, c -> StubServer.ok(Collections.singletonMap("token", s.uploadToken())));
        s.on("urgentRepair/addClientCollapseLog", true, c -> {
            if (c.param("logAddress").isEmpty()) {
                return StubServer.fail("日志地址为空");
            }
            JsonObject log = new JsonObject();
            log.addProperty("userId", c.user.get("userId").getAsString());
            log.addProperty("clientType", c.param("clientType"));
            log.addProperty("logAddress", c.param("logAddress"));
            s.crashLogs.add(log);
            return StubServer.ok(null);
        });
    }

    /** The user as the app sees it: without the password. */
    static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
