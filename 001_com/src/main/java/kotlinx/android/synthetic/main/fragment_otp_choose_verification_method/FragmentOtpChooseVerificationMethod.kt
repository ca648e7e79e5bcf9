// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout fragment_otp_choose_verification_method: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.fragment_otp_choose_verification_method

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvinex.android.vmcp.R

val Fragment.verificationOptionsContainer: LinearLayout get() = requireView().findViewById(R.id.verificationOptionsContainer)
val Fragment.tvOtpContactUs: TextView get() = requireView().findViewById(R.id.tvOtpContactUs)
