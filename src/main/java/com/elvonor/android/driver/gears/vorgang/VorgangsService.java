/*
 * Finishes one Vorgang and queues both it and the documents of its bookings for synchronisation.
 * finishVorgang first saves the flagged Vorgang. Then, for each booking of that Vorgang, it
 * enqueues every linked document and saves it through the blocking repository calls.
 */
package com.elvonor.android.driver.gears.vorgang;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;

import java.util.List;

import javax.inject.Inject;

public class VorgangsService {

	@Inject
	DokumentRepository dokumentRepository;
	@Inject
	VorgangsRepository vorgangsRepository;
	@Inject
	BuchungsRepository buchungsRepository;

	@Inject
	public VorgangsService() {

	}

	public void finishVorgang(final long vorgangsID) {
		final VorgangEntity vorgang = this.vorgangsRepository.getVorgang(vorgangsID);
		vorgang.setFinished(true);
		// Enqueue before update so the pending-sync state is written together with the finished
		// flag.
		vorgang.getSyncData().enqueue();
		this.vorgangsRepository.update(vorgang);

		final List<BuchungEntity> buchungen = this.buchungsRepository.getBuchungenForVorgangDesc(vorgangsID);
		for (final BuchungEntity buchung : buchungen) {
			// A booking without linked documents contributes nothing; documents are re-saved one
			// by one.
			final List<Dokument> mappedDocument = this.dokumentRepository.getDocumentsForEntityBlocking(buchung);
			for (final Dokument dokument : mappedDocument) {
				dokument.getSyncData().enqueue();
				this.dokumentRepository.updateDocumentBlocking(dokument);
			}

		}
	}
}
