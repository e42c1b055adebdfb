/*
 * Holds one print state, which PrintService posts through LiveData. Each state says whether a
 * print button should be enabled and which string resource gives its message.
 */
package com.elvonor.android.driver.gears.printing;

import androidx.annotation.StringRes;

import com.elvonor.android.driver.R;

public class PrintStatus {
    public Status status;

    public PrintStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        /**
         * The button is enabled for IDLE and for every error state, but not while PRINTING or on
         * SUCCESS. Three error states share one message resource.
         */
        IDLE(true, R.string.printstatus_idle),
        PRINTING(false, R.string.printstatus_starting),
        SUCCESS(false, R.string.printstatus_success),
        ERROR_TIMEOUT(true, R.string.printstatus_error),
        ERROR_VORGANG(true, R.string.printstatus_error_vorgang),
        ERROR_NO_DEVICE(true, R.string.printstatus_error),
        ERROR_BLUETOOTH_DISABLED(true, R.string.printstatus_error);

        private boolean isButtonEnabled;

        @StringRes
        private int msg;

        Status(boolean isButtonEnabled, @StringRes int msg) {
            this.isButtonEnabled = isButtonEnabled;
            this.msg = msg;
        }

        public boolean isButtonEnabled() {
            return isButtonEnabled;
        }

        public int getMsg() {
            return msg;
        }
    }
}
