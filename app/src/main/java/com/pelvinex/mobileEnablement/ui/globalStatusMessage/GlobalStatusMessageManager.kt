/*
 * Shows status banners that slide down from above an activity's content and stack on top of each
 * other. Older banners are pushed back, narrowed, tinted toward white and finally faded out. Each
 * new view is measured, added with a negative top margin, inserted at the front of a shared list
 * and slid down, and every older view then moves one stack position back. When a view requests
 * dismissal, it slides up and leaves its parent and the list only when that slide ends, while the
 * rest move one position forward. As a singleton, the list, the captured window width and
 * informationColor are shared by every activity that shows messages.
 */
package com.pelvinex.mobileEnablement.ui.globalStatusMessage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Group
import androidx.core.view.animation.PathInterpolatorCompat

import com.pelvinex.mobileEnablement.ui.R

/**
 * Manager for displaying global status messages.
 *
 * This class provides functionality to display global status messages in a stack view format.
 * Messages are displayed one on top of the other, with animations for transitions.
 *
 * The informationColor property can be set to customize the message background color.
 *
 * @see GlobalStatusMessageType for available message types
 */
object GlobalStatusMessageManager : GlobalStatusMessageViewListener {
    /**
     * Height in pixels given to every message behind the front one; only the message at index 0
     * keeps its own measured height.
     */
    private const val DEFAULT_MESSAGE_HEIGHT = 200f
    /**
     * Left and right margin in pixels applied to each message's layout params.
     */
    private const val SIDE_BUFFER = 16
    // display status messages in a stack view format. Only 3 messages are visible at a time.
    private const val MESSAGES_IN_STACK = 3
    // the amount to scale up/down for each message in the stack. 0.1 represents that messages will be 10% wider than the message above it.
    private const val CASCADING_SCALE_AMOUNT = 0.1f
    /**
     * Durations in milliseconds: the appearing and disappearing values drive only the front
     * message's slide, the rest drive the per-position animation group.
     */
    private const val APPEARING_DURATION = 250L
    private const val DISAPPEARING_DURATION = 200L
    private const val POSITION_ANIMATION_DURATION = 200L
    private const val SCALE_ANIMATION_DURATION = 200L
    private const val OPACITY_ANIMATION_DURATION = 200L
    private const val BACKGROUND_COLOR_ANIMATION_DURATION = 200L
    private const val CONTENT_OPACITY_ANIMATION_DURATION = 70L
    private const val HEIGHT_ANIMATION_DURATION = 120L
    // positions for messages are calculated with respect to their top Y. The stack view distance should be 24px between the tops of each message.
    private const val POSITION_ANIMATION_Y_DISTANCE = -24f
    // the portion by which the background color is tinted toward white for each position further back in the stack.
    private const val WHITENING_PERCENTAGE = 0.3f
    // the initial offset for the front message view's Y value
    private const val INITIAL_MESSAGE_OFFSET = 72f
    /**
     * Tags handed to the front slide so its end listener knows whether to announce the view or
     * remove it.
     */
    private const val MESSAGE_ANIMATION_APPEARING_VALUE = "appearing"
    private const val MESSAGE_ANIMATION_DISAPPEARING_VALUE = "disappearing"

    /**
     * Delays used when a view moves further back (its index grows): the slide waits 50 ms while
     * shrink, tint and fades start at once.
     */
    private const val POSITION_ANIMATION_APPEARING_START_DELAY = 50L
    private const val SCALE_ANIMATION_APPEARING_START_DELAY = 0L
    private const val CONTENT_OPACITY_ANIMATION_APPEARING_START_DELAY = 0L
    private const val OPACITY_ANIMATION_APPEARING_START_DELAY = 0L
    private const val HEIGHT_ANIMATION_APPEARING_START_DELAY = 0L
    private const val BACKGROUND_COLOR_ANIMATION_APPEARING_START_DELAY = 0L

    /**
     * Delays used when a view moves toward the front: slide and height start at once, and shrink,
     * tint and fades follow 50 ms later.
     */
    private const val POSITION_ANIMATION_DISAPPEARING_START_DELAY = 0L
    private const val SCALE_ANIMATION_DISAPPEARING_START_DELAY = 50L
    private const val CONTENT_OPACITY_ANIMATION_DISAPPEARING_START_DELAY = 50L
    private const val OPACITY_ANIMATION_DISAPPEARING_START_DELAY = 50L
    private const val HEIGHT_ANIMATION_DISAPPEARING_START_DELAY = 0L
    private const val BACKGROUND_COLOR_ANIMATION_DISAPPEARING_START_DELAY = 50L

    /**
     * Decor view width captured on each display call and used as the exact width when measuring.
     * It is 0 before the first display, or if the decor view has not been laid out yet.
     */
    private var windowWidth = 0

    /**
     * Custom color passed to the message type when resolving a message's background color.
     */
    var informationColor: Int? = null

    /**
     * Messages currently on screen, with the front message at index 0. A view's index is its stack
     * position and drives every derived value. A dismissed view stays here until its slide-out
     * finishes.
     */
    private val globalStatusMessageViews = mutableListOf<GlobalStatusMessageView>()

    /**
     * Displays a global status message in the given activity.
     *
     * @param activity The activity in which to display the message
     * @param type The type of global status message to display
     * @param message The message content to display
     * @param title Optional custom title for the message. If null, uses the default title for the message type
     */
    @JvmOverloads
    fun displayGSMMessage(activity: Activity, type: GlobalStatusMessageType, message: String, title: String? = null) {
        // The view is built with the activity's base context rather than the activity itself.
        val context = activity.baseContext
        // Nothing is shown and no other view moves when the factory returns null, which happens
        // when the type gives no icon or no title.
        newGlobalStatusMessageView(context, type, title, message)?.let { newGlobalStatusMessageView ->
            windowWidth = activity.window.decorView.width
            // Captured before setup because setup measures the new view against this width.
            displayNewGlobalStatusMessageView(newGlobalStatusMessageView, activity)
            // The new view already sits at index 0 and is skipped. Each older view moves from
            // index-1 to index, so the old front goes 0→1: scale 1.0→0.9, Y 72→48, content faded
            // out.
            for ((index, gsmView) in globalStatusMessageViews.withIndex()) {
                if (index > 0) {
                    gsmView.setLayoutUnimportantForAccessibility()
                    animateGlobalStatusMessageView(gsmView, index - 1, index)
                }
            }
        }
    }

    /**
     * Listener callback from a view created by this object. The slide-out starts first, but the
     * view leaves the list only when that slide ends. During the loop below it therefore still
     * sits at index 0 and is skipped, and every view from index 1 on moves forward one position.
     */
    override fun dismissRequestedOnGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView) {
        dismissFrontGlobalStatusMessageView(globalStatusMessageView)
        for ((index, gsmView) in globalStatusMessageViews.withIndex()) {
            if (index > 0) {
                // The view at index 1 is about to become the front, so it is made important for
                // accessibility again before it moves.
                if (index == 1) {
                    gsmView.setLayoutImportantForAccessibility()
                }
                animateGlobalStatusMessageView(gsmView, index, index - 1)
            }
        }
    }

    /**
     * Slides the view's Y from minus its measured height to 72 px with ease-out over 250 ms, so it
     * enters from above the content.
     */
    private fun displayNewGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView, activity: Activity) {
        // Must run first: it attaches the view and puts it at list index 0, and the caller's loop
        // and the slide both rely on that.
        setUpGlobalStatusMessageView(globalStatusMessageView, activity)
        animateFrontGlobalStatusMessageView(
            globalStatusMessageView,
            -initialYForGlobalStatusMessageView(globalStatusMessageView).toFloat(),
            INITIAL_MESSAGE_OFFSET,
            APPEARING_DURATION,
            easeOutQuadInterpolator(),
            MESSAGE_ANIMATION_APPEARING_VALUE,
        )
    }

    /**
     * Slides from Y 72 to minus the view's current laid-out height with ease-in over 200 ms, so it
     * leaves above the content.
     */
    private fun dismissFrontGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView) {
        animateFrontGlobalStatusMessageView(
            globalStatusMessageView,
            INITIAL_MESSAGE_OFFSET,
            -globalStatusMessageView.height.toFloat(),
            DISAPPEARING_DURATION,
            easeInQuadInterpolator(),
            MESSAGE_ANIMATION_DISAPPEARING_VALUE,
        )
    }

    /**
     * Animates only the Y position of the front message, with no scale, tint or opacity change.
     * The tag chooses what happens when the slide ends.
     */
    private fun animateFrontGlobalStatusMessageView(
        globalStatusMessageView: GlobalStatusMessageView,
        startYOffset: Float,
        endYOffset: Float,
        duration: Long,
        interpolator: Interpolator,
        messageAnimationValue: String,
    ) {
        val positionYAnimation = positionYAnimationWithStartYOffset(
            startYOffset = startYOffset,
            endYOffset = endYOffset,
            startDelay = 0,
            duration = duration,
            interpolator = interpolator,
            view = globalStatusMessageView,
        )

        positionYAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The view is recovered from the animator's target rather than captured, and is cast
            // to the message view type.
            override fun onAnimationEnd(animator: Animator) {
                (animator as ObjectAnimator).target?.let { view ->
                    (view as GlobalStatusMessageView).let {
                        // After arriving, the view's view-level animation is cleared and an
                        // accessibility focus event is sent so the new message is announced.
                        if (messageAnimationValue == MESSAGE_ANIMATION_APPEARING_VALUE) {
                            it.clearAnimation()
                            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                        } else if (messageAnimationValue == MESSAGE_ANIMATION_DISAPPEARING_VALUE) {
                            (it.parent as? ViewManager)?.removeView(it)
                            // This is the only place a message leaves the list, so until the
                            // slide-out ends the view still counts as index 0 for any later
                            // display or dismiss call.
                            globalStatusMessageViews.remove(it)
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        positionYAnimation.start()
    }

    /**
     * Moves one stacked view from startScaleIndex to endScaleIndex. Every target value is derived
     * from those two indices, then played as one group, plus a separate content fade.
     */
    private fun animateGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView, startScaleIndex: Int, endScaleIndex: Int) {
        val startAndEndScaleFloat = startScaleIndex.toFloat() to endScaleIndex.toFloat()
        // True when the view is pushed further back. For example, 0→1 is true and 2→1 is false;
        // this choice selects the delay set.
        val willAppear = startScaleIndex < endScaleIndex
        val startAndEndColor = startAndEndColor(globalStatusMessageView, startAndEndScaleFloat.first, startAndEndScaleFloat.second)
        val startAndEndScale = startAndEndScale(startAndEndScaleFloat.first, startAndEndScaleFloat.second)
        // Measures the view again, so the front height reflects its content at the current window
        // width.
        val startAndEndHeight = startAndEndHeight(globalStatusMessageView, startScaleIndex, endScaleIndex)
        val startAndEndYOffset = startAndEndYOffset(startAndEndScaleFloat.first, startAndEndScaleFloat.second)
        val startAndEndOpacity = startAndEndOpacity(startAndEndScaleFloat.first, startAndEndScaleFloat.second)
        // The content is visible only at index 0, so this pair is either (1,0), (0,1) or (0,0).
        val startAndEndContentViewOpacity = startAndEndContentViewOpacity(startScaleIndex, endScaleIndex)

        val animationGroup = messageAnimationGroupWithStartAndEndScale(
            startAndEndScale = startAndEndScale,
            startAndEndHeight = startAndEndHeight,
            startAndEndColor = startAndEndColor,
            startAndEndYOffset = startAndEndYOffset,
            startAndEndOpacity = startAndEndOpacity,
            willAppear = willAppear,
            view = globalStatusMessageView,
        )
        // The listener must be attached before start so the end of a 1→0 move is announced.
        announceGSMComingToForefrontIfNeeded(animationGroup, startScaleIndex, endScaleIndex)

        // The content fade runs outside the group because it targets the inner content group, not
        // the message view itself.
        animationGroup.start()

        val startContentOpacity = startAndEndContentViewOpacity.first
        val endContentOpacity = startAndEndContentViewOpacity.second
        val contentOpacityAnimationStartDelay = contentOpacityAnimationStartDelay(willAppear)
        val contentView = globalStatusMessageView.findViewById<Group>(R.id.gsm_content_view_group)
        // Runs for 70 ms, after a 50 ms delay when moving forward and with no delay when moving
        // back.
        opacityAnimationWithStartOpacity(startContentOpacity, endContentOpacity, contentOpacityAnimationStartDelay, CONTENT_OPACITY_ANIMATION_DURATION, contentView).start()
    }

    /**
     * Only a move from index 1 to index 0, meaning a view becoming the front after a dismissal,
     * gets an announcement.
     */
    private fun announceGSMComingToForefrontIfNeeded(messageAnimationGroup: AnimatorSet, startIndex: Int, endIndex: Int) {
        if (startIndex == 1 && endIndex == 0) {
            messageAnimationGroup.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The group's first child is the scale animator, whose target is the message view,
                // so focus goes to the message that just reached the front.
                override fun onAnimationEnd(animation: Animator) {
                    // the message that reached the front is the target of the group's animations
                    val target = ((animation as AnimatorSet).childAnimations.firstOrNull() as? ObjectAnimator)?.target
                    (target as? View)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Index 0 → 1.0, 1 → 0.9, 2 → 0.8, 3 → 0.7. This is applied to scaleX only, and height is
     * handled separately.
     */
    private fun startAndEndScale(startIndexFloat: Float, endIndexFloat: Float): Pair<Float, Float> {
        val startScale = 1 - (startIndexFloat * CASCADING_SCALE_AMOUNT)
        val endScale = 1 - (endIndexFloat * CASCADING_SCALE_AMOUNT)
        return startScale to endScale
    }

    /**
     * A view at the front uses its measured height, and any other position uses 200 px. For
     * example, 1→0 animates from 200 to the measured height.
     */
    private fun startAndEndHeight(globalStatusMessageView: GlobalStatusMessageView, startScaleIndex: Int, endScaleIndex: Int): Pair<Float, Float> {
        // The measure uses windowWidth exactly and an unspecified height, so the result is the
        // content's natural height.
        val measuredHeight = measuredSizeOfGlobalStatusMessageView(globalStatusMessageView).second.toFloat()

        val startHeight = if (startScaleIndex == 0) {
            measuredHeight
        } else {
            DEFAULT_MESSAGE_HEIGHT
        }
        val endHeight = if (endScaleIndex == 0) {
            measuredHeight
        } else {
            DEFAULT_MESSAGE_HEIGHT
        }
        return startHeight to endHeight
    }

    /**
     * Tint toward white grows by 30% per position: index 0 keeps the base color, 1 is 30% whiter
     * and 2 is 60% whiter.
     */
    private fun startAndEndColor(globalStatusMessageView: GlobalStatusMessageView, startIndexFloat: Float, endIndexFloat: Float): Pair<Int, Int> {
        val background = globalStatusMessageView.globalStatusMessageBackgroundColor
        val startColor = tintedWhiteColor(background, (WHITENING_PERCENTAGE * startIndexFloat))
        val endColor = tintedWhiteColor(background, (WHITENING_PERCENTAGE * endIndexFloat))

        return startColor to endColor
    }

    /**
     * Index 0 → 72, 1 → 48, 2 → 24, 3 → 0. Each position sits 24 px higher, so the back messages
     * show above the front one.
     */
    private fun startAndEndYOffset(startIndexFloat: Float, endIndexFloat: Float): Pair<Float, Float> {
        val startYOffset = startIndexFloat * POSITION_ANIMATION_Y_DISTANCE + INITIAL_MESSAGE_OFFSET
        val endYOffset = endIndexFloat * POSITION_ANIMATION_Y_DISTANCE + INITIAL_MESSAGE_OFFSET
        return startYOffset to endYOffset
    }

    /**
     * Positions 3 and beyond are fully transparent, so at most three messages are visible. A view
     * moving 2→3 fades out, and one moving 3→2 fades in.
     */
    private fun startAndEndOpacity(startIndexFloat: Float, endIndexFloat: Float): Pair<Float, Float> {
        val startOpacity = if (startIndexFloat >= MESSAGES_IN_STACK) {
            0f
        } else {
            1f
        }

        val endOpacity = if (endIndexFloat >= MESSAGES_IN_STACK) {
            0f
        } else {
            1f
        }

        return startOpacity to endOpacity
    }

    /**
     * Text and icon are shown only at the front position; positions behind it show just the tinted
     * background.
     */
    private fun startAndEndContentViewOpacity(startScaleIndex: Int, endScaleIndex: Int): Pair<Float, Float> {
        val startOpacity = if (startScaleIndex == 0) {
            1f
        } else {
            0f
        }

        val endOpacity = if (endScaleIndex == 0) {
            1f
        } else {
            0f
        }

        return startOpacity to endOpacity
    }

    /**
     * Returns null when the type has no icon or no default title. A custom title replaces the
     * default only when the default exists, so a custom title alone is not enough.
     */
    private fun newGlobalStatusMessageView(context: Context, type: GlobalStatusMessageType, customTitle: String?, message: String): GlobalStatusMessageView? {
        val iconResource = type.imageResource() ?: return null
        val title = type.title(context)?.let { customTitle ?: it } ?: return null
        // informationColor is read at creation, so changing it later does not recolor messages
        // already shown.
        val color = type.backgroundColorWithContext(context, informationColor)
        // This object is passed as the view's listener, which is how
        // dismissRequestedOnGlobalStatusMessageView gets called.
        return GlobalStatusMessageView(context, iconResource, title, message, this, color)
    }

    /**
     * Returns the measured height, which callers negate so the view starts exactly one height
     * above the content top.
     */
    private fun initialYForGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView): Int {
        val measuredSize = measuredSizeOfGlobalStatusMessageView(globalStatusMessageView)
        return measuredSize.second
    }

    /**
     * Measures width as exactly windowWidth and height as unspecified, and returns (width,
     * height).
     */
    private fun measuredSizeOfGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView): Pair<Int, Int> {
        globalStatusMessageView.measure(
            View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        return globalStatusMessageView.measuredWidth to globalStatusMessageView.measuredHeight
    }

    /**
     * Moves each channel toward 255 by the given fraction. For example, red 100 at 0.6 becomes 100
     * + 155 × 0.6 = 193. toInt truncates, and alpha is always set to 255, so any transparency in
     * the input color is dropped.
     */
    private fun tintedWhiteColor(color: Int, percentage: Float): Int {
        return Color.argb(
            255,
            (Color.red(color) + (255 - Color.red(color)) * percentage).toInt(),
            (Color.green(color) + (255 - Color.green(color)) * percentage).toInt(),
            (Color.blue(color) + (255 - Color.blue(color)) * percentage).toInt(),
        )
    }

    /**
     * Cubic Bézier curves from (0,0) to (1,1) given by two control points. Each call builds a new
     * interpolator instance.
     */
    private fun easeInQuadInterpolator(): Interpolator {
        return PathInterpolatorCompat.create(0.55f, 0.085f, 0.68f, 0.53f)
    }

    private fun easeOutQuadInterpolator(): Interpolator {
        return PathInterpolatorCompat.create(0.25f, 0.46f, 0.45f, 0.94f)
    }

    private fun easeInOutQuadInterpolator(): Interpolator {
        return PathInterpolatorCompat.create(0.455f, 0.03f, 0.515f, 0.955f)
    }

    /**
     * The negative top margin equal to the measured height places the view's layout top above the
     * content area. addContentView then adds it over the existing content.
     */
    private fun setUpGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView, activity: Activity) {
        val y = -initialYForGlobalStatusMessageView(globalStatusMessageView)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(SIDE_BUFFER, y, SIDE_BUFFER, 0)
        activity.addContentView(globalStatusMessageView, params)
        // Inserting at 0 makes the new view the front, shifting every existing message's index up
        // by one.
        globalStatusMessageViews.add(0, globalStatusMessageView)
    }

    /**
     * Only the horizontal scale changes, so messages get narrower toward the back while keeping
     * their height logic separate.
     */
    private fun scaleAnimationWithStartScale(startScale: Float, endScale: Float, startDelay: Long, view: View): Animator {
        return animationWithPropertyName(
            propertyName = "scaleX",
            startDelay = startDelay,
            duration = SCALE_ANIMATION_DURATION,
            fromValue = startScale,
            toValue = endScale,
            interpolator = easeOutQuadInterpolator(),
            view = view,
        )
    }

    /**
     * The background drawable's "color" property is animated by name, so the drawable must expose
     * setColor(int). ArgbEvaluator blends each channel instead of the raw integer.
     */
    private fun colorAnimationWithStartColor(startColor: Int, endColor: Int, startDelay: Long, view: GlobalStatusMessageView): Animator {
        return ObjectAnimator.ofInt(view.background, "color", startColor, endColor).apply {
            duration = BACKGROUND_COLOR_ANIMATION_DURATION
            this.startDelay = startDelay
            interpolator = LinearInterpolator()
            setEvaluator(ArgbEvaluator())
        }
    }

    /**
     * The "y" property is the view's absolute Y (top plus translationY), so offsets are
     * independent of the negative margin used at layout.
     */
    private fun positionYAnimationWithStartYOffset(startYOffset: Float, endYOffset: Float, startDelay: Long, duration: Long, interpolator: Interpolator, view: View): Animator {
        return animationWithPropertyName(
            propertyName = "y",
            startDelay = startDelay,
            duration = duration,
            fromValue = startYOffset,
            toValue = endYOffset,
            interpolator = interpolator,
            view = view,
        )
    }

    private fun opacityAnimationWithStartOpacity(startOpacity: Float, endOpacity: Float, startDelay: Long, duration: Long, view: View): Animator {
        return animationWithPropertyName(
            propertyName = "alpha",
            startDelay = startDelay,
            duration = duration,
            fromValue = startOpacity,
            toValue = endOpacity,
            interpolator = LinearInterpolator(),
            view = view,
        )
    }

    /**
     * Writes the integer height into the existing layoutParams and requests layout on every frame,
     * so the view must already be attached with params.
     */
    private fun heightAnimationWithStartHeight(startHeight: Float, endHeight: Float, startDelay: Long, view: View): Animator {
        return ValueAnimator.ofInt(startHeight.toInt(), endHeight.toInt()).apply {
            addUpdateListener { valueAnimator ->
                view.layoutParams.height = valueAnimator.animatedValue as Int
                view.requestLayout()
            }
            interpolator = easeInOutQuadInterpolator()
            duration = HEIGHT_ANIMATION_DURATION
            this.startDelay = startDelay
        }
    }

    /**
     * Shared builder for float properties animated by name on the view, with caller-supplied
     * timing and curve.
     */
    private fun animationWithPropertyName(propertyName: String, startDelay: Long, duration: Long, fromValue: Float, toValue: Float, interpolator: Interpolator, view: View): Animator {
        return ObjectAnimator.ofFloat(view, propertyName, fromValue, toValue).apply {
            this.duration = duration
            this.startDelay = startDelay
            this.interpolator = interpolator
        }
    }

    private fun messageAnimationGroupWithStartAndEndScale(
        startAndEndScale: Pair<Float, Float>,
        startAndEndHeight: Pair<Float, Float>,
        startAndEndColor: Pair<Int, Int>,
        startAndEndYOffset: Pair<Float, Float>,
        startAndEndOpacity: Pair<Float, Float>,
        willAppear: Boolean,
        view: GlobalStatusMessageView,
    ): AnimatorSet {
        // All five property animations run together, and each is offset only by its own start
        // delay.
        return AnimatorSet().apply {
            playTogether(
                scaleAnimationWithStartScale(
                    startScale = startAndEndScale.first,
                    endScale = startAndEndScale.second,
                    startDelay = scaleAnimationStartDelay(willAppear),
                    view = view,
                ),
                colorAnimationWithStartColor(
                    startColor = startAndEndColor.first,
                    endColor = startAndEndColor.second,
                    startDelay = backgroundColorAnimationStartDelay(willAppear),
                    view = view,
                ),
                positionYAnimationWithStartYOffset(
                    startYOffset = startAndEndYOffset.first,
                    endYOffset = startAndEndYOffset.second,
                    startDelay = positionAnimationStartDelay(willAppear),
                    duration = POSITION_ANIMATION_DURATION,
                    interpolator = easeInOutQuadInterpolator(),
                    view = view,
                ),
                opacityAnimationWithStartOpacity(
                    startOpacity = startAndEndOpacity.first,
                    endOpacity = startAndEndOpacity.second,
                    startDelay = opacityAnimationStartDelay(willAppear),
                    duration = OPACITY_ANIMATION_DURATION,
                    view = view,
                ),
                heightAnimationWithStartHeight(
                    startHeight = startAndEndHeight.first,
                    endHeight = startAndEndHeight.second,
                    startDelay = heightAnimationStartDelay(willAppear),
                    view = view,
                ),
            )

            // group duration is the longest child start delay plus duration
            duration = durationForAnimationGroup(this)
        }
    }

    /**
     * Returns the largest startDelay plus duration among the children, which is 250 ms with these
     * constants in both directions. AnimatorSet.setDuration then gives that duration to every
     * child, so each child runs 250 ms after its own delay, height included.
     */
    private fun durationForAnimationGroup(animationGroup: AnimatorSet): Long {
        return animationGroup.childAnimations?.fold(0L) { acc, animator ->
            val animationDuration = animator.startDelay + animator.duration
            if (animationDuration > acc) animationDuration else acc
        } ?: 0
    }

    /**
     * Each delay selector returns the appearing constant when the view moves further back, and the
     * disappearing constant when it moves forward.
     */
    private fun backgroundColorAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            BACKGROUND_COLOR_ANIMATION_APPEARING_START_DELAY
        } else {
            BACKGROUND_COLOR_ANIMATION_DISAPPEARING_START_DELAY
        }
    }

    private fun contentOpacityAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            CONTENT_OPACITY_ANIMATION_APPEARING_START_DELAY
        } else {
            CONTENT_OPACITY_ANIMATION_DISAPPEARING_START_DELAY
        }
    }

    private fun heightAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            HEIGHT_ANIMATION_APPEARING_START_DELAY
        } else {
            HEIGHT_ANIMATION_DISAPPEARING_START_DELAY
        }
    }

    private fun opacityAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            OPACITY_ANIMATION_APPEARING_START_DELAY
        } else {
            OPACITY_ANIMATION_DISAPPEARING_START_DELAY
        }
    }

    private fun positionAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            POSITION_ANIMATION_APPEARING_START_DELAY
        } else {
            POSITION_ANIMATION_DISAPPEARING_START_DELAY
        }
    }

    private fun scaleAnimationStartDelay(willAppear: Boolean): Long {
        return if (willAppear) {
            SCALE_ANIMATION_APPEARING_START_DELAY
        } else {
            SCALE_ANIMATION_DISAPPEARING_START_DELAY
        }
    }
}
