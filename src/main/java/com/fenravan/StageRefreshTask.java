package com.fenravan;

/*
 * ステージ場面:アイテム再表示
 */
final class StageRefreshTask implements Runnable {
	StageScreen screen;
	
	StageRefreshTask (StageScreen screen){
		this.screen=screen;
	}

	/**
	 * Runs StageScreen.updateResults wherever this task is posted.
	 */
	public final void run() {

		StageScreen.updateResults(screen);

	}

}
