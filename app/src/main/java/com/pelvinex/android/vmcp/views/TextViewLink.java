/*
 * A text view whose accessibility content description is built from its visible text, followed by
 * ", " and the inline navigation link string, and rebuilt on every call.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvinex.android.vmcp.R;

public class TextViewLink extends AppCompatTextView {

    public TextViewLink(final Context context) {
        super(context);
    }

    public TextViewLink(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewLink(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CharSequence getContentDescription() {
        // Any value passed to setContentDescription is not what this getter returns.
        return buildContentDescription();
    }

    private CharSequence buildContentDescription() {
        StringBuilder out = new StringBuilder();
        // With the text "Terms" the result is "Terms, " followed by the link string. An empty text
        // gives just ", " and then the string.
        out.append(getText());
        out.append(", ");
        out.append(getResources().getString(R.string.text_inline_nav_link));
        return out;
    }

}
