/*
 * Pairs one VorgangWithBuchungsCount, set in the constructor and readable through its getter, with
 * a list of BuchungEntity that starts empty and has no accessor.
 */
package com.elvonor.android.driver.ui.history;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;

import java.util.ArrayList;
import java.util.List;

public class VorgangWrapper {
	private VorgangWithBuchungsCount vorgangWithBuchungsCount;
	private List<BuchungEntity> buchungen = new ArrayList<>();

	public VorgangWrapper(
			VorgangWithBuchungsCount vorgangWithBuchungsCount) {
		this.vorgangWithBuchungsCount = vorgangWithBuchungsCount;
	}

	public VorgangWithBuchungsCount getVorgangWithBuchungsCount() {
		return vorgangWithBuchungsCount;
	}

	public void onClick() {
	}

}
