package com.pelvinex.android.appdatastore.sqlite;

/**
 * Visa DCA SQLite Helper implements this
 */
public interface IVDCASQLiteHelper {

    /**
     * Method to add new entry if it does not exist, update the entry if already exists
     *
     * @param dynamicDeviceIdParams entity object holds dynamic id params
     */
    void addOrUpdateEntry(DynamicDeviceIdParams dynamicDeviceIdParams);

    /**
     * Method to read the saved entry from DB
     *
     * @return dynamicDeviceIdParams
     */
    DynamicDeviceIdParams readEntry();

    /**
     * Method to delete all the entries in DB
     */
    void deleteAllEntries();

    /**
     * Method to close the database gracefully
     */
    void closeDataBaseConnection();

}
