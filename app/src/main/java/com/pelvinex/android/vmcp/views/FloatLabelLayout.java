/*
 * A vertical layout that places its own TextView first, then captures the first EditText child
 * added to it. It copies that field's hint into the label and shows the label only while the field
 * holds text. Every child, whether from XML or from code, passes through addView, which is why the
 * capture happens there; later EditText children are added but not tracked.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvinex.android.vmcp.R;

/**
 * Holds an EditText and shows its hint as a label above it once the field has text, so the hint
 * stays readable while the user types. The label is a TextView child added in front of the field.
 */
public class FloatLabelLayout extends LinearLayout {

    private final TextView label;
    private EditText editText;

    public FloatLabelLayout(Context context) {
        this(context, null);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        label = new TextView(context);
        // INVISIBLE rather than GONE keeps the label's height reserved, so the field does not
        // shift when the label appears.
        label.setVisibility(INVISIBLE);
        label.setTextColor(ContextCompat.getColor(context, R.color.default_input_status_text_color));
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The label is a plain TextView, not an EditText, so it never matches here; getEditText
        // stays null until a field arrives.
        if (child instanceof EditText && editText == null) {
            setEditText((EditText) child);
        }
        super.addView(child, index, params);
    }

    private void setEditText(EditText child) {
        editText = child;
        // The hint is copied once, so a hint changed later on the field does not reach the label.
        label.setText(child.getHint());
        child.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabelVisibility();
            }
        });
        // Run once here so text already in the field when it is captured shows the label.
        updateLabelVisibility();
    }

    private void updateLabelVisibility() {
        // Null and empty text both hide the label.
        label.setVisibility(TextUtils.isEmpty(editText.getText()) ? INVISIBLE : VISIBLE);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLabel() {
        return label;
    }

    /**
     * Shows the label in the highlight colour, e.g. over a value the app filled in for the user.
     */
    public void setLabelTextColorForHighlighting() {
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.default_hyperlink_color));
    }
}
