// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_pending_terms_and_conditions.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_pending_terms_and_conditions

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

/**
 * Accessors for the pending-terms screen's accept checkbox, terms text and action button. Each
 * read searches again and throws NullPointerException when the id is absent from the content view.
 */
val Activity.btPrimaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btPrimaryAction)!!

/**
 * Any CheckBox with R.id.cbAccept in the current content satisfies this read.
 */
val Activity.cbAccept: CheckBox
    get() = findViewById<CheckBox>(R.id.cbAccept)!!

val Activity.tvTermsAndPrivacy: TextView
    get() = findViewById<TextView>(R.id.tvTermsAndPrivacy)!!
