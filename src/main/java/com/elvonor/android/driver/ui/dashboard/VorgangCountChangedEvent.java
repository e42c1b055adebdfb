/*
 * Carries whether the tour's Vorgang list is non-empty; it is posted on every list update.
 */
package com.elvonor.android.driver.ui.dashboard;

public class VorgangCountChangedEvent {

	boolean hasVorgang;

	public VorgangCountChangedEvent(final boolean hasVorgang) {
		this.hasVorgang = hasVorgang;
	}

	public boolean hasVorgang() {
		return hasVorgang;
	}
}
