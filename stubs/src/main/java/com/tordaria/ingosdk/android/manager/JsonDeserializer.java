// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.JsonDeserializer: the
// app's JSON reader, handed to the SDK.
package com.tordaria.ingosdk.android.manager;

public interface JsonDeserializer {
    <T> T deserializeJsonIntoType(String json, Class<T> objectType);
}
