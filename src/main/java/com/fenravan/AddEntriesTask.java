/*
 * Runnable that adds the given entries to dungeons.ownedItems, then passes the whole updated
 * collection to dungeons.catalogAdapter.setOwnedKeys.
 */
package com.fenravan;

import java.util.Set;

final class AddEntriesTask implements Runnable {
    final Dungeons dungeons;
    private final Set entries;

    AddEntriesTask(Dungeons dungeons, Set entries) {
        this.dungeons = dungeons;
        this.entries = entries;
    }

    @Override
    public final void run() {
        dungeons.ownedItems.addAll(entries);
        dungeons.catalogAdapter.setOwnedKeys(dungeons.ownedItems);
    }
}
