package com.pelvinex.android.common.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.R;

public class HtmlAnchorUtil {

    public static final String TERMS = "terms";
    public static final String PRIVACY = "privacy";
    public static final String ACCEPT_CARD_ALERTS = "accept_card_alerts";
    public static final String DISCLOSURES = "license";
    public static final String SUPPORTED_CARRIERS = "supported_carriers";

    /**
     * Interface to invoke if a hyperlink is clicked
     */
    public interface IHtmlAnchor {
        void onHyperLinkClicked(String key);
    }

    /**
     * Add a clickable span to an existing Html TextView and set a click handler.
     *
     * @param textView         html text view to set a clickable span on
     * @param resourceId       String Resource containing html markup
     * @param clickHandler     click handler to be called on click
     */
    public static void addClickableSpan(TextView textView, int resourceId, IHtmlAnchor clickHandler) {
        String html = CommonModuleManager.getContext().getResources().getString(resourceId);
        HtmlAnchorUtil.addClickableSpan(textView, html, clickHandler);
    }

    /**
     * Add a clickable span to an existing Html TextView and set a click handler.
     *
     * @param textView text view to set a clickable span on
     * @param html     html formatted string
     */
    public static void addClickableSpan(TextView textView, String html, IHtmlAnchor clickHandler) {
        if (textView != null) {
            HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(textView, html, clickHandler, true);
        }
    }

    /**
     * Add a clickable span to an existing Html TextView, lets caller decide if draw state should be updated.
     *
     * @param textView text view to set a clickable span on
     * @param html     html formatted string
     */
    public static void addClickableSpanAndUpdateDrawstate(TextView textView, String html, IHtmlAnchor clickHandler,
                                                          final boolean colorize) {
        CharSequence sequence;

        // Legacy mode on newer versions keeps the same parsing as the older single-argument call.
        if (Utility.isVersionPostNougat()) {
            sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sequence = Html.fromHtml(html);
        }

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urlSpans = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        // Each URLSpan is replaced by a ClickableSpan over the same range. The href value is
        // passed to the handler instead of being opened. For example, href="terms" reaches the
        // handler as TERMS.
        for (final URLSpan span : urlSpans) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            final int linkColor = ContextCompat.getColor(CommonModuleManager.getContext(), R.color.default_hyperlink_color);
            strBuilder.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    // make callback
                    clickHandler.onHyperLinkClicked(span.getURL());
                }

                @Override
                public final void updateDrawState(TextPaint paint) {
                    if (colorize) {
                        paint.setColor(linkColor);
                        paint.setUnderlineText(true);
                    } else {
                        // Without colorize, the theme's default link colour and underline are
                        // used.
                        super.updateDrawState(paint);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour span is added as well as the ClickableSpan draw state, so the link colour
            // still shows when colorize is set.
            if (colorize) {
                strBuilder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            strBuilder.removeSpan(span);
        }
        textView.setText(strBuilder);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
