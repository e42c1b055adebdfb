/*
 * WorkManager job that sends one plain-text mail built from the title and message in its input
 * data. The constructor reads both keys, and doWork opens an authenticated SMTP session with
 * STARTTLS, sends to a fixed address and returns success. Any exception goes to handleRetry, which
 * asks for a retry until the attempt limit and then gives up.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailWorker extends Worker {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MSG = "msg";
    /**
     * Total number of attempts: the job fails once getRunAttemptCount, which counts from 0,
     * reaches MAX_RETRIES - 1.
     */
    private static final int MAX_RETRIES = 10;
    private String title;
    private String msg;

    public EmailWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        // Data.getString returns null for a key that was not set, so title and msg can be null
        // here.
        title = params.getInputData().getString(KEY_TITLE);
        msg = params.getInputData().getString(KEY_MSG);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            // Host and port are settings (system properties of the same names) whose defaults are
            // the company's server, so a run can point them at another SMTP server.
            props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "SMTP.office365.com"));
            props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));

            // Because mail.smtp.auth is on, the session calls this authenticator for the login
            // when the server asks.
            Session session = Session.getInstance(props,
                    new Authenticator() {
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication("mailer@service.example",
                                    "PASSWORD_PLACEHOLDER");
                        }
                    });

            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress("errors@reports.example"));
            message.setRecipients(Message.RecipientType.TO,
                    InternetAddress.parse("errors@reports.example"));
            message.setSubject(title);
            message.setText(msg);

            // Transport.send connects, sends and closes; any failure throws and is handled below.
            Transport.send(message);
            return Result.success();
        } catch (MessagingException e) {
            return handleRetry();
        } catch (Exception e) {
            return handleRetry();
        }
    }

    private Result handleRetry() {
        // With MAX_RETRIES 10, attempt counts 0 to 8 return retry and count 9 returns failure,
        // giving ten attempts in all.
        if (getRunAttemptCount() >= MAX_RETRIES - 1) return Result.failure();
        else return Result.retry();
    }
}
