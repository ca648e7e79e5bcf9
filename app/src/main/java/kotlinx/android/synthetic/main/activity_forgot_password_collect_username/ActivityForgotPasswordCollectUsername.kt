// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_forgot_password_collect_username.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_forgot_password_collect_username

import android.app.Activity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

/**
 * This single accessor reaches the forgot-password screen's username field. It searches again on
 * each read and throws NullPointerException when no ValidatableEditText with this id is present.
 */
val Activity.etEnterUsername: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etEnterUsername)!!
