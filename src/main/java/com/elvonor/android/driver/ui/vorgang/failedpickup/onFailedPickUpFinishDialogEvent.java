/*
 * Empty marker event posted by the view model's buttons to close the failed pick-up dialog.
 */
package com.elvonor.android.driver.ui.vorgang.failedpickup;

public class onFailedPickUpFinishDialogEvent {
}
