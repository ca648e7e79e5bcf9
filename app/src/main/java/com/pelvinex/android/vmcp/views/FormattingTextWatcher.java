/*
 * Formats an EditText's content as the user types, in one of several styles: grouped card digits,
 * MM/YY expiry, a two-two-rest slash birth date, a (xxx) xxx-xxxx phone number, or none.
 * onTextChanged asks FormattingTextWatcherUtils for a cursor shift that accounts for separators
 * about to be added or removed. afterTextChanged then strips the separators, reformats, writes the
 * text back with this watcher detached, and moves the cursor by that shift. selectionShift is the
 * state handed from the first callback to the second. For cards, a separate digit-only buffer
 * mirrors the typed number and is reported to an optional listener.
 */
package com.pelvinex.android.vmcp.views;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelvinex.android.common.utils.validations.Luhn;

public class FormattingTextWatcher implements TextWatcher {

	public static final String TAG = FormattingTextWatcher.class
			.getCanonicalName();
	/**
	 * Set by beforeTextChanged to the full text before each edit; because it is static, every
	 * instance shares it.
	 */
	private static String textBeforeChange;

	public static enum EditTextFormattingStyle {
		NONE, CREDIT_CARD, EXPIRATION_DATE, BIRTH_DATE, PHONE_NUMBER
	};

	private final EditText editText;
	private CardNumberBufferListener mCardNumberBufferListener;
	private BirthDateBufferListener birthDateBufferListener;

	private EditTextFormattingStyle formattingStyle = null;
	/**
	 * Computed in onTextChanged, then applied and zeroed in afterTextChanged; the card and
	 * birth-date styles leave it unchanged when start is 0.
	 */
	private int selectionShift;
	private int maxLength = 0;
	/**
	 * True once the card buffer starts with 34 or 37. It selects 4-6-5 grouping with a
	 * 17-character limit instead of 4-4-4-4 with 19.
	 */
	private boolean isAmex;

	/**
	 * Cached length of mCardBuffer, compared with the stripped text length to tell whether a digit
	 * was added or removed.
	 */
	private int currentCardBuffLength = 0;
	/**
	 * Card digits without spaces, moved by one character per change.
	 */
	private final StringBuffer mCardBuffer = new StringBuffer();

	private int birthDateBuffLength = 0;
	private final StringBuffer birthDateBuffer = new StringBuffer();

	public FormattingTextWatcher(EditText editText,
			EditTextFormattingStyle formattingStyle, int maxLength) {
		this.editText = editText;
		this.formattingStyle = formattingStyle;
		this.maxLength = maxLength;
	}

	public String getCardBuffer() {
		return mCardBuffer.toString();
	}

	public String getBirthDateBuffer() {
		return birthDateBuffer.toString();
	}

	/**
	 * Replaces the whole buffer, resyncs the cached length and notifies the card listener, so a
	 * caller can preload a number.
	 */
	public void setCardBuffer(String s) {
		mCardBuffer.replace(0, mCardBuffer.length(), s);
		currentCardBuffLength = mCardBuffer.length();
		if (mCardNumberBufferListener != null)
			mCardNumberBufferListener.onCardNumberBufferChanged(mCardBuffer
					.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		textBeforeChange = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, final int start, int before,
			int count) {
		// Only the cursor shift is worked out here; the text itself is rewritten in
		// afterTextChanged, where the Editable may be modified.
		if (formattingStyle.equals(EditTextFormattingStyle.CREDIT_CARD)) {
			if (start != 0) {
				selectionShift = FormattingTextWatcherUtils
						.getSelectionPositionShift(s, start, before, count,
								isAmex);
			}
		}
		else if(formattingStyle.equals(EditTextFormattingStyle.BIRTH_DATE)){
			if (start != 0) {
				selectionShift = FormattingTextWatcherUtils
						.getBirthDateSelectionPositionShift(s, start, before, count);
			}
		}
		else if (formattingStyle.equals(EditTextFormattingStyle.PHONE_NUMBER)) {
			// Unlike the other styles, the phone shift is also computed at start 0, where typing
			// the first digit adds a leading "(".
			selectionShift = FormattingTextWatcherUtils
					.getPhoneNumberSelectionPositionShift(s, start, before,
							count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		String sAfterChange = s.toString();

		// Text longer than maxLength has its final character dropped and is written back
		// unformatted; the early return skips formatting on this pass.
		if (sAfterChange.length() > maxLength) {
			String supposedText = sAfterChange.substring(0,
					sAfterChange.length() - 1);
			// Detaching the watcher keeps setText from re-entering afterTextChanged.
			editText.removeTextChangedListener(this);
			editText.setText(supposedText);
			editText.addTextChangedListener(this);
			return;
		}

		int currentPosition = editText.getSelectionStart();

		switch (formattingStyle) {

		case EXPIRATION_DATE:

			// Slashes are stripped first so formatting starts from bare digits, e.g. "12/3" plus
			// "4" gives "1234", then "12/34".
			sAfterChange = FormattingTextWatcherUtils
					.formatExpirationValue(FormattingTextWatcherUtils
							.sanitizeExpirationValue(sAfterChange));
			editText.removeTextChangedListener(this);
			editText.setText(sAfterChange);

			editText.setSelection(checkWhereToSetExpiryDateSelection(
					sAfterChange, currentPosition));

			editText.addTextChangedListener(this);
			break;

		case BIRTH_DATE:

			sAfterChange = FormattingTextWatcherUtils
					.formatBirthDateValue(FormattingTextWatcherUtils
							.sanitizeExpirationValue(sAfterChange));

			editText.removeTextChangedListener(this);
			editText.setText(sAfterChange);

			editText.addTextChangedListener(this);

			// Move the cursor by the computed shift, kept within the text.
			int position = 0;
			// Example: typing "0" after "19" at start 2 gives shift +1, so cursor 3 in "190" lands
			// at 4 in "19/0".
			int temp = (currentPosition + selectionShift);
			if (temp < 0)
				temp = 0;
			if (temp > sAfterChange.length())
				temp = sAfterChange.length();
			position = temp;

			editText.setSelection(position);

			// Reset so this shift isn't reapplied to a later edit whose onTextChanged leaves it
			// unchanged.
			selectionShift = 0;

			break;

		case PHONE_NUMBER:

			sAfterChange = FormattingTextWatcherUtils
					.formatPhoneNumberValue(FormattingTextWatcherUtils
							.sanitizePhoneNumberValue(sAfterChange));

			editText.removeTextChangedListener(this);
			editText.setText(sAfterChange);
			editText.addTextChangedListener(this);

			// Move the cursor by the computed shift, kept within the text.
			temp = (currentPosition + selectionShift);
			if (temp < 0)
				temp = 0;
			if (temp > sAfterChange.length())
				temp = sAfterChange.length();
			position = temp;

			editText.setSelection(position);
			selectionShift = 0;

			break;

		case CREDIT_CARD:

			// Length and buffer comparisons use the text without the spaces that formatting adds.
			sAfterChange = removeSpaces(sAfterChange);

			int cardNumberLength = sAfterChange.length();

			// Keep the digit buffer in step with the length of the typed number
			if (cardNumberLength > currentCardBuffLength) {
					// Appends the last character of the stripped text, so the buffer follows edits
					// made at the end.
					appendCardDigit(sAfterChange);
			} else if (cardNumberLength < currentCardBuffLength) {
				removeLastCardDigit();
			}

			// Amex grouping is chosen only when the prefix matches and at least two digits are
			// present.
			if (mCardBuffer.toString().startsWith("34")
					|| mCardBuffer.toString().startsWith("37")) {
				if (sAfterChange.length() >= 2) {
					isAmex = true;
				} else {
					isAmex = false;
				}
			} else {
				isAmex = false;
			}

			sAfterChange = formatCardNumber(sAfterChange, isAmex);

			// At 15 or more buffered digits, a number that passes the Luhn check is shown in
			// black; no other colour is set here.
			if (mCardBuffer.length() >= 15) {
				if (isValidCardNumber(getCardBuffer())) {
					editText.setTextColor(Color.BLACK);
				} 
			} 
			editText.removeTextChangedListener(this);
			// The text is written only when formatting changed it, or at full grouped length (19,
			// or 17 for Amex).
			if (!sAfterChange.equals(editText.getText().toString())
					|| sAfterChange.length() == 19
					|| (isAmex && (sAfterChange.length() == 17))) {
				editText.setText(sAfterChange);
			}

			editText.addTextChangedListener(this);
			// Example: typing the fifth digit at start 4 gives +1, so cursor 5 in "12345" lands at
			// 6 in "1234 5".
			temp = (currentPosition + selectionShift);
			if (temp < 0)
				temp = 0;
			if (temp > sAfterChange.length())
				temp = sAfterChange.length();
			position = temp;

			editText.setSelection(position);
			selectionShift = 0;

			break;

		case NONE:
			
			// Writes the text back unchanged and restores the cursor.
			editText.removeTextChangedListener(this);
			editText.setText(sAfterChange);
			editText.setSelection(currentPosition);
			editText.addTextChangedListener(this);
			break;
			
		}

	}

	/**
	 * Computes the cursor for MM/YY. Only position 3 jumps to the end, e.g. "123" becomes "12/3"
	 * and cursor 3 moves to 4. Other positions are kept, and the result is capped at 5, the length
	 * of "MM/YY".
	 */
	public static int checkWhereToSetExpiryDateSelection(String sAfterChange,
			int currentPosition) {
		int position;
		if (null != sAfterChange && sAfterChange.length() > 0) {
			position = sAfterChange.length();
		} else {
			position = 0;
		}
		// Only a cursor at position 3 is moved to the end of the text
		if (currentPosition != 3) {
			position = currentPosition;
		}
		return position > 5 ? 5 : position;
	}

	/**
	 * Also replaces the field's input filters with a length limit that fits the grouping: 17 for
	 * 15 Amex digits in 4-6-5, or 19 for 16 digits in 4-4-4-4.
	 */
	private String formatCardNumber(String text, boolean isAmex) {

		if (isAmex) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
		} else {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		}

		return FormattingTextWatcherUtils.formatCCNumberNoMasking(text,
				isAmex);
	}

	private String removeSpaces(String s) {
		return s.replaceAll("[ ]", "");
	}

	private void appendCardDigit(String currentString) {
		mCardBuffer.append(currentString.charAt(currentString.length() - 1));
		setCardBuffer(mCardBuffer.toString());
	}

	/**
	 * Called only when the cached buffer length exceeds the stripped length, so the buffer holds
	 * at least one digit.
	 */
	private void removeLastCardDigit() {
		mCardBuffer.deleteCharAt(mCardBuffer.length() - 1);
		setCardBuffer(mCardBuffer.toString());
	}

	private boolean isValidCardNumber(String cardNumber) {
		return Luhn.isCardValid(cardNumber);
	}

	/**
	 * Receives the digit-only card number after every buffer change.
	 */
	public static interface CardNumberBufferListener {
		public void onCardNumberBufferChanged(String cardNumber);
	}

	public static interface BirthDateBufferListener {
		public void onBirthDateBufferChanged(String birthDate);
	}

	public void setCardNumberBufferListener(
			CardNumberBufferListener cardNumberBufferListener) {
		mCardNumberBufferListener = cardNumberBufferListener;
	}

	public void setBirthDateBufferListener(
			BirthDateBufferListener birthDateBufferListener) {
		this.birthDateBufferListener = birthDateBufferListener;
	}
}
