package com.elvonor.android.driver.ui.main.events;

/**
 * Model for showing a toast from ViewModel class
 */
public class ToastEvent {

	/**
	 * Set once in the constructor; there is no setter.
	 */
	private String msg;

	public ToastEvent(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
