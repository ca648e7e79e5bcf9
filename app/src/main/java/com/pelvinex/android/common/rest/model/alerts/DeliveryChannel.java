/*
 * Serializable alert delivery channel that holds only its ContactType and offers no setter.
 */
package com.pelvinex.android.common.rest.model.alerts;

import com.pelvinex.android.common.rest.model.common.ContactType;
import java.io.Serializable;

public class DeliveryChannel implements Serializable {

    private ContactType channelType;

    public ContactType getChannelType() {
        return channelType;
    }
}
