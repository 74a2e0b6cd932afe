/*
 * Stand-in for the game engine's entity (org.andengine), not rebuilt here. It keeps
 * its parent, children, z-index, tag, position, scale, rotation, colour, visibility and modifiers;
 * each frame it runs its modifiers, then its children's. Nothing is drawn.
 */
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.util.color.Color;
import org.andengine.util.modifier.BaseModifier;

public class c_2 {

	private c_2 parent;
	private final ArrayList<c_2> children = new ArrayList<c_2>();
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

	public c_2() {
	}

	public c_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches the child. */
	public void b(c_2 child) {
		child.parent = this;
		children.add(child);
	}

	/** Detaches the child. */
	public boolean c(c_2 child) {
		if (!children.remove(child)) {
			return false;
		}
		child.parent = null;
		return true;
	}

	/** Detaches every child. */
	public void n() {
		for (c_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** Sorts the children by z-index, keeping the order of equal ones. */
	public void o() {
		Collections.sort(children, new Comparator<c_2>() {
			@Override
			public int compare(c_2 first, c_2 second) {
				return Integer.compare(first.zIndex, second.zIndex);
			}
		});
	}

	/** The parent, or null when detached. */
	public c_2 f() {
		return parent;
	}

	/** Sets the z-index. */
	public void b(int zIndex) {
		this.zIndex = zIndex;
	}

	/** Sets the tag. */
	public void a(int tag) {
		this.tag = tag;
	}

	/** The tag. */
	public int g() {
		return tag;
	}

	/** Sets the position. */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	/** Sets the scale across, the scale down and the depth scale, which a flat scene drops. */
	public void a(float scaleX, float scaleY, float scaleZ) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Sets the rotation in degrees. */
	public void b(float rotation) {
		this.rotation = rotation;
	}

	public void a(Color color) {
		this.color = color;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	/** Registers a modifier; it runs from the next frame on until it finishes. */
	public void a(BaseModifier modifier) {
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
		for (c_2 child : new ArrayList<c_2>(children)) {
			child.update(seconds);
		}
	}
}
