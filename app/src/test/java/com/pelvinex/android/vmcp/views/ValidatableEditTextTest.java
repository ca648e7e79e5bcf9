/*
 * Builds a ValidatableEditText from attributes and records each error it reports. Validating empty
 * input reports an error; validating again after valid input reports null, which clears the shown
 * error.
 */
package com.pelvinex.android.vmcp.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A form field that checks its input and reports errors to the layout that shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidatableEditTextTest {

    @Test
    public void aShownErrorIsClearedOnceTheInputIsValid() {
        // The attributes are set in code, so the view's own attribute parsing runs without a
        // layout file.
        ValidatableEditText field = new ValidatableEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.name, "Card number")
                        .addAttribute(R.attr.validations, "1").build());
        List<CharSequence> shown = new ArrayList<>();
        // Both onError overloads record the error, so the test catches whichever one the field
        // calls.
        field.setOnErrorListener(new ValidatableEditText.OnErrorListener() {
            @Override
            public void onError(CharSequence error, int contentDescriptionResourceId) {
                shown.add(error);
            }

            @Override
            public void onError(CharSequence error, int contentDescriptionResourceId, EventLabel eventLabel) {
                shown.add(error);
            }

            @Override
            public void onTextPrePopulated(String inputString) {
            }
        });

        field.validate(true);
        // Reading the last element also requires that this validate call reported something,
        // because an empty list throws.
        assertNotNull(shown.get(shown.size() - 1));

        field.setText("4111");
        field.validate(true);
        assertNull(shown.get(shown.size() - 1));
    }
}
