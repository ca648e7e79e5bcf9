/*
 * Binds one row of a card-selection list. ButterKnife attaches the three views when the holder is
 * constructed, and bindCard fills them from a SelectCardRowUiInfo each time the row is shown. The
 * label joins "Visa", an optional nickname and the last four digits. Card art is fetched through
 * the app's Picasso client with a default image as fallback, a tick icon shows only on the
 * selected row, and a tap is handed to the caller's listener with that row's info.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.vdca.receivemoney.model.SelectCardRowUiInfo;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.Util;

public class SelectCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvCardNumber)
    AppCompatTextView tvCardNumber;

    @BindView(R.id.ivCardIcon)
    AppCompatImageView ivCardIcon;

    @BindView(R.id.ivCardSelectedIcon)
    AppCompatImageView ivCardSelectedIcon;

    SelectCardViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bindCard (SelectCardRowUiInfo selectCardRowUiInfo, OnItemClickListener listener) {

        // Nickname "Travel" with digits "1234" gives "Visa Travel ...1234". A null nickname gives
        // "Visa ...1234", because the leading space is added only together with the nickname.
        tvCardNumber.setText(String.format("%s%s%s%s","Visa",selectCardRowUiInfo.getPaymentInstrument().cardNickname != null? " " + selectCardRowUiInfo.getPaymentInstrument().cardNickname:"", " ...",selectCardRowUiInfo.getPaymentInstrument().accountNumberLastFourDigits));
        String cardArtImageUrl = selectCardRowUiInfo.getPaymentInstrument().getCardArtUrl(Util.getCardArtUrlSuffix(itemView.getContext()));
        // A null or empty URL skips the network load and sets the default art at once. Otherwise
        // the same drawable is shown while loading and kept if the load fails.
        if (TextUtils.isEmpty(cardArtImageUrl)) {
            ivCardIcon.setImageResource(R.drawable.img_default_card_art);
        } else {
            VmcpApplication.getPicassoClient().load(cardArtImageUrl).error(R.drawable.img_default_card_art).placeholder(R.drawable.img_default_card_art).into(ivCardIcon);
        }

        ivCardSelectedIcon.setVisibility(selectCardRowUiInfo.isSelected() ? View.VISIBLE: View.GONE);
        // The listener is set again on every bind, so a recycled row reports the info it was last
        // bound with, not an older row's.
        itemView.setOnClickListener(view -> dispatchItemClick(listener, selectCardRowUiInfo, view));

    }

    private static void dispatchItemClick(@NonNull OnItemClickListener listener, SelectCardRowUiInfo selectCardRowUiInfo,
                                          View view) {
        listener.onItemClick(selectCardRowUiInfo);
    }

}
