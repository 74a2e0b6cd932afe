/*
 * Stand-in for the game engine's entity (org.andengine), not rebuilt here. It keeps
 * its parent, children, z-index, tag, position, scale, rotation, colour, visibility and modifiers;
 * each frame it runs its modifiers, then its children's. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.util.color.Color;
import org.andengine.util.modifier.BaseModifier;

public class Entity {

	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<BaseModifier> modifiers = new ArrayList<BaseModifier>();
	private int zIndex;
	private int tag;
	protected float x;
	protected float y;
	protected float scaleX = 1;
	protected float scaleY = 1;
	private float rotation;
	private Color color = new Color(1, 1, 1);
	private boolean visible = true;

	public Entity() {
	}

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches the child. */
	public void attachChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	/** Detaches the child. */
	public boolean detachChild(Entity child) {
		if (!children.remove(child)) {
			return false;
		}
		child.parent = null;
		return true;
	}

	/** Detaches every child. */
	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** Sorts the children by z-index, keeping the order of equal ones. */
	public void sortChildren() {
		Collections.sort(children, new Comparator<Entity>() {
			@Override
			public int compare(Entity first, Entity second) {
				return Integer.compare(first.zIndex, second.zIndex);
			}
		});
	}

	/** The parent, or null when detached. */
	public Entity getParent() {
		return parent;
	}

	/** Sets the z-index. */
	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/** Sets the tag. */
	public void setTag(int tag) {
		this.tag = tag;
	}

	/** The tag. */
	public int getTag() {
		return tag;
	}

	/** Sets the position. */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Sets the scale across, the scale down and the depth scale, which a flat scene drops. */
	public void setScale(float scaleX, float scaleY, float scaleZ) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Sets the rotation in degrees. */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Registers a modifier; it runs from the next frame on until it finishes. */
	public void registerEntityModifier(BaseModifier modifier) {
		modifiers.add(modifier);
	}

	/** One frame: the modifiers, then the children. */
	public void update(float seconds) {
		for (BaseModifier modifier : new ArrayList<BaseModifier>(modifiers)) {
			modifier.update(seconds, this);
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.update(seconds);
		}
	}
}
