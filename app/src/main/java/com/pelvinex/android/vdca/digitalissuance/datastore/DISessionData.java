/*
 * Holds enrolment-journey values in static fields behind a single eagerly created instance. Steps
 * in the flow write values through getInstance() as they finish, for example the PAN GUID after a
 * successful token exchange, and later steps read them back. clearAllData resets everything, so
 * the next journey starts from nulls and false.
 */
package com.pelvinex.android.vdca.digitalissuance.datastore;

import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.verification.entity.DIAuthCardDetails;
import com.pelvinex.android.common.rest.model.di.activation.QuestionType;
import com.pelvinex.android.common.rest.model.di.user.DIUser;

/**
 * Keeps record of data in DI journey.
 */

 public class DISessionData {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static DISessionData instance = new DISessionData();

    public static DISessionData getInstance() {

        return instance;
    }

    /**
     * Private, so getInstance() is the only way to reach the fields.
     */
    private DISessionData() {

        // Exists only for defeating instantiation.
    }

    /**
     * These fields are static, so every caller shares them for as long as the class stays loaded.
     * Getters return the same references the setters received, so a change made through one
     * caller's reference is seen by all.
     */
    private static QuestionType[] questionTypes;

    private static DIUser diUser;

    private static String panGuid;

    private static DIAuthCardDetails diAuthCardDetails;

    private static PinSettings pinDetailsResponse;

    /**
     * False until set, and clearAllData puts it back to false.
     */
    private static boolean userLoggedIn;

    public QuestionType[] getQuestionTypes() {

        return questionTypes;
    }

    public void setQuestionTypes(final QuestionType[] questionTypes) {

        this.questionTypes = questionTypes;
    }

    public DIUser getDiUser() {

        return diUser;
    }

    public void setDiUser(final DIUser diUser) {

        this.diUser = diUser;
    }

    public String getPanGuid() {

        return panGuid;
    }

    /**
     * EnrollUserInteractor calls this only after the OAuth code exchange succeeds, passing the
     * value returned by the enrolment step.
     */
    public void setPanGuid(String panGuid) {

        this.panGuid = panGuid;
    }

    public DIAuthCardDetails getDiAuthCardDetails() {

        return diAuthCardDetails;
    }

    public void setDiAuthCardDetails(final DIAuthCardDetails diAuthCardDetails) {

        this.diAuthCardDetails = diAuthCardDetails;
    }

    public PinSettings getPinDetailsResponse() {

        return pinDetailsResponse;
    }

    public void setPinDetailsResponse(final PinSettings pinDetailsResponse) {

        this.pinDetailsResponse = pinDetailsResponse;
    }

    public boolean isUserLoggedIn() {

        return userLoggedIn;
    }

    public void setUserLoggedIn(final boolean userLoggedIn) {

        this.userLoggedIn = userLoggedIn;
    }

    /**
     * After this, every getter returns null, or false for isUserLoggedIn, until its setter is
     * called again.
     */
    public void clearAllData() {

        questionTypes = null;
        diAuthCardDetails = null;
        pinDetailsResponse = null;
        diUser = null;
        diAuthCardDetails = null;
        panGuid = null;
        userLoggedIn = false;
    }
}
