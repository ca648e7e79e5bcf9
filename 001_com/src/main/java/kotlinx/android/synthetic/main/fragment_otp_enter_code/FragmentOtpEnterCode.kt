// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout fragment_otp_enter_code: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.fragment_otp_enter_code

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

val Fragment.btContinue: ProgressButton get() = requireView().findViewById(R.id.btContinue)
val Fragment.btSendAnotherCode: ProgressButton get() = requireView().findViewById(R.id.btSendAnotherCode)
val Fragment.etOtpCode: TextInputEditText get() = requireView().findViewById(R.id.etOtpCode)
val Fragment.tilOtpCode: TextInputLayout get() = requireView().findViewById(R.id.tilOtpCode)
val Fragment.tvOtpContactUs: TextView get() = requireView().findViewById(R.id.tvOtpContactUs)
val Fragment.tvOtpVerifyCodeText: TextView get() = requireView().findViewById(R.id.tvOtpVerifyCodeText)
