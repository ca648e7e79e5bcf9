package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

/**
 * A struct describing the type of the identity provided by the user, i.e. user-supplied
 * credentials.
 * @param EMAIL An email address is used as identity username used to authenticate user.
 * @param PHONE A phone number is used as identity username used to authenticate user.
 * @param USERNAME A general username is used as identity username used to authenticate user.
 */
enum class IdentityType {
    /**
     * Java serialization stores enum entries by name, so renaming one breaks previously serialized
     * Identity values.
     */
    EMAIL,
    PHONE,
    USERNAME
}
