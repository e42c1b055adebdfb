package com.elvonor.android.driver.network;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EmailService {

    @Inject
    public EmailService() {
    }

    /**
     * Mail sending is deferred to a worker that needs a network connection and retries with a
     * linear one-minute backoff.
     */
    public void send(String title, String msg) {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data.Builder builder = new Data.Builder();
        builder.putString(EmailWorker.KEY_TITLE, title);
        // The message is cut to about 10000 bytes to keep the work input data small.
        builder.putString(EmailWorker.KEY_MSG, cut(msg));


        OneTimeWorkRequest emailWorkRequest =
                new OneTimeWorkRequest.Builder(EmailWorker.class)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                        .setInputData(builder.build())
                        .setConstraints(constraints)
                        .build();

        WorkManager
                .getInstance()
                .enqueue(emailWorkRequest);
    }

    /**
     * Truncates the string so that its encoded form stays within 10000 bytes
     * without splitting a character.
     */
    private String cut(String str) {
        // Uses the platform default charset, which on Android is UTF-8, so the lead-byte checks
        // below hold.
        byte[] utf8bytes = str.getBytes();
        int target = 10000;

        int bytesToCopy = Math.min(target, utf8bytes.length);
        int bytesCopied = 0;
        int charsToCopy = 0;
        while (bytesCopied < bytesToCopy) {
            byte b = utf8bytes[bytesCopied];
            int chars = 1;
            if ((b & 0x80) == 0) {
                // Special case: ascii
                bytesCopied++;
            } else if ((b & 0xe0) == 0xc0) {
                // 2 byte sequence
                bytesCopied += 2;
            } else if ((b & 0xf0) == 0xe0) {
                // 3 byte sequence
                bytesCopied += 3;
            } else {
                // 4 byte sequence; note: takes two chars
                bytesCopied += 4;
                chars = 2;
            }

            // A sequence that would cross the limit is not counted, e.g. with 9998 bytes copied a
            // 3 byte character is dropped.
            if (bytesCopied <= bytesToCopy) {
                charsToCopy += chars;
            }
        }

        return str.substring(0, charsToCopy);
    }
}
