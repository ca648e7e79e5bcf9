package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.pelvinex.android.vmcp.R;

/**
 * Card view that shows card art as its rounded background, with an optional 3D flip between a
 * front and a flipped drawable. As a Picasso Target it receives loaded art directly.
 */
public class RoundedCardArtView extends CardView implements Target {

  private static final int FLAG_ROTATION_X = 1;
  private static final int FLAG_ROTATION_Y = 2;
  private static final int FLAG_ROTATION_Z = 4;

  private Interpolator defaultInterpolator = new DecelerateInterpolator();
  private ImageView backingImage;
  private Drawable frontDrawable;
  private Drawable flippedDrawable;
  private FlipAnimator flipAnimation;
  private boolean isFlipped;
  private boolean isRotationXEnabled;
  private boolean isRotationYEnabled;
  private boolean isRotationZEnabled;
  private boolean isDefaultAnimated;
  private boolean isRotationReversed;
  private CardArtLoadListener loadEventListener;
  private boolean shouldDarkenCard;
  private float originalCardElevation;
  private int cornerRadius;

  public RoundedCardArtView(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public RoundedCardArtView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public RoundedCardArtView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs, defStyle);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

    // Lets fetch the default styleable values from resources first.
    int defaultAnimationDuration = context.getResources()
        .getInteger(R.integer.default_fiv_duration);
    int defaultFlipRotations = context.getResources()
        .getInteger(R.integer.default_fiv_rotations);
    boolean defaultIsAnimated = context.getResources()
        .getBoolean(R.bool.default_fiv_isAnimated);
    boolean defaultIsFlipped = context.getResources()
        .getBoolean(R.bool.default_fiv_isFlipped);
    boolean defaultIsRotationReversed = context.getResources()
        .getBoolean(R.bool.default_fiv_isRotationReversed);

    // Here are the default styling parameters for the inner imageview (the backer)
    backingImage = new ImageView(context, attrs, defStyle);
    backingImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    backingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);


    TypedArray ta = context.obtainStyledAttributes(attrs,
        R.styleable.RoundedCardArtView,
        defStyle, 0);
    TypedArray tacard = context.obtainStyledAttributes(attrs, R.styleable.CardView,
        defStyle, 0);

    Drawable defaultImage = null;
    int flipRotations = 0;
    int animationDuration = defaultAnimationDuration;
    int resId = 0;
    float defaultCardElevation = 0.0f;

    try {
      defaultImage = ta.getDrawable(R.styleable.RoundedCardArtView_imgSrc);
      cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundedCardArtView_roundedCornerRadius,
          0);
      isDefaultAnimated = ta.getBoolean(R.styleable.RoundedCardArtView_isAnimated,
          defaultIsAnimated);
      isFlipped = ta.getBoolean(R.styleable.RoundedCardArtView_isFlipped, defaultIsFlipped);
      flippedDrawable = ta.getDrawable(R.styleable.RoundedCardArtView_flipDrawable);
      isRotationReversed = ta.getBoolean(R.styleable.RoundedCardArtView_reverseRotation,
          defaultIsRotationReversed);
      resId = ta.getResourceId(R.styleable.RoundedCardArtView_flipInterpolator, resId);
      flipRotations = ta.getInteger(R.styleable.RoundedCardArtView_flipRotations,
          defaultFlipRotations);
      animationDuration = ta.getInt(R.styleable.RoundedCardArtView_flipDuration,
          defaultAnimationDuration);
      defaultCardElevation = tacard.getDimensionPixelSize(R.styleable.CardView_cardElevation, 0);
    } finally {
      // Both arrays are recycled even if a read throws; no value may be read from them after this
      // point.
      ta.recycle();
      tacard.recycle();
    }

    // Show the initial image for the current flip side
    if (defaultImage != null) {
      // The front drawable comes only from imgSrc; without it no initial image is set and
      // frontDrawable stays null. If isFlipped is set but flipDrawable is absent, a null
      // background is shown.
      frontDrawable = defaultImage;
      setImageDrawable(isFlipped ? flippedDrawable : frontDrawable);
    }

    originalCardElevation = defaultCardElevation;


    // flipRotations is a bit mask: 1 = X, 2 = Y, 4 = Z. For example 3 rotates around X and Y
    // together, and 0 turns all rotation off.
    isRotationXEnabled = (flipRotations & FLAG_ROTATION_X) != 0;
    isRotationYEnabled = (flipRotations & FLAG_ROTATION_Y) != 0;
    isRotationZEnabled = (flipRotations & FLAG_ROTATION_Z) != 0;
    Interpolator interpolator =
        resId > 0 ? AnimationUtils.loadInterpolator(context, resId) : defaultInterpolator;
    flipAnimation = new FlipAnimator();
    flipAnimation.setInterpolator(interpolator);
    flipAnimation.setDuration(animationDuration);
    setClipChildren(true);
  }


  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    backingImage.setVisibility(visibility);
  }


  public void setImageBitmap(Bitmap bitmap) {
    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
  }


  public void setImageDrawable(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      // If this is a bitmap drawable (as loaded by default / from network / bitmap) then lets
      // round this out and render.
      RoundedBitmapDrawable roundedBitmap =
          RoundedBitmapDrawableFactory.create(getResources(),
              ((BitmapDrawable) drawable).getBitmap());
      roundedBitmap.setCornerRadius(cornerRadius);
      // The rounded bitmap replaces the background; a corner radius of 0 gives square corners.
      setBackground(roundedBitmap);
    } else {
      // In the case of a drawable, we are assuming that the caller of this function knows the exact
      // shape and size, so it is set as the background unchanged.
      setBackground(drawable);
    }
    // A new background carries no color filter, so the darkening state is reapplied after every
    // image change.
    updateCardDarkening();
  }


  public void setImageResource(int resId) {
    setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
  }

  /**
   * Accessor for attaching the event listener for card art loading. Loading occurs through the
   * Picasso callback for a Target class.
   *
   * @param listener the listener to attach
   */
  public void setCardArtLoadListener(CardArtLoadListener listener) {
    loadEventListener = listener;
  }

  /**
   * Accessor for detaching the event listener for card art loading. Loading occurs through the
   * Picasso callback for a Target class.
   */
  public void removeCardArtLoadListener() {
    loadEventListener = null;
  }

  /**
   * Accessor for setting whether the card should render as normal, or darkened.
   *
   * @param shouldDarken boolean flag to indicate if this cards' view should be darkened
   */
  public void setDarkenedCardMode(boolean shouldDarken) {
    shouldDarkenCard = shouldDarken;
    updateCardDarkening();
  }


  public void resetCardElevation() {
    setCardElevation(originalCardElevation);
  }

  private void updateCardDarkening() {
    Drawable b = getBackground();

    // Without a background there is nothing to tint; the darkening flag still applies to the next
    // image set.
    if (b == null) {
      return;
    }

    if (shouldDarkenCard) {
      b.setColorFilter(
          getResources().getColor(R.color.suspendcard_overlay_colour),
          PorterDuff.Mode.SRC_ATOP);
    } else {
      b.clearColorFilter();
    }
  }


  public void setRotationReversed(boolean isReversed) {
    isRotationReversed = isReversed;
  }


  public void setFlipped(boolean flipped) {
    setFlipped(flipped, isDefaultAnimated);
  }


  public void setFlipped(boolean flipped, boolean shouldAnimate) {
    if (flipped != isFlipped) {
      toggleFlip(shouldAnimate);
    }
  }


  public void toggleFlip(boolean shouldAnimate) {
    if (shouldAnimate) {
      // The destination is chosen from the state before the toggle. isFlipped changes at once,
      // even while the animation is still running.
      flipAnimation.setToDrawable(isFlipped ? frontDrawable : flippedDrawable);
      startAnimation(flipAnimation);
    } else {
      setImageDrawable(isFlipped ? frontDrawable : flippedDrawable);
    }
    isFlipped = !isFlipped;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    setImageBitmap(bitmap);
    // Notify the loading listener if exists
    if (loadEventListener != null) {
      loadEventListener.onSuccessfulCardArtLoad();
    }
  }

  @Override
  public void onBitmapFailed(Drawable errorDrawable) {
    // errorDrawable is null when the request set no error image; the background is then cleared.
    setImageDrawable(errorDrawable);
    // Notify the loading listener if exists
    if (loadEventListener != null) {
      loadEventListener.onUnsuccessfulCardArtLoad();
    }
  }

  @Override
  public void onPrepareLoad(Drawable placeHolderDrawable) {
    // Update the temp loading card to be the current image
    setImageDrawable(placeHolderDrawable);
  }

  /**
   * Event listener interface for card art loading. This is required as a means to differentiate
   * between an unsuccessful and successful loading event.
   */
  public interface CardArtLoadListener {

    void onSuccessfulCardArtLoad();

    void onUnsuccessfulCardArtLoad();

  }

  // Animation class to perform flipping
  public class FlipAnimator extends Animation {

    private Camera camera;
    private float centerX;
    private float centerY;
    private Drawable toDrawable;
    private boolean visibilitySwapped;
    /**
     * Rotation flags and the reverse setting are read from the owning view on every frame, so
     * changing them affects a flip already running.
     */
    private RoundedCardArtView owner = RoundedCardArtView.this;

    public void setToDrawable(Drawable toDrawable) {
      // Resetting the swap flag makes each flip swap the image exactly once, at its midpoint.
      this.toDrawable = toDrawable;
      visibilitySwapped = false;
    }

    FlipAnimator() {
      // Animation should remain after completion
      setFillAfter(true);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      camera = new Camera();
      // Integer division: a width of 301 gives a centre of 150.
      centerX = width / 2;
      centerY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      // Angle of the rotation at the given time. It is
      // calculated both in radians and in the equivalent degrees.
      final double radians = Math.PI * interpolatedTime;
      // interpolatedTime 0 to 1 maps to 0 to 180 degrees (radians 0 to π).
      float degrees = (float) (180.0 * radians / Math.PI);
      degrees = owner.isRotationReversed ? -degrees : degrees;

      // Once we reach the midpoint in the animation, we need to swap in the
      // destination drawable. We also need to change
      // the angle by 180 degrees so that the destination does not come in
      // flipped around
      if (interpolatedTime >= 0.5f) {
        // From the midpoint the angle is shifted by 180: 90 becomes -90 and 180 becomes 0, so the
        // second half turns from edge-on back to face-on instead of showing the new image
        // mirrored.
        degrees = owner.isRotationReversed ? degrees + 180.f : degrees - 180.f;
        if (!visibilitySwapped) {
          owner.setImageDrawable(toDrawable);
          visibilitySwapped = true;
        }
      }

      // Get the current matrix from the Transform object
      Matrix matrix = t.getMatrix();

      camera.save();
      // This extra translation is required to give the illusion that the
      // card is actually flipping - and thus, is three-dimensional.
      camera.translate(0.0f, 0.0f, (float) (400.0 * Math.sin(radians)));
      // Rotate the 3D camera according to the flags enabled
      camera.rotateX(owner.isRotationXEnabled ? degrees : 0.0f);
      camera.rotateY(owner.isRotationYEnabled ? degrees : 0.0f);
      camera.rotateZ(owner.isRotationZEnabled ? degrees : 0.0f);
      // Retrieves the current state of the 3D camera as a matrix.
      camera.getMatrix(matrix);
      camera.restore();

      // Moving the pivot to the origin before the camera matrix and back after it makes the
      // rotation turn about the view's centre, not its top-left corner.
      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
    }
  }

}
