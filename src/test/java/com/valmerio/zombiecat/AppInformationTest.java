/*
 * Checks AppInformation.parse against the sample JSON from the test server. The first test reads
 * every section of a good document into its fields and lists. The second gives it absent, broken
 * and incomplete text and expects null each time, not an exception or a partly filled object.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class AppInformationTest {

	@Test
	public void parsesTheSampleInformation() throws Exception {
		AppInformation info = AppInformation.parse(GameTestBase.sampleJson());

		assertEquals(1, info.mVersion);
		assertEquals(10, info.mToyRecoveryInterval);
		assertEquals(30, info.mGoldJarashiInterval);
		assertEquals(5, info.mMouse.mInvalidInterval);
		assertEquals(11, info.mExp.size());
		// Index 0 of mExp is level 1's entry, and each entry carries the eat gain, the play gain
		// and the exp needed for the next level: here 3, 10 and 10.
		assertEquals(3, info.mExp.get(0).mEat);
		assertEquals(10, info.mExp.get(0).mPlay);
		assertEquals(10, info.mExp.get(0).mNext);
		assertEquals(100, info.mExp.get(10).mNext);
		assertEquals(3, info.mSpiritualExp.size());
		assertEquals(60, info.mSpiritualExp.get(0).mNext);
		assertEquals(100, info.mSpiritualExp.get(2).mNext);
		assertEquals(11, info.mCatText.size());
		assertEquals("The final form. Nobody is sure whether it is still a cat.", info.mCatText.get(10));
		assertEquals(11, info.mCatResearch.size());
		assertEquals(3, info.mSpiritualCatText.size());
		assertEquals(11, info.mShareText.size());
		assertEquals("My cat became pure light!", info.mSpiritualShareText.get(2));
		assertEquals("http://app-info.example/game/", info.mAppUrl);
		assertEquals(5, info.mTutorialText.size());
		assertEquals("Welcome! This is your cat. Tap a mouse to feed it.", info.mTutorialText.get(0));
	}

	@Test
	public void parseGivesNullForNoMalformedOrIncompleteText() throws Exception {
		assertNull(AppInformation.parse(null));
		assertNull(AppInformation.parse("{\"version\": 1,"));
		assertNull(AppInformation.parse(""));

		// Both incomplete cases start from the good sample and remove one thing, so the null can
		// only come from that removal. One drops a whole array; the other drops a single key
		// inside one entry of an array.
		JSONObject noTutorial = new JSONObject(GameTestBase.sampleJson());
		noTutorial.remove("tutorial_text");
		assertNull(AppInformation.parse(noTutorial.toString()));

		JSONObject noPlayValue = new JSONObject(GameTestBase.sampleJson());
		noPlayValue.getJSONArray("spiritual_exp").getJSONObject(1).remove("play");
		assertNull(AppInformation.parse(noPlayValue.toString()));
	}
}
