package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The CMS home, the mine page and my property (seed/home.json):
 * <ul>
 * <li>page templates ("cmsTemplates": template, cmsFloorModelList) for app/cms/getAll; relative
 * pictures (home-images/) and H5 links (home-h5/) are answered as URLs of this server, which
 * serves them;</li>
 * <li>the cities' monthly price points ("cityPricePoints": cityCode, year, month, priceWan) for
 * app/house/queryCityPricePointByMaxUnitPrice, answered with priceYuan beside priceWan;</li>
 * <li>gold-medal brokers ("goldMedalBrokers") and recommended communities ("communityRecommends":
 * communityId, type, sort, over the shared "communities"); the community search of the agent
 * screens (app/community/query);</li>
 * <li>my property ("properties": ownerId, communityId, area, floorNo, ..., saleFlag): its value is
 * the area times the mean unit price of the community's listed houses (the valuation's rule), and
 * it moves with the city's price points; its detail with the community's scores
 * ("communityScores"), its registered record, deleting it, and selling it (a new entry of
 * "houseResources", the houses on sale the publish area serves);</li>
 * <li>the statistics of the logged-in user counted from the stored records (favourites
 * "collections", browse history "userReadActions", watch conditions "stareTasks", houses on sale
 * "houseResources", viewing appointments "reservations");</li>
 * <li>the phone-number privacy toggle of one of my houses ("houses" or "houseResources":
 * openNumProtect).</li>
 * </ul>
 * Prices are kept in fen as in the other areas (1 万 = 1,000,000 fen).
 */
public class HomeApi implements StubApi {

    static final String IMAGES = "home-images/";
    static final String PAGES = "home-h5/";
    private static final String DEFAULT_CITY = "3301";
    private static final BigDecimal FEN_PER_WAN = BigDecimal.valueOf(1000000L);
    private static final BigDecimal FEN_PER_YUAN = BigDecimal.valueOf(100L);
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    @Override
    public void register(StubServer server) {
        server.get("app/cms/getAll", this::cms);
        server.get("app/house/queryCityPricePointByMaxUnitPrice", this::cityPrice);
        server.get("app/house/queryProperty", this::property);
        server.post("app/community/query", this::communityQuery);
        server.get("app/houseResource/openNumProtectById", this::togglePhoneProtect);

        server.get("app/goldMedalBroker/getGoldMedalBroker", this::brokers);
        server.post("app/community/getCommunityCommendList", this::recommendCommunities);
        server.post("app/statistics/queryMyStatistics", this::myStatistics);
        server.get("app/statistics/queryPersonCenter", this::personCenter);
        server.get("app/house/queryHouseDetail", this::propertyDetail);
        server.get("app/house/queryRealHouse", call -> ownProperty(call, call.require("houseId")).deepCopy());
        server.get("app/house/deleteProperty", this::deleteProperty);
        server.post("app/house/sellProperty", this::sellProperty);

        server.prefix("GET", IMAGES, call -> {
            call.raw(200, "image/png", PublishApi.PIXEL_PNG);
            return null;
        });
        server.prefix("GET", PAGES, this::page);
    }

    // ---- CMS ----

    private Object cms(Call call) {
        String template = call.require("template");
        JsonObject page = call.store().find("cmsTemplates", "template", template);
        if (page == null) {
            throw ApiError.notFound("模板不存在: " + template);
        }
        JsonObject answer = new JsonObject();
        JsonArray floors = new JsonArray();
        for (JsonElement element : array(page.get("cmsFloorModelList"))) {
            JsonObject floor = element.getAsJsonObject().deepCopy();
            for (JsonElement content : array(floor.get("cmsFloorContentModelList"))) {
                JsonObject entry = content.getAsJsonObject();
                entry.addProperty("image", url(call, Store.str(entry, "image")));
                entry.addProperty("linkUrl", url(call, Store.str(entry, "linkUrl")));
            }
            floors.add(floor);
        }
        answer.add("cmsFloorModelList", floors);
        return answer;
    }

    /** A page of this server (home-h5/...) is answered with the entry's title. */
    private Object page(Call call) {
        String title = null;
        for (JsonObject page : call.store().list("cmsTemplates")) {
            for (JsonElement floor : array(page.get("cmsFloorModelList"))) {
                for (JsonElement content : array(floor.getAsJsonObject().get("cmsFloorContentModelList"))) {
                    if (call.path().equals(Store.str(content.getAsJsonObject(), "linkUrl"))) {
                        title = Store.str(content.getAsJsonObject(), "name");
                    }
                }
            }
        }
        if (title == null) {
            throw new ApiError(404, 404, "页面不存在");
        }
        call.raw(200, "text/html;charset=UTF-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /** Paths of this server become its URLs; empty and absolute ones stay. */
    private static String url(Call call, String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return call.server().baseUrl() + path;
    }

    // ---- city prices ----

    private Object cityPrice(Call call) {
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        List<JsonObject> points = cityPoints(call.store(), cityCode);
        JsonObject answer = new JsonObject();
        BigDecimal max = null;
        JsonArray list = new JsonArray();
        for (JsonObject point : points) {
            JsonObject copy = point.deepCopy();
            copy.remove("cityCode");
            BigDecimal price = decimal(Store.str(point, "priceWan"));
            // the same price in yuan, which the replacement home's chart reads
            copy.addProperty("priceYuan", price.multiply(BigDecimal.valueOf(10000)).setScale(0, RoundingMode.HALF_UP).toPlainString());
            list.add(copy);
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        answer.addProperty("maxUnitPriceWan", max == null ? null : max.setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.add("list", list);
        return answer;
    }

    /** The city's points, oldest first. */
    static List<JsonObject> cityPoints(Store store, String cityCode) {
        List<JsonObject> points = new ArrayList<>(store.where("cityPricePoints", "cityCode", cityCode));
        points.sort(Comparator.comparingInt((JsonObject p) -> Integer.parseInt(Store.str(p, "year")) * 100
                + Integer.parseInt(Store.str(p, "month"))));
        return points;
    }

    // ---- brokers and communities ----

    /** The brokers of the user's city (the default city when logged out), the most points first. */
    private Object brokers(Call call) {
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        List<JsonObject> brokers = new ArrayList<>(call.store().where("goldMedalBrokers", "cityCode", cityCode));
        brokers.sort(Comparator.comparingDouble((JsonObject b) -> -number(b, "integral")));
        JsonArray answer = new JsonArray();
        for (JsonObject broker : brokers) {
            JsonObject copy = broker.deepCopy();
            copy.remove("cityCode");
            answer.add(copy);
        }
        return answer;
    }

    private Object recommendCommunities(Call call) {
        Store store = call.store();
        String cityCode = call.has("cityAreaCode") ? call.param("cityAreaCode") : DEFAULT_CITY;
        String type = call.require("type");
        List<JsonObject> recommends = new ArrayList<>(store.where("communityRecommends", "type", type));
        recommends.sort(Comparator.comparingDouble(r -> number(r, "sort")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject recommend : recommends) {
            JsonObject community = store.byId("communities", Store.str(recommend, "communityId"));
            if (community != null && cityCode.equals(Store.str(community, "cityCode"))) {
                rows.add(communityRow(store, community));
            }
        }
        return call.page(rows);
    }

    /** The communities of a city whose name holds the text given. */
    private Object communityQuery(Call call) {
        Store store = call.store();
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        String name = call.has("name") ? call.param("name").trim() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject community : store.where("communities", "cityCode", cityCode)) {
            String communityName = Store.str(community, "communityName");
            if (communityName != null && communityName.contains(name)) {
                rows.add(communityRow(store, community));
            }
        }
        return call.page(rows);
    }

    private static JsonObject communityRow(Store store, JsonObject community) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.str(community, "id"));
        row.addProperty("communityName", Store.str(community, "communityName"));
        row.addProperty("address", Store.str(community, "address"));
        BigDecimal unit = communityUnitPrice(store, Store.str(community, "id"));
        row.addProperty("unitPriceYuan", unit == null ? null : unit.divide(FEN_PER_YUAN, 0, RoundingMode.HALF_UP).toPlainString());
        return row;
    }

    /** The mean unit price (fen per m²) of the community's listed houses, or null. */
    static BigDecimal communityUnitPrice(Store store, String communityId) {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject house : store.where("houses", "communityId", communityId)) {
            String state = Store.str(house, "houseState");
            boolean listed = state == null || "HANG".equals(state);
            if (listed && Store.str(house, "unitPrice") != null) {
                sum = sum.add(decimal(Store.str(house, "unitPrice")));
                count++;
            }
        }
        return count == 0 ? null : sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
    }

    // ---- my property ----

    private Object property(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal lastMonth = BigDecimal.ZERO;
        JsonArray houses = new JsonArray();
        for (JsonObject property : store.where("properties", "ownerId", Store.str(user, "id"))) {
            BigDecimal value = value(store, property);
            total = total.add(value);
            lastMonth = lastMonth.add(value.multiply(lastMonthFactor(store, property)));
            JsonObject house = new JsonObject();
            house.addProperty("id", Store.str(property, "id"));
            house.addProperty("communityId", Store.str(property, "communityId"));
            house.addProperty("communityName", Store.str(property, "communityName"));
            house.addProperty("area", Store.str(property, "area"));
            house.addProperty("floorNo", Store.str(property, "floorNo"));
            house.addProperty("currentPriceWan", wan(value));
            house.addProperty("priceYuan", value.divide(FEN_PER_YUAN, 2, RoundingMode.HALF_UP).toPlainString());
            house.addProperty("saleFlag", Store.bool(property, "saleFlag"));
            houses.add(house);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalPropertyWan", wan(total));
        // the change against last month, in per cent
        answer.addProperty("aboveLastMonthWan", lastMonth.signum() == 0 ? "0.00"
                : total.subtract(lastMonth).multiply(BigDecimal.valueOf(100)).divide(lastMonth, 2, RoundingMode.HALF_UP).toPlainString());
        answer.add("houseList", houses);
        return answer;
    }

    private Object propertyDetail(Call call) {
        Store store = call.store();
        JsonObject property = ownProperty(call, call.require("houseId"));
        String communityId = Store.str(property, "communityId");
        JsonObject community = store.byId("communities", communityId);
        BigDecimal area = decimal(Store.str(property, "area"));
        BigDecimal unit = communityUnitPrice(store, communityId);
        unit = unit == null ? BigDecimal.ZERO : unit;
        BigDecimal value = unit.multiply(area);

        JsonObject detail = new JsonObject();
        detail.addProperty("id", Store.str(property, "id"));
        detail.addProperty("communityName", Store.str(property, "communityName"));
        detail.addProperty("address", Store.str(property, "address"));
        detail.addProperty("area", Store.str(property, "area"));
        detail.addProperty("saleFlag", Store.bool(property, "saleFlag"));
        detail.addProperty("price", unit.toPlainString());
        detail.addProperty("priceYuan", unit.divide(FEN_PER_YUAN, 0, RoundingMode.HALF_UP).toPlainString());
        detail.addProperty("priceWan", unit.divide(FEN_PER_WAN, 2, RoundingMode.HALF_UP).toPlainString());
        detail.addProperty("totalPrice", value.setScale(0, RoundingMode.HALF_UP).toPlainString());
        detail.addProperty("totalPriceYuan", value.divide(FEN_PER_YUAN, 0, RoundingMode.HALF_UP).toPlainString());
        detail.addProperty("totalPriceWan", wan(value));

        // the community's price follows the city's points, scaled to its price today
        String cityCode = community == null ? DEFAULT_CITY : Store.str(community, "cityCode");
        List<JsonObject> points = cityPoints(store, cityCode);
        JsonArray trend = new JsonArray();
        if (!points.isEmpty() && unit.signum() > 0) {
            BigDecimal latest = decimal(Store.str(points.get(points.size() - 1), "priceWan"));
            for (JsonObject point : points) {
                BigDecimal price = unit.multiply(decimal(Store.str(point, "priceWan"))).divide(latest, 0, RoundingMode.HALF_UP);
                JsonObject vo = new JsonObject();
                vo.addProperty("name", Store.str(property, "communityName"));
                vo.addProperty("year", Store.str(point, "year"));
                vo.addProperty("month", Store.str(point, "month"));
                vo.addProperty("monthDesc", Store.str(point, "year") + "年" + Store.str(point, "month") + "月");
                vo.addProperty("price", price.toPlainString());
                vo.addProperty("priceYuan", price.divide(FEN_PER_YUAN, 0, RoundingMode.HALF_UP).toPlainString());
                vo.addProperty("priceWan", price.divide(FEN_PER_WAN, 2, RoundingMode.HALF_UP).toPlainString());
                trend.add(vo);
            }
        }
        detail.add("housePricePointVo", trend);
        JsonArray comments = new JsonArray();
        for (JsonObject score : store.where("communityScores", "communityId", communityId)) {
            JsonObject comment = score.deepCopy();
            comment.remove("communityId");
            comments.add(comment);
        }
        detail.add("outerComments", comments);
        return detail;
    }

    private Object deleteProperty(Call call) {
        JsonObject property = ownProperty(call, call.require("houseId"));
        if (Store.bool(property, "saleFlag")) {
            throw new ApiError(1, "该房屋正在出售，不能删除");
        }
        call.store().remove("properties", Store.str(property, "id"));
        return Store.str(property, "id");
    }

    /** Puts one of my houses on sale: a new house on sale of mine, and the house flagged. */
    private Object sellProperty(Call call) {
        Store store = call.store();
        JsonObject property = ownProperty(call, call.require("houseId"));
        if (Store.bool(property, "saleFlag")) {
            throw new ApiError(1, "该房屋已处于出售状态");
        }
        String name = call.require("proprietorName");
        String phone = call.require("phone");
        if (!MOBILE.matcher(phone).matches()) {
            throw ApiError.bad("手机号格式不正确");
        }
        BigDecimal price = decimal(call.require("price"));
        if (price.signum() <= 0) {
            throw ApiError.bad("请输入正确的售价");
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("ownerId", Store.str(property, "ownerId"));
        resource.addProperty("propertyId", Store.str(property, "id"));
        resource.addProperty("communityName", Store.str(property, "communityName"));
        resource.addProperty("areaDesc", Store.str(property, "area"));
        resource.addProperty("priceWan", price.stripTrailingZeros().toPlainString());
        resource.addProperty("proprietorName", name);
        resource.addProperty("phone", phone);
        resource.addProperty("recordState", "HANG");
        resource.addProperty("helpSell", false);
        resource.addProperty("openNumProtect", false);
        for (String field : new String[]{"viewNumUnit", "watchCountUnit", "browseCountUnit", "houseViewCountUnit"}) {
            resource.addProperty(field, "0");
        }
        resource.addProperty("viewUnit", "浏览");
        resource.addProperty("watchUnit", "带看");
        resource.addProperty("browseUnit", "浏览");
        resource.addProperty("houseViewUnit", "带看");
        resource.add("orgList", new JsonArray());
        store.insert("houseResources", resource);
        property.addProperty("saleFlag", true);
        return Store.str(resource, "id");
    }

    private static JsonObject ownProperty(Call call, String id) {
        JsonObject user = call.requireUser();
        JsonObject property = call.store().byId("properties", id);
        if (property == null) {
            throw ApiError.notFound("房产不存在");
        }
        if (!Store.str(user, "id").equals(Store.str(property, "ownerId"))) {
            throw new ApiError(403, "无权查看该房产");
        }
        return property;
    }

    /** The value of a house today (fen): its area times its community's unit price. */
    private static BigDecimal value(Store store, JsonObject property) {
        BigDecimal unit = communityUnitPrice(store, Store.str(property, "communityId"));
        return unit == null ? BigDecimal.ZERO : unit.multiply(decimal(Store.str(property, "area")));
    }

    /** Last month's city price over this month's (1 when the city has fewer than two points). */
    private static BigDecimal lastMonthFactor(Store store, JsonObject property) {
        JsonObject community = store.byId("communities", Store.str(property, "communityId"));
        List<JsonObject> points = cityPoints(store, community == null ? DEFAULT_CITY : Store.str(community, "cityCode"));
        if (points.size() < 2) {
            return BigDecimal.ONE;
        }
        BigDecimal latest = decimal(Store.str(points.get(points.size() - 1), "priceWan"));
        BigDecimal previous = decimal(Store.str(points.get(points.size() - 2), "priceWan"));
        return previous.divide(latest, 6, RoundingMode.HALF_UP);
    }

    // ---- statistics ----

    private Object myStatistics(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        String userId = Store.str(user, "id");
        JsonObject answer = new JsonObject();
        answer.addProperty("collectCount", store.where("collections", "userId", userId).size());
        answer.addProperty("browseCount", store.where("userReadActions", "userId", userId).size());
        answer.addProperty("stareCount", store.where("stareTasks", "userId", userId).size());
        answer.addProperty("soldOutCount", store.where("houseResources", "ownerId", userId).size());
        answer.addProperty("appointmentCount", store.where("reservations", "userId", userId).size());
        return answer;
    }

    private Object personCenter(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        String userId = Store.str(user, "id");
        JsonObject property = (JsonObject) property(call);
        List<JsonObject> onSale = store.where("houseResources", "ownerId", userId);
        JsonArray soldOut = new JsonArray();
        for (JsonObject resource : onSale) {
            JsonObject copy = resource.deepCopy();
            copy.remove("orgList");
            soldOut.add(copy);
        }
        String cityCode = call.has("cityCode") ? call.param("cityCode") : DEFAULT_CITY;
        JsonObject price = (JsonObject) cityPrice(call);
        JsonObject answer = new JsonObject();
        answer.add("houseList", property.get("houseList"));
        answer.add("totalPropertyWan", property.get("totalPropertyWan"));
        answer.add("soldOutList", soldOut);
        answer.addProperty("soldOutCount", String.valueOf(onSale.size()));
        answer.addProperty("browseCount", String.valueOf(store.where("userReadActions", "userId", userId).size()));
        answer.addProperty("appointmentCount", String.valueOf(store.where("reservations", "userId", userId).size()));
        answer.add("maxUnitPriceWan", price.get("maxUnitPriceWan"));
        answer.addProperty("cityCode", cityCode);
        answer.addProperty("authRealName", Store.bool(user, "realFlag") ? "1" : "0");
        return answer;
    }

    // ---- privacy ----

    /** Turns the number protection of one of my houses on or off; answers the new state. */
    private Object togglePhoneProtect(Call call) {
        JsonObject user = call.requireUser();
        String id = call.require("id");
        JsonObject house = call.store().byId("houses", id);
        if (house == null) {
            house = call.store().byId("houseResources", id);
        }
        if (house == null) {
            throw ApiError.notFound("该房源不存在");
        }
        if (!Store.str(user, "id").equals(Store.str(house, "ownerId"))) {
            throw new ApiError(403, "无权操作该房源");
        }
        house.addProperty("openNumProtect", !Store.bool(house, "openNumProtect"));
        return Store.bool(house, "openNumProtect");
    }

    // ---- helpers ----

    private static String wan(BigDecimal fen) {
        return fen.divide(FEN_PER_WAN, 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw ApiError.bad("数字格式错误: " + text);
        }
    }

    private static double number(JsonObject item, String field) {
        String text = Store.str(item, field);
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonElement value) {
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
