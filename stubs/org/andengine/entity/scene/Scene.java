/*
 * Stand-in for the game engine's scene (org.andengine), not rebuilt here: the root
 * entity. It keeps a background, update handlers, touch areas and touch listeners. A touch goes to
 * the area bound to it, else to the top-most area under it that takes it (the area, then the area
 * listener), else to the scene's touch listener. Nothing is drawn.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private Background background;
	private IOnSceneTouchListener touchListener;
	private IOnAreaTouchListener areaTouchListener;
	private boolean bindsTouchAreas;
	private ITouchArea boundArea;

	public void setBackground(Background background) {
		this.background = background;
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** Registers a touch area. */
	public void registerTouchArea(ITouchArea touchArea) {
		touchAreas.add(touchArea);
	}

	/** Unregisters a touch area. */
	public boolean unregisterTouchArea(ITouchArea touchArea) {
		return touchAreas.remove(touchArea);
	}

	/** Unregisters every touch area. */
	public void clearTouchAreas() {
		touchAreas.clear();
	}

	/** Sets the scene's touch listener. */
	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		touchListener = listener;
	}

	/** Sets the listener for touches on areas that the area itself leaves. */
	public void setOnAreaTouchListener(IOnAreaTouchListener listener) {
		areaTouchListener = listener;
	}

	/** Binds the moves and the release of a touch to the area that took its press. */
	public void enableTouchAreaBindingOnActionDown() {
		bindsTouchAreas = true;
	}

	/** One frame: the update handlers, then the modifiers and children. */
	@Override
	public void update(float seconds) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(seconds);
		}
		super.update(seconds);
	}

	public boolean touch(TouchEvent event) {
		if (boundArea != null) {
			ITouchArea area = boundArea;
			if (event.isActionUp() || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
				boundArea = null;
			}
			return area.onAreaTouched(event);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ITouchArea area = touchAreas.get(i);
			if (area.contains(event.getX(), event.getY())
					&& (area.onAreaTouched(event) || areaTouchListener != null && areaTouchListener.onAreaTouched(event, area))) {
				if (bindsTouchAreas && event.isActionDown()) {
					boundArea = area;
				}
				return true;
			}
		}
		return touchListener != null && touchListener.onSceneTouchEvent(event);
	}
}
