/*
 * Pager adapter over a fixed list of page views built beforehand: each page's key object is the
 * View itself, added to the container when the pager instantiates it and removed when the pager
 * destroys it. It also keeps the view the pager last marked primary, so callers can reach the
 * shown page's views.
 */
package com.evdazo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Package com.evdazo.adapter
 * @Description: 导航页面适配器
 */
public class NavPagerAdapter extends PagerAdapter {

	private List<View> views;

	/**
	 * The page the pager last made its primary item.
	 */
	private View currentItem;

	public NavPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison holds because instantiateItem returns the very view it adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The pager calls this whenever the shown page settles, so it tracks the current page.
		currentItem = (View) object;
	}

	public View getCurrentItem() {
		return currentItem;
	}
}
