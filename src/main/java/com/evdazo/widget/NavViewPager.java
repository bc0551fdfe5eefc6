package com.evdazo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Package com.evdazo.widget
 * @Description: 可禁止滑动的ViewPager
 */
public class NavViewPager extends ViewPager {

	/**
	 * Whether a swipe moves the pages; setCurrentItem moves them either way.
	 */
	private boolean slip = true;

	public NavViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlip(boolean slip) {
		this.slip = slip;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both touch paths check slip. Blocking only interception would still let touches that
		// reach the pager directly move it.
		return slip && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return slip && super.onTouchEvent(ev);
	}
}
