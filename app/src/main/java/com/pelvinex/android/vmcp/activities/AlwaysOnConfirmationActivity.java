/*
 * Shows a brief confirmation after an always-on payment, then closes itself. onCreate locks
 * portrait, colours the status bar, reports the screen load and adds the screen to the session's
 * path. It then logs a payment-success event with the ALWAYS_ON mode, loads the remembered card
 * art and starts the success animation. When the animation ends, a Handler posts logAndFinish
 * after a further delay, so the screen stays up for the start offset, then the animation's own
 * length, then ACTIVITY_TIMEOUT. onResume refreshes the last-interaction time only while the
 * session is valid and not expired.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.PaymentSuccessEvent;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.analytics.eventbuilders.PaymentSuccessEventBuilder;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class AlwaysOnConfirmationActivity extends AppCompatActivity{


    @BindView(R.id.ivCardArt)
    RoundedCardArtView ivCardArt;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    private final static String TAG = AlwaysOnConfirmationActivity.class.getSimpleName();

    // Timeouts for activity and animations
    private static final int SCALE_ANIM_START_OFFSET = 400; // ms
    /**
     * Counted from the end of the success animation, not from onCreate.
     */
    private static final int ACTIVITY_TIMEOUT = 2000; // ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alwayson_confirmation);
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LayoutUtils.setStatusBarColor(AlwaysOnConfirmationActivity.this, ContextCompat.getColor(getApplicationContext(), R.color.default_status_bar_color));
        AnalyticsEventsManager.sendScreenLoadEvent(getAlwaysOnScreenName());

        VmcpAppData.getInstance().getUserSessionData().addScreenToPath(getAlwaysOnScreenName());

        IntegrationEventParams.Builder builder = new IntegrationEventParams.Builder();
        builder.setScreenName(ScreenName.CBP_ALWAYSON_PAYMENT_MODE);
        builder.setFlowName(FlowName.PAYMENTS);
        builder.setStringLabel(PaymentSuccessEventBuilder.PaymentMode.ALWAYS_ON.getValue());
        Analytics.log(new PaymentSuccessEvent(builder.build()));

        String cardArt = RememberedData.getCardArtUrlForAlwaysOnCard();
        // An empty or null URL leaves the view's existing image in place; a failed load shows the
        // default card art.
        if (!TextUtils.isEmpty(cardArt)) {
            VmcpApplication.getPicassoClient().load(cardArt).error(R.drawable.img_default_card_art).into(ivCardArt);
        }

        // Animate success image
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_success);
        // Delays the animation's start by 400 ms. For example, with a 300 ms animation, finish
        // would come about 400 + 300 + 2000 = 2700 ms after the animation is started.
        myFadeInAnimation.setStartOffset(SCALE_ANIM_START_OFFSET);
        myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // new Handler() binds to the current thread's looper, which here is the main
                // thread, so logAndFinish runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logAndFinish();
                    }
                }, ACTIVITY_TIMEOUT);
            }
        });

        ivSuccess.startAnimation(myFadeInAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records the current time as the last user interaction; this is skipped when there is no
        // valid session or the session has already expired.
        if (VmcpAppData.getInstance().getUserSessionData().isValidSession() && !VmcpAppData.getInstance().getTokenLifecycleHandler().isSessionExpired()) {
            VmcpAppData.getInstance().getTokenLifecycleHandler().setTimeLastUserInteraction(System.currentTimeMillis());
        }
    }

    /**
     * The screen-load event and the screen path both use this same string value of
     * CBP_ALWAYSON_PAYMENT_MODE.
     */
    private String getAlwaysOnScreenName(){
        return ScreenName.CBP_ALWAYSON_PAYMENT_MODE.getValue();
    }

    final void logAndFinish() {
        Log.d(TAG, ">Finishing " + TAG);
        finish();
    }
}
