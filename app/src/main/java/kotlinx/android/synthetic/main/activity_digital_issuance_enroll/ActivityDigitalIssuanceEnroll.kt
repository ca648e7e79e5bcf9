// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_digital_issuance_enroll.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_digital_issuance_enroll

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.ValidatableEditText

/**
 * Typed accessors for the digital-issuance enrolment screen's input layouts, text fields, terms
 * checkbox, action button, loader and labels. Nothing is cached, so every read searches the view
 * tree again, and the !! turns a missing id into NullPointerException rather than null.
 */
val Activity.VDCAPasswordLayout: VDCATextInputLayout
    get() = findViewById<VDCATextInputLayout>(R.id.VDCAPasswordLayout)!!

/**
 * The type argument becomes a cast, so a view under this id that is not a VDCATextInputLayout
 * fails with ClassCastException on read.
 */
val Activity.VDCAUserNameLayout: VDCATextInputLayout
    get() = findViewById<VDCATextInputLayout>(R.id.VDCAUserNameLayout)!!

val Activity.btPrimaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btPrimaryAction)!!

val Activity.cbAccept: CheckBox
    get() = findViewById<CheckBox>(R.id.cbAccept)!!

val Activity.clEnrollmentContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.clEnrollmentContainer)!!

val Activity.etFirstName: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etFirstName)!!

val Activity.etLastName: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etLastName)!!

/**
 * This is a TextInputEditText, while the sign-in package has ValidatableEditText accessors with
 * the same names; the import decides which one a call site gets.
 */
val Activity.etPassword: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etPassword)!!

val Activity.etUsername: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etUsername)!!

/**
 * The search matches the id alone, so this also resolves in any activity whose content holds a
 * view with R.id.pbEnrollmentLoader.
 */
val Activity.pbEnrollmentLoader: ProgressBar
    get() = findViewById<ProgressBar>(R.id.pbEnrollmentLoader)!!

val Activity.tvAcceptTcLink: TextView
    get() = findViewById<TextView>(R.id.tvAcceptTcLink)!!

val Activity.tvEnrollInfo: TextView
    get() = findViewById<TextView>(R.id.tvEnrollInfo)!!
