/*
 * Event naming a target by an int type, with an optional ID that stays -1 when not given and an
 * optional commission flag.
 */
package com.elvonor.android.driver.ui.main.events;

public class SwitchFragmentEvent {

	public int type;
	public long id = -1;
	public boolean isCommission;

	public SwitchFragmentEvent(int type) {
		this.type = type;
	}

	public SwitchFragmentEvent(int type, long id) {
		this.type = type;
		this.id = id;
	}

	public SwitchFragmentEvent(int type, boolean isCommission) {
		this.type = type;
		this.isCommission = isCommission;
	}
}
