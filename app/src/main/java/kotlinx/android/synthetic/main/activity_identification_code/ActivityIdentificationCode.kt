// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_identification_code.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_identification_code

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

/**
 * Typed accessors for the identification-code screen's two buttons, its code field and its two
 * text links. Every read repeats the search, and the !! turns an absent id, as before
 * setContentView, into NullPointerException.
 */
val Activity.btPrimaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btPrimaryAction)!!

/**
 * It has the same ProgressButton type as btPrimaryAction but its own id, so the two never return
 * the same view.
 */
val Activity.btSecondaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btSecondaryAction)!!

val Activity.etIdCode: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etIdCode)!!

val Activity.tvChangeEmail: TextView
    get() = findViewById<TextView>(R.id.tvChangeEmail)!!

val Activity.tvContactSummary: TextView
    get() = findViewById<TextView>(R.id.tvContactSummary)!!
