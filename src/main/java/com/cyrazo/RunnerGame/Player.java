/*
 * Runner character actor driven by named states and a Box2D body. preBeginPlay must run first: it
 * registers the states, creates an inactive dynamic body with physics and animation components,
 * and builds the Hud. postBeginPlay then activates the body, enters "run" and moves the body to
 * the actor's position. Each unpaused tick runs the components, with physics feeding the position
 * back through notifyPositionChanged, which also moves the camera. It then checks the win and fall
 * limits and ticks the current state and buffs. jump() and action() route input to the current
 * state, and life and score are written to DataStore on each change.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.HashMap;
import java.util.Vector;

public class Player extends Actor {
	/**
	 * Values sent to GameWorld.setActionState: normal outside action regions, cooldown after a
	 * dash, special inside a region.
	 */
	public static final int ACTION_STATE_NORMAL = 0;
	public static final int ACTION_STATE_COLDDOWN = 1;
	public static final int ACTION_STATE_SPECIAL = 2;

	final static int MAX_ENERGY = 100;

	final static float WOODBOX_SLOWDOWN_FACTOR = 0.6f;
	final static float WOODBOX_SLOWDOWN_TIME = 2.5f;

	private PhysicsComponent physicsComponent;

	private AnimSet animSet = new AnimSet();

	private State currentState;
	private HashMap<String, State> allStates = new HashMap<String, State>();

	private int score = 0;

	private int life = 3;

	private boolean flying = false;

	private boolean pause;

	private StartPoint startPoint;

	private Fixture fixture;

	private FixtureDef defaultFixtureDef;

	/**
	 * Follows the player. The constructor sets its viewport to the screen size and hands it to
	 * GameWorld.
	 */
	private Camera camera = new Camera(ActorFactory.ACTOR_CAMERA);

	private ActionRegion actionRegion;

	private Vector<Buff> buffs;

	private Hud hud;

	/**
	 * Tick countdown: unstablePostion sets it to 2 and each unpaused tick lowers it by one.
	 */
	private int unstablePosition; // 脚踩不稳的位置

	public void setStartPoint(StartPoint startPoint) {
		this.startPoint = startPoint;
	}

	public Player(int type) {
		super(type);
		camera.setViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.moveCamera(getPosition().x, getPosition().y);
		GameWorld.instance().setCamera(camera);
		buffs = new Vector<Buff>();
	}

	public void preBeginPlay() {
		/* 此处创建状态 */
		RunState.registerSelf(this);
		DeadState.registerSelf(this);
		JumpState.registerSelf(this);
		FallingState.registerSelf(this);
		SecondJumpState.registerSelf(this);
		SecondJumpFallingState.registerSelf(this);
		WinState.registerSelf(this);
		BackFallState.registerSelf(this);
		SlideState.registerSelf(this);
		ClashState.registerSelf(this);
		SlidingState.registerSelf(this);
		ShortJumpState.registerSelf(this);
		LongJumpState.registerSelf(this);
		LongJumpState_Second.registerSelf(this);
		SomersaultState.registerSelf(this);
		SmashState.registerSelf(this);
		FlyState.registerSelf(this);
		DashState.registerSelf(this);

		// 创建刚体
		Body body = GameWorld.instance().createBody(BodyDef.BodyType.DynamicBody,
				getPosition().x, getPosition().y);

		// 创建物理组件
		PhysicsComponent physicsComponent = new PhysicsComponent(this, body);
		AnimationComponent animComponent = new AnimationComponent(this);
		animComponent.setAnimSet(getAnimSet());

		body.setActive(false);
		setBody(body);

		// 把组件添加到物体当中
		addComponent(physicsComponent);
		addComponent(animComponent);
		setPhysicComponent(physicsComponent);
		
		hud = new Hud(this);
	}

	public void setFixture(Fixture fixture) {
		this.fixture = fixture;
	}

	public Fixture getFixture() {
		return fixture;
	}

	public void destroyFixture() {
		if (fixture != null) {
			destroyFixture(fixture);
			fixture = null;
		}
	}

	public void pause() {
		pause = true;
	}

	public void resume() {
		pause = false;
	}

	public void setDefaultFixtureDef(FixtureDef defaultFixtureDef) {
		this.defaultFixtureDef = defaultFixtureDef;
	}

	public void resetFixture() {
		if (defaultFixtureDef != null) {
			createFixture(defaultFixtureDef);
			unstablePostion();
		}
	}
	
	@Override
	public void render(Camera camera, SpriteBatch spriteBatch) {
		super.render(camera, spriteBatch);
		
		renderBuffs(camera, spriteBatch);
		
		hud.draw(spriteBatch);
	}

	private void renderBuffs(Camera camera, SpriteBatch spriteBatch) {
		// render buffs
		for (int i = 0; i < buffs.size(); ++i) {
			buffs.elementAt(i).render(camera, spriteBatch);
		}
	}

	public void postBeginPlay() {

		/* 开启刚体 */
		physicsComponent.setActive(true);

		/* 进入跑酷状态 */
		gotoState("run");
		physicsComponent.setTransform(getPosition().x, getPosition().y,
				getAngle());
		physicsComponent.resetMass();
		unstablePostion();
	}

	public void enableCameraInertia(float speed) {
		camera.enableCameraInertia(speed);
	}
	
	public float getProgress(){
		// Fraction of the level covered; e.g. x 250 in a world 1000 wide gives 0.25.
		return getPosition().x / parent().worldWidth;
	}

	public void disableCameraInertia() {
		camera.disableCameraInertia();
	}

	public boolean isUnstablePosition() {
		// True for the next two ticks after unstablePostion. On the first tick the state sees 2,
		// which then drops to 1; on the second it sees 1, which drops to 0.
		return unstablePosition != 0;
	}

	public boolean flying() {
		return flying;
	}

	public void fly(boolean flying) {
		this.flying = flying;
	}

	public void unstablePostion() {
		unstablePosition = 2;
	}

	public void onCollisionTile(int num) {
		currentState.onCollisionTile(num);
	}

	public void registerState(String stateName, State state) {
		allStates.put(stateName, state);
	}

	public void gotoState(String stateName) {
		// While paused, state changes are ignored. An unknown name or the current state is also a
		// no-op, and the old state's onLeave runs before the new one's onEnter.
		if (!pause) {
			State newState = allStates.get(stateName);
			if (newState != null && newState != currentState) {
				if (currentState != null) {
					currentState.onLeave();
				}
				currentState = newState;
				currentState.onEnter();
			}
		}
	}

	public AnimSet getAnimSet() {
		return animSet;
	}

	public void respawn() {

		/* reset */
		gotoState("run");
		RunState runState = (RunState) getState("run");
		runState.reset();
		// This and the steps below run even if the pause skipped gotoState, and they need
		// startPoint to be set. Vertical speed is zeroed, while horizontal speed returns to the
		// last value given to setSpeed.
		physicsComponent.setTransform(startPoint.getPosition().x,
				startPoint.getPosition().y, getAngle());
		physicsComponent.setVeticalSpeed(0);
		physicsComponent.resetMass();

		camera.moveCamera(startPoint.getPosition().x,
				startPoint.getPosition().y);
	}

	public void setPhysicComponent(PhysicsComponent physicsComponent) {
		this.physicsComponent = physicsComponent;
	}

	@Override
	public void notifyPositionChanged(float x, float y, float angle) {
		setPosition(x, y);
		setAngle(angle);
		camera.moveCamera(x, y);
	}

	@Override
	public void tick(float dt) {
		if (!pause) {
			super.tick(dt);
			final PointF position = getPosition();

			// Win is checked before falling, and either result returns early, so the state and
			// buffs are not ticked that frame.
			if (position.x >= parent().getPassPositon()) {
				gotoState("win");
				return;
			}

			if (position.y <= 0) {
				gotoState("dead");
				Media.playSound(Media.mFallSound);
				return;
			}

			if (currentState != null)
				currentState.tick(dt);

			// tick buffs
			for (int i = 0; i < buffs.size(); ++i) {
				buffs.elementAt(i).tick(dt);
			}
			
			if (unstablePosition > 0)
				unstablePosition--;
		}
	}

	public void onLoseLife(int life) {
		// Subtracts the given amount. Starting from 3 lives, three calls with 1 reach 0 and switch
		// to "dead".
		this.life -= life;
		if (this.life <= 0) {
			gotoState("dead");
		}

		DataStore.putInt("life", this.life);
	}

	public int getLife() {
		return life;
	}

	public void onGetScore(int score) {
		this.score += score;
		DataStore.putInt("score", this.score);
	}

	public int getScore() {
		return score;
	}

	public void addAnimation(String animName, Animation anim) {
		animSet.addAnimation(animName, anim);
	}

	public void onEnterActionRegion(ActionRegion region) {
		actionRegion = region;
		GameWorld.instance().setActionState(ACTION_STATE_SPECIAL);
	}

	public void onLeaveActionRegion(ActionRegion region) {
		actionRegion = null;
		// Leaving clears the region and restores the normal state, whichever region is passed.
		GameWorld.instance().setActionState(ACTION_STATE_NORMAL);
	}

	public Fixture createFixture(FixtureDef fixtureDef) {
		// Replaces the stored reference without destroying the old fixture. The mass is then reset
		// to 1, because adding a fixture lets its density set the body's mass.
		fixture = physicsComponent.createFixture(fixtureDef);
		physicsComponent.resetMass();
		fixture.setUserData(this);
		return fixture;
	}

	public void destroyFixture(Fixture fixture) {
		physicsComponent.destroyFixture(fixture);
	}

	public void play(String animName) {
		animSet.play(animName);
	}

	public void applyLinearImpulse(Vector2 v) {
		physicsComponent.applyLinearImpulse(v);
	}

	public void applyForce(Vector2 v) {
		physicsComponent.applyForce(v);
	}

	public Vector2 getVelocity() {
		return physicsComponent.getVelocity();
	}

	public void onGetBuff(Buff buff) {
		// The buff acts on the player first, then stays in the list for ticking and rendering
		// until onBuffComplete removes it.
		buff.affect(this);

		// add to the buff list
		buffs.add(buff);
	}

	public void onBuffComplete(Buff buff) {
		buffs.remove(buff);
	}

	public void jump() {
		// Uses currentState without a null check, so it needs postBeginPlay to have run.
		currentState.action("jump");
	}

	public void action() {
		if (currentState != null) {
			// Inside a region, the region names the action; elsewhere the player dashes and the
			// world enters cooldown.
			if (actionRegion != null) {
				Media.playSound(Media.mSkillSound);
				currentState.action(actionRegion.getAction());
			} else {
				currentState.action("dash");
				Media.playSound(Media.mSkillSound);
				GameWorld.instance().setActionState(ACTION_STATE_COLDDOWN);
			}
		}
	}

	public State getState(String stateName) {
		return allStates.get(stateName);
	}

	@Override
	public void dispose() {
		super.dispose();
		allStates.clear();
	}

	public void onDashWoodBox() {
		if (currentState.stateName() != "smash") {
			// Any state other than smash gets a Slowdown buff with factor 0.6 lasting 2.5.
			Slowdown slowdown = new Slowdown(WOODBOX_SLOWDOWN_FACTOR,
					WOODBOX_SLOWDOWN_TIME);
			onGetBuff(slowdown);
		}
	}

	public void reset() {
		// Resets only life, score and the region; position and state are left to respawn.
		life = 3;
		score = 0;
		DataStore.putInt("life", life);
		DataStore.putInt("score", score);
		actionRegion = null;
	}

	public void resetSpeed() {
		RunState runState = (RunState) getState("run");
		setSpeed(runState.speed());
	}

	public void setSpeed(float speed) {
		physicsComponent.setSpeed(speed);
	}

	public void setVerticalSpeed(float velocity) {
		physicsComponent.setVeticalSpeed(velocity);
	}

}
