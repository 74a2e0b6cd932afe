/*
 * Drives a cooking countdown that ticks once a second on a TextView: each tick shows the remaining
 * time as mm:ss, or h:mm:ss from one hour up. The finish callback shows 00:00 and a long toast,
 * sets the static finished flag, then calls ZairyoScreen.onCookingFinished and the holder's screen
 * showNormalLayout. The constructor clears finished, so the flag is shared by all instances and
 * reflects the most recently created timer.
 */
package com.fenravan;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

public final class CookingCountdownTimer extends CountDownTimer 
{
	private TextView timerView;
	private String remainingText;
	public static boolean finished;
	private Context context;
	ScreenRef holder;

	public CookingCountdownTimer(Context context, TextView timerView, long timeRemaining, ScreenRef holder)
	{
		super(timeRemaining, 1000L);
		this.timerView = timerView;
		this.context = context;
		finished = false;
		this.holder = holder;
	}

	public final void onFinish()
	{
		timerView.setText("00:00");
		Toast.makeText(context, context.getResources().getString(R.string.action_soup_complete), Toast.LENGTH_LONG).show();
		finished = true;
		Log.d("ZairyoScreen", "\u901a\u77e5\uff01\uff01");
		// onCookingFinished runs before showNormalLayout.
		ZairyoScreen.onCookingFinished();
		holder.screen.showNormalLayout();
	}

	public final void onTick(long millisUntilFinished)
	{
		remainingText = Long.toString(millisUntilFinished / 1000L / 60L) + ":" + Long.toString(millisUntilFinished / 1000L % 60L);

		// Example: 3725000 ms is 3725 s, so hour 1, minute 125/60 = 2 and second 5, shown as
		// 1:02:05; 125000 ms gives hour 0 and shows 02:05.
		long hour = millisUntilFinished / 1000L / 3600L;
		long minute = millisUntilFinished / 1000L % 3600L / 60L;
		long second = millisUntilFinished / 1000L % 3600L % 60L;

		if (hour > 0L)
			timerView.setText(String.format("%d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
		else
			timerView.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
	}
}
