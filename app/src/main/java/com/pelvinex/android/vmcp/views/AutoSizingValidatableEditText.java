package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.pelvinex.android.vmcp.R;

import java.util.Objects;

/**
 * An extension of ValidatableEditText that automatically resizes text to fit within the bounds
 * of the view.
 *
 */
public class AutoSizingValidatableEditText extends ValidatableEditText {

    // Minimum text size for this text view
    private float minTextSize;

    // Maximum text size for this text view
    private float maxTextSize;

    // Minimum text size for this text view, in sp
    private float minTextSizeInSp;

    // Maximum text size for this text view, in sp
    private float maxTextSizeInSp;

    // How many lines we can use for fitting text into the view container
    private int maxLines;

    // Whether the auto-size setup has been done
    private boolean autoSizeInitialized = false;

    // Enable or disable auto-size
    private boolean autoSizingEnabled = false;


    // Available width for the text, excluding compound paddings
    private int widthLimit;

    private TextPaint paint;
    private final RectF availableSpaceRect = new RectF();

    private final SparseIntArray textCachedSizes = new SparseIntArray();

    private float spacingMult = 1f;

    private float spacingAdd = 0f;

    private TextSizeValidator textSizeValidator;

    // If maxLines is equal to NO_LINE_LIMIT, there is no maximum for the number of lines we can use to resize the text.
    private static final int NO_LINE_LIMIT = -1;


    /**
     * A missing attribute reads as -1; initializeListeners turns that into a default size.
     */
    public AutoSizingValidatableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoSizeAttributes(context, attrs, 0);
    }

    /**
     * Reads the same attributes as the two-argument constructor, honouring defStyleAttr.
     */
    public AutoSizingValidatableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoSizeAttributes(context, attrs, defStyleAttr);
    }

    private void initAutoSizeAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidatableEditText, defStyleAttr, 0);
        autoSizingEnabled =  ta.getBoolean(R.styleable.ValidatableEditText_autoSizeEnable, false);
        maxTextSizeInSp = ta.getInteger(R.styleable.ValidatableEditText_autoSizeTextMaxSize, -1);
        minTextSizeInSp = ta.getInteger(R.styleable.ValidatableEditText_autoSizeTextMinSize, -1);
        ta.recycle();
        initializeListeners();
    }


    private void  initializeListeners(){
        if (minTextSizeInSp == -1){
            // Default minimum is 12sp; at a display scale of 2 that is 24px.
            minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        }
        else{
            minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeInSp, getResources().getDisplayMetrics());
        }
        if (maxTextSizeInSp == -1){
            // With no maximum attribute, the current text size is the upper bound.
            maxTextSize = getTextSize();

        }else{
            maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSizeInSp, getResources().getDisplayMetrics());
        }
        // A maxLines of 0 means no setter has set it, so it is treated as no limit.
        if (maxLines == 0){
            maxLines = NO_LINE_LIMIT;
        }
        textSizeValidator = applyFieldValidation();
        autoSizeInitialized = true;
    }


    private TextSizeValidator applyFieldValidation() {
        return new TextSizeValidator() {
            private RectF textBounds = new RectF();

            // Returns -1 when the text fits (try larger) and 1 when it does not. It never returns
            // 0, so the search always runs to the end.
            @Override
            public int onTestSize(int suggestedSize, RectF availableSpace) {
                // paint is created only in setTypeface, so that must have run before any size
                // test.
                paint.setTextSize(suggestedSize);
                String text = getText().toString();
                boolean singleline = getMaxLines() == 1;

                if (singleline) {
                    textBounds.bottom = paint.getFontSpacing();
                    textBounds.right = paint.measureText(text);
                } else {
                    StaticLayout layout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);
                        // There is a restriction on the number of lines upto which text will be resized.
                        if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                            // Exceeding the line limit counts as too large, however small the
                            // bounds.
                            return 1;
                        }

                    textBounds.bottom = layout.getHeight();
                    int maxWidth = -1;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (maxWidth < layout.getLineWidth(i)) {
                            maxWidth = (int) layout.getLineWidth(i);
                        }
                    }
                    textBounds.right = maxWidth;
                }

                textBounds.offsetTo(0, 0);
                if (availableSpace.contains(textBounds)) {
                    // May be too small, keep looking.
                    return -1;
                } else {
                    return 1;
                }
            }
        };
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (paint == null)
            paint = new TextPaint(getPaint());
        paint.setTypeface(tf);
        super.setTypeface(tf);
    }


    @Override
    public void setTextSize(float maxTextSize) {
        this.maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSize, getResources().getDisplayMetrics());
        if (!autoSizingEnabled) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        }
        this.textCachedSizes.clear();
        isPasswordInputType();
    }


    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        buildContentDescription();

    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }


    @Override
    public void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;

        buildContentDescription();
    }


    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        this.maxLines = singleLine ? 1 : NO_LINE_LIMIT;
        buildContentDescription();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;

        buildContentDescription();
    }

    @Override
    public void setTextSize(int unit, float maxTextSize) {
        Context c = getContext();
        Resources r;
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        // For example, 20sp at a display scale of 2 gives 40px as the new upper bound.
        this.maxTextSize = TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics());
        if (!autoSizingEnabled) {
            super.setTextSize(unit, maxTextSize);
        }
        this.textCachedSizes.clear();
        isPasswordInputType();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        this.spacingMult = mult;
        this.spacingAdd = add;
    }

    /**
     * Readjusts the text size when the text changes
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);

        buildContentDescription();
    }


    /**
     * If the text view size changed, clear the cached sizes and adjust the text size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes are valid only for the old bounds, so they are cleared before any new fit.
        this.textCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            buildContentDescription();
        }
    }


    /**
     * Text view text or text size has changed
     */
    private void buildContentDescription() {
        isPasswordInputType();
    }

    /**
     * Fits the text size into the available space, when auto-size is enabled
     */
    private void isPasswordInputType() {
        if (autoSizeInitialized && autoSizingEnabled) {
            int startSize = Math.round(minTextSize);
            int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
            widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // Before the first measure the width is 0, so no fitting happens until layout.
            if (widthLimit <= 0) {
                return;
            }
            availableSpaceRect.right = widthLimit;
            availableSpaceRect.bottom = heightLimit;

            int computedTextSize = findTextSize(startSize, (int) maxTextSize, textSizeValidator, availableSpaceRect);
            // Calls super in pixels so the override does not overwrite maxTextSize or clear the
            // cache.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, computedTextSize);
        }

    }

    /**
     * Returns the cached size for the current text length, or searches for the best size
     */
    private int findTextSize(int start, int end, TextSizeValidator textSizeValidator, RectF availableSpaceRect) {
        // The cache is keyed by text length only, so two texts of equal length share a size.
        // SparseIntArray returns 0 for a miss, so 0 counts as not cached.
        int textSize = Objects.requireNonNull(getText()).toString().length();
        int cachedSize = textCachedSizes.get(textSize);

        if (cachedSize != 0) {
            return cachedSize;
        }

        int bestSize = binarySearchTextSize(start, end, textSizeValidator, availableSpaceRect);

        textCachedSizes.put(textSize, bestSize);
        return bestSize;
    }

    /**
     * Binary search to find the best size for the text
     */
    private int binarySearchTextSize(int start, int end, TextSizeValidator textSizeValidator, RectF availableSpaceRect) {
        int lastBest = start;
        // end is exclusive, so maxTextSize itself is never tried.
        int max = end - 1;
        int mid;

        while (start <= max) {
            // Unsigned shift keeps the midpoint from going negative if start + max overflows.
            mid = (start + max) >>> 1;
            int validation = textSizeValidator.onTestSize(mid, availableSpaceRect);
            if (validation < 0) {
                lastBest = start;
                start = mid + 1;
            } else if (validation > 0) {
                max = mid - 1;
                // For example, with range 10..19 where 16 fits and 17 does not, the tries are 14
                // fits, 17 fails, 15 fits, 16 fits, and 16 is returned.
                lastBest = max;
            } else {
                return mid;
            }
        }

        return lastBest;
    }

    private interface TextSizeValidator {

        int onTestSize(int suggestedSize, RectF availableSpace);
    }

}
