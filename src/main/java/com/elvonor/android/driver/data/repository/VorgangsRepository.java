/*
 * Passes VorgangEntity reads and writes to VorgangsDao. Per-tour queries return
 * VorgangWithBuchungsCount rows as LiveData, with a separate query for commission tours, while
 * getVorgaenge returns a paging DataSource.Factory. The count methods expose LiveData<Integer>
 * values, and writes come as direct calls plus Async variants handed to Async.execute.
 */
package com.elvonor.android.driver.data.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.elvonor.android.driver.data.dao.VorgangsDao;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;
import com.elvonor.android.driver.data.utils.Async;

import java.util.List;

import javax.inject.Inject;

public class VorgangsRepository {
  private final VorgangsDao vorgangsDao;

  @Inject
  public VorgangsRepository(VorgangsDao vorgangsDao) {
    this.vorgangsDao = vorgangsDao;
  }

  public LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForTourLiveData(Long tourId) {
    return vorgangsDao.getVorgaengeWithBuchungsCountForTourLiveData(tourId);
  }

  /**
   * Returns a DataSource.Factory rather than a list, so a paging consumer loads the rows in pages
   * with Integer keys instead of all at once.
   */
  public DataSource.Factory<Integer, VorgangEntity> getVorgaenge() {
    return vorgangsDao.getVorgaenge();
  }

  public LiveData<List<VorgangWithBuchungsCount>> getVorgaengeWithBuchungsCountForCommissionTourLiveData(Long tourId) {
    return vorgangsDao.getVorgaengeWithBuchungsCountForCommissionTourLiveData(tourId);
  }

  public List<VorgangEntity> getVorgaengeForTour(Long tourId) {
    return vorgangsDao.getVorgaengeForTour(tourId);
  }

  /**
   * Returns the DAO's long result. insertAsync drops it.
   */
  public long insert(VorgangEntity vorgang) {
    return vorgangsDao.insert(vorgang);
  }

  public void update(VorgangEntity vorgang) {
    vorgangsDao.update(vorgang);
  }

  public void delete(VorgangEntity vorgang) {
    vorgangsDao.delete(vorgang);
  }

  /**
   * Passes only the tour id, and VorgangsDao.deleteAll decides which Vorgaenge go.
   */
  public void deleteAll(Long tourId) {
    vorgangsDao.deleteAll(tourId);
  }

  public void insertAsync(VorgangEntity vorgang) {
    Async.execute(() ->
        vorgangsDao.insert(vorgang));
  }

  public void updateAsync(VorgangEntity vorgang) {
    Async.execute(() ->
        vorgangsDao.update(vorgang));
  }

  public void deleteAsync(VorgangEntity vorgang) {
    Async.execute(() -> vorgangsDao.delete(vorgang));
  }

  public void deleteAllAsync(Long tourId) {
    Async.execute(() ->
        vorgangsDao.deleteAll(tourId));
  }

  public LiveData<VorgangEntity> getVorgangLiveData(long vorgangId) {
    return vorgangsDao.getVorgangsLiveData(vorgangId);
  }

  public VorgangEntity getVorgang(long vorgangId) {
    return vorgangsDao.getVorgang(vorgangId);
  }

  public List<VorgangEntity> getPendingAndSyncincVorgaenge() {
    return vorgangsDao.getPendingAndSyncincVorgaenge();
  }

  public LiveData<Integer> count() {
    return vorgangsDao.count();
  }

  public LiveData<Integer> countSynced() {
    return vorgangsDao.countSynced();
  }

  public LiveData<Integer> countQueued() {
    return vorgangsDao.countQueued();
  }

  public LiveData<Integer> countFailed() {
    return vorgangsDao.countFailed();
  }

  /**
   * Turns the DAO's numeric result into a boolean: 3 gives true and 0 gives false, so callers
   * learn only whether anything was affected.
   */
  public boolean deleteSyncedAndFailed() {
    return vorgangsDao.deleteSyncedAndFailed() > 0;
  }

  /**
   * Runs synchronously, like deleteSyncedAndFailed; neither method has an Async form.
   */
  public void resetFailedVorgaenge() {
    vorgangsDao.resetFailedVorgaenge();
  }
}
