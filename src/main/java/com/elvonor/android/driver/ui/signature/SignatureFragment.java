/*
 * Shows the signature screen. Once the view exists, it resizes and shifts the content container to
 * suit a rotated layout, installs the toolbar with an up arrow that triggers back navigation, and
 * clears the pad when a SignatureDeleteEvent arrives. The record id reaches SignatureViewModel
 * through the fragment arguments that newInstance builds.
 */
package com.elvonor.android.driver.ui.signature;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentSignatureBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;

import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignatureFragment extends BaseFragment<FragmentSignatureBinding, SignatureViewModel> {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_signature;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fixContentSizeAndPosAfterFakeRotation();

        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * After forcing fake portrait mode we get the fragments size and position by the size of the screen.
     * Therefore we have to switch width/height manually in order to set the signature_pad to landscape
     */
    private void fixContentSizeAndPosAfterFakeRotation() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int toolBarHeight = getStatusBarHeight() + getToolBarHeight();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels - toolBarHeight;

        // Half the gap between the usable height and the screen width. For example, a 1080 x 1920
        // screen with a 63 px status bar and a 147 px toolbar gives a height of 1710 and a posY of
        // (1710 - 1080) / 2 = 315.
        int posY = (height - width) / 2;

        ViewGroup.LayoutParams params = binding.llContent.getLayoutParams();
        // Width and height are swapped, so in the example the container becomes 1710 wide and 1080
        // tall.
        params.height = width;
        params.width = height;
        binding.llContent.setLayoutParams(params);

        // Moving the container to (-315, 315) keeps its centre at (540, 855), which is the centre
        // of the original 1080 x 1710 area, so a quarter turn about its centre covers exactly that
        // area.
        binding.llContent.setX(-1 * posY);
        binding.llContent.setY(posY);
    }

    public int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;

    }

    private int getToolBarHeight() {
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // Resolves the theme's actionBarSize to pixels and falls back to 0 when the theme lacks
        // it. After recycle the TypedArray must not be read again.
        int toolBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        return toolBarHeight;
    }

    public static SignatureFragment newInstance(SwitchFragmentEvent fragmentEvent) {
        // Stores the event id under vorgangs_id, the key SignatureViewModel reads through
        // @BundledLong with -1 as its default.
        return new FragmentBuilder<>(SignatureFragment.class)
                .with("vorgangs_id", fragmentEvent.id)
                .build();
    }

    @Override
    protected Class<SignatureViewModel> getClassOfViewModel() {
        return SignatureViewModel.class;
    }

    /**
     * MAIN mode is needed because SignatureViewModel posts this event from its async block after
     * deleting the stored bitmap, and the pad may only be touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteClick(SignatureDeleteEvent event) { // Leert das Unterschriftenfeld
        binding.signaturePad.clear();
    }
}
