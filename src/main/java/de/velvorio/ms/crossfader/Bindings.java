package de.velvorio.ms.crossfader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

public class Bindings {
    /**
     * Called when the bound isLeftSelected value changes.
     * It animates the button to the selected position, updates its icon
     * and resets the indicators.
     *
     * @param swipeToggle    the Swipetoggle instance.
     * @param isLeftSelected true for left, false for right, null for neutral.
     */
    @BindingAdapter("isLeftSelected")
    public static void setLeftSelected(SwipeToggle swipeToggle, @Nullable Boolean isLeftSelected) {
        // If there was no change in the left/right/neutral state, we don't do anything.
        if (swipeToggle.isLeft == isLeftSelected) {
            // Compares references, so a Boolean equal in value but boxed as a different object
            // still passes and re-applies the state; null against null returns early.
            return;
        }
        // The state is stored before the coordinate check, so a value set before layout is kept
        // and not lost when the method returns below.
        swipeToggle.isLeft = isLeftSelected;

        // We need the coordinates set up before we try to draw on the screen.
        if (!swipeToggle.isCoordinatesInitialized) {
            // Without initialized coordinates the left, center and right x values are not ready,
            // and animating to them would move the button to a wrong position.
            return;
        }


        if (swipeToggle.button != null) {
            // Null means neutral and goes to the center position; true goes to the left position
            // and false to the right position.
            swipeToggle.button.animate()
                    .x(isLeftSelected == null ?
                            swipeToggle.centerX :
                            isLeftSelected ?
                                    swipeToggle.leftX :
                                    swipeToggle.rightX)
                    .setDuration(120)
                    .start();

            // The icon follows the same three-way choice as the position, so the two always match
            // the stored state.
            swipeToggle.button.setImageDrawable(isLeftSelected == null ?
                    swipeToggle.neutralButtonIcon :
                    isLeftSelected ?
                            swipeToggle.leftButtonIcon :
                            swipeToggle.rightButtonIcon);
        }

        // Every change of state resets both indicator buttons to the inactive drawable; the reset
        // is skipped entirely if any of the three is null.
        if (swipeToggle.indicatorButtonLeft != null &&
                swipeToggle.indicatorButtonRight != null &&
                swipeToggle.indicatorButtonDrawableInactive != null) {
            swipeToggle.indicatorButtonLeft.setBackground(swipeToggle.indicatorButtonDrawableInactive);
            swipeToggle.indicatorButtonRight.setBackground(swipeToggle.indicatorButtonDrawableInactive);
        }

        // Both indicators are hidden on every state change, whatever the new state is.
        if (swipeToggle.indicatorLeft != null && swipeToggle.indicatorRight != null) {
            swipeToggle.indicatorLeft.setVisibility(View.GONE);
            swipeToggle.indicatorRight.setVisibility(View.GONE);
        }

    }

    /**
     * This method is called when changes are noticed from the outside, to let the model
     * adapt the changes.
     */
    @InverseBindingAdapter(attribute = "isLeftSelected")
    public static Boolean isLeftSelected(SwipeToggle view) {
        // Returns the stored state, which may be null for neutral, so the model field must accept
        // a nullable Boolean.
        return view.isLeft;
    }

    /**
     * This method helps the communication between the InverseBindingAdapter and the model.
     * It stores the listener which the view uses to notify the binding of changes.
     */
    @BindingAdapter("isLeftSelectedAttrChanged")
    public static void setListener(SwipeToggle view, InverseBindingListener bindingListener) {
        // Only one listener is kept; a later binding replaces the earlier one.
        view.dataBindingListener = bindingListener;
    }

    /**
     * Sets the text of the center textview.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param sliderText  the new text.
     */
    @BindingAdapter("sliderCenterText")
    public static void sliderCenterText(SwipeToggle swipeToggle, String sliderText) {
        // Display text in text view
        swipeToggle.centerTextView.setText(sliderText);
    }

    /**
     * Sets the text of the left textview.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param sliderText  the new text.
     */
    @BindingAdapter("sliderLeftText")
    public static void sliderLeftText(SwipeToggle swipeToggle, String sliderText) {
        // Display text in text view
        swipeToggle.leftTextView.setText(sliderText);
    }

    /**
     * Sets the text of the right textview.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param sliderText  the new text.
     */
    @BindingAdapter("sliderRightText")
    public static void sliderRightText(SwipeToggle swipeToggle, String sliderText) {
        // Display text in text view
        swipeToggle.rightTextView.setText(sliderText);
    }

    /**
     * Sets the Color of all textviews, that show the text of the Switch.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param textColor   the new text color.
     */
    @BindingAdapter("sliderTextColor")
    public static void sliderTextColor(SwipeToggle swipeToggle, @ColorInt int textColor) {
        // One color is applied to all three text views, so they cannot be colored separately
        // through this attribute.
        swipeToggle.centerTextView.setTextColor(textColor);
        swipeToggle.leftTextView.setTextColor(textColor);
        swipeToggle.rightTextView.setTextColor(textColor);
    }

    /**
     * Starts the intro animation of the slider.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param trigger     any value - only used to trigger the update.
     */
    @BindingAdapter("restartInitialAnimation")
    public static void restartInitialAnimation(SwipeToggle swipeToggle, Void trigger) {
        // restart the initial animation only, when it has finished before.
        if (swipeToggle.isInitialAnimationFinished) {
            // A call that arrives while the intro animation is still running is dropped, not
            // queued, so one trigger during the animation has no effect.
            swipeToggle.startInitialAnimation();
        }
    }

    /**
     * Sets the Background Drawable of the button.
     *
     * @param swipeToggle    the Swipetoggle instance.
     * @param buttonDrawable the new background drawable.
     */
    @BindingAdapter("buttonDrawable")
    public static void buttonDrawable(SwipeToggle swipeToggle, Drawable buttonDrawable) {
        swipeToggle.buttonDrawable = buttonDrawable;
        // The drawable is stored on the view as well as applied, so it can be applied again later.
        swipeToggle.button.setBackground(swipeToggle.buttonDrawable);
    }

    /**
     * Sets the Background Drawable of the slider.
     *
     * @param swipeToggle   the Swipetoggle instance.
     * @param sliderDrawable the new background drawable.
     */
    @BindingAdapter("sliderDrawable")
    public static void sliderDrawable(SwipeToggle swipeToggle, Drawable sliderDrawable) {
        swipeToggle.sliderDrawable = sliderDrawable;
        swipeToggle.slider.setBackground(swipeToggle.sliderDrawable);
    }

    /**
     * Sets the Background Drawable of the indicators.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param indicatorSliderDrawable the new background drawable.
     */
    @BindingAdapter("indicatorSliderDrawable")
    public static void indicatorSliderDrawable(SwipeToggle swipeToggle, Drawable indicatorSliderDrawable) {
        swipeToggle.indicatorSliderDrawable = indicatorSliderDrawable;
        // The same drawable instance is set as background on both indicators, so they share its
        // state.
        swipeToggle.indicatorLeft.setBackground(swipeToggle.indicatorSliderDrawable);
        swipeToggle.indicatorRight.setBackground(swipeToggle.indicatorSliderDrawable);
    }

    /**
     * Sets the Background Drawable of the active indicator.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param indicatorButtonDrawable the new background drawable.
     */
    @BindingAdapter("indicatorButtonDrawable")
    public static void indicatorButtonDrawable(SwipeToggle swipeToggle, Drawable indicatorButtonDrawable) {
        // The drawable is only stored here and not applied to any view.
        swipeToggle.indicatorButtonDrawable = indicatorButtonDrawable;
    }

    /**
     * Sets the Background Drawable of the inactive indicator.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param indicatorButtonDrawableInactive the new background drawable.
     */
    @BindingAdapter("indicatorButtonDrawableInactive")
    public static void indicatorButtonDrawableInactive(SwipeToggle swipeToggle, Drawable indicatorButtonDrawableInactive) {
        // The same inactive drawable is later used by setLeftSelected to reset both indicator
        // buttons.
        swipeToggle.indicatorButtonDrawableInactive = indicatorButtonDrawableInactive;
        swipeToggle.indicatorButtonRight.setBackground(swipeToggle.indicatorButtonDrawableInactive);
        swipeToggle.indicatorButtonLeft.setBackground(swipeToggle.indicatorButtonDrawableInactive);
    }

    /**
     * Sets the left button icon of the view.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param leftButtonIcon the new icon.
     */
    @BindingAdapter("leftButtonIcon")
    public static void leftButtonIcon(SwipeToggle swipeToggle, Drawable leftButtonIcon) {
        // Only stored; the icon shows on the next state change, because setLeftSelected picks the
        // icon there.
        swipeToggle.leftButtonIcon = leftButtonIcon;
    }

    /**
     * Sets the right button icon of the view.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param rightButtonIcon the new icon.
     */
    @BindingAdapter("rightButtonIcon")
    public static void rightButtonIcon(SwipeToggle swipeToggle, Drawable rightButtonIcon) {
        // Only stored; the icon shows on the next state change, the same as the left icon.
        swipeToggle.rightButtonIcon = rightButtonIcon;
    }

    /**
     * Sets the left indicator icon.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param indicatorButtonIconLeft the new icon.
     */
    @BindingAdapter("indicatorButtonIconLeft")
    public static void indicatorButtonIconLeft(SwipeToggle swipeToggle, Drawable indicatorButtonIconLeft) {
        swipeToggle.indicatorButtonIconLeft = indicatorButtonIconLeft;
        swipeToggle.indicatorButtonLeft.setImageDrawable(swipeToggle.indicatorButtonIconLeft);
    }

    /**
     * Sets the right indicator icon.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param indicatorButtonIconRight the new icon.
     */
    @BindingAdapter("indicatorButtonIconRight")
    public static void indicatorButtonIconRight(SwipeToggle swipeToggle, Drawable indicatorButtonIconRight) {
        swipeToggle.indicatorButtonIconRight = indicatorButtonIconRight;
        swipeToggle.indicatorButtonRight.setImageDrawable(swipeToggle.indicatorButtonIconRight);
    }

    /**
     * Sets the height of the slider and indicators.
     *
     * @param swipeToggle the Swipetoggle instance.
     * @param sliderHeight the new height.
     */
    @BindingAdapter("sliderHeight")
    public static void sliderHeight(SwipeToggle swipeToggle, float sliderHeight) {
        // The fractional part is cut off, so 24.7 becomes a height of 24 pixels.
        swipeToggle.sliderHeight = (int) sliderHeight;
        // The cast assumes the slider sits in a RelativeLayout; other parent layouts would throw
        // ClassCastException.
        RelativeLayout.LayoutParams slider = (RelativeLayout.LayoutParams) swipeToggle.slider.getLayoutParams();
        slider.height = swipeToggle.sliderHeight;
        // The layout params are set again so the view requests a new layout with the new height.
        swipeToggle.slider.setLayoutParams(slider);

        // The indicators get the same height as the slider so they stay aligned with it.
        RelativeLayout.LayoutParams indicatorLeft = (RelativeLayout.LayoutParams) swipeToggle.indicatorLeft.getLayoutParams();
        indicatorLeft.height = swipeToggle.sliderHeight;
        swipeToggle.indicatorLeft.setLayoutParams(indicatorLeft);

        RelativeLayout.LayoutParams indicatorRight = (RelativeLayout.LayoutParams) swipeToggle.indicatorRight.getLayoutParams();
        indicatorRight.height = swipeToggle.sliderHeight;
        swipeToggle.indicatorRight.setLayoutParams(indicatorRight);
    }

    /**
     * Sets the fling velocity.
     *
     * @param swipeToggle   the Switch instance.
     * @param minVelocity the new velocity.
     */
    @BindingAdapter("flingVelocity")
    public static void flingVelocity(SwipeToggle swipeToggle, int minVelocity) {
        // The value is stored with no range check, so zero or negative values are taken as they
        // are.
        swipeToggle.flingVelocity = minVelocity;
    }

    /**
     * Whether the switch stays on the last touched position or switch automatically to either left or right after touch.
     *
     * @param swipeToggle         the Switch instance.
     * @param isSliderPersistent if true, slider will stay on position. if false, he will switch to either side.
     */
    @BindingAdapter("sliderPersistance")
    public static void sliderPersistance(SwipeToggle swipeToggle, boolean isSliderPersistent) {
        // Only stored; the effect depends on how the stored flag is read after a touch.
        swipeToggle.isSliderPersistent = isSliderPersistent;
    }

    /**
     * Sets the break factor of the slider; values outside 0.5 to 0.9 are ignored.
     *
     * @param swipeToggle  the Swipetoggle instance.
     * @param breakFactor the new break factor.
     */
    @BindingAdapter("breakFactor")
    public static void breakFactor(SwipeToggle swipeToggle, float breakFactor) {
        // The range is inclusive, so 0.5 and 0.9 are accepted, while 0.95 or 0.4 keep the previous
        // factor. NaN fails both comparisons and is ignored as well.
        swipeToggle.breakFactor = breakFactor <= 0.9f && breakFactor >= 0.5f ? breakFactor : swipeToggle.breakFactor;
    }
}
