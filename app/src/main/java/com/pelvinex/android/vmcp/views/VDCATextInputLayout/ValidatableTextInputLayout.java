package com.pelvinex.android.vmcp.views.VDCATextInputLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.UxErrorEvent;
import com.pelvinex.android.common.analytics.event.constants.ErrorType;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.UxErrorParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

/**
 * This class is a custom {@link TextInputLayout} with the ability to display error messages
 * underneath the attached EditText.
 *
 * The most common use case for this class is to have it contain an instance of
 * {@link ValidatableEditText} so that the EditText can trigger the display of an error message
 * through the onError callback interface method.
 *
 * NOTE: Because this class is designed for use with {@link ValidatableEditText}, currently, only an
 * EditText (or extension of the class) should be attached as an EditText in this layout for
 * correct behavior.
 */

public class ValidatableTextInputLayout extends TextInputLayout {

    /**
     * Duration in milliseconds, shared by the fade-in and the fade-out of the error text.
     */
    private static final int ANIMATION_DURATION = 200;
    private EditText mEditText;
    private LinearLayout mIndicatorArea;
    private TextView mErrorView;
    /**
     * Counts only the indicator views added through addIndicatorView, not the spacer. When it
     * drops back to zero, the row is hidden.
     */
    private int mIndicatorsAdded;
    private boolean mErrorEnabled;
    private boolean mErrorShown;
    private String strErrorPrefix;
    private String strErrorBlank;
    private Resources res;
    /**
     * While true, typing does not clear the error, and messages from the two-argument onError are
     * not shown. Only displayCardErrorMessage changes it.
     */
    private boolean isApiError = false;

    enum ErrorState {RED, BLACK}

    private static final String TAG = ValidatableTextInputLayout.class.getName();

    /**
     * Raw pixels, because setPadding takes pixels. Applied as the error view's left padding.
     */
    private static final int PADDING_ALIGN_EDIT_TEXT = 10;


    public ValidatableTextInputLayout(Context context) {
        this(context, null);
    }

    /**
     * The default constructor for this class.
     *
     * @param context          The activity context.
     * @param attrs            The attributes defined in XML for this view.
     */
    public ValidatableTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor to be used natively by the TextInputLayout
     *
     * @param context          The activity context.
     * @param attrs            The attributes defined in XML for this view.
     * @param defStyleAttr     Not used.
     */
    public ValidatableTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        //cache the values of the resources for later use
        res = context.getResources();
        // Used as a String.format pattern with one argument, the message text.
        strErrorPrefix = res.getString(R.string.error_prefix);

        // The AttributeSet may be null when constructed from code
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VDCATextInputLayout, 0, 0);
            // Stays null when the view is built without attrs. isBlank then passes null into the
            // prefix pattern.
            strErrorBlank = a.getString(R.styleable.VDCATextInputLayout_blankErrorMessage);
            a.recycle();
        }
    }

    /**
     * Builds the row lazily on first use, at full width and wrapped height (-1, -2). Index 0
     * places the view before the spacer, which pins it to the start edge.
     */
    private void addIndicatorView(TextView indicatorView, int index) {
        if (mIndicatorArea == null) {
            mIndicatorArea = new LinearLayout(getContext());
            mIndicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            addView(mIndicatorArea, -1, -2);

            // Add a flexible spacer in the middle so that the left/right views stay pinned to their
            // edges
            Space spacer = new Space(getContext());
            LinearLayout.LayoutParams spacerLp = new LinearLayout.LayoutParams(0, 0, 1f);
            mIndicatorArea.addView(spacer, spacerLp);
            // The row exists after its first creation, so this alignment runs at most once. If the
            // EditText is not known yet at that point, the padding is never aligned later.
            if(mEditText != null) {
                alignIndicatorArea();
            }
        }
        mIndicatorArea.setVisibility(VISIBLE);
        mIndicatorArea.addView(indicatorView, index);
        mIndicatorsAdded += 1;
    }

    /**
     * Aligns the indicator area with the edit text, if it is possible.
     */
    private void alignIndicatorArea() {
        // Copies the EditText's start, end and bottom padding so the text lines up with the input.
        // Top padding is zero.
        ViewCompat.setPaddingRelative(mIndicatorArea, ViewCompat.getPaddingStart(mEditText), 0, ViewCompat.getPaddingEnd(mEditText), mEditText.getPaddingBottom());
    }

    private void removeIndicatorView(TextView indicatorView) {
        if (mIndicatorArea != null) {
            mIndicatorArea.removeView(indicatorView);
            // Decrements even when the view was not a child of the row, so callers must only
            // remove views they added.
            mIndicatorsAdded -= 1;
            if (mIndicatorsAdded == 0) {
                mIndicatorArea.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // Does nothing when the state is unchanged. Each enable creates a new error view, and each
        // disable detaches it and sets it to null. Code reading mErrorView must handle null.
        if (mErrorEnabled != enabled) {
            if (mErrorView != null) {
                mErrorView.animate().cancel();
            }
            if (enabled) {
                if (mErrorView != null) {
                    removeIndicatorView(mErrorView);
                }
                mErrorView = new AppCompatTextView(getContext());
                mErrorView.setId(R.id.textinput_error);
                // INVISIBLE rather than GONE, so the line keeps its height and layout does not
                // jump when an error appears.
                mErrorView.setVisibility(View.INVISIBLE);
                mErrorView.setPadding(PADDING_ALIGN_EDIT_TEXT, mErrorView.getPaddingTop(),
                        mErrorView.getPaddingRight(), mErrorView.getPaddingBottom());

                // A polite live region lets accessibility services read text changes without
                // interrupting current speech.
                ViewCompat.setAccessibilityLiveRegion(mErrorView,
                        ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
                addIndicatorView(mErrorView, 0);
            } else {
                mErrorShown = false;
                removeIndicatorView(mErrorView);
                mErrorView = null;
            }
            mErrorEnabled = enabled;
        }
    }

    /**
     * The style that defines how the error text will be displayed, including the text's appearance.
     *
     * @param resId    The style in the style folder to use.
     */
    @Override
    public void setErrorTextAppearance(int resId) {
        if (mErrorView != null) {
            TextViewCompat.setTextAppearance(mErrorView, resId);
        }
    }

    @Override
    public boolean isErrorEnabled() {
        // This has a side effect: when the field is empty, isBlank displays the blank-field error.
        // Calling it is therefore never a pure query.
        return isBlank() || mErrorEnabled;
    }

    /**
     * The accessibility error text that is important to have be accessible to all users. This
     * displays the message underneath the EditText for this layout.
     *
     * @param error    The text to display.
     */
    @Override
    public void setError(CharSequence error) {
        // Only animate if we're laid out, enabled and we are changing the
        // error message
        final boolean shouldAnimate = ViewCompat.isLaidOut(this) && isEnabled()
                && (mErrorView == null || !TextUtils.equals(mErrorView.getText(), error));
        animateErrorText(error, shouldAnimate);
    }

    private void animateErrorText(final CharSequence error, boolean animate) {
        // This branch returns before touching mErrorView, which may be null here. Past this block,
        // mErrorView is always non-null.
        if (!mErrorEnabled) {
            if (TextUtils.isEmpty(error)) {
                // If error isn't enabled, and the error is empty, just return
                clearErrorState();
                return;
            }
            // Else, we'll assume that they want to enable the error functionality
            setErrorEnabled(true);
        }

        // Both null and "" count as "no error".
        mErrorShown = !TextUtils.isEmpty(error);

        // Cancel any on-going animation
        mErrorView.animate().cancel();

        if (mErrorShown) {
            mErrorView.setText(error);
            mErrorView.setVisibility(VISIBLE);

            if (animate) {
                // A view caught mid-fade keeps its current alpha. Only a fully opaque view
                // restarts from 0.
                if (mErrorView.getAlpha() == 1f) {
                    // If it's currently 100% show, we'll animate it from 0
                    mErrorView.setAlpha(0f);
                }
                mErrorView.animate()
                        .alpha(1f)
                        .setDuration(ANIMATION_DURATION)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                mErrorView.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            } else {
                // Set alpha to 1f, just in case a previous animation had set it to 0f, and then
                // just update the visibility
                mErrorView.setAlpha(1f);
            }
        } else {
            // An already hidden view is left as is, including whatever text it still holds.
            if (mErrorView.getVisibility() == View.VISIBLE) {
                if (animate) {
                    mErrorView.animate()
                            .alpha(0f)
                            .setDuration(ANIMATION_DURATION)
                            .setInterpolator(new FastOutLinearInInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Only null clears the validator and underline state after the
                                    // fade-out. An empty string does not.
                                    if(error == null)
                                    {
                                        clearErrorState();
                                    }
                                    mErrorView.setText(error);
                                    mErrorView.setVisibility(View.INVISIBLE);
                                }
                            })
                            .start();
                } else {
                    mErrorView.setText(error);
                    mErrorView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /*package*/ void applyErrorState(ErrorState error) {
        // Requires that error display is enabled (mErrorView non-null) and that the EditText has
        // been captured.
        tintUnderline(error);
        if (error == ErrorState.RED) {
            mErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_input_error_text_color));
        } else if (error == ErrorState.BLACK) {
            mErrorView.setTextColor(ContextCompat.getColor(getContext(),R.color.default_input_status_text_color));
        }
    }

    @Override
    protected void onFinishInflate() {
        // Must come before setupListeners, which dereferences mEditText. The EditText has to be an
        // inflated child of this layout.
        mEditText = getEditText();
        setupListeners();
        super.onFinishInflate();
    }

    private void onFocusChange(View v, boolean hasFocus) {
        refreshContentDescription();
    }

    /*package*/ void setupListeners() {
        final ValidatableTextInputLayout self = this;
        // Replaces any focus listener already set on the EditText.
        mEditText.setOnFocusChangeListener((view, b) -> self.onFocusChange(view,b));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence text, int optionsMenuPosition, int lengthBefore, int lengthAfter) { }
            @Override
            public void afterTextChanged(Editable text) {
                // Fires on every text change, including programmatic ones, and clears the error
                // unless an API error is active.
                if(!self.isApiError) {
                    self.resetErrorOnInput(text.toString());
                }
            }
        });

        if (mEditText instanceof ValidatableEditText) {
            ValidatableEditText editText = (ValidatableEditText) mEditText;
            editText.setOnErrorListener(new ValidatableEditText.OnErrorListener() {
                @Override
                public void onError(CharSequence errorMessage, int errorCount) {

                    // Empty messages are turned into null before being passed on.
                    if (TextUtils.isEmpty(errorMessage)) {
                        //TextInputLayout takes a null here only
                        setError(null);
                    } else {
                        if(!self.isApiError) {
                            String strErrorMsg = String.format(self.strErrorPrefix, errorMessage.toString());
                            self.displayErrorMessage(strErrorMsg);
                        }
                    }
                }

                @Override
                public void onError(CharSequence errorMessage, int errorCount, EventLabel eventLabel) {
                    // Goes through displayCardErrorMessage, so isApiError becomes true. Typing
                    // will not clear this error until clearCardErrorMessage is called.
                    displayCardErrorMessage(true, errorMessage.toString());

                    UxErrorParams eventParams = new UxErrorParams.Builder()
                            .eventLabel(eventLabel)
                            .errorMessage(errorMessage.toString())
                            .errorType(ErrorType.UX)
                            .screenName(VmcpAppData.getInstance().getUserSessionData().getCurrentScreenName())
                            .build();
                    UxErrorEvent uxErrorEvent = new UxErrorEvent(eventParams);
                    Analytics.log(uxErrorEvent);
                }

                @Override
                public void onTextPrePopulated(String errorMessage) {

                }
            });
        }

        refreshContentDescription();
    }

    private void resetErrorOnInput (String userText){
        // Only the flag is cleared. The error view stays attached, emptied and hidden.
        mErrorEnabled = false;
        if (mErrorView != null) {
            mErrorView.setText("");
            mErrorView.setVisibility(INVISIBLE);
            clearErrorState();
            updateContentDescription("");
        }
    }

    /*package*/ void showErrorText(String errorMessage) {
        // keep track of the current error text
        String errorText = mErrorView.getText().toString();
        // The comparison ignores case. A repeated message leaves the error text the same, so a
        // non-breaking-space description gives accessibility a change to react to.
        if (errorText.equalsIgnoreCase(errorMessage)) {
            setError(errorMessage);

            // the message is unchanged, so change the content description to force accessibility to react
            mErrorView.setContentDescription("\u00A0");
        } else {
            setError(errorMessage);
            mErrorView.setContentDescription(errorMessage);
        }
    }

    /**
     * Accessibly display a String as an error message to the
     * user.
     *
     * @param errorMessage will appear beneath the inputView
     */
    public void displayErrorMessage(String errorMessage) {
        // Apply red underline
        setErrorEnabled(true);
        // Relies on setErrorEnabled(true) just above having created the error view.
        applyErrorState(ErrorState.RED);

        showErrorText(errorMessage);
        updateContentDescription(errorMessage);
        // This resets the underline to its default colour and clears the validator error. Net
        // effect: the error text stays red, and the underline ends in its default colour.
        clearErrorState();
    }

    /**
     * Logic to surface errors if a field is empty
     */
    public boolean isBlank(){
        // Displays the blank-field error as a side effect when the text is empty.
        String str = mEditText.getText().toString();
        if(isEmptyText(str)){
            String formattedString = String.format(strErrorPrefix, strErrorBlank);
            displayErrorMessage(formattedString);
            return true;
        }
        return false;
    }

    /**
     * Check whether a string is empty
     *
     * @param str the text to check
     * @return true if empty, false otherwise.
     */
    private boolean isEmptyText(String str) {
        // Only zero length counts. Whitespace-only text is not blank.
        if (str.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Signal to the OS that an error should be announced. This operation should only be taken in
     * response to a direct user action, as it is likely to otherwise be too jarring to the user.
     */
    public void announceError() {
        if (mErrorView != null) {
            String errorText = mErrorView.getText().toString();
            // Announces whatever text the view holds, even an empty string.
            mErrorView.announceForAccessibility(errorText);
        }
    }

    /**
     * Update the accessibility representation of the object after changing state.
     */
    private void refreshContentDescription() {
        updateContentDescription(mErrorView != null ? mErrorView.getText().toString() : "");
    }

    private void updateContentDescription(final String message) {
        CharSequence original = mEditText.getContentDescription();
        String newDescription = buildContentDescription(message);

        // only change (thus forcing the OS to read a new description) if the description has changed
        if (!newDescription.equals(original)) {
            Log.d(TAG, "updateContentDescription - original: " + original + ", - new: " + newDescription);
            mEditText.setContentDescription(newDescription);
        }
    }

    /**
     * Shape: "<editbox>, [<editing> ]<editbox_for> <hint>, <message>". An empty message leaves a
     * trailing ", ", and a null hint is appended as "null".
     */
    private String buildContentDescription(final String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(res.getString(R.string.editbox));
        builder.append(", ");
        if (mEditText.hasFocus()) {
            builder.append(res.getString(R.string.editing));
            builder.append(" ");
        }
        builder.append(res.getString(R.string.editbox_for));
        builder.append(" ");
        builder.append(getHint());
        builder.append(", ");
        builder.append(message);
        return builder.toString();
    }

    /**
     * Change the color of the EditText's underline.
     *
     * @param error     An enumeration value representing if the underline should change to a red
     *                  color (to display error). If not, the underline reverts to the default
     *                  color.
     */
    private void tintUnderline(ErrorState error) {
        int color;
        if (error == ErrorState.BLACK) {
            color = R.color.default_input_text_underline_color;
        } else {
            color = R.color.default_input_error_text_color;
        }
        // Sets a colour filter on the EditText's background drawable, which must be non-null.
        // SRC_ATOP tints only the drawable's opaque pixels.
        mEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_ATOP);
    }

    private void clearErrorState() {
        if(mEditText instanceof ValidatableEditText){
            ValidatableEditText validatorEditText = (ValidatableEditText)mEditText;
            validatorEditText.clearError();
        }
        tintUnderline(ErrorState.BLACK);
    }
    public void displayCardErrorMessage(boolean enableError, String string) {
        // true marks an API error and shows the message. false clears the flag, then clears the
        // error through setError(null).
        if (enableError) {
            isApiError = true;
            displayErrorMessage(string);
        } else {
            isApiError = false;
            setError(null);
        }
    }
    public void clearCardErrorMessage(){
        displayCardErrorMessage(false, null);
    }
}
