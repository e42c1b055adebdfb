/*
 * Specialises the library DocumentRepository for Dokument entities keyed by Long and adds one
 * query of its own.
 */
package com.elvonor.android.driver.data.repository;

import android.app.Application;

import com.elvonor.android.driver.data.dao.DokumentDao;
import com.elvonor.android.driver.data.entity.Dokument;

import de.velvorio.ms.util.schnipsel.database.DocumentRepository;

import java.util.List;

import javax.inject.Inject;

public class DokumentRepository extends DocumentRepository<Dokument, Long> {

  /**
   * Keeps the same DAO under its DokumentDao type so getPendingAndSyncincDokumente can call a
   * method of that type.
   */
  private DokumentDao dokumentDao;
  @Inject
  public DokumentRepository(Application app, DokumentDao dao) {
    // Passes the base class the simple class name "Dokument" and the string "id".
    super(app, dao, Dokument.class.getSimpleName(), "id");
    this.dokumentDao = dao;
  }
  @Override
  protected Dokument createNewModel() {
    return new Dokument();
  }

  public List<Dokument> getPendingAndSyncincDokumente() {
    return dokumentDao.getPendingAndSyncincDokumente();
  }
}
