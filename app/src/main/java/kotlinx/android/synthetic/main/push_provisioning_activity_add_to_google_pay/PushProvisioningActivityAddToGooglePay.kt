// Stands in for the accessors that the removed kotlin-android-extensions plugin generated for
// layout/push_provisioning_activity_add_to_google_pay.xml: each property finds its view by id
// in the activity's content view.

package kotlinx.android.synthetic.main.push_provisioning_activity_add_to_google_pay

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.pelvinex.pushprovisioning.R

/**
 * Typed accessors for this add-to-wallet activity's button, card art, card frame and toolbar,
 * resolved against the push-provisioning module's R class. Each read searches again, and !! throws
 * NullPointerException when the id is absent.
 */
val Activity.activity_add_to_google_pay_button: Button
    get() = findViewById<Button>(R.id.activity_add_to_google_pay_button)!!

val Activity.activity_add_to_google_pay_card_art: ImageView
    get() = findViewById<ImageView>(R.id.activity_add_to_google_pay_card_art)!!

val Activity.activity_add_to_google_pay_card_view: FrameLayout
    get() = findViewById<FrameLayout>(R.id.activity_add_to_google_pay_card_view)!!

/**
 * The type is the appcompat Toolbar, so a platform android.widget.Toolbar under this id fails the
 * cast.
 */
val Activity.activity_add_to_google_pay_top_header: Toolbar
    get() = findViewById<Toolbar>(R.id.activity_add_to_google_pay_top_header)!!
