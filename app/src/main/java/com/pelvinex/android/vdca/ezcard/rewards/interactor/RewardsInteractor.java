/*
 * Fetches rewards information for one card, identified by panGuid, either from account data
 * already held in the app's shared VmcpAppData store or from RewardsService. getBalances picks the
 * source and answers through the caller's RewardsInteractorCallback, either directly from the
 * stored data or through an adapter built in getRewardsCallBack that forwards the service's
 * success and error calls unchanged.
 */
package com.pelvinex.android.vdca.ezcard.rewards.interactor;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.ezcard.rewards.RewardsInfo;
import com.pelvinex.android.vdca.ezcard.rewards.service.RewardsService;

import javax.inject.Inject;

public class RewardsInteractor {

    private RewardsService rewardsService;
    private RewardsService.RewardsCallBack rewardsCallBack;

    @Inject
    public RewardsInteractor(RewardsService rewardsService) {
        this.rewardsService = rewardsService;
    }

    public void getBalances(String panGuid, boolean shouldRefresh, RewardsInteractorCallback rewardsCallback) {
        // When shouldRefresh is true, the stored-data lookup is skipped entirely and the service
        // is called.
        if (!shouldRefresh) {

            // Use stored account data.
            PaymentInstrumentAccountBalances balance = VmcpAppData.getInstance().getUserOwnedData().getCardsAccountBalances(
                    panGuid);
            if (null == balance) {
                // Fallback method for checking rewards info.
                balance = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(panGuid);
            }
            // A stored balance without rewards info counts as a miss, so control falls through to
            // the service call instead of reporting null to the caller.
            if (null != balance && null != balance.getRewardsInfo()) {
                rewardsCallback.onSuccess(balance.getRewardsInfo());
                return;
            }

        }

        // The adapter is kept in a field and replaces the one from any earlier call.
        rewardsCallBack = getRewardsCallBack(panGuid, rewardsCallback);
        rewardsService.getBalance(panGuid, rewardsCallBack);
    }

    public RewardsService.RewardsCallBack getRewardsCallBack(final String panGuid, final RewardsInteractorCallback rewardsCallback) {
        return new RewardsService.RewardsCallBack() {

            @Override
            public void success(RewardsInfo rewardsInfo) {
                rewardsCallback.onSuccess(rewardsInfo);
            }

            @Override
            public void onError(int code, String message) {
                rewardsCallback.onError(code, message);
            }
        };
    }

    public interface RewardsInteractorCallback {
        void onSuccess(RewardsInfo rewardsInfo);

        void onError(int code, String message);
    }

}
