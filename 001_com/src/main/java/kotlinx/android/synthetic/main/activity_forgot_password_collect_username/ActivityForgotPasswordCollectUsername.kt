// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_forgot_password_collect_username: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_forgot_password_collect_username

import android.app.Activity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

val Activity.etEnterUsername: ValidatableEditText get() = findViewById(R.id.etEnterUsername)
