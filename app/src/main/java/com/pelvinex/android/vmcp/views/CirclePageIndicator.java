/*
 * Draws page dots for a bound ViewPager and keeps them in step by registering itself as the
 * pager's page-change listener. Every callback is forwarded to one optional outside listener.
 * setViewPager must run before setCurrentItem, and the pager needs its adapter by then, because
 * the dot count is read from that adapter on each measure and draw. currentPage picks the dot that
 * gets the filled paint; it changes on page selection or setCurrentItem, and notifyDataSetChanged
 * re-measures after the page count changes.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelvinex.android.vmcp.R;

/**
 * A row of circles, one for each page of a ViewPager; the current page's circle is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp in pixels; at density 2 it is 8px, giving unselected rings a stroke of
        // about 2.67px.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setStrokeWidth(radius / 3);
        pagePaint.setColor(ContextCompat.getColor(context, R.color.grey_c2));
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.default_primary));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener is never registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaching from the old pager keeps a replaced pager from moving the dots.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getCount();
        // Each dot takes 2r plus a 2r gap, so centres sit 4r apart; with 3 pages and r=8px that is
        // 48+32+1=81px plus padding, the extra pixel covering truncation to int.
        final int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * radius * 2 + 1);
        final int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getCount();
        if (count == 0) {
            return;
        }
        final float step = radius * 4;
        // Centres the row: with a width of 81 and a step of 32, the first centre is (81-64)/2=8.5,
        // one radius in from the left edge.
        final float left = (getWidth() - (count - 1) * step) / 2f;
        final float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position here lets the filled dot follow swipes as well as setCurrentItem
        // calls.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
