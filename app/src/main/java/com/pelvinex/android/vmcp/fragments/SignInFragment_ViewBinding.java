/*
 * Connects the sign-in layout to a SignInFragment. The constructor finds each required view,
 * assigns it to the fragment's field, and attaches listeners that forward text changes, touches,
 * the password editor action and clicks to the fragment's handlers. Views that carry listeners,
 * and the username TextWatcher, are kept in private fields so unbind can detach exactly those
 * listeners. unbind clears the fragment's fields, then the listeners, then calls the base unbind;
 * a second call throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ClearableEditText;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class SignInFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private SignInFragment target;

  private View usernameView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher usernameTextWatcher;

  private View passwordView;

  private View forgotPasswordView;

  private View forgotUsernameView;

  private View primaryActionView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etUsername, "field 'etUsername', method 'onUsernameTextChanged', and method 'resizeView'");
    target.etUsername = Utils.castView(view, R.id.etUsername, "field 'etUsername'", ClearableEditText.class);
    usernameView = view;
    // Only onTextChanged forwards, so onUsernameTextChanged runs on every edit, including text set
    // from code such as setText.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    // The touch result comes from the fragment, so a touch is consumed only when resizeView
    // returns true.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.resizeView();
      }
    });
    // The local view variable is reused for each view; its earlier value is already saved in
    // usernameView.
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'doneClickedFromPasswordField', and method 'resizeView'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", ValidatableEditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Every editor action triggers sign-in, because the action id and key event are ignored.
        return target.doneClickedFromPasswordField();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.resizeView();
      }
    });
    target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'forgotPasswordClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotUsername, "field 'tvForgotUsername' and method 'forgotUsernameClicked'");
    target.tvForgotUsername = Utils.castView(view, R.id.tvForgotUsername, "field 'tvForgotUsername'", TextView.class);
    forgotUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotUsernameClicked();
      }
    });
    target.signInFragment = Utils.findRequiredViewAsType(source, R.id.signInFragment, "field 'signInFragment'", ConstraintLayout.class);
    // Only the click is bound here; this binding sets no SignInFragment field for the button.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'signInClicked'");
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.cbRememberMe = null;
    target.tvForgotPassword = null;
    target.tvForgotUsername = null;
    target.signInFragment = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    // The watcher and the password's editor action listener are removed through TextView casts,
    // matching how they were added.
    usernameView.setOnTouchListener(null);
    usernameView = null;
    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView.setOnTouchListener(null);
    passwordView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    forgotUsernameView.setOnClickListener(null);
    forgotUsernameView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
