// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/layout_otp_verification_option.xml (the ".view" variant): each property finds its view by id
// in the view it is called on.

package kotlinx.android.synthetic.main.layout_otp_verification_option.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvinex.android.vmcp.R

/**
 * Accessors for one verification-option row, called on that row's inflated view. findViewById on a
 * View searches that view and its descendants, so when rows repeat in one container, each row
 * resolves its own container, title and subtitle.
 */
val View.clVerificationOption: LinearLayout
    get() = findViewById<LinearLayout>(R.id.clVerificationOption)!!

val View.tvVerificationOptionSubtitle: TextView
    get() = findViewById<TextView>(R.id.tvVerificationOptionSubtitle)!!

val View.tvVerificationOptionTitle: TextView
    get() = findViewById<TextView>(R.id.tvVerificationOptionTitle)!!
