/*
 * Wraps one question type string in a Java-serializable object that Gson reads and writes under
 * the questionType key.
 */
package com.pelvinex.android.common.rest.model.di.activation

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class QuestionType(questionType: String): Serializable {

    @SerializedName("questionType")
    var questionType = questionType

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
