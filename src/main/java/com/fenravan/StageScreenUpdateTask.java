package com.fenravan;

/*
 * ステージ場面:アイテム再表示
 */
final class StageScreenUpdateTask implements Runnable {
	StageScreen screen;
	
	StageScreenUpdateTask (StageScreen screen){
		this.screen=screen;
	}

	/**
	 * Runs StageScreen.updateResults wherever this task is posted.
	 */
	public final void run() {

		StageScreen.updateResults(screen);

	}

}
