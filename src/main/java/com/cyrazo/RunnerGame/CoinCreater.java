/*
 * A spawner that builds Coin actors under its own parent and at its own position, and activates
 * each one straight away. createActorCreater returns a fresh spawner of the same kind.
 */
package com.cyrazo.RunnerGame;

public class CoinCreater extends ActorCreater { 
	public CoinCreater( int type ){
		super( type );
	}
	
	public Actor create(){
		// 金币道具的角色类型
		Coin coin = new Coin( ActorFactory.ACTOR_COIN );
		coin.parent( parent() );
		coin.setPosition( getPosition() );
		coin.onActive();
		return coin;
	}
	
	public ActorCreater createActorCreater(){
		// 金币生成器的类型
		return new CoinCreater( ActorFactory.ACTOR_ACTOR_CREATER );
	}
}
