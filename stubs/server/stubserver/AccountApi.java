package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The account and personal centre (the logged-in user, from the token): profile update
 * (app/sysUser/update), password (update-password), phone (update-phone, proved by an SMS code to
 * the new number), identity check (identity: the ID number against the user's verified identity),
 * the safety-check question (app/thirdPartyAccount/needIdentify), third-party accounts
 * (isBindThirdAccount, bind, unBind; collection "thirdAccounts", mirrored in the user's wxId that
 * WeChat login reads), real-person verification (app/certify/token, app/certify/callBack;
 * collection "certifications") and feedback (app/feedback/addFeedback; collection "feedbacks").
 * <p>
 * seed/account.json holds "identities": the name and ID number the verification service knows
 * for a user (userId, realName, idNumber), and the third-party accounts already bound.
 */
public class AccountApi implements StubApi {

    static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");
    static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    static final String WX = "WX";

    @Override
    public void register(StubServer server) {
        server.post("app/sysUser/update", call -> {
            JsonObject user = call.requireUser();
            String name = call.param("name");
            if (name == null || name.trim().isEmpty()) {
                throw ApiError.bad("昵称不能为空");
            }
            if (name.trim().length() > 16) {
                throw ApiError.bad("昵称不能超过16个字");
            }
            user.addProperty("name", name.trim());
            if (call.param("avatar") != null) {
                user.addProperty("avatar", call.param("avatar"));
            }
            return true;
        });
        server.post("app/sysUser/update-password", call -> {
            JsonObject user = call.requireUser();
            String password = call.require("newPassword");
            if (!password.equals(call.require("newPassword1"))) {
                throw ApiError.bad("两次输入的密码不一致");
            }
            if (!MD5.matcher(password).matches()) {
                throw ApiError.bad("密码格式错误");
            }
            user.addProperty("password", password.toLowerCase());
            return true;
        });
        server.get("app/sysUser/update-phone", call -> {
            JsonObject user = call.requireUser();
            String phone = AuthApi.mobile(call, "phone");
            if (phone.equals(Store.str(user, "phone"))) {
                throw ApiError.bad("新手机号与当前手机号相同");
            }
            JsonObject other = call.store().find("users", "phone", phone);
            if (other != null) {
                throw ApiError.bad("该手机号已被其他账号绑定");
            }
            call.server().sms().consume(phone, "SMS_CODE_CHANGE_PHONE", call.require("smsCode"));
            user.addProperty("phone", phone);
            user.addProperty("account", phone);
            return true;
        });
        server.get("app/sysUser/identity", call -> {
            JsonObject user = call.requireUser();
            String idNumber = call.require("idNumber");
            if (!ID_NUMBER.matcher(idNumber).matches()) {
                throw ApiError.bad("身份证号格式不正确");
            }
            JsonObject identity = call.store().find("identities", "userId", Store.str(user, "id"));
            if (!Store.bool(user, "realFlag") || identity == null) {
                throw ApiError.bad("尚未实名认证");
            }
            return idNumber.equalsIgnoreCase(Store.str(identity, "idNumber"));
        });
        server.get("app/thirdPartyAccount/needIdentify", call -> needIdentify(call.requireUser()));
        server.post("app/thirdPartyAccount/isBindThirdAccount", call -> {
            JsonObject user = call.requireUser();
            if (call.has("code")) {
                // the safety check's SMS code, forwarded by the check screen
                String mobile = AuthApi.mobile(call, "mobile");
                if (!mobile.equals(Store.str(user, "phone"))) {
                    throw ApiError.bad("手机号与当前账号不符");
                }
                call.server().sms().check(mobile, AuthApi.smsType(call.require("smsCodeTypeEnum")), call.param("code"));
            } else if (needIdentify(user)) {
                throw ApiError.bad("请先完成安全验证");
            }
            JsonArray states = new JsonArray();
            JsonObject binding = binding(call.store(), user, WX);
            JsonObject state = new JsonObject();
            state.addProperty("id", binding == null ? null : Store.str(binding, "id"));
            state.addProperty("platform", WX);
            state.addProperty("isBind", binding != null);
            state.addProperty("nickName", binding == null ? null : Store.str(binding, "nickName"));
            states.add(state);
            return states;
        });
        server.post("app/thirdPartyAccount/bind", call -> {
            JsonObject user = call.requireUser();
            String platform = call.require("platformType");
            if (!WX.equals(platform)) {
                throw ApiError.bad("不支持的第三方平台: " + platform);
            }
            String thirdAccountId = call.require("thirdAccountId");
            if (binding(call.store(), user, platform) != null) {
                throw ApiError.bad("当前账号已绑定微信");
            }
            JsonObject other = call.store().find("users", "wxId", thirdAccountId);
            if (other != null) {
                throw ApiError.bad("该微信已绑定其他账号");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", Store.str(user, "id"));
            record.addProperty("platform", platform);
            record.addProperty("accountType", call.param("accountType"));
            record.addProperty("thirdAccountId", thirdAccountId);
            record.addProperty("nickName", call.param("nickName"));
            record.addProperty("avatar", call.param("avatar"));
            record.addProperty("sex", call.param("sex"));
            call.store().insert("thirdAccounts", record);
            user.addProperty("wxId", thirdAccountId);
            return true;
        });
        server.get("app/thirdPartyAccount/unBind", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = call.store().byId("thirdAccounts", call.require("id"));
            if (record == null || !Store.str(user, "id").equals(Store.str(record, "userId"))) {
                throw ApiError.notFound("绑定记录不存在");
            }
            call.store().remove("thirdAccounts", Store.str(record, "id"));
            if (WX.equals(Store.str(record, "platform"))) {
                user.remove("wxId");
            }
            return true;
        });
        server.get("app/certify/token", call -> {
            JsonObject user = call.requireUser();
            if (Store.bool(user, "realFlag")) {
                throw ApiError.bad("您已完成实名认证");
            }
            JsonObject record = new JsonObject();
            record.addProperty("bizId", UUID.randomUUID().toString().replace("-", ""));
            record.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            record.addProperty("userId", Store.str(user, "id"));
            record.addProperty("status", "INIT");
            call.store().insert("certifications", record);
            JsonObject answer = new JsonObject();
            answer.addProperty("bizId", Store.str(record, "bizId"));
            answer.addProperty("token", Store.str(record, "token"));
            answer.addProperty("userId", Store.str(user, "id"));
            return answer;
        });
        server.get("app/certify/callBack", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = call.store().find("certifications", "bizId", call.require("bizId"));
            String userId = Store.str(user, "id");
            if (record == null || !userId.equals(Store.str(record, "userId"))
                    || !userId.equals(call.require("userId"))) {
                throw ApiError.notFound("认证记录不存在");
            }
            if (!"INIT".equals(Store.str(record, "status"))) {
                throw ApiError.bad("认证记录已使用");
            }
            record.addProperty("status", "PASS");
            user.addProperty("realFlag", true);
            JsonObject identity = call.store().find("identities", "userId", userId);
            if (identity != null) {
                user.addProperty("realName", Store.str(identity, "realName"));
            }
            return true;
        });
        server.post("app/feedback/addFeedback", call -> {
            JsonObject user = call.requireUser();
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.bad("反馈内容不能为空");
            }
            if (content.length() > 500) {
                throw ApiError.bad("反馈内容不能超过500字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", Store.str(user, "id"));
            feedback.addProperty("clientType", call.param("clientType"));
            feedback.addProperty("content", content.trim());
            feedback.addProperty("createTime", System.currentTimeMillis());
            call.store().insert("feedbacks", feedback);
            return true;
        });
    }

    /**
     * A change of phone, password or third-party account needs the safety check while the account
     * has a phone to send the check's code to.
     */
    static boolean needIdentify(JsonObject user) {
        String phone = Store.str(user, "phone");
        return phone != null && !phone.isEmpty();
    }

    /**
     * The user's binding on a platform; a WeChat id set by WeChat login (user's wxId) without a
     * record gets one.
     */
    static JsonObject binding(Store store, JsonObject user, String platform) {
        String userId = Store.str(user, "id");
        for (JsonObject record : store.where("thirdAccounts", "userId", userId)) {
            if (platform.equals(Store.str(record, "platform"))) {
                return record;
            }
        }
        String wxId = Store.str(user, "wxId");
        if (WX.equals(platform) && wxId != null) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("platform", WX);
            record.addProperty("accountType", "C");
            record.addProperty("thirdAccountId", wxId);
            record.addProperty("nickName", Store.str(user, "wxName"));
            return store.insert("thirdAccounts", record);
        }
        return null;
    }
}
