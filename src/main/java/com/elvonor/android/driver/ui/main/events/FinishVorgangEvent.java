/*
 * Carries a finish request for one Vorgang: its ID and whether printing should happen, both
 * settable after construction.
 */
package com.elvonor.android.driver.ui.main.events;

public class FinishVorgangEvent {

	private boolean doPrint;
	private long vorgangsID;

	public FinishVorgangEvent(boolean doPrint, long vorgangsID) {
		this.doPrint = doPrint;
		this.vorgangsID = vorgangsID;
	}

	public boolean isDoPrint() {
		return doPrint;
	}

	public void setDoPrint(boolean doPrint) {
		this.doPrint = doPrint;
	}

	public long getVorgangsID() {
		return vorgangsID;
	}

	public void setVorgangsID(long vorgangsID) {
		this.vorgangsID = vorgangsID;
	}
}
