/*
 * Each test sets up a served JSON, a cached init.json or neither, saves a finished tutorial and
 * launches the activity. It then reads the status bar's "exp / next" text to see which information
 * was used. information() gives every source its own version and level-1 target, so the shown
 * target identifies the source.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valmerio.zombiecat.util.FileUtil;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Where the information comes from at the start: the server, else the cached init.json, else the
 * no-data message.
 */
public class AppInformationLoadTest extends GameTestBase {

	@Override
	protected File serverRoot() {
		return mServed.getRoot();
	}

	/** The sample information with another version and level-1 exp target. */
	private static String information(int version, int firstNext) throws Exception {
		JSONObject json = new JSONObject(sampleJson());
		json.put("version", version);
		json.getJSONArray("exp").getJSONObject(0).put("next", firstNext);
		return json.toString();
	}

	private File cache() {
		return new File(app().getFilesDir(), "init.json");
	}

	@Test
	public void noInformationShowsTheNoDataMessageWhoseButtonRetries() throws Exception {
		// With the tutorial finished, no tutorial message takes the message view after the retry,
		// so the view can be checked as hidden.
		finishedTutorial().save(app());
		launch();
		assertTrue(messageView().isVisible());
		assertEquals(mActivity.getString(R.string.no_data_message), text(R.id.message));

		serve(information(1, 12));
		click(R.id.btn_ok);
		waitForInformation();
		assertFalse(messageView().isVisible());
		// 0 is the starting exp and 12 is the level-1 target of the served information.
		assertEquals("0 / 12", text(R.id.exp_value));
	}

	@Test
	public void offlineTheCachedInformationIsUsed() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, so only the cache can supply the information.
		shadowOf(cm).setActiveNetworkInfo(null);
		String cached = information(1, 42);
		FileUtil.saveString(cache(), cached);
		serve(information(2, 99));
		finishedTutorial().save(app());
		launch();

		assertFalse(messageView().isVisible());
		// 42 comes from the cache and not from the served 99, and the cache file is left as it
		// was.
		assertEquals("0 / 42", text(R.id.exp_value));
		assertEquals(cached, FileUtil.loadString(cache()));
	}

	@Test
	public void onlyANewerVersionOnTheServerReplacesTheCache() throws Exception {
		FileUtil.saveString(cache(), information(2, 20));
		String newer = information(3, 23);
		serve(newer);
		finishedTutorial().save(app());
		launch();
		assertEquals("0 / 23", text(R.id.exp_value));
		assertEquals(newer, FileUtil.loadString(cache()));

		serve(information(3, 24));
		// A second load that finds the same version 3 on the server leaves the cache unchanged.
		app().loadAppInformation();
		waitForInformation();
		assertEquals(newer, FileUtil.loadString(cache()));
	}
}
