// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_digital_issuance_enroll: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_digital_issuance_enroll

import android.app.Activity
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.ValidatableEditText

val Activity.VDCAPasswordLayout: VDCATextInputLayout get() = findViewById(R.id.VDCAPasswordLayout)
val Activity.VDCAUserNameLayout: VDCATextInputLayout get() = findViewById(R.id.VDCAUserNameLayout)
val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.cbAccept: CheckBox get() = findViewById(R.id.cbAccept)
val Activity.clEnrollmentContainer: ConstraintLayout get() = findViewById(R.id.clEnrollmentContainer)
val Activity.etFirstName: ValidatableEditText get() = findViewById(R.id.etFirstName)
val Activity.etLastName: ValidatableEditText get() = findViewById(R.id.etLastName)
val Activity.etPassword: TextInputEditText get() = findViewById(R.id.etPassword)
val Activity.etUsername: TextInputEditText get() = findViewById(R.id.etUsername)
val Activity.pbEnrollmentLoader: ProgressBar get() = findViewById(R.id.pbEnrollmentLoader)
val Activity.tvAcceptTcLink: TextView get() = findViewById(R.id.tvAcceptTcLink)
val Activity.tvEnrollInfo: TextView get() = findViewById(R.id.tvEnrollInfo)
