// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/fragment_otp_enter_code.xml: each property finds its view by id
// in the fragment's view.

package kotlinx.android.synthetic.main.fragment_otp_enter_code

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

/**
 * Typed accessors for the OTP code-entry fragment's two buttons, code field with its layout, and
 * two texts. Reads go through the fragment's view, so they throw NullPointerException outside the
 * span between onCreateView and onDestroyView.
 */
val Fragment.btContinue: ProgressButton
    get() = view!!.findViewById<ProgressButton>(R.id.btContinue)!!

val Fragment.btSendAnotherCode: ProgressButton
    get() = view!!.findViewById<ProgressButton>(R.id.btSendAnotherCode)!!

/**
 * The field and its TextInputLayout are found separately, each by its own full search of the
 * fragment view.
 */
val Fragment.etOtpCode: TextInputEditText
    get() = view!!.findViewById<TextInputEditText>(R.id.etOtpCode)!!

val Fragment.tilOtpCode: TextInputLayout
    get() = view!!.findViewById<TextInputLayout>(R.id.tilOtpCode)!!

val Fragment.tvOtpContactUs: TextView
    get() = view!!.findViewById<TextView>(R.id.tvOtpContactUs)!!

val Fragment.tvOtpVerifyCodeText: TextView
    get() = view!!.findViewById<TextView>(R.id.tvOtpVerifyCodeText)!!
