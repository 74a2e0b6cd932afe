package com.fenravan;

/**
 * Runnable that redraws the ShopScreen shelf list through refreshList.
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
		ShopScreen.refreshList(screen);
	}
}
