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
 * DAO for CityBean. categoryType 'cities' marks cities and 'countys' marks counties; counties
 * point to their city through cur_prov_code.
 */
@Dao
public interface CityBeanDao {
    /**
     * Blocking and unfiltered: returns cities and counties together.
     */
    @Query("SELECT * FROM CityBean")
    List<CityBean> getAll();

    //所有城市，热门城市排在前面
    @Query("select * from CityBean where categoryType = 'cities' order by case when is_hot=1 then 0 else 1 end, cut_name asc")
    Observable<List<CityBean>> getAllCityAndCounty();

    /**
     * Room expands the list into placeholders. An empty list gives IN (), which matches nothing.
     */
    @Query("select * from CityBean where prov_code IN( :cityCodeList) order by open_state desc" )
    Observable<List<CityBean>> getAllCityByCodeList(List<String> cityCodeList);

    //所有已开通的城市
    @Query("select * from CityBean where open_state = 1 and  categoryType = 'cities' order by case when is_hot=1 then 0 else 1 end, cut_name asc")
    Observable<List<CityBean>> getAllOpenCity();

    //获取 热门or非热门城市
    @Query("select * from CityBean where categoryType='cities' and is_hot =(:isHot)")
    Observable<List<CityBean>> getHotCity(boolean isHot);

    /**
     * cityName is wrapped in % for a substring match. SQLite LIKE ignores case only for ASCII
     * letters.
     */
    @Query("select * from CityBean where cut_name like '%' || :cityName || '%' and categoryType = 'cities' order by open_state desc")
    Observable<List<CityBean>> findCity(String cityName);

    @Query("select * from CityBean where open_state = 1 and cut_name like '%' || :cityName || '%' and categoryType='cities' order by open_state desc")
    Observable<List<CityBean>> findCityOpen(String cityName);

    //get all county & district
    @Query("select * from CityBean where categoryType = 'countys' and cur_prov_code = :cityCode order by first_letter_value asc")
    Observable<List<CityBean>> findAllCounty(String cityCode);

    /**
     * 按名称获取城市信息
     * @param cityName
     * @return
     */
    @Query("select * from CityBean where categoryType='cities' and cut_name like :cityName")
    Single<CityBean> queryOneCityByCityName(String cityName);

    //指定城市 置 open_state = 0
    @Query("UPDATE CityBean SET open_state = 0 WHERE prov_code IN (:cityCodeList)")
    Completable updateOpenStateFalse(List<String> cityCodeList);

    //所有城市 置 open_state = 0
    @Query("UPDATE CityBean SET open_state = 0")
    Completable updateAllOpenStateFalse();

    //指定城市 置 open_state = 1
    @Query("UPDATE CityBean SET open_state = 1 WHERE prov_code IN (:cityCodeList)")
    Single<Integer> updateOpenStateTrue(List<String> cityCodeList);

    /**
     * REPLACE overwrites rows with the same primary key, while the plain inserts below throw on a
     * key conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insertList(List<CityBean> cityBeans);

    /**
     * Blocking. A duplicate key throws SQLiteConstraintException and inserts none of the batch.
     */
    @Insert
    void insertAll(CityBean... users);

    @Insert
    void insertAll(List<CityBean> users);

    @Delete
    void delete(CityBean user);

    @Delete
    void delete(CityBean... cityBeans);

    @Insert(entity = CityBean.class)
    void insertCityBean(CityBean cityBean);

    @Insert
    void insert(CityBean cityBean);


}
