/*
 * Shows a full-screen manual payment screen for one card and plays its entry, success and exit
 * animations. onCreate reads the card guid and art URL from the arguments, selects that card's
 * provisioned token for payment and sends a screen-load event. onCreateView loads the card art;
 * once Picasso finishes, or no URL exists, the art is resized and rotated, which starts the entry
 * animation and then the looping chevron. A local broadcast registered in onResume triggers
 * onPaymentCompleted, which updates the remembered pay counts, slides the card away, reveals the
 * success view and schedules the exit reveal. The exit reveal, also run on pause, on back and
 * after the success timeout, ends in finishWithResult, which returns a suggestion count to the
 * activity and reselects the default payment card through resetPaymentState.
 */
package com.pelvinex.android.vmcp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.PaymentSuccessEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.analytics.eventbuilders.PaymentSuccessEventBuilder;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.LogEventHelper;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

/**
 * Relies on mUserOwnedData, mUserSessionData and mContext from BaseFragment, and on
 * isFragmentAttachedToActivity to guard every callback that touches views or the activity after a
 * delay.
 */
public class ManualPaymentFragment extends BaseFragment {
    private static final String TAG = ManualPaymentFragment.class.getSimpleName();

    /**
     * ObjectAnimator resolves this name to the View's setBackgroundColor setter, so the string
     * must match that setter.
     */
    private static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";

    private static final int ANIM_DURATION_150MS = 150;
    private static final int ANIM_DURATION_300MS = 300;
    private static final int ANIM_DURATION_500MS = 500;
    /**
     * Argument key whose value newInstance sets to true whenever a non-empty card art URL is
     * passed; it selects the quick-access screen name and the QUICK_PAY analytics label.
     */
    private static final String ARG_PAY_FROM_QUICK_ACCESS = "pay_in_store_from_quick_access";
    /**
     * LocalBroadcastManager delivers on the main thread, so onPaymentCompleted may touch views
     * directly. It is registered in onResume and unregistered in resetPaymentState.
     */
    private final BroadcastReceiver mPaymentSuccessfulReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPaymentCompleted();
        }
    };

    @BindView(R.id.rlRoot)
    View rlLayoutView;

    @BindView(R.id.rlSkittleReplica)
    View rlSkittleReplica;

    @BindView(R.id.ivCardArtSmall)
    RoundedCardArtView ivCardArtSmall;

    @BindView(R.id.fabSkittleMenu)
    FloatingActionButton fabSkittleMenu;

    @BindView(R.id.rlCbpPaymentView)
    View rlCbpPaymentView;

    @BindView(R.id.ivNfcSymbol)
    ImageView ivNfcSymbol;

    @BindView(R.id.tvNfcHelperText)
    TextView tvNfcHelperText;

    @BindView(R.id.cvCardArtView)
    View cvCardArtView;

    @BindView(R.id.ivCardArt)
    ImageView ivCardArt;

    @BindView(R.id.rlChevron)
    View rlChevron;

    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    @BindView(R.id.vwSuccessReveal)
    View vwSuccessReveal;

    @BindView(R.id.rlSuccess)
    View rlSuccess;

    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    /**
     * Chosen in onCreate from isQuickAccessView and used for both the screen-load event and the
     * payment-success event.
     */
    private ScreenName mScreenName;
    /**
     * Snapshot of the last card paid with in manual mode, read once in onCreate;
     * onPaymentCompleted compares it with mPanGuid to decide whether the pay streak continues.
     */
    private String lastUsedPanGuid = "";
    /**
     * Set by onPaymentCompleted and cleared by manageAlwaysOnSuggestion, so the stored count is
     * handed back at most once.
     */
    private boolean paymentSucceeded = false;
    private String mPanGuid = null;
    private String mCardArtUrl = null;
    private boolean isQuickAccessView = false;
    /**
     * Count snapshot taken in onCreate; onPaymentCompleted adds one to this value rather than
     * rereading the stored count.
     */
    private int manualPayCount = 0;
    /**
     * Milliseconds the success view stays up before scheduleHideLayout starts the exit reveal.
     */
    private static final int SUCCESS_TIME_OUT = 3000;

    /**
     * The quick-access flag is derived from the art URL: newInstance(guid, null) stores false and
     * uses CBP_MANUAL_PAYMENT, while a non-empty URL stores true and uses the quick-access screen
     * name.
     */
    public static ManualPaymentFragment newInstance(String panGuid, String cardArt) {
        ManualPaymentFragment fragment = new ManualPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGuid);
        bundle.putString("cardart", cardArt);
        bundle.putBoolean(ARG_PAY_FROM_QUICK_ACCESS, !TextUtils.isEmpty(cardArt));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
            mCardArtUrl = getArguments().getString("cardart");
            isQuickAccessView = getArguments().getBoolean(ARG_PAY_FROM_QUICK_ACCESS);
            mScreenName = isQuickAccessView?ScreenName.CBP_MANUAL_PAYMENT_QUICK_ACCESS: ScreenName.CBP_MANUAL_PAYMENT;
        }

        // Only a non-empty token marks the payment window open and selects this card in the SDK in
        // place of the default one; resetPaymentState later undoes both steps.
        String vProvisionTokenId = mUserOwnedData.getProvisionedTokenFromMap(mPanGuid);
        if (!TextUtils.isEmpty(vProvisionTokenId)) {
            Log.d(TAG, "Selected vProvisionTokenId [" + vProvisionTokenId + "] for payment");
            mUserSessionData.setPaymentWindowOpen(true);
            VtsSdkManager.getInstance(getApplicationContext()).selectCardForPayment(vProvisionTokenId);
        }
        // Both values are read once here, so onPaymentCompleted works from the state as it was
        // when the screen opened.
        manualPayCount = RememberedData.getManualModePayCount();
        lastUsedPanGuid = RememberedData.getLastTimeUsedManualPayCard();
        AnalyticsEventsManager.sendScreenLoadEvent(mScreenName.getValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_payment, container, false);
        ButterKnife.bind(this, view);
        // Black matches the colour the entry animation fades the root background to.
        LayoutUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, android.R.color.black));
        // Without a passed URL, the URL is built from the stored card only when its art file name
        // is valid; otherwise it stays empty and loadCardArt falls back to the default art.
        if (TextUtils.isEmpty(mCardArtUrl)) {
            PaymentInstrument pi = mUserOwnedData.getCard(mPanGuid);
            if (pi != null && pi.isCardArtFileNameValid()) {
                mCardArtUrl = pi.getCardArtUrl(Util.getCardArtUrlSuffix(mContext));
            }
        }
        loadCardArt(ivCardArt);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume so the root view regains focus and keeps receiving back-key
        // events.
        setupBackKeyListener();
        // The action string must match the one used by the sender of the manual-mode success
        // broadcast.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPaymentSuccessfulReceiver,
                                                                     new IntentFilter("ACTION_TRANSACTION_COMPLETED_SUCCESSFULLY_MANUAL_MODE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Starting the exit reveal here means that leaving the screen ends in finishWithResult,
        // which closes the activity if the fragment is still attached.
        hideLayoutWithReveal();
    }

    @Override
    public void onDestroy() {
        // Covers the case where the exit reveal never reached finishWithResult.
        resetPaymentState();
        super.onDestroy();
    }

    /**
     * resizeCardArt passes whether the source bitmap was taller than wide; true plays the vertical
     * card animation and false plays the rotation. When the small card's animation ends, the
     * replica is swapped for the payment view and the chevron starts.
     */
    private void startEntryAnimation(boolean started_from_horizontal) {
        AnimationSet rotatedCardAnimation = new AnimationSet(true);
        Animation cardAnim;
        if (started_from_horizontal) {
            cardAnim = AnimationUtils.loadAnimation(mContext, R.anim.cbp_payment_vertical_card_anim);
        } else {
            cardAnim = AnimationUtils.loadAnimation(mContext, R.anim.cbp_payment_card_rotation);
        }
        rotatedCardAnimation.addAnimation(cardAnim);
        rotatedCardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                rlSkittleReplica.setVisibility(View.GONE);
                rlCbpPaymentView.setVisibility(View.VISIBLE);
                ivCardArt.setVisibility(View.VISIBLE);
                startChevronAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        ivCardArtSmall.startAnimation(rotatedCardAnimation);
        ivNfcSymbol.setVisibility(View.VISIBLE);

        // The NFC symbol and helper text fade and scale in while the root background moves from
        // the overlay colour to black; the set's 500 ms duration overrides the 300 ms each helper
        // sets, after a 150 ms start delay.
        AnimatorSet entryAnimatorSet = new AnimatorSet();
        entryAnimatorSet.playTogether(
                createFadeScaleAnimator(ivNfcSymbol),
                createFadeScaleAnimator(tvNfcHelperText),
                createBackgroundColorAnimator(rlLayoutView, R.color.overlay_skittle_background, android.R.color.black)
        );

        entryAnimatorSet.setInterpolator(new DecelerateInterpolator());
        entryAnimatorSet.setStartDelay(ANIM_DURATION_150MS);
        entryAnimatorSet.setDuration(ANIM_DURATION_500MS);
        entryAnimatorSet.start();
    }

    /**
     * The chevron starts one of its own heights below its place and moves up by the parent's full
     * height, repeating from the start every 500 ms after a 500 ms offset; fillBefore holds it at
     * the start position during the offset. onPaymentCompleted clears it.
     */
    private void startChevronAnimation() {
        ivChevron.setVisibility(View.VISIBLE);
        ivChevron.setAlpha(0.5f);
        TranslateAnimation chevronAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation
                .RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_PARENT, -1f);
        chevronAnimation.setDuration(ANIM_DURATION_500MS);
        chevronAnimation.setStartOffset(ANIM_DURATION_500MS);
        chevronAnimation.setFillBefore(true);
        chevronAnimation.setRepeatCount(Animation.INFINITE);
        chevronAnimation.setRepeatMode(Animation.RESTART);
        ivChevron.startAnimation(chevronAnimation);
    }

    /**
     * Fades from transparent to opaque while growing from half size to full size.
     */
    private Animator createFadeScaleAnimator(View view) {
        ObjectAnimator fadeInScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
        );
        fadeInScaleAnimator.setDuration(ANIM_DURATION_300MS);
        return fadeInScaleAnimator;
    }

    /**
     * Colour resources are resolved to ARGB ints first, and ArgbEvaluator blends them channel by
     * channel.
     */
    private Animator createBackgroundColorAnimator(View view, @ColorRes int fromColorId, @ColorRes int toColorId) {
        ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofObject(
                view,
                PROPERTY_BACKGROUND_COLOR,
                new ArgbEvaluator(),
                ContextCompat.getColor(mContext, fromColorId),
                ContextCompat.getColor(mContext, toColorId)
        );
        backgroundColorAnimator.setDuration(ANIM_DURATION_300MS);
        return backgroundColorAnimator;
    }

    /**
     * Runs on the main thread from the broadcast receiver and may therefore touch views directly.
     */
    private void onPaymentCompleted() {
        paymentSucceeded = true;
        // Only an eligible payment updates the streak. With last=A, current=A and default=A, a
        // stored count of 2 becomes 3. With last=B and current=A, it becomes 1, and it is also
        // forced to 1 whenever the last card is not the default always-on card. The current card
        // then becomes both the last used card and the suggestion card.
        if (isEligibleForAlwaysOnSuggestion()) {
            if (lastUsedPanGuid.equals(mPanGuid)) {
                RememberedData.setManualModePayCount((manualPayCount + 1));
            } else {
                RememberedData.setManualModePayCount(1);
            }
            if (!lastUsedPanGuid.equals(RememberedData.getDefaultAlwaysOnCard())) {
                RememberedData.setManualModePayCount(1);
            }
            RememberedData.setLastTimeUsedManualPayCard(mPanGuid);
            RememberedData.setDefaultAlwaysOnCardForSuggestion(mPanGuid);
        } else if (!RememberedData.getDefaultAlwaysOnCardForSuggestion().equals(RememberedData.getDefaultAlwaysOnCard())) {
            RememberedData.setManualModePayCount(0);
        }
        // Hides the NFC hints and stops the chevron before the card slides away.
        ivNfcSymbol.animate().alpha(0.0f).setDuration(ANIM_DURATION_150MS).start();
        tvNfcHelperText.animate().alpha(0.0f).setDuration(ANIM_DURATION_150MS).start();

        ivChevron.clearAnimation();
        ivChevron.setVisibility(View.GONE);

        // The card slides up by its parent's height with an anticipate-overshoot curve; at its end
        // the payment view is hidden and the success reveal begins.
        TranslateAnimation cardArtAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1f);
        cardArtAnimation.setDuration(ANIM_DURATION_500MS);
        cardArtAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        cardArtAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlCbpPaymentView.setVisibility(View.GONE);
                showSuccessReveal();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        cvCardArtView.startAnimation(cardArtAnimation);

        // The success event carries the screen name and a QUICK_PAY or MANUAL label that depends
        // on the launch mode.
        IntegrationEventParams.Builder builder = new IntegrationEventParams.Builder();
        builder.setScreenName(mScreenName);
        builder.setFlowName(FlowName.PAYMENTS);
        builder.setStringLabel(isQuickAccessView ? PaymentSuccessEventBuilder.PaymentMode.QUICK_PAY.getValue() : PaymentSuccessEventBuilder.PaymentMode.MANUAL.getValue());
        Analytics.log(new PaymentSuccessEvent(builder.build()));

        // The CDCVM entry is logged whenever a token entry exists; the last four digits are
        // fetched only for a non-empty token and are otherwise logged as an empty string.
        if (mUserOwnedData.getProvisionedTokenFromMap(mPanGuid) != null) {
            String tokenLastFour = "";
            if (!TextUtils.isEmpty(mUserOwnedData.getProvisionedTokenFromMap(mPanGuid))) {
                tokenLastFour = VtsSdkManager.getInstance(getApplicationContext()).getVirtualAccountNumberLast4(
                        mUserOwnedData.getProvisionedTokenFromMap(mPanGuid));
            }
            LogEventHelper.logCdcvm(mPanGuid, tokenLastFour, LogEventHelper.CdCvmMethod.CDCVM_METHOD_MANUAL.name());
        }
    }

    /**
     * Called from an animation callback, so the attachment check keeps it from touching views or
     * the activity after the fragment leaves. The success icon grows from zero after a 300 ms
     * delay, and ViewPropertyAnimator starts it without an explicit start call.
     */
    private void showSuccessReveal() {
        if (isFragmentAttachedToActivity()) {
            ivSuccess.setScaleX(0.0f);
            ivSuccess.setScaleY(0.0f);

            ivSuccess.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(ANIM_DURATION_300MS)
                    .setStartDelay(ANIM_DURATION_300MS)
                    .setInterpolator(new AnticipateOvershootInterpolator(0.0f));
            LayoutUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.default_secondary));
            vwSuccessReveal.setVisibility(View.VISIBLE);
            // The reveal is centred in the view with a radius equal to the larger half-dimension;
            // for example, a 1080x1920 view gives a centre of (540, 960) and a radius of 960.
            int cx = vwSuccessReveal.getWidth() / 2;
            int cy = vwSuccessReveal.getHeight() / 2;
            int finalRadius = Math.max(cx, cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(vwSuccessReveal, cx, cy, 0f, finalRadius);

            // After the reveal, the solid success layout replaces the reveal view and the timed
            // exit is scheduled.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rlSuccess.setVisibility(View.VISIBLE);
                    vwSuccessReveal.setVisibility(View.GONE);
                    scheduleHideLayout();
                }
            });

            anim.start();

            ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder().screenName(ScreenName.CBP_MANUAL_PAYMENT_SUCCESS).build();
            Analytics.log(new ScreenLoadEvent(screenLoadParams));
            AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.SUCCESS.getValue());
        }
    }

    /**
     * Can be reached from a pause, the back key or the success timeout. The root shrinks from its
     * full diagonal to zero around a point inset by the FAB size; for example, a 1080x1920 root
     * with a 168 px FAB centres at (912, 1752) and starts from a radius of about 2203.
     */
    private void hideLayoutWithReveal() {
        if (isFragmentAttachedToActivity()) {
            ivSuccess.animate()
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(ANIM_DURATION_300MS)
                    .setInterpolator(new FastOutSlowInInterpolator());

            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    rlLayoutView,
                    (rlLayoutView.getWidth() - fabSkittleMenu.getWidth()),
                    rlLayoutView.getHeight() - fabSkittleMenu.getHeight(),
                    (float) Math.hypot(rlLayoutView.getWidth(), rlLayoutView.getHeight()),
                    0
            );

            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishWithResult();
                }
            });
            circularReveal.start();
        }
    }

    /**
     * Hides and disables the root so nothing remains once the reveal reaches zero, then returns
     * RESULT_OK with the suggestion count. manageAlwaysOnSuggestion is evaluated before finish,
     * and resetPaymentState runs last.
     */
    private void finishWithResult() {
        if (isFragmentAttachedToActivity()) {
            rlSuccess.setVisibility(View.GONE);

            rlLayoutView.clearFocus();
            rlLayoutView.setClickable(false);
            rlLayoutView.setVisibility(View.GONE);

            LayoutUtils.setStatusBarColorBasedOnBackground(getActivity());

            Intent intent = new Intent();
            intent.putExtra("alwaysOnSuggestion", manageAlwaysOnSuggestion());

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

            resetPaymentState();
        }
    }

    /**
     * Reached from both finishWithResult and onDestroy. It closes the payment window, stops
     * listening for success broadcasts and hands payment back to the default card's token.
     */
    private void resetPaymentState() {
        mUserSessionData.setPaymentWindowOpen(false);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPaymentSuccessfulReceiver);

        // Reselect the default payment card
        String vProvisionTokenId = PayInStoreUtils.getVProvisionTokenIdForDefaultPaymentCard();
        VtsSdkManager.getInstance(getApplicationContext()).selectCardForPayment(vProvisionTokenId);
    }

    /**
     * The Handler binds to the calling thread's looper, here the main thread from an animator
     * callback; when the runnable fires, hideLayoutWithReveal checks attachment itself.
     */
    private void scheduleHideLayout() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        hideLayoutWithReveal();
                    }
                },
                SUCCESS_TIME_OUT
        );
    }

    /**
     * Focusable-in-touch-mode lets the root hold focus so it receives key events. Only a back-key
     * ACTION_DOWN starts the exit, and returning false lets the event continue to default
     * handling.
     */
    private void setupBackKeyListener() {
        rlLayoutView.setFocusableInTouchMode(true);
        rlLayoutView.requestFocus();
        rlLayoutView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        hideLayoutWithReveal();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Picasso shows the default art on error. Success and error both schedule the resize when the
     * target is ivCardArt, and an empty URL schedules it at once, in which case resizeCardArt
     * falls back to the default drawable.
     */
    private void loadCardArt(final ImageView imageView) {
        if (!TextUtils.isEmpty(mCardArtUrl)) {
            VmcpApplication.getPicassoClient()
                    .load(mCardArtUrl)
                    .error(R.drawable.img_default_card_art)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (imageView == ManualPaymentFragment.this.ivCardArt) {
                                scheduleCardArtResize();
                            }
                        }

                        @Override
                        public void onError() {
                            if (imageView == ManualPaymentFragment.this.ivCardArt) {
                                scheduleCardArtResize();
                            }
                        }
                    });
        } else {
            scheduleCardArtResize();
        }
    }

    /**
     * Posting defers the resize to a later main-loop pass, and the attachment check skips it if
     * the fragment has gone by then.
     */
    private void scheduleCardArtResize() {
        new Handler().post(() -> {
            if (isFragmentAttachedToActivity()) {
                resizeCardArt();
            }
        });
    }

    /**
     * Sizes the art to the large card dimensions. A portrait bitmap is only scaled. A landscape
     * bitmap is scaled to height-by-width and then rotated -90 degrees. For example, with large
     * dimensions of 200x320 px, a 300x190 bitmap is scaled to 320x200 and rotated to 200x320.
     */
    private void resizeCardArt() {
        Drawable imageViewDrawable = ivCardArt.getDrawable();  // Use drawable to get image dimensions
        if (imageViewDrawable == null) {
            imageViewDrawable = Util.getDrawable(getActivity(), R.drawable.img_default_card_art);
        }
        // The cast requires the view's drawable, or the default art, to be bitmap-backed.
        Bitmap bitmap = ((BitmapDrawable) imageViewDrawable).getBitmap();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        boolean created_from_vertical = bitmapWidth < bitmapHeight;
        final int newWidthInPixel = Util.dipsToPix(getResources().getInteger(R.integer.card_art_large_width), mContext);
        final int newHeightInPixel = Util.dipsToPix(getResources().getInteger(R.integer.card_art_large_height), mContext);
        float scaleWidth = ((float) (created_from_vertical ? newWidthInPixel : newHeightInPixel)) / bitmapWidth;
        float scaleHeight = ((float) (created_from_vertical ? newHeightInPixel : newWidthInPixel)) / bitmapHeight;
        Matrix mtx = new Matrix();
        mtx.postScale(scaleWidth, scaleHeight);  // Scales bitmap
        if (!created_from_vertical) {
            mtx.postRotate(-90f);
        }
        Bitmap newCardBitMap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, mtx, true);
        // -- -- -- populate them on the ImageViews -- -- --
        final BitmapDrawable dest = new BitmapDrawable(getResources(), newCardBitMap);
        ivCardArt.setImageDrawable(dest);
        ivCardArt.setScaleType(ImageView.ScaleType.FIT_XY);
        ivCardArt.setAdjustViewBounds(true);
        // ivCardArt and rlChevron both take the final bitmap size, so the chevron's travel spans
        // exactly the card.
        ViewGroup.LayoutParams layoutParams = ivCardArt.getLayoutParams();
        layoutParams.width = newCardBitMap.getWidth();
        layoutParams.height = newCardBitMap.getHeight();
        ivCardArt.setLayoutParams(layoutParams);
        layoutParams = rlChevron.getLayoutParams();
        layoutParams.width = newCardBitMap.getWidth();
        layoutParams.height = newCardBitMap.getHeight();
        rlChevron.setLayoutParams(layoutParams);

        // The entry animation starts only after the art has its final size.
        startEntryAnimation(created_from_vertical);
    }

    /**
     * Returns the stored pay count once after an eligible successful payment and clears the flag;
     * it returns 0 otherwise. Eligibility is rechecked at finish time.
     */
    public int manageAlwaysOnSuggestion() {
        if (paymentSucceeded && isEligibleForAlwaysOnSuggestion()) {
            paymentSucceeded = false;
            return RememberedData.getManualModePayCount();
        }
        return 0;
    }

    /**
     * True only for a non-quick-access launch when always-on has not been used and this card is
     * the remembered default always-on card.
     */
    public boolean isEligibleForAlwaysOnSuggestion() {
        return (!isQuickAccessView &&
                !RememberedData.getAlwaysOnUsed() &&
                RememberedData.getDefaultAlwaysOnCard().equals(mPanGuid));
    }

}
