// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_pushpayments_unsuccessful_payment.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_pushpayments_unsuccessful_payment

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.vmcp.R

/**
 * Two text accessors for the unsuccessful-payment screen, the error message and the return link.
 * Each read searches the content view again and throws NullPointerException if the id is missing.
 */
val Activity.tvPaymentUnsuccessfulError: TextView
    get() = findViewById<TextView>(R.id.tvPaymentUnsuccessfulError)!!

val Activity.tvReturnToMainMenu: TextView
    get() = findViewById<TextView>(R.id.tvReturnToMainMenu)!!
