// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/activity_verify_cardowner_identity.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.activity_verify_cardowner_identity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vmcp.R

/**
 * Accessors for the card-owner identity screen's action button, contact link and question list.
 * Every read repeats the id search and throws NullPointerException when the id is missing.
 */
val Activity.btPrimaryAction: ProgressButton
    get() = findViewById<ProgressButton>(R.id.btPrimaryAction)!!

/**
 * It returns the androidx RecyclerView, so the layout must use that class or a subclass for this
 * id.
 */
val Activity.rvQuestionsHolder: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvQuestionsHolder)!!

val Activity.tvContactUs: TextView
    get() = findViewById<TextView>(R.id.tvContactUs)!!
