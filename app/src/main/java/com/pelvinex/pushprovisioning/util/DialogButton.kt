/*
 * Bundles one dialog button's type constant, label and click listener for
 * PushProvisionDialogBuilder.
 */
package com.pelvinex.pushprovisioning.util

import android.content.DialogInterface

data class DialogButton(val buttonType: Int, val buttonText: String, val listener: DialogInterface.OnClickListener)
