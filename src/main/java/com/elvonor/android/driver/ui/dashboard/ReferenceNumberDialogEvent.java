/*
 * Asks the UI for a reference number before a delivered Vorgang is created.
 */
package com.elvonor.android.driver.ui.dashboard;

class ReferenceNumberDialogEvent {
	ReferenceNumberDialogEvent() {
		super();
	}
}
