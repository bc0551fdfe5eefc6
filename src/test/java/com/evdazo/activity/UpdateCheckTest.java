/*
 * Tests the version check run when Nav starts, against a Properties answer served by an in-process
 * HTTP server on the port and path of version_url. Each test starts Nav, joins the check's
 * background thread, then idles the main looper so that a dialog posted by the thread is shown
 * before asserting. The server is stopped after each test.
 */
package com.evdazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evdazo.cq322027cn.activity.R;
import com.evdazo.util.PublicUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URL;

/** The update check that NavIndex starts, against a local server on version_url's port. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void newerVersionOffersItsDownload() throws Exception {
		// versionCode 2 is above the app's own, so the update dialog must appear.
		serve("versionCode=2\nversionName=2.0\ndownloadUrl=http://localhost/evdazo-2.0.apk\n");
		Nav nav = start();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
		// The positive button's listener starts a VIEW intent on downloadUrl.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(nav).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/evdazo-2.0.apk", download.getDataString());
	}

	@Test
	public void sameVersionOrNoServerShowsNothing() throws Exception {
		// versionCode 1 is treated here as the installed app's own, so no dialog is offered.
		serve("versionCode=1\nversionName=1.0\ndownloadUrl=http://localhost/evdazo-1.0.apk\n");
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the server stopped the connection fails; the check logs under its tag and Nav keeps
		// running.
		server.stop(0);
		server = null;
		Nav nav = start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(ShadowLog.getLogsForTag("PublicUtils").isEmpty());
		assertFalse(nav.isFinishing());
	}

	private void serve(String answer) throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.version_url));
		// Binds only version_url's port, so that URL must give an explicit port; otherwise getPort
		// returns -1 and creating the server fails.
		server = HttpServer.create(new InetSocketAddress(url.getPort()), 0);
		// The context matches version_url's path and anything below it.
		server.createContext(url.getPath(), exchange -> {
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	/** Starts Nav, waits for the check's thread, then runs what it handed to the UI thread. */
	private static Nav start() throws InterruptedException {
		Nav nav = Robolectric.buildActivity(Nav.class).setup().get();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The check runs on an anonymous Thread subclass declared in PublicUtils, so its class
			// name begins with PublicUtils's name; this picks it out among all live threads.
			if (thread.getClass().getName().startsWith(PublicUtils.class.getName())) {
				thread.join();
			}
		}
		// Runs the showUpdate call that the thread handed over through runOnUiThread.
		shadowOf(Looper.getMainLooper()).idle();
		return nav;
	}
}
