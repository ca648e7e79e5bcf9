/*
 * Builds a numeric keypad by inflating a layout into this LinearLayout and wiring eleven key
 * TextViews and a delete ImageView to click handlers. A key tap passes the key's displayed text to
 * the registered listener, and a delete tap calls the listener's delete callback. Both handlers
 * check for a null listener, so taps made before setKeyPadActionListener are silently dropped.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.android.vmcp.R;

public class CustomKeypadView extends LinearLayout {

    /**
     * Null until setKeyPadActionListener is called; only one listener is held, so a later call
     * replaces the earlier one.
     */
    private OnKeyPadActionListener mListener;

    public CustomKeypadView(Context context) {
        this(context, null);
    }

    public CustomKeypadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so inflation and key binding run once per instance
     * whichever constructor is used.
     */
    public CustomKeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root adds the layout's views as children of this keypad, which lets
        // findViewById on this locate the keys below.
        View inflate = inflate(getContext(), R.layout.load_transfer_fund_keypad_view, this);

        // Setup key binding and actions for button key
        bindKey((TextView) findViewById(R.id.key_1));
        bindKey((TextView) findViewById(R.id.key_2));
        bindKey((TextView) findViewById(R.id.key_3));
        bindKey((TextView) findViewById(R.id.key_4));
        bindKey((TextView) findViewById(R.id.key_5));
        bindKey((TextView) findViewById(R.id.key_6));
        bindKey((TextView) findViewById(R.id.key_7));
        bindKey((TextView) findViewById(R.id.key_8));
        bindKey((TextView) findViewById(R.id.key_9));
        bindKey((TextView) findViewById(R.id.key_0));
        bindKey((TextView) findViewById(R.id.key_00));

        // Setup delete button
        ((ImageView) inflate.findViewById(R.id.key_delete)).setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(final View v) {
        if (mListener != null) {
            mListener.onInputDeleteClick();
        }
    }

    private void bindKey(TextView keyView) {
        keyView.setOnClickListener(this::onKeyClick);
    }

    /**
     * The value sent is whatever text the key shows, so changing a key's label in the layout
     * changes what the listener receives.
     */
    private void onKeyClick(final View v) {
        if (mListener != null) {
            mListener.onKey(((TextView) v).getText().toString());
        }
    }

    public void setKeyPadActionListener(OnKeyPadActionListener listener) {
        mListener = listener;
    }

    /**
     * onDeleteClick passes no value, so the receiver decides how much input to remove.
     */
    public interface OnKeyPadActionListener {
        void onKey(String buttonValue);
        void onInputDeleteClick();
    }

    /**
     * The delete key is an image, so it is tinted with a color filter instead of a text color.
     */
    public void setTextColor(int textColor) {
        ((TextView) findViewById(R.id.key_1)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_2)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_3)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_4)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_5)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_6)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_7)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_8)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_9)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_0)).setTextColor(textColor);
        ((TextView) findViewById(R.id.key_00)).setTextColor(textColor);

        ((ImageView) findViewById(R.id.key_delete)).setColorFilter(textColor);
    }
}
