/*
 * Stand-in for the game engine's render view (org.andengine), a renderer that is not rebuilt here:
 * a plain view that draws nothing. The engine takes its touches.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
