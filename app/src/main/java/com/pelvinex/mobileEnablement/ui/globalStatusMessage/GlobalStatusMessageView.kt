/*
 * Builds a rounded banner that shows a status icon, a title and a message, and reports dismissal
 * to an optional listener. The constructor inflates the layout, tints the background, fills the
 * views and sets an accessibility description that merges the title and message. Two paths request
 * dismissal: a tap on the close area, and an upward fling that a GestureDetector, fed from the
 * view's touch listener, detects. The view never removes itself; the listener decides what
 * dismissal does.
 */
package com.pelvinex.mobileEnablement.ui.globalStatusMessage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvinex.mobileEnablement.ui.R

/**
 * Custom view that display global status messages.
 */
class GlobalStatusMessageView : ConstraintLayout, GestureDetector.OnGestureListener {

    /**
     * Exposes the color that the background was tinted with.
     */
    val globalStatusMessageBackgroundColor: Int
    private val globalStatusMessageViewListener: GlobalStatusMessageViewListener?
    private val mDetector: GestureDetector

    @JvmOverloads
    constructor(
        context: Context?,
        statusImageResource: Int,
        title: String,
        message: String,
        globalStatusMessageViewListener: GlobalStatusMessageViewListener?,
        globalStatusMessageBackgroundColor: Int,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        this.globalStatusMessageViewListener = globalStatusMessageViewListener
        this.globalStatusMessageBackgroundColor = globalStatusMessageBackgroundColor

        // Attaching the inflated layout to this view makes its children descendants of the banner,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_global_status_message, this, true)

        // mutate gives this view its own drawable state, so tinting does not change other views
        // that use the same resource; a background that is not a GradientDrawable stays untinted.
        setBackgroundResource(R.drawable.background_rounded_corner_shape)
        (background?.mutate() as? GradientDrawable)?.setColor(this.globalStatusMessageBackgroundColor)

        findViewById<AppCompatImageView>(R.id.gsm_status_image_view).setImageResource(
            statusImageResource
        )
        findViewById<TextView>(R.id.gsm_title_text_view).text = title
        findViewById<TextView>(R.id.gsm_message_text_view).text = message

        findViewById<FrameLayout>(R.id.gsm_close_frame_layout).setOnClickListener {
            globalStatusMessageViewListener?.dismissRequestedOnGlobalStatusMessageView(
                this@GlobalStatusMessageView
            )
        }

        // the accessibility manager should treat the parent layout itself as an important chunk of
        // information, so that it will read out its hierarchy
        setLayoutImportantForAccessibility()

        // improve the speaking experience for the Accessibility Manager
        context?.resources?.let {
            // concatenating strings in controlled use-case - merging title with message
            it.getString(R.string.fm_core_ui_gsm_content_description)
                .format(title, message)
                ?.let { accessibilityConcatenatedText ->
                    findViewById<ConstraintLayout>(R.id.gsm_constraint_layout)
                        .contentDescription = accessibilityConcatenatedText
                }
        }

        mDetector = GestureDetector(context, this)
        // onDown returns true, so the detector reports the down event as handled and the view
        // keeps receiving the move and up events that a fling needs.
        setOnTouchListener(OnTouchListener { v, event -> mDetector.onTouchEvent(event) })
    }

    constructor(context: Context) : this(context, null)

    /**
     * On the inflation path this passes image resource 0, an empty title and message, no listener
     * and color 0, so close taps and flings request nothing.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, 0, "", "", null, 0, attrs, 0)

    fun setLayoutImportantForAccessibility() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.gsm_constraint_layout)
        constraintLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    fun setLayoutUnimportantForAccessibility() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.gsm_constraint_layout)
        // Hides the layout and all its children from accessibility services, which undoes
        // setLayoutImportantForAccessibility.
        constraintLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    /**
     * Fling is the result of a scroll gesture made by swiping using the fingertip on the screen.
     * When the finger leaves the screen, onFling event is triggered.
     * Here, we're using this event to determine if user slide the notification.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Dismisses only on an upward fling (negative velocityY, because screen y grows downward)
        // that is more vertical than horizontal: velocityX 100 with velocityY -800 dismisses, but
        // velocityX -900 with velocityY -300, or any downward fling, does not.
        if (!(velocityY < 0 && Math.abs(velocityX) < Math.abs(velocityY))) {
            return true
        }

        globalStatusMessageViewListener?.dismissRequestedOnGlobalStatusMessageView(this)
        return false
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent?) {}
}
