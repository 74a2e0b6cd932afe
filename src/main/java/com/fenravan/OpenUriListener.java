/*
 * Dialog click handler that, for any button, builds an ACTION_VIEW intent for the stored Uri and
 * launches it through dungeons.startActivity.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriListener implements DialogInterface.OnClickListener {
    final Dungeons dungeons;
    private final Uri uri;

    OpenUriListener(Dungeons dungeons, Uri uri) {
        this.dungeons = dungeons;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	dungeons.startActivity(intent);
    }
}
