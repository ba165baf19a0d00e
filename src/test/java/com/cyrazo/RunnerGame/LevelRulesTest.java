/*
 * Checks the level rules on their own, without launching the app. @Before swaps Gdx.files so that
 * test.fmap returns the bytes a test built with ints() while other paths still read the app's
 * assets, and swaps Gdx.graphics for a fixed 800x480 screen. @After restores both and disposes
 * GameWorld's singleton. FakePlayer stands in for the player in the collision and state tests,
 * recording the sides and state names it is told.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/** The rules under a level's play: map loading, ground bodies, contact sides, camera, animations, player states. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class LevelRulesTest {
	private Files hostFiles;
	private Graphics hostGraphics;
	/**
	 * The bytes test.fmap returns; each map test sets them before it loads.
	 */
	private byte[] map;

	/** A player with no body: the test sets its velocity and it records what the rules tell it. */
	static class FakePlayer extends Player {
		final Vector2 velocity = new Vector2();
		/**
		 * Side numbers from onCollisionTile and state names from gotoState, in call order.
		 */
		final List<Object> calls = new ArrayList<Object>();

		FakePlayer(float x, float y) {
			super(ActorFactory.ACTOR_PLAYER);
			setPosition(x, y);
			setBounds(-0.64f, 0.64f, 1.28f, -1.28f);
		}

		@Override
		public Vector2 getVelocity() {
			return velocity;
		}

		@Override
		public void onCollisionTile(int side) {
			calls.add(side);
		}

		@Override
		public void gotoState(String name) {
			calls.add(name);
		}

		/**
		 * Sets the velocity, clears earlier records and returns what one collision reported. The
		 * same list object comes back each time, so compare it before the next call.
		 */
		List<Object> moving(float vx, float vy, Level.Rect rect) {
			velocity.set(vx, vy);
			calls.clear();
			rect.collisionWithPlayer(this);
			return calls;
		}
	}

	@Before
	public void host() {
		hostFiles = Gdx.files;
		hostGraphics = Gdx.graphics;
		// Only test.fmap is faked; the animation test still loads a real asset through the other
		// branch.
		Gdx.files = path -> path.equals("test.fmap") ? new FileHandle(null, path) {
			@Override
			public byte[] readBytes() {
				return map;
			}
		} : new FileHandle(RuntimeEnvironment.getApplication().getAssets(), path);
		Gdx.graphics = new Graphics() {
			public float getDeltaTime() { return 0; }
			public int getWidth() { return 800; }
			public int getHeight() { return 480; }
		};
	}

	@After
	public void restoreHost() {
		Gdx.files = hostFiles;
		Gdx.graphics = hostGraphics;
		// The camera test puts a level into the GameWorld singleton, so the singleton is disposed
		// after every test.
		GameWorld.instance().dispose();
	}

	/**
	 * Each value becomes four big-endian bytes through DataOutputStream.
	 */
	private static byte[] ints(int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int value : values)
			out.writeInt(value);
		return bytes.toByteArray();
	}

	@Test
	public void loadMapStopsAtABadHeaderOrAShortFile() throws IOException {
		Level level = new Level();
		// A wrong first int, then a wrong second int, make loadMap fail with worldWidth still 0.
		// With both right, the size 8000 x 480 is stored as 160 x 9.6, which is 50 pixels to the
		// unit. Loading still fails because the file ends there.
		map = ints(0x0FFECFCE, 0x100, 8000, 480);
		assertFalse(level.loadMap("test.fmap"));
		map = ints(0x0FFECFCF, 0x101, 8000, 480);
		assertFalse(level.loadMap("test.fmap"));
		assertEquals(0f, level.worldWidth, 0f);
		map = ints(0x0FFECFCF, 0x100, 8000, 480);
		assertFalse(level.loadMap("test.fmap"));
		assertEquals(160f, level.worldWidth, 0.001f);
		assertEquals(9.6f, level.worldHeight, 0.001f);
	}

	@Test
	public void groundTilesMergeOnlyWhenTheyTouchAtTheSameHeight() throws Exception {
		// no background or textures; one 100x100 source; tiles given out of x order; no middle layer
		map = ints(0x0FFECFCF, 0x100, 8000, 480, 0, 0, 1, 0, 0, 0, 0, 100, 100, 100, 100,
				4, 350, 430, 0, 50, 430, 0, 250, 330, 0, 150, 430, 0);
		Level level = new Level();
		level.setMap("test.fmap");
		level.load();
		@SuppressWarnings("unchecked")
		Vector<Level.Rect> rects = (Vector<Level.Rect>) GameDriver.field(level, "rects");
		// Four tiles given out of x order come back as three rects sorted by x. Only the two that
		// touch at the same height merge, into one rect 4 wide.
		assertEquals(3, rects.size());
		float[][] expected = { { 2, 1, 4 }, { 5, 3, 2 }, { 7, 1, 2 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], rects.get(i).x, 0.001f);
			assertEquals(expected[i][1], rects.get(i).y, 0.001f);
			assertEquals(expected[i][2], rects.get(i).w, 0.001f);
			assertEquals(2f, rects.get(i).h, 0.001f);
		}
	}

	@Test
	public void groundReportsTheSideHitAndKnocksBackOnlyOnStableSideHits() {
		Level.Rect ground = new Level().new Rect(2, 1, 4, 2);
		FakePlayer player = new FakePlayer(5, 1.5f);
		// Against the rect (2, 1, 4, 2), a player at (5, 1.5) reports side 2 moving right and side
		// 1 moving left, each with backFall. It reports 4 moving down and 3 moving up, with no
		// knockback, and nothing at rest. At this height a down-right move counts as a side hit.
		assertEquals(Arrays.asList(2, "backFall"), player.moving(11, 0, ground));
		assertEquals(Arrays.asList(1, "backFall"), player.moving(-11, 0, ground));
		assertEquals(Arrays.asList(4), player.moving(0, -5, ground));
		assertEquals(Arrays.asList(3), player.moving(0, 5, ground));
		assertEquals(Arrays.asList(), player.moving(0, 0, ground));
		assertEquals(Arrays.asList(2, "backFall"), player.moving(11, -5, ground));
		// From (3, 3.28) or (5, 5), the same down-right move reports side 4 and no knockback.
		player.setPosition(3, 3.28f);
		assertEquals(Arrays.asList(4), player.moving(11, -5, ground));
		player.setPosition(5, 5);
		assertEquals(Arrays.asList(4), player.moving(11, -5, ground));
		player.setPosition(7, 3.5f);
		assertEquals(Arrays.asList(1, "backFall"), player.moving(-11, -5, ground));
		// Once the position is unstable, a side hit brings no backFall; a flying player reports
		// nothing.
		player.unstablePostion();
		assertEquals(Arrays.asList(1), player.moving(-11, 0, ground));
		player.fly(true);
		assertEquals(Arrays.asList(), player.moving(-11, 0, ground));
	}

	@Test
	public void contactOrientationNamesTheFaceTheMoverMeets() {
		Actor box = new Actor(0) {};
		box.setPosition(10, 2.5f);
		box.setBounds(-0.5f, 0.5f, 0.5f, -0.5f);
		FakePlayer player = new FakePlayer(8, 2.8f);
		// With the box at (10, 2.5) and the player at (8, 2.8), the face returned is the one the
		// velocity drives into. Zero velocity gives CONTACT_UNKNOWM, and a rising diagonal still
		// meets the left face.
		assertEquals(Actor.CONTACT_LEFT, box.getContactOrientation(box, player, new Vector2(11, 0)));
		assertEquals(Actor.CONTACT_RIGHT, box.getContactOrientation(box, player, new Vector2(-11, 0)));
		assertEquals(Actor.CONTACT_BOTTOM, box.getContactOrientation(box, player, new Vector2(0, 5)));
		assertEquals(Actor.CONTACT_TOP, box.getContactOrientation(box, player, new Vector2(0, -5)));
		assertEquals(Actor.CONTACT_UNKNOWM, box.getContactOrientation(box, player, new Vector2(0, 0)));
		assertEquals(Actor.CONTACT_LEFT, box.getContactOrientation(box, player, new Vector2(11, 5)));
		player.setPosition(10.5f, 4);
		// From above the box, the down-right move meets the top. At (8, 5) a steep (1, -20) fall
		// still gives LEFT.
		assertEquals(Actor.CONTACT_TOP, box.getContactOrientation(box, player, new Vector2(11, -5)));
		player.setPosition(8, 5);
		assertEquals(Actor.CONTACT_TOP, box.getContactOrientation(box, player, new Vector2(11, -5)));
		assertEquals(Actor.CONTACT_LEFT, box.getContactOrientation(box, player, new Vector2(1, -20)));
	}

	@Test
	public void theCameraLeadsThePlayerStaysInTheWorldAndStepsOnItsOwnWithInertia() throws Exception {
		Level level = new Level();
		level.worldWidth = 160;
		level.worldHeight = 9.6f;
		java.lang.reflect.Field current = GameWorld.class.getDeclaredField("currentLevel");
		current.setAccessible(true);
		// Sets GameWorld's current level by reflection to the 160 x 9.6 world the camera is held
		// inside below.
		current.set(GameWorld.instance(), level);
		Camera camera = new Camera(ActorFactory.ACTOR_CAMERA);
		camera.setViewport(800, 480);
		// Without inertia the camera sits 4 units ahead of the player: 20 gives 24. It also stays
		// at least 8 units from each world edge: 1 gives 8, and 158 gives 160 - 8 = 152. y stays
		// at 4.8, half the world height.
		float[][] moves = { { 20, 24 }, { 1, 8 }, { 158, 152 }, { 20, 24 } };
		for (float[] move : moves) {
			camera.moveCamera(move[0], 3.28f);
			assertEquals(move[1], camera.getPosition().x, 0.001f);
			assertEquals(4.8f, camera.getPosition().y, 0.001f);
		}
		// With inertia 0.5 the camera moves only part of the way. Heading for the led x 27 from
		// 24, it reaches 24.5, then 25, then 25.7. It holds when the led x equals its own, and
		// eases back to 25 when the player drops to 21.
		camera.enableCameraInertia(0.5f);
		float[][] inertia = { { 23, 24.5f }, { 24.6f, 25 }, { 25, 25.7f }, { 21.7f, 25.7f }, { 21, 25 } };
		for (float[] move : inertia) {
			camera.moveCamera(move[0], 3.28f);
			assertEquals(move[1], camera.getPosition().x, 0.001f);
		}
	}

	@Test
	public void animationsStepOneFrameATickFireFrameEventsAndCompleteOnce() {
		List<String> events = new ArrayList<String>();
		Animation anim = new Animation();
		for (int i = 0; i < 3; i++)
			anim.addFrame(0.1f, null);
		anim.addFrameEventListener(1, a -> events.add("left frame 1"));
		anim.addCompleteListener(a -> events.add("end"));
		anim.loop(false);
		// Frames last 0.1 seconds. Two ticks of 0.06 reach frame 1 only at 0.12, and a 1-second
		// tick still steps a single frame. The frame 1 listener fires once, and the complete
		// listener fires once however many ticks follow the last frame.
		anim.tick(0.06f);
		assertEquals(0, anim.currentFrame);
		anim.tick(0.06f);
		assertEquals(1, anim.currentFrame);
		anim.tick(1);
		assertEquals(2, anim.currentFrame);
		assertEquals(Arrays.asList("left frame 1"), events);
		anim.tick(0.1f);
		anim.tick(0.1f);
		assertEquals(2, anim.currentFrame);
		assertEquals(Arrays.asList("left frame 1", "end"), events);
		anim.loop(true);
		anim.reset();
		// At play factor 2 each 0.05 tick counts as 0.1, so three ticks loop back to frame 0. The
		// frame 1 event fires again, but the complete listener does not.
		anim.setPlayFactor(2);
		for (int i = 0; i < 3; i++)
			anim.tick(0.05f);
		assertEquals(0, anim.currentFrame);
		assertEquals(Arrays.asList("left frame 1", "end", "left frame 1"), events);
	}

	@Test
	public void aFrameLoadedForTheWorkerThreadGetsItsRegionBeforeItIsFlipped() {
		Animation anim = new Animation();
		anim.create("Player/panda/Run.anim", true);
		// Rendering with the last argument true leaves frame 0 of the loaded animation marked as
		// flipped.
		anim.render(0, 0, 0f, new SpriteBatch(), true);
		assertTrue(anim.getFrame(0).flip);
	}

	@Test
	public void anAnimSetPlaysOneNamedAnimationFromItsStart() {
		Animation run = new Animation(), jump = new Animation();
		run.addFrame(0.1f, null);
		run.addFrame(0.1f, null);
		jump.addFrame(0.1f, null);
		AnimSet set = new AnimSet();
		set.addAnimation("run", run);
		set.addAnimation("jump", jump);
		// A second animation under a name already taken is ignored. Playing the current name again
		// restarts it at frame 0, and an unknown name keeps the current animation.
		set.addAnimation("run", jump);
		set.play("run");
		set.tick(0.1f);
		assertEquals(1, run.currentFrame);
		set.play("run");
		assertEquals(0, run.currentFrame);
		set.play("fly");
		assertSame(run, set.currentAnimation);
		set.play("jump");
		assertSame(jump, set.currentAnimation);
	}

	@Test
	public void airborneAndKnockedBackStatesTakeOnlyTheirOwnActions() {
		FakePlayer player = new FakePlayer(0, 0);
		State[] states = { new JumpState(player), new FallingState(player), new SecondJumpState(player), new BackFallState(player) };
		String[] actions = { "jump", "slide", "Sliding", "sliding", "longJump", "dash" };
		for (State state : states)
			for (String action : actions)
				state.action(action);
		// JumpState and FallingState turn jump into secondjump and pass on slide and dash.
		// SecondJumpState passes only slide and dash, and BackFallState only sliding. No state
		// takes Sliding or longJump. A faller already dropping at 25 units a second ignores jump.
		assertEquals(Arrays.asList("secondjump", "slide", "dash", "secondjump", "slide", "dash", "slide", "dash", "sliding"),
				player.calls);
		player.calls.clear();
		player.velocity.set(0, -25);
		states[1].action("jump");
		assertEquals(Arrays.asList(), player.calls);
	}
}
