/*
 * Robolectric tests of the Nav screen: five tab pages in a NavViewPager, each with a web view on
 * its own start URL, and a tab bar whose icon and text colour mark the shown page. Each test
 * starts Nav fresh, reaches a page's web view by moving the pager there and reading the adapter's
 * primary item, and checks highlighting through the icon's drawable resource and the text colour.
 * The main looper is idled after each step, so work posted by the pager runs before anything is
 * asserted.
 */
package com.evdazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdazo.adapter.NavPagerAdapter;
import com.evdazo.cq322027cn.activity.R;
import com.evdazo.widget.NavViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavTest {

	/**
	 * These arrays are parallel and indexed by page position 0 to 4; entry i of each belongs to
	 * the same tab.
	 */
	private static final int[] WEB_VIEWS = { R.id.index_webview, R.id.introduction_webview,
			R.id.dynamic_webview, R.id.product_webview, R.id.message_webview };
	private static final int[] URLS = { R.string.home_url, R.string.information_url, R.string.league_url,
			R.string.exhibition_url, R.string.consultation_url };
	private static final int[] ICONS = { R.id.mTab1_icon, R.id.mTab2_icon, R.id.mTab3_icon, R.id.mTab4_icon,
			R.id.mTab5_icon };
	private static final int[] TEXTS = { R.id.mTab1_text, R.id.mTab2_text, R.id.mTab3_text, R.id.mTab4_text,
			R.id.mTab5_text };
	private static final int[] PRESSED = { R.drawable.home_press, R.drawable.information_press,
			R.drawable.league_press, R.drawable.exhibition_press, R.drawable.consultation_press };
	private static final int[] NORMAL = { R.drawable.home_nomal, R.drawable.information_nomal,
			R.drawable.league_nomal, R.drawable.exhibition_nomal, R.drawable.consultation_nomal };

	private Nav nav;
	private NavViewPager pager;
	private NavPagerAdapter adapter;

	@Before
	public void setUp() {
		// setup takes the activity through create, start, resume and visible, so the pager is laid
		// out and has a width for drag.
		nav = Robolectric.buildActivity(Nav.class).setup().get();
		idle();
		pager = nav.findViewById(R.id.mTabPager);
		adapter = (NavPagerAdapter) pager.getAdapter();
	}

	@Test
	public void startShowsFivePagesInOrderEachOnItsUrlWithTab1Highlighted() {
		assertTab(0, true);
		for (int i = 1; i < 5; i++) {
			assertTab(i, false);
		}
		assertEquals(5, adapter.getCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(nav.getString(URLS[i]), shadowOf(web(i)).getLastLoadedUrl());
		}
	}

	@Test
	public void swipeHighlightsItsTabUnlessSlipIsOff() {
		drag();
		assertEquals(1, pager.getCurrentItem());
		assertTab(1, true);
		assertTab(0, false);

		// With slip off, the same drag must leave the pager on page 1.
		pager.setSlip(false);
		drag();
		assertEquals(1, pager.getCurrentItem());
		assertTab(1, true);
	}

	@Test
	public void tabClickShowsItsPageAndReloadsItsStartUrl() {
		WebView league = web(2);
		// Moves the league page off its start URL, so the reload done by the tab click can be told
		// apart from the first load.
		league.loadUrl("http://localhost:8080/news.html");
		// Starting from page 0 makes the click a real page change.
		pager.setCurrentItem(0, false);
		idle();

		nav.findViewById(R.id.mTab3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTab(2, true);
		assertTab(0, false);
		assertEquals(nav.getString(R.string.league_url), shadowOf(league).getLastLoadedUrl());

		nav.findViewById(R.id.mTab5).performClick();
		assertEquals(4, pager.getCurrentItem());
		assertTab(4, true);
		assertTab(2, false);
	}

	@Test
	public void backGoesBackInTheWebViewThenClosesTheApp() {
		WebView home = web(0);
		// Each tab page is its own Activity and is the web view's context, so keys go to it rather
		// than to Nav.
		Activity page = (Activity) home.getContext();
		// Its history as after following a link from its start page
		shadowOf(home).pushEntryToHistory(nav.getString(R.string.home_url));
		shadowOf(home).pushEntryToHistory("http://localhost:8080/news.html");
		// The page is expected to consume the Menu key.
		assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// With two history entries, Back steps the web view back to its start URL and finishes
		// nothing.
		assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(nav.getString(R.string.home_url), home.getUrl());
		assertFalse(page.isFinishing() || nav.isFinishing());

		// At the first history entry there is nothing to go back to, so Back finishes the page and
		// Nav together.
		assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(page.isFinishing() && nav.isFinishing());
	}

	@Test
	public void progressBarShowsWhileLoadingAndHidesWhenLoaded() {
		WebView home = web(0);
		// The bar is the web view's first child, since ProgressWebView adds it in its constructor.
		ProgressBar bar = (ProgressBar) home.getChildAt(0);
		// The chrome client is called directly; no page is loaded.
		shadowOf(home).getWebChromeClient().onProgressChanged(home, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		shadowOf(home).getWebChromeClient().onProgressChanged(home, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	/** Moves the pager to page i and returns the web view on it. */
	private WebView web(int i) {
		pager.setCurrentItem(i, false);
		idle();
		// After idling, the primary item is page i, so this finds only that page's web view.
		return adapter.getCurrentItem().findViewById(WEB_VIEWS[i]);
	}

	private void assertTab(int i, boolean on) {
		ImageView icon = nav.findViewById(ICONS[i]);
		TextView text = nav.findViewById(TEXTS[i]);
		// getCreatedFromResId gives the drawable resource the icon was created from.
		assertEquals((on ? PRESSED : NORMAL)[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Green marks the selected tab, grey the rest.
		assertEquals(Color.parseColor(on ? "#309b3b" : "#666666"), text.getCurrentTextColor());
	}

	/** A finger moving right to left across the pager. */
	private void drag() {
		long t = SystemClock.uptimeMillis();
		int width = pager.getWidth();
		// Starts 10 pixels from the right edge and moves left in ten steps of width/12 over 100
		// ms; at a width of 480 each step is 40 pixels and the last move ends at x 70. The up at x
		// 10 gives enough distance and speed for the pager to go one page forward.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 10, 100, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(
					MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, width - 10 - i * width / 12, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, 100, 0));
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
