package stubserver;

import com.google.gson.JsonObject;

/**
 * The logged-in user's profile (app/sysUser/user-message).
 */
public class UserApi implements StubApi {

    @Override
    public void register(StubServer server) {
        server.any("app/sysUser/user-message", call -> {
            JsonObject profile = profile(call.store(), call.requireUser());
            profile.addProperty("hotUrl", MainApi.hotUrl(call));
            return profile;
        });
    }

    /**
     * The user record without its secrets, with unViewCount: the user's notifications (collection
     * "notifications", field userId) not yet viewed (field viewed), as text.
     */
    static JsonObject profile(Store store, JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("wxId");
        profile.addProperty("nick_name", Store.str(user, "name"));
        int unViewed = 0;
        for (JsonObject notification : store.where("notifications", "userId", Store.str(user, "id"))) {
            if (!Store.bool(notification, "viewed")) {
                unViewed++;
            }
        }
        profile.addProperty("unViewCount", String.valueOf(unViewed));
        return profile;
    }
}
