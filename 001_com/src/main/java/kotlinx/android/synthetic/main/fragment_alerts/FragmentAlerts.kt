// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (no
// longer part of Kotlin) generated for the layout fragment_alerts: each property looks its view up
// by id.
package kotlinx.android.synthetic.main.fragment_alerts

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvinex.android.vmcp.R

val Fragment.alertsSection: LinearLayout get() = requireView().findViewById(R.id.alertsSection)
val Fragment.pbLoader: ProgressBar get() = requireView().findViewById(R.id.pbLoader)
val Fragment.tvAlertsError: TextView get() = requireView().findViewById(R.id.tvAlertsError)
val Fragment.tvAlertsListTitle: TextView get() = requireView().findViewById(R.id.tvAlertsListTitle)
val Fragment.tvAlertsTerms: TextView get() = requireView().findViewById(R.id.tvAlertsTerms)
