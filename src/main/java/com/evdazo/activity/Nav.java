/*
 * Shows five embedded child activities, each of which loads a web page, as the pages of a
 * swipeable pager with a five-tab bar. initPages starts each child activity through a
 * LocalActivityManager and hands the decor views of their windows to NavPagerAdapter. initNav
 * binds each tab layout to a ClickListener carrying that tab's page index. Tab taps and page
 * swipes both end in setCurr, which uses currIndex to restyle only the tab that was active and the
 * new one. The host's resume, pause and destroy callbacks are forwarded to the manager so the
 * child activities follow the host's lifecycle.
 */
package com.evdazo.activity;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdazo.activity.common.BaseActivity;
import com.evdazo.adapter.NavPagerAdapter;
import com.evdazo.cq322027cn.activity.R;
import com.evdazo.util.LogUtil;
import com.evdazo.util.Mapplication;
import com.evdazo.widget.NavViewPager;

import java.util.ArrayList;

/**
 * @Package com.evdazo.activity
 * @Description: 导航
 */
public class Nav extends BaseActivity {

	private String tag = "Nav";

	/**
	 * Created in initPages; onResume, onPause and onDestroy dereference it, so initPages must have
	 * run in onCreate before any of those callbacks.
	 */
	private LocalActivityManager mactivityManager = null;
	private NavViewPager mTabPager;

	// 滑动面板容器集合
	private ArrayList<View> views = new ArrayList<View>();
	// 布局标题
	private LinearLayout mTab1, mTab2, mTab3, mTab4, mTab5;
	// 导航图片
	private ImageView mTab1_icon, mTab2_icon, mTab3_icon, mTab4_icon, mTab5_icon;
	// 导航图标标题
	private TextView mTab1_text, mTab2_text, mTab3_text, mTab4_text, mTab5_text;

	/**
	 * ClickListener reads its current item to reach the child activity behind the tapped page.
	 */
	private NavPagerAdapter adapter;

	/**
	 * setCurr reads this as the previously highlighted tab before overwriting it; it starts at 0,
	 * the first tab.
	 */
	private int currIndex = 0;// 页面当前的索引

	/**
	 * Cleared the first time page index 1 is selected.
	 */
	private boolean isFirstVisitor = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initPages and initNav, because both look up views by id in
		// it.
		setContentView(R.layout.nav);
		Mapplication.getInstance().addActivity(this);

		initPages(savedInstanceState);
		initNav();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the child activities together with the host; in single mode the manager keeps at
		// most one of them resumed.
		mactivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing() tells the manager whether the child activities are being finished along
		// with the host or only paused.
		mactivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mactivityManager.dispatchDestroy(isFinishing());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Starts the activity under the given id in the local manager and returns its window's decor
	 * view, which becomes one pager page.
	 */
	private View getView(String id, Intent intent) {
		return mactivityManager.startActivity(id, intent).getDecorView();
	}

	private void initPages(Bundle savedInstanceState) {
		// true selects single mode, so only one child activity is resumed at a time.
		mactivityManager = new LocalActivityManager(this, true);
		// Lets the manager restore the saved state of the child activities; this comes before any
		// startActivity call.
		mactivityManager.dispatchCreate(savedInstanceState);

		String[] pages = { "index", "introduction", "dynamic", "product", "message" };

		// Insertion order fixes the page indices: 0 is NavIndex and 4 is NavMessage, the same
		// numbering used by ClickListener and the cases of setCurr.
		views.add(getView(pages[0], new Intent(this, NavIndex.class)));
		views.add(getView(pages[1], new Intent(this, NavIntroduction.class)));
		views.add(getView(pages[2], new Intent(this, NavDynamic.class)));
		views.add(getView(pages[3], new Intent(this, NavProduct.class)));
		views.add(getView(pages[4], new Intent(this, NavMessage.class)));

		adapter = new NavPagerAdapter(views);

		mTabPager = (NavViewPager) findViewById(R.id.mTabPager);
		mTabPager.setAdapter(adapter);
		mTabPager.setOnPageChangeListener(new PageChangeListener());
		mTabPager.setSlip(true);
	}

	/**
	 * NavView
	 */
	private void initNav() {

		mTab1 = (LinearLayout) findViewById(R.id.mTab1);
		mTab2 = (LinearLayout) findViewById(R.id.mTab2);
		mTab3 = (LinearLayout) findViewById(R.id.mTab3);
		mTab4 = (LinearLayout) findViewById(R.id.mTab4);
		mTab5 = (LinearLayout) findViewById(R.id.mTab5);

		// Each tab layout gets a listener bound to its page index, 0 for mTab1 through 4 for
		// mTab5.
		mTab1.setOnClickListener(new ClickListener(0));
		mTab2.setOnClickListener(new ClickListener(1));
		mTab3.setOnClickListener(new ClickListener(2));
		mTab4.setOnClickListener(new ClickListener(3));
		mTab5.setOnClickListener(new ClickListener(4));

		mTab1_icon = (ImageView) findViewById(R.id.mTab1_icon);
		mTab2_icon = (ImageView) findViewById(R.id.mTab2_icon);
		mTab3_icon = (ImageView) findViewById(R.id.mTab3_icon);
		mTab4_icon = (ImageView) findViewById(R.id.mTab4_icon);
		mTab5_icon = (ImageView) findViewById(R.id.mTab5_icon);

		mTab1_text = (TextView) findViewById(R.id.mTab1_text);
		mTab2_text = (TextView) findViewById(R.id.mTab2_text);
		mTab3_text = (TextView) findViewById(R.id.mTab3_text);
		mTab4_text = (TextView) findViewById(R.id.mTab4_text);
		mTab5_text = (TextView) findViewById(R.id.mTab5_text);

	}

	/**
	 * Example: with currIndex 2 and idx 0, tab 1 gets its pressed icon and green text, tab 3 is
	 * set back to its normal icon and grey text, and currIndex becomes 0. If idx equals currIndex,
	 * no inner branch matches, so only the pressed style is reapplied and calling it twice is
	 * harmless. An idx outside 0..4 changes no styles but is still stored.
	 */
	private void setCurr(int idx) {
		switch (idx) {
		case 0:
			mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_press));
			// "#309b3b" is the highlighted text colour and "#666666" the normal one, used the same
			// way in every case.
			mTab1_text.setTextColor(Color.parseColor("#309b3b"));
			if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case 1:
			mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_press));
			mTab2_text.setTextColor(Color.parseColor("#309b3b"));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case 2:
			mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_press));
			mTab3_text.setTextColor(Color.parseColor("#309b3b"));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case 3:
			mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_press));
			mTab4_text.setTextColor(Color.parseColor("#309b3b"));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#666666"));
			}
			break;
		case 4:
			mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_press));
			mTab5_text.setTextColor(Color.parseColor("#309b3b"));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#666666"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#666666"));
			}
			break;
		}
		// Updated only after the switch, because every branch above needs the previous tab's
		// index.
		currIndex = idx;
	}

	/************************************* 局部内部类 ************************************/

	public class ClickListener implements View.OnClickListener {
		/**
		 * Page index, 0 to 4, that this tab selects.
		 */
		private int idx = 0;

		public ClickListener(int idx) {
			this.idx = idx;
		}

		@Override
		public void onClick(View v) {
			// false jumps straight to the page without the smooth-scroll animation; setCurr then
			// restyles the tab bar.
			mTabPager.setCurrentItem(idx, false);
			setCurr(idx);
			// Assumes the adapter's current item is the page just selected. Each tab activity
			// reloads its start URL, so clicking a tab always goes back to that page's home. The
			// page is the tab's decor view, whose context is not the activity: its content view's is.
			Context ctx = adapter.getCurrentItem().findViewById(android.R.id.content).getContext();
			// A context that is none of the five tab activities matches no branch, so no page is
			// reloaded.
			if (ctx instanceof NavIndex) {
				((NavIndex) ctx).setWebView(getString(R.string.home_url));
			} else if (ctx instanceof NavIntroduction) {
				((NavIntroduction) ctx).setWebView(getString(R.string.information_url));
			} else if (ctx instanceof NavDynamic) {
				((NavDynamic) ctx).setWebView(getString(R.string.league_url));
			} else if (ctx instanceof NavProduct) {
				((NavProduct) ctx).setWebView(getString(R.string.exhibition_url));
			} else if (ctx instanceof NavMessage) {
				((NavMessage) ctx).setWebView(getString(R.string.consultation_url));
			}
		}
	};

	/**
	 * Keeps the tab bar in step when the user swipes between pages instead of tapping a tab.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int idx) {
			// Swipes get the same tab restyling that taps get.
			setCurr(idx);
			switch (idx) {
			case 1:
				try {
					if (isFirstVisitor) {
						isFirstVisitor = false;
					}
				} catch (Exception e) {
					LogUtil.e(tag, "onPageSelected error!" + e);
				}
				break;
			default:
				break;
			}
		}

	}

}
