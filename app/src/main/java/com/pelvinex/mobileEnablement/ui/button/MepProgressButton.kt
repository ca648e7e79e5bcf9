package com.pelvinex.mobileEnablement.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.pelvinex.mobileEnablement.ui.R
import com.pelvinex.mobileEnablement.ui.dpToPx
import kotlin.math.ceil

/**
 * A button that is able to show loading state for API request in progress.
 */
class MepProgressButton : MaterialButton {
    private var isProgressLoading = false
    private var isButtonLink = false
    private var isSecondaryStyle = false
    private var isSuspended = false
    private var buttonText: String? = null
    private var transformation = Transformation()
    private var loadingDrawable: Drawable? = null
    private var savedIcon: Drawable? = null
    private var oldCompoundDrawables: Array<Drawable?>? = null
    private var cornerRadius = 0.0f
    private var alphaAnimation: Animation? = null
    private var hasAnimation = false


    /**
     * This constructor skips init, so no loading drawable, default background or default text
     * color is applied.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    companion object {
        private const val TAG = "MepProgressButton"
        private const val PROGRESS_ROTATE_DURATION = 1200L
        private const val MAX_LEVEL = 10000

        private const val DEFAULT_SECONDARY_STROKE_WIDTH_DP = 0.3f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isProgressLoading) {
            return
        }
        loadingDrawable?.let { drawable ->
            canvas.save()

            //set position of progress bar at center of button's content area
            canvas.translate(
                (width / 2 - drawable.minimumWidth / 2).toFloat(),
                (height / 2 - drawable.minimumHeight / 2).toFloat()
            )

            drawable.draw(canvas)
            canvas.restore()

            // Only non-Animatable drawables get here. Alpha 0..1 maps to level 0..10000, e.g. 0.5
            // -> 5000.
            if (hasAnimation) {
                alphaAnimation?.getTransformation(drawingTime, transformation)
                val scale = transformation.alpha
                try {
                    drawable.level = (scale * MAX_LEVEL).toInt()
                } catch (e: Exception) { //ignore failures when setting the drawable level
                }
                // Requests another frame on every draw while loading; the early return above ends
                // the loop once loading stops.
                ViewCompat.postInvalidateOnAnimation(this) //initialize a retriggered onDraw()
            }
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == loadingDrawable || super.verifyDrawable(who)
    }

    /**
     * Adding accessibility hint of link if it is just for text link.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (isButtonLink) {
            // An empty class name stops the node from being announced as a button; ", link" is
            // spoken instead.
            info.className = ""
            info.contentDescription = "$text, link"
        }
    }

    /**
     * Toggle the loading state of the button and disable its interactions.
     *
     * When loading is enabled:
     * 1. drawable showing in progress state will be rendered on top of button view.
     * 2. icon of current button (leading and trailing of the text) will be removed.
     * 3. button will be pressed and disabled (not clickable).
     * 4. text of button will be hidden.
     *
     * When loading is disabled:
     * 1. the progress drawable will be removed from canvas.
     * 2. the icon of current button will be recovered if exists.
     * 3. button will be enabled and clickable again.
     * 4. text of button will be restored.
     */
    fun setLoadingState(isLoading: Boolean) {
        // A repeated enable would otherwise save the already-cleared icon and empty text, and
        // disable could not restore them.
        if (isProgressLoading == isLoading) {
            return
        }
        if (isLoading) {
            enableLoadingState()
        } else {
            disableLoadingState()
        }
        isProgressLoading = isLoading
        // Keeping the view pressed while loading makes the state_pressed background show.
        isPressed = isLoading
        isEnabled = !isLoading
        isClickable = !isLoading
    }

    private fun disableLoadingState() {
        (loadingDrawable as? Animatable)?.stop()
        icon = savedIcon
        oldCompoundDrawables?.let {
            setCompoundDrawablesWithIntrinsicBounds(
                it[0], it[1], it[2], it[3]
            )
        }
        text = buttonText
    }

    private fun enableLoadingState() {
        savedIcon = icon
        icon = null //disable icon when embedding loading drawable
        (loadingDrawable as? Animatable)?.start()

        //disable text icons which will be resumed if disable loading.
        oldCompoundDrawables = compoundDrawables.copyOf(4)
        setCompoundDrawables(
            null, null, null, null
        )

        // toString() drops any spans, so styled text comes back as plain text.
        buttonText = text.toString()
        text = ""
    }

    /**
     * Init other default attributes and custom Mep attributes.
     */
    @SuppressLint("RestrictedApi")
    private fun init(context: Context, attrs: AttributeSet) {
        //init Mep button's own attributes
        var typedArray: TypedArray? = null
        try {
            typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.MepProgressButton
                ) //not going work for default styling from app's theme.

            isSecondaryStyle = typedArray.getBoolean(R.styleable.MepProgressButton_isSecondary, false)
            isSuspended = typedArray.getBoolean(R.styleable.MepProgressButton_isSuspended, false)

            if (typedArray.hasValue(R.styleable.MepProgressButton_loadingDrawable)) {
                loadingDrawable =
                    typedArray.getDrawable(R.styleable.MepProgressButton_loadingDrawable)
            }

            // Used when the attribute is absent or resolves to null; the choice follows the
            // secondary flag read above.
            if (loadingDrawable == null) {
                val loadingDrawableResId =
                    if (isSecondaryStyle) R.drawable.mep_secondary_loading_indicator else R.drawable.mep_primary_loading_indicator
                loadingDrawable = context.getDrawable(loadingDrawableResId)
            }

            // Must be read before setDefaultBackground() below, which uses cornerRadius. The value
            // is in dp, default 12.
            cornerRadius = context.dpToPx(
                typedArray.getInteger(
                    R.styleable.MepProgressButton_buttonCornerRadius,
                    12
                )
            )

            isButtonLink = typedArray.getBoolean(R.styleable.MepProgressButton_isButtonLink, false)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
            Log.e(TAG, e.toString())
        } finally {
            typedArray?.recycle()
        }

        //use resources as dyanmic flag to determine if two attributes from android respectively is defined.
        var androidBackground: TypedArray? = null
        try {
            androidBackground =
                context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background)) //not going work for default styling from app's theme.

            //set the default background only if developer didn't specify it.
            if (androidBackground.getResourceId(
                    0,
                    -1
                ) == -1
            ) { //not going work if specified by android:background="@null" which is operating in the xml file.
                setDefaultBackground()
            }
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
            Log.e(TAG, e.toString())
        } finally {
            androidBackground?.recycle()
        }

        var androidTextColor: TypedArray? = null
        try {
            androidTextColor =
                context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor)) //not going work for default styling from app's theme.
            if (androidTextColor != null) {
                //set default text color
                if (androidTextColor.getResourceId(
                        0,
                        -1
                    ) == -1
                ) { //not going work if specified as a raw color value such as android:textColor="#FFFFFF" in the xml file.
                    val textColorResId =
                        if (isSecondaryStyle) R.color.secondary_button_text_color else R.color.primary_button_text_color
                    setTextColor(context.getColor(textColorResId))
                }
            }
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
            Log.e(TAG, e.toString())
        } finally {
            androidTextColor?.recycle()
        }

        // Replaces any background set above, including the default one.
        if (isSuspended) setBackgroundResource(R.drawable.mep_bg_reactivate_button_onpress)

        buttonText = text.toString()

        loadingDrawable?.let {
            // Bounds start at the origin; onDraw translates the canvas to center the drawable.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it.callback = this

            //support animation for non-animatable drawable file
            if (!(loadingDrawable is Animatable)) {
                alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                    repeatMode = Animation.RESTART
                    repeatCount = Animation.INFINITE
                    duration = PROGRESS_ROTATE_DURATION
                    interpolator = AccelerateInterpolator(0.8f)
                    // The clock starts at the first getTransformation call, i.e. the first loading
                    // frame.
                    startTime = Animation.START_ON_FIRST_FRAME.toLong()
                }
                hasAnimation = true
            }

        }
    }


    private fun setDefaultBackground() {
        // ceil gives at least 1 px for any positive density, e.g. 0.3 dp at 3x density is 0.9,
        // rounded to 1 px. Primary style draws no stroke.
        val strokeWidth = if (isSecondaryStyle) ceil(
            context.dpToPx(DEFAULT_SECONDARY_STROKE_WIDTH_DP)
        ).toInt() else 0

        val colorID = if (isSecondaryStyle) R.color.white else R.color.blue_00

        val gradient = getGradientDrawable(
            colorID,
            if (isSecondaryStyle) R.color.white else R.color.medium_blue,
            cornerRadius,
            strokeWidth,
            R.color.grey_c2
        )

        val pressedColor = if (isSecondaryStyle) R.color.white else R.color.blue_5a

        val pressed = getGradientDrawable(
            pressedColor,
            pressedColor,
            cornerRadius,
            strokeWidth,
            R.color.grey_c2
        )
        // The first matching state wins. The empty state set matches everything, so it must stay
        // last.
        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(android.R.attr.state_focused), pressed)
            addState(intArrayOf(android.R.attr.state_selected), pressed)
            addState(intArrayOf(), gradient)
        }

        background = stateListDrawable
    }

    /**
     * Creates a gradient drawable with rounded corners and a border.
     */
    private fun getGradientDrawable(
        startColor: Int,
        endColor: Int,
        cornerRadius: Float,
        widthInPx: Int,
        borderColorResourceId: Int
    ): GradientDrawable {
        val colors = intArrayOf(context.getColor(startColor), context.getColor(endColor))
        // The gradient runs from bottom-left to top-right.
        return GradientDrawable(GradientDrawable.Orientation.BL_TR, colors).apply {
            this.cornerRadius = cornerRadius
            this.setStroke(widthInPx, context.getColor(borderColorResourceId))
        }
    }

}
