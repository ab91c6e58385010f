/*
 * Room DAO that stores EnumEntity rows, replacing on conflict, and reads them back by categoryType
 * or in full.
 */
package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilix.dataprovider.db.entity.EnumEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface EnumEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(EnumEntity... entities);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insert(List<EnumEntity> entities);

    /**
     * Each vararg becomes one IN value, so several categories are fetched in one query; passing no
     * arguments returns an empty list.
     */
    @Query("select * from enum_entity where categoryType in (:categoryType)")
    Observable<List<EnumEntity>> queryByType(String... categoryType);

    @Query("SELECT * FROM enum_entity")
    Single<List<EnumEntity>> queryAll();
}
