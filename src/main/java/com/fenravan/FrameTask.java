package com.fenravan;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.Iterator;

/**
 * One game tick: draw, maybe spawn an item, move and collect items, then run the combo check. All
 * game state lives in static fields of AkutoriMySurfaceView.
 */
final class FrameTask implements Runnable {
    final AkutoriMySurfaceView view;

    FrameTask(AkutoriMySurfaceView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.view.drawFrame();

            // ドロップアイテム生成
            if (Math.random() * AkutoriMySurfaceView.spawnOdds >= AkutoriMySurfaceView.spawnOdds - 1 && AkutoriMySurfaceView.items.size() < AkutoriMySurfaceView.spawnLimit && AkutoriMySurfaceView.spawnOdds != 0) {
                // This point is reached with a chance of about 1/spawnOdds per tick. For
                // example, at 10 random*10 >= 9 holds 10% of the time, and at 1 it holds
                // every tick. Spawning stops at spawnLimit or at 0. Here rnd is 0..999,
                // so kind 3 is 1%, kind 2 is 9% and kind 1 is 90%.
                int rnd = (int) (Math.random() * 1000);
                int kind;
                if (rnd < 10) {
                    kind = 3;
                    this.view.drawable = new BitmapDrawable(AkutoriMySurfaceView.umamiSprite);
                } else if (rnd < 100) {
                    kind = 2;
                    this.view.drawable = new BitmapDrawable(AkutoriMySurfaceView.oilSprite);
                } else {
                    kind = 1;
                    this.view.drawable = new BitmapDrawable(AkutoriMySurfaceView.akuSprite);
                }
                // The top-left corner is random within the view, so a sprite may stick out past
                // the right or bottom edge.
                FallingItem item = new FallingItem(this.view.drawable, (int) (Math.random() * AkutoriMySurfaceView.viewWidth), (int) (Math.random() * AkutoriMySurfaceView.viewHeight), AkutoriMySurfaceView.viewWidth, AkutoriMySurfaceView.viewHeight, kind);
                AkutoriMySurfaceView.items.add(item);
            }

            // アイテムリストの移動
            int reach = 0;
            // reach widens every side of an item's hit box around the touch point by that many
            // pixels.
            if (this.view.ladleSpec > 0)
                reach += this.view.ladleSpec * 0 * 2;    // お玉補正
            if (AkutoriMySurfaceView.bigNetOwned == 1)
                reach += 100;
            if (AkutoriMySurfaceView.bigNet == 1)
                reach += 20;

            // Removal goes through iterator.remove(), so the list can shrink during the walk
            // without a ConcurrentModificationException.
            for (Iterator<FallingItem> iterator = AkutoriMySurfaceView.items.iterator(); iterator
                    .hasNext(); ) {
                FallingItem item = iterator.next();
                // An item that is already dropping is never grabbed again. It only counts once its
                // bottom reaches 20 px above the view bottom.
                if (item.bounds.left - reach <= AkutoriMySurfaceView.touchX
                        && item.bounds.right + reach >= AkutoriMySurfaceView.touchX
                        && item.bounds.top - reach <= AkutoriMySurfaceView.touchY
                        && item.bounds.bottom + reach >= AkutoriMySurfaceView.touchY
                        && !item.dropping) {
                    item.targeted = true;
                    item.step((int) AkutoriMySurfaceView.touchX, (int) AkutoriMySurfaceView.touchY);
                    // An item pulled within 20 px of the bottom is collected: it is removed,
                    // credited by kind, and counted toward the combo.
                    if (item.bounds.bottom >= AkutoriMySurfaceView.viewHeight - 20) {
                        iterator.remove();
                        switch (item.kind) {
                            case 1:
                                AkutoriMySurfaceView.addAku();
                                break;
                            case 2:
                                AkutoriMySurfaceView.addOil();
                                break;
                            case 3:
                                AkutoriMySurfaceView.addUmami();
                                break;
                            default:
                                break;
                        }
                        AkutoriMySurfaceView.comboTarget = AkutoriMySurfaceView.comboTarget + 1;
                    }
                    continue; // stepped once already this tick
                } else if (item.bounds.bottom >= AkutoriMySurfaceView.viewHeight - 20 && item.dropping) {
                    iterator.remove();
                    switch (item.kind) {
                        case 1:
                            AkutoriMySurfaceView.addAku();
                            break;
                        case 2:
                            AkutoriMySurfaceView.addOil();
                            break;
                        case 3:
                            AkutoriMySurfaceView.addUmami();
                            break;
                        default:
                            break;
                    }
                    AkutoriMySurfaceView.comboTarget = AkutoriMySurfaceView.comboTarget + 1;
                    continue; // collected, so not stepped again
                }

                // Dropping items head for the bottom-centre point that onFling sets. All others
                // follow the current touch point.
                if (item.dropping)
                    item.step(AkutoriMySurfaceView.viewWidth / 2, AkutoriMySurfaceView.viewHeight - 20);
                else
                    item.step((int) AkutoriMySurfaceView.touchX, (int) AkutoriMySurfaceView.touchY);
            }

            // コンボボーナス
            if (AkutoriMySurfaceView.bonusTimer >= 10) {
                // The first check fires on the 11th tick, then every 10th, because the counter
                // restarts at 0 and is bumped to 1 straight away. Collecting 11 or more items in a
                // window raises love.
                if (AkutoriMySurfaceView.comboTarget > 10) {
                    AkutoriMySurfaceView.love++;
                    Log.d(AkutoriMySurfaceView.TAG, "愛情UP");
                }
                AkutoriMySurfaceView.bonusTimer = 0;
                AkutoriMySurfaceView.resetRound();
                AkutoriMySurfaceView.comboTarget = 0;
            }
            AkutoriMySurfaceView.bonusTimer = AkutoriMySurfaceView.bonusTimer + 1;
        } catch (Exception e) {
            // Any exception ends this tick early, and the later steps, including the bonusTimer
            // increment, are skipped.
            e.printStackTrace();
        }
    }
}
