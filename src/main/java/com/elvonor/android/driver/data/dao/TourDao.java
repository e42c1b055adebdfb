/*
 * Declares Room queries for the tour table next to what CrudDao declares: all tours or one by id,
 * each either read once or as LiveData that emits again when the table changes.
 */
package com.elvonor.android.driver.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvonor.android.driver.data.entity.Tour;

import de.velvorio.ms.util.trampolin.room.CrudDao;

import java.util.List;

@Dao
public interface TourDao extends CrudDao<Tour> {

    @Query("SELECT * FROM tour")
    LiveData<List<Tour>> getTourList();

    @Query("SELECT * FROM tour WHERE id = :id")
    Tour getTourByID(Long id);


    @Query("SELECT * FROM tour WHERE id = :id")
    LiveData<Tour> getTourLiveDataByID(Long id);

    @Query("DELETE FROM tour")
    void deleteAllTours();




}
