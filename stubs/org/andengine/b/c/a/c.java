/*
 * Stand-in for the game engine's fill resolution policy (org.andengine, build-renamed), not
 * rebuilt here: the camera fills the render view.
 */
package org.andengine.b.c.a;

public class c {
}
