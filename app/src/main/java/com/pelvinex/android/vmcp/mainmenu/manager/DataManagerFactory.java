package com.pelvinex.android.vmcp.mainmenu.manager;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory to return an instance of the desired IMPL of a data manager
 * 
 */
public final class DataManagerFactory {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static DataManagerFactory instance = new DataManagerFactory();
	
	/**
	 * default constructor - private to enforce singleton
	 */
	private DataManagerFactory() {
		super();
	}
	
	/**
	 * Get an instance of this class
	 * @return DataManagerFactory instance
	 */
	public static DataManagerFactory getInstance() {
		return instance;
	}
	
	/**
	 * Get a MainMenuDataManager
	 * @return MainMenuDataManager
	 */
	public MainMenuDataManager getMainMenuDataManager() {		
		return new MainMenuDataManagerImpl();		
	}
	
	/**
	 * Get a list of MainMenuDataManagers
	 * @return List of MainMenuDataManagers
	 */
	public List<MainMenuDataManager> getMainMenuDataManagers(IPushProvisionProvider pushProvisionProvider) {
		// Checked once and passed to every manager, so all cards share the same push provisioning
		// result.
		boolean canUsePushProvisioning = pushProvisionProvider.isPushProvisionTypeInstalled(VmcpApplication.get(VmcpApplication.getContext()));
		
		// A copy, so moving the default card never reorders the stored card list.
		List<PaymentInstrument> paymentInstrumentLinkedList = new ArrayList<PaymentInstrument>(VmcpAppData.getInstance().getUserOwnedData().getCards());
		
		// Check features supported and if default card set, if so then find the card using the pref
        if(FeaturesUtil.isPaymentsSupported() && PayInStoreUtils.isDefaultPaymentCardSet()) {
            String defaultPaymentCardPref = RememberedData.getDefaultAlwaysOnCard();
            PaymentInstrument defaultPaymentCard = VmcpAppData.getInstance().getUserOwnedData().getCard(defaultPaymentCardPref);
            // Sort order of cards putting the default card first
            if(defaultPaymentCard != null) {
                // Moves the default card to index 0; if it was not in the list, it is still
                // inserted first.
                paymentInstrumentLinkedList.remove(defaultPaymentCard);
                paymentInstrumentLinkedList.add(0, defaultPaymentCard);
            }
        }

        PaymentInstrument [] cards = new PaymentInstrument[paymentInstrumentLinkedList.size()];
        paymentInstrumentLinkedList.toArray(cards);
		
		List<MainMenuDataManager> managerList = new ArrayList<MainMenuDataManager>(cards.length);
		
		// One new manager per card, in list order, so the default card's manager comes first.
		for(PaymentInstrument card : paymentInstrumentLinkedList) {
			MainMenuDataManager newManager = DataManagerFactory.getInstance().getMainMenuDataManager();
			newManager.initManager(card,canUsePushProvisioning, pushProvisionProvider);
			managerList.add(newManager);
		}
		
		return managerList;		
	}	
}
