/*
 * Wraps a Material text input field with its own message row: a horizontal strip added below the
 * field that holds a text view for validation messages. At construction a styled attribute picks a
 * feature key, and a presenter loads the validators for that key from the app-wide validation map.
 * After inflation the child edit text gets a length filter from the presenter and a text watcher
 * that revalidates on each change. A failing minimum-length rule is shown in the status color
 * without a prefix, other failures in the error color with the prefix, and passing input clears
 * and detaches the message view. The edit text's content description is rebuilt from the hint, the
 * focus and the current message so accessibility services read the message along with the field.
 */
package com.pelvinex.android.vmcp.views.VDCATextInputLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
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
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.SizeValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.Validator;

public class VDCATextInputLayout extends TextInputLayout {

    private static final String TAG = VDCATextInputLayout.class.getName();
    private static final int ANIMATION_DURATION = 200;
    private LinearLayout mIndicatorArea;
    /**
     * Number of indicators added through addIndicator minus those removed; the Space filler is not
     * counted, so the strip hides when this drops to zero.
     */
    private int mIndicatorsAdded;
    private EditText mEditText;
    private VDCATextInputLayoutPresenter presenter;
    private Resources res;
    private String strErrorBlank;
    private String strErrorPrefix;
    /**
     * Mirrors whether the error text view exists; setErrorEnabled compares against it, so repeated
     * calls with the same value do nothing.
     */
    private boolean mErrorEnabled;
    /**
     * True while a non-empty message has been set on the error view.
     */
    private boolean mErrorShown;
    private TextView mErrorView;

    public VDCATextInputLayout(final Context context) {
        this(context, null);
    }

    public VDCATextInputLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDCATextInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs);
        res = context.getResources();
        strErrorPrefix = res.getString(R.string.error_prefix);
        // Stays 0 and the feature stays empty when no attributes are given, as with the
        // one-argument constructor.
        int mInputType = 0;
        String feature = "";
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VDCATextInputLayout, 0, 0);
            strErrorBlank = a.getString(R.styleable.VDCATextInputLayout_blankErrorMessage);
            // Defaults to -1 when the attribute is absent, which falls through to default and
            // leaves the feature key empty.
            mInputType = a.getInt(R.styleable.VDCATextInputLayout_inputType, -1);
            switch (mInputType) {
                case 0:
                    feature = "user.password";
                    break;
                case 1:
                    feature = "user.pin";
                    break;
                case 2:
                    feature = "user.username";
                    break;
                default:
            }
            // Returns the TypedArray to the framework, so every read from it must come before
            // this.
            a.recycle();
        }

        // Each view builds its own presenter; an unknown or empty feature key gives it an empty
        // validator list.
        presenter = new VDCATextInputLayoutPresenter(VmcpAppData.getInstance().getValidationHashMap(), feature);
    }

    @SuppressWarnings("unused")
    public void setValidationPropertyProvider(PropertyProvider propertyProvider) {
        presenter.setPropertyProvider(propertyProvider);
    }

    /**
     * Creates the strip on first use as a full-width, wrap-height child of this layout (-1 and -2
     * are MATCH_PARENT and WRAP_CONTENT), holding a zero-size Space with weight 1 that takes up
     * the leftover width.
     */
    private void addIndicator(final TextView indicator, final int index) {
        if (mIndicatorArea == null) {
            mIndicatorArea = new LinearLayout(getContext());
            mIndicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            addView(mIndicatorArea, -1, -2);


            final Space space = new Space(getContext());
            final LinearLayout.LayoutParams spaceLayoutParams =
                    new LinearLayout.LayoutParams(0, 0, 1.0f);
            mIndicatorArea.addView(space, spaceLayoutParams);
            // Before onFinishInflate assigns mEditText, the padding cannot be copied yet.
            if (mEditText != null) {
                updateIndicatorPadding();
            }
        }
        mIndicatorArea.setVisibility(View.VISIBLE);
        mIndicatorArea.addView(indicator, index);
        mIndicatorsAdded++;
    }

    /**
     * Lines the strip up with the text by copying the edit text's start, end and bottom padding.
     */
    private void updateIndicatorPadding() {
        ViewCompat.setPaddingRelative(mIndicatorArea,
                ViewCompat.getPaddingStart(mEditText),
                0,
                ViewCompat.getPaddingEnd(mEditText),
                mEditText.getPaddingBottom());
    }

    /**
     * Hides the strip with GONE once the last indicator is gone, so it takes no space; a call
     * before any strip exists does nothing.
     */
    private void removeIndicator(final TextView indicator) {
        if (mIndicatorArea != null) {
            mIndicatorArea.removeView(indicator);
            if (--mIndicatorsAdded == 0) {
                mIndicatorArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the superclass error handling. Enabling creates a fresh invisible text view with
     * the standard error id and a polite live region, so screen readers announce text changes, and
     * puts it at index 0 of the strip. Disabling removes and drops it. Any running fade is
     * cancelled first so its listener does not act on a view being swapped out.
     */
    @Override
    public void setErrorEnabled(final boolean enabled) {
        if (mErrorEnabled != enabled) {
            if (mErrorView != null) {
                mErrorView.animate().cancel();
            }

            if (enabled) {
                mErrorView = new AppCompatTextView(getContext());
                mErrorView.setId(R.id.textinput_error);
                mErrorView.setVisibility(INVISIBLE);
                ViewCompat.setAccessibilityLiveRegion(mErrorView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
                addIndicator(mErrorView, 0);

            } else {
                mErrorShown = false;
                removeIndicator(mErrorView);
                mErrorView = null;
            }
            mErrorEnabled = enabled;
        }
    }

    @Override
    public void setErrorTextAppearance(final int resId) {
        // Does nothing while errors are disabled and no error view exists.
        if (mErrorView != null) {
            TextViewCompat.setTextAppearance(mErrorView, resId);
        }
    }

    /**
     * Does not just report the flag: it revalidates the current text, which also updates the shown
     * message and can show the blank-field message. It returns true for empty or whitespace-only
     * text or when a validator fails, and false when there is no edit text.
     */
    @Override
    public boolean isErrorEnabled() {
        if (getEditText() == null) {
            return false;
        }
        String inputText = getEditText().getText().toString();
        validateInput(inputText, false);

        return inputText.trim().length() == 0 || hasError();
    }

    /**
     * Revalidates, refreshes the message and reports failure; a missing edit text counts as an
     * error. Unlike isErrorEnabled, empty text is an error here only if some validator rejects it.
     */
    public boolean hasErrorAndUpdateUi() {
        String newString = getInputText();
        if (newString == null) {
            return true;
        }
        validateInput(newString, false);
        return hasError();
    }

    public boolean hasError() {
        // Runs the validators again without touching the UI.
        return getEditText() == null || presenter.checkForError(getInputText()) != null;
    }

    private String getInputText() {
        if (getEditText() == null) {
            return null;
        }
        return getEditText().getText().toString();
    }

    @Override
    public void setError(final CharSequence error) {
        // Animates only when the layout has been laid out, is enabled and the message differs from
        // what is shown. Setting the same message again therefore updates it at once.
        boolean animate = ViewCompat.isLaidOut(this) && isEnabled()
                && (mErrorView == null || !TextUtils.equals(mErrorView.getText(), error));
        animateErrorText(error, animate);
    }

    private void animateErrorText(final CharSequence errorText, final boolean animate) {
        if (!mErrorEnabled) {
            if (TextUtils.isEmpty(errorText)) {
                // If error isn't enabled, and the error is empty, just return
                return;
            }
            // Else, we'll assume that they want to enable the error functionality
            setErrorEnabled(true);
        }
        mErrorShown = !TextUtils.isEmpty(errorText);

        // Stops a fade still running so the show and hide animations never overlap.
        mErrorView.animate().cancel();
        if (mErrorShown) {
            mErrorView.setText(errorText);
            applyErrorStateColor(ErrorState.RED);

            mErrorView.setVisibility(VISIBLE);
            if (animate) {
                // A fade from fully opaque would show nothing, so alpha drops to 0 first; a view
                // caught mid-fade continues from its current alpha.
                if (mErrorView.getAlpha() == 1f) {
                    mErrorView.setAlpha(0f);
                }
                mErrorView.animate()
                        .alpha(1f)
                        .setDuration(ANIMATION_DURATION)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                mErrorView.setVisibility(VISIBLE);
                            }
                        })
                        .start();
            } else {
                mErrorView.setAlpha(1f);
            }
        } else {
            // Hiding matters only when the view is visible; an already invisible or gone view is
            // left alone.
            if (mErrorView.getVisibility() == VISIBLE) {
                if (animate) {
                    mErrorView.animate()
                            .alpha(0f)
                            .setDuration(ANIMATION_DURATION)
                            .setInterpolator(new FastOutLinearInInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // The old text is replaced only after the fade, so it stays
                                    // readable while fading out.
                                    mErrorView.setText(errorText);
                                    mErrorView.setVisibility(INVISIBLE);
                                }
                            })
                            .start();
                } else {
                    mErrorView.setText(errorText);
                    mErrorView.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * RED is used for failing rules and BLACK for an unmet minimum length; mErrorView must exist
     * when this is called.
     */
    void applyErrorStateColor(ErrorState errorState) {
        if (errorState == ErrorState.RED) {
            mErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_input_error_text_color));
        } else if (errorState == ErrorState.BLACK) {
            mErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_input_status_text_color));
        }
    }

    @Override
    protected void onFinishInflate() {
        // The child edit text is reachable only after inflation, and the listener and filter setup
        // below depend on it being non-null.
        mEditText = getEditText();
        attachListeners();
        setupInputFilter();
        super.onFinishInflate();
    }

    void attachListeners() {
        // The description contains the editing word only while focused, so each focus change
        // rebuilds it.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshContentDescription();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes true so emptying the field while typing clears the message instead of
                // showing the blank-field message.
                validateInput(s.toString(), true);
            }
        });
    }

    /**
     * For non-empty text the first failing validator decides the message; for empty text the blank
     * message appears only when one is configured and onlyMinLength is false. Otherwise the
     * message is cleared. For example, typing then deleting everything clears the message through
     * the watcher, while a later isErrorEnabled call on the same empty field shows the blank
     * message.
     */
    private void validateInput(String inputText, Boolean onlyMinLength) {
        if (inputText.length() > 0) {
            Validator validator = presenter.checkForError(inputText);
            if (validator != null) {
                if(isMinSizeValidator(validator)){
                    setErrorEnabled(true);
                    String error = validator.getErrorMessage();
                    updateErrorDescription(error);
                    // Applied after updateErrorDescription because setError colors the text RED,
                    // and this recolors it as a status hint.
                    applyErrorStateColor(ErrorState.BLACK);
                    applyContentDescription(error);
                }else{
                    displayErrorMessage(validator.getErrorMessageWithPrefix(strErrorPrefix));
                }
                return;
            }
        } else {
            if (Util.isNotNullOrEmpty(strErrorBlank) && !onlyMinLength) {
                setErrorEnabled(true);
                // strErrorPrefix is used as a format pattern here, with the blank message as its
                // argument.
                displayErrorMessage(String.format(strErrorPrefix, strErrorBlank));
                return;
            }
        }

        // Passing input clears the message and hides the view, then disables the error so the
        // view is detached.
        if (mErrorView != null) {
            mErrorView.setText("");
            mErrorView.setVisibility(GONE);
            applyContentDescription("");
        }
        setErrorEnabled(false);
    }

    private boolean isMinSizeValidator(Validator validator) {
        // Relies on validators of type SIZE being SizeValidator instances for the cast.
        return validator.getValidatorType() == Validator.ValidatorType.SIZE && ((SizeValidator)validator).getSizeValidationType() == SizeValidator.SizeValidationType.MIN;
    }

    void updateErrorDescription(String error) {
        // When the message already matches the shown text, the view's own description becomes a
        // non-breaking space instead of repeating the message; otherwise it carries the message.
        if (mErrorView.getText().toString().equalsIgnoreCase(error)) {
            setError(error);
            mErrorView.setContentDescription("\u00a0");
        } else {
            setError(error);
            mErrorView.setContentDescription(error);
        }
    }

    /**
     * Public entry for showing a message in the error color; the color is applied again inside
     * setError.
     */
    public void displayErrorMessage(String errorMessage) {
        setErrorEnabled(true);
        applyErrorStateColor(ErrorState.RED);
        updateErrorDescription(errorMessage);
        applyContentDescription(errorMessage);
    }

    /**
     * Reads out whatever the error view currently holds, which is an empty string once the message
     * has been cleared.
     */
    public void announceError() {
        if(mErrorView != null){
            String error = mErrorView.getText().toString();
            mErrorView.announceForAccessibility(error);
        }
    }

    private void refreshContentDescription() {
        applyContentDescription(mErrorView != null ? mErrorView.getText().toString() : "");
    }

    private void applyContentDescription(String errorMessage) {
        CharSequence originalContentDescription = mEditText.getContentDescription();
        String newContentDescription = buildContentDescription(errorMessage);
        // Sets the description only when it changed, so repeated validations with the same result
        // leave it alone.
        if(originalContentDescription == null || !newContentDescription.contentEquals(originalContentDescription)) {
            Log.d(TAG, "updateContentDescription - original: " + originalContentDescription + ", - new: " + newContentDescription);
            mEditText.setContentDescription(newContentDescription);
        }
    }

    /**
     * Builds "<editbox>, [<editing> ]<editbox_for> <hint>, <message>", with the editing word only
     * while the edit text has focus.
     */
    private String buildContentDescription(String errorMessage) {
        StringBuilder contentString = new StringBuilder();
        contentString.append(res.getString(R.string.editbox)).append(", ");
        if (mEditText.hasFocus()) {
            contentString.append(res.getString(R.string.editing)).append(" ");
        }
        contentString.append(res.getString(R.string.editbox_for)).append(" ");
        contentString.append(this.getHint()).append(", ").append(errorMessage);
        return contentString.toString();
    }

    private void setupInputFilter() {
        // Replaces every filter on the edit text, including any set in layout XML, with the single
        // length filter.
        mEditText.setFilters(new InputFilter[]{presenter.createLengthFilter()});
    }

    /**
     * Selects the message color used by applyErrorStateColor.
     */
    enum ErrorState {
        RED,
        BLACK
    }
}
