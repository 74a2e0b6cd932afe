/*
 * Feeds touch gestures into the surface view's static touch point, which the frame loop uses to
 * grab and steer items. A press records the point and may start a round. A scroll drags the point
 * with the finger. A fling sends grabbed items toward the bottom-centre point where they are
 * collected.
 */
package com.fenravan;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener implements GestureDetector.OnGestureListener {

    /**
     * タップ
     */
    @Override
    public final boolean onDown(final MotionEvent event) {
        AkutoriMySurfaceView.touchX = event.getX();
        AkutoriMySurfaceView.touchY = event.getY();

        // The point is recorded before this check, so it is updated whatever the ladle index is.
        // Only index 0 starts a round.
        if (AkutoriMySurfaceView.getLadleIndex() == 0) {
            AkutoriMySurfaceView.startRound();
        } else if (AkutoriMySurfaceView.getLadleIndex() != 2) {
            AkutoriMySurfaceView.getLadleIndex();
        }
        return false;
    }

    /**
     * フリック
     */
    @Override
    public final boolean onFling(final MotionEvent event1, final MotionEvent event2, float velocityX, float velocityY) {
        try {
            // Bottom-centre matches the spot FrameTask steers dropping items to, and the
            // viewHeight - 20 line at which it collects them.
            AkutoriMySurfaceView.touchX = AkutoriMySurfaceView.viewWidth / 2;
            AkutoriMySurfaceView.touchY = AkutoriMySurfaceView.viewHeight - 20; // 下へヒット

            // Only grabbed items become dropping. Any exception is swallowed, and the fling is
            // ignored.
            for (FallingItem item : AkutoriMySurfaceView.items) {
                if (item.targeted) {
                    // Each grabbed item takes one step toward the drop point right away, before
                    // the next frame tick.
                    item.step((int) AkutoriMySurfaceView.touchX, (int) AkutoriMySurfaceView.touchY);
                    item.dropping = true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * スクロール
     */
    @Override
    public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, float distanceX, float distanceY) {
        // Only the latest pointer position is kept, so grabbed items chase the finger on the
        // following ticks.
        AkutoriMySurfaceView.touchX = event2.getX();
        AkutoriMySurfaceView.touchY = event2.getY();
        return false;
    }

    /**
     * ロングプレス
     */
    @Override
    public final void onLongPress(final MotionEvent event) {
    }

    /**
     * Touch without moving event has been detected. 
     */
    @Override
    public final void onShowPress(final MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        return false;
    }
}
