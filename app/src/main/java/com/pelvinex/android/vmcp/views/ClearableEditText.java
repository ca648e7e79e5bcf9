/*
 * Puts a clear icon in the field's right compound slot while it is focused and non-empty. A text
 * watcher and the focus callback both refresh the icon, and the touch handler turns a release over
 * it into clearing the text.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

/**
 * A ValidatableEditText with a clear icon at its end while it has focus and text; tapping the
 * icon empties the field.
 */
public class ClearableEditText extends ValidatableEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // setCompoundDrawables draws at the bounds a drawable already has, so without this the
            // icon would have zero size, and the touch test reads this width.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        final Drawable[] drawables = getCompoundDrawables();
        final boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // Slots 0, 1 and 3 (left, top, bottom) are passed back unchanged; only the right slot is
        // toggled.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final Drawable end = getCompoundDrawables()[2];
        // The hit area is the icon's width inside the right padding; with a width of 600, padding
        // of 24 and a 48px icon, releases at x >= 528 clear the field. setText("") fires the
        // watcher, which then hides the icon.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
