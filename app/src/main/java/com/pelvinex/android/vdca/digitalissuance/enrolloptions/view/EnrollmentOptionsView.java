/*
 * Lets the presenter push option labels and accessibility descriptions onto the screen.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

public interface EnrollmentOptionsView
{
    void setContentDescription();
    void setButtonText(String codeText, String cardText);
}
