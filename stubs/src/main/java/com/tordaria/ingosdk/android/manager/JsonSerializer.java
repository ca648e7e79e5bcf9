// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.JsonSerializer: the
// app's JSON writer, handed to the SDK.
package com.tordaria.ingosdk.android.manager;

public interface JsonSerializer {
    String serializeJsonObject(Object object);
}
