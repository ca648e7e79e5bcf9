/*
 * Binds SelectCardActivity to its layout. It finds the card RecyclerView and the unlink layout and
 * stores them in their fields, routes clicks on the unlink layout to onUnlinkCardClicked and on
 * btPrimaryAction to onSaveBtnClicked, and loads the title and unlink-progress strings from
 * resources. unbind clears the activity reference, both view fields and both listeners, but leaves
 * the string fields as set.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity target;

  private View view2131428348;

  private View view2131427730;

  public SelectCardActivity_ViewBinding(SelectCardActivity target) {
    // Searches from the decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rvCardList is missing or is not a RecyclerView.
    target.selectCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCardList, "field 'selectCardRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutUnlinkCard, "field 'layoutUnlinkCard' and method 'onUnlinkCardClicked'");
    // The same view serves as the layoutUnlinkCard field and as the click source, so
    // handleUiDestination's visibility changes also hide or show what can be tapped.
    target.layoutUnlinkCard = Utils.castView(view, R.id.layoutUnlinkCard, "field 'layoutUnlinkCard'", ConstraintLayout.class);
    view2131428348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlinkCardClicked();
      }
    });
    // Only a click listener is attached here; the button is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onSaveBtnClicked'");
    view2131427730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClicked();
      }
    });

    // The strings come from the source view's context, so they follow that context's
    // configuration.
    final Context context = source.getContext();
    final Resources resources = context.getResources();
    target.strSelectCardTitle = resources.getString(R.string.select_card_title);
    target.strUnlinkCardProgress = resources.getString(R.string.receive_money_unlink_card_progress);
  }

  @Override
  public void unbind() {
    SelectCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCardRecyclerView = null;
    target.layoutUnlinkCard = null;

    view2131428348.setOnClickListener(null);
    view2131428348 = null;
    view2131427730.setOnClickListener(null);
    view2131427730 = null;
  }
}
