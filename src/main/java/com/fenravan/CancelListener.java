/*
 * Dialog click handler that, for any button, clears dungeons.inputText and cancels the dialog; a
 * null dialog does nothing and leaves inputText unchanged.
 */
package com.fenravan;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final Dungeons dungeons;

    CancelListener(Dungeons dungeons) {
        this.dungeons = dungeons;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dungeons.inputText = null;
            dialogInterface.cancel();
        }
    }
}
