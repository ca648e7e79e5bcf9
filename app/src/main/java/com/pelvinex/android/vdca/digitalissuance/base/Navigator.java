/*
 * Starts the screens of the card and digital-issuance flows from an injected activity context.
 * Each method builds an Intent and starts it at once. The Intent is either explicit for a target
 * class, made by that activity's createIntent helper, or a VIEW intent for a URL. No method asks
 * for a result or finishes the caller.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelvinex.android.dependencyinjection.ActivityContext;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.carddetails.view.CardDetailsActivity;
import com.pelvinex.android.vdca.digitalissuance.activation.view.ActivationActivity;
import com.pelvinex.android.vdca.digitalissuance.enroll.view.EnrollUserActivity;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinActivity;
import com.pelvinex.android.vdca.digitalissuance.verification.view.VerifyIdentityActivity;
import com.pelvinex.android.vdca.success.view.SuccessActivity;
import com.pelvinex.android.vmcp.activities.EnrollmentActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;

import javax.inject.Inject;

/**
 * Navigator.
 *
 */

public class Navigator {

    /**
     * This is an activity context, so startActivity needs no new-task flag. Holding it keeps that
     * activity referenced for as long as this object lives.
     */
    private Context context;

    @Inject
    public Navigator(@ActivityContext Context context) {
        this.context = context;
    }

    public void navigateToHome() {
        context.startActivity(new Intent(context, MainMenuActivity.class));
    }

    public void navigateToRegularEnrollment() {
        context.startActivity(new Intent(context, EnrollmentActivity.class));
    }

    public void navigateToCardDetails() {
        context.startActivity(CardDetailsActivity.createIntent(context));
    }

    public void navigateToActivation() {
        context.startActivity(ActivationActivity.createIntent(context));
    }

    public void navigateToVerification() {
        context.startActivity(VerifyIdentityActivity.createIntent(context));
    }

    public void navigateToEnrollUser() {
        context.startActivity(EnrollUserActivity.createIntent(context));
    }

    public void navigateToAddCard(boolean isEnrollOptionsFlow) {
        Intent intent = new Intent(context, AddCardActivity.class);
        // The receiving screen must read the same literal key name to see this flag.
        intent.putExtra("KEY_IS_ENROLLOPTIONS_FLOW", isEnrollOptionsFlow);
        context.startActivity(intent);
    }

    public void navigateToSuccess() {
        Bundle bundle = new Bundle();
        // Always true here. The key is a literal that the success screen has to match.
        bundle.putBoolean("KEY_IS_DI_FLOW", true);
        context.startActivity(SuccessActivity.createIntent(context, bundle));
    }

    public void navigateToEnrollmentOptions() {
        context.startActivity(new Intent(context, EnrollmentOptionsActivity.class));
    }

    public void navigateToUrl(String url) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The create and edit methods differ only in the last boolean passed to
     * PinActivity.createIntent: false here and true for edit.
     */
    public void navigateToCreatePinScreen(String cardToken, PinSettings pinSettings) {
        context.startActivity(PinActivity.createIntent(context, cardToken, pinSettings, false));
    }
    public void navigateToEditPinScreen(String cardToken, PinSettings pinSettings){
        context.startActivity(PinActivity.createIntent(context, cardToken, pinSettings, true));
    }

}
