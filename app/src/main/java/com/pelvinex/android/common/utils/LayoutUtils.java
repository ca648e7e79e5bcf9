package com.pelvinex.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.pelvinex.android.common.R;

/**
 * Holds methods that perform generic operations for layout alterations.
 */
public class LayoutUtils {

    /**
     * <p>Used to parse drawable into bitmap, needs to be run on UI thread. Should not be called many times,
     * as it load to be expensive. </p>
     *
     * @param drawable drawable to be parsed into {@link Bitmap}
     * @return bitmap parsed from drawable
     */
    public static Bitmap convertDrawableToBitmap(final Drawable drawable) {
        // A BitmapDrawable's bitmap is handed back directly, with no new bitmap drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Bitmap bitmap;

        // Drawables with no intrinsic size, such as plain colors, report a width or height of -1.
        // createBitmap rejects sizes of zero or less, so a 1x1 bitmap is used and the drawable
        // fills it.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable draws into empty bounds and the
        // bitmap stays blank. The drawable keeps these bounds after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sets the status bar color of activity.
     *
     * @param activity Activity for which status bar color is to be updated.
     * @param color    Color that is to be set to status bar
     */
    public static void setStatusBarColor(@Nullable final Activity activity, @ColorInt final int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Sets the status bar color of activity based on the background color of app.
     *
     * @param activity Activity for which status bar color is to be updated.
     */
    public static void setStatusBarColorBasedOnBackground(final Activity activity) {
        // The activity must not be null here, because the color is looked up before
        // setStatusBarColor gets to check it.
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.default_status_bar_color));
    }

    /**
     * Sets the background resource of the given layout.
     *
     * @param viewGroup Layout in which background is to be set.
     * @param drawable  Background drawable
     */
    public static void updateIssuerBackgroundImage(@Nullable final ViewGroup viewGroup, @DrawableRes final int drawable) {
        if (viewGroup != null) {
            viewGroup.setBackgroundResource(drawable);
        }
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp      A value in dp (density independent pixels) unit which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(final float dp, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density. At 480 dpi the factor is 3.0, so 16dp gives 48px. The
        // result is unrounded, and callers that cast to int truncate it.
        final float px = dp * (metrics.densityDpi / 160.0F);
        return px;
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param pixels  A value in px (pixels) unit which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    public static float convertPixelsToDp(final float pixels, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 48px gives 16dp.
        final float dp = pixels / (metrics.densityDpi / 160.0F);
        return dp;
    }

    /**
     * Checks the standard device dimensions used for UXTM presentation.
     * Returns the standard predefined dimensions of 360dp or 400dp and returns 0 otherwise.
     *
     * @param activity Activity to get the display metrics of device
     * @return dp value corresponding to predefined standard values, or 0
     */
    public static int getDeviceWidthInStandardFormat(final Activity activity) {
        final DisplayMetrics displaymetrics = activity.getResources()
                .getDisplayMetrics();
        // widthPixels follows the current orientation, so a landscape screen is measured along its
        // long side.
        final float width = convertPixelsToDp(displaymetrics.widthPixels, activity);

        // Widths slightly above 400dp are treated as 400dp
        final int LARGE_DPI = 400;
        // For example, 1080px at 420 dpi is about 411.4dp and becomes 400. 1080px at 480 dpi is
        // 360dp. The int cast truncates, so 360.0 up to just under 361 also counts as 360.
        final int standardWidth = (int) ((width >= LARGE_DPI && width < LARGE_DPI + 20) ? LARGE_DPI : width);
        if (standardWidth == 360 || standardWidth == LARGE_DPI) {
            return standardWidth;
        }
        return 0;
    }

    /**
     * Cross-fades from the image view's current drawable to the given one over transitionTime
     * milliseconds. Each call wraps the previous drawable, so repeated calls nest transitions.
     */
    public static void imageViewTransitionBetweenDrawables(final ImageView imageView, final Drawable drawable,
                                                           final int transitionTime) {
        final Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = imageView.getDrawable();
        arrayDrawable[1] = drawable;
        final TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
        // Without cross-fade the old layer stays opaque underneath, showing through transparent
        // parts of the new drawable.
        transitionDrawable.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(transitionTime);
    }

    /**
     * Checks whether the primary and secondary colors are equal, which marks a one color site.
     */
    public static boolean isAppOneColorSystem(final Context context) {
        // Resolved color values are compared, so two different resources with the same value still
        // count as one color.
        final int primaryColor = ContextCompat.getColor(context, R.color.default_primary);
        final int secondaryColor = ContextCompat.getColor(context, R.color.default_secondary);
        return primaryColor == secondaryColor;
    }

    /**
     * id and stroke are color resource ids, not color values. radius and borderWidth are passed on
     * as pixels with no dp conversion.
     */
    public static GradientDrawable getRectangleDrawable(final Context context, @ColorRes final int id, final float radius,
                                                        final int borderWidth, @ColorRes final int stroke) {

        final int color = ContextCompat.getColor(context, id);

        //Creating a rectangle drawable with the given color

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);

        //Setting the radius
        gradientDrawable.setCornerRadius(radius);

        //Adding border to the rectangle
        gradientDrawable.setStroke(borderWidth, ContextCompat.getColor(context, stroke));

        return gradientDrawable;

    }

    /**
     * Used to retrieve the status bar height
     *
     * @param context Current Context
     * @return Returns the status bar height
     */
    public static int getStatusBarHeight(@NonNull final Context context) {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name. getIdentifier gives 0 when it is absent, and
        // the height stays 0.
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Shows or hides soft keyboard. Used EditText as view to judge focus and norification to input method manager
     *
     * @param view   Used for informing the service that candidates view need to be updated. Can be null
     * @param isShow Boolean flag indicating whether keyboard is to be popped up or not
     */
    @SuppressWarnings("SameParameterValue")
    public static void showOrHideSoftKeyboard(@Nullable final View view, final boolean isShow) {
        if (view == null) {
            return;
        }

        final InputMethodManager inputMethodService = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodService == null) {
            return;
        }

        if (isShow) {
            // SHOW_IMPLICIT is only a request. The view needs focus for it to take effect, which
            // is why setFocusOnView requests focus first.
            inputMethodService.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // A view that is not attached to a window has no token to hide by.
            inputMethodService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the real display height exceeds the height available to the app. For example, a
     * real height of 2400 and a usable height of 2274 gives true. Only height is compared, so a
     * navigation bar at the side in landscape gives false.
     */
    public static boolean hasSoftKeys(final WindowManager windowManager, final Context context){
        final Display d = windowManager.getDefaultDisplay();

        final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        final int realHeight = realDisplayMetrics.heightPixels;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        final int displayHeight = displayMetrics.heightPixels;

        return(realHeight - displayHeight) > 0;
    }

    public static void setLayoutParamsToView(final Activity activity, final View view,
                                             final LayoutParamValues layoutParams) {
        // The view's layout params must be MarginLayoutParams or this cast throws. The current
        // values are read first, so any field left at its sentinel keeps them.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int topMargin = marginLayoutParams.topMargin;
        int bottomMargin = marginLayoutParams.bottomMargin;
        int leftMargin = marginLayoutParams.leftMargin;
        int rightMargin = marginLayoutParams.rightMargin;
        int height = marginLayoutParams.height;
        int width = marginLayoutParams.width;

        if (LayoutUtils.hasSoftKeys(activity.getWindowManager(), activity)) {
            if (layoutParams.getTopMarginSoftKeys() != -1) {
                // The cast truncates: 10dp at 420 dpi is 26.25px, which becomes 26.
                topMargin = (int) convertDpToPixel(layoutParams.getTopMarginSoftKeys(), activity);

            }
            if (layoutParams.getBottomMarginSoftKeys() != -1) {
                bottomMargin = (int) convertDpToPixel(layoutParams.getBottomMarginSoftKeys(), activity);
            }
            if (layoutParams.getLeftMarginSoftKeys() != -1) {
                leftMargin = (int) convertDpToPixel(layoutParams.getLeftMarginSoftKeys(), activity);
            }
            if (layoutParams.getRightMarginSoftKeys() != -1) {
                rightMargin = (int) convertDpToPixel(layoutParams.getRightMarginSoftKeys(), activity);
            }
            // Every value other than the sentinel is scaled as dp, so only dp sizes can be given.
            // Constants such as MATCH_PARENT are scaled like any other number.
            if (layoutParams.getHeightSoftKeys() != -10) {
                height = (int) convertDpToPixel(layoutParams.getHeightSoftKeys(), activity);
            }
            if (layoutParams.getWidthSoftKeys() != -10) {
                width = (int) convertDpToPixel(layoutParams.getWidthSoftKeys(), activity);
            }
        } else {
            if (layoutParams.getTopMargin() != -1) {
                topMargin = (int) convertDpToPixel(layoutParams.getTopMargin(), activity);
            }
            if (layoutParams.getBottomMargin() != -1) {
                bottomMargin = (int) convertDpToPixel(layoutParams.getBottomMargin(), activity);
            }
            if (layoutParams.getLeftMargin() != -1) {
                leftMargin = (int) convertDpToPixel(layoutParams.getLeftMargin(), activity);
            }
            if (layoutParams.getRightMargin() != -1) {
                rightMargin = (int) convertDpToPixel(layoutParams.getRightMargin(), activity);
            }
            if (layoutParams.getHeight() != -10) {
                height = (int) convertDpToPixel(layoutParams.getHeight(), activity);
            }
            if (layoutParams.getWidth() != -10) {
                width = (int) convertDpToPixel(layoutParams.getWidth(), activity);
            }
        }

        // The params object is changed in place and not set back on the view. The new values show
        // only after the view is laid out again.
        marginLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        marginLayoutParams.height = height;
        marginLayoutParams.width = width;

    }

    public static Drawable getDrawableFromVectorDrawable(@DrawableRes final int drawable, final Context context) {
         // VectorDrawableCompat.create may return null when the resource cannot be loaded.
         return VectorDrawableCompat.create(context.getResources(), drawable, context.getTheme());
    }

    public static void setFocusOnView(View view) {
        if (view == null) {
            return;
        }
        // Clearing first makes requestFocus a real focus change even when the view already held
        // focus.
        view.clearFocus();
        view.requestFocus();

        if (view instanceof EditText) {
            showOrHideSoftKeyboard(view, true);
        }
    }

    public static void setFocusOnViewWithDelay(View view, int delay) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. delay is in milliseconds, and a null view is
        // ignored when the task runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutUtils.setFocusOnView(view);
            }
        }, delay);
    }

    /**
     * Measures the width of the view's text plus its start and end padding scaled by display density.
     * @param context used to convert dp to px for device independent support.
     * @param view used in measuring the text of the label.
     * @return returns the measured width.
     */
    public static int getViewPaddingEndForLocale(@NonNull final Context context, @NonNull final TextView view) {
        // Start and end padding are multiplied by density and added to the measured text width.
        // For example, 8 + 8 padding at density 2.0 gives 32, and with text measuring 100 the
        // result is 132.
        float padding = (view.getPaddingStart() + view.getPaddingEnd()) * context.getResources().getDisplayMetrics().density;
        float textLength = view.getPaint().measureText(view.getText().toString());
        int fittingValue = (int) (textLength + padding);
        return (fittingValue);
    }
}
