/*
 * Callback interface that receives an integer loading progress through onLoading.
 */
package com.cyrazo.RunnerGame;

public interface LevelLoadingListener {
	public void onLoading( int progress );
}
