/*
 * Event with no data; GestellFragment answers it with the favorite Gestell type dialog.
 */
package com.elvonor.android.driver.ui.gestell;

public class ChoseGestellEvent {

	public ChoseGestellEvent() {
		super();
	}
}
