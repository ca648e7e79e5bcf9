package com.pelvinex.cbp.sdk.facade.data;

/**
 * The order in which the payment kernel offers cardholder verification methods to the terminal.
 * The SDK keeps it with its settings.
 */
public class CVMPriority {
}
