/*
 * Drives the diary layer of a launched game. A saved UserData sets the cat's level, clear count
 * and world, and the diary button opens a ViewPager with one page per cat. The tests check which
 * page opens, its text, the switch button and the share flow. Helpers read the adapter's private
 * cat list by reflection, then find the current sheet by matching each child's tag against the cat
 * at the current item. Sharing is checked end to end: the intent's stream must be a file in
 * external storage whose bytes equal the cat's picture in the assets.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class DiaryTest extends GameTestBase {

	private AppInformation info() {
		return app().getAppInfomation();
	}

	private ViewPager pager() {
		return (ViewPager) mActivity.findViewById(R.id.pager);
	}

	/** The sheet of the pager's current page (the one tagged with that page's cat). */
	private View page() {
		// field() reads the adapter's private list, and the pager's current item is the index into
		// it.
		List<?> cats = field(pager().getAdapter(), "mCatList");
		Object cat = cats.get(pager().getCurrentItem());
		for (int i = 0; i < pager().getChildCount(); i++) {
			// Identity comparison: a sheet belongs to the page only if its tag is that very cat
			// object.
			if (pager().getChildAt(i).getTag() == cat) {
				return pager().getChildAt(i);
			}
		}
		// Fails instead of returning some other sheet when no child carries the current page's
		// cat.
		throw new AssertionError("no sheet for page " + pager().getCurrentItem());
	}

	private String pageText() {
		return ((TextView) page().findViewById(R.id.diary_text)).getText().toString();
	}

	private void launchWith(UserData data) {
		data.save(app());
		launch();
		click(R.id.diary_button);
		// The diary opens through the UI, so 200 ms of looper time lets it show before the
		// assertion.
		play(200);
		assertTrue(isShown(R.id.diary_layer));
	}

	/**
	 * Shares the current page; the image copy runs on the task's thread, then the share intent is
	 * sent.
	 */
	private Intent share(int cat) throws Exception {
		// The share writes to external storage, so the test marks it mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page().findViewById(R.id.shares).performClick();
		// Polls up to 100 times, each time 20 ms of real time and 20 ms of looper time, until an
		// activity start is queued, because the copy finishes on another thread.
		for (int i = 0; i < 100 && shadowOf(mActivity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			play(20);
		}
		Intent send = shadowOf(mActivity).getNextStartedActivity();
		assertNotNull(send);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The picture for cat n goes to data/com.valmerio.zombiecat/cat_n_sns.png under the
		// external storage root.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "data/com.valmerio.zombiecat/cat_" + cat + "_sns.png"), file);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		InputStream asset = app().getAssets().open("image/sns/cat_" + cat + "_sns.png");
		byte[] buf = new byte[8192];
		// Reads the asset in 8 KB chunks until read returns -1, to build the expected bytes.
		for (int n; (n = asset.read(buf)) != -1;) {
			expected.write(buf, 0, n);
		}
		asset.close();
		assertArrayEquals(expected.toByteArray(), Files.readAllBytes(file.toPath()));
		return send;
	}

	@Test
	public void theDiaryOpensOnTheMaxLevelPagesMoveAndTheShareButtonSharesTheCat() throws Exception {
		UserData data = finishedTutorial();
		data.mCatLv = 3;
		launchWith(data);

		// Level 3 opens on index 2, the last page reached, and next is disabled there, so pages
		// past the reached level can't be turned to.
		assertEquals(2, pager().getCurrentItem());
		assertEquals(info().mCatText.get(2), pageText());
		assertFalse(page().findViewById(R.id.switch_btn).isShown());
		assertFalse(mActivity.findViewById(R.id.diary_next).isEnabled());

		click(R.id.diary_prev);
		play(200);
		assertEquals(1, pager().getCurrentItem());
		assertEquals(info().mCatText.get(1), pageText());
		click(R.id.diary_next);
		play(200);
		assertEquals(2, pager().getCurrentItem());

		Intent send = share(2);
		// The share text is the page's share line, then a space, then the app URL.
		assertEquals(info().mShareText.get(2) + " " + info().mAppUrl, send.getStringExtra(Intent.EXTRA_TEXT));

		click(R.id.diary_back);
		assertFalse(isShown(R.id.diary_layer));
	}

	@Test
	public void afterAClearTheSwitchShowsTheResearchText() {
		UserData data = finishedTutorial();
		data.mCatLv = 3;
		data.mGameClearCount = 1;
		launchWith(data);

		View button = page().findViewById(R.id.switch_btn);
		assertTrue(button.isShown());
		button.performClick();
		// After a clear, the switch swaps the diary text for the research text at the same index.
		assertEquals(info().mCatResearch.get(2), pageText());
	}

	@Test
	public void inTheSpiritualWorldTheSpiritualDiaryOpens() throws Exception {
		UserData data = finishedTutorial();
		data.mCatLv = 11;
		data.mGameClearCount = 1;
		data.mInSpiritualWorld = true;
		data.mCatLvInSp = 13;
		launchWith(data);

		// In the spiritual world, level 13 opens spiritual page 1 and shares picture 12; in both
		// worlds the picture number is the level minus one.
		assertEquals(1, pager().getCurrentItem());
		assertEquals(info().mSpiritualCatText.get(1), pageText());

		Intent send = share(12);
		assertEquals(info().mSpiritualShareText.get(1) + " " + info().mAppUrl, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
