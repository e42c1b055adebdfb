/*
 * Background WorkManager job that uploads the photo of each pending or syncing document. For each
 * document it stores the syncing state, loads the photo through Glide scaled to fit 1920 pixels,
 * recompresses it as JPEG at quality 85 and uploads it through ApiService, then stores the outcome
 * in the document's sync data. An ApiError counts as failed and mails the sync history once the
 * retry count reaches 5, while I/O and loading errors re-enqueue the document. Any failure makes
 * the run return retry.
 */
package com.elvonor.android.driver.network;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import toothpick.Toothpick;

public class DocumentWorker extends Worker {
    @Inject
    DokumentRepository dokumentRepository;
    @Inject
    ApiService apiService;
    @Inject
    EmailService emailService;
    @Inject
    DeviceConfigKiste deviceConfigKiste;

    @Inject
    public DocumentWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // WorkManager builds this worker without field injection, so the repositories and services
        // stay null until this line runs.
        Toothpick.inject(this, Trampolin.getAppScope());
        boolean success = true;

        for (Dokument dokument : dokumentRepository.getPendingAndSyncincDokumente()) {
            // A sync started again stops this run; the new run sends what is left.
            if (isStopped()) return Result.retry();
            // The syncing state is saved before the upload starts, so the stored record reflects
            // the upload in progress.
            dokument.getSyncData().sync();
            dokumentRepository.updateDocumentBlocking(dokument);
            try {
                // submit().get() blocks this worker thread until Glide delivers. CENTER_INSIDE
                // only scales down and keeps the aspect ratio within 1920x1920, and both caches
                // are bypassed.
                Bitmap bitmap = Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(dokument.getPhotoFile())
                        .apply(new RequestOptions()
                                .override(1920)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .submit()
                        .get();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                // Every ".jpg" in the name is removed, e.g. "doc1.jpg" is uploaded as "doc1".
                apiService.uploadImageBlocking(dokument.getFileName().replace(".jpg", ""),
                        stream.toByteArray());
                dokument.getSyncData().success();
            } catch (ApiService.ApiError e) {
                dokument.getSyncData().fail(e.getMessage());
                // The mail goes out only when the count equals exactly 5, not on every later
                // failure.
                if (dokument.getSyncData().getRetryCount() == 5) sendEmail(dokument);
                success = false;
            } catch (IOException e) {
                // Network and image-loading errors only re-enqueue the document with the message;
                // they never trigger the mail.
                dokument.getSyncData().enqueue(e.getMessage());
                success = false;
            } catch (InterruptedException e) {
                dokument.getSyncData().enqueue(e.getMessage());
                success = false;
            } catch (ExecutionException e) {
                dokument.getSyncData().enqueue(e.getMessage());
                success = false;
            }

            // Saves the final state for this document: success, failed or re-enqueued.
            dokumentRepository.updateDocumentBlocking(dokument);
        }

        // A single failed document makes the whole run retry, and the next run picks up whatever
        // is still pending.
        return success ? Result.success() : Result.retry();
    }

    private void sendEmail(Dokument entity) {
        String title = "Fehler beim senden des Dokuments " + entity.id + " - Gruppe " + deviceConfigKiste.getGruppennummer() +
                " | Werk " + deviceConfigKiste.getWerksnummer() + " | Device " + deviceConfigKiste.getDevicename();
        String msg = entity.getSyncData().getHistory();
        emailService.send(title, msg);
    }
}
