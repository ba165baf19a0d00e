/*
 * Base class for per-actor parts. Each part keeps its owning Actor and must implement a per-frame
 * tick and a render call that uses the camera and sprite batch; Coin attaches its
 * AnimationComponent this way.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Component {
	// 组件自身所拥有的游戏角色
	protected Actor owner;
	
	public Component( Actor owner ){
		this.owner = owner;
	}
	
	// 设置组件所拥有的角色
	public void setOwner( Actor actor ){
		owner = actor;
	}
	
	// 更新组件的状态
	abstract public void tick( float deltaTime );
	
	// 渲染角色组件		
	abstract public void render( Camera camera, SpriteBatch spriteBatch  );
}
