package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Buff {
	// 此 buff 所影响的玩家
	private Player target;
	
	/**
	 * Only stores the target; the base tick, onComplete and render do nothing.
	 */
	public void affect(Player target){
		this.target=target;
	}
	
	// 获取此 buff 所影响的目标玩家
	public Player target(){
		return target;
	}
	
	// 每帧更新
	public void tick(float deltaTime){
		
	}
	
	// buff 结束后的处理
	public void onComplete(){}
	
	// 其他渲染
	public void render(Camera camera,SpriteBatch spriteBatch){
		
	}
}
