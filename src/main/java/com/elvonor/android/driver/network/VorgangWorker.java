/*
 * Uploads every record the repository returns as pending or syncing to the API, one at a time, and
 * saves each record's SyncData transitions. An API error counts a failed attempt and may mail the
 * history, while an I/O error only re-enqueues the record. When the worker was started for a
 * single tour and no record of that tour failed, the tour's last-sync time is set. Any failure
 * makes the work return retry, so WorkManager runs it again under its backoff.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.data.utils.ApiConverterUtil;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.dto.Vorgang;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import toothpick.Toothpick;

public class VorgangWorker extends Worker
{

	@Inject DeviceConfigKiste deviceConfigKiste;
	@Inject VorgangsRepository vorgangsRepository;
	@Inject BuchungsRepository buchungsRepository;
	@Inject DokumentRepository dokumentRepository;
	@Inject TourRepository tourRepository;
	@Inject ApiService apiService;
	@Inject EmailService emailService;
	/**
	 * Read from the input data; -1 or any other negative value means all tours.
	 */
	long tourID;
	/**
	 * Cleared when a record of tourID fails, and reset at the start of each run.
	 */
	boolean isCurrentTourSuccessful = true;

	@Inject
	public VorgangWorker(@NonNull Context context,
			@NonNull WorkerParameters workerParams)
	{
		super(context, workerParams);
		tourID = workerParams.getInputData().getLong(SyncService.KEY_TOUR_ID, -1);
	}

	@NonNull @Override public Result doWork()
	{
		// Fields are injected again from the app scope here, before the repositories are used.
		Toothpick.inject(this, Trampolin.getAppScope());

		List<VorgangEntity> dataToBeSynced = vorgangsRepository.getPendingAndSyncincVorgaenge();
		boolean isSuccessful = true;
		isCurrentTourSuccessful = true;

		for (VorgangEntity vorgangEntity : dataToBeSynced)
		{
			// A sync started again stops this run; the new run sends what is left.
			if (isStopped())
			{
				return Result.retry();
			}
			// The record is marked SYNCING and saved before the blocking send, so the stored state
			// shows that its upload has started.
			vorgangEntity.getSyncData().sync();
			vorgangsRepository.update(vorgangEntity);

			// Builds the request from the record, its bookings in ascending order, the driver ID
			// and the document repository.
			Vorgang vorgang = ApiConverterUtil.createVorgang(vorgangEntity,
					buchungsRepository.getBuchungenForVorgangAsc(vorgangEntity.getId())
					, deviceConfigKiste.getDriverID(), dokumentRepository);

			try
			{
				apiService.sendVorgangBlocking(vorgang);
				vorgangEntity.getSyncData().success();
			} catch(ApiService.ApiError error)
			{
				isSuccessful = false;
				vorgangEntity.getSyncData().fail(error.getMessage());

				// fail has already raised the count, so a record whose count goes from 4 to 5
				// triggers one mail and later failures skip it.
				if (vorgangEntity.getSyncData()
						.getRetryCount() == SyncData.SEND_MAIL_WITH_FAILED_ATTEMPT)
				{
					sendEmail(vorgangEntity);
				}

				updateCurrentTourSuccessState(vorgangEntity.getTourID());

			} catch(IOException e)
			{
				isSuccessful = false;
				// Unlike fail, enqueue leaves the retry count unchanged, so I/O errors never push
				// a record toward FAILED or a mail.
				vorgangEntity.getSyncData().enqueue(e.getMessage());
				updateCurrentTourSuccessState(vorgangEntity.getTourID());
			}

			vorgangsRepository.update(vorgangEntity);
		}

		// A requested tour with no records in this run keeps the flag true, so its time is stamped
		// as well.
		if (tourID > -1 && isCurrentTourSuccessful)
		{
			Tour currentTour = tourRepository.getTourByID(tourID);
			if(currentTour != null){
				currentTour.setLastSyncMillis(System.currentTimeMillis());
				tourRepository.update(currentTour);
			}
		}

		return isSuccessful ? Result.success() : Result.retry();
	}

	/**
	 * Only takes effect when a single tour was requested; failures in records of other tours leave
	 * the flag unchanged.
	 */
	private void updateCurrentTourSuccessState(long tourId){
		if (tourID > -1  && tourID == tourId )
		{
			isCurrentTourSuccessful = false;
		}
	}

	private void sendEmail(final VorgangEntity vorgangEntity)
	{
		// The subject names the record, its reference number and this device's Gruppe, Werk and
		// device name. The body is the full history, newest entry first.
		String toSend = "Fehler beim senden des Vorgangs " + vorgangEntity.getId() + " mit der Referenznummer "
				+ vorgangEntity.getRefNumber() + " - Gruppe " + deviceConfigKiste.getGruppennummer()
				+ " | Werk " + deviceConfigKiste.getWerksnummer()
				+ " | Device " + deviceConfigKiste.getDevicename();

		String body = vorgangEntity.getSyncData().getHistory();
		emailService.send(toSend, body);
	}

}
