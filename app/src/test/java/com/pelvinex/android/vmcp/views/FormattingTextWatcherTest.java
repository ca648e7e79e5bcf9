/*
 * Attaches a FormattingTextWatcher to a real EditText and feeds it one character at a time, so the
 * watcher reformats after every key before the next one lands. The tests then read the field's
 * text, its cursor and, for card numbers, the watcher's digit-only buffer.
 */
package com.pelvinex.android.vmcp.views;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.pelvinex.android.vmcp.views.FormattingTextWatcher.EditTextFormattingStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The field formats that card, expiry and phone entry rest on, typed one key at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormattingTextWatcherTest {

    /**
     * Holds the watcher of the field built most recently, so getCardBuffer always reads the latest
     * card field.
     */
    private FormattingTextWatcher watcher;

    private EditText field(EditTextFormattingStyle style, int maxLength) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        watcher = new FormattingTextWatcher(editText, style, maxLength);
        editText.addTextChangedListener(watcher);
        return editText;
    }

    private static void type(EditText editText, String keys) {
        for (char key : keys.toCharArray()) {
            // Inserts at the selection end, which the watcher moves past any separator it adds, so
            // each key lands after the text typed so far.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(key));
        }
    }

    @Test
    public void cardNumbersAreGroupedAndTheirDigitsBuffered() {
        EditText card = field(EditTextFormattingStyle.CREDIT_CARD, 19);
        type(card, "4111111111111111");
        assertEquals("4111 1111 1111 1111", card.getText().toString());
        assertEquals("4111111111111111", watcher.getCardBuffer());
        // The cursor ends after all 19 characters: 16 digits plus three spaces.
        assertEquals(19, card.getSelectionEnd());

        // Deleting the last digit shortens the buffer by one digit too, keeping it in step with
        // the shown text.
        card.getText().delete(18, 19);
        assertEquals("4111 1111 1111 111", card.getText().toString());
        assertEquals("411111111111111", watcher.getCardBuffer());

        // field() replaces watcher, so the buffer checked below belongs to this second field.
        EditText amex = field(EditTextFormattingStyle.CREDIT_CARD, 19);
        type(amex, "378282246310005");
        // This 15-digit number is grouped 4-6-5 instead of 4-4-4-4.
        assertEquals("3782 822463 10005", amex.getText().toString());
        assertEquals("378282246310005", watcher.getCardBuffer());
    }

    @Test
    public void expiryAndPhoneGetTheirSeparatorsAndLengthIsCapped() {
        EditText expiry = field(EditTextFormattingStyle.EXPIRATION_DATE, 5);
        // The slash is inserted after the month. With maxLength 5, a fifth digit typed afterwards
        // is refused and the text stays 12/25.
        type(expiry, "1225");
        assertEquals("12/25", expiry.getText().toString());
        type(expiry, "9");
        assertEquals("12/25", expiry.getText().toString());

        EditText phone = field(EditTextFormattingStyle.PHONE_NUMBER, 14);
        // Ten digits become "(555) 123-4567", which is exactly the 14-character limit, and the
        // cursor ends at the end of the text.
        type(phone, "5551234567");
        assertEquals("(555) 123-4567", phone.getText().toString());
        assertEquals(14, phone.getSelectionEnd());
    }

    @Test
    public void expiryCursorJumpsPastTheSlashOnlyFromThirdPosition() {
        // Position 3 in "12/3" becomes 4 and position 1 is left as it is. Position 7, beyond
        // "12/34", is brought back to its length of 5.
        assertEquals(4, FormattingTextWatcher.checkWhereToSetExpiryDateSelection("12/3", 3));
        assertEquals(1, FormattingTextWatcher.checkWhereToSetExpiryDateSelection("12/3", 1));
        assertEquals(5, FormattingTextWatcher.checkWhereToSetExpiryDateSelection("12/34", 7));
    }
}
