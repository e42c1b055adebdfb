/*
 * Declares Room queries on the gestelltyp table next to the insert, update and delete inherited
 * from CrudDao: lookup by type number, favourites and others split by the isFavourite flag, and
 * clearing the table.
 */
package com.elvonor.android.driver.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvonor.android.driver.data.entity.GestellTyp;

import de.velvorio.ms.util.trampolin.room.CrudDao;

import java.util.List;

@Dao
public interface GestellTypDao extends CrudDao<GestellTyp> {

    /**
     * Yields the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM gestelltyp WHERE gestelltypnummer = :gestellTypNummer")
    GestellTyp getGestellTyp(String gestellTypNummer);

    @Query("SELECT * FROM gestelltyp WHERE isFavourite = 1")
    List<GestellTyp> getFavoriteGestellTypen();

    @Query("SELECT * FROM gestelltyp WHERE isFavourite = 0")
    List<GestellTyp> getOtherGestellTypen();


    @Query("DELETE FROM gestelltyp")
    void deleteAllGestellTypen();

}
