package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * House detail and what hangs off it (seed/detail.json): the detail of a house in the shared
 * "houses" collection (app/house/getHouseDetail, getDetailById), favourites ("collections":
 * app/collections/*), intentions left with the owner ("contractIntentionOrders":
 * app/contractIntentionOrder/*), communities ("communities": app/community/getDetailById,
 * aroundHouses), recommendations (app/house/queryRecommend, queryDetailRecommend), the user's
 * search card ("searchCards": app/searchCard/getEditing, saveOrEdit, buyHouseRecommend,
 * businessCardDistrict over the "districts" of the main area), and the legacy detail screen:
 * app/houseResource/queryOne, queryNearby, viewing reservations ("reservations":
 * app/houseReservation/add) and the virtual-number link (app/virtualNumber/getLink). A logged-in
 * user's read of a detail heads their browse history ("userReadActions"), one entry per house.
 * <p>
 * The virtual-number service itself is answered here too (tiphone/bind, outside the envelope, as
 * the service's own format): the link names this server as its host, so the app's TIPhonePresenter,
 * which takes the host from the link, reaches this server wherever it runs. It binds a free number
 * of "virtualNumbers" to the real one when the link's signature (MD5 of appId, telB, timestamp and
 * the service secret in "virtualNumberService") is right.
 * <p>
 * Prices are kept in fen (1 万 = 1,000,000 fen) as in the other areas' houses. A house is listed
 * while its houseState is absent or HANG.
 */
public class DetailApi implements StubApi {

    static final long FEN_PER_WAN = 1000000L;
    static final long FEN_PER_YUAN = 100L;
    static final String TI_PHONE_PATH = "tiphone/bind";

    @Override
    public void register(StubServer server) {
        // also what the publish area's edit form reads (the whole stored record is in the answer)
        server.get("app/house/getHouseDetail", this::houseDetail);
        server.get("app/house/getDetailById", this::houseDetail);
        server.post("app/collections/collect", this::collect);
        server.post("app/collections/unCollect", this::unCollect);
        server.get("app/collections/getCollectList", this::collectList);
        server.post("app/contractIntentionOrder/add", this::addIntention);
        server.get("app/contractIntentionOrder/queryIntentionOrder", this::queryIntentions);
        server.post("app/contractIntentionOrder/enableConcernFlag", this::enableConcernFlag);
        server.get("app/community/getDetailById", this::communityDetail);
        server.get("app/community/aroundHouses", this::aroundHouses);
        server.post("app/house/queryRecommend", this::favoriteRecommend);
        server.post("app/house/queryDetailRecommend", this::detailRecommend);
        server.get("app/searchCard/getEditing", this::editingCard);
        server.post("app/searchCard/saveOrEdit", this::saveCard);
        server.get("app/searchCard/buyHouseRecommend", this::cardRecommend);
        server.get("app/searchCard/businessCardDistrict", this::cardDistricts);
        server.get("app/houseResource/queryOne", this::legacyDetail);
        server.get("app/houseResource/queryNearby", this::nearby);
        server.post("app/houseReservation/add", this::reserve);
        server.get("app/virtualNumber/getLink", this::virtualNumberLink);
        server.get(TI_PHONE_PATH, this::bindVirtualNumber);
    }

    // ---- house detail ----

    private Object houseDetail(Call call) {
        Store store = call.store();
        JsonObject house = house(store, call.require("id"));
        JsonObject user = call.user();
        JsonObject detail = house.deepCopy();
        String houseId = Store.str(house, "id");
        detail.addProperty("houseState", state(house));
        detail.addProperty("houseHoldType", houseHoldType(house));
        detail.addProperty("towardsDesc", dictValue(store, "towards", Store.str(house, "towards")));
        detail.addProperty("floorTypeDesc", dictValue(store, "floor_type", Store.str(house, "floorType")));
        detail.addProperty("propertyTypeDesc", dictValue(store, "property_type", Store.str(house, "propertyType")));
        detail.addProperty("priceWan", wan(number(house, "price")));
        detail.addProperty("unitPriceYuan", yuan(number(house, "unitPrice")));
        if (!detail.has("houseDescription")) {
            detail.addProperty("houseDescription", Store.str(house, "description"));
        }
        if (!detail.has("imagePath")) {
            JsonArray images = new JsonArray();
            String path = Store.str(house, "path");
            if (path != null && !path.isEmpty()) {
                images.add(path);
            }
            detail.add("imagePath", images);
        }
        if (!detail.has("tagList") && detail.has("tagBeanList")) {
            detail.add("tagList", detail.get("tagBeanList").deepCopy());
        }
        BigDecimal communityUnit = communityUnitPrice(store, Store.str(house, "communityId"));
        JsonObject community = store.byId("communities", Store.str(house, "communityId"));
        if (communityUnit != null) {
            detail.addProperty("communityPriceYuan", yuan(communityUnit));
            detail.addProperty("communityPriceWan", wan(communityUnit));
            BigDecimal last = community == null ? null : number(community, "lastMonthUnitPrice");
            if (last != null && last.signum() > 0) {
                BigDecimal change = communityUnit.subtract(last);
                detail.addProperty("rate", change.abs().multiply(BigDecimal.valueOf(100))
                        .divide(last, 2, RoundingMode.HALF_UP).toPlainString() + "%");
                detail.addProperty("increaseFlag", change.signum() < 0 ? "0" : "1");
            }
        }
        detail.addProperty("monthDesc", listedMonths(Store.str(house, "createTime")));
        JsonObject fee = store.byId("tradeFees", "TRADE_GUIDE");
        if (fee != null) {
            detail.addProperty("fee", Store.str(fee, "fee"));
        }
        detail.addProperty("collectNum", String.valueOf(store.where("collections", "houseResourceId", houseId).size()));
        detail.addProperty("collectFlag", user != null && collection(store, user, houseId) != null);
        detail.addProperty("sendIntentionFlag", user != null && intention(store, user, houseId) != null);
        read(store, user, houseId);
        return detail;
    }

    // ---- favourites ----

    private Object collect(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject house = house(store, call.require("houseResourceId"));
        String houseId = Store.str(house, "id");
        if (collection(store, user, houseId) != null) {
            throw new ApiError(1, "已收藏该房源");
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", Store.str(user, "id"));
        item.addProperty("houseResourceId", houseId);
        item.addProperty("createTime", now());
        store.insert("collections", item);
        return true;
    }

    private Object unCollect(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject item = collection(store, user, call.require("houseResourceId"));
        if (item == null) {
            throw new ApiError(1, "未收藏该房源");
        }
        store.remove("collections", Store.str(item, "id"));
        return true;
    }

    /** The user's favourites, the latest first; a house removed since stays with its state. */
    private Object collectList(Call call) {
        JsonObject user = call.requireUser();
        if (call.has("userId") && !call.param("userId").equals(Store.str(user, "id"))) {
            throw new ApiError(403, "无权查看");
        }
        Store store = call.store();
        List<JsonObject> items = new ArrayList<>(store.where("collections", "userId", Store.str(user, "id")));
        items.sort(Comparator.comparing((JsonObject item) -> Long.parseLong(Store.str(item, "id"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject house = store.byId("houses", Store.str(item, "houseResourceId"));
            if (house != null) {
                rows.add(listBean(store, house));
            }
        }
        return call.page(rows);
    }

    // ---- intentions ----

    private Object addIntention(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject house = house(store, call.require("houseResourceId"));
        String houseId = Store.str(house, "id");
        if (Store.str(user, "id").equals(Store.str(house, "ownerId"))) {
            throw new ApiError(1, "不能联系自己发布的房源");
        }
        if (!listed(house)) {
            throw new ApiError(1, "该房源已下架");
        }
        if (intention(store, user, houseId) != null) {
            throw new ApiError(1, "你已经申请过了哦，耐心等待卖方联系吧");
        }
        String phone = call.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.bad("请输入手机号");
        }
        JsonObject order = new JsonObject();
        order.addProperty("houseResourceId", houseId);
        order.addProperty("userId", Store.str(user, "id"));
        order.addProperty("userName", call.require("userName"));
        order.addProperty("phone", phone);
        order.addProperty("avatar", Store.str(user, "avatar"));
        order.addProperty("realFlag", Store.bool(user, "realFlag") ? 1 : 0);
        order.addProperty("concernFlag", 0);
        order.addProperty("applyTime", now());
        store.insert("contractIntentionOrders", order);
        return true;
    }

    /** The intentions left on one of the user's own houses, the latest first; concernFlag "1" keeps the followed ones. */
    private Object queryIntentions(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject house = ownHouse(store, user, call.require("houseResourceId"));
        String concern = call.param("concernFlag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("contractIntentionOrders", "houseResourceId", Store.str(house, "id"))) {
            if (concern == null || concern.isEmpty() || concern.equals(Store.str(order, "concernFlag"))) {
                rows.add(order.deepCopy());
            }
        }
        rows.sort(Comparator.comparing((JsonObject order) -> Store.str(order, "applyTime"))
                .thenComparing(order -> Long.parseLong(Store.str(order, "id"))).reversed());
        return call.page(rows);
    }

    private Object enableConcernFlag(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject order = store.byId("contractIntentionOrders", call.require("id"));
        if (order == null) {
            throw ApiError.notFound("意向单不存在");
        }
        ownHouse(store, user, Store.str(order, "houseResourceId"));
        String flag = call.require("concernFlag");
        if (!flag.equals("0") && !flag.equals("1")) {
            throw ApiError.bad("concernFlag 只能是 0 或 1");
        }
        order.addProperty("concernFlag", Integer.parseInt(flag));
        return true;
    }

    // ---- communities ----

    private Object communityDetail(Call call) {
        Store store = call.store();
        JsonObject community = community(store, call.require("id"));
        String communityId = Store.str(community, "id");
        JsonObject detail = community.deepCopy();
        detail.remove("schools");
        detail.remove("agent");
        List<JsonObject> onSale = new ArrayList<>();
        int rented = 0;
        BigDecimal valuateSum = BigDecimal.ZERO;
        int valuated = 0;
        for (JsonObject house : store.where("houses", "communityId", communityId)) {
            if (!listed(house)) {
                continue;
            }
            onSale.add(house);
            if ("RENT".equals(Store.str(house, "rentType"))) {
                rented++;
            }
            BigDecimal valuate = number(house, "valuatePrice");
            if (valuate != null) {
                valuateSum = valuateSum.add(valuate);
                valuated++;
            }
        }
        detail.addProperty("onSaleNumber", String.valueOf(onSale.size()));
        detail.addProperty("onSaleNumberStr", onSale.size() + "套");
        detail.addProperty("rentNumber", String.valueOf(rented));
        BigDecimal unit = communityUnitPrice(store, communityId);
        if (unit != null) {
            detail.addProperty("price", unit.toPlainString());
            detail.addProperty("priceYuan", yuan(unit));
            detail.addProperty("priceWan", wan(unit));
            BigDecimal last = number(community, "lastMonthUnitPrice");
            if (last != null && last.signum() > 0) {
                BigDecimal change = unit.subtract(last);
                detail.addProperty("lastMonthPrice", yuan(last));
                detail.addProperty("percent", change.abs().multiply(BigDecimal.valueOf(100))
                        .divide(last, 2, RoundingMode.HALF_UP).toPlainString() + "%");
                detail.addProperty("increaseFlag", change.signum() < 0 ? "0" : change.signum() == 0 ? "2" : "1");
            }
        }
        if (valuated > 0) {
            String valuate = valuateSum.divide(BigDecimal.valueOf(valuated), 0, RoundingMode.HALF_UP).toPlainString();
            detail.addProperty("valuatePrice", valuate);
            detail.addProperty("valuatePriceYuan", valuate);
        }
        return detail;
    }

    /** The community's listed houses, then the listed houses around it (same district). */
    private Object aroundHouses(Call call) {
        Store store = call.store();
        JsonObject community = community(store, call.require("id"));
        String communityId = Store.str(community, "id");
        String region = Store.str(community, "regionCode");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> around = new ArrayList<>();
        for (JsonObject house : store.list("houses")) {
            if (!listed(house)) {
                continue;
            }
            if (communityId.equals(Store.str(house, "communityId"))) {
                rows.add(listBean(store, house));
            } else if (region != null && region.equals(Store.str(house, "regionCode"))) {
                around.add(listBean(store, house));
            }
        }
        rows.addAll(around);
        return rows.size() > 10 ? new ArrayList<>(rows.subList(0, 10)) : rows;
    }

    // ---- recommendations ----

    /**
     * Houses like the user's favourites: listed houses of the favourites' districts that are not
     * favourites themselves; without favourites (or a login), every listed house, the latest first.
     */
    private Object favoriteRecommend(Call call) {
        Store store = call.store();
        JsonObject user = call.user();
        Set<String> favorites = new LinkedHashSet<>();
        Set<String> regions = new LinkedHashSet<>();
        if (user != null) {
            for (JsonObject item : store.where("collections", "userId", Store.str(user, "id"))) {
                JsonObject house = store.byId("houses", Store.str(item, "houseResourceId"));
                if (house != null) {
                    favorites.add(Store.str(house, "id"));
                    regions.add(Store.str(house, "regionCode"));
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : latestListed(store)) {
            if (favorites.contains(Store.str(house, "id"))) {
                continue;
            }
            if (regions.isEmpty() || regions.contains(Store.str(house, "regionCode"))) {
                rows.add(listBean(store, house));
            }
        }
        return call.page(rows);
    }

    /** Listed houses, the latest first, one page as a bare list. */
    private Object detailRecommend(Call call) {
        Store store = call.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : latestListed(store)) {
            rows.add(listBean(store, house));
        }
        return call.slice(rows);
    }

    // ---- search card ----

    private Object editingCard(Call call) {
        JsonObject user = call.requireUser();
        JsonObject card = call.store().find("searchCards", "userId", Store.str(user, "id"));
        if (card == null) {
            return null;
        }
        JsonObject editing = new JsonObject();
        editing.addProperty("id", Store.str(card, "id"));
        editing.addProperty("startPrice", wan(number(card, "startPrice")));
        editing.addProperty("endPrice", wan(number(card, "endPrice")));
        editing.add("areaCodeList", card.get("areaCodeList").deepCopy());
        editing.add("buyHousePurposeStrList", labels(card.getAsJsonArray("buyHousePurposeList")));
        editing.add("roomStrList", labels(card.getAsJsonArray("roomTypeList")));
        editing.add("otherStrList", labels(card.getAsJsonArray("otherList")));
        return editing;
    }

    /** Budget in 元 as the app sends it, kept in fen; at least one room type is needed. */
    private Object saveCard(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        BigDecimal start = decimal(call.param("startPrice"));
        BigDecimal end = decimal(call.param("endPrice"));
        if (start == null || end == null) {
            throw ApiError.bad("请输入您的购房预算");
        }
        if (start.compareTo(end) > 0) {
            throw ApiError.bad("最低预算不可高于最高预算");
        }
        JsonArray rooms = array(call.json("roomTypeList"));
        if (rooms.size() == 0) {
            throw ApiError.bad("请选择您想买的户型");
        }
        JsonObject card = store.find("searchCards", "userId", Store.str(user, "id"));
        if (call.has("id") && (card == null || !call.param("id").equals(Store.str(card, "id")))) {
            throw ApiError.notFound("找房卡片不存在");
        }
        boolean isNew = card == null;
        if (isNew) {
            card = new JsonObject();
            card.addProperty("userId", Store.str(user, "id"));
        }
        card.addProperty("startPrice", start.multiply(BigDecimal.valueOf(FEN_PER_YUAN)).setScale(0, RoundingMode.HALF_UP));
        card.addProperty("endPrice", end.multiply(BigDecimal.valueOf(FEN_PER_YUAN)).setScale(0, RoundingMode.HALF_UP));
        card.add("areaCodeList", array(call.json("areaCodeList")));
        card.add("buyHousePurposeList", array(call.json("buyHousePurposeList")));
        card.add("roomTypeList", rooms);
        card.add("otherList", array(call.json("otherList")));
        card.addProperty("updateTime", now());
        if (isNew) {
            store.insert("searchCards", card);
        }
        return true;
    }

    /**
     * The user's card as tags, and the listed houses that match it: in one of its business
     * districts ("不限" stands for its whole district), within the budget, with one of its room
     * counts, and with its floor, decoration and orientation when it names them.
     */
    private Object cardRecommend(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject answer = new JsonObject();
        JsonObject card = store.find("searchCards", "userId", Store.str(user, "id"));
        JsonArray houses = new JsonArray();
        if (card == null) {
            answer.add("houseResourceList", houses);
            return answer;
        }
        JsonObject shown = new JsonObject();
        shown.addProperty("id", Store.str(card, "id"));
        shown.addProperty("budget", wan(number(card, "startPrice")) + "-" + wan(number(card, "endPrice")) + "万");
        JsonArray areaNames = new JsonArray();
        Set<String> circles = new LinkedHashSet<>();
        Set<String> regions = new LinkedHashSet<>();
        for (JsonElement element : array(card.get("areaCodeList"))) {
            JsonObject area = element.getAsJsonObject();
            String value = Store.str(area, "value");
            JsonObject district = districtOfChild(store, value);
            boolean whole = "不限".equals(Store.str(area, "name"));
            areaNames.add(whole && district != null ? Store.str(district, "name") : Store.str(area, "name"));
            if (whole && district != null) {
                regions.add(Store.str(district, "value"));
            } else {
                circles.add(value);
            }
        }
        shown.add("areaList", areaNames);
        shown.add("buyHousePurposeList", labels(card.getAsJsonArray("buyHousePurposeList")));
        shown.add("roomTypeList", labels(card.getAsJsonArray("roomTypeList")));
        shown.add("otherList", labels(card.getAsJsonArray("otherList")));
        answer.add("searchCard", shown);

        BigDecimal start = number(card, "startPrice");
        BigDecimal end = number(card, "endPrice");
        Set<String> rooms = keys(card.getAsJsonArray("roomTypeList"), null);
        Set<String> floors = keys(card.getAsJsonArray("otherList"), "floor_type");
        Set<String> decorations = keys(card.getAsJsonArray("otherList"), "decoration_level");
        Set<String> towards = keys(card.getAsJsonArray("otherList"), "towards");
        for (JsonObject house : latestListed(store)) {
            if ((!circles.isEmpty() || !regions.isEmpty()) && !circles.contains(Store.str(house, "shoppingId"))
                    && !regions.contains(Store.str(house, "regionCode"))) {
                continue;
            }
            BigDecimal price = number(house, "price");
            if (price == null || price.compareTo(start) < 0 || price.compareTo(end) > 0) {
                continue;
            }
            if (!rooms.isEmpty() && !roomMatches(rooms, house)) {
                continue;
            }
            if (!in(floors, house, "floorType") || !in(decorations, house, "decoration") || !in(towards, house, "towards")) {
                continue;
            }
            houses.add(listBean(store, house));
        }
        answer.add("houseResourceList", houses);
        return answer;
    }

    /** The city's districts with their business districts, each child knowing its district's name. */
    private Object cardDistricts(Call call) {
        String cityCode = call.has("cityCode") ? call.param("cityCode") : "3301";
        JsonArray answer = new JsonArray();
        for (JsonObject district : call.store().where("districts", "cityCode", cityCode)) {
            JsonArray children = array(district.get("children"));
            if (children.size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("code", Store.str(district, "value"));
            item.addProperty("name", Store.str(district, "name"));
            JsonArray kids = new JsonArray();
            for (JsonElement element : children) {
                JsonObject child = element.getAsJsonObject();
                JsonObject kid = new JsonObject();
                kid.addProperty("code", Store.str(child, "value"));
                kid.addProperty("name", Store.str(child, "name"));
                kid.addProperty("value", Store.str(child, "value"));
                kid.addProperty("districtName", Store.str(district, "name"));
                kid.addProperty("selected", false);
                kids.add(kid);
            }
            item.add("children", kids);
            answer.add(item);
        }
        return answer;
    }

    // ---- legacy detail ----

    private Object legacyDetail(Call call) {
        Store store = call.store();
        JsonObject house = house(store, call.require("id"));
        JsonObject user = call.user();
        JsonObject community = store.byId("communities", Store.str(house, "communityId"));
        JsonObject one = new JsonObject();
        one.addProperty("id", Store.str(house, "id"));
        one.addProperty("name", Store.str(house, "houseTitle"));
        one.addProperty("communityName", Store.str(house, "communityName"));
        one.addProperty("priceWan", wan(number(house, "price")) + "万");
        one.addProperty("unitPriceYuan", yuan(number(house, "unitPrice")));
        one.addProperty("area", Store.str(house, "area") + "m²");
        one.addProperty("carpetArea", Store.str(house, "area"));
        one.addProperty("roomNumber", Store.str(house, "roomNumber"));
        one.addProperty("hallNumber", Store.str(house, "hallNumber"));
        one.addProperty("householdType", houseHoldType(house));
        one.addProperty("floorInfo", dictValue(store, "floor_type", Store.str(house, "floorType")));
        one.addProperty("floorTypeDesc", community == null ? null : Store.str(community, "buildType"));
        one.addProperty("decorationLevelDesc", dictValue(store, "decoration_level", Store.str(house, "decoration")));
        one.addProperty("towardsDesc", dictValue(store, "towards", Store.str(house, "towards")));
        one.addProperty("houseYearDesc", dictValue(store, "age_limit", Store.str(house, "houseYears")));
        one.addProperty("purpose", dictValue(store, "property_type", Store.str(house, "propertyType")));
        one.addProperty("mainImage", Store.str(house, "path"));
        JsonArray images = new JsonArray();
        for (JsonElement path : array(house.get("imagePath"))) {
            JsonObject image = new JsonObject();
            image.add("path", path);
            images.add(image);
        }
        one.add("houseImageList", images);
        JsonArray tags = new JsonArray();
        for (JsonElement tag : array(house.get("tagBeanList"))) {
            tags.add(tag.getAsJsonObject().get("name"));
        }
        one.add("tagList", tags);
        if (community != null) {
            for (String field : new String[]{"buildYear", "buildCompany", "propertyCompany", "plotRatio", "greenRate",
                    "parkNum", "landArea", "buildArea", "electricTypeDesc", "communityFacility", "province", "city",
                    "district"}) {
                if (community.has(field)) {
                    one.add(field, community.get(field).deepCopy());
                }
            }
            one.addProperty("communityAddress", Store.str(community, "address"));
            one.addProperty("propertyYuan", Store.str(community, "property"));
            if (community.has("schools")) {
                one.add("schoolList", community.get("schools").deepCopy());
            }
        }
        JsonObject valuate = new JsonObject();
        valuate.addProperty("priceYuan", Store.str(house, "valuatePrice"));
        one.add("valuate", valuate);
        String ownerId = Store.str(house, "ownerId");
        one.addProperty("mySelfHouse", user != null && Store.str(user, "id").equals(ownerId));
        one.addProperty("openNumProtect", Store.bool(house, "openNumProtect"));
        one.add("linkman", linkman(store, house, community));
        read(store, user, Store.str(house, "id"));
        return one;
    }

    /** The owner of a house published here, else the agent of its community. */
    private static JsonObject linkman(Store store, JsonObject house, JsonObject community) {
        JsonObject linkman = new JsonObject();
        JsonObject owner = store.byId("users", Store.str(house, "ownerId"));
        if (owner != null) {
            String name = Store.str(owner, "name");
            linkman.addProperty("id", Store.str(owner, "id"));
            linkman.addProperty("name", name);
            linkman.addProperty("hideName", name == null || name.isEmpty() ? "" : name.substring(0, 1) + "**");
            linkman.addProperty("avatar", Store.str(owner, "avatar"));
            linkman.addProperty("orgName", "个人房东");
            linkman.addProperty("phone", Store.str(owner, "phone"));
        } else if (community != null && community.has("agent")) {
            linkman = community.getAsJsonObject("agent").deepCopy();
            String name = Store.str(linkman, "name");
            linkman.addProperty("hideName", name == null || name.isEmpty() ? "" : name.substring(0, 1) + "**");
        }
        return linkman;
    }

    /** Other listed houses of the same district, the latest first. */
    private Object nearby(Call call) {
        Store store = call.store();
        JsonObject house = house(store, call.require("id"));
        JsonArray rows = new JsonArray();
        for (JsonObject other : latestListed(store)) {
            if (!Store.str(other, "id").equals(Store.str(house, "id"))
                    && String.valueOf(Store.str(house, "regionCode")).equals(Store.str(other, "regionCode"))) {
                rows.add(listBean(store, other));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        return answer;
    }

    private Object reserve(Call call) {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject house = house(store, call.require("houseResourceId"));
        String houseId = Store.str(house, "id");
        if (!listed(house)) {
            throw new ApiError(1, "该房源已下架");
        }
        for (JsonObject reservation : store.where("reservations", "houseResourceId", houseId)) {
            if (Store.str(user, "id").equals(Store.str(reservation, "userId"))) {
                throw new ApiError(1, "您已预约过该房源，请耐心等待客服联系");
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("houseResourceId", houseId);
        reservation.addProperty("userId", Store.str(user, "id"));
        reservation.addProperty("phone", Store.str(user, "phone"));
        reservation.addProperty("createTime", now());
        store.insert("reservations", reservation);
        return true;
    }

    // ---- virtual numbers ----

    /** Where to bind a virtual number to phone: this server's tiphone/bind with a signed query. */
    private Object virtualNumberLink(Call call) {
        call.requireUser();
        String phone = call.require("phone");
        JsonObject service = call.store().byId("virtualNumberService", "default");
        String appId = Store.str(service, "appId");
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = md5(appId + phone + timestamp + Store.str(service, "secret"));
        JsonObject param = new JsonObject();
        param.addProperty("appId", appId);
        param.addProperty("timestamp", timestamp);
        param.addProperty("sign", sign);
        param.addProperty("transferms", Store.str(service, "transferms"));
        param.addProperty("transfervoicecode", Store.str(service, "transfervoicecode"));
        param.addProperty("transfercalldisplay", Store.str(service, "transfercalldisplay"));
        param.addProperty("expiration", Store.str(service, "expiration"));
        String host = call.server().baseUrl();
        JsonObject link = new JsonObject();
        link.addProperty("host", host);
        link.addProperty("fullPath", host + TI_PHONE_PATH + "?appId=" + appId + "&telB=" + phone
                + "&timestamp=" + timestamp + "&sign=" + sign);
        link.add("param", param);
        return link;
    }

    /** The service's own answer (no envelope): {telX} or {description}. */
    private Object bindVirtualNumber(Call call) {
        Store store = call.store();
        JsonObject service = store.byId("virtualNumberService", "default");
        String phone = call.param("telB");
        JsonObject answer = new JsonObject();
        String expected = md5(Store.str(service, "appId") + phone + call.param("timestamp") + Store.str(service, "secret"));
        if (phone == null || !Store.str(service, "appId").equals(call.param("appId")) || !expected.equals(call.param("sign"))) {
            answer.addProperty("description", "签名错误");
        } else {
            JsonObject number = store.find("virtualNumbers", "telB", phone);
            if (number == null) {
                number = store.find("virtualNumbers", "telB", null);
            }
            if (number == null) {
                answer.addProperty("description", "暂无可用虚拟号");
            } else {
                number.addProperty("telB", phone);
                number.addProperty("bindTime", now());
                answer.addProperty("telX", Store.str(number, "telX"));
            }
        }
        call.raw(200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    // ---- helpers ----

    private static JsonObject house(Store store, String id) {
        JsonObject house = store.byId("houses", id);
        if (house == null) {
            throw new ApiError(404, "该房源不存在");
        }
        return house;
    }

    private static JsonObject ownHouse(Store store, JsonObject user, String id) {
        JsonObject house = house(store, id);
        if (!Store.str(user, "id").equals(Store.str(house, "ownerId"))) {
            throw new ApiError(403, "无权查看该房源的意向");
        }
        return house;
    }

    private static JsonObject community(Store store, String id) {
        JsonObject community = store.byId("communities", id);
        if (community == null) {
            throw new ApiError(404, "小区不存在");
        }
        return community;
    }

    private static JsonObject collection(Store store, JsonObject user, String houseId) {
        for (JsonObject item : store.where("collections", "houseResourceId", houseId)) {
            if (Store.str(user, "id").equals(Store.str(item, "userId"))) {
                return item;
            }
        }
        return null;
    }

    /** Puts the house at the head of the user's browse history, dropping an earlier view of it. */
    private static void read(Store store, JsonObject user, String houseId) {
        if (user == null) {
            return;
        }
        for (JsonObject item : store.where("userReadActions", "userId", Store.str(user, "id"))) {
            if (houseId.equals(Store.str(item, "houseResourceId"))) {
                store.remove("userReadActions", Store.str(item, "id"));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", Store.str(user, "id"));
        item.addProperty("houseResourceId", houseId);
        item.addProperty("createTime", now());
        store.insert("userReadActions", item);
    }

    private static JsonObject intention(Store store, JsonObject user, String houseId) {
        for (JsonObject order : store.where("contractIntentionOrders", "houseResourceId", houseId)) {
            if (Store.str(user, "id").equals(Store.str(order, "userId"))) {
                return order;
            }
        }
        return null;
    }

    static boolean listed(JsonObject house) {
        String state = Store.str(house, "houseState");
        return state == null || "HANG".equals(state);
    }

    private static String state(JsonObject house) {
        String state = Store.str(house, "houseState");
        return state == null ? "HANG" : state;
    }

    private static List<JsonObject> latestListed(Store store) {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject house : store.list("houses")) {
            if (listed(house)) {
                houses.add(house);
            }
        }
        houses.sort(Comparator.comparing((JsonObject house) -> String.valueOf(Store.str(house, "createTime"))).reversed());
        return houses;
    }

    /** A house as the lists show it, with its room layout spelt out. */
    private static JsonObject listBean(Store store, JsonObject house) {
        JsonObject bean = house.deepCopy();
        bean.addProperty("houseState", state(house));
        bean.addProperty("houseHoldType", houseHoldType(house));
        if (!bean.has("priceWan")) {
            bean.addProperty("priceWan", wan(number(house, "price")));
        }
        if (!bean.has("unitPriceYuan")) {
            bean.addProperty("unitPriceYuan", yuan(number(house, "unitPrice")));
        }
        return bean;
    }

    private static BigDecimal communityUnitPrice(Store store, String communityId) {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject house : store.where("houses", "communityId", communityId)) {
            BigDecimal unit = number(house, "unitPrice");
            if (listed(house) && unit != null) {
                sum = sum.add(unit);
                count++;
            }
        }
        if (count > 0) {
            return sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
        }
        JsonObject community = store.byId("communities", communityId);
        return community == null ? null : number(community, "lastMonthUnitPrice");
    }

    private static String houseHoldType(JsonObject house) {
        String stored = Store.str(house, "houseHoldType");
        if (stored != null) {
            return stored;
        }
        return Store.str(house, "roomNumber") + "室" + Store.str(house, "hallNumber") + "厅"
                + (house.has("toiletNumber") ? Store.str(house, "toiletNumber") + "卫" : "");
    }

    private static String dictValue(Store store, String code, String key) {
        JsonObject dictionary = store.find("dictionaries", "code", code);
        if (dictionary != null && key != null) {
            for (JsonElement element : array(dictionary.get("valueList"))) {
                JsonObject value = element.getAsJsonObject();
                if (key.equals(Store.str(value, "dictKey"))) {
                    return Store.str(value, "dictValue");
                }
            }
        }
        return key;
    }

    /** The district (of "districts") one of whose business districts has this value. */
    private static JsonObject districtOfChild(Store store, String value) {
        for (JsonObject district : store.list("districts")) {
            for (JsonElement child : array(district.get("children"))) {
                if (String.valueOf(value).equals(Store.str(child.getAsJsonObject(), "value"))) {
                    return district;
                }
            }
        }
        return null;
    }

    /** The dictValue labels of a list of the app's DictBeans. */
    private static JsonArray labels(JsonArray dictBeans) {
        JsonArray labels = new JsonArray();
        for (JsonElement element : array(dictBeans)) {
            labels.add(element.getAsJsonObject().get("dictValue"));
        }
        return labels;
    }

    /** The dictKeys of the DictBeans of one dictionary type (any type when type is null). */
    private static Set<String> keys(JsonArray dictBeans, String type) {
        Set<String> keys = new LinkedHashSet<>();
        for (JsonElement element : array(dictBeans)) {
            JsonObject bean = element.getAsJsonObject();
            if (type == null || type.equals(Store.str(bean, "dictType"))) {
                keys.add(Store.str(bean, "dictKey"));
            }
        }
        return keys;
    }

    /** Room type 5 stands for five rooms and more. */
    private static boolean roomMatches(Set<String> rooms, JsonObject house) {
        int number = house.has("roomNumber") ? house.get("roomNumber").getAsInt() : 0;
        return rooms.contains(String.valueOf(number)) || (number >= 5 && rooms.contains("5"));
    }

    private static boolean in(Set<String> wanted, JsonObject house, String field) {
        return wanted.isEmpty() || wanted.contains(Store.str(house, field));
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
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
            throw ApiError.bad("数值格式错误: " + text);
        }
    }

    /** Fen as 万, e.g. 68000000 gives "68", 1234567 gives "1.23". */
    static String wan(BigDecimal fen) {
        if (fen == null) {
            return "";
        }
        return fen.divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Fen as whole 元. */
    static String yuan(BigDecimal fen) {
        if (fen == null) {
            return "";
        }
        return fen.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP).toPlainString();
    }

    /** "挂牌N个月" since the house was listed (createTime "yyyy-MM-dd HH:mm:ss"). */
    private static String listedMonths(String createTime) {
        if (createTime == null) {
            return "";
        }
        try {
            Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime);
            long months = (System.currentTimeMillis() - created.getTime()) / (30L * 24 * 3600 * 1000);
            return "挂牌" + Math.max(months, 0) + "个月";
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
