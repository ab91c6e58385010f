package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Watch lists, messages, new houses and the house-swap planner (seed/focus.json):
 * <ul>
 * <li>favourites (the "collections" the detail area keeps: app/collect/queryList) and browse
 * history (the "userReadActions" it records: app/userReadAction/queryList), each row with its
 * house as the lists show it, houseState spelt out (已上架 while listed, else 已下架);</li>
 * <li>saved watch conditions ("stareTasks": app/stareTask/stareCount), each with the number of
 * listed houses meeting it now, and the house search they run (app/houseResource/queryByPage,
 * also behind the swap home's app/exchangePlan/exchangeGoodHouseHome);</li>
 * <li>IM users by account (app/sys-system/getUsersInfoByImAccount: an account is the user's phone,
 * with or without the app's "customer" suffix);</li>
 * <li>new-house projects ("newHouses": app/newHouse/queryByPage) and house themes ("houseThemes":
 * app/houseTheme/getByType);</li>
 * <li>the swap planner: today's loan rates ("loanRates": app/tool/getLoanRate), a property of mine
 * (app/house/queryDetail, app/house/save over the "properties" the mine area lists), and school
 * districts ("schoolDistricts": app/school/queryAreaAndSchool).</li>
 * </ul>
 * Prices: houses in fen as elsewhere; new houses' averagePrice in 元 per m²; the search's price
 * ranges in 万 and area ranges in m² (blank bound: open).
 */
public class FocusApi implements StubApi {

    private static final long FEN_PER_WAN = 1000000L;
    private static final long FEN_PER_YUAN = 100L;
    private static final String DEFAULT_CITY = "3301";
    /** The suffix the app adds to a phone to make its IM account. */
    private static final String IM_SUFFIX = "customer";

    @Override
    public void register(StubServer server) {
        server.post("app/collect/queryList", this::collectList);
        server.get("app/userReadAction/queryList", this::browseList);
        server.post("app/stareTask/stareCount", this::stareCount);
        server.post("app/houseResource/queryByPage", this::queryHouses);
        server.post("app/exchangePlan/exchangeGoodHouseHome", this::queryHouses);
        server.post("app/sys-system/getUsersInfoByImAccount", this::usersByImAccount);
        server.post("app/newHouse/queryByPage", this::newHouses);
        server.get("app/houseTheme/getByType", this::themes);
        server.post("app/tool/getLoanRate", this::loanRate);
        server.get("app/school/queryAreaAndSchool", this::schools);
        server.get("app/house/queryDetail", this::propertyDetail);
        server.post("app/house/save", this::saveProperty);
    }

    // ---- favourites and browse history ----

    private Object collectList(Call call) {
        JsonObject user = call.requireUser();
        return call.page(houseRows(call.store(), call.store().where("collections", "userId", Store.str(user, "id"))));
    }

    private Object browseList(Call call) {
        JsonObject user = call.requireUser();
        return call.page(houseRows(call.store(), call.store().where("userReadActions", "userId", Store.str(user, "id"))));
    }

    /** Records of houseResourceId, the latest first, each as {id, createTime, houseResource}. */
    private static List<JsonObject> houseRows(Store store, List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject item) -> text(Store.str(item, "createTime")))
                .thenComparing(item -> idNumber(Store.str(item, "id"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : sorted) {
            JsonObject house = store.byId("houses", Store.str(record, "houseResourceId"));
            if (house == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(record, "id"));
            row.addProperty("createTime", Store.str(record, "createTime"));
            JsonObject bean = listBean(house);
            bean.addProperty("houseState", listed(house) ? "已上架" : "已下架");
            row.add("houseResource", bean);
            rows.add(row);
        }
        return rows;
    }

    // ---- watch conditions and the house search ----

    private Object stareCount(Call call) {
        JsonObject user = call.requireUser();
        String userId = Store.str(user, "id");
        if (call.has("customerId") && !call.param("customerId").equals(userId)) {
            throw new ApiError(403, "无权查看");
        }
        Store store = call.store();
        List<JsonObject> tasks = new ArrayList<>(store.where("stareTasks", "userId", userId));
        tasks.sort(Comparator.comparing((JsonObject task) -> text(Store.str(task, "createTime"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : tasks) {
            JsonObject query = task.has("queryVO") && task.get("queryVO").isJsonObject()
                    ? task.getAsJsonObject("queryVO") : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(task, "id"));
            row.addProperty("stareName", Store.str(task, "stareName"));
            row.addProperty("createTime", Store.str(task, "createTime"));
            row.addProperty("conditionDesc", describe(store, query));
            row.addProperty("houseCount", matching(store, query).size());
            row.add("queryVO", query.deepCopy());
            rows.add(row);
        }
        return call.page(rows);
    }

    private Object queryHouses(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : matching(call.store(), call.params())) {
            rows.add(listBean(house));
        }
        return call.page(rows);
    }

    /**
     * The listed houses meeting a search: cityCode, areaCode (district, or a list of them),
     * communityId, keyword (in the title or the community's name), priceList (万), areaList (m²),
     * roomNumberList (5: five rooms or more), towards, and tagList (every tag), the newest first.
     */
    static List<JsonObject> matching(Store store, JsonObject query) {
        String cityCode = str(query, "cityCode");
        List<String> areaCodes = strings(query.get("areaCode"));
        String communityId = str(query, "communityId");
        String keyword = str(query, "keyword");
        JsonArray prices = array(query.get("priceList"));
        JsonArray areas = array(query.get("areaList"));
        List<String> rooms = strings(query.get("roomNumberList"));
        List<String> towards = strings(query.get("towards"));
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : array(query.get("tagList"))) {
            if (tag.isJsonObject()) {
                String code = Store.str(tag.getAsJsonObject(), "tagCode");
                if (notEmpty(code)) {
                    tags.add(code);
                }
            } else if (tag.isJsonPrimitive()) {
                tags.add(tag.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject house : store.list("houses")) {
            if (!listed(house)) {
                continue;
            }
            if (notEmpty(cityCode) && !cityCode.equals(Store.str(house, "cityCode"))) {
                continue;
            }
            if (!areaCodes.isEmpty() && !areaCodes.contains(Store.str(house, "regionCode"))) {
                continue;
            }
            if (notEmpty(communityId) && !communityId.equals(Store.str(house, "communityId"))) {
                continue;
            }
            if (notEmpty(keyword) && !text(Store.str(house, "houseTitle")).contains(keyword)
                    && !text(Store.str(house, "communityName")).contains(keyword)) {
                continue;
            }
            BigDecimal price = number(house, "price");
            if (prices.size() > 0 && (price == null || !inRanges(prices, price.divide(BigDecimal.valueOf(FEN_PER_WAN))))) {
                continue;
            }
            BigDecimal area = number(house, "area");
            if (areas.size() > 0 && (area == null || !inRanges(areas, area))) {
                continue;
            }
            if (!rooms.isEmpty() && !roomMatches(rooms, number(house, "roomNumber"))) {
                continue;
            }
            if (!towards.isEmpty() && !towards.contains(Store.str(house, "towards"))) {
                continue;
            }
            if (!tags.isEmpty() && !houseTags(house).containsAll(tags)) {
                continue;
            }
            found.add(house);
        }
        found.sort(Comparator.comparing((JsonObject house) -> text(Store.str(house, "createTime"))).reversed());
        return found;
    }

    /** A watch condition in words, e.g. "西湖区 · 100-200万 · 2室". */
    private static String describe(Store store, JsonObject query) {
        List<String> parts = new ArrayList<>();
        String keyword = str(query, "keyword");
        if (notEmpty(keyword)) {
            parts.add(keyword);
        }
        for (String code : strings(query.get("areaCode"))) {
            JsonObject district = store.find("districts", "value", code);
            parts.add(district == null ? code : Store.str(district, "name"));
        }
        for (JsonElement range : array(query.get("priceList"))) {
            parts.add(range(range, "万"));
        }
        for (JsonElement range : array(query.get("areaList"))) {
            parts.add(range(range, "㎡"));
        }
        List<String> rooms = strings(query.get("roomNumberList"));
        if (!rooms.isEmpty()) {
            List<String> numbers = new ArrayList<>();
            for (String room : rooms) {
                numbers.add(numberText(room));
            }
            parts.add(String.join("/", numbers) + "室");
        }
        for (JsonElement tag : array(query.get("tagList"))) {
            if (tag.isJsonObject()) {
                String name = Store.str(tag.getAsJsonObject(), "tagName");
                parts.add(notEmpty(name) ? name : Store.str(tag.getAsJsonObject(), "tagCode"));
            }
        }
        return parts.isEmpty() ? "不限" : String.join(" · ", parts);
    }

    private static String range(JsonElement element, String unit) {
        if (!element.isJsonObject()) {
            return "";
        }
        String min = str(element.getAsJsonObject(), "minValue");
        String max = str(element.getAsJsonObject(), "maxValue");
        if (!notEmpty(max)) {
            return min + unit + "以上";
        }
        if (!notEmpty(min)) {
            return max + unit + "以下";
        }
        return min + "-" + max + unit;
    }

    // ---- IM users ----

    private Object usersByImAccount(Call call) {
        call.requireUser();
        JsonArray users = new JsonArray();
        for (String account : strings(call.json("phones"))) {
            String phone = account.endsWith(IM_SUFFIX) ? account.substring(0, account.length() - IM_SUFFIX.length()) : account;
            JsonObject user = call.store().find("users", "phone", phone);
            if (user != null) {
                JsonObject info = new JsonObject();
                info.addProperty("phone", phone);
                info.addProperty("name", Store.str(user, "name"));
                info.addProperty("avatar", Store.str(user, "avatar"));
                users.add(info);
            }
        }
        return users;
    }

    // ---- new houses and themes ----

    /**
     * The city's new-house projects, the latest opened first, filtered by district (areaCode),
     * business circle (shoppingIds), purpose (housePurposeList), average price (priceList, 元 per
     * m²) and layout (roomNumberList: any layout the project offers).
     */
    private Object newHouses(Call call) {
        String cityCode = notEmpty(call.param("cityCode")) ? call.param("cityCode") : DEFAULT_CITY;
        List<String> areaCodes = strings(call.json("areaCode"));
        List<String> circles = strings(call.json("shoppingIds"));
        List<String> purposes = strings(call.json("housePurposeList"));
        List<String> rooms = strings(call.json("roomNumberList"));
        JsonArray prices = array(call.json("priceList"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : call.store().where("newHouses", "cityCode", cityCode)) {
            if (!areaCodes.isEmpty() && !areaCodes.contains(Store.str(project, "areaCode"))) {
                continue;
            }
            if (!circles.isEmpty() && !circles.contains(Store.str(project, "shoppingId"))) {
                continue;
            }
            if (!purposes.isEmpty() && !anyIn(strings(project.get("housePurposes")), purposes)) {
                continue;
            }
            if (!rooms.isEmpty() && !anyIn(strings(project.get("roomNumbers")), rooms)) {
                continue;
            }
            BigDecimal average = number(project, "averagePrice");
            if (prices.size() > 0 && (average == null || !inRanges(prices, average))) {
                continue;
            }
            JsonObject row = project.deepCopy();
            row.remove("cityCode");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject project) -> text(Store.str(project, "openTime"))).reversed()
                .thenComparing(project -> idNumber(Store.str(project, "id"))));
        return call.page(rows);
    }

    /** The themes of a theme type (type: its code, e.g. 0 new houses, 1 second-hand houses). */
    private Object themes(Call call) {
        String type = call.require("type");
        JsonArray themes = new JsonArray();
        for (JsonObject theme : call.store().where("houseThemes", "themeType", type)) {
            JsonObject copy = new JsonObject();
            copy.addProperty("code", Store.str(theme, "code"));
            copy.addProperty("name", Store.str(theme, "name"));
            themes.add(copy);
        }
        return themes;
    }

    // ---- swap planner ----

    /** The latest rates on or before today. */
    private Object loanRate(Call call) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject current = null;
        for (JsonObject rate : call.store().list("loanRates")) {
            String from = text(Store.str(rate, "effectiveDate"));
            if (from.compareTo(today) <= 0 && (current == null || from.compareTo(text(Store.str(current, "effectiveDate"))) > 0)) {
                current = rate;
            }
        }
        if (current == null) {
            throw new ApiError(1, "暂无贷款利率");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accumulationFundLoanRate", Store.str(current, "accumulationFundLoanRate"));
        answer.addProperty("commercialLoanRate", Store.str(current, "commercialLoanRate"));
        return answer;
    }

    private Object schools(Call call) {
        String cityCode = notEmpty(call.param("cityCode")) ? call.param("cityCode") : DEFAULT_CITY;
        JsonArray districts = new JsonArray();
        for (JsonObject district : call.store().where("schoolDistricts", "cityCode", cityCode)) {
            JsonObject copy = district.deepCopy();
            copy.remove("cityCode");
            districts.add(copy);
        }
        return districts;
    }

    /** One property of mine, by houseId. */
    private Object propertyDetail(Call call) {
        JsonObject user = call.requireUser();
        JsonObject property = call.store().byId("properties", call.require("houseId"));
        if (property == null || !Store.str(user, "id").equals(Store.str(property, "ownerId"))) {
            throw ApiError.notFound("房产不存在");
        }
        JsonObject detail = property.deepCopy();
        detail.remove("ownerId");
        return detail;
    }

    /**
     * Adds a property of mine (or, with yzHouseId, changes that one): the community must exist, and
     * the building, unit and house number are required; the same house can't be added twice.
     * Answers my property as app/house/queryProperty lists it.
     */
    private Object saveProperty(Call call) {
        JsonObject user = call.requireUser();
        String userId = Store.str(user, "id");
        Store store = call.store();
        String communityId = call.require("communityId");
        JsonObject community = store.byId("communities", communityId);
        if (community == null) {
            throw ApiError.notFound("小区不存在");
        }
        String buildNo = call.require("buildNo");
        String unitNo = call.require("unitNo");
        String houseNo = call.require("houseNo");
        JsonObject property;
        if (call.has("yzHouseId")) {
            property = store.byId("properties", call.param("yzHouseId"));
            if (property == null || !userId.equals(Store.str(property, "ownerId"))) {
                throw ApiError.notFound("房产不存在");
            }
        } else {
            for (JsonObject mine : store.where("properties", "ownerId", userId)) {
                if (communityId.equals(Store.str(mine, "communityId")) && buildNo.equals(Store.str(mine, "buildNo"))
                        && unitNo.equals(Store.str(mine, "unitNo")) && houseNo.equals(Store.str(mine, "houseNo"))) {
                    throw new ApiError(1, "该房产已添加");
                }
            }
            property = new JsonObject();
            property.addProperty("ownerId", userId);
            property.addProperty("createTime", now());
        }
        property.addProperty("communityId", communityId);
        property.addProperty("communityName", Store.str(community, "name"));
        property.addProperty("buildNo", buildNo);
        property.addProperty("unitNo", unitNo);
        property.addProperty("houseNo", houseNo);
        for (String field : new String[]{"ownerName", "address", "area", "floorNo", "buildTotalNumber", "roomNumber",
                "hallNumber", "toiletNumber", "towards", "purpose", "houseCertificateNo", "realEstateUnitNo",
                "moundPowerNumber", "certificateState"}) {
            if (call.has(field)) {
                property.addProperty(field, call.param(field));
            }
        }
        if (!property.has("area")) {
            // the form does not ask the area: it is unknown (0) until the owner gives it
            property.addProperty("area", "0");
        }
        if (!property.has("id")) {
            store.insert("properties", property);
        }
        return propertyOverview(store, userId);
    }

    /**
     * My property: each house valued at its community's average listed unit price (or the
     * community's last-month price) times its area, in 万, and their total.
     */
    static JsonObject propertyOverview(Store store, String userId) {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject property : store.where("properties", "ownerId", userId)) {
            JsonObject house = new JsonObject();
            house.addProperty("id", Store.str(property, "id"));
            house.addProperty("communityId", Store.str(property, "communityId"));
            house.addProperty("communityName", Store.str(property, "communityName"));
            house.addProperty("area", Store.str(property, "area"));
            house.addProperty("saleFlag", Store.bool(property, "saleFlag"));
            BigDecimal value = value(store, property);
            house.addProperty("currentPriceWan", value == null ? "" : value.stripTrailingZeros().toPlainString());
            if (value != null) {
                total = total.add(value);
            }
            list.add(house);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalPropertyWan", total.stripTrailingZeros().toPlainString());
        answer.addProperty("aboveLastMonthWan", "0");
        answer.add("houseList", list);
        return answer;
    }

    private static BigDecimal value(Store store, JsonObject property) {
        BigDecimal area = number(property, "area");
        if (area == null) {
            return null;
        }
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject house : store.where("houses", "communityId", Store.str(property, "communityId"))) {
            BigDecimal unit = number(house, "unitPrice");
            if (listed(house) && unit != null) {
                sum = sum.add(unit);
                count++;
            }
        }
        BigDecimal unitFen;
        if (count > 0) {
            unitFen = sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
        } else {
            JsonObject community = store.byId("communities", Store.str(property, "communityId"));
            unitFen = community == null ? null : number(community, "lastMonthUnitPrice");
        }
        return unitFen == null ? null
                : unitFen.multiply(area).divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP);
    }

    // ---- helpers ----

    /** A house as the lists show it: its prices also in 万 and 元 and its layout spelt out. */
    static JsonObject listBean(JsonObject house) {
        JsonObject bean = house.deepCopy();
        BigDecimal price = number(house, "price");
        if (price != null) {
            bean.addProperty("priceWan", price.divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString());
            bean.addProperty("priceYuan", price.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP).toPlainString());
        }
        BigDecimal unit = number(house, "unitPrice");
        if (unit != null && !bean.has("unitPriceYuan")) {
            bean.addProperty("unitPriceYuan", unit.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP).toPlainString());
        }
        if (!bean.has("houseHoldType")) {
            bean.addProperty("houseHoldType", Store.str(house, "roomNumber") + "室" + Store.str(house, "hallNumber") + "厅");
        }
        return bean;
    }

    static boolean listed(JsonObject house) {
        String state = Store.str(house, "houseState");
        return state == null || "HANG".equals(state);
    }

    private static List<String> houseTags(JsonObject house) {
        List<String> codes = new ArrayList<>();
        for (JsonElement tag : array(house.get("tagBeanList"))) {
            if (tag.isJsonObject()) {
                codes.add(Store.str(tag.getAsJsonObject(), "code"));
            }
        }
        return codes;
    }

    /** The largest room option (5: 五室及以上) takes every larger house too. */
    private static boolean roomMatches(List<String> rooms, BigDecimal room) {
        if (room == null) {
            return false;
        }
        double largest = 0;
        for (String value : rooms) {
            double wanted = Double.parseDouble(value);
            largest = Math.max(largest, wanted);
            if (wanted == room.doubleValue()) {
                return true;
            }
        }
        return largest >= 5 && room.doubleValue() >= largest;
    }

    /** Ranges {minValue, maxValue}; a blank bound is open. */
    private static boolean inRanges(JsonArray ranges, BigDecimal value) {
        for (JsonElement element : ranges) {
            if (!element.isJsonObject()) {
                continue;
            }
            BigDecimal min = decimal(str(element.getAsJsonObject(), "minValue"));
            BigDecimal max = decimal(str(element.getAsJsonObject(), "maxValue"));
            if ((min == null || value.compareTo(min) >= 0) && (max == null || value.compareTo(max) <= 0)) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyIn(List<String> offered, List<String> wanted) {
        for (String value : offered) {
            if (wanted.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject item, String field) {
        return Store.str(item, field);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static long idNumber(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** A list: a JSON array, text joined by commas, or one value. */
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
        } else {
            for (String part : value.getAsString().split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    /** "2.0" (a number through JSON) as "2". */
    private static String numberText(String text) {
        BigDecimal number = decimal(text);
        return number == null ? text : number.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal number(JsonObject item, String field) {
        return decimal(Store.str(item, field));
    }

    private static BigDecimal decimal(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
