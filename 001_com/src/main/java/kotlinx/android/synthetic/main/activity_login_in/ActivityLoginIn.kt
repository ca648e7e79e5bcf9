// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_login_in: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_login_in

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

val Activity.btLoginAction: ProgressButton get() = findViewById(R.id.btLoginAction)
val Activity.cbRememberMe: CheckBox get() = findViewById(R.id.cbRememberMe)
val Activity.etPassword: ValidatableEditText get() = findViewById(R.id.etPassword)
val Activity.etUsername: ValidatableEditText get() = findViewById(R.id.etUsername)
val Activity.ivFingerprintIcon: ImageView get() = findViewById(R.id.ivFingerprintIcon)
val Activity.ivIssuerLogo: ImageView get() = findViewById(R.id.ivIssuerLogo)
val Activity.tvForgotPassword: TextView get() = findViewById(R.id.tvForgotPassword)
val Activity.tvForgotUsername: TextView get() = findViewById(R.id.tvForgotUsername)
val Activity.tvStartHere: TextView get() = findViewById(R.id.tvStartHere)
