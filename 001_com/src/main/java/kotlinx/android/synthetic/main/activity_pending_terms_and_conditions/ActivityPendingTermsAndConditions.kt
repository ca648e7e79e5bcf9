// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_pending_terms_and_conditions: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_pending_terms_and_conditions

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.cbAccept: CheckBox get() = findViewById(R.id.cbAccept)
val Activity.tvTermsAndPrivacy: TextView get() = findViewById(R.id.tvTermsAndPrivacy)
