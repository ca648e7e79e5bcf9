/*
 * Binds the card-form views shared by the add and edit screens to BaseAddEditCardFragment, after
 * the base fragment bindings. The scroll view, CVV field and address stub are required. The
 * address, expiration, nickname, checkbox and card-art views are optional and stay null when the
 * layout lacks them. The CVV field gets a focus listener that forwards to
 * securityCodeFocusChanged, and the duplicate-nickname message is read from resources. unbind()
 * nulls every field and removes that listener, then lets the base class clear its own.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class BaseAddEditCardFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while the bindings are live; unbind() clears it.
     */
    private BaseAddEditCardFragment target;
    private View etCvvView;

    public BaseAddEditCardFragment_ViewBinding(final BaseAddEditCardFragment baseAddEditCardFragment, View view) {
        super(baseAddEditCardFragment, view);
        this.target = baseAddEditCardFragment;
        baseAddEditCardFragment.svAddCard = Utils.findRequiredViewAsType(view, R.id.svAddCard, "field 'svAddCard'", ScrollView.class);
        // Optional lookups return null instead of throwing, which is why the fragment null-checks
        // zip and state before using them.
        baseAddEditCardFragment.etAddAddressAddressLine1 = Utils.findOptionalViewAsType(view, R.id.etAddAddressAddressLine1, "field 'etAddAddressAddressLine1'", ValidatableEditText.class);
        baseAddEditCardFragment.etAddAddressAddressLine2 = Utils.findOptionalViewAsType(view, R.id.etAddAddressAddressLine2, "field 'etAddAddressAddressLine2'", ValidatableEditText.class);
        baseAddEditCardFragment.etCity = Utils.findOptionalViewAsType(view, R.id.etCity, "field 'etCity'", ValidatableEditText.class);
        baseAddEditCardFragment.etStateCode = Utils.findOptionalViewAsType(view, R.id.etStateCode, "field 'etStateCode'", ValidatableEditText.class);
        baseAddEditCardFragment.etZipCode = Utils.findOptionalViewAsType(view, R.id.etZipCode, "field 'etZipCode'", ValidatableEditText.class);
        baseAddEditCardFragment.etCardExpiration = Utils.findOptionalViewAsType(view, R.id.etCardExpiration, "field 'etCardExpiration'", ValidatableEditText.class);
        baseAddEditCardFragment.flCardNickName = Utils.findOptionalViewAsType(view, R.id.flCardNickName, "field 'flCardNickName'", FloatLabelLayout.class);
        baseAddEditCardFragment.etCardNickName = Utils.findOptionalViewAsType(view, R.id.etCardNickName, "field 'etCardNickName'", ValidatableEditText.class);
        baseAddEditCardFragment.cbPrimaryAddress = Utils.findOptionalViewAsType(view, R.id.cbPrimaryAddress, "field 'cbPrimaryAddress'", CheckBox.class);
        // The CVV view is required because the focus handler needs a view to attach to; a missing
        // id fails here.
        View cvvView = Utils.findRequiredView(view, R.id.etCvv, "method 'securityCodeFocusChanged'");
        baseAddEditCardFragment.etCvv = Utils.castView(cvvView, R.id.etCvv, "field 'etCvv'", ValidatableEditText.class);
        this.etCvvView = cvvView;
        // z is the new focus state, passed straight through to the fragment.
        cvvView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                baseAddEditCardFragment.securityCodeFocusChanged(z);
            }
        });
        baseAddEditCardFragment.fivCardArt = Utils.findOptionalViewAsType(view, R.id.ivCardArt, "field 'fivCardArt'", RoundedCardArtView.class);
        baseAddEditCardFragment.addressViewStub = Utils.findRequiredViewAsType(view, R.id.vsLayoutContainer, "field 'addressViewStub'", ViewStub.class);
        // The string is resolved once, at bind time, from the root view's context.
        baseAddEditCardFragment.strMpiErrorCardNicknameNotUnique = view.getContext().getResources().getString(R.string.mpi_error_card_nickname_not_unique);
    }

    @Override
    public void unbind() {
        BaseAddEditCardFragment baseAddEditCardFragment = this.target;
        // Calling unbind() twice fails here because target is null after the first call.
        if (baseAddEditCardFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseAddEditCardFragment.svAddCard = null;
        baseAddEditCardFragment.etAddAddressAddressLine1 = null;
        baseAddEditCardFragment.etAddAddressAddressLine2 = null;
        baseAddEditCardFragment.etCity = null;
        baseAddEditCardFragment.etStateCode = null;
        baseAddEditCardFragment.etZipCode = null;
        baseAddEditCardFragment.etCardExpiration = null;
        baseAddEditCardFragment.flCardNickName = null;
        baseAddEditCardFragment.etCardNickName = null;
        baseAddEditCardFragment.cbPrimaryAddress = null;
        baseAddEditCardFragment.etCvv = null;
        baseAddEditCardFragment.fivCardArt = null;
        baseAddEditCardFragment.addressViewStub = null;
        // Removing the focus listener stops the view from calling into the fragment after
        // unbinding.
        this.etCvvView.setOnFocusChangeListener(null);
        this.etCvvView = null;
        super.unbind();
    }
}
