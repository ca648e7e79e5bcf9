/*
 * Holds six strings for the enrollment options screen, and each field stays null until its setter
 * runs. The fragment reads the two content descriptions in setContentDescription, so the presenter
 * must set them before that call.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.viewmodel;

public class EnrollmentOptionsViewModel
{
    /**
     * These are the accessibility texts for the code and card description TextViews, and the
     * getters return them unchanged, including null.
     */
    private String codeContentDescription;
    private String cardContentDescription;
    /**
     * These are the texts for the two options, and storing them updates no view, because views
     * change only through EnrollmentOptionsView calls.
     */
    private String enrollByCard;
    private String enrollByActivationCode;
    private String enterCardDetails;
    private String enterActivationCode;

    public String getCodeContentDescription()
    {
        return codeContentDescription;
    }

    public void setCodeContentDescription(String codeContentDescription)
    {
        this.codeContentDescription = codeContentDescription;
    }

    public String getCardContentDescription()
    {
        return cardContentDescription;
    }

    public void setCardContentDescription(String cardContentDescription)
    {
        this.cardContentDescription = cardContentDescription;
    }

    public String getEnrollByCard()
    {
        return enrollByCard;
    }

    public void setEnrollByCard(String enrollByCard)
    {
        this.enrollByCard = enrollByCard;
    }

    public String getEnrollByActivationCode()
    {
        return enrollByActivationCode;
    }

    public void setEnrollByActivationCode(String enrollByActivationCode)
    {
        this.enrollByActivationCode = enrollByActivationCode;
    }

    public String getEnterCardDetails()
    {
        return enterCardDetails;
    }

    public void setEnterCardDetails(String enterCardDetails)
    {
        this.enterCardDetails = enterCardDetails;
    }

    public String getEnterActivationCode()
    {
        return enterActivationCode;
    }

    public void setEnterActivationCode(String enterActivationCode)
    {
        this.enterActivationCode = enterActivationCode;
    }
}
