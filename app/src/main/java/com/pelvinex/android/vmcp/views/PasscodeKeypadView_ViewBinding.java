/*
 * Connects the ten digit keys and the delete key of a PasscodeKeypadView to that view's handlers
 * using ButterKnife's helpers. The constructor finds each key by id under source, keeps it in a
 * field, and gives it a click listener that casts the clicked view and forwards it: digits go to
 * keyEntered as a TextView, and the delete key goes to deleteKey as an ImageView. unbind undoes
 * this by dropping the target, detaching every listener and clearing the view fields. It may be
 * called only once per binding.
 */
package com.pelvinex.android.vmcp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PasscodeKeypadView_ViewBinding implements Unbinder {
  /**
   * Receives every forwarded click. It becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private PasscodeKeypadView target;

  /**
   * The key views are kept only so unbind can detach their listeners. They are valid from
   * construction until unbind.
   */
  private View viewKey1;

  private View viewKey2;

  private View viewKey3;

  private View viewKey4;

  private View viewKey5;

  private View viewKey6;

  private View viewKey7;

  private View viewKey8;

  private View viewKey9;

  private View viewKey0;

  private View viewKeyDelete;

  /**
   * Uses the keypad itself as the lookup root, so every key id must be found inside the keypad's
   * own view hierarchy.
   */
  public PasscodeKeypadView_ViewBinding(PasscodeKeypadView target) {
    this(target, target);
  }

  public PasscodeKeypadView_ViewBinding(final PasscodeKeypadView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted method name is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.key_1, "method 'keyEntered'");
    viewKey1 = view;
    // DebouncingOnClickListener ignores further clicks from any such listener until the current
    // one has been posted past, so a rapid double tap delivers a single key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a TextView, so each digit key in the layout
        // must be a TextView.
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_2, "method 'keyEntered'");
    viewKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_3, "method 'keyEntered'");
    viewKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_4, "method 'keyEntered'");
    viewKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_5, "method 'keyEntered'");
    viewKey5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_6, "method 'keyEntered'");
    viewKey6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_7, "method 'keyEntered'");
    viewKey7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_8, "method 'keyEntered'");
    viewKey8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_9, "method 'keyEntered'");
    viewKey9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.key_0, "method 'keyEntered'");
    viewKey0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyEntered(Utils.castParam(p0, "doClick", 0, "keyEntered", 0, TextView.class));
      }
    });
    // The delete key must be an ImageView, or the cast in its listener throws on click.
    view = Utils.findRequiredView(source, R.id.key_delete, "method 'deleteKey'");
    viewKeyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteKey(Utils.castParam(p0, "doClick", 0, "deleteKey", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners ensures that clicks arriving after unbind cannot reach the released
    // target.
    viewKey1.setOnClickListener(null);
    viewKey1 = null;
    viewKey2.setOnClickListener(null);
    viewKey2 = null;
    viewKey3.setOnClickListener(null);
    viewKey3 = null;
    viewKey4.setOnClickListener(null);
    viewKey4 = null;
    viewKey5.setOnClickListener(null);
    viewKey5 = null;
    viewKey6.setOnClickListener(null);
    viewKey6 = null;
    viewKey7.setOnClickListener(null);
    viewKey7 = null;
    viewKey8.setOnClickListener(null);
    viewKey8 = null;
    viewKey9.setOnClickListener(null);
    viewKey9 = null;
    viewKey0.setOnClickListener(null);
    viewKey0 = null;
    viewKeyDelete.setOnClickListener(null);
    viewKeyDelete = null;
  }
}
