/*
 * Marks a tour as finished, either directly or after re-saving a list of bookings under newly
 * created Vorgang records grouped by reference number. The grouping variant inserts all Vorgang
 * and booking rows first. It then calls the single-argument finishTour last, which loads the Tour,
 * sets its finished flag and writes it back through TourRepository.
 */
package com.elvonor.android.driver.gears.tour;

import android.text.TextUtils;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TourService {

	private final VorgangsRepository vorgangsRepository;
	private final BuchungsRepository buchungsRepository;
	private final TourRepository tourRepository;

	@Inject
	public TourService(final VorgangsRepository vorgangsRepository, final BuchungsRepository buchungsRepository,
		final TourRepository tourRepository) {
		this.vorgangsRepository = vorgangsRepository;
		this.buchungsRepository = buchungsRepository;
		this.tourRepository = tourRepository;
	}

	public void finishTour(final Long tourID) {
		final Tour currentTour = this.tourRepository.getTourByID(tourID);
		currentTour.setFinished(true);
		this.tourRepository.update(currentTour);
	}

	public void finishTour(final Long tourID, final List<BuchungEntity> buchungen) {

		// Index the tour's current Vorgang records by ID so each booking's reference number can be
		// looked up without another repository call.
		final Map<Long, VorgangEntity> currentVorgangesForTour = new HashMap<>();
		for (final VorgangEntity vorgangEntity : this.vorgangsRepository.getVorgaengeForTour(tourID)) {
			currentVorgangesForTour.put(vorgangEntity.getId(), vorgangEntity);
		}

		final Map<String, Long> vorgangIDForRefNumber = new HashMap<>();
		for (final BuchungEntity buchung : buchungen) {

			// Bookings whose Vorgang is not among this tour's, or whose reference number is empty,
			// keep null here; HashMap allows a null key, so they all share one new Vorgang.
			String refNumber = null;

			if (currentVorgangesForTour.containsKey(buchung.getVorgangsID()) && !TextUtils.isEmpty(currentVorgangesForTour.get(
				buchung.getVorgangsID()).getRefNumber())) {
				refNumber = currentVorgangesForTour.get(buchung.getVorgangsID()).getRefNumber();
			}

			// Example: bookings with references A, A, B and null produce three new Vorgang
			// records, each enqueued for sync; the second A booking reuses the ID stored for the
			// first.
			if (!vorgangIDForRefNumber.containsKey(refNumber)) {
				final VorgangEntity vorgang = new VorgangEntity(tourID, DateTime.now());
				vorgang.setRefNumber(refNumber);
				vorgang.getSyncData().enqueue();

				vorgangIDForRefNumber.put(refNumber, this.vorgangsRepository.insert(vorgang));
			}

			final long vorgangID = vorgangIDForRefNumber.get(refNumber);

			// A new BuchungEntity carrying the new Vorgang ID is inserted; the passed-in booking
			// objects are only read.
			final BuchungEntity buchungN = new BuchungEntity(buchung.getBarCode(), vorgangID, buchung.getType(),
				tourID, buchung.getDate());
			this.buchungsRepository.insert(buchungN);
		}

		this.finishTour(tourID);

	}
}
