// Part of the mVisa QR payment SDK stand-in: the plain screen of the SDK's payment activities: a title,
// the fields that the payer fills, an error line and a pay button, in the configured colours.
package com.pelvinex.mvisa.sdk.activities;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class PaymentScreen {

    final LinearLayout root;
    final TextView title;
    final TextView error;
    final Button pay;

    PaymentScreen(Activity activity, MVisaConfig config, String titleText) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(activity);
        title.setText(titleText);
        title.setTextSize(20);
        root.addView(title);
        error = new TextView(activity);
        error.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
        error.setVisibility(View.GONE);
        pay = new Button(activity);
        pay.setText("Pay");
        pay.setTextColor(Color.WHITE);
        if (config != null) {
            root.setBackgroundColor(config.getBackgroundColor());
            title.setTextColor(Color.luminance(config.getBackgroundColor()) > 0.5f ? Color.BLACK : Color.WHITE);
            pay.setBackgroundColor(config.getActionButtonColor());
            activity.getWindow().setStatusBarColor(config.getStatusBarColor());
        }
        activity.setContentView(root);
    }

    EditText addField(Activity activity, String hint, boolean amount) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setInputType(amount ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        root.addView(field);
        return field;
    }

    /** Puts the error line and the pay button under the fields. */
    void finish() {
        root.addView(error);
        root.addView(pay);
    }

    void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    /** The amount in major units with two decimals ("12.5" gives "12.50"); null when not a positive amount. */
    static String amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim()).setScale(2, RoundingMode.UNNECESSARY);
            return value.signum() > 0 ? value.toPlainString() : null;
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }
}
