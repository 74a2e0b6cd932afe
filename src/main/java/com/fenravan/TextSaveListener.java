/*
 * Dialog click handler that, for any button, copies the TextView's text as it stands at click time
 * into dungeons.inputText as a String.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.widget.TextView;

final class TextSaveListener implements DialogInterface.OnClickListener {
    final Dungeons dungeons;
    private final TextView input;

    TextSaveListener(Dungeons dungeons, TextView textView) {
        this.dungeons = dungeons;
        input = textView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dungeons.inputText = input.getText().toString();
    }
}
