/*
 * A numeric keypad view that inflates its own key layout and forwards taps to one listener: digit
 * keys send the key's shown text, and the delete key signals a deletion. Taps are dropped while no
 * listener is set.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.vmcp.R;

public class PasscodeKeypadView extends LinearLayout {

    private OnKeyPadActionListener mListener;

    public PasscodeKeypadView(Context context) {
        super(context);
        inflateAndBind();
    }

    public PasscodeKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind();
    }

    public PasscodeKeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
    }

    /**
     * Every constructor calls this; inflate attaches the layout to this view, and ButterKnife then
     * wires the click handlers below to its keys.
     */
    private void inflateAndBind() {
        ButterKnife.bind(inflate(getContext(), R.layout.layout_passcode_keypad, this));
    }

    @OnClick({R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
            R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9})
    public void keyEntered(TextView key) {
        if (mListener != null && key != null) {
            // The digit sent is whatever text the key displays, not its id.
            mListener.onKey(key.getText().toString());
        }
    }

    @OnClick(R.id.pin_key_delete)
    public void deleteKey(ImageView v) {
        if (mListener != null && v != null) {
            mListener.onInputDeleteClick();
        }
    }

    /**
     * Replaces any earlier listener; passing null silences the keypad.
     */
    public void setKeyPadActionListener(OnKeyPadActionListener listener) {
        mListener = listener;
    }

    public interface OnKeyPadActionListener {

        void onKey(String keyNumber);

        void onInputDeleteClick();
    }
}
