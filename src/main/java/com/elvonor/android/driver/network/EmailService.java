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
     * without splitting a character. WorkManager's Data stores strings in Java's modified UTF-8,
     * so that is what is counted.
     */
    private String cut(String str) {
        int target = 10000;

        int bytesCopied = 0;
        int charsToCopy = 0;
        while (charsToCopy < str.length()) {
            int codePoint = str.codePointAt(charsToCopy);
            // NUL takes two bytes, a supplementary character six (two three byte halves).
            bytesCopied += codePoint == 0 ? 2 : codePoint < 0x80 ? 1 : codePoint < 0x800 ? 2 : codePoint < 0x10000 ? 3 : 6;
            // A character that would cross the limit is not copied, e.g. with 9998 bytes copied a
            // 3 byte character is dropped.
            if (bytesCopied > target) {
                break;
            }
            charsToCopy += Character.charCount(codePoint);
        }

        return str.substring(0, charsToCopy);
    }
}
