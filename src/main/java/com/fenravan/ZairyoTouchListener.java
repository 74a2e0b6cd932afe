/*
 * Ties a spark particle burst to a modifier's lifetime. When the modifier starts, the emitter is
 * moved to the stored touch point, made visible, reset and set spawning. When the modifier
 * finishes, spawning stops.
 */
package com.fenravan;

import android.util.Log;

import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.IModifierListener;

final class ZairyoTouchListener implements IModifierListener {
    ZairyoScreen screen;
    private final TouchEvent touchEvent;

    ZairyoTouchListener(ZairyoScreen screen, TouchEvent touchEvent) {
        this.screen = screen;
        this.touchEvent = touchEvent;
    }

    @Override
    public void onModifierStarted(Object item) {
        Log.d("ZairyoScreen", "onSceneTouchEvent() X:" + this.touchEvent.getX() + " Y:" + this.touchEvent.getY());
        this.screen.sparkPosition.setCenter(this.touchEvent.getX(), this.touchEvent.getY());
        // Children are re-sorted after the move so the emitter is drawn in its z order.
        this.screen.mainScene.sortChildren();
        this.screen.sparkEmitter.setVisible(true);
        this.screen.sparkEmitter.reset();
        this.screen.sparkEmitter.setParticlesSpawnEnabled(true);
    }

    @Override
    public void onModifierFinished(BaseModifier source, Object item) {
        // Visibility is left on; only the spawning of new particles stops.
        this.screen.sparkEmitter.setParticlesSpawnEnabled(false);
        Log.d("ZairyoScreen", "SPICE うちどめ");
    }
}
