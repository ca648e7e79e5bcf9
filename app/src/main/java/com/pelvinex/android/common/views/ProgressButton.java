/*
 * Draws a button that can switch into a loading state, where its text and compound drawables are
 * hidden and a loading drawable is painted centred over it. The attribute-taking constructors read
 * the XML attributes, build a pressed/focused/selected background and pick a loading drawable for
 * the primary or secondary style. setLoadingState saves or restores the text and drawables and
 * sets mIsLoading, which onDraw checks on each frame. Clicks always reach this view's own onClick,
 * which passes them to the listener stored by setOnClickListener.
 */
package com.pelvinex.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;

import java.util.Arrays;

public class ProgressButton extends AppCompatButton implements View.OnClickListener {

    private static final String TAG = ProgressButton.class.getSimpleName();
    /**
     * The highest level a Drawable accepts, so a 0..1 animation value scales to the full level
     * range.
     */
    private static final int MAX_LEVEL = 10000;
    private Animation mAnimation;
    private static final long PROGRESS_ROTATE_DURATION = 1200L;
    private Drawable mLoadingDrawable;
    private boolean mHasAnimation;
    private boolean mShouldStartAnimationDrawable;
    private boolean mIsLoading;
    private Transformation mTransformation;
    /**
     * Left, top, right and bottom compound drawables saved while loading, in the order
     * getCompoundDrawables returns them.
     */
    private Drawable[] mOldCompoundDrawables;
    private int mCornerRadius;
    private static final float ALPHA_PRIMARY_BUTTON = 0.3f;
    private static final int DEFAULT_SECONDARY_STROKE_WIDTH_DP = 1;
    private boolean mIsSecondaryStyle;
    private boolean isSuspended;
    private View.OnClickListener mOnClickListener;
    /**
     * Text to put back when loading ends; it may be updated while loading through setButtonText.
     */
    private String mButtonText;
    private boolean isButtonLink; //boolean used to set link navigations
    private String mAnalyticsText;

    /**
     * This constructor skips initAttributes, so no styled background or loading drawable is set.
     */
    public ProgressButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Styling must be read before setStateBackground and the text colour run, because both depend
     * on mIsSecondaryStyle and mCornerRadius.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
            mIsSecondaryStyle = typedArray.getBoolean(R.styleable.ProgressButton_isSecondary, false);
            isSuspended = typedArray.getBoolean(R.styleable.ProgressButton_isSuspended, false);
            if (typedArray.hasValue(R.styleable.ProgressButton_loadingDrawable)) {
                mLoadingDrawable = typedArray.getDrawable(R.styleable.ProgressButton_loadingDrawable);
            }
            if (typedArray.hasValue(R.styleable.ProgressButton_analyticsText)) {
                mAnalyticsText = typedArray.getString(R.styleable.ProgressButton_analyticsText);
            }

            if (null == mLoadingDrawable) {
                mLoadingDrawable =
                        mIsSecondaryStyle ? ResourcesCompat.getDrawable(getResources(), R.drawable.secondary_loading_indicator, null) : ResourcesCompat.getDrawable(getResources(), R.drawable.primary_loading_indicator, null);
            }

            // Radius is read as a dp value and converted to pixels in setStateBackground.
            mCornerRadius = typedArray.getInteger(R.styleable.ProgressButton_btnCornerRadius, getResources().getInteger(R.integer.default_button_corner_radius));
            isButtonLink = typedArray.getBoolean(R.styleable.ProgressButton_isButtonLink, false);
        } catch (UnsupportedOperationException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
        setStateBackground();
        setTextColor(ContextCompat.getColor(getContext(), mIsSecondaryStyle ? R.color.default_secondary_button_text_color : R.color.default_primary_button_text_color));

        // A suspended button replaces the state background that was just set.
        if (isSuspended){
            setBackgroundResource(R.drawable.bg_reactivate_button_onpress);
        }

        mButtonText = getText().toString();
        if (null != mLoadingDrawable) {
            mLoadingDrawable.setBounds(0, 0, mLoadingDrawable.getIntrinsicWidth(), mLoadingDrawable.getIntrinsicHeight());
            // A drawable that cannot animate itself is animated by changing its level: an alpha
            // animation runs from 0 to 1 over 1200 ms and restarts without end.
            if (!(mLoadingDrawable instanceof Animatable)) {
                mAnimation = new AlphaAnimation(0.0f, 1.0f);
                mAnimation.setRepeatMode(Animation.RESTART);
                mAnimation.setRepeatCount(Animation.INFINITE);
                mAnimation.setDuration(PROGRESS_ROTATE_DURATION);
                mAnimation.setInterpolator(new AccelerateInterpolator(0.8f));
                mAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
                mHasAnimation = true;
                mTransformation = new Transformation();
            }

        }
        super.setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mLoadingDrawable && mIsLoading) {
            canvas.save();
            // Centres the indicator using integer division, e.g. width 200 and minimum drawable
            // width 40 give an x offset of 100 - 20 = 80.
            canvas.translate((getWidth() / 2) - (mLoadingDrawable.getMinimumWidth() / 2), (getHeight() / 2) - (mLoadingDrawable.getMinimumHeight() / 2));
            mLoadingDrawable.draw(canvas);
            canvas.restore();

            final long time = getDrawingTime();

            if (mHasAnimation) {
                mAnimation.getTransformation(time, mTransformation);
                final float scale = mTransformation.getAlpha();
                // Maps the animated alpha to a drawable level, e.g. 0.5 becomes 5000.
                final int level = (int) (scale * MAX_LEVEL);
                mLoadingDrawable.setLevel(level);
                // Asks for another frame so the level keeps advancing for as long as the button is
                // loading.
                ViewCompat.postInvalidateOnAnimation(this);
            }

            // The flag is cleared after start so the Animatable is started once, not on every
            // frame.
            if (mShouldStartAnimationDrawable && mLoadingDrawable instanceof Animatable) {
                ((Animatable) mLoadingDrawable).start();
                mShouldStartAnimationDrawable = false;
            }
        }
    }

    private void setStateBackground() {
        Drawable enabledDrawable = LayoutUtils.getRectangleDrawable(getContext(), mIsSecondaryStyle ? android.R.color.transparent : R.color.default_secondary, LayoutUtils.convertDpToPixel(mCornerRadius, getContext()), (int) Math.ceil(LayoutUtils.convertDpToPixel(mIsSecondaryStyle ? DEFAULT_SECONDARY_STROKE_WIDTH_DP : 0, getContext())), R.color.default_secondary);
        Drawable pressedDrawable = LayoutUtils.getRectangleDrawable(getContext(), mIsSecondaryStyle ? android.R.color.white : R.color.default_secondary, LayoutUtils.convertDpToPixel(mCornerRadius, getContext()), (int) Math.ceil(LayoutUtils.convertDpToPixel(mIsSecondaryStyle ? DEFAULT_SECONDARY_STROKE_WIDTH_DP : 0, getContext())), R.color.default_secondary);
        // Primary buttons draw their pressed state at 70% opacity, 255 * 0.7 = 178 after
        // truncation; secondary buttons stay fully opaque.
        pressedDrawable.setAlpha(mIsSecondaryStyle ? 255 : (int) (255 * (1 - ALPHA_PRIMARY_BUTTON)));
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        // StateListDrawable picks the first matching state set, so the empty catch-all must be
        // added last or it would hide the pressed look.
        stateDrawable.addState(new int[]{}, enabledDrawable);
        setBackground(stateDrawable);
    }

    /**
     * true sends a click event if the context provides a screen name, then saves the text and
     * compound drawables and clears them. false restores them. A true call while already loading
     * keeps the values saved before.
     */
    public void setLoadingState(boolean loading) {
        if (loading) {
            Context context = getContext();
            if (context instanceof AnalyticsEventsManager.AnalyticsEventData) {
                String screenName = ((AnalyticsEventsManager.AnalyticsEventData) context).getScreenName().getValue();
                AnalyticsEventsManager.sendButtonClickEvent(mAnalyticsText, screenName);
            }
            // Without this guard a second true call would overwrite the saved text with the empty
            // string and lose the drawables.
            if (!mIsLoading) {
                // Copies into a separate four-element array before the drawables are cleared.
                mOldCompoundDrawables = Arrays.copyOf(getCompoundDrawables(), 4);
                setCompoundDrawables(null, null, null, null);
                mButtonText = getText().toString();
                setText("");
            }
        } else {
            if (null != mOldCompoundDrawables) {
                // Restored with their intrinsic bounds, not with any bounds they had before.
                setCompoundDrawablesWithIntrinsicBounds(mOldCompoundDrawables[0], mOldCompoundDrawables[1], mOldCompoundDrawables[2], mOldCompoundDrawables[3]);
            }
            setText(mButtonText);
        }
        mIsLoading = loading;
    }

    public boolean isProgressLoading() {
        return mIsLoading;
    }

    /**
     * The view registers itself as the real listener in its constructors, so this override only
     * stores the caller's listener for onClick to forward to.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Changes only the saved text; the visible text shows it on the next setLoadingState(false).
     */
    public void setButtonText(CharSequence text) {
        mButtonText = text.toString();
    }

    @Override
    public void onClick(View v) {
        if (null != mOnClickListener) {
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // For link-style buttons the class name is cleared and the link label is added after the
        // text in the spoken description.
        if (isButtonLink) {
            info.setClassName("");
            info.setContentDescription(getText() + ", " + getResources().getString(R.string.button_nav_link));
        }
    }
}
