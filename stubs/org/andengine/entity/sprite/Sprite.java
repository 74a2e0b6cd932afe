/*
 * Stand-in for the game engine's sprite (org.andengine), not rebuilt here: an
 * entity as wide and high as its texture region, scaled about its centre. It is a touch area that
 * takes no touch unless a subclass does. Nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	private final float width;
	private final float height;

	public Sprite(float x, float y, TextureRegion region, VertexBufferObjectManager vertexBuffers) {
		super(x, y);
		this.width = region.getWidth();
		this.height = region.getHeight();
	}

	/** A drawing setting; nothing is drawn here. */
	public void applyDrawingSetting() {
	}

	/** The width. */
	public float getWidth() {
		return width;
	}

	/** The height. */
	public float getHeight() {
		return height;
	}

	/** True when the two sprites' scaled bounds overlap. */
	public boolean collidesWith(Sprite other) {
		return Math.abs(centerX() - other.centerX()) < (width * scaleX + other.width * other.scaleX) / 2
				&& Math.abs(centerY() - other.centerY()) < (height * scaleY + other.height * other.scaleY) / 2;
	}

	/** A touch on the sprite; true when taken. */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent) {
		return false;
	}

	@Override
	public boolean contains(float pointX, float pointY) {
		return Math.abs(pointX - centerX()) <= width * scaleX / 2 && Math.abs(pointY - centerY()) <= height * scaleY / 2;
	}

	private float centerX() {
		return x + width / 2;
	}

	private float centerY() {
		return y + height / 2;
	}
}
