/*
 * Converts enrolment data between the form's view model and the entity sent to the service. Each
 * direction copies the same five values: first name, last name, user name, password and the terms
 * GUID list.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.mapper;

import com.pelvinex.android.vdca.digitalissuance.enroll.entity.EnrollUser;
import com.pelvinex.android.vdca.digitalissuance.enroll.viewmodel.EnrollUserViewModel;

/**
 * Maps between EnrollUserViewModels and EnrollUserEntities
 */

 public class EnrollUserMapper {


    /**
     * Makes a new view model each time, so any view-model field outside these five keeps its
     * default.
     */
    public EnrollUserViewModel toViewModel(EnrollUser enrollUser) {

        EnrollUserViewModel enrollUserViewModel = new EnrollUserViewModel();
        enrollUserViewModel.setFirstName(enrollUser.getFirstName());
        enrollUserViewModel.setLastName(enrollUser.getLastName());
        enrollUserViewModel.setUserName(enrollUser.getUserName());
        enrollUserViewModel.setPassword(enrollUser.getPassword());
        enrollUserViewModel.setTermsAndConditionGuidsList(enrollUser.getTermsAndConditionGuidsList());

        return enrollUserViewModel;
    }


    /**
     * The constructor takes its arguments in the order first name, last name, user name, password,
     * GUID list. The presenter calls this when the user submits.
     */
    public EnrollUser toEntity(EnrollUserViewModel enrollUserViewModel) {

        return new EnrollUser(enrollUserViewModel.getFirstName(), enrollUserViewModel.getLastName(), enrollUserViewModel.getUserName(),
                enrollUserViewModel.getPassword(), enrollUserViewModel.getTermsAndConditionGuidsList());
    }
}
