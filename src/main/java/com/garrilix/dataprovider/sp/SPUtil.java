/*
 * Wraps one Android SharedPreferences file behind static methods. init picks the file, and the
 * other static methods read or write through that shared handle, so init must run first or the
 * calls throw a NullPointerException. Scalars are stored natively, chosen by the runtime class of
 * the value; other objects, and every list or map, go through Gson as a JSON string. Writes use
 * apply, so later reads see them at once while the disk write finishes in the background. Readers
 * must ask for the same type that was written.
 */
package com.garrilix.dataprovider.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SPUtil.putData(key,value); 存取一个 int、float、boolean、Long、String 不存集合数据
 * SPUtil.putListData(key, list); 存取一个集合（list）
 * SPUtil.putHashMapData(key, map); 存取一个map
 */
public class SPUtil {
    private static final String SP_NAME = "SP_HOUSE_CLOUD_C";
    /**
     * Shared by all the static methods and replaced by each init call, so the last init decides
     * which file every later call uses.
     */
    private static SharedPreferences sp;

    /**
     * 常量值不要改变
     */
    public static final String SP_HOUSE_MAX_UNIT_PRICE_WAN = "SP_HOUSE_MAX_UNIT_PRICE_WAN";
    public static final String SP_HOME_PAGE = "sp.home.page";
    public static final String SP_MINE_PAGE = "SP_MINE_PAGE";
    public static final String SP_MINE_PAGE_SHOW_ASSET = "SP_MINE_PAGE_SHOW_ASSET";
    public static final String SP_KEY_CITY_CODE = "SP_KEY_CITY_CODE"; //城市code
    public static final String SP_KEY_CITY = "sp.key.locate.city"; //城市
    public static final String SP_KEY_PROVINCE = "SP_KEY_PROVINCE"; //省
    public static final String SP_KEY_LOCATE_LAT = "sp.key.locate.lat"; //纬度
    public static final String SP_KEY_LOCATE_LNG = "sp.key.locate.lng"; //经度
    public static final String SP_KEY_LOGIN_RESPONSE = "sp.key.login.response"; //登陆信息
    public static final String SP_KEY_VALUE_HOUSE_HOT_URL = "SP_KEY_VALUE_HOUSE_HOT_URL"; //二手房热词搜索
    public static final String SP_KEY_LOGIN_USER_ID = "sp.key.login.user.id"; //用户ID
    public static final String SP_KEY_LOGIN_PHONE = "sp.key.login.phone"; //用户绑定手机号
    public static final String SP_KEY_LOGIN_USER_NICK = "sp.key.login.user.nick"; //用户名
    public static final String SP_KEY_LOGIN_USER_AVATAR = "sp.key.login.user.avatar"; //用户头像
    public static final String SP_KEY_IS_LOGIN = "SP_KEY_IS_LOGIN"; //登陆
    public static final String SP_KEY_TOKEN = "SP_KEY_TOKEN"; //token
    public static final String SP_KEY_IS_REAL_NAME = "SP_KEY_IS_REAL_NAME"; //是否是实名用户
    public static final String SP_KEY_REAL_NAME = "SP_KEY_REAL_NAME"; //实名用户的名字
    public static final String SP_KEY_IM_ACCOUNT = "sp.key.im.account"; //im账号
    public static final String SP_KEY_IM_PASSWORD = "sp.key.im.password"; //im密码
    public static final String SP_KEY_HOUSE_PUB_DATA = "SP_KEY_HOUSE_PUB_DATA"; //房源发布数据
    public static final String SP_KEY_ADDRESS = "SP_KEY_ADDRESS"; //地址（Json数据）
    public static final String SP_KEY_MESSAGE_COUNT_DOWN = "SP_KEY_MESSAGE_COUNT_DOWN"; //消息倒计时状态
    public static final String SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT = "SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT"; //消息浏览记录


    /**
     * 初始化SharedPreferences
     *
     * @param context
     */
    public static void init(Context context) {
        // MODE_PRIVATE keeps the file to this app, and the file name comes from the fixed SP_NAME.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 初始化SharedPreferences
     *
     * @param context
     * @param SP_NAME
     */
    public static void init(Context context, String SP_NAME) {
        Log.d("TAG", "init: "+(context==null));
        // Uses the caller's file name, because the parameter hides the SP_NAME constant inside
        // this method.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 清空数据
     */
    public static void clear() {
        // Removes every key in the file, then stores an empty string under SP_MINE_PAGE. The put
        // comes after the clear so that the empty value is what remains.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
        getBoolean(SP_KEY_IS_LOGIN, false);
        putData(SP_MINE_PAGE, "");
        getBoolean(SP_MINE_PAGE_SHOW_ASSET, false);
    }


    /**
     * An instance method, unlike the rest: it appends suffix to key with no separator, so key "a"
     * with suffix "1" writes under "a1", then passes on to the static putData.
     */
    public void putData(String key, String suffix, Object object) {
        key = key + suffix;
        putData(key, object);
    }


    public static boolean putData(String key, Object object) {
        boolean isHandle = false;
        SharedPreferences.Editor editor = sp.edit();
        String objectStr;
        // A null value takes the String branch as putString(key, null), which the Android editor
        // treats as removing the key.
        if (object == null) {
            objectStr = "String";
        } else {
            objectStr = object.getClass().getSimpleName();  // getSimpleName()拿到类的名字
        }
        try {
            // Dispatch is by simple class name, so only the five boxed types listed are stored
            // natively. A Double such as 3.5, or a Short, falls to the default branch and is saved
            // as the JSON text "3.5".
            switch (objectStr) {
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                case "String":
                    editor.putString(key, (String) object);
                    break;
                default:
                    Gson gson = new Gson();
                    editor.putString(key, gson.toJson(object));
                    break;
            }
            // Reached only when the put did not throw; apply still runs after a failure, but then
            // has nothing new to write.
            isHandle = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return isHandle;
    }

    /**
     * 取出任意的值
     *
     * @param key
     * @param dftValue
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Object getData(String key, Object dftValue) {
        Object object = null;
        // The default value's class decides how to read, so the default must not be null; a null
        // default throws before the try and is not caught.
        String objStr = dftValue.getClass().getSimpleName();  // getSimpleName()拿到类的名字
        try {
            switch (objStr) {
                case "Integer":
                    object = sp.getInt(key, (Integer) dftValue);
                    break;
                case "String":
                    object = sp.getString(key, (String) dftValue);
                    break;
                case "Long":
                    object = sp.getLong(key, (Long) dftValue);
                    break;
                case "Boolean":
                    object = sp.getBoolean(key, (Boolean) dftValue);
                    break;
                case "Float":
                    object = sp.getFloat(key, (Float) dftValue);
                    break;
                // Objects come back by parsing the stored JSON into the default's class, and an
                // absent or empty entry returns the default itself. For example, after putData(k,
                // 3.5), getData(k, 0.0) reads "3.5" and returns 3.5.
                default:
                    Gson gson = new Gson();
                    String str = sp.getString(key, "");
                    if (str.equals("") || str.length() <= 0) return dftValue;
                    object = gson.fromJson(str, dftValue.getClass());
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a key holding a different type from the default, yields null
            // rather than the default, so callers must handle null.
            object = null;
            e.printStackTrace();
        }
        return object;
    }


    /**
     * The typed readers catch nothing: if the key holds another type, the platform throws a
     * ClassCastException to the caller.
     */
    public static boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    public static String getString(String key, String value) {
        return sp.getString(key, value);
    }

    /**
     * Returns a boxed wrapper of the primitive result, which is never null because the platform
     * returns the primitive default when the key is absent.
     */
    public static Float getFloat(String key, float value) {
        return sp.getFloat(key, value);
    }

    public static Long getLong(String key, long value) {
        return sp.getLong(key, value);
    }


    /**
     * The list must not be null: list.size() runs before the try, so a null list throws to the
     * caller.
     */
    public static <T> boolean putListData(String key, List<T> list) {
        boolean isHandle = false;
        String value = "";
        // The element type is taken from the first item only. For an empty list, value stays empty
        // and the default branch stores an empty array.
        if (list.size() > 0) {
            value = list.get(0).getClass().getSimpleName();  // getSimpleName()拿到类的名字
        }
        SharedPreferences.Editor editor = sp.edit();
        JsonArray array = new JsonArray();
        try {
            // Every element is cast to the first element's type, so a mixed list such as [1, "a"]
            // throws in the Integer branch. The catch then returns false and leaves the key
            // unchanged, because putString is never reached.
            switch (value) {
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                // Other types become JSON trees one element at a time, giving a single array that
                // getListData can split again.
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++) {
                        array.add(gson.toJsonTree(list.get(i)));
                    }
                    break;
            }
            editor.putString(key, array.toString());
            isHandle = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
        return isHandle;
    }


    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String value = sp.getString(key, "");
        // A missing or empty entry gives an empty, modifiable list rather than null.
        if (value.equals("") || value.length() <= 0) {
            return list;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The stored text must be a JSON array, otherwise getAsJsonArray throws, and this method
        // catches nothing. Each element is converted with cls, so "[1,2]" read with Integer.class
        // gives [1, 2].
        JsonArray array = parser.parse(value).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }


    public static <K, V> boolean putHashMapData(String key, Map<K, V> datas) {
        // Starts true and is cleared only if serializing throws.
        boolean isHandle = true;
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            // Gson writes the map as one JSON object whose property names are the keys as text. A
            // Map<Integer, String> holding {1="a"} is stored as {"1":"a"}, and getHashMapData
            // reads it back with the String key "1".
            editor.putString(key, gson.toJson(datas));
        } catch (Exception e) {
            e.printStackTrace();
            isHandle = false;
        }
        editor.apply();
        return isHandle;
    }


    public static <V> HashMap<String, V> getHashMapData(String key, Class<V> cls) {
        // A missing or empty entry gives an empty map. Otherwise the entry must hold a JSON object.
        String value = sp.getString(key, "");
        HashMap<String, V> map = new HashMap<>();
        if (value.length() <= 0) {
            return map;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // If the entry is not a JSON object, such as a list saved under the same key, this throws
        // to the caller.
        JsonObject objects = parser.parse(value).getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entries = objects.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            // Each value is converted with cls, so cls must match the type that was written.
            V v = gson.fromJson(entry.getValue(), cls);
            // The keys are always Strings here, whatever key type was written.
            map.put(entry.getKey(), v);
        }
        Log.e("SharedPreferencesUtil", objects.toString());
        return map;
    }
}
