/*
 * Shows a blocking screen that asks the user to update the app. The screen slides in from the
 * bottom and logs a screen-load event. Its only button logs a tap and sends the user to the Play
 * Store through Utility.takeToPlayStore. Back presses are ignored, so the screen cannot be left
 * with the back button. It extends AppCompatActivity directly rather than BaseActivity.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;

/**
 * This activity is launched when the user needs to update app
 **/
public class MandatoryUpdateActivity extends AppCompatActivity {

  /**
   * In milliseconds; used for both the slide and the background fade, so the two stay in step.
   */
  private static final int ANIMATION_DURATION = 250;

  public static Intent createIntent(Context context) {
    return new Intent(context, MandatoryUpdateActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before setContentView; Android throws if this is called
    // after content is set.
    getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

    Slide slide = new Slide(Gravity.BOTTOM);
    slide.setDuration(ANIMATION_DURATION);
    // The status and navigation bar backgrounds are excluded, so only the content slides up.
    slide.excludeTarget(android.R.id.statusBarBackground, true);
    slide.excludeTarget(android.R.id.navigationBarBackground, true);
    getWindow().setEnterTransition(slide);
    getWindow().setTransitionBackgroundFadeDuration(ANIMATION_DURATION);

    // The primary colour fills the window behind the sliding content during the transition.
    getWindow().setBackgroundDrawable(new ColorDrawable(getColor(R.color.default_primary)));
    setContentView(R.layout.fragment_mandatory_update);
    ButterKnife.bind(this);
    // Sets the window title from the accessibility string, so the screen has a meaningful title.
    setTitle(getString(R.string.app_mandatory_update_a11y_title));

    ScreenLoadParams screenParams = new ScreenLoadParams.Builder()
        .screenName(ScreenName.APP_UPDATE_REQUIRED)
        .build();
    Analytics.log(new ScreenLoadEvent(screenParams));
  }

  /**
   * Wired by the generated binding through a debounced click listener.
   */
  @OnClick(R.id.btPrimaryAction)
  void clickUpdateButton() {
      ButtonTapParams buttonParams = new ButtonTapParams.Builder()
          .buttonLabel(ButtonLabel.UPDATE_THE_APP)
          .screenName(ScreenName.APP_UPDATE_REQUIRED)
          .build();
      Analytics.log(new ButtonTapEvent(buttonParams));
      Utility.takeToPlayStore(this);
  }

  @Override
  public void onBackPressed() {
    //Ignore back press as a user should not be able to proceed without update.
  }
}
