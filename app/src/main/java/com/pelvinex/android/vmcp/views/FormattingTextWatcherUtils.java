/*
 * Stateless string helpers for FormattingTextWatcher. Sanitizers strip separators, formatters
 * insert them into bare digits, and the shift methods map an onTextChanged edit (start, before,
 * count) to how far the cursor must move once separators are re-inserted. The shift tables assume
 * the separator positions the formatters produce, so changing one means changing the other.
 */
package com.pelvinex.android.vmcp.views;

public class FormattingTextWatcherUtils {

	/**
	 * Amex gets a space after indices 3 and 9 (4-6-5), so 15 digits give 17 characters. Other
	 * cards get a space after every fourth digit, so 16 digits give 19. No space follows the last
	 * character, so "1234" stays "1234".
	 */
	public static String formatCCNumberNoMasking(String mNumber, boolean isAmex) {
		String formattedNumber = "";
		int length = mNumber.length();
		if (isAmex) {
			for (int i = 0; i < length; i++) {
				formattedNumber += mNumber.charAt(i);

				if ((i == 3) || (i == 9)) {
					if (i != length - 1) {
						formattedNumber += " ";
					}
				}
			}
		} else {
			for (int i = 0; i < length; i++) {
				formattedNumber += mNumber.charAt(i);
				if ((i + 1) % 4 == 0) { // Add space every 4 characters
					if (i != length - 1) {
						formattedNumber += " ";
					}
				}
			}

		}
		return formattedNumber;
	}

	/**
	 * Positions refer to the formatted text. Inserting at 4, where the first space goes, moves the
	 * cursor +1 past it, and deleting at 5 moves it back 1. Amex repeats this around its second
	 * gap at 11/12; other cards do so at 9/10 and 14/15.
	 */
	public static int getSelectionPositionShift(CharSequence s, int start,
			int before, int count, boolean isAmex) {
		int selectionShift = 0;
		if (start == 4 && s.length() > 4 && before == 0 && count == 1) {
			selectionShift = +1;
		} else if (start == 5 && s.length() > 5 && before == 1 && count == 0) {
			selectionShift = -1;
		} else if (start == 5 && s.length() > 5 && before == 0 && count == 1) {
			selectionShift = +1;
		} else {
			if (isAmex) {
				if (start == 11 && s.length() > 11 && before == 0
						&& count == 1) {
					selectionShift = +1;
				} else if (start == 12 && s.length() > 12 && before == 1
						&& count == 0) {
					selectionShift = -1;
				} else if (start == 12 && s.length() > 12 && before == 0
						&& count == 1) {
					selectionShift = +1;
				}
			} else {
				if (start == 9 && s.length() > 9 && before == 0 && count == 1) {
					selectionShift = +1;
				} else if (start == 10 && s.length() > 10 && before == 1
						&& count == 0) {
					selectionShift = -1;
				} else if ((start == 10 && s.length() > 10 && before == 0 && count == 1)
						|| (start == 14 && s.length() > 14 && before == 0 && count == 1)) {
					selectionShift = +1;
				} else if (start == 15 && s.length() > 15 && before == 1
						&& count == 0) {
					selectionShift = -1;
				} else if (start == 15 && s.length() > 15 && before == 0
						&& count == 1) {
					selectionShift = +1;
				}
			}
		}
		return selectionShift;

	}

	/**
	 * Same scheme for slashes at formatted indices 2 and 5.
	 */
	public static int getBirthDateSelectionPositionShift(CharSequence s,
			int start, int before, int count) {
		int selectionShift = 0;
			// After adding a new char after the slash
			// 2/0...
		if (start == 2 && s.length() > 2 && before == 0 && count == 1) {
			selectionShift = +1;
		}
			//2/0/..
			// After the deletion of slash
		else if (start == 3 && s.length() > 3 && before == 1 && count == 0) {
			selectionShift = -1;
		}
			//2/07/..
			// After adding a new char after the slash
		else if(start == 3 && s.length()>3 && before == 0 && count==1){
			selectionShift = +1;
		}
			//19/02/19..
			// After the deletion of slash		
		else if(start == 5 && s.length()>5 && before==1 && count==0 ){
			selectionShift = -1;
		}
			//19/02/198..
			// After adding a new char after the slash
		else if(start == 5 && s.length()>5 && before==0 && count==1 ){
			selectionShift = +1;
		}
		return selectionShift;
	}

	public static int getPhoneNumberSelectionPositionShift(CharSequence s,
			int start, int before, int count) {
		int selectionShift = 0;
		// The first digit gets +1 for the "(" that formatting puts before it.
		if (start == 0 && before == 0 && count == 1) {
			selectionShift = +1;
		} else if (start == 1 && s.length() > 1 && before == 1 && count == 0) {
			selectionShift = -1;
		} else if (start == 4 && s.length() > 4 && before == 0 && count == 1) {
			selectionShift = +2; // skip over the inserted ") "
		} else if (start == 9 && s.length() > 9 && before == 0 && count == 1) {
			selectionShift = +1;
		}

		return selectionShift;

	}

	/**
	 * Examples: "1225" gives "12/25", "123" gives "12/3", and "12" stays "12".
	 */
	public static String formatExpirationValue(String text) {
		String formattedNumber = "";
		int length = text.length();
		for (int i = 0; i < length; i++) {
			formattedNumber += text.charAt(i);
			if ((i + 1) % 2 == 0) {
				if (i != length - 1) {
					formattedNumber += "/";
				}
			}
		}
		return formattedNumber;
	}

	/**
	 * Non-digits are skipped, but slash positions follow the input index, and a slash is added
	 * even at the end: "19" gives "19/", and "19021980" gives "19/02/1980".
	 */
	public static String formatBirthDateValue(String text) {
		String formattedNumber = "";
		int length = text.length();
		
		for (int i = 0; i < length; i++) {

			if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
				formattedNumber += text.charAt(i);
				if (i == 1 || i == 3) {
					if (i < length) {
						formattedNumber += "/";
					}
				}
			}
		}
		return formattedNumber;
	}

	/**
	 * "5551234567" gives "(555) 123-4567": "(" is prefixed after the first digit, ") " added after
	 * the third and "-" after the sixth.
	 */
	public static String formatPhoneNumberValue(String text) {
		String formattedNumber = "";
		int length = text.length();
		for (int i = 0; i < length; i++) {
			formattedNumber += text.charAt(i);
			if (i == 0 && i < length) {
				formattedNumber = "(" + formattedNumber;
			} else if (i == 2 && i < length) {
				formattedNumber += ") ";
			} else if (i == 5 && i < length) {
				formattedNumber += "-";
			}
		}
		return formattedNumber;
	}

	public static String sanitizeExpirationValue(String text) {
		return text.replaceAll("[/]", "");
	}

	public static String sanitizePhoneNumberValue(String text) {
		// Removes parentheses, spaces and hyphens, the separators formatPhoneNumberValue inserts.
		return text.replaceAll("[() -]", "");
	}
}
