// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse:
// the status part of every answer of the deposit server; errorCode 0 is success.
package com.tordaria.ingosdk.android.http.json.response.base;

public class MobileStatusResponse {

    public int errorCode;
    public String errorMessage;
}
