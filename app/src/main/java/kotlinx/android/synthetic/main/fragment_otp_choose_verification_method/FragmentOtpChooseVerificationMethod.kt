// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/fragment_otp_choose_verification_method.xml: each property finds its view by id
// in the fragment's view.

package kotlinx.android.synthetic.main.fragment_otp_choose_verification_method

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvinex.android.vmcp.R

/**
 * Accessors for the OTP method-choice fragment's contact link and options container. view!! throws
 * NullPointerException whenever the fragment has no view, before onCreateView or after
 * onDestroyView.
 */
val Fragment.tvOtpContactUs: TextView
    get() = view!!.findViewById<TextView>(R.id.tvOtpContactUs)!!

val Fragment.verificationOptionsContainer: LinearLayout
    get() = view!!.findViewById<LinearLayout>(R.id.verificationOptionsContainer)!!
