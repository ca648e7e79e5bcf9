package com.pelvinex.android.vmcp.mainmenu.manager;

import android.os.Parcelable;

import com.pelvinex.android.common.rest.model.addcard.CardFeature;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.vmcp.mainmenu.listener.CardBalanceListener;
import com.pelvinex.android.vmcp.mainmenu.listener.CardStatusListener;
import com.pelvinex.android.vmcp.mainmenu.model.DashBoardMenuItem;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import java.util.List;

/**
 * Main Menu Data Manager
 */
public interface MainMenuDataManager extends Parcelable {

	// ==============================
	// Methods
	// ==============================
	/**
	 * Update the payment instrument
	 * @param instrument to update
	 */
	void setPaymentInstrument(PaymentInstrument instrument);
	
	/**
	 * Get current instrument
	 * @return currentInstrument
	 */
	PaymentInstrument getPaymentInstrument();
	
	/**
	 * init the manager with a card and push provisioning
	 * 
	 * @param currentInstrument payment instrument
	 * @param pushProvisioningAvailable true if push is available
	 * @param pushProvisionProvider - the implementation of the push provisioning
	 */
	void initManager(PaymentInstrument currentInstrument, Boolean pushProvisioningAvailable,
			IPushProvisionProvider pushProvisionProvider);
	/**
	 * fetch the card status and listen for completion
	 * @param listener
	 */
	void fetchCardStatus(CardStatusListener listener);
	
	/**
	 * get the card status
	 * @return
	 */
	CardStatus getCardStatus();
	
	/**
	 * calculate the enabled card features
	 */
	void calculateEnabledFeatures();
	/**
	 * Card balance fetch
	 * @param postVerification
	 * @param listener
	 */
	void fetchCardBalances(boolean postVerification, CardBalanceListener listener);
	
	/**
	 * get the dash board menu items
	 * @return list of dash board menu items
	 */
	List<DashBoardMenuItem> getDashBoardMenuItems();
	
	/**
	 * Is the card frozen
	 * @param panGuid
	 * @return
	 */
	boolean isCardFrozen(String panGuid);
	
	/**
	 * Pan guid of the card
	 * @return
	 */
	String getPanGuid();
	
	/**
	 * get the actual balance string
	 * @return
	 */
	String getActualBalance();
	
	/**
	 * get the available balance string
	 * @return
	 */
    String getAvailableBalance();
	
	/**
	 * does the card need verification
	 * @return
	 */
	boolean cardNeedsVerification();
	/**
	 * is the vctc control enabled
	 * @return
	 */
	boolean isVctcControlEnabled();
    /**
     * get display name for the card
     * @return
     */
    String getDisplayCardName();
    /**
     * get app features
     * @return
     */
    List<AppFeatures> getAppFeatures();
    /**
     * get the card features
     * @return
     */
    List<CardFeature> getCardFeatures();
    /**
     * has the card owner been verified
     * @return
     */
    boolean isCardOwnerVerified();
	/**
	 * is card owner verification enabled
	 * @return
	 */
    boolean isCardOwnerVerificationEnabled();
    /**
     * set is card expired or suspended
     * @param isSuspendedOrExpired
     */
	void setCardSuspendedOrExpired(boolean isSuspendedOrExpired);
	/**
	 * is the card expired or suspended
	 * @return
	 */
	boolean isCardSuspendedOrExpired();
}
