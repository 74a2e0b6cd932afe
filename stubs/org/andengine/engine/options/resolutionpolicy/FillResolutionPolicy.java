/*
 * Stand-in for the game engine's fill resolution policy (org.andengine), not
 * rebuilt here: the camera fills the render view.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
