/* Stand-in for AndEngine's TexturePackTextureRegionLibrary: a texture pack's regions by id. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {

	private final Map<Integer, TexturePackerTextureRegion> mRegions =
			new HashMap<Integer, TexturePackerTextureRegion>();

	void put(TexturePackerTextureRegion pRegion) {
		mRegions.put(pRegion.getId(), pRegion);
	}

	/** @return null when the sheet has no region with that id */
	public TexturePackerTextureRegion get(int pId) {
		return mRegions.get(pId);
	}
}
