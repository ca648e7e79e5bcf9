// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.http.json.request.base.BaseRequest:
// a request to the deposit server, named by the method it calls.
package com.tordaria.ingosdk.android.http.json.request.base;

public abstract class BaseRequest {

    public abstract String getMethodName();
}
