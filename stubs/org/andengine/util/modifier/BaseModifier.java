/*
 * Stand-in for the game engine's modifier (org.andengine), not rebuilt here: a
 * change that lasts a given number of seconds. Its listeners hear when it starts and when it ends.
 */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier {

	private final float duration;
	private float elapsed;
	private boolean started;
	private boolean finished;
	private final ArrayList<IModifierListener> listeners = new ArrayList<IModifierListener>();

	protected BaseModifier(float duration) {
		this.duration = duration;
	}

	/** Adds a listener. */
	public void addModifierListener(IModifierListener listener) {
		listeners.add(listener);
	}

	public float getDuration() {
		return duration;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Moves the modifier on by up to the seconds given, on the item; returns the seconds used. */
	public float update(float seconds, Object item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			for (IModifierListener listener : listeners) {
				listener.onModifierStarted(item);
			}
		}
		float used = seconds;
		if (seconds >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
			finished = true;
		} else {
			elapsed += seconds;
		}
		apply(item, used, finished ? 1 : elapsed / duration);
		if (finished) {
			for (IModifierListener listener : listeners) {
				listener.onModifierFinished(this, item);
			}
		}
		return used;
	}

	/** The change on the item: the seconds just run and the part of the duration done. */
	protected void apply(Object item, float seconds, float progress) {
	}
}
