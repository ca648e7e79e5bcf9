// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_pushpayments_unsuccessful_payment: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_pushpayments_unsuccessful_payment

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.vmcp.R

val Activity.tvPaymentUnsuccessfulError: TextView get() = findViewById(R.id.tvPaymentUnsuccessfulError)
val Activity.tvReturnToMainMenu: TextView get() = findViewById(R.id.tvReturnToMainMenu)
