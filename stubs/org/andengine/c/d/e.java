/*
 * Stand-in for the game engine's scene (org.andengine, build-renamed), not rebuilt here: the root
 * entity. It keeps a background, update handlers, touch areas and touch listeners. A touch goes to
 * the area bound to it, else to the top-most area under it that takes it (the area, then the area
 * listener), else to the scene's touch listener. Nothing is drawn.
 */
package org.andengine.c.d;

import java.util.ArrayList;

public class e extends org.andengine.c.c_2 {

	private final ArrayList<org.andengine.b.b.d> updateHandlers = new ArrayList<org.andengine.b.b.d>();
	private final ArrayList<d> touchAreas = new ArrayList<d>();
	private org.andengine.c.d.a.a background;
	private c touchListener;
	private b areaTouchListener;
	private boolean bindsTouchAreas;
	private d boundArea;

	public void a(org.andengine.c.d.a.a background) {
		this.background = background;
	}

	public void a(org.andengine.b.b.d updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** Registers a touch area. */
	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	/** Unregisters a touch area. */
	public boolean b(d touchArea) {
		return touchAreas.remove(touchArea);
	}

	/** Unregisters every touch area. */
	public void p() {
		touchAreas.clear();
	}

	/** Sets the scene's touch listener. */
	public void a(c listener) {
		touchListener = listener;
	}

	/** Sets the listener for touches on areas that the area itself leaves. */
	public void a(b listener) {
		areaTouchListener = listener;
	}

	/** Binds the moves and the release of a touch to the area that took its press. */
	public void v() {
		bindsTouchAreas = true;
	}

	/** One frame: the update handlers, then the modifiers and children. */
	@Override
	public void update(float seconds) {
		for (org.andengine.b.b.d handler : new ArrayList<org.andengine.b.b.d>(updateHandlers)) {
			handler.a(seconds);
		}
		super.update(seconds);
	}

	public boolean touch(org.andengine.input.a.a_2 event) {
		if (boundArea != null) {
			d area = boundArea;
			if (event.g() || event.e() == android.view.MotionEvent.ACTION_CANCEL) {
				boundArea = null;
			}
			return area.a(event);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			d area = touchAreas.get(i);
			if (area.contains(event.b(), event.c())
					&& (area.a(event) || areaTouchListener != null && areaTouchListener.a(event, area))) {
				if (bindsTouchAreas && event.f()) {
					boundArea = area;
				}
				return true;
			}
		}
		return touchListener != null && touchListener.a(event);
	}
}
