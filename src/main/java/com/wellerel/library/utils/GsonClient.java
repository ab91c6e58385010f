/*
 * Wraps one static Gson so every call uses the same default settings. The list helpers first parse
 * text into a JsonElement tree, then convert each array element on its own with the given class,
 * which sidesteps generic type erasure; the limited variants build the full list and then trim it.
 */
package com.wellerel.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson的统一入口: one shared Gson for every parse and serialisation.
 */
public class GsonClient {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static JsonElement fromJson2JsonElement(String json) {
        return JsonParser.parseString(json);
    }

    public static <T> List<T> fromJson2List(String json, Class<T> clazz) {
        return fromJson2List(fromJson2JsonElement(json), clazz);
    }

    public static <T> List<T> fromJson2List(JsonElement json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Anything other than an array, including a JSON object or null, yields an empty list
        // rather than an error.
        if (json != null && json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        }
        return list;
    }

    /**
     * @param limit the most items to read; a negative limit reads all
     */
    public static <T> List<T> fromJson2List(String json, Class<T> clazz, int limit) {
        return fromJson2List(fromJson2JsonElement(json), clazz, limit);
    }

    public static <T> List<T> fromJson2List(JsonElement json, Class<T> clazz, int limit) {
        List<T> list = fromJson2List(json, clazz);
        // With five items and limit 3, the first three are copied into a new list rather than
        // returned as a subList view; limit 0 gives an empty list.
        return limit < 0 || list.size() <= limit ? list : new ArrayList<>(list.subList(0, limit));
    }

    public static <V> Map<String, V> jsonToMap(String json) {
        // V is erased at runtime, so Gson sees Object values: nested objects come back as maps and
        // numbers as Double.
        return GSON.fromJson(json, new TypeToken<Map<String, V>>() {
        }.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
