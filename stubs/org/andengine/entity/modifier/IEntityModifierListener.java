/*
 * Stand-in for the game engine's entity modifier listener (org.andengine), not
 * rebuilt here.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifierListener;

public interface IEntityModifierListener extends IModifierListener {
}
