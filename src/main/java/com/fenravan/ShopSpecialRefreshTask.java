package com.fenravan;

/**
 * Runnable that updates the ShopSpecialScreen ad and text through refreshDisplay.
 */
final class ShopSpecialRefreshTask implements Runnable
{
	final ShopSpecialScreen screen;

	ShopSpecialRefreshTask(ShopSpecialScreen shopSpecialScreen)
	{
		screen = shopSpecialScreen;
	}

	/** スレッド実行(アイテムの棚の再表示) */
	@Override
	public final void run()
	{
		ShopSpecialScreen.refreshDisplay(screen);
	}
}
