// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout activity_verify_cardowner_identity: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.activity_verify_cardowner_identity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

val Activity.btPrimaryAction: ProgressButton get() = findViewById(R.id.btPrimaryAction)
val Activity.rvQuestionsHolder: RecyclerView get() = findViewById(R.id.rvQuestionsHolder)
val Activity.tvContactUs: TextView get() = findViewById(R.id.tvContactUs)
