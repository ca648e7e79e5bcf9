/*
 * Carries the question types returned for an activation code, serializable and mapped by Gson from
 * the JSON key "questionsList".
 */
package com.pelvinex.android.vdca.digitalissuance.activation.entity;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.rest.model.di.activation.QuestionType;

import java.io.Serializable;

@Deprecated
public class ActivationCodeResponse implements Serializable {

    /**
     * Stores the caller's array reference itself, so later changes to that array show through the
     * getter.
     */
    public ActivationCodeResponse(QuestionType[] questionTypes) {
        this.questionsList = questionTypes;
    }

    @SerializedName("questionsList")
    public QuestionType[] questionsList;

    public QuestionType[] getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(QuestionType[] questionsList) {
        this.questionsList = questionsList;
    }
}
