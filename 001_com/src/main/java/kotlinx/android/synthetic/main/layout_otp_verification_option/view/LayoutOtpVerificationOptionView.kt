// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout layout_otp_verification_option: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.layout_otp_verification_option.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvinex.android.vmcp.R

val View.tvVerificationOptionTitle: TextView get() = findViewById(R.id.tvVerificationOptionTitle)
val View.tvVerificationOptionSubtitle: TextView get() = findViewById(R.id.tvVerificationOptionSubtitle)
val View.clVerificationOption: ConstraintLayout get() = findViewById(R.id.clVerificationOption)
