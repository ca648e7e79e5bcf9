// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_activation_code: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_activation_code

import android.app.Activity
import android.widget.TextView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText

val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.etActivationCode: ValidatableEditText get() = findViewById(R.id.etActivationCode)
val Activity.tvContactUs: TextView get() = findViewById(R.id.tvContactUs)
