// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_identification_code: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_identification_code

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.btSecondaryAction: ProgressButton get() = findViewById(R.id.btSecondaryAction)
val Activity.etIdCode: ValidatableEditText get() = findViewById(R.id.etIdCode)
val Activity.tvChangeEmail: TextView get() = findViewById(R.id.tvChangeEmail)
val Activity.tvContactSummary: TextView get() = findViewById(R.id.tvContactSummary)
