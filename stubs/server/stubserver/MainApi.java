/*
 * Serves the main screen's endpoints from the in-memory Store, with register binding each path to
 * its handler. The feed drops houses that fail any sent filter, and an empty filter lets every
 * house through. A chosen business circle removes its own district from the district filter, so
 * only that circle's houses match there. Price and area ranges match when any one range holds, and
 * a maximum at or above NO_MAX counts as open. The rows are then sorted by orderBy and paged. The
 * dictionary, district and subway handlers copy the records for the sent city, or a default city,
 * without their cityCode. Viewing notifications returns each one's earlier viewFlag and then marks
 * it viewed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The main screen's endpoints (seed/main.json): the recommended-house feed with its filters
 * (app/index/queryIndexList over the "houses" collection), the dictionaries the filters are built
 * from (app/system/dict/queryDictGroup, app/searchCard/businessDistrict, app/subway/getSubwayList),
 * the update check, the valuation hot URL, the trade-guide fee and contact form, and the system
 * messages.
 * <p>
 * districts (read by the other areas too): cityCode, name, value and children (the business
 * circles: name, value); the first of a city and of each district is "不限".
 * <p>
 * houses: id, cityCode, houseTitle, communityName, description, price (fen), priceWan, unitPrice
 * (fen), unitPriceYuan, area (m²), roomNumber, hallNumber, towards, floorType, decoration,
 * propertyType, houseYears (FULL_FIVE / FULL_TWO / LESS_TWO), rentType, isOnly, regionCode,
 * shoppingId (business circle), lineCode, stationCode, buildYear, createTime, houseState (a house
 * is listed while it is absent or HANG, as in the other areas), path, tagBeanList,
 * valuatePrice.
 */
public class MainApi implements StubApi {

    /** Upper bound the app sends for "no maximum" in a price range. */
    private static final long NO_MAX = 999999999L;
    private static final String DEFAULT_CITY = "3301";

    @Override
    public void register(StubServer server) {
        server.post("app/index/queryIndexList", this::queryIndexList);
        server.post("app/system/dict/queryDictGroup", this::queryDictGroup);
        server.get("app/subway/getSubwayList", this::subwayList);
        server.get("app/appVersion/latestVersionQuery", this::latestVersion);
        server.get("app/price/hotUrl", MainApi::hotUrl);
        server.get("app/house/getFee", call -> {
            JsonObject fee = call.store().byId("tradeFees", "TRADE_GUIDE");
            return fee == null ? null : Store.str(fee, "fee");
        });
        server.post("app/intentionOrder/add", this::addIntentionOrder);
        server.get("app/notification/view", this::viewNotifications);
        server.get("app/searchCard/businessDistrict", this::businessDistrict);
    }

    // ---- feed ----

    private Object queryIndexList(Call call) {
        Store store = call.store();
        String cityCode = call.param("cityCode");
        List<String> regions = strings(call.json("regionCode"));
        List<String> circles = strings(call.json("shoppingIds"));
        List<String> stations = strings(call.json("stationCodeList"));
        String lineCode = call.param("lineCode");
        List<String> rooms = strings(call.json("roomNumber"));
        List<String> towards = strings(call.json("towards"));
        List<String> floors = strings(call.json("floorType"));
        List<String> decorations = strings(call.json("decoration"));
        List<String> propertyTypes = strings(call.json("propertyType"));
        List<String> years = strings(call.json("houseYears"));
        String rentType = call.param("rentType");
        String isOnly = call.param("isOnly");
        JsonArray prices = array(call.json("priceList"));
        JsonArray areas = array(call.json("areaList"));

        // a selected business circle narrows its own district
        Set<String> narrowedRegions = new LinkedHashSet<>();
        for (String circle : circles) {
            String region = districtOf(store, circle);
            if (region != null) {
                narrowedRegions.add(region);
            }
        }

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : store.list("houses")) {
            String state = Store.str(house, "houseState");
            if (!listed(state)) {
                continue;
            }
            if (notEmpty(cityCode) && !cityCode.equals(Store.str(house, "cityCode"))) {
                continue;
            }
            if (!regions.isEmpty() || !circles.isEmpty()) {
                String region = Store.str(house, "regionCode");
                boolean inCircle = circles.contains(Store.str(house, "shoppingId"));
                boolean inRegion = regions.contains(region) && !narrowedRegions.contains(region);
                if (!inCircle && !inRegion) {
                    continue;
                }
            }
            if (notEmpty(lineCode) && !lineCode.equals(Store.str(house, "lineCode"))) {
                continue;
            }
            if (!stations.isEmpty() && !stations.contains(Store.str(house, "stationCode"))) {
                continue;
            }
            if (!rooms.isEmpty() && !roomMatches(rooms, house)) {
                continue;
            }
            if (!in(towards, house, "towards") || !in(floors, house, "floorType")
                    || !in(decorations, house, "decoration") || !in(propertyTypes, house, "propertyType")) {
                continue;
            }
            if (!years.isEmpty() && !yearsMatch(years, Store.str(house, "houseYears"))) {
                continue;
            }
            if (notEmpty(rentType) && !rentType.equals(Store.str(house, "rentType"))) {
                continue;
            }
            if (notEmpty(isOnly) && !isOnly.equals(Store.str(house, "isOnly"))) {
                continue;
            }
            if (prices.size() > 0 && !inRanges(prices, "minPrice", "maxPrice", number(house, "price"))) {
                continue;
            }
            if (areas.size() > 0 && !inRanges(areas, "minArea", "maxArea", number(house, "area"))) {
                continue;
            }
            rows.add(house);
        }
        sort(rows, call.param("orderBy"), call.param("sort"));
        return call.page(rows);
    }

    static boolean listed(String houseState) {
        return houseState == null || "HANG".equals(houseState);
    }

    private static String districtOf(Store store, String circle) {
        for (JsonObject district : store.list("districts")) {
            for (JsonElement child : array(district.get("children"))) {
                if (circle.equals(Store.str(child.getAsJsonObject(), "value"))) {
                    return Store.str(district, "value");
                }
            }
        }
        return null;
    }

    /** The largest room option ("5": 五室及以上) takes every larger house too. */
    private static boolean roomMatches(List<String> rooms, JsonObject house) {
        double room = number(house, "roomNumber");
        double largest = 0;
        for (String value : rooms) {
            largest = Math.max(largest, Double.parseDouble(value));
            if (Double.parseDouble(value) == room) {
                return true;
            }
        }
        return largest >= 5 && room >= largest;
    }

    /** 满两年 includes the houses held five years or more. */
    private static boolean yearsMatch(List<String> years, String houseYears) {
        return years.contains(houseYears) || (years.contains("FULL_TWO") && "FULL_FIVE".equals(houseYears));
    }

    private static boolean in(List<String> wanted, JsonObject house, String field) {
        return wanted.isEmpty() || wanted.contains(Store.str(house, field));
    }

    private static boolean inRanges(JsonArray ranges, String minField, String maxField, double value) {
        for (JsonElement element : ranges) {
            JsonObject range = element.getAsJsonObject();
            double min = parse(Store.str(range, minField), 0);
            double max = parse(Store.str(range, maxField), NO_MAX);
            if (value >= min && (max >= NO_MAX || value <= max)) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> rows, String orderBy, String sort) {
        if (!notEmpty(orderBy)) {
            return;
        }
        String field = orderBy.equals("create_time") ? "createTime"
                : orderBy.equals("build_year") ? "buildYear"
                : orderBy.equals("avg_price") || orderBy.equals("unitPrice") ? "unitPrice" : orderBy;
        Comparator<JsonObject> comparator = Comparator.comparing(house -> {
            String value = Store.str(house, field);
            return value == null ? "" : value;
        });
        if (field.equals("buildYear") || field.equals("unitPrice")) {
            comparator = Comparator.comparingDouble(house -> number(house, field));
        }
        rows.sort("desc".equalsIgnoreCase(sort) ? comparator.reversed() : comparator);
    }

    // ---- dictionaries ----

    private Object queryDictGroup(Call call) {
        Set<String> codes = new LinkedHashSet<>(strings(call.json("codes")));
        if (codes.isEmpty()) {
            throw ApiError.bad("缺少参数 codes");
        }
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        JsonArray groups = new JsonArray();
        for (String code : codes) {
            for (JsonObject group : call.store().where("dictionaries", "code", code)) {
                String groupCity = Store.str(group, "cityCode");
                if (groupCity == null || groupCity.equals(cityCode)) {
                    JsonObject copy = group.deepCopy();
                    copy.remove("cityCode");
                    groups.add(copy);
                }
            }
        }
        return groups;
    }

    private Object businessDistrict(Call call) {
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        JsonArray districts = new JsonArray();
        for (JsonObject district : call.store().where("districts", "cityCode", cityCode)) {
            JsonObject copy = district.deepCopy();
            copy.remove("cityCode");
            districts.add(copy);
        }
        return districts;
    }

    private Object subwayList(Call call) {
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        JsonArray lines = new JsonArray();
        for (JsonObject line : call.store().where("subwayLines", "cityCode", cityCode)) {
            JsonObject copy = line.deepCopy();
            copy.remove("cityCode");
            lines.add(copy);
        }
        return lines;
    }

    // ---- update, H5, trade guide ----

    /** The highest version stored for the app id, or null data when none is. */
    private Object latestVersion(Call call) {
        String appId = call.require("appId");
        JsonObject latest = null;
        for (JsonObject version : call.store().where("appVersions", "appId", appId)) {
            if (latest == null || number(version, "versionCode") > number(latest, "versionCode")) {
                latest = version;
            }
        }
        return latest == null ? null : latest.deepCopy();
    }

    /** The valuation H5 page, served beside this server (also in the user's profile). */
    static String hotUrl(Call call) {
        JsonObject page = call.store().byId("h5Pages", "hotUrl");
        return page == null ? null : call.server().baseUrl() + Store.str(page, "path");
    }

    private Object addIntentionOrder(Call call) {
        JsonObject user = call.requireUser();
        String userName = call.require("userName");
        String phone = call.require("phone");
        if (!AuthApi.MOBILE.matcher(phone).matches()) {
            throw ApiError.bad("手机号格式不正确");
        }
        String houseId = call.param("houseResourceId");
        if (notEmpty(houseId) && call.store().byId("houses", houseId) == null) {
            throw ApiError.notFound("房源不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", Store.str(user, "id"));
        order.addProperty("userName", userName);
        order.addProperty("phone", phone);
        order.addProperty("houseResourceId", houseId == null ? "" : houseId);
        order.addProperty("createTime", System.currentTimeMillis());
        return call.store().insert("intentionOrders", order).deepCopy();
    }

    // ---- system messages ----

    /**
     * The user's notifications, newest first, each with viewFlag as it stood before this view;
     * viewing marks them all viewed.
     */
    private Object viewNotifications(Call call) {
        JsonObject user = call.requireUser();
        List<JsonObject> mine = call.store().where("notifications", "userId", Store.str(user, "id"));
        mine.sort(Comparator.comparing((JsonObject n) -> {
            String time = Store.str(n, "createTime");
            return time == null ? "" : time;
        }).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject notification : mine) {
            JsonObject copy = notification.deepCopy();
            copy.remove("viewed");
            copy.addProperty("viewFlag", Store.bool(notification, "viewed"));
            list.add(copy);
            notification.addProperty("viewed", true);
        }
        return list;
    }

    // ---- helpers ----

    private static boolean notEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** A list parameter: a JSON array, or text joined by commas. */
    private static List<String> strings(JsonElement value) {
        List<String> list = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return list;
        }
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    String text = item.isJsonPrimitive() ? item.getAsString() : item.toString();
                    if (!text.isEmpty()) {
                        list.add(text);
                    }
                }
            }
            return list;
        }
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        for (String piece : text.split(",")) {
            if (!piece.trim().isEmpty()) {
                list.add(piece.trim());
            }
        }
        return list;
    }

    private static JsonArray array(JsonElement value) {
        if (value != null && value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        if (value != null && value.isJsonPrimitive()) {
            try {
                JsonElement parsed = com.google.gson.JsonParser.parseString(value.getAsString());
                if (parsed.isJsonArray()) {
                    return parsed.getAsJsonArray();
                }
            } catch (RuntimeException notJson) {
                // not a list
            }
        }
        return new JsonArray();
    }

    private static double number(JsonObject item, String field) {
        return parse(Store.str(item, field), 0);
    }

    private static double parse(String text, double defaultValue) {
        if (text == null || text.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
