/*
 * Declares Room access for REGION_ENTITY: batch inserts that replace conflicting rows and emit
 * their row ids, plus Observable reads that emit again whenever the table changes.
 */
package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilix.dataprovider.db.entity.RegionEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface RegionEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(RegionEntity... from);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(List<RegionEntity> from);

    @Query("SELECT * FROM REGION_ENTITY WHERE city_code =(:city_code)")
    Observable<List<RegionEntity>> queryByCity(String city_code);

    /**
     * Emits the total row count rather than a boolean; zero means the table is empty.
     */
    @Query("SELECT count(*) FROM REGION_ENTITY ")
    Observable<Long> haveData();


}
