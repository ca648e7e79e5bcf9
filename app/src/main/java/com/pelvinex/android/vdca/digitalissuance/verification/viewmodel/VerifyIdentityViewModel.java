/*
 * Holds a list of question categories behind a getter and setter; the setter stores the caller's
 * list by reference, and the getter returns null until it is set.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.verification.entity.QuestionCategory;

import java.util.List;

public class VerifyIdentityViewModel{
    private List<QuestionCategory> questionCategoriesList;

    public List<QuestionCategory> getQuestionCategoriesList() {
        return questionCategoriesList;
    }

    public void setQuestionCategoriesList(List<QuestionCategory> questionCategoriesList) {
        this.questionCategoriesList = questionCategoriesList;
    }
}
