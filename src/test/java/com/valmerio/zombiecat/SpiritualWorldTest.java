/*
 * Checks the spiritual world that a game clear unlocks. The golden-setaria button swaps worlds
 * both ways, and each world keeps its own cat level and saved flag. A level-12 spiritual cat fed
 * near its cap evolves to level 13 with its experience reset.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpiritualWorldTest extends GameTestBase {

	@Test
	public void goldenSetariaSwitchesToTheSpiritualWorldAndBack() throws InterruptedException {
		UserData data = finishedTutorial();
		data.mGameClearCount = 1;
		data.save(app());
		launch();

		assertTrue(isShown(R.id.golden_setaria_button));
		assertTrue(mActivity.findViewById(R.id.golden_setaria_button).isEnabled());

		switchWorld();
		assertTrue(scene().inSpiritualWorld());
		// The spiritual world has its own level, here starting at 12, while switching back
		// restores the level-1 cat.
		assertEquals(12, cat().getLevel());
		assertEquals("0 / 60", text(R.id.exp_value));
		assertTrue(savedData().mInSpiritualWorld);

		switchWorld();
		assertFalse(scene().inSpiritualWorld());
		assertEquals(1, cat().getLevel());
		assertFalse(savedData().mInSpiritualWorld);
	}

	@Test
	public void spiritualCatEvolvesFromTwelveToThirteen() throws InterruptedException {
		UserData data = finishedTutorial();
		data.mGameClearCount = 1;
		data.mInSpiritualWorld = true;
		data.mCatLvInSp = 12;
		// At 57 of 60 experience, the feed below must carry the cat to level 13.
		data.mCatExpInSp = 57;
		data.save(app());
		launch();
		assertEquals(12, cat().getLevel());

		Mouse mouse = feed();
		// A mouse made in the spiritual world carries the flag too.
		assertTrue(field(mouse, "mInSpiritualWorld"));
		// Cat11EvoAnimation's frames follow the wall clock.
		for (int i = 0; i < 600 && !(cat().getLevel() == 13 && !cat().isLockedAction()); i++) {
			play(100);
			Thread.sleep(5);
		}
		assertEquals(13, cat().getLevel());
		assertEquals("0 / 80", text(R.id.exp_value));
		assertEquals(13, savedData().mCatLvInSp);
		assertEquals(0, savedData().mCatExpInSp);
	}

	/**
	 * The switch waits about 2 s of real time on its own thread, then swaps the worlds on the
	 * update thread, so not before frames run.
	 */
	private void switchWorld() throws InterruptedException {
		boolean spiritual = scene().inSpiritualWorld();
		click(R.id.golden_setaria_button);
		Thread.sleep(2500);
		// After 2.5 s of real time the world is unchanged, because the swap still waits for
		// frames.
		assertEquals(spiritual, scene().inSpiritualWorld());
		play(1000);
	}
}
