/*
 * Downloads resource validation rules and turns them into a lookup from field name to named
 * validation items. The lookup is stored in the app-wide VmcpAppData. fillInValidationPolicies
 * starts the asynchronous request. On success its callback runs parseValidationHolder and replaces
 * the stored map; on failure it only logs, leaving any earlier map in place. Parsing takes its
 * response as a parameter and can be called on its own.
 */
package com.pelvinex.android.vmcp.rest.validatorHandler;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.Acceptance;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.Item;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidator;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.Validator;
import com.pelvinex.android.common.rest.model.resource.ValidationItem;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ValidatorHandler {

    private static final String TAG = ValidatorHandler.class.getSimpleName();

    /**
     * Fetches the resource validators and stores the parsed validation policies.
     */
    public void fillInValidationPolicies() {
        // The call returns at once and the stored map changes later, on the callback, so readers
        // see whatever was stored before until the response arrives.
        API.appService.getResourceValidators(new ApiCallback<ResourceValidationResponse>() {

            @Override
            public void success(ResourceValidationResponse resourceValidationResponse,
                    Response response) {
                super.success(resourceValidationResponse, response);
                VmcpAppData.getInstance().setValidationHashMap(
                        parseValidationHolder(resourceValidationResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.e(TAG, "fillInValidationPolicies failed", error);
            }
        });
    }


    /**
     * Builds field → (item key → ValidationItem), and a null response gives an empty map. All
     * acceptance groups of one validator share one inner map, so a key repeated across groups
     * keeps the last item. A field repeated across validators keeps the last validator's map.
     */
    public HashMap<String, HashMap<String, ValidationItem>> parseValidationHolder(
            ResourceValidationResponse response) {

        HashMap<String, HashMap<String, ValidationItem>> validationHolder = new HashMap<>();
        if (response != null) {
            for (ResourceValidator resourceValidator : response.getResourceValidators()) {

                Validator value = resourceValidator.getValidator();
                // LinkedHashMap keeps items in the order the response lists them, so later
                // iteration follows that order.
                HashMap<String, ValidationItem> itemHashMap = new LinkedHashMap<>();
                for (Acceptance acceptance : value.getAcceptance()) {
                    String acceptanceCategory = acceptance.getType();

                    for (Item item : acceptance.getItems()) {
                        // Example: an item with no name, constraint "maxLength", no pattern and
                        // value "10", under acceptance type "length", is stored as "maxLength" →
                        // ValidationItem("length", "10", its error code).
                        String itemKey = item.getName() != null ? item.getName()
                                : item.getConstraint();
                        String itemValue = item.getPattern() != null ? item.getPattern() :
                                item.getValue();
                        itemHashMap.put(itemKey, new ValidationItem(acceptanceCategory, itemValue,
                                item.getErrorCode()));
                    }
                }
                validationHolder.put(value.getField(), itemHashMap);
            }
        }
        return validationHolder;
    }
}
