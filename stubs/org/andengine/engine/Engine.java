/*
 * Stand-in for the game engine (org.andengine), a whole engine and renderer that is
 * not rebuilt here. Its update loop runs on the main looper: each frame runs the queued runnables,
 * then the scene's update handlers and entity modifiers. Touches on the render view become the
 * engine's touch events in scene coordinates. Nothing is drawn.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 1000 / 60;

	public final VertexBufferObjectManager vertexBuffers = new VertexBufferObjectManager();
	public final TextureManager textures = new TextureManager();
	public final FontManager fonts = new FontManager();
	private final ZoomCamera camera;
	private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrame) / 1000f;
			lastFrame = now;
			ArrayList<Runnable> tasks = new ArrayList<Runnable>(queue);
			queue.clear();
			for (Runnable task : tasks) {
				task.run();
			}
			if (scene != null) {
				scene.update(seconds);
			}
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions options) {
		this.camera = options.getCamera();
	}

	/** Runs the runnable on the update loop, after those queued before it. */
	public void runOnUpdateThread(Runnable runnable) {
		queue.add(runnable);
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (scene == null) {
			return false;
		}
		// The camera's width and height fill the view; its centre sits in the view's middle.
		float unitX = view.getWidth() > 0 ? ZoomCamera.WIDTH / view.getWidth() : 1;
		float unitY = view.getHeight() > 0 ? ZoomCamera.HEIGHT / view.getHeight() : 1;
		float x = camera.getCenterX() + (event.getX() * unitX - ZoomCamera.WIDTH / 2) / camera.getZoomFactor();
		float y = camera.getCenterY() + (event.getY() * unitY - ZoomCamera.HEIGHT / 2) / camera.getZoomFactor();
		scene.touch(new TouchEvent(event.getActionMasked(), x, y, event.getX(), event.getY(), event));
		return true;
	}
}
