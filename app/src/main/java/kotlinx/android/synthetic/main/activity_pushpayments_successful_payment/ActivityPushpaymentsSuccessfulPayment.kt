// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_pushpayments_successful_payment.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_pushpayments_successful_payment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelvinex.android.vmcp.R

/**
 * Typed accessors for the successful-payment screen's action button, recipient images, and name,
 * initials and amount texts. Each read runs findViewById again and asserts non-null, so the
 * content must already be set. The action button here is a plain Button, unlike the ProgressButton
 * behind other screens' btPrimaryAction.
 */
val Activity.btPrimaryAction: Button
    get() = findViewById<Button>(R.id.btPrimaryAction)!!

/**
 * The type is a plain ImageView, so any ImageView subclass under this id passes the cast.
 */
val Activity.imgDefaultRecipient: ImageView
    get() = findViewById<ImageView>(R.id.imgDefaultRecipient)!!

val Activity.imgRecipientProfile: ImageView
    get() = findViewById<ImageView>(R.id.imgRecipientProfile)!!

val Activity.tvNickName: TextView
    get() = findViewById<TextView>(R.id.tvNickName)!!

val Activity.tvPaymentAmount: TextView
    get() = findViewById<TextView>(R.id.tvPaymentAmount)!!

val Activity.tvRecipientName: TextView
    get() = findViewById<TextView>(R.id.tvRecipientName)!!

val Activity.tvRecipientNameInitials: TextView
    get() = findViewById<TextView>(R.id.tvRecipientNameInitials)!!

val Activity.txtMoneySent: TextView
    get() = findViewById<TextView>(R.id.txtMoneySent)!!
