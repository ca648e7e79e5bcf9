package com.pelvinex.cbp.sdk.db.dao;

/** The EMV data groups (records) of the stored tokens, as the payment kernel reads them. */
public interface DataGroupDao {
}
