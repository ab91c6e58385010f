/*
 * Answers the app's house publishing, agent listing, valuation and insurance requests from the
 * server's Store: register binds each path to a handler, and each handler reads or changes store
 * collections and throws ApiError where a check fails. Checks on who owns a house or a resource go
 * through ownHouse and ownResource, and the real-name and certificate checks go through
 * verifiedUser and certificate. Before storing a house, addOrEdit derives its layout text, floor
 * band, price forms, coded descriptions and tags. withUrls fills in picture and page URLs on a
 * deep copy, so the stored names stay as they were.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Publishing a house and what goes with it (seed/publish.json): the certificate check
 * (app/house/isTrueHouse, against the "certificates" collection: the owner's real name must be the
 * logged-in user's), the listing form (app/house/addOrEdit, into the shared "houses" collection with
 * ownerId, houseState PENDING until audited), my published houses (app/house/queryOwnHouseList),
 * taking one down (app/house/under: REMOVED with the reason) and removing it
 * (app/house/removeHouse), the sell-detail screen's houses on sale through agents
 * ("houseResources": app/houseResource/*), the valuation (app/price/valuate: the mean unit price of
 * the community's stored houses times the area given), my houses for the valuation result
 * (app/fpq/getMyHouses), the guide image of a page ("positionImages"), and the insurance market
 * ("banners", "insuranceProducts", views recorded in "insuranceViews").
 * <p>
 * Prices are kept in fen (1 万 = 1,000,000 fen) as in the other areas' houses; the listing form
 * sends its price in 元.
 */
public class PublishApi implements StubApi {

    static final long FEN_PER_WAN = 1000000L;
    static final long FEN_PER_YUAN = 100L;
    /** Stored pictures are names under this path; the answers give their URL on this server. */
    static final String IMAGES = "publish-images/";
    /** The insurance pages (H5) of products and banners. */
    static final String PAGES = "publish-h5/";
    /** What every stored picture shows: one grey pixel. */
    static final byte[] PIXEL_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mN8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    @Override
    public void register(StubServer server) {
        server.get("app/position/getPositionImage", this::positionImage);
        server.post("app/house/isTrueHouse", this::isTrueHouse);
        server.post("app/house/addOrEdit", this::addOrEdit);
        server.get("app/house/queryOwnHouseList", this::ownHouses);
        server.get("app/house/under", this::takeDown);
        server.get("app/house/removeHouse", this::removeHouse);

        server.get("app/houseResource/soldHouseResourcesById", call -> sellDetail(call, ownResource(call)));
        server.get("app/houseResource/getBySold", call -> ownResource(call).deepCopy());
        server.post("app/houseResource/publishHouse", call -> setRecordState(ownResource(call), "HANG"));
        server.post("app/houseResource/removed", call -> setRecordState(ownResource(call), "REMOVED"));
        server.post("app/houseResource/delete", call -> {
            JsonObject resource = ownResource(call);
            call.store().remove("houseResources", Store.str(resource, "id"));
            return Store.str(resource, "id");
        });
        server.get("app/houseResource/openHelpSellById", call -> {
            JsonObject resource = ownResource(call);
            resource.addProperty("helpSell", !Store.bool(resource, "helpSell"));
            return Store.bool(resource, "helpSell");
        });
        server.post("app/houseResource/relatedHousePublishState", this::togglePublishState);
        server.post("app/houseResource/relatedHouseDisturb", this::toggleDisturb);

        server.post("app/price/valuate", this::valuate);
        server.get("app/fpq/getMyHouses", this::myHouses);

        server.get("app/banner/queryBannerByType", call -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : call.store().where("banners", "type", call.require("type"))) {
                banners.add(withUrls(call, banner, "img", "url"));
            }
            return banners;
        });
        server.get("app/insuranceProduct/queryRecommendProduct", this::recommendProducts);
        server.get("app/insurancePosition/queryImage", this::insuranceImage);
        server.get("app/insuranceProduct/insertInsuranceViewApp", this::insuranceView);
        server.prefix("GET", IMAGES, call -> {
            call.raw(200, "image/png", PIXEL_PNG);
            return null;
        });
        server.prefix("GET", PAGES, call -> {
            JsonObject product = call.store().find("insuranceProducts", "productUrl", call.path());
            JsonObject banner = call.store().find("banners", "url", call.path());
            String title = product != null ? Store.str(product, "productName") : banner != null ? "保险活动" : null;
            if (title == null) {
                throw new ApiError(404, 404, "页面不存在");
            }
            call.raw(200, "text/html;charset=UTF-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return null;
        });
        server.get("app/insuranceProduct/getInsurancePopupVO", call -> {
            List<JsonObject> popups = call.store().list("insurancePopups");
            return popups.isEmpty() ? new JsonObject() : popups.get(0).deepCopy();
        });
    }

    // ---- the listing ----

    private Object positionImage(Call call) {
        JsonObject image = call.store().find("positionImages", "type", call.require("type"));
        if (image == null) {
            throw ApiError.notFound("该位置没有配置图片");
        }
        return url(call, Store.str(image, "image"));
    }

    /** The certificate must be stored, of the type given, and belong to the logged-in user. */
    private Object isTrueHouse(Call call) {
        JsonObject user = verifiedUser(call);
        JsonObject certificate = certificate(call.store(), user, call.require("certificateType"), call.require("certificateNo"));
        if (call.has("id")) {
            ownHouse(call, user, call.param("id"));
        }
        return Store.str(certificate, "certificateNo");
    }

    private Object addOrEdit(Call call) {
        JsonObject user = verifiedUser(call);
        Store store = call.store();
        JsonObject certificate = certificate(store, user, call.require("certificateType"), call.require("certificateNo"));
        JsonObject house;
        if (call.has("id")) {
            house = ownHouse(call, user, call.param("id"));
        } else {
            house = new JsonObject();
            house.addProperty("ownerId", Store.str(user, "id"));
            house.addProperty("viewRecords", 0);
            house.addProperty("want", 0);
            house.addProperty("collectNum", "0");
        }

        String title = call.require("houseTitle");
        String description = call.require("houseDescription");
        if (description.length() < 10) {
            throw ApiError.bad("房源介绍不少于10个字");
        }
        String communityId = call.require("communityId");
        JsonObject sample = store.find("houses", "communityId", communityId);
        JsonObject community = store.byId("communities", communityId);
        if (sample == null && community == null) {
            throw ApiError.notFound("小区不存在");
        }
        int rooms = call.intParam("roomNumber", -1);
        int halls = call.intParam("hallNumber", 0);
        int toilets = call.intParam("toiletNumber", 0);
        if (rooms < 0 || (rooms == 0 && halls == 0)) {
            throw ApiError.bad("请选择房屋户型");
        }
        BigDecimal area = decimal(call.require("area"));
        if (area.compareTo(BigDecimal.ONE) < 0) {
            throw ApiError.bad("请填写房屋面积");
        }
        int floorNo = call.intParam("floorNo", 0);
        int floorTotalNo = call.intParam("floorTotalNo", 0);
        if (floorNo < 1 || floorTotalNo < 1 || floorNo > floorTotalNo) {
            throw ApiError.bad("所在楼层不可大于总楼层");
        }
        String towards = call.require("towards");
        // The form sends the price in 元 (Utils.changeW2F of the 万 typed in).
        long price = decimal(call.require("price")).multiply(BigDecimal.valueOf(FEN_PER_YUAN))
                .setScale(0, RoundingMode.HALF_UP).longValue();
        if (price < FEN_PER_YUAN) {
            throw ApiError.bad("请填写期望售价");
        }
        List<String> inner = strings(call.json("innerImageList"));
        List<String> unitType = strings(call.json("houseTypeImageList"));
        if (inner.size() < 3) {
            throw ApiError.bad("请上传至少3张室内图");
        }
        if (unitType.isEmpty()) {
            throw ApiError.bad("请上传至少1张户型图");
        }

        String communityName = call.has("communityName") ? call.param("communityName")
                : sample != null ? Store.str(sample, "communityName") : Store.str(community, "name");
        house.addProperty("houseTitle", title);
        house.addProperty("houseDescription", description);
        house.addProperty("communityId", communityId);
        house.addProperty("communityName", communityName);
        JsonObject place = sample != null ? sample : community;
        for (String field : new String[]{"cityCode", "regionCode", "shoppingId", "lineCode", "stationCode"}) {
            if (place.has(field)) {
                house.add(field, place.get(field).deepCopy());
            }
        }
        house.addProperty("roomNumber", rooms);
        house.addProperty("hallNumber", halls);
        house.addProperty("toiletNumber", toilets);
        house.addProperty("houseHoldType", rooms + "室" + halls + "厅" + toilets + "卫");
        house.addProperty("area", plain(area));
        house.addProperty("floorNo", floorNo);
        house.addProperty("floorTotalNo", floorTotalNo);
        house.addProperty("floorType", floorNo * 3 <= floorTotalNo ? "LOW" : floorNo * 3 <= floorTotalNo * 2 ? "MIDDLE" : "HIGH");
        house.addProperty("description", house.get("houseHoldType").getAsString() + " | " + plain(area) + "㎡ | "
                + dictValue(store, "towards", towards));
        setCoded(store, house, "towards", "towards", towards);
        setCoded(store, house, "propertyType", "property_type", call.param("propertyType"));
        setCoded(store, house, "decoration", "decoration_level", call.param("decoration"));
        setCoded(store, house, "houseYears", "age_limit", call.param("houseYears"));
        setCoded(store, house, "isOnly", "only_house", call.param("isOnly"));
        setCoded(store, house, "rentType", "rent", call.param("rentType"));
        house.addProperty("certificateType", Store.str(certificate, "certificateType"));
        house.addProperty("certificateTypeDesc", dictValue(store, "certificate_type", Store.str(certificate, "certificateType")));
        house.addProperty("certificateNo", Store.str(certificate, "certificateNo"));
        house.add("certificateImageList", toArray(strings(call.json("certificateImageList"))));
        house.add("innerImageList", toArray(inner));
        house.add("houseTypeImageList", toArray(unitType));
        List<String> all = new ArrayList<>(inner);
        all.addAll(unitType);
        house.add("imagePath", toArray(all));
        house.addProperty("path", inner.get(0));
        setPrice(house, price, area);
        house.add("tagBeanList", tags(store, house));
        house.add("tagList", tags(store, house));
        house.addProperty("houseState", "PENDING");
        house.addProperty("houseStateDesc", "审核中");
        house.addProperty("selfFlag", false);
        house.remove("reason");
        house.addProperty("createTime", now());
        if (!house.has("id")) {
            store.insert("houses", house);
        }
        return Store.str(house, "id");
    }

    private Object ownHouses(Call call) {
        JsonObject user = call.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject house : call.store().where("houses", "ownerId", Store.str(user, "id"))) {
            mine.add(house.deepCopy());
        }
        mine.sort(Comparator.comparing((JsonObject house) -> Long.parseLong(Store.str(house, "id"))).reversed());
        return call.page(mine);
    }

    /** 下架: the owner takes a listed or pending house off sale with a reason. */
    private Object takeDown(Call call) {
        JsonObject house = ownHouse(call, call.requireUser(), call.require("id"));
        String state = Store.str(house, "houseState");
        if ("REMOVED".equals(state)) {
            throw new ApiError(1, "该房源已下架");
        }
        String reason = call.require("reason");
        house.addProperty("houseState", "REMOVED");
        house.addProperty("houseStateDesc", "已下架");
        house.addProperty("reason", reason);
        house.addProperty("selfFlag", true);
        return Store.str(house, "id");
    }

    private Object removeHouse(Call call) {
        JsonObject house = ownHouse(call, call.requireUser(), call.require("id"));
        call.store().remove("houses", Store.str(house, "id"));
        return Store.str(house, "id");
    }

    // ---- houses on sale through agents ----

    private JsonObject ownResource(Call call) {
        JsonObject user = call.requireUser();
        JsonObject resource = call.store().byId("houseResources", call.require("id"));
        if (resource == null) {
            throw ApiError.notFound("该房源不存在");
        }
        if (!Store.str(user, "id").equals(Store.str(resource, "ownerId"))) {
            throw new ApiError(403, "无权操作该房源");
        }
        return resource;
    }

    private Object sellDetail(Call call, JsonObject resource) {
        JsonObject detail = resource.deepCopy();
        JsonArray agents = new JsonArray();
        if (!"REMOVED".equals(Store.str(resource, "recordState"))) {
            for (JsonElement agent : resource.has("orgList") ? resource.getAsJsonArray("orgList") : new JsonArray()) {
                agents.add(agent);
            }
        }
        detail.add("orgList", agents);
        return detail;
    }

    private static Object setRecordState(JsonObject resource, String state) {
        resource.addProperty("recordState", state);
        return state;
    }

    /** The screen sends the house's current state: a listed house goes off sale, a removed one back on. */
    private Object togglePublishState(Call call) {
        JsonObject resource = ownResource(call);
        String state = call.require("state");
        if (!state.equals(Store.str(resource, "recordState"))) {
            throw new ApiError(1, "房源状态已变化，请刷新");
        }
        return setRecordState(resource, "REMOVED".equals(state) ? "HANG" : "REMOVED");
    }

    private Object toggleDisturb(Call call) {
        JsonObject resource = ownResource(call);
        String state = call.require("state");
        if (!state.equals(Store.str(resource, "recordState"))) {
            throw new ApiError(1, "房源状态已变化，请刷新");
        }
        if ("REMOVED".equals(state)) {
            throw new ApiError(1, "房源已下架");
        }
        return setRecordState(resource, "NODISTURB".equals(state) ? "HANG" : "NODISTURB");
    }

    // ---- valuation ----

    /** The mean unit price of the community's listed houses times the area given. */
    private Object valuate(Call call) {
        Store store = call.store();
        String communityId = call.require("communityId");
        BigDecimal area = decimal(call.require("area"));
        if (area.signum() <= 0) {
            throw ApiError.bad("请输入有效的房屋面积");
        }
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject house : store.where("houses", "communityId", communityId)) {
            String state = Store.str(house, "houseState");
            boolean listed = state == null || "HANG".equals(state);
            if (listed && house.has("unitPrice") && !house.get("unitPrice").isJsonNull()) {
                houses.add(house);
            }
        }
        JsonObject community = store.byId("communities", communityId);
        if (houses.isEmpty()) {
            throw ApiError.notFound(community == null ? "小区不存在" : "该小区暂无成交数据，无法估价");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject house : houses) {
            sum = sum.add(decimal(Store.str(house, "unitPrice")));
        }
        BigDecimal unitFen = sum.divide(BigDecimal.valueOf(houses.size()), 0, RoundingMode.HALF_UP);
        BigDecimal totalFen = unitFen.multiply(area);
        String communityName = Store.str(houses.get(0), "communityName");

        JsonObject result = new JsonObject();
        result.addProperty("communityId", communityId);
        result.addProperty("communityName", communityName);
        result.addProperty("area", plain(area));
        result.addProperty("price", plain(unitFen.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP)));
        result.addProperty("totalPrice", plain(totalFen.divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP)));
        result.addProperty("houseHoldType", call.intParam("roomNumber", 0) + "室" + call.intParam("hallNumber", 0) + "厅"
                + call.intParam("toiletNumber", 0) + "卫");
        result.addProperty("communityState", "在售" + houses.size() + "套");
        result.addProperty("communityStateDesc", "按小区" + houses.size() + "套在售房源的均价估算");
        String greenRate = community == null ? null : Store.str(community, "greenRate");
        if (greenRate == null) {
            result.addProperty("greenRate", "--");
            result.addProperty("greenRateDesc", "暂无绿化数据");
        } else {
            BigDecimal rate = decimal(greenRate);
            result.addProperty("greenRate", plain(rate) + "%");
            result.addProperty("greenRateDesc", rate.compareTo(BigDecimal.valueOf(35)) >= 0 ? "绿化较好"
                    : rate.compareTo(BigDecimal.valueOf(25)) >= 0 ? "绿化一般" : "绿化较少");
        }
        return result;
    }

    private Object myHouses(Call call) {
        JsonObject user = call.requireUser();
        JsonArray houses = new JsonArray();
        for (JsonObject house : call.store().where("houses", "ownerId", Store.str(user, "id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(house, "id"));
            item.addProperty("address", Store.str(house, "communityName") + " " + Store.str(house, "floorNo") + "/"
                    + Store.str(house, "floorTotalNo") + "层 " + Store.str(house, "houseHoldType"));
            item.addProperty("select", false);
            houses.add(item);
        }
        return houses;
    }

    // ---- insurance ----

    /** The insurance ad of a place in the app: its picture, the page it opens and its products. */
    private Object insuranceImage(Call call) {
        JsonObject position = call.store().find("insurancePositions", "position", call.require("position"));
        if (position == null) {
            throw ApiError.notFound("该位置没有保险广告");
        }
        return withUrls(call, position, "image", "linkUrl");
    }

    /** An empty product type is the recommended list. */
    private Object recommendProducts(Call call) {
        String type = call.param("productType");
        JsonArray products = new JsonArray();
        for (JsonObject product : call.store().list("insuranceProducts")) {
            boolean wanted = type == null || type.isEmpty() ? Store.bool(product, "recommend")
                    : type.equals(Store.str(product, "productType"));
            if (wanted) {
                products.add(withUrls(call, product, "defaultImgUrl", "productUrl"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productList", products);
        return answer;
    }

    private Object insuranceView(Call call) {
        String productId = call.require("productId");
        for (String id : productId.split(",")) {
            if (call.store().byId("insuranceProducts", id.trim()) == null) {
                throw ApiError.notFound("保险产品不存在");
            }
        }
        JsonObject user = call.user();
        for (String id : productId.split(",")) {
            JsonObject view = new JsonObject();
            view.addProperty("productId", id.trim());
            view.addProperty("userId", user == null ? null : Store.str(user, "id"));
            view.addProperty("viewTime", now());
            call.store().insert("insuranceViews", view);
        }
        return true;
    }

    // ---- helpers ----

    /** A stored picture or page name as its URL on this server ("" stays ""). */
    static String url(Call call, String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : call.server().baseUrl() + name;
    }

    private static JsonObject withUrls(Call call, JsonObject item, String... fields) {
        JsonObject copy = item.deepCopy();
        for (String field : fields) {
            if (copy.has(field) && !copy.get(field).isJsonNull()) {
                copy.addProperty(field, url(call, copy.get(field).getAsString()));
            }
        }
        return copy;
    }

    private static JsonObject verifiedUser(Call call) {
        JsonObject user = call.requireUser();
        if (!Store.bool(user, "realFlag")) {
            throw new ApiError(1, "请先完成实名认证");
        }
        return user;
    }

    private static JsonObject certificate(Store store, JsonObject user, String type, String number) {
        for (JsonObject certificate : store.where("certificates", "certificateNo", number)) {
            if (type.equals(Store.str(certificate, "certificateType"))) {
                if (!String.valueOf(Store.str(user, "realName")).equals(Store.str(certificate, "ownerName"))) {
                    throw new ApiError(1, "产权人与实名信息不一致");
                }
                return certificate;
            }
        }
        throw new ApiError(1, "未查询到该产权信息，请核对证件类型和证件号");
    }

    private static JsonObject ownHouse(Call call, JsonObject user, String id) {
        JsonObject house = call.store().byId("houses", id);
        if (house == null) {
            throw new ApiError(20, "该房源不存在");
        }
        if (!Store.str(user, "id").equals(Store.str(house, "ownerId"))) {
            throw new ApiError(403, "无权操作该房源");
        }
        return house;
    }

    private static void setPrice(JsonObject house, long priceFen, BigDecimal area) {
        BigDecimal price = BigDecimal.valueOf(priceFen);
        BigDecimal unitFen = price.divide(area, 0, RoundingMode.HALF_UP);
        house.addProperty("price", priceFen);
        house.addProperty("priceWan", plain(price.divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP)));
        house.addProperty("priceYuan", plain(price.divide(BigDecimal.valueOf(FEN_PER_YUAN), 2, RoundingMode.HALF_UP)));
        house.addProperty("unitPrice", unitFen.longValue());
        house.addProperty("unitPriceYuan", plain(unitFen.divide(BigDecimal.valueOf(FEN_PER_YUAN), 0, RoundingMode.HALF_UP)));
        house.addProperty("unitPriceWan", plain(unitFen.divide(BigDecimal.valueOf(FEN_PER_WAN), 2, RoundingMode.HALF_UP)));
    }

    /** Stores a dictionary-coded field and its text (field + "Desc"); an unknown code is refused. */
    private static void setCoded(Store store, JsonObject house, String field, String dictionary, String code) {
        if (code == null || code.isEmpty()) {
            house.remove(field);
            house.remove(field + "Desc");
            return;
        }
        String value = dictValue(store, dictionary, code);
        if (value == null) {
            throw ApiError.bad("参数格式错误 " + field);
        }
        house.addProperty(field, code);
        house.addProperty(field + "Desc", value);
    }

    /** The text of a dictionary entry, or null. */
    static String dictValue(Store store, String dictionary, String key) {
        JsonObject group = store.find("dictionaries", "code", dictionary);
        if (group == null || key == null) {
            return null;
        }
        for (JsonElement entry : group.getAsJsonArray("valueList")) {
            if (key.equals(Store.str(entry.getAsJsonObject(), "dictKey"))) {
                return Store.str(entry.getAsJsonObject(), "dictValue");
            }
        }
        return null;
    }

    private static JsonArray tags(Store store, JsonObject house) {
        JsonArray tags = new JsonArray();
        String[][] coded = {{"houseYears", "age_limit"}, {"isOnly", "only_house"}, {"decoration", "decoration_level"},
                {"rentType", "rent"}, {"propertyType", "property_type"}};
        for (String[] pair : coded) {
            String code = Store.str(house, pair[0]);
            if (code != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("code", code);
                tag.addProperty("name", dictValue(store, pair[1], code));
                tags.add(tag);
            }
        }
        return tags;
    }

    /** A list parameter sent as a JSON array or as text holding one ("[a, b]" or "a,b"). */
    private static List<String> strings(JsonElement value) {
        List<String> list = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return list;
        }
        if (value.isJsonPrimitive()) {
            String text = value.getAsString().trim();
            if (text.startsWith("[")) {
                try {
                    value = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    text = text.substring(1, text.endsWith("]") ? text.length() - 1 : text.length());
                    value = new JsonPrimitive(text);
                }
            }
            if (value.isJsonPrimitive()) {
                for (String item : value.getAsString().split(",")) {
                    if (!item.trim().isEmpty()) {
                        list.add(item.trim());
                    }
                }
                return list;
            }
        }
        for (JsonElement item : value.getAsJsonArray()) {
            if (!item.isJsonNull() && !item.getAsString().isEmpty()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private static JsonArray toArray(List<String> list) {
        JsonArray array = new JsonArray();
        for (String item : list) {
            array.add(item);
        }
        return array;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.bad("参数格式错误 " + text);
        }
    }

    /** e.g. 120.50 -> "120.5", 300.00 -> "300" */
    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }
}
