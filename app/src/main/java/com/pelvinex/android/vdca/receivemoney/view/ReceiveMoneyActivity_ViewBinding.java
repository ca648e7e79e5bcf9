/*
 * Connects ReceiveMoneyActivity to its content view. The constructor finds each required view by
 * id and stores it in the activity's fields, attaches click listeners that call the activity's
 * handler methods, and reads the screen title from resources. References to the four clickable
 * views are kept here so unbind can detach their listeners; unbind also clears the view fields and
 * can run only once per binding.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class ReceiveMoneyActivity_ViewBinding implements Unbinder {
  private ReceiveMoneyActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the three fields below serve the
   * same purpose.
   */
  private View viewBtPrimaryAction;

  private View viewImgSelectCard;

  private View viewImgMobileNumberInfo;

  private View viewBtSecondaryAction;

  public ReceiveMoneyActivity_ViewBinding(ReceiveMoneyActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveMoneyActivity_ViewBinding(final ReceiveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameInitials = Utils.findRequiredViewAsType(source, R.id.tvNameInitials, "field 'tvNameInitials'", AppCompatTextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", AppCompatTextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", AppCompatTextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", AppCompatTextView.class);
    target.tvCardHint = Utils.findRequiredViewAsType(source, R.id.tvCardHint, "field 'tvCardHint'", AppCompatTextView.class);
    target.tvCardFooter = Utils.findRequiredViewAsType(source, R.id.tvCardFooter, "field 'tvCardFooter'", AppCompatTextView.class);
    target.imgCardIcon = Utils.findRequiredViewAsType(source, R.id.imgCardIcon, "field 'imgCardIcon'", RoundedCardArtView.class);
    target.imgCardIconUnknown = Utils.findRequiredViewAsType(source, R.id.imgCardIconUnknown, "field 'imgCardIconUnknown'", AppCompatImageView.class);
    // This view backs both the linkCardButton field and a click handler; findRequiredView throws
    // if the id is missing, and castView then checks that it is a ProgressButton.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'linkCardButton' and method 'onLinkCardToMobileClicked'");
    target.linkCardButton = Utils.castView(view, R.id.btPrimaryAction, "field 'linkCardButton'", ProgressButton.class);
    viewBtPrimaryAction = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkCardToMobileClicked();
      }
    });
    target.receiveMoneyMainLayout = Utils.findRequiredViewAsType(source, R.id.receiveMoneyMainLayout, "field 'receiveMoneyMainLayout'", ConstraintLayout.class);
    // The select-card, info and secondary views are bound only for their clicks and get no
    // activity field.
    view = Utils.findRequiredView(source, R.id.imgSelectCard, "method 'onSelectCardClicked'");
    viewImgSelectCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMobileNumberInfo, "method 'onMobileNumberInfoClicked'");
    viewImgMobileNumberInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileNumberInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'onMaybeLaterClicked'");
    viewBtSecondaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaybeLaterClicked();
      }
    });

    Context context = source.getContext();
    // The title is read from the root view's context; unbind leaves it set.
    target.strReceiveMoneyTitle = context.getResources().getString(R.string.receive_money_screen_title);
  }

  @Override
  public void unbind() {
    ReceiveMoneyActivity target = this.target;
    // Fails on a second call because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameInitials = null;
    target.tvContactName = null;
    target.tvMobileNumber = null;
    target.tvCardName = null;
    target.tvCardHint = null;
    target.tvCardFooter = null;
    target.imgCardIcon = null;
    target.imgCardIconUnknown = null;
    target.linkCardButton = null;
    target.receiveMoneyMainLayout = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;
    viewImgSelectCard.setOnClickListener(null);
    viewImgSelectCard = null;
    viewImgMobileNumberInfo.setOnClickListener(null);
    viewImgMobileNumberInfo = null;
    viewBtSecondaryAction.setOnClickListener(null);
    viewBtSecondaryAction = null;
  }
}
