/*
 * Draws an SVG as stroked outlines that grow along their length and runs the entrance animations
 * of a card image, its shadow and a chevron. When the view is sized, a background thread loads the
 * SVG resource and builds paths for the padded area. Setting phase then trims each path to that
 * fraction of its length under svgLock and redraws. reveal() animates phase from 0 to 1, fades
 * this view out afterwards, and after 1.5 s flies the card and shadow in, then slides the chevron.
 * The setters must supply the card, shadow and chevron views first, and heightPixels picks the
 * card's scale and vertical travel.
 */
package com.pelvinex.android.vdca.success.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.RoundedCardArtView
import kotlin.math.min

internal class CardAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Background thread that loads the SVG; onSizeChanged joins it before starting another, so
     * only one load runs at a time.
     */
    private var loader: Thread? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paths currently drawn; the loader thread replaces the list while onDraw and
     * updatePathSegments read it, so every access holds svgLock. It stays empty until the first
     * load finishes, and onDraw then draws nothing.
     */
    private var paths: List<SvgHelper.SvgPath> = ArrayList(0)
    private val svg = SvgHelper(paint)
    private val svgLock = Any()
    private var svgAnimator: ObjectAnimator? = null
    /**
     * Raw resource id of the SVG; onSizeChanged loads only when it is positive, so 0 means no
     * outline is drawn.
     */
    private var svgResource = 0
    @JvmField
    internal var cardImage: RoundedCardArtView? = null
    @JvmField
    internal var cardShadow: ImageView? = null
    private var chevron: ImageView? = null
    /**
     * Screen height in pixels that selects the card scales and vertical travel; it stays 0 until a
     * setter runs, which selects the small-screen values.
     */
    private var heightPixels = 0
    /**
     * Multiplier on the stroke alpha in onDraw; for example, 0.5 halves the alpha at any phase.
     */
    var parallax = 1f
        set(value) {
            field = value
            invalidate()
        }
    private var offsetY = 0f
    private var duration = 0
    /**
     * Sets how fast the stroke becomes opaque: alpha is 255 * min(phase * fadeFactor, 1), so the
     * default 10 reaches full opacity at phase 0.1.
     */
    private var fadeFactor = 0f


    init {
        paint.style = Paint.Style.STROKE

        // The defaults are a 5 px stroke, 1200 ms and a fade factor of 10, and the stroke colour
        // is always white. recycle in finally releases the TypedArray even if a read throws.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CardAnimationView, 0, 0)
        try {
            paint.strokeWidth = a.getFloat(R.styleable.StateView_strokeWidth, 5f)
            paint.color = ContextCompat.getColor(context, R.color.white)
            duration = a.getInt(R.styleable.CardAnimationView_duration, 1200)
            fadeFactor = a.getFloat(R.styleable.StateView_fadeFactor, 10f)
        } finally {
            a.recycle()
        }
    }

    fun setImageResources(cardImage: RoundedCardArtView, cardShadow: ImageView) {
        this.cardImage = cardImage
        this.cardShadow = cardShadow
        // Uses the device's full display height, whereas setSvgResource takes the height from the
        // caller.
        heightPixels = resources.displayMetrics.heightPixels
        Log.d(TAG, "heightPixels $heightPixels")
    }

    fun setSvgResource(
            svgResource: Int, cardImage: RoundedCardArtView, cardShadow: ImageView, chevron: ImageView, heightPixels: Int
    ) {
        this.svgResource = svgResource
        this.cardImage = cardImage
        this.cardShadow = cardShadow
        this.chevron = chevron
        this.heightPixels = heightPixels
        Log.d(TAG, "heightPixels $heightPixels")
    }

    /**
     * Shows the card and shadow after delay ms and animates both over animationDuration ms.
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    fun startAnimation(animationDuration: Long = 1000, delay: Long = 100) {

        Handler().postDelayed({

            // Make icons visible
            cardImage?.visibility = View.VISIBLE
            cardImage?.bringToFront()
            cardShadow?.visibility = View.VISIBLE

            // Show and bring to front before animating so it always on top of other cards
            animateShadowIn(cardShadow, animationDuration)
            animateCardIn(cardImage, animationDuration)

        }, delay)
    }

    internal fun animateCardIn(view: View?, animationDuration: Long) {
        view ?: return

        // The camera distance is scaled by screen density so the perspective of the X tilt looks
        // alike across densities.
        view.setCameraDistance(resources.displayMetrics.density * 1280f * 11f)
        // Only alpha, scale and Y and Z translation are animated, so the 45° X tilt, the 41°
        // rotation and the -5 px X shift set here remain at the end.
        view.alpha = INITIAL_ALPHA
        view.scaleX = getStartScale()
        view.scaleY = getStartScale()
        view.rotationX = 45f
        view.translationX = -5f
        view.rotation = 41f
        // Worked example: on a screen 1500 px high the card grows from 0.8 to 1.0 and moves up 220
        // px while fading in.
        view.animate().alpha(FINAL_ALPHA).setInterpolator(DecelerateInterpolator())
                .scaleY(getEndScale()).scaleX(getEndScale()).translationYBy(getTranslationYOffset())
                .translationZBy(-75f).duration = animationDuration
    }

    internal fun animateShadowIn(view: View?, animationDuration: Long) {
        view ?: return

        view.alpha = INITIAL_ALPHA
        view.scaleX = INITIAL_SHADOW_SCALE_FACTOR
        view.scaleY = INITIAL_SHADOW_SCALE_FACTOR
        view.rotationX = 45f
        view.rotation = 41f
        view.setCameraDistance(resources.displayMetrics.density * 1280f * 11f)
        // The alpha target reuses the shadow scale constant, so the shadow ends at 0.9 alpha and
        // 0.9 scale; unlike the card, it does not move vertically.
        view.animate().alpha(FINAL_SHADOW_SCALE_FACTOR).setInterpolator(DecelerateInterpolator())
                .scaleY(FINAL_SHADOW_SCALE_FACTOR).scaleX(FINAL_SHADOW_SCALE_FACTOR)
                .translationZBy(-75f).duration = animationDuration
    }

    internal fun animateChevron() {
        chevron?.visibility = View.VISIBLE
        chevron?.alpha = 0.5f
        // Slides the chevron from two parent widths to the right back to its place. With a 500 ms
        // start offset, a 500 ms duration and one repeat, it runs twice, and fillAfter false lets
        // it snap back.
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, + 2.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animation.setInterpolator(AccelerateInterpolator());
        animation.startOffset = 500
        animation.duration = 500
        animation.repeatCount = 1
        animation.fillAfter = false


        chevron?.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }
            override fun onAnimationEnd(animation: Animation) {
                // Removes the chevron from layout once both runs end.
                chevron?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

    }

    fun reveal()  {
        // The phase property is set by reflection through setPhase, so each frame retrims the
        // paths and redraws.
        svgAnimator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f)
        svgAnimator?.interpolator = AccelerateInterpolator()
        svgAnimator?.duration = 1500
        svgAnimator?.start()
        svgAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Once the outline is fully drawn, the whole view fades out over 200 ms and then
                // turns GONE.
                val animatorArrowOut = ObjectAnimator.ofFloat(this@CardAnimationView, "alpha", 1f, 0f)
                animatorArrowOut.duration = 200
                animatorArrowOut.start()
                animatorArrowOut.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                visibility = View.GONE
            }
        })

        // The 1500 ms delay matches the outline duration. The card flies in over 2 s with the
        // chevron following 1 s later, and the shadow animates over 1 s.
        Handler().postDelayed({

            // Make icons visible
            cardImage?.let {
                it.bringToFront()
                it.visibility = View.VISIBLE
                animateCardIn(it, 2000)

                Handler().postDelayed({
                    animateChevron()
                }, 1000)
            }

            cardShadow?.let{
                animateShadowIn(cardShadow, 1000)
            }

        }, 1500)

        val oldOffsetY = offsetY
        offsetY = min(0, 100).toFloat()
        // Requests a redraw only when the vertical offset actually changed.
        if (oldOffsetY != offsetY) invalidate()
    }

    /**
     * Runs under svgLock from the phase setter; getSegment copies the first length*phase of each
     * path, so phase 0.25 on a 400 px path yields its first 100 px.
     */
    private fun updatePathSegments() {
        for (i in 0 until paths.size) {
            val svgPath = paths[i]
            // Clears the previous segment so that segments do not pile up frame after frame.
            svgPath.path.reset()
            svgPath.measure.getSegment(0f, svgPath.length * phase, svgPath.path, true)
            // A zero-length line after getSegment is a known workaround so the segment renders on
            // hardware-accelerated canvases on older Android versions.
            svgPath.path.rLineTo(0f, 0f)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // Every size change reloads the SVG for the new content area, which is the size minus
        // padding. join waits for any earlier loader so two threads never write paths at once,
        // which blocks the calling thread until it ends.
        if (svgResource > 0) {
            try {
                loader?.join()
            } catch (e: InterruptedException) {
                Log.e(TAG, "Unexpected error", e)
            }

            loader = Thread(Runnable {
                svg.load(context, svgResource)
                // The new list is swapped in under the lock so onDraw never iterates a list while
                // it is being replaced.
                synchronized(svgLock) {
                    paths = svg.getPathsForViewport(
                            width - paddingLeft - paddingRight,
                            height - paddingTop - paddingBottom
                    )
                }
            }, "SVG Loader")
            loader?.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Holds svgLock for the whole pass so the loader cannot replace paths mid-loop.
        synchronized(svgLock) {
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop + offsetY)
            for (i in 0 until paths.size) {
                val svgPath = paths[i]
                // Worked example: phase 0.05 with fadeFactor 10 gives 127, which parallax then
                // scales. Each path's own paint is changed and used, not the view's paint.
                val alpha = (255 * min(phase * fadeFactor, 1f)).toInt()
                val paint = svgPath.paint
                paint.alpha = (alpha * parallax).toInt()
                canvas.drawPath(svgPath.path, svgPath.paint)
            }
            canvas.restore()
        }
    }

    /**
     * Returns the card scale at the start of the animation,
     * smaller on screens up to 800 pixels high.
     */
    private fun getStartScale(): Float {
        return if (heightPixels > SMALL_DEVICE_HEIGHT) INITIAL_SCALE_FACTOR else 0.65f
    }

    /**
     * Returns the card scale at the end of the animation,
     * smaller on screens up to 800 pixels high.
     */
    private fun getEndScale(): Float {
        return if (heightPixels > SMALL_DEVICE_HEIGHT) FINAL_SCALE_FACTOR else 0.85f
    }

    /**
     * Branches are checked in order, so 1800 px takes the 1200 branch and gives -220, while 1200
     * px or less gives -90.
     */
    private fun getTranslationYOffset(): Float {
        return when {
            heightPixels > LARGE_DEVICE_HEIGHT -> -240f
            heightPixels > MID_DEVICE_HEIGHT -> -220f
            heightPixels > MEDIUM_DEVICE_HEIGHT -> -200f
            else -> {
                -90f
            }
        }
    }

    companion object {
        private val TAG = CardAnimationView::class.java.name
        private const val INITIAL_ALPHA = 0.0f
        private const val FINAL_ALPHA = 1.0f
        private const val INITIAL_SCALE_FACTOR = 0.8f
        private const val FINAL_SCALE_FACTOR = 1.0f
        private const val INITIAL_SHADOW_SCALE_FACTOR = 0.8f
        private const val FINAL_SHADOW_SCALE_FACTOR = 0.9f
        private const val SMALL_DEVICE_HEIGHT = 800
        private const val MEDIUM_DEVICE_HEIGHT = 1700
        private const val LARGE_DEVICE_HEIGHT = 2000
        private const val MID_DEVICE_HEIGHT = 1200

    }

    /**
     * Fraction, from 0 to 1, of each path's length that is drawn. It is public so ObjectAnimator
     * can call setPhase, and the setter retrims under svgLock before invalidating.
     */
    var phase = 0f
        set(value) {
            field = value
            synchronized(svgLock) {
                updatePathSegments()
            }
            invalidate()
        }
}
