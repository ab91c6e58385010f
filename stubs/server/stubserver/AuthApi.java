package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Sign-in: SMS codes (app/sms/code, app/sms/validate), login by phone + SMS code, by password or by
 * WeChat (app/oauth/token) and logout (app/oauth/logout). Users live in the "users" collection
 * (seed/auth.json): id, phone, account, password (MD5 hex, as the app sends it), name, avatar,
 * realName, realFlag, wxId.
 */
public class AuthApi implements StubApi {

    static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    static final List<String> SMS_TYPES = Arrays.asList("SMS_CODE_DEFAULT", "SMS_CODE_LOGIN_WEB",
            "SMS_CODE_LOGIN_APP", "SMS_CODE_LOGIN_APPLET", "SMS_CODE_CHANGE_PHONE",
            "SMS_CODE_SECURITY_CHECK", "SMS_CODE_CHANGE_PASSWORD", "SMS_CODE_BIND_THIRD_ACCOUNT");

    @Override
    public void register(StubServer server) {
        server.post("app/sms/code", call -> {
            String mobile = mobile(call, "mobile");
            call.server().sms().send(mobile, smsType(call.require("smsCodeTypeEnum")));
            return call.ok(null, "验证码发送成功");
        });
        server.post("app/sms/validate", call -> {
            String mobile = mobile(call, "mobile");
            call.server().sms().check(mobile, smsType(call.require("smsCodeTypeEnum")), call.require("code"));
            return true;
        });
        server.post("app/oauth/token", this::token);
        server.get("app/oauth/logout", call -> {
            call.requireUser();
            call.server().revokeToken(call.token());
            return call.ok(null, "退出成功");
        });
    }

    private Object token(Call call) {
        Store store = call.store();
        String grantType = call.require("grant_type");
        JsonObject user;
        boolean created = false;
        if ("PHONE".equals(grantType)) {
            String phone = mobile(call, "phone");
            call.server().sms().consume(phone, typeOr(call, "SMS_CODE_LOGIN_APP"), call.require("smsCode"));
            user = store.find("users", "phone", phone);
            if (user == null) {
                user = newUser(store, phone);
                created = true;
            }
        } else if ("PASSWORD".equals(grantType)) {
            String account = call.require("account");
            String password = call.require("password");
            user = store.find("users", "phone", account);
            if (user == null) {
                user = store.find("users", "account", account);
            }
            String stored = user == null ? null : Store.str(user, "password");
            if (stored == null || !stored.equalsIgnoreCase(password)) {
                throw ApiError.bad("账号或密码错误");
            }
        } else if ("WX".equals(grantType)) {
            String wxId = call.require("thirdAccountId");
            if (call.has("phone")) {
                // binding the WeChat account to a phone, proved by an SMS code
                String phone = mobile(call, "phone");
                call.server().sms().consume(phone, typeOr(call, "SMS_CODE_BIND_THIRD_ACCOUNT"), call.require("smsCode"));
                JsonObject other = store.find("users", "wxId", wxId);
                if (other != null && !phone.equals(Store.str(other, "phone"))) {
                    throw ApiError.bad("该微信已绑定其他手机号");
                }
                user = store.find("users", "phone", phone);
                if (user == null) {
                    user = newUser(store, phone);
                    created = true;
                }
                user.addProperty("wxId", wxId);
                fillProfile(call, user);
            } else {
                user = store.find("users", "wxId", wxId);
                if (user == null) {
                    // not bound yet: no token; the app asks for a phone to bind
                    JsonObject answer = new JsonObject();
                    answer.addProperty("nick_name", call.param("nickName"));
                    answer.addProperty("avatar", call.param("avatar"));
                    answer.addProperty("firstLogin", false);
                    answer.addProperty("haveBindPhone", false);
                    return answer;
                }
            }
        } else {
            throw ApiError.bad("不支持的登录方式: " + grantType);
        }
        return loginAnswer(call.server(), user, created);
    }

    static JsonObject loginAnswer(StubServer server, JsonObject user, boolean firstLogin) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", server.issueToken(user));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 7200);
        answer.addProperty("user_id", Store.str(user, "id"));
        answer.addProperty("account", Store.str(user, "phone"));
        answer.addProperty("nick_name", Store.str(user, "name"));
        answer.addProperty("avatar", Store.str(user, "avatar"));
        answer.addProperty("firstLogin", firstLogin);
        answer.addProperty("haveBindPhone", Store.str(user, "phone") != null);
        return answer;
    }

    private static JsonObject newUser(Store store, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("account", phone);
        user.addProperty("name", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("realName", "");
        user.addProperty("realFlag", false);
        return store.insert("users", user);
    }

    private static void fillProfile(Call call, JsonObject user) {
        if (call.has("nickName") && Store.str(user, "wxName") == null) {
            user.addProperty("wxName", call.param("nickName"));
        }
        String avatar = Store.str(user, "avatar");
        if (call.has("avatar") && (avatar == null || avatar.isEmpty())) {
            user.addProperty("avatar", call.param("avatar"));
        }
    }

    static String mobile(Call call, String name) {
        String mobile = call.require(name);
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        return mobile;
    }

    static String smsType(String type) {
        if (!SMS_TYPES.contains(type)) {
            throw ApiError.bad("验证码类型错误: " + type);
        }
        return type;
    }

    private static String typeOr(Call call, String defaultType) {
        return call.has("smsCodeType") ? smsType(call.param("smsCodeType")) : defaultType;
    }
}
