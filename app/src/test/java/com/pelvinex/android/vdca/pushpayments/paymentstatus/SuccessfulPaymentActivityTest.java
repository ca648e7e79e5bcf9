/*
 * Checks that the intent built by createIntent carries the payment model, including the
 * recipient's contact picture Uri, through a parcel round trip like the one that delivers an
 * intent to an activity.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A sent payment opens the success screen, which shows the recipient's contact picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuccessfulPaymentActivityTest {

    @Test
    public void theSuccessScreenIsStartedWithTheRecipientsPicture() {
        Uri picture = Uri.parse("content://com.android.contacts/contacts/7/photo");
        SuccessfulPaymentDataModel payment = new SuccessfulPaymentDataModel("pan-1");
        payment.setRecipientContactImageUri(picture);
        Intent intent = SuccessfulPaymentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), payment);

        // Writing and re-reading forces the extras through serialization, which a getter on the
        // original intent would skip.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start, since reading from the end position would find nothing.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The key must match the one createIntent uses for this extra.
        SuccessfulPaymentDataModel shown = (SuccessfulPaymentDataModel) delivered.getSerializableExtra("key_successful_payment_data");
        assertEquals(picture, shown.getRecipientContactImageUri());
    }
}
