/*
 * Wraps GestellDao for Gestell rows and offers LiveData and direct lookups by id, direct writes,
 * and Async write variants that pass the DAO call to Async.execute. The Application is used only
 * to read the gestell_typ and gestell_typ_details string arrays from the app resources, so those
 * two lookups do not go through the DAO.
 */
package com.elvonor.android.driver.data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.dao.GestellDao;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.utils.Async;

import java.util.List;

import javax.inject.Inject;

public class GestellRepository {
  private Application context;
  private final GestellDao gestellDao;

  @Inject
  public GestellRepository(Application context, GestellDao gestellDao) {
    this.context = context;
    this.gestellDao = gestellDao;
  }

  public LiveData<List<Gestell>> getAllGestelleLiveData() {
    return gestellDao.getAllGestelleLiveDataList();
  }

  public LiveData<Gestell> getGestellLiveDataByID(long gestellId) {
    return gestellDao.getGestellLiveDataByID(gestellId);
  }

  public Gestell getGestellByID(long gestellId) {
    return gestellDao.getGestellByID(gestellId);
  }

  /**
   * Returns the DAO's long result unchanged. insertAsync below drops that value because the result
   * of its lambda is discarded.
   */
  public long insert(Gestell gestell) {
    return gestellDao.insert(gestell);
  }

  public void delete(Gestell gestell) {
    gestellDao.delete(gestell);
  }

  public void update(Gestell gestell) {
    gestellDao.update(gestell);
  }

  public void insertAsync(Gestell gestell) {
    Async.execute(() -> gestellDao.insert(gestell));
  }

  /**
   * Same DAO call as delete, handed to Async.execute instead of running on the caller's thread.
   */
  public void deletetAsync(Gestell gestell) {
    Async.execute(() -> gestellDao.delete(gestell));
  }

  public void updateAsync(Gestell gestell) {
    Async.execute(() -> gestellDao.update(gestell));
  }

  /**
   * Resources.getStringArray throws Resources.NotFoundException if the array resource is absent.
   */
  public String[] getGestellTypeFromRessources() {
    return context.getResources().getStringArray(R.array.gestell_typ);
  }

  public String[] getGestellTypeDetailsFromRessources() {
    return context.getResources().getStringArray(R.array.gestell_typ_details);
  }

  public List<Gestell> getPendingAndSyncincGestelle() {
    return gestellDao.getPendingAndSyncincGestelle();
  }
}
