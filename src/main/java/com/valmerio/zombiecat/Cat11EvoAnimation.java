package com.valmerio.zombiecat;

import com.valmerio.zombiecat.lib.game.FlipAnimationSprite;
import com.valmerio.zombiecat.lib.game.MultiSceneActivity;

/**
 * The evolution of the level-12 cat, played frame by frame from the image assets.
 */
public class Cat11EvoAnimation extends FlipAnimationSprite {

	/**
	 * The frame index is zero-padded to two digits, so frame 3 loads cat11_evo_03.png.
	 */
	private static final String FORMAT = "image/cat11_evo/cat11_evo_%02d.png";
	private static final int WIDTH = 240;
	private static final int HEIGHT = 240;
	/**
	 * Must match the number of frame files in the asset folder.
	 */
	private static final int COUNT = 8;

	public Cat11EvoAnimation(MultiSceneActivity activity) {
		super(activity, WIDTH, HEIGHT);
	}

	@Override
	public String getFileName(int frameIndex) {
		return String.format(FORMAT, frameIndex);
	}

	@Override
	public int getCount() {
		return COUNT;
	}
}
