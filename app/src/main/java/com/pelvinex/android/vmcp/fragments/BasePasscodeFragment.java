package com.pelvinex.android.vmcp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.PasscodeKeypadView;

/**
 * Common base class for fragments that take a four digit passcode from the keypad.
 */
public abstract class BasePasscodeFragment extends BaseFragment implements PasscodeKeypadView.OnKeyPadActionListener {

    private static final String TAG = BasePasscodeFragment.class.getSimpleName();
    /**
     * Animation scale factor for regular animation - Passcode digit
     */
    private static final float SCALE_X_ORIGINAL = 1.9f;
    private static final float SCALE_Y_ORIGINAL = 1.6f;
    /**
     * Animation scale factor for error animation - Passcode digit
     */
    private static final float SCALE_X_ERROR = 2.9f;
    private static final float SCALE_Y_ERROR = 2.5f;
    private static final int DURATION_ERROR_POP_EFFECT = 400;
    @BindView(R.id.ivCardArt)
    ImageView ivCardArt;

    @BindView(R.id.tvPasscodeDetails)
    TextView tvPasscodeDetails;

    @BindView(R.id.tvPasscodeDetailsHelper)
    TextView tvPasscodeDetailsHelper;

    @BindView(R.id.etPasscodeOne)
    EditText etPasscodeOne;

    @BindView(R.id.etPasscodeTwo)
    EditText etPasscodeTwo;

    @BindView(R.id.etPasscodeThree)
    EditText etPasscodeThree;

    @BindView(R.id.etPasscodeFour)
    EditText etPasscodeFour;

    @BindView(R.id.pkvPasscodeEntry)
    PasscodeKeypadView pkvPasscodeEntry;

    @BindView(R.id.pbQuickAccess)
    ProgressBar pbQuickAccess;

    protected PasscodeEventsListener mCallback;
    /**
     * Holds the digits entered so far, at most four characters.
     */
    private String mPasscodeEnteredSoFar = "";


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_passcode_entry, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Initialization of view function
     */
    public void initUi() {
        // onCreateView does not register the keypad listener, so keys reach this fragment only
        // after initUi has been called.
        pkvPasscodeEntry.setKeyPadActionListener(this);
    }


    /**
     * Method which handles which to do with the received keys
     *
     * @param key received key
     */
    @Override
    public void onKey(String key) {
        Log.d(TAG, "Key Received");
        appendPasscodeDigit(key);
    }

    /**
     * This method is called for each numeric key of the passcode
     * that is entered
     *
     * @param digitStr entered digit
     */
    private void appendPasscodeDigit(String digitStr) {
        // A key is stored only while three or fewer digits are held, so a fifth key is dropped.
        if (mPasscodeEnteredSoFar.length() >= 4) {
            return;
        }
        if (mPasscodeEnteredSoFar.length() >= 0 && mPasscodeEnteredSoFar.length() <= 3) {
            mPasscodeEnteredSoFar += digitStr;
            Log.d(TAG, "Pin digits entered so far - " + mPasscodeEnteredSoFar.length());
            showDigitInField(digitStr);
        }

        // Four digits hand the full passcode to the subclass. The buffer is not cleared here.
        if (mPasscodeEnteredSoFar.length() == 4) {
            // all 4 digits entered
            makeNecessaryApiCall(mPasscodeEnteredSoFar);
        }
    }

    /**
     * This method shows the given 'digit' in
     * relative empty edit view
     *
     * @param digit entered digit as string
     */
    private void showDigitInField(String digit) {
        EditText editText = null;
        // The length already includes the new digit, so this must run after appending. Length 1
        // selects the first field.
        switch (mPasscodeEnteredSoFar.length()) {
            case 1:
                editText = etPasscodeOne;
                break;
            case 2:
                editText = etPasscodeTwo;
                break;
            case 3:
                editText = etPasscodeThree;
                break;
            case 4:
                editText = etPasscodeFour;
                break;
        }
        if (null != editText) {
            editText.setText(digit);
        }
    }

    /**
     * This method which handles the delete button clicks
     * of the keyboard
     */
    @Override
    public void onInputDeleteClick() {
        deletePasscodeDigit();
    }

    /**
     * Shows or Hides the progress bar
     *
     * @param showProgressBar True - making relative progress UI visible
     *                        False -  making relative progress UI invisible
     */
    public void showProgressBar(boolean showProgressBar) {
        if (showProgressBar) {
            pbQuickAccess.setVisibility(View.VISIBLE);
        } else {
            pbQuickAccess.setVisibility(View.GONE);
        }
    }

    public abstract void makeNecessaryApiCall(String passcode);

    /**
     * This method is called by keyboard listener class, when
     * user wants to remove/ delete the entered digit.
     * This method calls clears the relative PIN edit view and take of the
     * digit at that place from start variable
     */
    private void deletePasscodeDigit() {
        // Nothing happens when no digit has been entered.
        if (mPasscodeEnteredSoFar.length() > 0 && mPasscodeEnteredSoFar.length() <= 4) {
            // The field is blanked before the buffer is shortened, while the length still points
            // at the last digit's field. For example, "123" clears etPasscodeThree and then
            // becomes "12".
            showDigitInField("");
            mPasscodeEnteredSoFar =
                    mPasscodeEnteredSoFar.substring(0, mPasscodeEnteredSoFar.length() - 1);
            Log.d(TAG, "Pin digits entered so far - " + mPasscodeEnteredSoFar.length());
        }
    }

    /**
     * Clear the pin digits
     */
    protected void clearPasscodeEntries() {
        mPasscodeEnteredSoFar = "";
        etPasscodeOne.setText("");
        etPasscodeTwo.setText("");
        etPasscodeThree.setText("");
        etPasscodeFour.setText("");
    }

    /**
     * This method is the encapsulating method which invokes
     * the animation methods
     */
    protected void showPopEffect(boolean isErrorEffectNeeded) {
        // The error effect grows all four digits over 400 ms. When it ends, the regular effect
        // snaps them back and the entries are cleared. The regular effect alone clears nothing.
        Log.d(TAG, "showPopEffect() called with: isError = [" + isErrorEffectNeeded + "]");

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createPopAnimator(etPasscodeOne, isErrorEffectNeeded),
                createPopAnimator(etPasscodeTwo, isErrorEffectNeeded),
                createPopAnimator(etPasscodeThree, isErrorEffectNeeded),
                createPopAnimator(etPasscodeFour, isErrorEffectNeeded)
        );
        BasePasscodeFragment fragment = this;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isErrorEffectNeeded) {
                    // The nested call passes false, so the effect chain stops after one regular
                    // run.
                    fragment.showPopEffect(false);
                    fragment.clearPasscodeEntries();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * This method animates passcode digits to show error or regular states
     *
     * @param view               view on which the animation should happen
     * @param isErrorEffectNeeded True - error animation, regular animation otherwise
     */

    private Animator createPopAnimator(View view, boolean isErrorEffectNeeded) {
        Log.d(TAG, "animateDigits() called with: view = [" + view + "]," +
                " isError = [" + isErrorEffectNeeded + "]");
        // The error effect runs from the original scale to the error scale, and the regular effect
        // runs the other way.
        float startScaleX = isErrorEffectNeeded ? SCALE_X_ORIGINAL : SCALE_X_ERROR;
        float startScaleY = isErrorEffectNeeded ? SCALE_Y_ORIGINAL : SCALE_Y_ERROR;
        float endScaleX = isErrorEffectNeeded ? SCALE_X_ERROR : SCALE_X_ORIGINAL;
        float endScaleY = isErrorEffectNeeded ? SCALE_Y_ERROR : SCALE_Y_ORIGINAL;
        // A duration of 0 makes the regular effect jump straight to its end scale.
        long duration = isErrorEffectNeeded ? DURATION_ERROR_POP_EFFECT : 0;
        PropertyValuesHolder sX = PropertyValuesHolder.ofFloat(View.SCALE_X, startScaleX, endScaleX);
        PropertyValuesHolder sY = PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleY, endScaleY);
        ObjectAnimator kittyAnimator = ObjectAnimator.ofPropertyValuesHolder(view, sX, sY);
        kittyAnimator.setDuration(duration);
        return kittyAnimator;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement PasscodeEventsListener. Otherwise attaching fails
            // with a ClassCastException naming the host.
            mCallback = (PasscodeEventsListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement "
                    + PasscodeEventsListener.class.getSimpleName());
        }
    }

    /**
     * This interface notifies the respective events to the hosting activity.
     */
    public interface PasscodeEventsListener {

        void onPasscodeVerified(String passcode);

        void onPasscodeIncorrectLockout(String passcode);

        void onPasscodeUpdateSuccess();

        void onProvisionDetailsNotValid();
    }
}
