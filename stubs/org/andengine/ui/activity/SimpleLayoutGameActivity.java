/*
 * Stand-in for the game engine's layout-based game activity (org.andengine), a
 * whole engine and renderer that is not rebuilt here. It calls the game's callbacks in the
 * engine's order, shows the game's layout and runs the engine on the main looper while the
 * activity is resumed; nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {

	/** The engine. */
	public org.andengine.b.a_2 h_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		h_2 = new org.andengine.b.a_2(b());
		setContentView(i());
		findViewById(j()).setOnTouchListener(h_2);
		c();
		h_2.setScene(d());
		e();
	}

	/** The engine options. */
	public abstract org.andengine.b.c.b b();

	/** Loads the resources. */
	public abstract void c();

	/** The scene. */
	public abstract Scene d();

	/** The game is created. */
	public void e() {
	}

	/** The game resumes. */
	public void f() {
	}

	/** The game pauses. */
	public void g() {
	}

	/** The layout shown. */
	protected abstract int i();

	/** The id of the layout's render view. */
	protected abstract int j();

	@Override
	protected void onResume() {
		super.onResume();
		h_2.start();
		f();
	}

	@Override
	protected void onPause() {
		super.onPause();
		h_2.stop();
		g();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		h_2.stop();
	}

	public VertexBufferObjectManager L() {
		return h_2.vertexBuffers;
	}

	public TextureManager M() {
		return h_2.textures;
	}

	public FontManager N() {
		return h_2.fonts;
	}
}
