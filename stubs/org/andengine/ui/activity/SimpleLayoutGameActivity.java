/*
 * Stand-in for the game engine's layout-based game activity (org.andengine), a
 * whole engine and renderer that is not rebuilt here. It calls the game's callbacks in the
 * engine's order, shows the game's layout and runs the engine on the main looper while the
 * activity is resumed; nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {

	/** The engine. */
	public Engine mEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(mEngine);
		onCreateResources();
		mEngine.setScene(onCreateScene());
		onGameCreated();
	}

	/** The engine options. */
	public abstract EngineOptions onCreateEngineOptions();

	/** Loads the resources. */
	public abstract void onCreateResources();

	/** The scene. */
	public abstract Scene onCreateScene();

	/** The game is created. */
	public void onGameCreated() {
	}

	/** The game resumes. */
	public void onResumeGame() {
	}

	/** The game pauses. */
	public void onPauseGame() {
	}

	/** The layout shown. */
	protected abstract int getLayoutID();

	/** The id of the layout's render view. */
	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		onPauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.vertexBuffers;
	}

	public TextureManager getTextureManager() {
		return mEngine.textures;
	}

	public FontManager getFontManager() {
		return mEngine.fonts;
	}
}
