/*
 * Stand-in for the game engine's physics handler (org.andengine), not rebuilt here.
 * It keeps the entity it moves; unregistered, it moves nothing.
 */
package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

public class PhysicsHandler {

	private final Entity entity;

	public PhysicsHandler(Entity entity) {
		this.entity = entity;
	}
}
