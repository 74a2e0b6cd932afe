/*
 * Builds and shows the help AlertDialog. The dialog has a title and message from resources and an
 * OK button. Its custom view is a white text line stacked above the tutorial bitmap inside a
 * ScrollView.
 */
package com.fenravan;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

	final class ShowHelpDialogTask implements Runnable {
		final ZairyoScreen screen;
		
		ShowHelpDialogTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			screen.tutorialImage = new ImageView(screen);
			screen.tutorialImage.setImageBitmap(screen.tutorialBitmap);
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(screen);
			alertDialog.setTitle(screen.appContext.getResources().getString(R.string.menu_help));
			alertDialog.setMessage(screen.appContext.getResources().getString(R.string.help_open));
			alertDialog.setPositiveButton(screen.getString(R.string.button_ok), new HelpDialogClickListener(this));
			
			// The dialog returned here is discarded. The show() call at the end builds its own
			// dialog from the builder, so the view set later still appears.
			alertDialog.create();
			TextView mes = new TextView(screen);
			mes.setTextColor(Color.WHITE);
			mes.setText("おいっす");
			// The same params, with 30-pixel side margins and a 10-pixel bottom margin, are used
			// for both the text and the ScrollView.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(30, 0, 30, 10);
			mes.setLayoutParams(params);

			ScrollView sv = new ScrollView(screen.appContext);

			LinearLayout ll = new LinearLayout(screen.appContext);
			ll.addView(mes);
			// tutorialImage is made anew for each dialog, so it has no parent yet.
			ll.addView(screen.tutorialImage);
			
			
			// Vertical orientation puts the text above the image. The default horizontal
			// orientation would place them side by side.
			ll.setOrientation(LinearLayout.VERTICAL);
			sv.setLayoutParams(params);
			sv.addView(ll);
			
			alertDialog.setView(sv);
			alertDialog.show();
		}
	}
