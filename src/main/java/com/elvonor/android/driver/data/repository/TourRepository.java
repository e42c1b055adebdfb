/*
 * Passes Tour reads and writes to TourDao: single tours by id as LiveData or as a plain object,
 * the whole list as LiveData, and writes either made directly or handed to Async.execute.
 */
package com.elvonor.android.driver.data.repository;

import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.data.dao.TourDao;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.utils.Async;

import java.util.List;

import javax.inject.Inject;

public class TourRepository {
  private final TourDao tourDao;

  @Inject
  public TourRepository(TourDao tourDao) {
    this.tourDao = tourDao;
  }

  public LiveData<Tour> getTourLiveDataByID(Long tourId) {
    return tourDao.getTourLiveDataByID(tourId);
  }

  public Tour getTourByID(Long tourId) {
    return tourDao.getTourByID(tourId);
  }

  public LiveData<List<Tour>> getTourList() {
    return tourDao.getTourList();
  }

  /**
   * Returns the DAO's long result. The Async variant below discards it.
   */
  public long insert(Tour tour) {
    return tourDao.insert(tour);
  }

  public void update(Tour tour) {
    tourDao.update(tour);
  }

  public void delete(Tour tour) {
    tourDao.delete(tour);
  }

  /**
   * Takes no id and calls deleteAllTours, unlike the deleteAll methods of the Buchung and Vorgang
   * repositories, which are keyed by an id.
   */
  public void deleteAll() {
    tourDao.deleteAllTours();
  }

  public void insertAsync(Tour tour) {
    Async.execute(() -> tourDao.insert(tour));
  }

  public void updateAsync(Tour tour) {
    Async.execute(() -> tourDao.update(tour));
  }

  public void deleteAsync(Tour tour) {
    Async.execute(() -> tourDao.delete(tour));
  }

  public void deleteAllAsync() {
    Async.execute(()-> tourDao.deleteAllTours());
  }
}
