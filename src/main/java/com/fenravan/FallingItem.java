/*
 * Models one on-screen sprite: its bitmap, a rectangle kept in line with that bitmap, and a centre
 * point used for bouncing and aiming. The constructor places it at a given top-left. After that,
 * each step call moves it once, either by its kind's idle pattern or, once targeted, toward a
 * given point, and then re-applies bounds to the drawable.
 */
package com.fenravan;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public final class FallingItem {
	/**
	 * Shared across all items. Each new item takes the current value as its serial before the
	 * count is bumped, so the first item gets 0.
	 */
	public static int instanceCount = 0;
	BitmapDrawable image;
	Rect bounds;
	int width;
	int height;
	int serial = 0;
	int speed;
	int direction; // 0:left, 1:right
	int centerX;
	int centerY;
	int screenWidth;
	int screenHeight;
	int kind; // 1:aku, 2:oil, 3:umami
	boolean targeted = false;
	boolean dropping = false;

	/**
	 * アイテムコンストラクタ
	 * 
	 * @param image
	 * @param left
	 * @param top
	 * @param screenWidth
	 * @param screenHeight
	 * @param kind
	 */
	public FallingItem(BitmapDrawable image, float left, float top, int screenWidth, int screenHeight, int kind) {
		this.image = image;
		this.width = image.getIntrinsicWidth();
		this.height = image.getIntrinsicHeight();
		this.kind = kind;
		// bounds matches the bitmap's intrinsic size, and centerX and centerY its centre.
		this.bounds = new Rect((int) left, (int) top, (int) left + width, (int) top + height);
		this.centerX = this.bounds.left + this.width / 2;
		this.centerY = this.bounds.top + this.height / 2;
		this.image.setBounds(this.bounds);
		this.serial = instanceCount;
		this.speed = 5;

		instanceCount++;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		// 0 or 1 at random, so an item starts moving left or right.
		this.direction = (int) (Math.random() * 2);
	}

	/**
	 * 移動
	 * 
	 * @param targetX
	 * @param targetY
	 */
	final void step(int targetX, int targetY) {
		if (!this.targeted) {
			switch (this.kind) {
			case 1:
				// random*3-1 lies in [-1, 2). With non-negative coordinates, the truncated left
				// and top each shift by -1, 0 or +1, so a kind 1 item jitters in place.
				setPosition(this.bounds.left + (float) (Math.random() * 3) - 1, this.bounds.top + (float) (Math.random() * 3) - 1);
				break;
			case 2:
				if (this.direction == 1)
					setPosition(this.bounds.left + (float) (Math.random() * 5), this.bounds.top);
				else if (this.direction == 0)
					setPosition((float) this.bounds.left - (float) (Math.random() * 5), this.bounds.top);

				// The bounce is checked after the move, on the fresh centre. Below 0 the item
				// turns right, and past screenWidth it turns left.
				if (this.centerX < 0)
					this.direction = 1;
				else if (this.centerX > this.screenWidth)
					this.direction = 0;
				break;
			case 3:
				// Kind 3 moves like kind 2, but each tick's step is under 2 px instead of under 5.
				if (this.direction == 1)
					setPosition(this.bounds.left + (float) (Math.random() * 2), this.bounds.top);
				else if (this.direction == 0)
					setPosition((float) this.bounds.left - (float) (Math.random() * 2), this.bounds.top);

				if (this.centerX < 0)
					this.direction = 1;
				else if (this.centerX > this.screenWidth)
					this.direction = 0;
				break;
			default:
				break;
			}
		} else if (this.targeted) {
			double vx = targetX - this.centerX;
			double vy = targetY - this.centerY;

			// This is the angle from centre to target in degrees, 0..360, with y growing downward.
			// A target 50 px straight below gives acos(0) = 90, which is kept. A target straight
			// above also gives 90, but vy < 0 turns it into 270, so sin moves top by -10.
			double rotateDegree = Math.acos(vx / Math.sqrt(vx * vx + vy * vy)) / Math.PI * 180;
			if (vy < 0)
				rotateDegree = 360 - rotateDegree;
			int roundedDegree = (int) Math.floor(rotateDegree);
			if ((rotateDegree - roundedDegree) >= 0.5)
				roundedDegree++;

			// An axis moves 10 px only while the left or top edge, not the centre, is more than 10
			// px from the target on that axis. setPosition then rebuilds right and bottom from the
			// new left and top.
			if (Math.abs(this.bounds.left - targetX) > 10)
				this.bounds.left = (int) (this.bounds.left + Math.cos(Math.toRadians(roundedDegree)) * 10);
			if (Math.abs(this.bounds.top - targetY) > 10)
				this.bounds.top = (int) (this.bounds.top + Math.sin(Math.toRadians(roundedDegree)) * 10);

			setPosition(this.bounds.left + (float) (Math.random() * 3) - 1, this.bounds.top + (float) (Math.random() * 3) - 1);
		}

		// The branches above edit bounds directly, so the drawable is re-bounded here to draw at
		// the new spot.
		this.image.setBounds(this.bounds);
	}

	/**
	 * 位置の設定
	 * 
	 * @param x
	 * @param y
	 */
	private final void setPosition(float x, float y) {
		this.bounds.left = (int) x;
		this.bounds.right = (int) x + this.width;
		this.bounds.top = (int) y;
		this.bounds.bottom = (int) y + this.height;
		this.centerX = this.bounds.left + this.width / 2;
		this.centerY = this.bounds.top + this.height / 2;
	}
}
