/*
 * Declares Room queries over city_bean for listing, filtering and searching city rows, plus writes
 * that set open_city and insert or delete CityBean rows. Most lists come back as Observables.
 * getAll and the void inserts and deletes run synchronously on the caller's thread.
 */
package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilix.dataprovider.db.entity.CityBean;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * DAO for city_bean. Rows with a city_code are cities (municipalities included); a city's
 * counties have codes that start with the city's code.
 */
@Dao
public interface CityBeanDao {
    /**
     * Returns every row, counties included, synchronously as a plain List.
     */
    @Query("SELECT * FROM city_bean")
    List<CityBean> getAll();

    //所有城市，热门城市排在前面
    @Query("select * from city_bean where city_code is not null order by case when hot_city=1 then 0 else 1 end, pinyin asc")
    Observable<List<CityBean>> getAllCityAndCounty();

    /**
     * Each list element becomes one IN value, so an empty list matches no rows. Rows sort by
     * open_city descending, so open cities (1) come before the rest (0).
     */
    @Query("select * from city_bean where city_code IN( :cityCodeList) order by open_city desc" )
    Observable<List<CityBean>> getAllCityByCodeList(List<String> cityCodeList);

    //所有已开通的城市
    @Query("select * from city_bean where open_city = 1 and  city_code is not null order by case when hot_city=1 then 0 else 1 end, pinyin asc")
    Observable<List<CityBean>> getAllOpenCity();

    //获取 热门or非热门城市
    @Query("select * from city_bean where city_code is not null and hot_city =(:isHot)")
    Observable<List<CityBean>> getHotCity(boolean isHot);

    /**
     * Substring match: a fragment abc becomes %abc%, and an empty fragment matches every row that
     * has a city_code. Any % or _ the caller passes acts as a wildcard.
     */
    @Query("select * from city_bean where city_name like '%' || :cityName || '%' and city_code is not null order by open_city desc")
    Observable<List<CityBean>> findCity(String cityName);

    @Query("select * from city_bean where open_city = 1 and city_name like '%' || :cityName || '%' and city_code is not null order by open_city desc")
    Observable<List<CityBean>> findCityOpen(String cityName);

    //get all county & district, after the city's own row (callers show it as "不限")
    @Query("select * from city_bean where code like :cityCode || '%' order by city_level asc, pinyin_first asc")
    Observable<List<CityBean>> findAllCounty(String cityCode);

    /**
     * 按名称获取城市信息
     * @param cityName
     * @return
     */
    @Query("select * from city_bean where city_code is not null and city_name like :cityName")
    Single<CityBean> queryOneCityByCityName(String cityName);

    //指定城市 置 open_city = 0
    @Query("UPDATE city_bean SET open_city = 0 WHERE city_code IN (:cityCodeList)")
    Completable updateOpenStateFalse(List<String> cityCodeList);

    //所有城市 置 open_city = 0
    @Query("UPDATE city_bean SET open_city = 0")
    Completable updateAllOpenStateFalse();

    //指定城市 置 open_city = 1
    @Query("UPDATE city_bean SET open_city = 1 WHERE city_code IN (:cityCodeList)")
    Single<Integer> updateOpenStateTrue(List<String> cityCodeList);

    /**
     * REPLACE overwrites rows whose primary key clashes, and the Single emits one rowId per
     * element in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insertList(List<CityBean> cityBeans);

    /**
     * Uses the default conflict strategy, so a duplicate key throws, unlike insertList.
     */
    @Insert
    void insertAll(CityBean... users);

    @Insert
    void insertAll(List<CityBean> users);

    /**
     * Deletes match on the primary key only.
     */
    @Delete
    void delete(CityBean user);

    @Delete
    void delete(CityBean... cityBeans);

    @Insert(entity = CityBean.class)
    void insertCityBean(CityBean cityBean);

    @Insert
    void insert(CityBean cityBean);


}
