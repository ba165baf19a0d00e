/*
 * Callback that receives an action name, an integer type and an x, y position.
 */
package com.cyrazo.RunnerGame;

public interface ActionListener
{
	void Action(String action, int type, float x, float y);
	
}
