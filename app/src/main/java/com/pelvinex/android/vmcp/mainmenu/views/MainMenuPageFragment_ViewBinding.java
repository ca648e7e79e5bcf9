/*
 * Binds a MainMenuPageFragment's views, click handlers and string resources for ButterKnife, on
 * top of what its base binding sets up. The constructor runs the base binding first, then looks up
 * each required view in the source hierarchy. It wires two debounced click listeners that call the
 * fragment's message-card methods and copies sixteen strings from resources. unbind() reverses the
 * view part: it nulls the view fields, detaches both listeners and drops the kept click views,
 * then hands off to the base unbind. The string fields stay set on the fragment.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class MainMenuPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainMenuPageFragment target;

  /**
   * Kept so unbind() can detach the listener set on the card action view. It is the same object as
   * the cardAction field, held as a plain View.
   */
  private View cardActionClickView;

  /**
   * The accessibility close view has no field on the fragment, so this reference is the only
   * handle for clearing its listener.
   */
  private View closeForAccessibilityClickView;

  public MainMenuPageFragment_ViewBinding(final MainMenuPageFragment target, View source) {
    // Base fields bind first, so a failed base lookup throws before any field of this class is
    // set.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, naming the field in
    // the message. A layout that drops one of these ids therefore fails at bind time, not later.
    target.rlCardSuspendOverlay = Utils.findRequiredViewAsType(source, R.id.rlCardSuspendOverlay, "field 'rlCardSuspendOverlay'", RelativeLayout.class);
    // rlCardlockOverlay is bound as a plain View, with no type check.
    target.rlCardlockOverlay = Utils.findRequiredView(source, R.id.rlCardlockOverlay, "field 'rlCardlockOverlay'");
    target.rlCardlockOverlayLayout = Utils.findRequiredViewAsType(source, R.id.rlCardlockOverlayLayout, "field 'rlCardlockOverlayLayout'", RelativeLayout.class);
    target.rlCardArtContainer = Utils.findRequiredViewAsType(source, R.id.rlCardArtContainer, "field 'rlCardArtContainer'", RelativeLayout.class);
    target.card_carousel_container = Utils.findRequiredViewAsType(source, R.id.card_carousel_container, "field 'card_carousel_container'", RelativeLayout.class);
    target.llLockLayout = Utils.findRequiredViewAsType(source, R.id.llLockLayout, "field 'llLockLayout'", LinearLayout.class);
    target.btCardArt = Utils.findRequiredViewAsType(source, R.id.btCardArt, "field 'btCardArt'", ProgressButton.class);
    target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'ivCardArt'", RoundedCardArtView.class);
    target.pbCardArtProgress = Utils.findRequiredViewAsType(source, R.id.pbCardArtProgress, "field 'pbCardArtProgress'", ProgressBar.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.clBalanceContainer = Utils.findRequiredViewAsType(source, R.id.clBalanceContainer, "field 'clBalanceContainer'", ConstraintLayout.class);
    target.tvBalanceOneLabel = Utils.findRequiredViewAsType(source, R.id.tvBalanceOneLabel, "field 'tvBalanceOneLabel'", TextView.class);
    target.tvBalanceOne = Utils.findRequiredViewAsType(source, R.id.tvBalanceOne, "field 'tvBalanceOne'", TextView.class);
    target.tvBalanceTwoLabel = Utils.findRequiredViewAsType(source, R.id.tvBalanceTwoLabel, "field 'tvBalanceTwoLabel'", TextView.class);
    target.tvBalanceTwo = Utils.findRequiredViewAsType(source, R.id.tvBalanceTwo, "field 'tvBalanceTwo'", TextView.class);
    target.pbBalanceLoad = Utils.findRequiredViewAsType(source, R.id.pbBalanceLoad, "field 'pbBalanceLoad'", ProgressBar.class);
    target.llA11yContainer = Utils.findRequiredViewAsType(source, R.id.llA11yContainer, "field 'llA11yContainer'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.inAppMessageView = Utils.findRequiredViewAsType(source, R.id.inAppMessageView, "field 'inAppMessageView'", ViewGroup.class);
    target.cardHeading = Utils.findRequiredViewAsType(source, R.id.card_heading, "field 'cardHeading'", TextView.class);
    target.cardMessage = Utils.findRequiredViewAsType(source, R.id.card_message, "field 'cardMessage'", TextView.class);
    // The view is fetched once and then cast, so the same instance serves as the cardAction field
    // and as the click source. The description names both the field and the method for a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.card_action, "field 'cardAction' and method 'onMessageCardAction'");
    target.cardAction = Utils.castView(view, R.id.card_action, "field 'cardAction'", Button.class);
    cardActionClickView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap calls onMessageCardAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This uses the final constructor parameter, not the field, so the handler still reaches
        // the fragment after unbind clears this.target. Removing the listener in unbind is what
        // stops it.
        target.onMessageCardAction();
      }
    });
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", ImageView.class);
    target.cardClose = Utils.findRequiredViewAsType(source, R.id.card_close, "field 'cardClose'", ImageButton.class);
    // Only a click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.vInAppMessageCloseForAccessibility, "method 'onMessageCardDismiss'");
    closeForAccessibilityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageCardDismiss();
      }
    });
    // Resources come from the source view's context, so the strings follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once at bind time and are not refreshed by this binding afterwards.
    target.strMpiCardIssuerSuspended = res.getString(R.string.mpi_card_issuer_suspended);
    target.strMpiCardExpired = res.getString(R.string.mpi_card_expired);
    target.strMpiBtUpdate = res.getString(R.string.mpi_bt_update);
    target.strMpiCardUserSuspended = res.getString(R.string.mpi_card_user_suspended);
    target.cardNameStatusMsg = res.getString(R.string.card_name_status_msg);
    target.cardNameStatusMsgCardLocked = res.getString(R.string.card_name_status_msg_card_locked);
    target.strBadDeviceMessage = res.getString(R.string.bad_device_message);
    target.accessibility_reactivate_card = res.getString(R.string.accessibility_reactivate_card);
    target.balanceRetrieveFailedMessage = res.getString(R.string.error_balance_retrieve_failed);
    target.balance_not_available = res.getString(R.string.balance_not_available);
    target.strMpiBtVerify = res.getString(R.string.verify_card_verify_button);
    target.strMpiCardNotVerified = res.getString(R.string.verify_card_not_verified_state);
    target.strMpiSuspendSuccess = res.getString(R.string.mpi_suspend_success);
    target.strMpiReactivateSuccess = res.getString(R.string.mpi_reactivate_success);
    target.customerSupport = res.getString(R.string.customer_support);
    target.cbpPayInStoreUnsupported = res.getString(R.string.cbp_pay_in_store_unsupported);
  }

  @Override
  public void unbind() {
    MainMenuPageFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the fragment holds no views after unbind. The string fields keep
    // their values.
    target.rlCardSuspendOverlay = null;
    target.rlCardlockOverlay = null;
    target.rlCardlockOverlayLayout = null;
    target.rlCardArtContainer = null;
    target.card_carousel_container = null;
    target.llLockLayout = null;
    target.btCardArt = null;
    target.ivCardArt = null;
    target.pbCardArtProgress = null;
    target.tvCardId = null;
    target.clBalanceContainer = null;
    target.tvBalanceOneLabel = null;
    target.tvBalanceOne = null;
    target.tvBalanceTwoLabel = null;
    target.tvBalanceTwo = null;
    target.pbBalanceLoad = null;
    target.llA11yContainer = null;
    target.swipeRefreshLayout = null;
    target.inAppMessageView = null;
    target.cardHeading = null;
    target.cardMessage = null;
    target.cardAction = null;
    target.cardIcon = null;
    target.cardClose = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment through the
    // captured target, so these views no longer call back into it.
    cardActionClickView.setOnClickListener(null);
    cardActionClickView = null;
    closeForAccessibilityClickView.setOnClickListener(null);
    closeForAccessibilityClickView = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
