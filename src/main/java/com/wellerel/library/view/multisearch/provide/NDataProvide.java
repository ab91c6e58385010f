/*
 * Turns a tab-config map and a list of enum rows into MultipleTitleEntity tabs, then loads the
 * current city's districts and business areas from the local database in the background and hands
 * the finished tabs to an NMultipleTitleView. State is static and shared by all callers: the
 * selection request, the tab list and the price bounds are reset at the start of each initData.
 * The view gets data only from readBusinessDistrict's onNext, so it is not updated when the region
 * query errors or emits nothing.
 */
package com.wellerel.library.view.multisearch.provide;

import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.db.entity.RegionEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NDataProvide extends BaseDataProvide {

    private static final String TAG = "DataProvide";
    /**
     * Created lazily in getInstance, with double-checked locking on the class.
     */
    private static NDataProvide instance;

    /**
     * Shared filter request; initData resets it in place rather than replacing it, so references
     * taken earlier keep pointing at the live request.
     */
    public static SelectRequest request = new SelectRequest();
    public static List<MultipleTitleEntity> multipleTitleEntities = new ArrayList<>();

    public static int minPrice = 0;
    public static int maxPrice = 0;
    public static int confirmMinPrice = 0;
    public static int confirmMaxPrice = 0;

    private NMultipleTitleView multipleTitleView;

    private static String AVG_PRICE_TITLE = "";

    public static NDataProvide getInstance() {
        if (instance == null) {
            synchronized (NDataProvide.class) {
                if (instance == null) {
                    instance = new NDataProvide();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live shared list, which the next initData clears and refills.
     */
    public static List<MultipleTitleEntity> getTitleList(){
        return multipleTitleEntities;
    }

    /**
     * The view is stored before the region query starts, because onNext pushes the finished tabs
     * to it later on the main thread.
     */
    public void initData(HashMap<String, String[]> configMap, List<EnumEntity> list, NMultipleTitleView multipleTitleView) {
        this.multipleTitleView = multipleTitleView;
        resetDataProvide();

        Iterator<Map.Entry<String, String[]>> entryIterator = configMap.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, String[]> entry = entryIterator.next();
            MultipleTitleEntity entity = new MultipleTitleEntity(entry.getKey(), 1, false);
            List<SearchEntity> searchEntities = new ArrayList<>();

            // A null group array leaves the tab with an empty list, the same as an empty array.
            if (entry.getValue() != null) {
                for (String str : entry.getValue()) {
                    searchEntities.add(new SearchEntity(str, "", new ArrayList<>()));
                }
            }

            entity.setList(searchEntities);
            multipleTitleEntities.add(entity);
        }

        // Each enum row whose type equals a group id becomes one unselected child option, with the
        // enum key as id and the enum value as text. Every match also overwrites the group name,
        // so the name from the last matching row stays. Rows that match no group are ignored.
        for (MultipleTitleEntity entity : multipleTitleEntities) {
            for (SearchEntity searchEntity : entity.getList()) {
                for (EnumEntity enumEntity : list) {
                    if (enumEntity.getEnumType().equals(searchEntity.getId())) {
                        searchEntity.setName(enumEntity.getEnumTypeName());
                        searchEntity.getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
                    }
                }
            }
        }
        // Runs last, so the 区域 tab it looks for has already been built above.
        readBusinessDistrict();
    }

    private static void resetDataProvide() {
        minPrice = 0;
        maxPrice = 0;
        confirmMinPrice = 0;
        confirmMaxPrice = 0;
        request.reset();
        multipleTitleEntities.clear();
    }

    // 初始化行政区和商圈
    public void readBusinessDistrict() {
        String code = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        // The query runs on the io scheduler and its result is delivered on the Android main
        // thread, where the view may be touched.
        AppDatabase.getInstance().regionEntityDao().queryByCity(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<RegionEntity>>() {
                    @Override
                    public void onNext(List<RegionEntity> regionList) {
                        List<SearchEntity> searchList1 = new ArrayList<>();

                        // 等级 2 为行政区
                        for (RegionEntity regionEntity : regionList) {
                            // Only level 2 rows become top-level entries; rows of other levels are
                            // used below only as children or skipped.
                            if (regionEntity.getRegionLevel() == 2) {
                                searchList1.add(new SearchEntity(regionEntity.getRegionCode(), regionEntity.getRegionName(), false, regionEntity.getRegionLevel(), new ArrayList<>()));
                            }
                        }

                        // 等级 5 为商圈，按所属行政区归类
                        for (SearchEntity regionEntity : searchList1) {

                            List<SearchEntity> searchList2 = new ArrayList<>();

                            // Full scan per district: a level 5 row is attached where its
                            // county_code equals that district's id, so a business area whose
                            // county matches no district is dropped.
                            for (RegionEntity regionEntity1 : regionList) {
                                if (regionEntity1.getRegionLevel() == 5) {
                                    if (regionEntity1.county_code.equals(regionEntity.getId())) {
                                        searchList2.add(new SearchEntity(regionEntity1.getRegionCode(), regionEntity1.getRegionName(), false, regionEntity1.getRegionLevel(), null));
                                    }
                                }
                            }

                            regionEntity.setChildList(searchList2);
                        }

                        for (MultipleTitleEntity multipleTitleEntity : multipleTitleEntities) {
                            // Replaces the whole list of every tab titled 区域, discarding any group
                            // built from the config, such as house_region.
                            if (multipleTitleEntity.getValue().equals("区域")) {
                                multipleTitleEntity.setList(searchList1);
                            }
                        }
                        multipleTitleView.setData(multipleTitleEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
