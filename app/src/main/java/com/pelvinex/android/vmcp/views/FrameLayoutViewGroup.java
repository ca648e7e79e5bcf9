/*
 * A FrameLayout that, when accessibility is enabled and a listener is set, takes touches from its
 * children and reports the whole layout as clicked, so it acts as one target. The click listener
 * installed alongside the callback reports clicks only while no touch has been intercepted.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.Log;

public class FrameLayoutViewGroup extends FrameLayout {
	
	private OnAccessibilityViewTouchListener mEventListener;
	boolean interceptedTouch = false;

	public FrameLayoutViewGroup(Context context) {
		super(context);
	}

	public FrameLayoutViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Set on every intercept call, whether or not the event is consumed.
		interceptedTouch = true;
		if (AccessibilityUtil.isAccessibilityEnabled(getContext()))
		{
			if (mEventListener != null) {
				notifyViewClicked();
				// Returning true takes the gesture away from the children.
				return true;
			}
			else {
				Log.e("FrameLayoutViewGroup", "Touch Listener SHOULD be initialised.");
				return super.onInterceptTouchEvent(ev);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setAccessibilityViewTouchListener(OnAccessibilityViewTouchListener listener) {
		mEventListener = listener;
		final FrameLayoutViewGroup self = this;

		// Replaces any click listener already set on this view.
		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AccessibilityUtil.isAccessibilityEnabled(getContext()))
				{
					if (!interceptedTouch) {
						self.notifyViewClicked();
					}
				}
			}
		});
	}

	private void notifyViewClicked() {
		mEventListener.onAccessibilityViewClicked(this);
	}

	public interface OnAccessibilityViewTouchListener {

		public void onAccessibilityViewClicked(FrameLayoutViewGroup viewTouched);
	}
}
