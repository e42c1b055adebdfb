/*
 * Hosts the history screen on BaseFragment by supplying the layout id and the HistoryViewModel
 * class. Once the view is created, it sets a back arrow on the toolbar and turns off item
 * animations on the list.
 */
package com.elvonor.android.driver.ui.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentHistoryBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment
        extends BaseFragment<FragmentHistoryBinding, HistoryViewModel> {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_history;
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    protected Class<HistoryViewModel> getClassOfViewModel() {
        return HistoryViewModel.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setNavigationIcon(
                getResources().getDrawable(R.drawable.ic_arrow_back_24px));
        // The arrow posts a PopBackstackEvent on the default EventBus rather than navigating from
        // the fragment itself.
        binding.toolbar.setNavigationOnClickListener(v -> EventBus.getDefault().post(new PopBackstackEvent()));

        //disable item animations
        binding.recyclerView.setItemAnimator(null);
    }
}
