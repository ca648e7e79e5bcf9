// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_pushpayments_successful_payment: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_pushpayments_successful_payment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.imgDefaultRecipient: ImageView get() = findViewById(R.id.imgDefaultRecipient)
val Activity.imgRecipientProfile: ImageView get() = findViewById(R.id.imgRecipientProfile)
val Activity.tvNickName: TextView get() = findViewById(R.id.tvNickName)
val Activity.tvPaymentAmount: TextView get() = findViewById(R.id.tvPaymentAmount)
val Activity.tvRecipientName: TextView get() = findViewById(R.id.tvRecipientName)
val Activity.tvRecipientNameInitials: TextView get() = findViewById(R.id.tvRecipientNameInitials)
val Activity.txtMoneySent: TextView get() = findViewById(R.id.txtMoneySent)
