/* Stand-in for AndEngine's MusicFactory: makes Music for a sound asset after checking the asset exists. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	private MusicFactory() {
	}

	/** @throws IOException when the asset cannot be opened */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
