// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.http.json.response.MobileCardResponse:
// the deposit server's answer to a card call; it carries only the status here.
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public class MobileCardResponse extends MobileStatusResponse {
}
