// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/fragment_alerts.xml: each property finds its view by id
// in the fragment's view.

package kotlinx.android.synthetic.main.fragment_alerts

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvinex.android.vmcp.R

/**
 * Typed accessors for the alerts fragment's section, loader and texts. They go through the
 * fragment's view, which is null before onCreateView returns and after onDestroyView, so view!!
 * throws at those times, and the second !! throws for an id absent from the inflated layout.
 */
val Fragment.alertsSection: LinearLayout
    get() = view!!.findViewById<LinearLayout>(R.id.alertsSection)!!

val Fragment.pbLoader: ProgressBar
    get() = view!!.findViewById<ProgressBar>(R.id.pbLoader)!!

val Fragment.tvAlertsError: TextView
    get() = view!!.findViewById<TextView>(R.id.tvAlertsError)!!

val Fragment.tvAlertsListTitle: TextView
    get() = view!!.findViewById<TextView>(R.id.tvAlertsListTitle)!!

val Fragment.tvAlertsTerms: TextView
    get() = view!!.findViewById<TextView>(R.id.tvAlertsTerms)!!
