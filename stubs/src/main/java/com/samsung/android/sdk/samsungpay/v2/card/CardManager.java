// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.card.CardManager: adds cards to the
// wallet and lists them. The wallet keeps each card with a provisioning payload as an active card
// of its type and token provider; it can't read the encrypted payload, so it knows nothing more of
// the card.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CardManager extends SpaySdk {

    private static final String KEY_CARDS = "cards";
    private static final String ACTIVE = "ACTIVE";

    public CardManager(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }

    public void addCard(AddCardInfo info, AddCardListener listener) {
        Bundle error = partnerError();
        if (error != null) {
            listener.onFail(ERROR_PARTNER_INFO_INVALID, error);
            return;
        }
        String payload = info == null || info.getCardDetail() == null ? null
                : info.getCardDetail().getString(AddCardInfo.EXTRA_PROVISION_PAYLOAD);
        if (payload == null || payload.isEmpty()) {
            listener.onFail(ERROR_INVALID_INPUT, error(ERROR_INVALID_INPUT, "no provisioning payload"));
            return;
        }
        String cardId = UUID.randomUUID().toString();
        // Entries are "id|type|provider"; the ids made here hold no '|'.
        Set<String> cards = new HashSet<>(wallet().getStringSet(KEY_CARDS, new HashSet<>()));
        cards.add(cardId + "|" + info.getCardType() + "|" + info.getTokenizationProvider());
        wallet().edit().putStringSet(KEY_CARDS, cards).apply();
        listener.onProgress(1, 1, null);
        listener.onSuccess(ERROR_NONE, card(cardId, info.getCardType(), info.getTokenizationProvider()));
    }

    public void getAllCards(Bundle filter, GetCardListener listener) {
        Bundle error = partnerError();
        if (error != null) {
            listener.onFail(ERROR_PARTNER_INFO_INVALID, error);
            return;
        }
        List<Card> cards = new ArrayList<>();
        for (String entry : wallet().getStringSet(KEY_CARDS, new HashSet<>())) {
            String[] parts = entry.split("\\|", 3);
            cards.add(card(parts[0], parts[1], parts[2]));
        }
        listener.onSuccess(cards);
    }

    private static Card card(String cardId, String cardType, String provider) {
        Bundle info = new Bundle();
        info.putString("cardType", cardType);
        info.putString("tokenizationProvider", provider);
        return new Card(cardId, ACTIVE, info);
    }
}
