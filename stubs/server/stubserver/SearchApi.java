/*
 * Answers community search and the help-me-find wizard from the Store. Search ranks communities by
 * how the lowercased name or alias fits the text, with ties in store order, and returns at most
 * 20. Each is priced from the rounded mean unit price of its listed houses, or else from last
 * month's. A logged-in view moves the community to the front of that user's records, which are
 * trimmed to 20. The recommendation maps the chosen codes to districts and business circles and
 * groups the fitting listed houses by community. It sorts communities fitting the purpose first,
 * then those with more houses, then lower unit price, and saves a logged-in user's answers per
 * city. A vote updates or adds the user's record, and a vote with no direction removes it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Community search and the help-me-find wizard (seed/search.json).
 * <p>
 * Search: the fuzzy community search over the shared "communities" collection by name or alias
 * (app/community/querySelectList: the name contains the text, or holds its characters in order),
 * a community's basic facts with its listed houses, or houses of its district when it has none
 * (app/community/getBasicMsgById; a logged-in user's view is kept as a search record), and the
 * user's search records ("searchRecords": app/community/searchRecords, removeSearchRecords).
 * <p>
 * Wizard: the conditions (app/findRoom/getCondition: the buying purposes of the
 * "buy_house_purpose" dictionary and the user's answers of last time, "findConditions"), the
 * recommendation (app/findRoom/queryHouseRecommend: the listed houses in the chosen business
 * districts, budget and room numbers, grouped by community, the communities fitting the purpose
 * first, with their AI scores and tags from "communityProfiles") and the votes on a community
 * ("communityUpvotes": app/communityUpvote/saveOrUpdate); each AI score is a small page of this
 * server (find-h5/score). The business districts themselves are the main area's "districts"
 * (app/searchCard/businessDistrict is answered there).
 * <p>
 * Prices are kept in fen as in the other areas' houses; a house is listed while its houseState is
 * absent or HANG.
 */
public class SearchApi implements StubApi {

    static final String POSITIVE = "UP_VOTE_POSITIVE";
    static final String NEGATIVE = "UP_VOTE_NEGATIVE";
    static final String SCORE_PAGE = "find-h5/score";
    private static final String DEFAULT_CITY = "3301";
    private static final long FEN_PER_YUAN = 100L;
    private static final int MAX_RESULTS = 20;
    private static final int MAX_RECORDS = 20;
    private static final int MAX_RECOMMEND = 5;

    @Override
    public void register(StubServer server) {
        server.get("app/community/querySelectList", this::querySelectList);
        server.get("app/community/getBasicMsgById", this::basicMsg);
        server.get("app/community/searchRecords", this::searchRecords);
        server.get("app/community/removeSearchRecords", this::removeSearchRecords);
        server.get("app/findRoom/getCondition", this::condition);
        server.post("app/findRoom/queryHouseRecommend", this::houseRecommend);
        server.post("app/communityUpvote/saveOrUpdate", this::vote);
        server.get(SCORE_PAGE, this::scorePage);
    }

    // ---- search ----

    /** Communities whose name or alias fits the text, the closest first. */
    private Object querySelectList(Call call) {
        Store store = call.store();
        String text = call.require("name").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        List<Integer> ranks = new ArrayList<>();
        for (JsonObject community : store.list("communities")) {
            JsonObject profile = profile(store, Store.str(community, "id"));
            int rank = rank(text, name(community).toLowerCase(),
                    profile == null ? null : Store.str(profile, "alias"));
            if (rank >= 0) {
                int at = 0;
                while (at < ranks.size() && ranks.get(at) <= rank) {
                    at++;
                }
                found.add(at, community);
                ranks.add(at, rank);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject community : found.subList(0, Math.min(MAX_RESULTS, found.size()))) {
            JsonObject item = brief(store, community);
            BigDecimal unit = unitPrice(store, community);
            if (unit != null) {
                item.addProperty("valuatePrice", yuan(unit));
            }
            result.add(item);
        }
        return result;
    }

    /**
     * 0 the same name, 1 the name starts with the text, 2 contains it, 3 the alias contains it, 4
     * the name holds the text's characters in order; -1 no fit.
     */
    private static int rank(String text, String name, String alias) {
        if (name.equals(text)) {
            return 0;
        }
        if (name.startsWith(text)) {
            return 1;
        }
        if (name.contains(text)) {
            return 2;
        }
        if (alias != null && !alias.isEmpty() && alias.toLowerCase().contains(text)) {
            return 3;
        }
        int from = 0;
        for (int i = 0; i < text.length(); i++) {
            from = name.indexOf(text.charAt(i), from);
            if (from < 0) {
                return -1;
            }
            from++;
        }
        return 4;
    }

    /** A community's facts with its listed houses, or its district's when it has none. */
    private Object basicMsg(Call call) {
        Store store = call.store();
        JsonObject community = store.byId("communities", call.require("id"));
        if (community == null) {
            throw ApiError.notFound("小区不存在");
        }
        String communityId = Store.str(community, "id");
        JsonArray resources = new JsonArray();
        for (JsonObject house : latestListed(store)) {
            if (communityId.equals(Store.str(house, "communityId"))) {
                resources.add(listBean(house));
            }
        }
        JsonArray recommend = new JsonArray();
        if (resources.size() == 0) {
            String region = Store.str(community, "regionCode");
            for (JsonObject house : latestListed(store)) {
                if (recommend.size() < MAX_RECOMMEND && region != null && region.equals(Store.str(house, "regionCode"))) {
                    recommend.add(listBean(house));
                }
            }
            for (JsonObject house : latestListed(store)) {
                if (recommend.size() < MAX_RECOMMEND && (region == null || !region.equals(Store.str(house, "regionCode")))) {
                    recommend.add(listBean(house));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("communityId", communityId);
        result.addProperty("name", name(community));
        result.addProperty("areaName", areaName(store, community));
        result.addProperty("address", Store.str(community, "address"));
        result.addProperty("propertyTypeDesc", Store.str(community, "propertyTypeDesc"));
        BigDecimal unit = unitPrice(store, community);
        if (unit != null) {
            result.addProperty("price", unit.toPlainString());
            result.addProperty("priceYuan", yuan(unit));
        }
        result.add("houseResources", resources);
        result.add("recommendResources", recommend);

        JsonObject user = call.user();
        if (user != null) {
            record(store, Store.str(user, "id"), communityId);
        }
        return result;
    }

    /** Keeps the community as the user's newest search record, once. */
    private static void record(Store store, String userId, String communityId) {
        List<JsonObject> records = records(store, userId);
        for (JsonObject record : records) {
            if (communityId.equals(Store.str(record, "communityId"))) {
                store.list("searchRecords").remove(record);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("communityId", communityId);
        record.addProperty("time", System.currentTimeMillis());
        store.insert("searchRecords", record);
        records = records(store, userId);
        for (JsonObject old : records.subList(Math.min(MAX_RECORDS, records.size()), records.size())) {
            store.list("searchRecords").remove(old);
        }
    }

    /** The user's records, the newest first (ids grow with each record). */
    private static List<JsonObject> records(Store store, String userId) {
        List<JsonObject> records = store.where("searchRecords", "userId", userId);
        records.sort(Comparator.comparing((JsonObject record) -> Long.parseLong(Store.str(record, "id"))).reversed());
        return records;
    }

    private Object searchRecords(Call call) {
        Store store = call.store();
        JsonObject user = call.requireUser();
        JsonArray result = new JsonArray();
        for (JsonObject record : records(store, Store.str(user, "id"))) {
            JsonObject community = store.byId("communities", Store.str(record, "communityId"));
            if (community != null) {
                result.add(brief(store, community));
            }
        }
        return result;
    }

    private Object removeSearchRecords(Call call) {
        Store store = call.store();
        JsonObject user = call.requireUser();
        List<JsonObject> records = records(store, Store.str(user, "id"));
        store.list("searchRecords").removeAll(records);
        return records.size();
    }

    // ---- wizard ----

    private Object condition(Call call) {
        Store store = call.store();
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        JsonArray preferences = new JsonArray();
        JsonObject dictionary = store.find("dictionaries", "code", "buy_house_purpose");
        if (dictionary != null) {
            for (JsonElement element : array(dictionary.get("valueList"))) {
                JsonObject value = element.getAsJsonObject();
                JsonObject preference = new JsonObject();
                preference.addProperty("code", Store.str(value, "dictKey"));
                preference.addProperty("name", Store.str(value, "dictValue"));
                preferences.add(preference);
            }
        }
        JsonObject result = new JsonObject();
        result.add("preferenceList", preferences);
        JsonObject user = call.user();
        JsonObject last = user == null ? null : conditions(store, Store.str(user, "id"), cityCode);
        result.add("lastConditions", last == null ? JsonNull.INSTANCE : answers(last));
        return result;
    }

    private static JsonObject conditions(Store store, String userId, String cityCode) {
        for (JsonObject conditions : store.where("findConditions", "userId", userId)) {
            if (cityCode.equals(Store.str(conditions, "cityCode"))) {
                return conditions;
            }
        }
        return null;
    }

    private static JsonObject answers(JsonObject conditions) {
        JsonObject answers = new JsonObject();
        for (String field : new String[]{"addLocation", "budget", "unitType", "preference"}) {
            if (conditions.has(field)) {
                answers.add(field, conditions.get(field).deepCopy());
            }
        }
        return answers;
    }

    private Object houseRecommend(Call call) {
        Store store = call.store();
        List<String> locations = strings(call.json("addLocation"));
        if (locations.isEmpty()) {
            throw ApiError.bad("请选择意向区域");
        }
        Set<String> regions = new LinkedHashSet<>();
        Set<String> circles = new LinkedHashSet<>();
        String cityCode = null;
        for (String code : locations) {
            for (JsonObject district : store.list("districts")) {
                if (code.equals(Store.str(district, "value"))) {
                    regions.add(code);
                    cityCode = Store.str(district, "cityCode");
                }
                for (JsonElement element : array(district.get("children"))) {
                    JsonObject child = element.getAsJsonObject();
                    if (code.equals(Store.str(child, "value"))) {
                        // "不限" stands for the whole district
                        if ("不限".equals(Store.str(child, "name"))) {
                            regions.add(Store.str(district, "value"));
                        } else {
                            circles.add(code);
                        }
                        cityCode = Store.str(district, "cityCode");
                    }
                }
            }
        }
        if (regions.isEmpty() && circles.isEmpty()) {
            throw ApiError.notFound("意向区域不存在");
        }
        long min = 0;
        long max = Long.MAX_VALUE;
        String budget = call.param("budget");
        if (budget != null && !budget.trim().isEmpty()) {
            String[] bounds = budget.trim().split("-");
            try {
                min = Long.parseLong(bounds[0].trim());
                max = Long.parseLong(bounds[1].trim());
            } catch (RuntimeException e) {
                throw ApiError.bad("预算格式错误: " + budget);
            }
        }
        Set<String> rooms = new LinkedHashSet<>(strings(call.json("unitType")));
        String preference = call.param("preference");

        Map<String, List<JsonObject>> byCommunity = new LinkedHashMap<>();
        for (JsonObject house : latestListed(store)) {
            long price = number(house, "price") == null ? 0 : number(house, "price").longValue();
            boolean place = regions.contains(Store.str(house, "regionCode")) || circles.contains(Store.str(house, "shoppingId"));
            if (place && price >= min && price <= max && roomMatches(rooms, house)) {
                String communityId = Store.str(house, "communityId");
                byCommunity.computeIfAbsent(communityId, id -> new ArrayList<>()).add(house);
            }
        }
        JsonObject user = call.user();
        List<JsonObject> recommendations = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byCommunity.entrySet()) {
            JsonObject community = store.byId("communities", entry.getKey());
            if (community != null) {
                recommendations.add(recommendation(call, community, entry.getValue(), user));
            }
        }
        recommendations.sort(Comparator
                .comparing((JsonObject item) -> !fitsPurpose(store, Store.str(item, "communityId"), preference))
                .thenComparing(item -> -item.get("sellCount").getAsInt())
                .thenComparing(item -> {
                    BigDecimal unit = unitPrice(store, store.byId("communities", Store.str(item, "communityId")));
                    return unit == null ? BigDecimal.valueOf(Long.MAX_VALUE) : unit;
                }));

        if (user != null) {
            String city = cityCode == null ? DEFAULT_CITY : cityCode;
            JsonObject saved = conditions(store, Store.str(user, "id"), city);
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", Store.str(user, "id"));
                saved.addProperty("cityCode", city);
                store.insert("findConditions", saved);
            }
            saved.add("addLocation", toArray(locations));
            saved.add("budget", budget == null || budget.trim().isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(budget.trim()));
            saved.add("unitType", toArray(new ArrayList<>(rooms)));
            saved.add("preference", preference == null ? JsonNull.INSTANCE : new JsonPrimitive(preference));
        }
        JsonArray result = new JsonArray();
        for (JsonObject item : recommendations) {
            result.add(item);
        }
        return result;
    }

    private static boolean fitsPurpose(Store store, String communityId, String preference) {
        JsonObject profile = profile(store, communityId);
        if (preference == null || profile == null) {
            return false;
        }
        return strings(profile.get("purposes")).contains(preference);
    }

    /** One recommended community with the houses that fit. */
    private static JsonObject recommendation(Call call, JsonObject community, List<JsonObject> houses, JsonObject user) {
        Store store = call.store();
        String communityId = Store.str(community, "id");
        JsonObject profile = profile(store, communityId);
        JsonObject item = new JsonObject();
        item.addProperty("communityId", communityId);
        item.addProperty("name", name(community));
        String picture = "";
        for (JsonObject house : houses) {
            String path = Store.str(house, "path");
            if (picture.isEmpty() && path != null) {
                picture = path;
            }
        }
        item.addProperty("firstPicImageUrl", picture);
        String buildYear = Store.str(community, "buildYear");
        item.addProperty("housesDescribeStr", areaName(store, community) + " " + valueOr(Store.str(community, "shoppingDistrictName"))
                + (buildYear == null ? "" : " | " + buildYear + "年建成"));
        BigDecimal unit = unitPrice(store, community);
        item.addProperty("avgPriceDesc", unit == null ? "--" : "均价" + yuan(unit) + "元");
        item.addProperty("checkState", profile == null ? "" : valueOr(Store.str(profile, "checkState")));
        item.addProperty("checkStateDesc", profile == null ? "" : valueOr(Store.str(profile, "checkStateDesc")));
        item.addProperty("sellCount", houses.size());
        JsonArray sellList = new JsonArray();
        for (JsonObject house : houses) {
            sellList.add(listBean(house));
        }
        item.add("sellList", sellList);

        JsonArray tags = new JsonArray();
        JsonArray scores = new JsonArray();
        JsonArray pages = new JsonArray();
        if (profile != null) {
            for (String tag : strings(profile.get("tags"))) {
                JsonObject tagBean = new JsonObject();
                tagBean.addProperty("tagName", tag);
                tags.add(tagBean);
            }
            int sum = 0;
            JsonArray profileScores = array(profile.get("scores"));
            for (JsonElement element : profileScores) {
                JsonObject score = element.getAsJsonObject();
                String name = Store.str(score, "name");
                int value = score.get("score").getAsInt();
                sum += value;
                scores.add(name + " " + value);
                pages.add(call.server().baseUrl() + SCORE_PAGE + "?name=" + encode(name) + "&score=" + value);
            }
            if (profileScores.size() > 0) {
                JsonObject total = new JsonObject();
                total.addProperty("score", String.valueOf(Math.round((double) sum / profileScores.size())));
                item.add("totalValueOuterCommentListBean", total);
            }
        }
        item.add("tagList", tags);
        item.add("h5Scores", scores);
        item.add("h5ScoresEncodeList", pages);
        addVotes(store, item, communityId, user);
        return item;
    }

    /** upvotes: the count of each direction; userUpvote: the user's vote (absent when none). */
    private static void addVotes(Store store, JsonObject target, String communityId, JsonObject user) {
        int positive = 0;
        int negative = 0;
        JsonObject mine = null;
        for (JsonObject vote : store.where("communityUpvotes", "communityId", communityId)) {
            if (POSITIVE.equals(Store.str(vote, "upvoteDirection"))) {
                positive++;
            } else {
                negative++;
            }
            if (user != null && Store.str(user, "id").equals(Store.str(vote, "userId"))) {
                mine = vote;
            }
        }
        JsonArray upvotes = new JsonArray();
        upvotes.add(upvote(communityId, POSITIVE, positive));
        upvotes.add(upvote(communityId, NEGATIVE, negative));
        target.add("upvotes", upvotes);
        if (mine != null) {
            JsonObject userUpvote = new JsonObject();
            userUpvote.addProperty("communityId", communityId);
            userUpvote.addProperty("upvoteDirection", Store.str(mine, "upvoteDirection"));
            target.add("userUpvote", userUpvote);
        }
    }

    private static JsonObject upvote(String communityId, String direction, int count) {
        JsonObject upvote = new JsonObject();
        upvote.addProperty("communityId", communityId);
        upvote.addProperty("upvoteDirection", direction);
        upvote.addProperty("upvoteCount", count);
        return upvote;
    }

    /** Sets the user's vote on a community; no direction withdraws it. Answers the votes. */
    private Object vote(Call call) {
        Store store = call.store();
        JsonObject user = call.requireUser();
        String communityId = call.require("communityId");
        if (store.byId("communities", communityId) == null) {
            throw ApiError.notFound("小区不存在");
        }
        String direction = call.param("upvoteDirection");
        if (direction != null && !direction.isEmpty() && !POSITIVE.equals(direction) && !NEGATIVE.equals(direction)) {
            throw ApiError.bad("投票方向错误: " + direction);
        }
        JsonObject mine = null;
        for (JsonObject vote : store.where("communityUpvotes", "communityId", communityId)) {
            if (Store.str(user, "id").equals(Store.str(vote, "userId"))) {
                mine = vote;
            }
        }
        if (direction == null || direction.isEmpty()) {
            if (mine != null) {
                store.list("communityUpvotes").remove(mine);
            }
        } else if (mine != null) {
            mine.addProperty("upvoteDirection", direction);
        } else {
            mine = new JsonObject();
            mine.addProperty("userId", Store.str(user, "id"));
            mine.addProperty("communityId", communityId);
            mine.addProperty("upvoteDirection", direction);
            store.insert("communityUpvotes", mine);
        }
        JsonObject result = new JsonObject();
        result.addProperty("communityId", communityId);
        addVotes(store, result, communityId, user);
        return result;
    }

    /** The score strip of one AI score: its name and a bar as long as the score. */
    private Object scorePage(Call call) {
        String name = escape(valueOr(call.param("name")));
        int score = Math.max(0, Math.min(100, call.intParam("score", 0)));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body style=\"margin:0\">"
                + "<div style=\"font-size:12px\">" + name + " " + score + "</div>"
                + "<div style=\"background:#eee;height:6px\"><div style=\"background:#3a7afe;height:6px;width:" + score + "%\"></div></div>"
                + "</body></html>";
        call.raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    // ---- shared ----

    private static JsonObject profile(Store store, String communityId) {
        return store.find("communityProfiles", "communityId", communityId);
    }

    private static String name(JsonObject community) {
        String name = Store.str(community, "communityName");
        return name != null ? name : valueOr(Store.str(community, "name"));
    }

    /** The community's district name: its own, else the main area's district of its region. */
    private static String areaName(Store store, JsonObject community) {
        String district = Store.str(community, "district");
        if (district != null) {
            return district;
        }
        JsonObject region = store.find("districts", "value", Store.str(community, "regionCode"));
        return region == null ? "" : valueOr(Store.str(region, "name"));
    }

    /** id, communityName, areaName, shoppingDistrictName. */
    private static JsonObject brief(Store store, JsonObject community) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.str(community, "id"));
        item.addProperty("communityName", name(community));
        item.addProperty("areaName", areaName(store, community));
        item.addProperty("shoppingDistrictName", valueOr(Store.str(community, "shoppingDistrictName")));
        return item;
    }

    /** Mean unit price (fen) of the community's listed houses, else its last month's. */
    private static BigDecimal unitPrice(Store store, JsonObject community) {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject house : store.where("houses", "communityId", Store.str(community, "id"))) {
            BigDecimal unit = number(house, "unitPrice");
            if (listed(house) && unit != null) {
                sum = sum.add(unit);
                count++;
            }
        }
        if (count > 0) {
            return sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
        }
        return number(community, "lastMonthUnitPrice");
    }

    private static boolean listed(JsonObject house) {
        String state = Store.str(house, "houseState");
        return state == null || "HANG".equals(state);
    }

    /** Every listed house, the latest first. */
    private static List<JsonObject> latestListed(Store store) {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject house : store.list("houses")) {
            if (listed(house)) {
                houses.add(house);
            }
        }
        houses.sort(Comparator.comparing((JsonObject house) -> valueOr(Store.str(house, "createTime"))).reversed());
        return houses;
    }

    /** A house as the lists show it, with its room layout spelt out. */
    private static JsonObject listBean(JsonObject house) {
        JsonObject bean = house.deepCopy();
        if (!bean.has("houseState")) {
            bean.addProperty("houseState", "HANG");
        }
        if (!bean.has("houseHoldType")) {
            bean.addProperty("houseHoldType", Store.str(house, "roomNumber") + "室" + Store.str(house, "hallNumber") + "厅");
        }
        return bean;
    }

    /** Room number 5 stands for five rooms and more; no room numbers fit every house. */
    private static boolean roomMatches(Set<String> rooms, JsonObject house) {
        if (rooms.isEmpty()) {
            return true;
        }
        int number = house.has("roomNumber") ? house.get("roomNumber").getAsInt() : 0;
        return rooms.contains(String.valueOf(number)) || (number >= 5 && rooms.contains("5"));
    }

    /** A list parameter sent as a JSON array or as comma-separated text. */
    private static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element == null || element.isJsonNull()) {
            return values;
        }
        if (element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) {
                if (!value.isJsonNull() && !value.getAsString().trim().isEmpty()) {
                    values.add(value.getAsString().trim());
                }
            }
        } else {
            for (String value : element.getAsString().split(",")) {
                if (!value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        return values;
    }

    private static JsonArray toArray(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static BigDecimal number(JsonObject item, String field) {
        String text = Store.str(item, field);
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Fen as whole 元. */
    private static String yuan(BigDecimal fen) {
        return fen.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP).toPlainString();
    }

    private static String valueOr(String value) {
        return value == null ? "" : value;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
