/*
 * Pairs one BuchungEntity with its list of Dokument objects. Every booking getter and setter
 * passes straight through to the wrapped entity, so changes made here show up in the object
 * returned by asBuchung, and the other way round. The list starts empty and can only be replaced
 * as a whole through setDokumente.
 */
package com.elvonor.android.driver.data.entity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class BuchungWithDokumente {

    private final BuchungEntity buchung;

    /**
     * Collections.emptyList is immutable, so callers must hand a new list to setDokumente rather
     * than add to this default.
     */
    private List<Dokument> dokumente = Collections.emptyList();

    public BuchungWithDokumente(BuchungEntity buchung) {
        this.buchung = buchung;
    }

    public Long getId() {
        return buchung.getId();
    }

    public void setId(Long id) {
        buchung.setId(id);
    }

    public String getBarCode() {
        return buchung.getBarCode();
    }

    public void setBarCode(String barCode) {
        buchung.setBarCode(barCode);
    }

    public Long getVorgangsID() {
        return buchung.getVorgangsID();
    }

    public void setVorgangsID(Long vorgangsID) {
        buchung.setVorgangsID(vorgangsID);
    }

    public BuchungEntity.Type getType() {
        return buchung.getType();
    }

    public void setType(BuchungEntity.Type type) {
        buchung.setType(type);
    }

    public Long getTourID() {
        return buchung.getTourID();
    }

    public void setTourID(Long tourID) {
        buchung.setTourID(tourID);
    }

    public FailedPickUp getFailedPickupReason() {
        return buchung.getFailedPickupReason();
    }

    public void setFailedPickupReason(FailedPickUp failedPickupReason) {
        buchung.setFailedPickupReason(failedPickupReason);
    }

    public DateTime getDate() {
        return buchung.getDate();
    }

    public void setDate(DateTime date) {
        buchung.setDate(date);
    }

    public String getTypeDir() {
        return buchung.getTypeDir();
    }

    public String getEntityDir() {
        return buchung.getEntityDir();
    }

    public boolean useExternalStorage() {
        return buchung.useExternalStorage();
    }

    public BuchungEntity asBuchung() {
        return buchung;
    }

    public List<Dokument> getDokumente() {
        return dokumente;
    }

    public void setDokumente(List<Dokument> dokumente) {
        this.dokumente = dokumente;
    }

    /**
     * Returns the photo file of the document at index, or null when index is at or past the end;
     * with two documents, index 2 gives null. A negative index goes on to List.get, which throws.
     */
    @Nullable
    public File getDokumentFile(int index) {
        return index < dokumente.size() ? dokumente.get(index).getPhotoFile() : null;
    }

    /**
     * True while fewer than four documents are attached: three gives true, four or more gives
     * false.
     */
    public boolean canAddDokument() {
        return dokumente.size() < 4;
    }
}
