// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_login_in.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_login_in

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

/**
 * Typed accessors for the sign-in screen's credential fields, remember-me checkbox, fingerprint
 * and logo images, sign-in button and three text links. The search is not cached, and a missing id
 * or a read before setContentView ends in NullPointerException.
 */
val Activity.btLoginAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btLoginAction)!!

val Activity.cbRememberMe: CheckBox
    get() = findViewById<CheckBox>(R.id.cbRememberMe)!!

/**
 * This is a ValidatableEditText, while the enrolment packages expose TextInputEditText under the
 * same name; only the import decides which applies.
 */
val Activity.etPassword: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etPassword)!!

val Activity.etUsername: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etUsername)!!

val Activity.ivFingerprintIcon: ImageView
    get() = findViewById<ImageView>(R.id.ivFingerprintIcon)!!

val Activity.ivIssuerLogo: ImageView
    get() = findViewById<ImageView>(R.id.ivIssuerLogo)!!

val Activity.tvForgotPassword: TextView
    get() = findViewById<TextView>(R.id.tvForgotPassword)!!

val Activity.tvForgotUsername: TextView
    get() = findViewById<TextView>(R.id.tvForgotUsername)!!

val Activity.tvStartHere: TextView
    get() = findViewById<TextView>(R.id.tvStartHere)!!
