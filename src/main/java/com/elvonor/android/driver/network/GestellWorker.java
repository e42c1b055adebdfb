/*
 * WorkManager job that uploads pending or syncing Gestell records. After injecting its
 * dependencies from the app scope, doWork marks each record as syncing and saves it, converts it
 * with ApiConverterUtil (which also reads DokumentRepository), posts it through ApiService and
 * saves the outcome. An ApiError marks the record failed and mails its sync history when the retry
 * count reaches 5; an IOException only re-enqueues it. Any failure makes the run return retry.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.utils.ApiConverterUtil;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.io.IOException;

import javax.inject.Inject;

import toothpick.Toothpick;

public class GestellWorker extends Worker {

    @Inject
    GestellRepository gestellRepository;
    @Inject
    ApiService apiService;
    @Inject
    DokumentRepository dokumentRepository;
    @Inject
    EmailService emailService;
    @Inject
    DeviceConfigKiste deviceConfigKiste;

    @Inject
    public GestellWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // WorkManager builds this worker without field injection, so every injected field is null
        // until this line runs.
        Toothpick.inject(this, Trampolin.getAppScope());
        boolean success = true;

        for (Gestell gestell : gestellRepository.getPendingAndSyncincGestelle()) {
            // A sync started again stops this run; the new run sends what is left.
            if (isStopped()) return Result.retry();
            gestell.getSyncData().sync();
            // The syncing state is saved before the upload starts.
            gestellRepository.update(gestell);

            try {
                // The upload call will either fail with an ApiError or an IOException. So if we come here, it has been a success
                apiService.sendGestellBlocking(ApiConverterUtil.createGestellResouce(gestell, dokumentRepository));

                gestell.getSyncData().success();
            } catch (ApiService.ApiError e) {
                gestell.getSyncData().fail(e.getMessage());

                // The mail goes out only when the count equals exactly 5, so it is not resent on
                // later failures.
                if (gestell.getSyncData().getRetryCount() == 5) sendEmail(gestell);
                success = false;
            } catch (IOException e) {
                // A network failure only re-enqueues the record with the message; it never
                // triggers the mail.
                gestell.getSyncData().enqueue(e.getMessage());
                success = false;
            }

            gestellRepository.update(gestell);
        }

        // A single failed record makes the whole run retry, and the next run picks up whatever is
        // still pending.
        return success ? Result.success() : Result.retry();
    }

    private void sendEmail(Gestell entity) {
        String title = "Fehler beim senden des angelegten Gestells " + entity.getBarcode() + " - Gruppe " + deviceConfigKiste.getGruppennummer() +
                " | Werk " + deviceConfigKiste.getWerksnummer() + " | Device " + deviceConfigKiste.getDevicename();
        String msg = entity.getSyncData().getHistory();
        emailService.send(title, msg);
    }
}
