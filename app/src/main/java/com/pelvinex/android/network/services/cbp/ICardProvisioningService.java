package com.pelvinex.android.network.services.cbp;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.GetProvisionDetailsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenStatusCheckPipsResponse;
import com.pelvinex.android.network.utils.Resource;

/**
 * Interface to hold all operations related to card provisioning
 */
public interface ICardProvisioningService {
    /**
     * Provision a card
     *
     * @param body provisioning request
     * @return card provision pips response live data
     */
    LiveData<Resource<ProvisionCardPipsResponse>> provisionCard(String deviceId, String panId, ProvisionCardRequest body);

    /**
     * encrypted provision api
     */
    LiveData<Resource<BaseEncDataModel>> encProvisionCard(String deviceId, String panGuid, BaseEncDataModel baseEncDataModel);

    /**
     * Get tokenId associated with panguid.
     * @param deviceId device Id
     * @param panId current card panGuid
     * @return {@link GetProvisionDetailsResponse}
     */
    LiveData<Resource<GetProvisionDetailsResponse>> getProvisionedTokenIDByPanGuid(String deviceId, String panId);

    /**
     * Api to confirm token provision.
     * @param deviceId device Id
     * @param vProvisionedTokenId token id to be confirmed for provision
     * @param body request body to confirm token provision
     * @return live data response {@link Void}
     */
    LiveData<Resource<Void>> confirmTokenProvision(String deviceId, String vProvisionedTokenId, ProvisionAckRequest body);

    /**
     * For encrypted provision flows - to get persodata
     */
    LiveData<Resource<EncDevicePersoData>> encDevicePersoData(String deviceId, BaseEncDataModel baseEncDataModel);

    /**
     * Get provision response related to tokenId
     * @param deviceId device id
     * @param vProvisionedTokenId provisioned tokenid of the card
     * @return {@link ProvisionResponse}
     */
    LiveData<Resource<ProvisionResponse>> getProvisionTokenDetailsByTokenId(String deviceId, String vProvisionedTokenId);

    /**
     * Token status check api.
     * @param deviceId device id
     * @param panguidList panguid list of the cards
     * @param accessToken Access token
     */
    LiveData<Resource<TokenStatusCheckPipsResponse>> getTokenStatusCheck(String deviceId, String panguidList, String accessToken);
}
