/*
 * Starts background upload jobs through WorkManager: one for VorgangWorker, one for GestellWorker
 * and one for DocumentWorker. Each job runs only with a network connection and retries with linear
 * backoff starting at five minutes. Each is enqueued under a fixed unique name with REPLACE, so a
 * new run replaces any job of that name that is still waiting or running. Only the Vorgang job
 * receives the tour ID.
 */
package com.elvonor.android.driver.network;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SyncService
{

	public static final String KEY_TOUR_ID = "tour_id";
	// update only for tour with given id - tour id smaller 0 means all tours

	@Inject
	public SyncService()
	{
	}

	/**
	 * sync all tours
	 */
	public void run()
	{
		this.run(-1);
	}

	/**
	 * sync only for given tour id
	 *
	 * @param tourID >= 0 only for tour with given id, negative for all
	 */
	public void run(long tourID)
	{
		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

		OneTimeWorkRequest vorgangspWorkRequest =
				new OneTimeWorkRequest.Builder(VorgangWorker.class)
						.setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
						.setConstraints(constraints)
						.setInputData(createInputDataForTourID(tourID))
						.build();

		OneTimeWorkRequest gestellWorkRequest =
				new OneTimeWorkRequest.Builder(GestellWorker.class)
						.setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
						.setConstraints(constraints)
						.build();

		OneTimeWorkRequest imageWorkRequest =
				new OneTimeWorkRequest.Builder(DocumentWorker.class)
						.setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
						.setConstraints(constraints)
						.build();

		// These are three separate unique chains, so the jobs run independently and none waits for
		// another to finish.
		WorkManager.getInstance()
				.beginUniqueWork("VORGANG", ExistingWorkPolicy.REPLACE, vorgangspWorkRequest)
				.enqueue();

		WorkManager.getInstance()
				.beginUniqueWork("GESTELL", ExistingWorkPolicy.REPLACE, gestellWorkRequest)
				.enqueue();

		WorkManager.getInstance()
				.beginUniqueWork("IMAGE", ExistingWorkPolicy.REPLACE, imageWorkRequest)
				.enqueue();
	}

	private Data createInputDataForTourID(long tourID)
	{
		Data.Builder builder = new Data.Builder();
		// The worker reads this key with -1 as its default and treats any negative value as all
		// tours.
		builder.putLong(KEY_TOUR_ID, tourID);
		return builder.build();
	}
}
