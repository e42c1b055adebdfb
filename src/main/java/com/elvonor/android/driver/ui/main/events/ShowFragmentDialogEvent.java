/*
 * Event that carries one BuchungWithDokumente in a public field for showing a dialog.
 */
package com.elvonor.android.driver.ui.main.events;

import com.elvonor.android.driver.data.entity.BuchungWithDokumente;

public class ShowFragmentDialogEvent {

	public BuchungWithDokumente buchung;

	public ShowFragmentDialogEvent(BuchungWithDokumente buchung) {
		this.buchung = buchung;
	}
}
