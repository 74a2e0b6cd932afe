/*
 * Runnable that calls dungeons.refresh(), so a refresh can run wherever a Runnable is accepted.
 */
package com.fenravan;

final class RefreshTask implements Runnable {
    final Dungeons dungeons;

    RefreshTask(Dungeons dungeons) {
        this.dungeons = dungeons;
    }

    @Override
    public final void run() {
        dungeons.refresh();
    }
}
