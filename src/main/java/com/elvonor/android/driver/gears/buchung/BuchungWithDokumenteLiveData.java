/*
 * Builds a list that pairs each booking with the documents belonging to it, recomputed off the
 * main thread whenever either source list changes. While either source is still null, an empty
 * list is emitted at once. Each recomputation first cancels the previous background task, and its
 * completion callback publishes the finished list through setValue.
 */
package com.elvonor.android.driver.gears.buchung;

import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.BuchungWithDokumente;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.utils.Async;

import de.velvorio.ms.util.trampolin.lifecycle.AggregatedLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BuchungWithDokumenteLiveData extends AggregatedLiveData<List<BuchungWithDokumente>> {

    private Async.BackgroundTask lastTask;

    public BuchungWithDokumenteLiveData(LiveData<List<BuchungEntity>> buchungData, LiveData<List<Dokument>> dokumentData) {
        addSource(buchungData);
        addSource(dokumentData);
    }

    @Override
    protected void onDataChanged() {
        // Source indices follow the addSource order in the constructor: index 0 holds the bookings
        // and index 1 holds the documents.
        final List<BuchungEntity> sourceValue = (List<BuchungEntity>) getSourceValue(0);
        final List<Dokument> dokumentValue = (List<Dokument>) getSourceValue(1);
        if (sourceValue == null || dokumentValue == null) {
            setValue(Collections.emptyList());
        } else {
            // The loop below checks its cancellation signal before each booking and returns early
            // when it is set.
            if (lastTask != null) {
                lastTask.cancelWork();
            }
            // Filled only by the background work and handed to setValue in the completion
            // callback; the capacity equals the number of bookings, since each booking adds
            // exactly one entry.
            final List<BuchungWithDokumente> result = new ArrayList<>(sourceValue.size());
            lastTask = Async.execute(cancellationSignal -> {
                for (final BuchungEntity buchungEntity : sourceValue) {
                    if (cancellationSignal.isCanceled()) {
                        return;
                    }
                    final BuchungWithDokumente buchung = new BuchungWithDokumente(buchungEntity);
                    // Pairing is a nested scan, so the cost is bookings times documents: 50
                    // bookings and 200 documents make 10,000 belongsTo checks. A document matching
                    // several bookings is added to each of them.
                    final List<Dokument> dokumente = new LinkedList<>();
                    for (final Dokument document : dokumentValue) {
                        if (document.belongsTo(buchungEntity)) {
                            dokumente.add(document);
                        }
                    }
                    buchung.setDokumente(dokumente);
                    result.add(buchung);
                }
            }, () -> BuchungWithDokumenteLiveData.this.setValue(result));
        }
    }
}
