// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_activation_code.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_activation_code

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

/**
 * Read-only properties for the activation-code screen's action button, code field and contact
 * link. Each read repeats the id search and asserts non-null, so reading one before
 * setContentView, or when no view has that id, throws NullPointerException instead of returning
 * null.
 */
val Activity.btPrimaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btPrimaryAction)!!

val Activity.etActivationCode: ValidatableEditText
    get() = findViewById<ValidatableEditText>(R.id.etActivationCode)!!

val Activity.tvContactUs: TextView
    get() = findViewById<TextView>(R.id.tvContactUs)!!
