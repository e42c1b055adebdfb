package com.elvonor.android.driver.ui.main.events;

/**
 * The receipt has been printed; the activity leaves the print screen and shows msg if it is set.
 */
public class PrintFinishedEvent {

	/**
	 * A null msg means the print screen closes without showing a message.
	 */
	private String msg;

	public PrintFinishedEvent(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
