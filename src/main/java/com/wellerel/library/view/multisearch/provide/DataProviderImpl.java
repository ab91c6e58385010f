/*
 * Holds the option trees and selection state behind a multi-tab house search filter, and turns the
 * selections into one shared SelectRequest. init resets everything and builds the per-model tab
 * titles, option groups and sort options. It also starts database queries for district,
 * business-circle and subway data, whose results are written into businessList on the main thread,
 * and fills each group from the delivered enum entries. Callers read groups through getDataList,
 * which also records the tab in currentModel; reset and updateList act on that recorded tab.
 * getSelectedRequest runs the combine methods in a fixed order; each rebuilds its part of the
 * request and relabels the matching tab title.
 */
package com.wellerel.library.view.multisearch.provide;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SparseArrayCompat;

import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.CityBean;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.db.entity.RegionEntity;
import com.garrilix.dataprovider.db.entity.SubwayEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps its own option lists, but request and AVG_PRICE_TITLE are static. All
 * instances therefore share one request and one average-price enum type, and any instance's init
 * resets the request every other instance returns.
 */
public class DataProviderImpl implements IDataProvider {

    private static final String TAG = "DataProviderImpl";
    /**
     * reset and getSelectedRequest both return this same object. resetDataProvide calls its reset
     * on every init, and the combine methods overwrite its fields on every getSelectedRequest
     * call.
     */
    public static SelectRequest request = new SelectRequest();

    /**
     * In each group list the top-level entries hold the choices in their child lists. setTitleList
     * gives most groups one top-level entry, and moreList and businessList get several. The
     * combine methods read the isSelect flags of those children to build the request.
     */
    private List<SearchEntity> areaList = new ArrayList<>();
    private List<SearchEntity> priceList = new ArrayList<>();
    private List<SearchEntity> avgPriceList = new ArrayList<>();
    private List<SearchEntity> roomList = new ArrayList<>();
    private List<SearchEntity> moreList = new ArrayList<>();
    /**
     * Nothing in the code shown reads or writes moreArray beyond this initializer.
     */
    private SparseArrayCompat<List<SearchEntity>> moreArray = new SparseArrayCompat<>();
    /**
     * setTitleList is not what fills sortList; initSortList does, on each init. getDataList and
     * updateList do not map any type to it.
     */
    private List<SearchEntity> sortList = new ArrayList<>();
    private List<SearchEntity> businessList = new ArrayList<>();
    private List<SearchEntity> buildAges = new ArrayList<>();
    private List<SearchEntity> buildAreas = new ArrayList<>();
    /**
     * Only updateList, with current model 8, puts entries here; init does not fill it.
     */
    private List<SearchEntity> schoolDirections = new ArrayList<>();

    /**
     * Tab titles in display order. The combine and reset code finds a tab by view type and sets
     * its label and flags. setTitleList uses 5 for the region tab, 1 or 11 for price, 2 for room,
     * 3 for more, 4 for sort, 6 for build age, 7 for area and 8 for school.
     */
    private List<MultipleTitleEntity> multipleTitleEntities = new ArrayList<>();
    /**
     * minPrice and maxPrice hold a custom price range. When both are 0, combinePriceRequest uses
     * the preset choices instead. The confirm copies are written only when a custom range is
     * combined, and reset or init set all four back to 0.
     */
    private int minPrice = 0, maxPrice = 0, confirmMinPrice = 0, confirmMaxPrice = 0;
    /**
     * These texts are the typed range bounds used for labels. The confirm texts are copied from
     * them when a custom range is combined.
     */
    private String minPriceText = "",
            maxPriceText = "",
            minConfirmPriceText = "",
            maxConfirmPriceText = "";

    /**
     * Model passed to init. combineBuildAreaRequest checks it for model 4, where it swaps the area
     * tab by position.
     */
    private int multipleModel;

    /**
     * Set by getDataList and setCurrentModel. reset switches on this value, not on its
     * multipleModel parameter, and updateList also switches on it.
     */
    private int currentModel;//当前选中的业务类型

    /**
     * Name of the catch-all choice. Code compares choices against this name to preselect them on
     * reset and to keep them out of the request.
     */
    private static final String LIMIT = "不限";

    /**
     * Starts empty and is rewritten by averagePriceTitleWrite on each init, before
     * initSelectOptionValue matches enum types against it.
     */
    private static String AVG_PRICE_TITLE = "";

    /*
    设置当前的选中业务类型
     */
    @Override
    public void setCurrentModel(int viewType) {
        this.currentModel = viewType;
    }

    @Override
    public int getCurrentModel() {
        return currentModel;
    }

    /*
    初始化城市信息
     */
    @Override
    public void readCityInfo() {
        // The saved city code, or "3301" when none is stored, decides which counties are loaded.
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        // No subscribeOn is applied here, unlike getBusinessInfo, so the query emits on whatever
        // thread the DAO's observable uses; results arrive on the main thread. onNext needs
        // areaList to already hold its top-level entry, which setTitleList creates during init.
        AppDatabase.getInstance().cityBeanDao().findAllCounty(cityCode)
                .flatMap(new Function<List<CityBean>, ObservableSource<List<SearchEntity>>>() {
                    @Override
                    public ObservableSource<List<SearchEntity>> apply(List<CityBean> cityBeans) throws Exception {
                        List<SearchEntity> searchEntities = new ArrayList<>();
                        // Entries keep the query's order. Only the code length decides the kind of
                        // entry: a code of exactly four characters becomes a preselected "不限"
                        // choice, and any other length becomes an unselected entry named by the
                        // county.
                        for (CityBean cityBean : cityBeans) {
                            // 四位编码为城市本身，作为“不限”选项
                            if (cityBean.getCode().length() == 4) {
                                searchEntities.add(new SearchEntity(cityBean.getCode(), "不限", true));
                            } else {
                                searchEntities.add(new SearchEntity(cityBean.getCode(), cityBean.getCountyName(), false));
                            }
                        }
                        // The whole list is wrapped into a single emission, so onNext receives
                        // every county at once.
                        return Observable.just(searchEntities);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<SearchEntity>>() {
                    @Override
                    public void onNext(List<SearchEntity> searchEntities) {
                        // The first area entry's choices are replaced, not appended to, so calling
                        // readCityInfo again does not duplicate counties.
                        areaList.get(0).getChildList().clear();
                        areaList.get(0).getChildList().addAll(searchEntities);
                    }

                    // Errors are dropped silently. The area choices keep whatever they held before
                    // the call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
    根据当前选择的城市获取相关的业务区域信息，如区域，商圈，地铁站附近等
     */
    @Override
    public void getBusinessInfo() {
        // Same saved-city lookup and default as readCityInfo, so both trees follow the same city.
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        // The list is cleared and the two fixed tabs are re-added, so index 0 is always the region
        // tree and index 1 the subway tree. Both callbacks below depend on these positions.
        businessList.clear();
        businessList.add(new SearchEntity("TYPE_REGION", "区域", false, 1, "TYPE_REGION", new ArrayList<>()));
        businessList.add(new SearchEntity("TYPE_SUBWAY", "地铁", false, 1, "TYPE_SUBWAY", new ArrayList<>()));


        /*
        区域信息
         */
        AppDatabase.getInstance().regionEntityDao().queryByCity(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<RegionEntity>>() {
                    // The region and subway queries run on the io scheduler independently and both
                    // deliver on the main thread. They write different businessList indexes, so
                    // their relative order does not matter, but init has returned before either
                    // fills its tree.
                    @Override
                    public void onNext(List<RegionEntity> regionEntities) {
                        // Level 2 rows become districts under businessList[0], and a row named
                        // "不限" is preselected. Districts are appended to the existing children
                        // rather than replacing them.
                        for (RegionEntity region : regionEntities) {
                            if (region.getRegionLevel() == 2) {
                                // 区域
                                if (region.getRegionName().equals(LIMIT)) {
                                    businessList.get(0).getChildList().add(new SearchEntity(region.getRegionCode(), region.getRegionName(), true, region.getRegionLevel(), "TYPE_REGION", new ArrayList<>()));
                                } else {
                                    businessList.get(0).getChildList().add(new SearchEntity(region.getRegionCode(), region.getRegionName(), false, region.getRegionLevel(), "TYPE_REGION", new ArrayList<>()));
                                }
                            }
                        }
                        // Second pass: each level 5 row is attached to the district whose id
                        // equals the row's county_code. For example, a circle row whose
                        // county_code equals a district's regionCode lands under that district.
                        // Each district's child list is replaced, so a district with no matching
                        // row gets an empty list, and circle entries themselves get a null child
                        // list.
                        for (SearchEntity searchEntity : businessList.get(0).getChildList()) {
                            List<SearchEntity> searchEntities = new ArrayList<>();
                            for (RegionEntity region : regionEntities) {
                                if (region.getRegionLevel() == 5) {
                                    if (region.county_code.equals(searchEntity.getId())) {
                                        // 商圈
                                        if (region.getRegionName().equals(LIMIT)) {
                                            searchEntities.add(new SearchEntity(region.getRegionCode(), region.getRegionName(), true, region.getRegionLevel(), "TYPE_REGION", null));
                                        } else {
                                            searchEntities.add(new SearchEntity(region.getRegionCode(), region.getRegionName(), false, region.getRegionLevel(), "TYPE_REGION", null));
                                        }
                                    }
                                }
                            }
                            // Replacing the list here discards the empty list the district was
                            // created with in the first pass.
                            searchEntity.setChildList(searchEntities);
                        }
                    }

                    // Failures are ignored. The region tab then keeps only the two fixed tabs and
                    // any districts already added.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        /*
        地铁信息
         */
        AppDatabase.getInstance().subWayDao().queryByCity(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<SubwayEntity>>() {
                    @Override
                    public void onNext(List<SubwayEntity> subwayEntities) {
                        // Rows with level "LINE" become lines under businessList[1] with a fixed
                        // level of 2. A line named "不限" is preselected.
                        for (SubwayEntity subway : subwayEntities) {
                            if (subway.getSubwayLevel().equals("LINE")) {
                                // 线路
                                if (subway.getLineName().equals(LIMIT)) {
                                    businessList.get(1).getChildList().add(new SearchEntity(subway.getLineCode(), subway.getLineName(), true, 2, "TYPE_SUBWAY", new ArrayList<>()));
                                } else {
                                    businessList.get(1).getChildList().add(new SearchEntity(subway.getLineCode(), subway.getLineName(), false, 2, "TYPE_SUBWAY", new ArrayList<>()));
                                }
                            }

                        }
                        // Rows with level "STATION" are attached to the line whose id equals their
                        // line code, with level 5, never preselected, and a null child list. Each
                        // line's station list is replaced as a whole.
                        for (SearchEntity searchEntity : businessList.get(1).getChildList()) {
                            List<SearchEntity> searchEntities = new ArrayList<>();
                            for (SubwayEntity region : subwayEntities) {
                                if (region.getSubwayLevel().equals("STATION")) {
                                    if (region.getLineCode().equals(searchEntity.getId())) {
                                        // 站台
                                        searchEntities.add(new SearchEntity(region.getStationCode(), region.getStationName(), false, 5, "TYPE_SUBWAY", null));
                                    }
                                }
                            }
                            searchEntity.setChildList(searchEntities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /*
    数据初始化
     */
    @Override
    public void init(List<EnumEntity> datas, int multipleModel) {
        // A null list returns before anything is reset, so the previous state and request stay as
        // they were. Otherwise the order below matters. The reset must come first because later
        // steps only append. setTitleList creates the top-level entries that initSelectOptionValue
        // fills. averagePriceTitleWrite must run before initSelectOptionValue so average-price
        // enums match the current city. getBusinessInfo only starts its queries, so the region and
        // subway trees fill in after init returns.
        if (datas == null) {
            Log.i(TAG, "no data list ! please check your delivered data");
            return;
        }
        // 重置
        resetDataProvide();
        // 设置当前搜索模式
        saveSearchModel(multipleModel);
        // 设置排序
        initSortList(multipleModel);
        // 设置业务范围
        getBusinessInfo();
        // 初始化选择项
        setTitleList(multipleModel);
        // 设置均价的枚举类型
        averagePriceTitleWrite();
        //选择值初始化
        initSelectOptionValue(datas);
        // 输出选择项日志
        logcatSelectList();
    }

    /*
    输出选择项目log
     */
    private void logcatSelectList() {
        // Sizes count top-level entries, not choices, so most groups log 0 or 1 and businessList
        // logs its two fixed tabs.
        Log.i(TAG, "businessList: " + businessList.size() +
                "\n" + "sortList :" + sortList.size() +
                "\n" + "priceList : " + priceList.size() +
                "\n" + "avgPriceList: " + avgPriceList.size() +
                "\n" + "roomList: " + roomList.size() +
                "\n" + "buildAges: " + buildAges.size() +
                "\n" + "buildAreas: " + buildAreas.size() +
                "\n" + "moreListSize: " + moreList.size() +
                "\n" + "moreList: " + moreList.toString());
    }

    /*
    初始化每个选择项的值
     */
    private void initSelectOptionValue(List<EnumEntity> datas) {
        // Each enum entry is routed by its type to the first top-level entry of the matching
        // group. This happens only if setTitleList created that entry for the current model;
        // otherwise the group skips it. Choices keep the order of datas and start unselected.
        for (EnumEntity enumEntity : datas) {
            if ("house_price".equals(enumEntity.getEnumType())) {
                // Routing is by enum type, not by the group's id. priceList's entry is filled from
                // "house_price" enums even in models that give it the id "house_avg_price".
                if (priceList.size() > 0)
                    priceList.get(0).getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
            } else if (AVG_PRICE_TITLE.equals(enumEntity.getEnumType())) {
                // AVG_PRICE_TITLE includes the city code, for example "house_avg_price_3301" with
                // the default code, so only enums for the current city's average price are taken.
                if (avgPriceList.size() > 0)
                    avgPriceList.get(0).getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
            } else if ("room_type".equals(enumEntity.getEnumType())) {
                if (roomList.size() > 0)
                    roomList.get(0).getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
            } else if ("house_area".equals(enumEntity.getEnumType())) {
                if (buildAreas.size() > 0)
                    buildAreas.get(0).getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
            } else if ("build_age".equals(enumEntity.getEnumType())) {
                if (buildAges.size() > 0)
                    buildAges.get(0).getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
            }
            // Separately from the branch above, each entry is also added to every moreList group
            // whose id equals its type. One type can therefore feed both a dedicated group and a
            // more group when both exist. Types that match nothing are dropped.
            if (moreList.size() > 0) {
                for (SearchEntity entity : moreList) {
                    if (entity.getId().equals(enumEntity.getEnumType())) {
                        entity.getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
                    }
                }
            }

        }
    }

    private void averagePriceTitleWrite() {
        // Run on every init so a changed saved city takes effect; the result is static and shared
        // by all instances.
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        AVG_PRICE_TITLE = "house_avg_price_" + cityCode;
    }

    /*
    设置选择项目
     */
    private void setTitleList(int multipleModel) {
        // Titles are added in tab order. Models other than 8, 0, 5, 1, 4 and 6 add no tabs and no
        // groups.
        switch (multipleModel) {
            case 8:
                // Models 8 and 1 use view type 11 with avgPriceList, and the other models use view
                // type 1 with priceList. combinePriceRequest and reset rely on this split.
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 11, false));
                multipleTitleEntities.add(new MultipleTitleEntity("户型", 2, false));
                multipleTitleEntities.add(new MultipleTitleEntity("更多", 3, false));
                multipleTitleEntities.add(new MultipleTitleEntity("排序", 4, false));
                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                avgPriceList.add(new SearchEntity("house_avg_price", "售价", new ArrayList<>()));
                roomList.add(new SearchEntity("room_type", "户型", new ArrayList<>()));
                // A preselected "不限" room choice with an empty id comes first here and in models
                // 5, 4 and 6. Model 0 adds none, so its room choices start with nothing selected.
                roomList.get(0).getChildList().add(new SearchEntity("", LIMIT, true));
                // A more group's id must equal an enum type for initSelectOptionValue to fill it.
                // It must also match a case in combineMoreRequest for its selections to reach the
                // request.
                moreList.add(new SearchEntity("house_area", "面积", new ArrayList<>()));
                moreList.add(new SearchEntity("sell_status", "销售状态", new ArrayList<>()));
                moreList.add(new SearchEntity("house_type", "用途", new ArrayList<>()));
                break;
            case 0:
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 1, false));
                multipleTitleEntities.add(new MultipleTitleEntity("户型", 2, false));
                multipleTitleEntities.add(new MultipleTitleEntity("更多", 3, false));

                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                // Model 0 has no "不限" room choice and no sort tab, and initSortList gives it no
                // sort options either.
                priceList.add(new SearchEntity("house_price", "售价", new ArrayList<>()));
                roomList.add(new SearchEntity("room_type", "户型", new ArrayList<>()));
                moreList.add(new SearchEntity("house_area", "建筑面积", new ArrayList<>()));
                // house_features gets special handling in combineMoreRequest, where some of its
                // choices set rentType or isOnly instead of adding to a list.
                moreList.add(new SearchEntity("house_features", "房源特色", new ArrayList<>()));
                moreList.add(new SearchEntity("towards", "朝向", new ArrayList<>()));
                moreList.add(new SearchEntity("floor_type", "楼层", new ArrayList<>()));
                moreList.add(new SearchEntity("decoration_level", "装修程度", new ArrayList<>()));
                moreList.add(new SearchEntity("property_type", "物业类型", new ArrayList<>()));
                break;
            case 5:
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 1, false));
                multipleTitleEntities.add(new MultipleTitleEntity("户型", 2, false));
                // Build age gets its own tab (view type 6) here, so buildAges is filled and
                // combined by combineBuildAgeRequest; build_age is not a more group in this model.
                multipleTitleEntities.add(new MultipleTitleEntity("楼龄", 6, false));
                multipleTitleEntities.add(new MultipleTitleEntity("更多", 3, false));
                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                priceList.add(new SearchEntity("house_avg_price", "售价", new ArrayList<>()));
                roomList.add(new SearchEntity("room_type", "户型", new ArrayList<>()));
                roomList.get(0).getChildList().add(new SearchEntity("", LIMIT, true));
                buildAges.add(new SearchEntity("build_age", "楼龄", new ArrayList<>()));
                moreList.add(new SearchEntity("house_area", "面积", new ArrayList<>()));
                moreList.add(new SearchEntity("towards", "朝向", new ArrayList<>()));
                moreList.add(new SearchEntity("floor_type", "楼层", new ArrayList<>()));
                moreList.add(new SearchEntity("decoration_level", "装修", new ArrayList<>()));
                moreList.add(new SearchEntity("has_lift", "电梯", new ArrayList<>()));
                moreList.add(new SearchEntity("house_type", "用途", new ArrayList<>()));
                moreList.add(new SearchEntity("ownership_type", "权属", new ArrayList<>()));
                moreList.add(new SearchEntity("house_tag", "特色房源", new ArrayList<>()));
                break;
            case 1:
                // Only four tabs and no room or more groups, so combineRoomRequest returns early
                // and combineMoreRequest finds no selections.
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 11, false));
                multipleTitleEntities.add(new MultipleTitleEntity("楼龄", 6, false));
                multipleTitleEntities.add(new MultipleTitleEntity("排序", 4, false));
                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                avgPriceList.add(new SearchEntity("house_avg_price", "售价", new ArrayList<>()));
                buildAges.add(new SearchEntity("build_age", "楼龄", new ArrayList<>()));
                break;
            case 4:
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 1, false));
                multipleTitleEntities.add(new MultipleTitleEntity("户型", 2, false));
                // The area tab sits at index 3. combineBuildAreaRequest replaces that index by
                // position for model 4, so adding or reordering tabs above it here shifts the
                // target.
                multipleTitleEntities.add(new MultipleTitleEntity("面积", 7, false));
                multipleTitleEntities.add(new MultipleTitleEntity("更多", 3, false));
                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                priceList.add(new SearchEntity("house_avg_price", "售价", new ArrayList<>()));
                roomList.add(new SearchEntity("room_type", "户型", new ArrayList<>()));
                roomList.get(0).getChildList().add(new SearchEntity("", LIMIT, true));
                buildAreas.add(new SearchEntity("house_area", "面积", new ArrayList<>()));
                moreList.add(new SearchEntity("towards", "朝向", new ArrayList<>()));
                moreList.add(new SearchEntity("house_tag", "房源特色", new ArrayList<>()));
                // build_age is a more group in this model rather than a tab, so its selections
                // reach the request through combineMoreRequest and are not replaced later, because
                // buildAges stays empty.
                moreList.add(new SearchEntity("build_age", "楼龄", new ArrayList<>()));
                moreList.add(new SearchEntity("floor_type", "楼层类型", new ArrayList<>()));
                moreList.add(new SearchEntity("decoration_level", "装修", new ArrayList<>()));
                moreList.add(new SearchEntity("has_lift", "电梯", new ArrayList<>()));
                moreList.add(new SearchEntity("house_type", "用途", new ArrayList<>()));
                moreList.add(new SearchEntity("ownership_type", "权属", new ArrayList<>()));
                break;
            case 6:
                multipleTitleEntities.add(new MultipleTitleEntity("区域", 5, false));
                multipleTitleEntities.add(new MultipleTitleEntity("售价", 1, false));
                multipleTitleEntities.add(new MultipleTitleEntity("户型", 2, false));
                // The school tab (view type 8) has no group built here. Its choices come only
                // through updateList, and the search otherwise leaves the school id empty.
                multipleTitleEntities.add(new MultipleTitleEntity("学区", 8, false));
                multipleTitleEntities.add(new MultipleTitleEntity("更多", 3, false));
                areaList.add(new SearchEntity("house_region", "区域", new ArrayList<>()));
                priceList.add(new SearchEntity("house_avg_price", "售价", new ArrayList<>()));
                roomList.add(new SearchEntity("room_type", "户型", new ArrayList<>()));
                roomList.get(0).getChildList().add(new SearchEntity("", LIMIT, true));
                moreList.add(new SearchEntity("house_area", "面积", new ArrayList<>()));
                moreList.add(new SearchEntity("towards", "朝向", new ArrayList<>()));
                moreList.add(new SearchEntity("build_age", "楼龄", new ArrayList<>()));
                moreList.add(new SearchEntity("floor_type", "楼层", new ArrayList<>()));
                moreList.add(new SearchEntity("decoration_level", "装修", new ArrayList<>()));
                moreList.add(new SearchEntity("has_lift", "电梯", new ArrayList<>()));
                moreList.add(new SearchEntity("house_type", "用途", new ArrayList<>()));
                moreList.add(new SearchEntity("ownership_type", "权属", new ArrayList<>()));
                moreList.add(new SearchEntity("house_tag", "特色房源", new ArrayList<>()));
                break;

        }
    }

    /**
     * 设置不同的排序方式
     */
    private void initSortList(int multipleModel) {
        // Model 0 gets no sort options. Model 16 sorts by unitPrice, model 8 by avg_price without
        // build year, and every other model, including those setTitleList ignores, gets the
        // default set. In each choice the last two arguments pair a direction with a field name,
        // and the empty pair is the preselected default.
        switch (multipleModel) {
            case 0:
                break;
            case 16:
                sortList.add(new SearchEntity("sort", "排序", new ArrayList<>()));
                sortList.get(0).getChildList().add(new SearchEntity("", "默认排序", true, "", ""));
                sortList.get(0).getChildList().add(new SearchEntity("", "最新发布", false, "desc", "create_time"));
                sortList.get(0).getChildList().add(new SearchEntity("", "建造年份由近到远", false, "desc", "build_year"));
                sortList.get(0).getChildList().add(new SearchEntity("", "建造年份由远到近", false, "asc", "build_year"));
                sortList.get(0).getChildList().add(new SearchEntity("", "均价从低到高", false, "asc", "unitPrice"));
                sortList.get(0).getChildList().add(new SearchEntity("", "均价从高到低", false, "desc", "unitPrice"));
                break;
            case 8:
                sortList.add(new SearchEntity("sort", "排序", new ArrayList<>()));
                sortList.get(0).getChildList().add(new SearchEntity("", "默认排序", true, "", ""));
                sortList.get(0).getChildList().add(new SearchEntity("", "最新发布", false, "desc", "create_time"));
                sortList.get(0).getChildList().add(new SearchEntity("", "单价从低到高", false, "asc", "avg_price"));
                sortList.get(0).getChildList().add(new SearchEntity("", "单价从高到低", false, "desc", "avg_price"));
                break;
            default:
                sortList.add(new SearchEntity("sort", "排序", new ArrayList<>()));
                sortList.get(0).getChildList().add(new SearchEntity("", "默认排序", true, "", ""));
                sortList.get(0).getChildList().add(new SearchEntity("", "最新发布", false, "desc", "create_time"));
                sortList.get(0).getChildList().add(new SearchEntity("", "建造年份从近到远", false, "desc", "build_year"));
                sortList.get(0).getChildList().add(new SearchEntity("", "建造年份丛远到近", false, "asc", "build_year"));
                sortList.get(0).getChildList().add(new SearchEntity("", "均价从低到高", false, "asc", "avg_price"));
                sortList.get(0).getChildList().add(new SearchEntity("", "均价从高到低", false, "desc", "avg_price"));
                break;
        }
    }

    /*
    保存当前选择的模式
     */
    private void saveSearchModel(int multipleModel) {
        this.multipleModel = multipleModel;
    }

    /*
    重置
     */
    private void resetDataProvide() {
        // Clears the custom price range and its confirm texts, resets the shared request, and
        // empties each group, sortList and the titles, so the steps after it in init build from
        // nothing.
        minPrice = 0;
        maxPrice = 0;
        confirmMinPrice = 0;
        confirmMaxPrice = 0;
        minPriceText = "";
        maxPriceText = "";
        setMinConfirmPriceText("");
        setMaxConfirmPriceText("");
        request.reset();
        areaList.clear();
        priceList.clear();
        avgPriceList.clear();
        roomList.clear();
        moreList.clear();
        businessList.clear();
        buildAges.clear();
        buildAreas.clear();
        sortList.clear();
        multipleTitleEntities.clear();
        clearTask();
    }

    @Override
    public List<MultipleTitleEntity> getTitleList(int viewTye) {
        // Returns the live list, so callers see later label changes made by the combine methods,
        // and any edits they make apply to this provider.
        return multipleTitleEntities;
    }

    @Override
    public void updateTitleList(int index, MultipleTitleEntity entity) {
        // An index at or past the end is ignored. The entry is replaced in place so tab order is
        // kept; a negative index makes remove throw.
        if (index >= multipleTitleEntities.size())
            return;
        multipleTitleEntities.remove(index);
        multipleTitleEntities.add(index, entity);
    }


    @Override
    public SelectRequest reset(int multipleModel) {
        // Clears only the tab recorded in currentModel, which is the last type passed to
        // getDataList or setCurrentModel. Each case resets that tab's choices, the matching
        // request fields and the tab's label and flags, then returns the shared request.
        switch (currentModel) {
            case 0:
                // Reselects the "不限" area choice, deselects the others and clears any selected
                // choices one level down.
                for (SearchEntity parent : areaList.get(0).getChildList()) {
                    if (parent.getName().equals(LIMIT))
                        parent.setSelect(true);
                    else
                        parent.setSelect(false);
                    if (parent.getChildList() != null) {
                        for (SearchEntity child : parent.getChildList()) {
                            if (child.isSelect()) {
                                child.setSelect(false);
                            }
                        }
                    }
                }
                request.setAreaCode("");
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    // Only tabs with view type 0 are relabelled here.
                    if (entity.getViewType() == 0) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("区域");
                    }
                }
                break;
            case 1:
                // Both price groups are reset when present, because the custom range fields are
                // shared by the price and average-price tabs. The relabel matches view type 11 or
                // 1 for the same reason.
                if (priceList.size() > 0)
                    for (SearchEntity entity : priceList.get(0).getChildList()) {
                        entity.setSelect(false);
                    }
                if (avgPriceList.size() > 0)
                    for (SearchEntity entity : avgPriceList.get(0).getChildList()) {
                        entity.setSelect(false);
                    }
                minPrice = 0;
                maxPrice = 0;
                confirmMinPrice = 0;
                confirmMaxPrice = 0;
                setMinPriceText("");
                setMaxPriceText("");
                setMinConfirmPriceText("");
                setMaxConfirmPriceText("");
                request.setPriceList(new ArrayList<SelectRequest.PriceListBean>());

                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 11 || entity.getViewType() == 1) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("售价");
                    }
                }
                break;
            case 11:
                // Unlike case 1, this expects avgPriceList to have its entry, as models 8 and 1
                // build it.
                for (SearchEntity entity : avgPriceList.get(0).getChildList()) {
                    entity.setSelect(false);
                }
                minPrice = 0;
                maxPrice = 0;
                confirmMinPrice = 0;
                confirmMaxPrice = 0;
                setMinPriceText("");
                setMaxPriceText("");
                setMinConfirmPriceText("");
                setMaxConfirmPriceText("");
                request.setPriceList(new ArrayList<SelectRequest.PriceListBean>());

                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 11) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("售价");
                    }
                }
                break;
            case 2:
                // Reselects "不限" and clears the room numbers; in model 0, which has no "不限"
                // choice, every room choice ends deselected.
                for (SearchEntity entity : roomList.get(0).getChildList()) {
                    if (entity.getName().equals(LIMIT))
                        entity.setSelect(true);
                    else
                        entity.setSelect(false);
                }
                request.setRoomNumberList(new ArrayList<Integer>());
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 2) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("户型");
                    }
                }
                break;
            case 3:
                // Each more group goes back to "不限", or to nothing if it has none. Every request
                // field combineMoreRequest can set is emptied, including the area and build age
                // lists that other tabs also write.
                for (SearchEntity entity : moreList) {
                    for (SearchEntity childrenEntity : entity.getChildList()) {
                        if (childrenEntity.getName().equals(LIMIT)) {
                            childrenEntity.setSelect(true);
                        } else
                            childrenEntity.setSelect(false);
                    }
                }
                request.setTowards(new ArrayList<String>());
                request.setAreaList(new ArrayList<SelectRequest.AreaListBean>());
                request.setBuildAgeList(new ArrayList<SelectRequest.BuildAgeListBean>());
                request.setFloorTypeList(new ArrayList<String>());
                request.setDecorationLevelList(new ArrayList<String>());
                request.setHasLiftList(new ArrayList<String>());
                request.setHousePurposeList(new ArrayList<String>());
                request.setHouseOwnershipList(new ArrayList<String>());
                request.setTagList(new ArrayList<SelectRequest.TagListBean>());
                request.setPropertyTypeList(new ArrayList<String>());
                request.setSellStatusList(new ArrayList<String>());
                request.setHouseYearsList(new ArrayList<String>());
                // These two are cleared with the lists because only house_features choices set
                // them.
                request.setIsOnly("");
                request.setRentType("");
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 3) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("更多");
                    }
                }
                break;
            case 6:
                // The top-level entries and their choices are all deselected; build age groups
                // have no "不限" choice to restore.
                for (SearchEntity entity : buildAges) {
                    entity.setSelect(false);
                    for (SearchEntity childrenEntity : entity.getChildList()) {
                        childrenEntity.setSelect(false);
                    }
                }
                request.setBuildAgeList(new ArrayList<SelectRequest.BuildAgeListBean>());
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 6) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("楼龄");
                    }
                }
                break;
            case 5:
                // Resets both trees down to the station or circle level. Top-level tabs are
                // deselected, and "不限" is reselected wherever it appears at the district, line,
                // circle or station levels.
                for (SearchEntity entity : businessList) {
                    entity.setSelect(false);
                    for (SearchEntity childrenEntity : entity.getChildList()) {
                        if (childrenEntity.getName().equals(LIMIT))
                            childrenEntity.setSelect(true);
                        else
                            childrenEntity.setSelect(false);
                        for (SearchEntity childerChild : childrenEntity.getChildList()) {
                            if (childerChild.getName().equals(LIMIT))
                                childerChild.setSelect(true);
                            else childerChild.setSelect(false);
                        }
                    }
                }
                // Region codes are cleared too, although combineAreaRequest writes that field as
                // well.
                request.setLineCode("");
                request.setStationCodeList(new ArrayList<String>());
                request.setShoppingIds(new ArrayList<String>());
                request.setRegionCodes(new ArrayList<String>());
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 5) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("区域");
                    }
                }
                break;
            case 7:
                // Deselects every area choice, including the top-level entry, and empties only the
                // request's area list.
                for (SearchEntity entity : buildAreas) {
                    entity.setSelect(false);
                    for (SearchEntity entityChildren : entity.getChildList()) {
                        entityChildren.setSelect(false);
                    }
                }
                request.setAreaList(new ArrayList<SelectRequest.AreaListBean>());
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 7) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("面积");
                    }
                }
                break;
            // The sort tab has nothing to reset here.
            case 4:
                break;
            case 8:
                // Clears all school selections and the school id; the label goes back to "学区".
                for (SearchEntity entity : schoolDirections) {
                    entity.setSelect(false);
                    for (SearchEntity child : entity.getChildList()) {
                        child.setSelect(false);
                    }
                }
                request.setSchoolId("");
                for (MultipleTitleEntity entity : multipleTitleEntities) {
                    if (entity.getViewType() == 8) {
                        entity.setSelect(false);
                        entity.setHaveData(false);
                        entity.setValue("学区");
                    }
                }
                break;
        }
        return request;
    }

    @Override
    public SelectRequest getSelectedRequest() {
        // The order matters. combineBusinessRequest clears and refills the region codes
        // combineAreaRequest just set. combineBuildAgeRequest and combineBuildAreaRequest replace
        // the build age and area lists combineMoreRequest set, but only when buildAges or
        // buildAreas has entries.
        combineAreaRequest();
        combineBusinessRequest();
        combinePriceRequest();
        combineRoomRequest();
        combineMoreRequest();
        combineBuildAgeRequest();
        combineBuildAreaRequest();
        combineSchoolDirectionRequest();
        return request;
    }

    private void combineAreaRequest() {
        // Skipped when no area group exists, leaving region codes and city code untouched.
        if (areaList == null || areaList.size() <= 0)
            return;
        List<String> area = new ArrayList<>();
        String areaString = "区域";
        // A selected "不限" choice puts its id, the four-character city code from readCityInfo, into
        // cityCode. Any other selected choice clears cityCode and adds its id. cityCode therefore
        // ends as set by the last selected choice in list order: [不限 selected, county A selected]
        // gives cityCode "", region codes [A] and the label A.
        for (SearchEntity entity : areaList.get(0).getChildList()) {
            if (entity.isSelect()) {
                if (entity.getName().equals("不限")) {
                    request.setCityCode(entity.getId());
                } else {
                    request.setCityCode("");
                    area.add(entity.getId());
                    areaString = entity.getName();
                }
            }
        }
        request.setRegionCodes(area);
        // Two or more codes make the label "多选", one code keeps that choice's name and none keeps
        // "区域".
        if (request.getRegionCodes().size() > 1) {
            areaString = "多选";
        }
        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
            // Only the first tab with view type 0 is updated, and the loop stops there.
            if (multipleTitleEntity.getViewType() == 0) {
                if (request.getRegionCodes().size() > 0) {
                    multipleTitleEntity.setSelect(true);
                    multipleTitleEntity.setHaveData(true);
                } else {
                    multipleTitleEntity.setSelect(false);
                    multipleTitleEntity.setHaveData(false);
                }
                multipleTitleEntity.setValue(areaString);
                break;
            }
        }


    }

    private void combineBusinessRequest() {
        if (businessList == null || businessList.size() <= 0)
            return;
        // Region codes, circle ids, station codes and the line code are cleared and rebuilt on
        // every call, so choices deselected since the last call drop out.
        request.getShoppingIds().clear();
        request.getRegionCodes().clear();
        request.getStationCodeList().clear();
        request.setLineCode("");
        String businessString = "区域";
        for (SearchEntity entity : businessList) {
            if (entity.getId().equals("TYPE_REGION")) {
                for (SearchEntity child : entity.getChildList()) {
                    // Districts and circles are collected independently, so a selected circle
                    // counts even when its district is not selected. The label takes the name of
                    // the last selected item walked.
                    if (child.isSelect() && !child.getName().equals(LIMIT)) {
                        request.getRegionCodes().add(child.getId());
                        businessString = child.getName();
                    }
                    for (SearchEntity children : child.getChildList()) {
                        if (children.isSelect() && !children.getName().equals(LIMIT)) {
                            request.getShoppingIds().add(children.getId());
                            businessString = children.getName();
                        }
                    }
                }
            }
            if (entity.getId().equals("TYPE_SUBWAY")) {
                // Only one line code is kept: with several lines selected, the last one wins.
                // Stations are read only under selected lines.
                for (SearchEntity child : entity.getChildList()) {
                    if (child.isSelect() && !child.getName().equals(LIMIT)) {
                        Log.d(TAG, "combineBusinessRequest: " + child.getId());
                        request.setLineCode(child.getId());
                        businessString = child.getName();
                        for (SearchEntity children : child.getChildList()) {
                            if (children.isSelect() && !children.getName().equals(LIMIT)) {
                                request.getStationCodeList().add(children.getId());
                                businessString = children.getName();
                            }
                        }
                    }
                }
            }
        }

        // Several circles or stations make the label "多选". Several districts alone keep the last
        // district's name.
        if (request.getShoppingIds().size() > 1 || request.getStationCodeList().size() > 1) {
            businessString = "多选";
        }
        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
            if (multipleTitleEntity.getViewType() == 5) {
                // The tab counts as selected if any of the four fields is set, including a line
                // with no stations.
                if (request.getShoppingIds().size() > 0 || request.getStationCodeList().size() > 0 || request.getRegionCodes().size() > 0 || !TextUtils.isEmpty(request.getLineCode())) {
                    multipleTitleEntity.setSelect(true);
                    multipleTitleEntity.setHaveData(true);
                } else {
                    multipleTitleEntity.setSelect(false);
                    multipleTitleEntity.setHaveData(false);
                }
                multipleTitleEntity.setValue(businessString);
                break;
            }
        }
    }

    private void combinePriceRequest() {
        // The priceList branch is taken whenever priceList has an entry, so avgPriceList is
        // combined only in models 8 and 1. In each branch, a nonzero minPrice or maxPrice selects
        // the custom range over the preset choices.
        String priceString = "售价";
        //售价
        if (priceList.size() > 0) {
            List<SelectRequest.PriceListBean> priceListBeans = new ArrayList<>();
            if (minPrice == 0 && maxPrice == 0) {
                for (SearchEntity entity : priceList.get(0).getChildList()) {
                    if (entity.isSelect() && !entity.getId().equals("")) {
                        // Preset ids must contain a dash. The part after it is passed first and
                        // the part before it second, the same max-then-min order used for the
                        // custom range. For example, id "100-200" gives a bean built from ("200",
                        // "100"). The empty-id "不限" choice is skipped.
                        priceListBeans.add(new SelectRequest.PriceListBean(entity.getId().split("-")[1], entity.getId().split("-")[0]));
                        priceString = entity.getName();
                    }
                }
            } else {
                // The label of the custom range comes from the typed texts: only a minimum gives
                // "以上", only a maximum gives "以下", and both give a dash range.
                Log.d(TAG, "combinePriceRequest: " + minPriceText);
                Log.d(TAG, "combinePriceRequest: " + maxPriceText);
                if (!TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText)) {
                    priceString = minPriceText + "万以上";
                } else if (TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    priceString = maxPriceText + "万以下";
                } else if (!TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    priceString = minPriceText + "-" + maxPriceText + "万";
                }
                // A minimum without a maximum turns maxPrice into the 999999999 sentinel for an
                // open upper bound. This changes the field, so getMaxPrice returns the sentinel
                // afterwards. Bounds are then multiplied by 10000L*100 in long arithmetic, and the
                // sentinel is sent unscaled. For example, minPrice 50 with maxPrice 0 gives the
                // bean ("999999999", "50000000").
                if (minPrice != 0 && maxPrice == 0) {
                    maxPrice = 999999999;
                }


                //说明需要设置最大最小价格
                priceListBeans.add(new SelectRequest.PriceListBean((maxPrice != 999999999 ? maxPrice * 10000L * 100 : maxPrice) + "", minPrice * 10000L * 100 + ""));
                //设置确认的最大,最小值
                confirmMaxPrice = maxPrice;
                // The confirmed values record the range last combined, sentinel included, and the
                // confirm texts copy the current typed texts.
                confirmMinPrice = minPrice;
                setMaxConfirmPriceText(getMaxPriceText());
                setMinConfirmPriceText(getMinPriceText());
            }
            request.setPriceList(priceListBeans);
            // More than one preset bean makes the label "多选". A custom range always yields exactly
            // one bean.
            if (request.getPriceList().size() > 1) {
                priceString = "多选";
            }
        } else if (avgPriceList.size() > 0) {
            //均价
            List<SelectRequest.PriceListBean> priceListBeans = new ArrayList<>();
            // Same preset rule as the price branch, applied to the average-price choices.
            if (minPrice == 0 && maxPrice == 0) {
                for (SearchEntity entity : avgPriceList.get(0).getChildList()) {
                    if (entity.isSelect() && !entity.getId().equals("")) {
                        priceListBeans.add(new SelectRequest.PriceListBean(entity.getId().split("-")[1], entity.getId().split("-")[0]));
                        priceString = entity.getName();
                    }
                }
            } else {
                Log.d(TAG, "combinePriceRequest: " + minPriceText);
                Log.d(TAG, "combinePriceRequest: " + maxPriceText);

                // Open ranges are labelled from the numbers and closed ranges from the texts. The
                // extra sentinel check keeps the "以上" label when this runs again after maxPrice
                // was already set to 999999999.
                if (minPrice != 0 && (maxPrice == 0 || maxPrice == 999999999)) {
                    priceString = minPrice + "万以上";
                } else if (minPrice == 0 && maxPrice != 0) {
                    priceString = maxPrice + "万以下";
                } else if (minPrice != 0 && maxPrice != 0) {
                    priceString = minPriceText + "-" + maxPriceText + "万";
                }

                // Scaling in this branch is by 100 only. For example, minPrice 2 with maxPrice 5
                // gives ("500", "200"), and minPrice 2 alone gives ("999999999", "200").
                if (minPrice != 0 && maxPrice == 0) {
                    maxPrice = 999999999;
                }
                //说明需要设置最大最小价格
                priceListBeans.add(new SelectRequest.PriceListBean((maxPrice != 999999999 ? maxPrice * 100 : maxPrice) + "", minPrice * 100 + ""));
                //设置确认的最大,最小值
                confirmMaxPrice = maxPrice;
                confirmMinPrice = minPrice;
                setMaxConfirmPriceText(getMaxPriceText());
                setMinConfirmPriceText(getMinPriceText());
            }
            request.setPriceList(priceListBeans);
            if (request.getPriceList().size() > 1) {
                priceString = "多选";
            }
        }

        // When neither price group exists, the request's price list is left as it was and only the
        // label defaults to "售价". Only the first tab with view type 11 or 1 is updated.
        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
            if (multipleTitleEntity.getViewType() == 11 || multipleTitleEntity.getViewType() == 1) {
                if (request.getPriceList().size() > 0) {
                    multipleTitleEntity.setSelect(true);
                    multipleTitleEntity.setHaveData(true);
                } else {
                    multipleTitleEntity.setSelect(false);
                    multipleTitleEntity.setHaveData(false);
                }
                multipleTitleEntity.setValue(priceString);
                break;
            }
        }
    }

    private void combineRoomRequest() {
        // Returns early in models without a room group, so the room numbers keep their previous
        // value there.
        if (roomList == null || roomList.size() <= 0)
            return;
        List<Integer> roomNumberList = new ArrayList<>();
        String roomString = "户型";
        for (SearchEntity roomEntity : roomList.get(0).getChildList()) {
            // The name check runs before parsing, so the "不限" choice with its empty id is never
            // parsed. Every other room id must be an integer string.
            if (roomEntity.isSelect() && !roomEntity.getName().equals(LIMIT)) {
                roomNumberList.add(Integer.parseInt(roomEntity.getId()));
                roomString = roomEntity.getName();
            }
        }
        // The fresh list replaces the old one, so deselected rooms drop out.
        request.setRoomNumberList(roomNumberList);
        if (request.getRoomNumberList().size() > 1) {
            roomString = "多选";
        }

        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
            if (multipleTitleEntity.getViewType() == 2) {
                if (request.getRoomNumberList().size() > 0) {
                    multipleTitleEntity.setSelect(true);
                    multipleTitleEntity.setHaveData(true);
                } else {
                    multipleTitleEntity.setSelect(false);
                    multipleTitleEntity.setHaveData(false);
                }
                multipleTitleEntity.setValue(roomString);
                break;
            }
        }

    }

    private void combineMoreRequest() {
        // All lists are built fresh and assigned to the request at the end, so choices deselected
        // since the last call drop out.
        List<SelectRequest.AreaListBean> areaListBeans = new ArrayList<>();
        List<String> towardsListBeans = new ArrayList<>();
        List<SelectRequest.BuildAgeListBean> buildAgeListBeans = new ArrayList<>();
        List<String> floorTypeList = new ArrayList<>();
        List<String> hasLiftList = new ArrayList<>();
        List<String> housePurposeList = new ArrayList<>();
        List<String> houseOwnershipList = new ArrayList<>();
        List<SelectRequest.TagListBean> tagListBeans = new ArrayList<>();
        List<String> propertyTypeList = new ArrayList<>();
        List<String> decorationLevelList = new ArrayList<>();
        List<String> houseYearsList = new ArrayList<>();
        List<String> sellStatusList = new ArrayList<>();
        //二手房
        request.setRentType("");
        // rentType and isOnly are cleared before the loop because only house_features choices set
        // them back.
        request.setIsOnly("");

        String moreString = "更多";
        // Counts selected non-"不限" choices across all more groups. The label is the last one's
        // name, or "多选" for two or more.
        int moreMenu = 0;
        for (SearchEntity moreEntity : moreList) {
            // Groups with a null child list are skipped.
            if (moreEntity.getChildList() == null)
                continue;
            for (SearchEntity childListEntity : moreEntity.getChildList()) {
                if (childListEntity.isSelect() && !childListEntity.getName().equals(LIMIT)) {
                    moreMenu++;
                    moreString = childListEntity.getName();
                    // Groups whose id has no case still count toward the label but add nothing to
                    // the request.
                    switch (moreEntity.getId()) {
                        case "house_area":
                            // Area ids must contain a dash, and the part after it is passed first:
                            // "50-90" becomes AreaListBean("90", "50").
                            areaListBeans.add(new SelectRequest.AreaListBean(childListEntity.getId().split("-")[1], childListEntity.getId().split("-")[0]));
                            break;
                        case "towards":
                            towardsListBeans.add(childListEntity.getId());
                            break;
                        case "build_age":
                            // Build age ids are parsed to ints and also passed high part first:
                            // "5-10" gives BuildAgeListBean(10, 5).
                            int spos2 = Integer.parseInt(childListEntity.getId().split("-")[0]);
                            int epos2 = Integer.parseInt(childListEntity.getId().split("-")[1]);
                            buildAgeListBeans.add(new SelectRequest.BuildAgeListBean(epos2, spos2));
                            break;
                        case "floor_type":
                            floorTypeList.add(childListEntity.getId());
                            break;
                        case "has_lift":
                            hasLiftList.add(childListEntity.getId());
                            break;
                        case "sell_status":
                            sellStatusList.add(childListEntity.getId());
                            break;
                        case "house_type":
                            housePurposeList.add(childListEntity.getId());
                            break;
                        case "ownership_type":
                            houseOwnershipList.add(childListEntity.getId());
                            break;
                        case "house_tag":
                            tagListBeans.add(new SelectRequest.TagListBean(childListEntity.getId(), childListEntity.getName()));
                            break;
                        case "property_type":
                            propertyTypeList.add(childListEntity.getId());
                            break;
                        case "decoration_level":
                            decorationLevelList.add(childListEntity.getId());
                            break;
                        case "house_features":
                            // Only these house_features ids map to request fields. Other choices
                            // in this group still count toward the label but set nothing.
                            if (childListEntity.getId().equals("FULL_FIVE") || childListEntity.getId().equals("FULL_TWO")) {
                                houseYearsList.add(childListEntity.getId());
                            }
                            if (childListEntity.getId().equals("NOT_RENT")) {
                                //不出租的房源
                                request.setRentType("NOT_RENT");
                            }
                            if (childListEntity.getId().equals("ONLY")) {
                                request.setIsOnly("ONLY");
                            }
                            break;
                    }
                }
            }
        }

        if (moreMenu > 1) {
            moreString = "多选";
        }

        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
            if (multipleTitleEntity.getViewType() == 3) {
                if (moreMenu > 0) {
                    multipleTitleEntity.setSelect(true);
                    multipleTitleEntity.setHaveData(true);
                } else {
                    multipleTitleEntity.setSelect(false);
                    multipleTitleEntity.setHaveData(false);
                }
                multipleTitleEntity.setValue(moreString);
                break;
            }
        }

        // These assignments run in every model, so a field whose group does not exist is set to an
        // empty list. Later steps may still replace the area and build age lists.
        request.setHouseYearsList(houseYearsList);
        request.setTowards(towardsListBeans);
        request.setAreaList(areaListBeans);
        request.setBuildAgeList(buildAgeListBeans);
        request.setFloorTypeList(floorTypeList);
        request.setDecorationLevelList(decorationLevelList);
        request.setHasLiftList(hasLiftList);
        request.setHousePurposeList(housePurposeList);
        request.setHouseOwnershipList(houseOwnershipList);
        request.setTagList(tagListBeans);
        request.setPropertyTypeList(propertyTypeList);
        request.setSellStatusList(sellStatusList);
    }

    private void combineBuildAgeRequest() {
        // Runs only when buildAges has entries, which after init means the build-age tab of models
        // 5 and 1. It then replaces the build age list set by combineMoreRequest.
        if (buildAges != null && buildAges.size() > 0) {
            List<SelectRequest.BuildAgeListBean> buildAgeListBeans = new ArrayList<>();
            for (SearchEntity entity : buildAges) {
                for (SearchEntity childListEntity : entity.getChildList()) {
                    if (childListEntity.isSelect()) {
                        if (childListEntity.getId() != null) {
                            String[] buildAges = childListEntity.getId().split("-");
                            // Choices without a dash, such as an empty id, are skipped instead of
                            // parsed; "10-20" gives BuildAgeListBean(20, 10).
                            if (buildAges != null && buildAges.length > 1) {
                                int spos = Integer.parseInt(childListEntity.getId().split("-")[0]);
                                int epos = Integer.parseInt(childListEntity.getId().split("-")[1]);
                                buildAgeListBeans.add(new SelectRequest.BuildAgeListBean(epos, spos));
                            }
                        }
                    }
                }
            }
            request.setBuildAgeList(buildAgeListBeans);
            String buildAgeString = "楼龄";
            // Unlike most tabs, a single selection keeps the label "楼龄" rather than the choice's
            // name.
            if (request.getBuildAgeList().size() > 1) {
                buildAgeString = "多选";
            }

            for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
                if (multipleTitleEntity.getViewType() == 6) {
                    if (request.getBuildAgeList().size() > 0) {
                        multipleTitleEntity.setSelect(true);
                        multipleTitleEntity.setHaveData(true);
                    } else {
                        multipleTitleEntity.setSelect(false);
                        multipleTitleEntity.setHaveData(false);
                    }
                    multipleTitleEntity.setValue(buildAgeString);
                    break;
                }
            }
        }
    }

    private void combineBuildAreaRequest() {
        // Runs only when buildAreas has entries, which after init means model 4, and replaces the
        // area list combineMoreRequest set.
        if (buildAreas != null && buildAreas.size() > 0) {
            List<SelectRequest.AreaListBean> areaListBeans = new ArrayList<>();
            for (SearchEntity entity : buildAreas) {
                for (SearchEntity childrenEntity : entity.getChildList()) {
                    if (childrenEntity.isSelect()) {
                        // Every selected choice here is parsed, with no "不限" filter, so each id
                        // must contain a dash; the part after it is passed first.
                        areaListBeans.add(new SelectRequest.AreaListBean(childrenEntity.getId().split("-")[1], childrenEntity.getId().split("-")[0]));
                    }
                }
            }
            String areaString = "面积";
            // In model 4, once any area is chosen, the tab at index 3 is replaced by a new
            // selected "面积" entity. The loop below then finds it by view type 7 and sets its flags
            // and label.
            if (multipleModel == 4 && areaListBeans.size() > 0) {
                multipleTitleEntities.set(3, new MultipleTitleEntity("面积", 7, true));
            }
            request.setAreaList(areaListBeans);
            // A single selection keeps the label "面积", and two or more give "多选".
            if (request.getAreaList().size() > 1) {
                areaString = "多选";
            }

            for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
                if (multipleTitleEntity.getViewType() == 7) {
                    if (request.getAreaList().size() > 0) {
                        multipleTitleEntity.setSelect(true);
                        multipleTitleEntity.setHaveData(true);
                    } else {
                        multipleTitleEntity.setSelect(false);
                        multipleTitleEntity.setHaveData(false);
                    }
                    multipleTitleEntity.setValue(areaString);
                    break;
                }
            }
        }
    }

    /**
     * 学区房
     */
    private void combineSchoolDirectionRequest() {
        String schoolTitle = "学区";
        // The school id is cleared, then set to the first selected child found while searching the
        // groups in order; later selections are ignored.
        if (schoolDirections != null && schoolDirections.size() > 0) {
            request.setSchoolId("");
            for (SearchEntity entity : schoolDirections) {
                for (SearchEntity childEntity : entity.getChildList()) {
                    if (childEntity.isSelect()) {
                        request.setSchoolId(childEntity.getId());
                        schoolTitle = childEntity.getName();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(request.getSchoolId()))
                    break;
            }
        }
        // When no school group exists, the id keeps what reset or an earlier call left. With no
        // school id, only the flags are cleared and the label keeps its last text; reset writes
        // "学区" back.
        for (MultipleTitleEntity entity : multipleTitleEntities) {
            if (entity.getViewType() == 8) {
                if (TextUtils.isEmpty(request.getSchoolId())) {
                    entity.setSelect(false);
                    entity.setHaveData(false);
                } else {
                    entity.setSelect(true);
                    entity.setHaveData(true);
                    entity.setValue(schoolTitle);
                }
                break;
            }
        }

    }


    @Override
    public void updateList(List<SearchEntity> list) {
        // Replaces the group for currentModel with the caller's list by reference, so later
        // combine and reset calls read the caller's entries. Sort (4) and unknown models are
        // ignored.
        switch (currentModel) {
            case 0:
                areaList = list;
                break;
            case 4:
                break;
            case 1:
                priceList = list;
                break;
            case 11:
                avgPriceList = list;
                break;
            case 2:
                roomList = list;
                break;
            case 3:
                moreList = list;
                break;
            case 5:
                businessList = list;
                break;
            case 6:
                buildAges = list;
                break;
            case 7:
                buildAreas = list;
                break;
            case 8:
                schoolDirections = list;
                break;
        }
    }


    @Override
    public List<SearchEntity> getDataList(int type) {
        //区分业务类型
        setCurrentModel(type);
        // The type is recorded as currentModel first, so reset and updateList then act on this
        // tab. Returns the live group list, or a new empty list that is not stored for an unknown
        // type.
        List<SearchEntity> list = new ArrayList<>();
        switch (currentModel) {
            case 0:
                list = areaList;
                break;
            case 1:
                list = priceList;
                break;
            case 11:
                list = avgPriceList;
                break;
            case 2:
                list = roomList;
                break;
            case 3:
                list = moreList;
                break;
            case 5:
                list = businessList;
                break;
            case 6:
                list = buildAges;
                break;
            case 7:
                list = buildAreas;
                break;
            case 8:
                list = schoolDirections;
                break;
        }
        return list;
    }

    @Override
    public int getMaxPrice() {
        // May return the 999999999 sentinel after combinePriceRequest has run with only a minimum
        // set.
        return maxPrice;
    }

    @Override
    public int getMinPrice() {
        return minPrice;
    }

    @Override
    public void setMaxPrice(int maxPrice) {
        // Any nonzero value here or in setMinPrice makes combinePriceRequest use the custom range
        // instead of the preset choices.
        this.maxPrice = maxPrice;
    }

    @Override
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    @Override
    public void addTask() {

    }

    @Override
    public void clearTask() {

    }

    @Override
    public List<SearchEntity> getMoreInfoList() {
        // Returns the live moreList, so selection changes made on it are read by the next
        // combineMoreRequest.
        return moreList;
    }

    @Override
    public String getMinPriceText() {
        return minPriceText;
    }

    @Override
    public void setMinPriceText(String minPriceText) {
        this.minPriceText = minPriceText;
    }

    @Override
    public String getMaxPriceText() {
        return maxPriceText;
    }

    @Override
    public void setMaxPriceText(String maxPriceText) {
        this.maxPriceText = maxPriceText;
    }

    @Override
    public String getMinConfirmPriceText() {
        // Copied from the typed minimum text only when a custom range is combined; reset and init
        // clear it.
        return minConfirmPriceText;
    }

    @Override
    public void setMinConfirmPriceText(String minConfirmPriceText) {
        this.minConfirmPriceText = minConfirmPriceText;
    }

    @Override
    public String getMaxConfirmPriceText() {
        return maxConfirmPriceText;
    }

    @Override
    public void setMaxConfirmPriceText(String maxConfirmPriceText) {
        this.maxConfirmPriceText = maxConfirmPriceText;
    }

    @Override
    public int getConfirmMaxPrice() {
        // Copied from maxPrice when a custom range is combined, so it may hold the sentinel. reset
        // on a price tab and init put it back to 0.
        return confirmMaxPrice;
    }

    @Override
    public int getConfirmMinPrice() {
        return confirmMinPrice;
    }
}
