package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * What the background pieces ask for: the region tree (app/sys-system/region/lazy-tree, from the
 * flat "regions" collection: id = region code, parentId, title; top-level nodes have parentId
 * "0"), tokens for the apps the user opens (app/oauth/get: auth = an app id of "oauthApps"; the
 * token is kept in "oauthTokens"), the token check (app/oauth/checkToken: data true when the token
 * sent as auth is no longer good, so authorisation is needed) and the demo real-name token
 * (app/demo/demo-real-token, kept in "realNameTokens").
 */
public class BackgroundApi implements StubApi {

    private static final String ROOT = "0";

    @Override
    public void register(StubServer server) {
        server.get("app/sys-system/region/lazy-tree", this::lazyTree);
        server.get("app/oauth/get", this::appToken);
        server.get("app/oauth/checkToken", this::checkToken);
        server.get("app/demo/demo-real-token", this::realNameToken);
    }

    /** The nodes under parentCode (the top level when absent), each with its whole subtree. */
    private Object lazyTree(Call call) {
        String parent = call.has("parentCode") ? call.param("parentCode")
                : call.has("parentId") ? call.param("parentId") : ROOT;
        if (!ROOT.equals(parent) && call.store().byId("regions", parent) == null) {
            throw ApiError.notFound("地区不存在: " + parent);
        }
        return children(call.store(), parent);
    }

    private static JsonArray children(Store store, String parentId) {
        JsonArray nodes = new JsonArray();
        for (JsonObject region : store.where("regions", "parentId", parentId)) {
            String id = Store.str(region, "id");
            JsonObject node = new JsonObject();
            node.addProperty("id", id);
            node.addProperty("parentId", parentId);
            node.addProperty("title", Store.str(region, "title"));
            node.addProperty("key", id);
            node.addProperty("value", id);
            JsonArray below = children(store, id);
            node.addProperty("hasChildren", below.size() > 0);
            if (below.size() > 0) {
                node.add("children", below);
            }
            nodes.add(node);
        }
        return nodes;
    }

    /** The logged-in user's token for the app named by auth (the same one on every call). */
    private Object appToken(Call call) {
        JsonObject user = call.requireUser();
        String appId = call.require("auth");
        if (call.store().byId("oauthApps", appId) == null) {
            throw ApiError.notFound("应用不存在: " + appId);
        }
        String userId = Store.str(user, "id");
        for (JsonObject token : call.store().where("oauthTokens", "appId", appId)) {
            if (userId.equals(Store.str(token, "userId"))) {
                if (call.has("cityCode")) {
                    token.addProperty("cityCode", call.param("cityCode"));
                }
                return Store.str(token, "token");
            }
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", newToken());
        token.addProperty("appId", appId);
        token.addProperty("userId", userId);
        token.addProperty("cityCode", call.param("cityCode"));
        call.store().insert("oauthTokens", token);
        return Store.str(token, "token");
    }

    /**
     * Whether the token sent as auth needs authorising again: false for a live login token or an
     * app token issued here to a stored user, true for anything else.
     */
    private Object checkToken(Call call) {
        String auth = call.require("auth");
        if (call.server().userByToken(auth) != null) {
            return false;
        }
        JsonObject appToken = call.store().find("oauthTokens", "token", auth);
        return appToken == null || call.store().byId("users", Store.str(appToken, "userId")) == null;
    }

    /** A fresh real-name verification token for the logged-in user. */
    private Object realNameToken(Call call) {
        JsonObject user = call.requireUser();
        JsonObject token = new JsonObject();
        token.addProperty("token", newToken());
        token.addProperty("userId", Store.str(user, "id"));
        call.store().insert("realNameTokens", token);
        return Store.str(token, "token");
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
