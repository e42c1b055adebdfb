/*
 * Thin pass-through to GestellTypDao for GestellTyp rows: it reads them as separate favorite and
 * other lists, looks one up by its type name, inserts one, or clears all. Unlike the other
 * repositories, every method calls the DAO directly on the caller's thread, and there is no Async
 * variant.
 */
package com.elvonor.android.driver.data.repository;

import com.elvonor.android.driver.data.dao.GestellTypDao;
import com.elvonor.android.driver.data.entity.GestellTyp;

import java.util.List;

import javax.inject.Inject;

public class GestellTypRepository {
  private final GestellTypDao gestellTypDao;

  @Inject
  public GestellTypRepository(GestellTypDao gestellTypDao) {
    this.gestellTypDao = gestellTypDao;
  }

  public List<GestellTyp> getFavoriteGestellTypen() {
    return gestellTypDao.getFavoriteGestellTypen();
  }

  public List<GestellTyp> getOtherGestellTypen() {
    return gestellTypDao.getOtherGestellTypen();
  }

  public void deleteAllGestellTypen() {
    gestellTypDao.deleteAllGestellTypen();
  }

  public void insert(GestellTyp gestellTyp) {
    gestellTypDao.insert(gestellTyp);
  }

  public GestellTyp getGestellTyp(String typName) {
    return gestellTypDao.getGestellTyp(typName);
  }
}
