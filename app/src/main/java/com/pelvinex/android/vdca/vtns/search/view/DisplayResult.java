package com.pelvinex.android.vdca.vtns.search.view;

/**
 * Represents an item to display on the countries search recycler view.
 */
public class DisplayResult {

    /**
     * Priority is the one mutable field. A lower value ranks higher when ItemFilter sorts.
     */
    private final String displayText;
    private final String searchString;
    private final String subText;
    private final String numericalCountryCode;
    private final String countryCode;
    private final String stateCode;
    /**
     * Integer.MAX_VALUE means no match has been scored yet. filterByTerm lowers it to the earliest
     * match index.
     */
    private int priority;

    private DisplayResult(String displayText, int priority, String searchString, String subtext,
                          String numericalCountryCode, String countryCode, String stateCode) {
        this.displayText = displayText;
        this.priority = priority;
        this.searchString = searchString;
        this.subText = subtext;
        this.numericalCountryCode = numericalCountryCode;
        this.countryCode = countryCode;
        this.stateCode = stateCode;
    }

    /**
     * Helper method for constructing objects with the default priority of Integer.MAX_VALUE.
     * @param displayText   The text to display in the recycler view
     * @param subtext       The text to display under the displayText
     * @return              Instance of this
     */
    public static DisplayResult createDefault(String displayText, String searchString, String subtext,
                                              String numericalCountryCode, String countryCode, String stateCode) {
        // MAX_VALUE makes the first Math.min in ItemFilter take the match index. For example, a
        // term found at index 3 gives priority 3.
        return new DisplayResult(displayText, Integer.MAX_VALUE, searchString, subtext,
                numericalCountryCode, countryCode, stateCode);
    }

    /**
     * Static method for constructing.
     * @param displayText           Goes to {@code displayText}.
     * @param priority              Goes to {@code priority}.
     * @param searchString          Goes to {@code searchString}.
     * @param subtext               Goes to {@code subText}.
     * @param numericalCountryCode  Goes to {@code numericalCountryCode}.
     * @param countryCode           Goes to {@code countryCode}.
     * @param stateCode             Goes to {@code stateCode}.
     * @return                      Instance of this.
     */
    public static DisplayResult create(String displayText, int priority, String searchString,
                                       String subtext, String numericalCountryCode, String countryCode,
                                       String stateCode) {
        return new DisplayResult(displayText, priority, searchString, subtext, numericalCountryCode, countryCode,
                stateCode);
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * filterByTerm lowercases the term but not this string, so a match is found only if the search
     * string is stored in lowercase.
     */
    public String getSearchString() {
        return searchString;
    }

    public int getPriority() {
        return priority;
    }
    /**
     * ItemFilter does not call this. It builds copies with the new priority, so items in the
     * searchable list keep their own priority.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSubText() {
        return subText;
    }

    public String getNumericalCountryCode() {
        return numericalCountryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getStateCode() {
        return stateCode;
    }
}
