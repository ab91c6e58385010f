package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The server's in-memory data: named collections of JSON objects. Each seed file is a JSON object
 * whose members are collections, e.g. {"users": [{...}, ...]}; files naming the same collection add
 * to it. Every start reads the seed afresh. Objects are live: a handler changes a record in place.
 * Ids are compared as text.
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    static Store load(Path seedDir) throws IOException {
        Store store = new Store();
        if (!Files.isDirectory(seedDir)) {
            throw new IOException("seed folder not found: " + seedDir.toAbsolutePath());
        }
        TreeSet<Path> files = new TreeSet<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(seedDir, "*.json")) {
            for (Path file : stream) {
                files.add(file);
            }
        }
        for (Path file : files) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                List<JsonObject> list = store.list(entry.getKey());
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list.add(element.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The live list of a collection (created empty when first named). */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    /** The first record whose field equals value (as text), or null. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        for (JsonObject item : list(collection)) {
            if (matches(item, field, value)) {
                return item;
            }
        }
        return null;
    }

    /** Every record whose field equals value (as text), in store order. */
    public synchronized List<JsonObject> where(String collection, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list(collection)) {
            if (matches(item, field, value)) {
                result.add(item);
            }
        }
        return result;
    }

    public synchronized JsonObject byId(String collection, Object id) {
        return find(collection, "id", id);
    }

    /** Adds a record, giving it the next free numeric id when it has none. */
    public synchronized JsonObject insert(String collection, JsonObject item) {
        if (!item.has("id") || item.get("id").isJsonNull()) {
            item.addProperty("id", nextId(collection));
        }
        list(collection).add(item);
        return item;
    }

    public synchronized boolean remove(String collection, Object id) {
        JsonObject item = byId(collection, id);
        return item != null && list(collection).remove(item);
    }

    /** One more than the largest numeric id in the collection (1 for an empty one). */
    public synchronized String nextId(String collection) {
        long max = 0;
        for (JsonObject item : list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(str(item, "id")));
            } catch (NumberFormatException | NullPointerException ignored) {
                // a non-numeric id takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** A copy of the collection as a JSON array. */
    public synchronized JsonArray toJson(String collection) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list(collection)) {
            array.add(item.deepCopy());
        }
        return array;
    }

    /** The field as text, or null when absent or JSON null. */
    public static String str(JsonObject item, String field) {
        JsonElement value = item.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static boolean bool(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private static boolean matches(JsonObject item, String field, Object value) {
        String text = str(item, field);
        return value == null ? text == null : String.valueOf(value).equals(text);
    }
}
