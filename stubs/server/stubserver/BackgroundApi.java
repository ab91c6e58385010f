package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * What the background pieces ask for: the region tree (app/sys-system/region/lazy-tree, from the
 * flat "regions" collection: id = region code, parentId, title; top-level nodes have parentId
 * "0").
 */
public class BackgroundApi implements StubApi {

    private static final String ROOT = "0";

    @Override
    public void register(StubServer server) {
        server.get("app/sys-system/region/lazy-tree", this::lazyTree);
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
}
