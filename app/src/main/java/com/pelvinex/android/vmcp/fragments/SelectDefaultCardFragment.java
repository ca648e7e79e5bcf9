/*
 * Shows the user's provisioned cards whose tokens are currently active and lets them pick one as
 * the default card for in-store payment. onCreateView fills the how-to-pay text with the app name
 * and builds the card list. createCardsAdapter filters the stored cards through the token SDK, and
 * a tap on a row stores that card as the default and notifies the host. The host activity must
 * implement SelectDefaultCardFragmentListener, and the reference to it is held only between
 * onAttach and onDetach.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.ManageAlertsCardsAdapter;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultCardFragment extends BaseFragment {

    private static final String TAG = SelectDefaultCardFragment.class.getSimpleName();

    @BindView(R.id.rvProvisionedCardsList)
    RecyclerView rvProvisionedCardsList;

    @BindView(R.id.tvHowToPay)
    TextView tvHowToPay;

    @BindString(R.string.cbp_how_to_pay)
    String strHowToPay;

    @BindString(R.string.app_name)
    String strAppName;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private SelectDefaultCardFragmentListener mListener;

    public static SelectDefaultCardFragment newInstance() {
        return new SelectDefaultCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_default_card, container, false);
        ButterKnife.bind(this, rootView);
        // The how-to-pay string is a format string filled with the app name.
        tvHowToPay.setText(String.format(strHowToPay, strAppName));
        setupCardList();
        return rootView;
    }



    private void setupCardList() {
        rvProvisionedCardsList.setHasFixedSize(true);
        rvProvisionedCardsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider between rows, configured by the two boolean flags.
        rvProvisionedCardsList.addItemDecoration(new DividerItemDecoration(getActivity(), null, true, true));
        rvProvisionedCardsList.setAdapter(createCardsAdapter());
    }

    /**
     * Builds the adapter over cards whose token the SDK reports as active; an empty stored list or
     * an empty result is only logged, and the adapter is then created with an empty array.
     */
    private ManageAlertsCardsAdapter createCardsAdapter() {
        final List<PaymentInstrument> cardsList = mUserOwnedData.getAllProvisionedCards();
        if (!Utility.isListValid(cardsList)) {
            Log.d(TAG, "No provisioned cards");
        }
        final List<PaymentInstrument> activeCards = new ArrayList<>();

        for (PaymentInstrument card : cardsList) {
            final String panGuid = card.getPanGuid();
            // Each card's PAN GUID is mapped to its provisioned token id, and that token id is
            // what the SDK checks for being active.
            final String vProvisionedTokenId = mUserOwnedData.getProvisionedTokenFromMap(panGuid);
            final boolean isTokenActive = VtsSdkManager.getInstance(mContext).isTokenActiveForVProvisionedTokenId(vProvisionedTokenId);
            if (isTokenActive) {
                activeCards.add(card);
            }
        }

        if (!Utility.isListValid(activeCards)) {
            Log.d(TAG, "No Active provisioned cards");
        }
        ManageAlertsCardsAdapter adapter = new ManageAlertsCardsAdapter(mContext, activeCards.toArray(new PaymentInstrument[activeCards.size()]));
        // The click handler captures activeCards, so a row position indexes the same filtered list
        // the adapter was built from; for example, if only the second of three stored cards is
        // active, position 0 is that card.
        adapter.setOnItemClickListener((parent, view, position, id) -> onCardItemSelected(activeCards, parent, view, position, id));
        return adapter;
    }

    /**
     * Stores the tapped card, with its token id and card-art URL, as the default for payment, then
     * tells the host the selection is done.
     */
    private void onCardItemSelected(List<PaymentInstrument> cardsList, AdapterView<?> parent, View view, int position, long id) {
        PaymentInstrument paymentInstrument = cardsList.get(position);
        final String panGuid = paymentInstrument.getPanGuid();
        final String vProvisionedTokenId = mUserOwnedData.getProvisionedTokenFromMap(panGuid);
        final FragmentActivity activity = getActivity();
        // The card-art URL is built with a suffix that Util chooses for this activity.
        String imageUrl = paymentInstrument.getCardArtUrl(Util.getCardArtUrlSuffix(activity));
        PayInStoreUtils.setDefaultCardForPayment(activity, panGuid, vProvisionedTokenId, imageUrl);
        mListener.onCardSelected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectDefaultCardFragmentListener) {
            mListener = (SelectDefaultCardFragmentListener) context;
        } else {
            // A host that does not implement the listener makes attaching fail immediately.
            throw new RuntimeException(context.toString() + " must implement " + SelectDefaultCardFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after it is detached.
        mListener = null;
    }

    public interface SelectDefaultCardFragmentListener {
        void onCardSelected();
    }
}
