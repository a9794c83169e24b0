/* Stand-in for AndEngine's BaseGameActivity: builds engine, resources and scene; runs the engine while resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * onCreate builds the engine from {@link #onCreateEngineOptions()}, sets the content view (the
 * layout {@link #getLayoutID()} names, holding the RenderSurfaceView with id
 * {@link #getRenderSurfaceViewID()}; or, for layout 0, a new RenderSurfaceView), joins the view
 * to the engine, then calls {@link #onCreateResources()} and sets the scene from
 * {@link #onCreateScene()}. The engine runs from onResume to onPause.
 */
public abstract class BaseGameActivity extends Activity {

	private Engine mEngine;
	private RenderSurfaceView mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	/** The content layout; 0 means a bare RenderSurfaceView. */
	protected int getLayoutID() {
		return 0;
	}

	/** The id of the layout's RenderSurfaceView. */
	protected int getRenderSurfaceViewID() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		if (getLayoutID() == 0) {
			mRenderSurfaceView = new RenderSurfaceView(this);
			setContentView(mRenderSurfaceView);
		} else {
			setContentView(getLayoutID());
			mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
			if (mRenderSurfaceView == null) {
				throw new IllegalStateException("The layout has no RenderSurfaceView with id 0x"
						+ Integer.toHexString(getRenderSurfaceViewID()));
			}
		}
		mRenderSurfaceView.setRenderer(mEngine);
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}
}
