/* Stand-in for AndEngine's Sprite: a shape showing a texture region, sized from the region. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	/** Nothing to keep: the flip only matters for drawing, and nothing is drawn. */
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
	}
}
