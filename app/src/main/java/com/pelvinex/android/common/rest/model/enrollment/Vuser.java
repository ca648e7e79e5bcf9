/*
 * Holds a user's name parts, contacts, and country and language codes, and derives a full name, a
 * locale id and a display language from them. middleName is set only through its setter. Of the
 * constructors, only the five-argument one sets the codes.
 */
package com.pelvinex.android.common.rest.model.enrollment;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class Vuser implements Serializable {

    private String firstName;
    private String middleName;
    private String lastName;
    private List<Contact> contacts;
    private String countryCode;
    private String languageCode;

    /**
     * Leaves every field null until the setters run.
     */
    public Vuser() {
    }

    public Vuser(String firstName, String lastName, List<Contact> contacts) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.contacts = contacts;
    }

    public Vuser(String firstName, String lastName, List<Contact> contacts, String countryCode, String languageCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.contacts = contacts;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Adds the middle name only when it is non-null and non-empty, so "Ann", "", "Lee" gives "Ann
     * Lee" and "Ann", "Marie", "Lee" gives "Ann Marie Lee". A null first or last name appears as
     * the text "null".
     */
    public String getFullName() {
        return middleName == null || middleName.isEmpty()
                ? firstName + " " + lastName : firstName + " " + middleName + " " + lastName;
    }

    /** The user's locale id, e.g. en_US. */
    public String getLocale() {
        // Unset codes give "null_null".
        return languageCode + "_" + countryCode;
    }

    public String getDisplayLanguage() {
        // java.util.Locale throws NullPointerException on a null argument, so both codes must be
        // set first; the name comes in the default display locale.
        return new Locale(languageCode, countryCode).getDisplayLanguage();
    }
}
