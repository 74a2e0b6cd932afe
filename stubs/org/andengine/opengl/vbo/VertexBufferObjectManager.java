/*
 * Stand-in for the game engine's vertex buffer manager (org.andengine), not
 * rebuilt here; nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
