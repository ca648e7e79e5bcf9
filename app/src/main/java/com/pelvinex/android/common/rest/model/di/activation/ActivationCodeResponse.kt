/*
 * Wraps an array of QuestionType entries in a Java-serializable response object, with toString
 * handed to JsonUtil.
 */
package com.pelvinex.android.common.rest.model.di.activation

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class ActivationCodeResponse(questionsList: Array<QuestionType>) : Serializable {
    /**
     * SerializedName fixes the Gson key, so renaming this property leaves the JSON field name
     * unchanged.
     */
    @SerializedName("questionsList")
    var questionsList = questionsList

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
