/*
 * Stand-in for the game engine's physics handler (org.andengine, build-renamed), not rebuilt here.
 * It keeps the entity it moves; unregistered, it moves nothing.
 */
package org.andengine.b.b.a;

public class a {

	private final org.andengine.c.c_2 entity;

	public a(org.andengine.c.c_2 entity) {
		this.entity = entity;
	}
}
