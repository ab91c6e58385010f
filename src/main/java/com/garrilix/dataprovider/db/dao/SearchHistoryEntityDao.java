/*
 * Declares Room data access for the SEARCH_HISTORY table: inserts and updates that replace on
 * conflict, deletions limited to a city and optionally a type, and per-city reads. The Observable
 * queries emit again whenever the table changes.
 */
package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface SearchHistoryEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insetHistory(SearchHistoryEntity entity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Single<Integer> updateHistory(SearchHistoryEntity entity);

    /**
     * The Single emits the number of rows deleted for that city.
     */
    @Query("DELETE FROM SEARCH_HISTORY where city_code =(:cityCode)")
    Single<Integer> clearHistory(String cityCode);

    @Query("DELETE FROM SEARCH_HISTORY where city_code =(:cityCode) and type =(:type)")
    Single<Integer> clearHistory(String cityCode, int type);

    /**
     * Newest entries come first by useTime, capped at pageSize rows; a pageSize of 10 yields at
     * most 10.
     */
    @Query("SELECT * FROM SEARCH_HISTORY where city_code =(:cityCode) and type =(:type) order by useTime desc limit (:pageSize)")
    Observable<List<SearchHistoryEntity>> querySearchHistory(String cityCode, int type, int pageSize);

    @Query("SELECT * FROM SEARCH_HISTORY where city_code =(:cityCode)")
    Observable<List<SearchHistoryEntity>> queryAllByCityCode(String cityCode);

}
