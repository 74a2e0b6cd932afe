/*
 * Stand-in for the game engine's physics handler (org.andengine), not rebuilt here.
 * It keeps the entity it moves; unregistered, it moves nothing.
 */
package org.andengine.b.b.a;

import org.andengine.entity.Entity;

public class a {

	private final Entity entity;

	public a(Entity entity) {
		this.entity = entity;
	}
}
