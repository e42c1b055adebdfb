/*
 * Print screen fragment that binds fragment_print to PrintViewModel and passes the Vorgang ID
 * through its argument bundle under "vorgangs_id".
 */
package com.elvonor.android.driver.ui.print;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentPrintBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;

import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

public class PrintFragment extends BaseFragment<FragmentPrintBinding, PrintViewModel> {

	public static PrintFragment newInstance(SwitchFragmentEvent event) {
		// Stores event.id under "vorgangs_id", which PrintViewModel's constructor reads through
		// @BundledLong, falling back to -1 when absent.
		return new FragmentBuilder<>(PrintFragment.class).with("vorgangs_id", event.id).build();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_print;
	}

	@Override
	protected Class<PrintViewModel> getClassOfViewModel() {
		return PrintViewModel.class;
	}

	/**
	 * Writes to the same key as newInstance, so it only affects a view model created after this
	 * call.
	 */
	public void setVorgangsID(long vorgangsID) {
		getArguments().putLong("vorgangs_id", vorgangsID);
	}
}
