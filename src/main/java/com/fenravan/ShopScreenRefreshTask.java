package com.fenravan;

/**
 * Runnable that shows ShopScreen's pending Tapjoy text through refreshDisplay.
 */
final class ShopScreenRefreshTask implements Runnable
{
	final ShopScreen screen;

	ShopScreenRefreshTask(ShopScreen shopScreen)
	{
		screen = shopScreen;
	}

	/** スレッド実行(アイテムの棚の再表示) */
	@Override
	public final void run()
	{
		ShopScreen.refreshDisplay(screen);
	}
}
