/*
 * Declares the subway-station table's access: batch inserts that replace clashing rows, a city
 * lookup that re-emits on table changes, and a live row count.
 */
package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilix.dataprovider.db.entity.SubwayEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface SubWayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(SubwayEntity... entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(List<SubwayEntity> entities);

    @Query("SELECT * FROM subway_entity WHERE city_code in (:cityCodes)")
    Observable<List<SubwayEntity>> queryByCity(String cityCodes);

    /**
     * Emits the total row count and re-emits when the table changes; a caller can test it against
     * zero.
     */
    @Query("SELECT  count(*) FROM subway_entity ")
    Observable<Long> haveData();
}
