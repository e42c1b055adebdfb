/*
 * Gives callers access to BuchungEntity rows by passing each query and write to BuchungsDao, and
 * uses DokumentRepository only for the combined view with documents. Rows are looked up by vorgang
 * or tour id, either as LiveData or as plain lists, in ascending or descending order as the method
 * name says. Writes come in two forms: a direct DAO call on the caller's thread, and an Async
 * variant that hands the same call to Async.execute and returns nothing.
 */
package com.elvonor.android.driver.data.repository;

import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.data.dao.BuchungsDao;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.utils.Async;
import com.elvonor.android.driver.gears.buchung.BuchungWithDokumenteLiveData;

import java.util.List;

import javax.inject.Inject;

public class BuchungsRepository {
  private final BuchungsDao buchungsDao;
  private final DokumentRepository dokumentRepository;

  @Inject
  public BuchungsRepository(BuchungsDao buchungsDao, DokumentRepository dokumentRepository) {
    this.buchungsDao = buchungsDao;
    this.dokumentRepository = dokumentRepository;
  }

  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForVorgang(Long vorgangId) {
    return buchungsDao.getBuchungenLiveDataForVorgang(vorgangId);
  }

  /**
   * Builds a new BuchungWithDokumenteLiveData on every call from the vorgang's Buchung LiveData
   * and the documents that DokumentRepository returns for a freshly constructed BuchungEntity with
   * default field values.
   */
  public BuchungWithDokumenteLiveData getBuchungenWithDokumenteLiveDataForVorgang(Long vorgangId) {
    return new BuchungWithDokumenteLiveData(
        getBuchungenLiveDataForVorgang(vorgangId),
        dokumentRepository.getDocumentsForType(new BuchungEntity()));
  }

  public List<BuchungEntity> getBuchungenForVorgangDesc(Long vorgangId){
    return buchungsDao.getBuchungenForVorgangDesc(vorgangId);
  }

  public List<BuchungEntity> getBuchungenForVorgangAsc(Long vorgangId) {
    return buchungsDao.getBuchungenForVorgangAsc(vorgangId);
  }

  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourDesc(Long tourId) {
    return buchungsDao.getBuchungenLiveDataForTourDesc(tourId);
  }

  public LiveData<List<BuchungEntity>> getBuchungenLiveDataForTourAsc(Long tourId) {
    return buchungsDao.getBuchungenLiveDataForTourAsc(tourId);
  }

  public List<BuchungEntity> getBuchungenForTourAsc(Long tourId) {
    return buchungsDao.getBuchungenForTourAsc(tourId);
  }

  /**
   * Takes a primitive long, so unlike the Long-based queries a null id cannot reach the DAO here.
   */
  public BuchungEntity getCurrentBuchung(long buchungId) {
    return buchungsDao.getBuchungByID(buchungId);
  }

  public void insert(BuchungEntity buchung) {
    buchungsDao.insert(buchung);
  }

  public void delete(BuchungEntity buchung) {
    buchungsDao.delete(buchung);
  }

  /**
   * Passes only the vorgang id, and BuchungsDao.deleteAll decides which rows go.
   */
  public void deleteAll(Long vorgangId) {
    buchungsDao.deleteAll(vorgangId);
  }

  public void update(BuchungEntity buchung) {
    buchungsDao.update(buchung);
  }

  public void updateAsync(BuchungEntity buchung) {
    Async.execute(() ->
        buchungsDao.update(buchung));
  }

  public void insertAsync(BuchungEntity buchung) {
    Async.execute(() ->
        buchungsDao.insert(buchung));
  }

  public void deleteAsync(BuchungEntity buchung) {
    Async.execute(() -> buchungsDao.delete(buchung));
  }

  public void deleteAllAsync(Long vorgangId) {
    Async.execute(() -> buchungsDao.deleteAll(vorgangId));
  }

}
