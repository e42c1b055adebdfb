/*
 * Builds a horizontal three-state toggle: a draggable round button over a slider bar, with small
 * end buttons, three labels, and two indicator bars that grow from either end as the button is
 * dragged. The constructors create all child views and register a one-time layout callback. That
 * callback computes the button coordinates and applies the starting side taken from isLeft.
 * Touches on the button go first to a GestureDetector, whose fling handler can jump sides, and
 * then to a drag handler that moves the button, updates the indicators and snaps on release. The
 * fields isLeft, hasBeenLeft, isFling and isInitialAnimationFinished carry state between these
 * handlers, and changes of isLeft are reported to dataBindingListener when one is set.
 */
package de.velvorio.ms.crossfader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;

/**
 * ViewGroup which enables left-right-selections with a swipe-gesture.
 * Drawables can be set by setting the according drawables 'indicatorButtonDrawable',
 * 'indicatorButtonDrawableInactive', 'indicatorButtonIconLeft' and
 * 'indicatorButtonIconRight'. The current state is represented by the boolean 'isLeft'.
 */
public class SwipeToggle extends RelativeLayout {

    // drawables
    public Drawable indicatorButtonDrawable;
    public Drawable indicatorButtonDrawableInactive;
    public Drawable indicatorButtonIconLeft;
    public Drawable indicatorButtonIconRight;
    public Drawable sliderDrawable;
    public Drawable indicatorSliderDrawable;
    public Drawable buttonDrawable;
    public Drawable neutralButtonIcon;
    public Drawable leftButtonIcon;
    public Drawable rightButtonIcon;

    // Views
    public ImageView button;
    public ImageView indicatorButtonLeft;
    public ImageView indicatorButtonRight;
    public TextView centerTextView;
    public TextView leftTextView;
    public TextView rightTextView;
    public FrameLayout indicatorLeft;
    public FrameLayout indicatorRight;
    public FrameLayout slider;

    // integer values
    public int flingVelocity = 4000;
    public int sliderHeight;
    private int shadowMargin;
    private int buttonSize;
    private int buttonPadding;
    private int buttonOffset;
    private int inactiveButtonPadding;
    private int inactiveButtonSize;
    private int size_l;

    // float values
    public float centerX;
    /**
     * Together with centerX these are the button's left-edge x positions for the three states;
     * they stay 0 until initCoordinates runs on the first layout, and drag positions are clamped
     * between leftX and rightX.
     */
    public float leftX;
    public float rightX;
    /**
     * Measured width minus one shadow margin per side; it sets the wobble distance, the label
     * widths and the right indicator width.
     */
    private float sliderSize;
    /**
     * breakfactor: Border for changing the orientation. Middle of the slider is 1/2, y => ]1/2, 1].
     */
    public float breakFactor = 0.65f;

    /**
     * Receives the events passed on by the button's touch listener, so its fling handler can pick
     * a side before that listener handles the same ACTION_UP.
     */
    private GestureListener gestureListener = new GestureListener();

    // Booleans
    /**
     * This boolean represents at which side the SwipeToggle is.
     * <p>true = left; false = right; null = neutral;
     */
    public Boolean isLeft = null;
    /**
     * Side the button last settled on; unlike isLeft it is not cleared on ACTION_DOWN, so during a
     * drag it remembers the starting side and makes that side sticky.
     */
    private Boolean hasBeenLeft = null;
    /**
     * Set by onFling and cleared by the next ACTION_UP or ACTION_CANCEL, which then skips its own
     * snap logic because the fling already chose the side.
     */
    boolean isFling;
    /**
     * Becomes true once the first layout pass has filled in the coordinates and label widths.
     */
    public boolean isCoordinatesInitialized;
    /**
     * While false, both the touch listener and onFling swallow events, so the wobble from
     * startInitialAnimation cannot be interrupted.
     */
    public boolean isInitialAnimationFinished;
    /**
     * If true: Slider is persistent.
     */
    public boolean isSliderPersistent = true;

    /**
     * Shared fade for a non-persistent slider: started on touch down and reversed on release, it
     * applies one alpha to the slider and all three labels; each use cancels it first so runs do
     * not overlap.
     */
    private ValueAnimator sliderAnimation = ValueAnimator.ofFloat(1f);
    /**
     * The listener reads the views only when a frame runs, so the labels may be created after this
     * call.
     */
    private void initSliderAnimation(){
        sliderAnimation.addUpdateListener(animation -> {
            slider.setAlpha((float)animation.getAnimatedValue());
            centerTextView.setAlpha((float)animation.getAnimatedValue());
            leftTextView.setAlpha((float)animation.getAnimatedValue());
            rightTextView.setAlpha((float)animation.getAnimatedValue());
        });
    }

    //internal
    public InverseBindingListener dataBindingListener;

    /**
     * Each constructor delegates to init; -1 is passed as defStyleAttr when the caller gives none,
     * and it is forwarded to the FrameLayout children.
     */
    public SwipeToggle(Context context) {
        super(context);
        init(context, null, -1);
    }

    public SwipeToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);

    }

    public SwipeToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: drawables and sizes are read while the views are built, and the order of
     * addView calls sets the drawing order below API 21, where no elevations are applied.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        initDrawables(context);
        initSize(context);
        initSlider(context, attrs, defStyleAttr);
        initText(context);
        initIndicator(context, attrs, defStyleAttr);
        initIndicatorButtons(context);
        initButton(context);
        initGestureLogic(context);

        // init coordinates in onGlobalLayout
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // getMeasuredWidth() is known at this point.

                        // initializing coordinates
                        initCoordinates();

                        // set the button-orientation
                        setInitialState();
                        // Removing the listener makes the coordinates and the initial state apply
                        // only once; later resizes do not recompute leftX, rightX, centerX or
                        // sliderSize.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Loads the default icons and backgrounds that the init methods below assign to the dragged
     * button and the slider bars.
     */
    private void initDrawables(Context context) {
        neutralButtonIcon = ContextCompat.getDrawable(context, R.drawable.crossfader_ic_neutral);
        leftButtonIcon = ContextCompat.getDrawable(context, R.drawable.crossfader_ic_arrow_left);
        rightButtonIcon = ContextCompat.getDrawable(context, R.drawable.crossfader_ic_arrow_right);
        buttonDrawable = ContextCompat.getDrawable(context, R.drawable.crossfader_btn_bg_green);

        indicatorSliderDrawable = ContextCompat.getDrawable(context, R.drawable.crossfader_indicator_bg_dark);
        sliderDrawable = ContextCompat.getDrawable(context, R.drawable.crossfader_slider_bg_light);
    }

    /**
     * initializes all relevant sizes for the SwipeToggle.
     *
     * @param context context used to resolve the dimensions
     */
    private void initSize(Context context) {
        // calculate sizes in pixel
        shadowMargin = (int) context.getResources().getDimension(R.dimen.s);
        // Dimensions are converted to pixels and truncated to int; buttonOffset is half the button
        // width and is used to centre the button on the finger and on the middle of the view.
        buttonSize = (int) context.getResources().getDimension(R.dimen.fab_normal);
        buttonOffset = buttonSize / 2;
        buttonPadding = (int) context.getResources().getDimension(R.dimen.l);
        inactiveButtonPadding = (int) context.getResources().getDimension(R.dimen.s);
        inactiveButtonSize = (int) context.getResources().getDimension(R.dimen.fab_mini);
        sliderHeight = (int) context.getResources().getDimension(R.dimen.xxl);
        size_l = (int) context.getResources().getDimension(R.dimen.l);
    }

    private void initSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        // The toggle's own attribute set and style are passed to this frame, as they are to the
        // indicator frames.
        slider = new FrameLayout(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        // -1 equals RelativeLayout.TRUE, which switches the rule on; every rule in this class uses
        // it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        params.leftMargin = shadowMargin;
        params.rightMargin = shadowMargin;
        slider.setBackground(sliderDrawable);
        // Elevations rise from slider (4) to labels (5), indicator bars (6), end buttons (7) and
        // the dragged button (8), so on API 21 and later each layer draws over the one below.
        if (Build.VERSION.SDK_INT >= 21) slider.setElevation(4);
        addView(slider, params);
        initSliderAnimation();
    }

    private void initText(Context context){
        // create center textView
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // FIXME: allow other text colors
        centerTextView.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= 21) centerTextView.setElevation(5);
        addView(centerTextView, params);
        // create left textView
        leftTextView = new TextView(context);
        leftTextView.setGravity(Gravity.CENTER);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        // The left label starts twice the shadow margin from the edge; initCoordinates later gives
        // it half the slider width, so its centred text sits in roughly the left half.
        params.leftMargin = shadowMargin*2;
        // FIXME: allow other text colors
        leftTextView.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= 21) leftTextView.setElevation(5);
        addView(leftTextView, params);
        // create right textView
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.rightMargin = shadowMargin*2;
        // FIXME: allow other text colors
        rightTextView.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= 21) rightTextView.setElevation(5);
        addView(rightTextView, params);
    }

    /**
     * Method for initializing both indicator-sliders for \left direction and \right direction.
     */
    private void initIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // create left slider
        indicatorLeft = new FrameLayout(context, attrs, defStyleAttr);
        // Indicator bars start GONE and are shown and resized only by the drag and snap code; they
        // share the slider's height so they cover it from one end.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.leftMargin = shadowMargin;
        indicatorLeft.setBackground(indicatorSliderDrawable);
        if (Build.VERSION.SDK_INT >= 21) indicatorLeft.setElevation(6);
        indicatorLeft.setVisibility(View.GONE);
        addView(indicatorLeft, params);

        // create right slider
        indicatorRight = new FrameLayout(context, attrs, defStyleAttr);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, sliderHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.rightMargin = shadowMargin;
        indicatorRight.setBackground(indicatorSliderDrawable);
        if (Build.VERSION.SDK_INT >= 21) indicatorRight.setElevation(6);
        indicatorRight.setVisibility(View.GONE);
        addView(indicatorRight, params);
    }

    /**
     * Method to initialize the buttons at the left and right end of the slider.
     */
    private void initIndicatorButtons(Context context) {
        // initialize left inactive button
        indicatorButtonLeft = new ImageView(context);
        // End buttons use the mini size with inset padding; the drag handler switches their
        // backgrounds between the active and inactive drawables as the dragged button nears a
        // side.
        indicatorButtonLeft.setBackground(indicatorButtonDrawableInactive);
        indicatorButtonLeft.setImageDrawable(indicatorButtonIconLeft);
        indicatorButtonLeft.setPadding(inactiveButtonPadding, inactiveButtonPadding, inactiveButtonPadding, inactiveButtonPadding);
        if (Build.VERSION.SDK_INT >= 21) indicatorButtonLeft.setElevation(7);
        LayoutParams params = new LayoutParams(inactiveButtonSize, inactiveButtonSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.leftMargin = size_l;
        addView(indicatorButtonLeft, params);
        // initialize right inactive button
        indicatorButtonRight = new ImageView(context);
        indicatorButtonRight.setBackground(indicatorButtonDrawableInactive);
        indicatorButtonRight.setImageDrawable(indicatorButtonIconRight);
        indicatorButtonRight.setPadding(inactiveButtonPadding, inactiveButtonPadding, inactiveButtonPadding, inactiveButtonPadding);
        if (Build.VERSION.SDK_INT >= 21) indicatorButtonRight.setElevation(7);
        params = new LayoutParams(inactiveButtonSize, inactiveButtonSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.rightMargin = size_l;
        addView(indicatorButtonRight, params);
    }

    private void initButton(Context context) {
        // initialize button
        button = new ImageView(context);
        button.setBackground(buttonDrawable);
        // INVISIBLE keeps the button in the layout but hides it until setInitialState has placed
        // it at its starting x.
        button.setVisibility(View.INVISIBLE);
        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        if (Build.VERSION.SDK_INT >= 21) button.setElevation(8);
        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.setMargins(shadowMargin, shadowMargin, shadowMargin, shadowMargin);
        addView(button, params);
    }

    /**
     * Initializes the coordinates of the button after each view has been placed correctly.
     */
    private void initCoordinates() {
        // Example with a measured width of 1000 px, a 16 px shadow margin and a 112 px button:
        // leftX = 16, rightX = 1000 - 112 - 16 = 872, centerX = 500 - 56 = 444 and sliderSize =
        // 968; on odd widths the integer division rounds centerX down.
        leftX = shadowMargin;
        rightX = getMeasuredWidth() - buttonSize - shadowMargin;
        centerX = (getMeasuredWidth() / 2) - buttonOffset;
        sliderSize = getMeasuredWidth() - 2 * shadowMargin;
        LayoutParams layoutParams = (LayoutParams)leftTextView.getLayoutParams();
        // Each side label gets half the slider width, 484 px in that example, so the two labels
        // split the bar.
        layoutParams.width = (int) (sliderSize / 2);
        leftTextView.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams)rightTextView.getLayoutParams();
        layoutParams.width = (int) (sliderSize / 2);
        rightTextView.setLayoutParams(layoutParams);
        isCoordinatesInitialized = true;
    }

    private void setInitialState() {
        button.setVisibility(View.VISIBLE);
        // Copying isLeft here lets a value assigned before the first layout choose both the
        // starting position and the sticky side for the first drag.
        hasBeenLeft = isLeft;
        if (isLeft == null) {
            button.setX(centerX);
            button.setImageDrawable(neutralButtonIcon);

            // The no-argument Handler binds to the calling thread's looper, here the UI thread
            // running onGlobalLayout; the wobble starts 200 ms later.
            Handler handler = new Handler();
            handler.postDelayed(this::startInitialAnimation, 200);
        } else if (isLeft) {
            button.setX(leftX);
            button.setImageDrawable(leftButtonIcon);
            // With a side already chosen there is no wobble, so input is enabled at once.
            isInitialAnimationFinished = true;
        } else {
            button.setX(rightX);
            button.setImageDrawable(rightButtonIcon);
            isInitialAnimationFinished = true;
        }

        // persistent slider
        slider.setAlpha(isSliderPersistent ? 1f : 0f);
        centerTextView.setAlpha(isSliderPersistent ? 1f : 0f);
        leftTextView.setAlpha(isSliderPersistent ? 1f : 0f);
        rightTextView.setAlpha(isSliderPersistent ? 1f : 0f);
    }

    /**
     * Plays in order a 400 ms alpha step, a three-part wobble of 200, 400 and 150 ms, and, for a
     * non-persistent slider, a 400 ms fade-out; input is blocked from the start until the wobble
     * ends about 1150 ms later.
     */
    public void startInitialAnimation() {
        isInitialAnimationFinished = false;
        // With a persistent slider this listener changes nothing, so its 400 ms only delay the
        // wobble.
        ValueAnimator sliderAlphaAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        sliderAlphaAnim.addUpdateListener(animation -> {
            if(!isSliderPersistent) {
                slider.setAlpha((float) animation.getAnimatedValue());
                centerTextView.setAlpha((float) animation.getAnimatedValue());
                leftTextView.setAlpha((float) animation.getAnimatedValue());
                rightTextView.setAlpha((float) animation.getAnimatedValue());
            }
        });

        ValueAnimator.AnimatorUpdateListener animatorUpdateListener =
                animation -> button.setX((float) animation.getAnimatedValue());

        // smoothly wobble the button
        ValueAnimator xAnimator1 = ValueAnimator.ofFloat(centerX, centerX - sliderSize / 6).setDuration(200);
        xAnimator1.setInterpolator(new DecelerateInterpolator());
        // Example: with centerX 444 and sliderSize 968, sliderSize / 6 is about 161, so the button
        // travels 444 → 283 → 605 → 444.
        ValueAnimator xAnimator2 = ValueAnimator.ofFloat(centerX - sliderSize / 6, centerX + sliderSize / 6).setDuration(400);
        xAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator xAnimator3 = ValueAnimator.ofFloat(centerX + sliderSize / 6, centerX).setDuration(150);
        xAnimator3.setInterpolator(new AccelerateInterpolator());

        xAnimator1.addUpdateListener(animatorUpdateListener);
        xAnimator2.addUpdateListener(animatorUpdateListener);
        xAnimator3.addUpdateListener(animatorUpdateListener);

        ValueAnimator sliderInvisibleAlphaAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(400);
        sliderInvisibleAlphaAnim.addUpdateListener(animation ->   {
            slider.setAlpha((float) animation.getAnimatedValue());
            centerTextView.setAlpha((float) animation.getAnimatedValue());
            leftTextView.setAlpha((float) animation.getAnimatedValue());
            rightTextView.setAlpha((float) animation.getAnimatedValue());
        });

        // Input is re-enabled when the wobble ends, before the optional fade-out.
        xAnimator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                isInitialAnimationFinished = true;
            }
        });

        AnimatorSet set = new AnimatorSet();
        if(isSliderPersistent)
            set.playSequentially(sliderAlphaAnim, xAnimator1, xAnimator2, xAnimator3);
        else
            set.playSequentially(sliderAlphaAnim, xAnimator1, xAnimator2, xAnimator3, sliderInvisibleAlphaAnim);
        set.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGestureLogic(Context context) {
        final GestureDetector gestureDetector = new GestureDetector(context, gestureListener);

        button.setOnTouchListener((view, event) -> {
            // don't move the button if initial animation was not finished
            if (!isInitialAnimationFinished) return true;

            // method to execute action on onFling (additionally to onTouch)
            gestureDetector.onTouchEvent(event);

            // Turns the finger's raw x into a left-edge position for the button, shifted by leftX
            // and by half the button width.
            float newX = event.getRawX() - leftX - buttonOffset;

            // near means that the center of the button is near one of the side-margins
            boolean buttonMiddleIsNearLeft = (newX + buttonOffset) < ((sliderSize + shadowMargin*2) * (1 - breakFactor));
            // Both thresholds test the button's centre against the full width, sliderSize plus
            // both margins; with width 1000 and breakFactor 0.65 the centre is near left below 350
            // and near right above 650, with the neutral zone between. At a breakFactor of 0.5 or
            // below both flags could be true, and the left branch wins in ACTION_MOVE.
            boolean buttonMiddleIsNearRight = (newX + buttonOffset) > ((sliderSize + shadowMargin*2) * breakFactor);
            // isNearX is also 'true', if the button has been on that side before and isn't near the other side.
            boolean isNearLeft = buttonMiddleIsNearLeft || (hasBeenLeft != null && hasBeenLeft && !buttonMiddleIsNearRight);
            // Sticky sides: after settling left, a centre at 500 still counts as near left, and it
            // counts as near right only past 650; from neutral (hasBeenLeft null) only the raw
            // thresholds count.
            boolean isNearRight = buttonMiddleIsNearRight || (hasBeenLeft != null && !hasBeenLeft && !buttonMiddleIsNearLeft);

            switch (event.getAction()) {
                // Touch down cancels a running return-to-centre started through button.animate()
                // and reports the neutral state at once, leaving hasBeenLeft untouched.
                case MotionEvent.ACTION_DOWN: {
                    button.animate().cancel();
                    if(!isSliderPersistent) {
                        sliderAnimation.cancel();
                        sliderAnimation.start();
                    }
                    // set current state to neutral
                    isLeft = null;
                    // Because isLeft is null from here on, the release's setButtonOrientation sees
                    // a change and notifies again for a left or right result, even when the side
                    // is the same as before.
                    if (dataBindingListener != null)
                        dataBindingListener.onChange();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Clamping keeps the button between leftX and rightX however far the finger
                    // travels.
                    if (newX <= leftX)
                        newX = leftX;
                    else if (newX >= rightX)
                        newX = rightX;

                    button.setX(newX);

                    // update indicator, if button is moved
                    if (isNearLeft) {
                        indicatorRight.setVisibility(View.GONE);
                        button.setImageDrawable(leftButtonIcon);
                        indicatorButtonLeft.setBackground(indicatorButtonDrawable);
                        indicatorButtonRight.setBackground(indicatorButtonDrawableInactive);
                        LayoutParams layoutParams = (LayoutParams) indicatorLeft.getLayoutParams();
                        // The bar reaches from the left margin to the button's right edge: at newX
                        // 16 the width is 16 + 112 - 16 = 112, the button's own width.
                        layoutParams.width = (int) (newX + buttonSize - shadowMargin);
                        indicatorLeft.setLayoutParams(layoutParams);
                        indicatorLeft.setVisibility(View.VISIBLE);
                    } else if (isNearRight) {
                        indicatorLeft.setVisibility(View.GONE);
                        button.setImageDrawable(rightButtonIcon);
                        indicatorButtonRight.setBackground(indicatorButtonDrawable);
                        indicatorButtonLeft.setBackground(indicatorButtonDrawableInactive);
                        LayoutParams layoutParams = (LayoutParams) indicatorRight.getLayoutParams();
                        // The bar ends at the right margin and reaches back to the button's left
                        // edge: at newX 872 the width is 968 + 16 - 872 = 112.
                        layoutParams.width = (int) (sliderSize + shadowMargin - newX);
                        indicatorRight.setLayoutParams(layoutParams);
                        indicatorRight.setVisibility(View.VISIBLE);
                    } else {
                        // In the neutral zone both bars are hidden and both end buttons show the
                        // inactive background.
                        indicatorRight.setVisibility(View.GONE);
                        indicatorLeft.setVisibility(View.GONE);
                        button.setImageDrawable(neutralButtonIcon);
                        indicatorButtonRight.setBackground(indicatorButtonDrawableInactive);
                        indicatorButtonLeft.setBackground(indicatorButtonDrawableInactive);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if(!isSliderPersistent) {
                        sliderAnimation.cancel();
                        sliderAnimation.reverse();
                    }
                    // A fling detected for this same ACTION_UP has already chosen the side, since
                    // gestureDetector ran before this switch, so the snap logic is skipped.
                    if (isFling) {
                        isFling = false;
                        break;
                    }
                    // From neutral there are three outcomes: a centre below the left threshold
                    // snaps left, one above the right threshold snaps right, and anything else
                    // returns to the middle.
                    if (hasBeenLeft == null) {
                        // snap to the left border
                        if (buttonMiddleIsNearLeft) setButtonOrientation(true);
                            // snap to the right border
                        else if (buttonMiddleIsNearRight) setButtonOrientation(false);
                            // if it's null, the button ended in the middle
                        else setButtonOrientation(null);
                    } else {
                        // From a settled side the result is never neutral: starting left it stays
                        // left unless the centre passed the right threshold, and starting right it
                        // goes left only if the centre passed the left threshold.
                        setButtonOrientation((hasBeenLeft && !buttonMiddleIsNearRight) || (!hasBeenLeft && buttonMiddleIsNearLeft));
                    }
                    break;
                }
            }
            return true;
        });
    }

    /**
     * Moves the button to the chosen state, the centre through a 120 ms property animation and a
     * side through startSnapAnimation, and sets its icon; isLeft and hasBeenLeft are updated, and
     * the listener notified, only when the state differs from isLeft.
     */
    private void setButtonOrientation(Boolean isLeft) {
        if (isLeft == null) {
            button.animate().x(centerX).setDuration(120).start();
            button.setImageDrawable(neutralButtonIcon);
        } else if (isLeft) {
            indicatorButtonRight.setBackground(indicatorButtonDrawableInactive);
            button.setImageDrawable(leftButtonIcon);
            startSnapAnimation(true);
        } else {
            indicatorButtonLeft.setBackground(indicatorButtonDrawableInactive);
            button.setImageDrawable(rightButtonIcon);
            startSnapAnimation(false);
        }
        // After a touch, isLeft still holds the null set on ACTION_DOWN, so a neutral result
        // returns here with no further notification.
        if (this.isLeft == isLeft)
            return;

        this.isLeft = isLeft;
        hasBeenLeft = isLeft;
        if (dataBindingListener != null)
            dataBindingListener.onChange();
    }

    /**
     * Slides the button from its current x to the chosen side over 120 ms and resizes that side's
     * bar to follow the button's far edge; the width formulas equal those of the drag handler, so
     * the bar does not jump when the snap begins.
     */
    private void startSnapAnimation(boolean isLeft) {
        View indicator = isLeft ? indicatorLeft : indicatorRight;
        float buttonX = button.getX();
        // The value runs from 1 to 0 as a weight on the remaining distance, so at 0 the button
        // sits exactly at leftX or rightX.
        ValueAnimator buttonAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(120);
        buttonAnim.addUpdateListener(animation -> {
            float destinationX, indicatorDest;
            // move the button towards the chosen side and resize the indicator along
            if (isLeft) {
                // Example: snapping left from x 200, at 0.5 the button is at (200 - 16) * 0.5 + 16
                // = 108 and the bar is 108 - 16 + 112 = 204 wide, shrinking to 112 at the end.
                destinationX = (buttonX - leftX) * (float) animation.getAnimatedValue() + leftX;
                indicatorDest = destinationX - leftX + buttonSize;
            } else {
                // The right side weights by 1 - value to move from buttonX toward rightX; at the
                // end the bar width is rightX - rightX + buttonSize, the button's width.
                destinationX = buttonX + ((rightX - buttonX) * (1 - (float) animation.getAnimatedValue()));
                indicatorDest = rightX - destinationX + buttonSize;
            }
            button.setX(destinationX);
            LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
            layoutParams.width = (int) indicatorDest;
            indicator.setLayoutParams(layoutParams);
        });
        buttonAnim.start();
    }

    /**
     * Listener which switches the side on a fling-action.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Runs inside gestureDetector.onTouchEvent from the button's touch listener; only a
         * settled side can be flung away from: from left a velocity above flingVelocity switches
         * right, from right one below -flingVelocity switches left, and other flings do nothing.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!isInitialAnimationFinished) return true;
            if (hasBeenLeft == null) return true;

            // If fling velocity is bigger than X and has been on the left before, it should set to the right
            if (hasBeenLeft && velocityX > flingVelocity) {
                isFling = true;
                setButtonOrientation(false);
                // The snap animates only the target side's bar, so the bar left over from the drag
                // is hidden here.
                indicatorLeft.setVisibility(View.GONE);
            }
            // If fling velocity is bigger than X and has been on the right before, it should set to the left
            else if (!hasBeenLeft && velocityX < flingVelocity * -1) {
                isFling = true;
                setButtonOrientation(true);
                indicatorRight.setVisibility(View.GONE);
            }
            return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener after detachment stops further change notifications and drops this
        // view's reference to it.
        dataBindingListener = null;
    }
}
