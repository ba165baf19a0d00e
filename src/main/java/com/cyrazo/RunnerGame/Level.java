/*
 * Loads one level from a binary map file, builds its Box2D world and collision bodies, and then
 * runs and draws it each frame. The theme and map must be set before load(), because the theme
 * name is part of every asset path the file names. loadMap reads the sections in a fixed order:
 * header, background, textures, near layer, middle layer, far layer and actor creators. Static
 * bodies are built from the near layer right after it is read. restart() rebuilds actors from
 * their creators and leaves the player paused until startGame(). tick() then advances actors, the
 * player and physics, and render() draws the background, the parallax layers, actors and the
 * player.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class Level 
{
	/**
	 * The first int of a map file must equal this, or loadMapInfo rejects the file.
	 */
	static final int FileFormat  = 0x0FFECFCF;
	/**
	 * The second int of the file must equal this, or loading stops.
	 */
	static final int FileVersion = 0x00000100;
	
	
	/**
	 * Y component of the gravity set by initWorld and resetGravity. Because it is static, a change
	 * applies to every later world and reset.
	 */
	public static float GRAVITY = -80.0f;
	
	/**
	 * 该关卡地图资源文件名
	 */
	private String mapFile = "";
	
	/**
	 * 该地图是否已经玩过
	 */
	private boolean newLevel = true;
	
	
	/**
	 * 该地图是否上锁
	 */
	private boolean lock = true;
	
	
	/**
	 * Level icons
	 */
	private TextureRegion levelIcon_Normal;
	private TextureRegion levelIcon_Down;
	
	/**
	 * Level名字
	 */
	private String levelName;
	
	/**
	 * Its name forms the "maps/<theme>/" prefix of the background and texture paths, so it must be
	 * set before load().
	 */
	private Theme theme;
	
	/**
	 * 该关卡之背景图片
	 */
	private Texture background;
	
	/**
	 * Full asset path from the map file. It stays null when the file gives no background, and then
	 * nothing is drawn behind the layers.
	 */
	private String backgroundTexturName;
	
	/**
	 * 关卡结束的位置
	 */
	private float levelPassPos;
	
	/**
	 * 所有Tile层中所直接利用到的Texture
	 */
	private Vector<String> textureNames;
	/**
	 * Filled on the first render from textureNames in the same order, so a tile's textureId
	 * indexes both lists.
	 */
	private Vector<Texture> textures;
	
	/**
	 * 保存地图信息, 所有Actor信息
	 */
	protected float worldWidth;
	/**
	 * Map y values are flipped against this height (worldHeight - y) so that world y grows upward.
	 */
	protected float worldHeight;
	private Vector<Tile> farLayerTiles;
	/**
	 * Parallax ratios from the map file. Each render overload turns one into a move factor of 1 -
	 * ratio.
	 */
	private float horizatolFarRatio;
	private float verticalFarRatio;
	private Vector<Tile> middleLayerTiles;
	private float horizatolMiddleRatio;
	private float verticalMiddleRatio;
	private Vector<Tile> nearLayerTiles;
	/**
	 * Collision rectangles made by merging touching near tiles. Each one backs one static body and
	 * is that body's fixture user data.
	 */
	private Vector<Rect> rects;
	/**
	 * Creators read from the map. activeAllActors rebuilds live actors from them on each restart.
	 */
	private Vector<ActorCreater> allActorCreaters;
	private Vector<Actor> allActors;
	private World theWorld;
	
	/**
	 * Record game play time
	 */
	private float playTime;
	
	
	/**
	 * Record player
	 */
	private Player player;
	
	/**
	 * -1 marks a factor not yet computed. Each one is set once, on the first parallax draw, and is
	 * shared by every tile of its layer.
	 */
	private float farMoveFactorX = -1.0f;
	private float farMoveFactorY = -1.0f;
	private float middleMoveFactorX = -1.0f;
	private float middleMoveFactorY = -1.0f;
	
	/**
	 * Indicate level pause or not
	 */
	private boolean pause = false;
	
	/**
	 * Whether render player or not
	 */
	private boolean renderPlayer = false;
	
	/**
	 * StartPoint in map
	 */
	private StartPoint startPoint = null;
	
	/**
	 * 设置关卡地图文件
	 * @param map
	 */
	public void setMap(String map)
	{
		this.mapFile = map;
	}
	
	/**
	 * 设置关卡名字
	 * @param name
	 */
	public void setName(String name)
	{
		this.levelName = name;
	}
	
	/**
	 * 设置关卡普通状态下图标
	 */
	public void setIcon_Normal(String texture, int x, int y, int w, int h)
	{
		// The texture is fetched from ResourceManager when the icon is set, so it must already be
		// loaded.
		this.levelIcon_Normal = new TextureRegion(ResourceManager.getTexture(texture), x, y, w ,h);
	}
	
	/**
	 * 设置关卡按下状态下图标
	 */
	public void setIcon_Down(String texture, int x, int y, int w, int h)
	{
		this.levelIcon_Down = new TextureRegion(ResourceManager.getTexture(texture), x, y, w ,h);
	}
	
	public void setTheme(Theme t)
	{
		this.theme = t;
	}
	
	public Theme getTheme()
	{
		return this.theme;
	}
	
	/**
	 * 获得关卡普通状态下图标
	 * @return
	 */
	public TextureRegion getIcon_Normal()
	{
		return this.levelIcon_Normal;
	}
	
	/**
	 * 获得关卡按下状态下图标
	 * @return
	 */
	public TextureRegion getIcon_Down()
	{
		return this.levelIcon_Down;
	}
	
	/**
	 * 获得关卡名字
	 * @return
	 */
	public String getName()
	{
		return this.levelName;
	}
	
	/**
	 * 开始玩该关卡, 更改标记newLevel
	 */
	public void playLevel()
	{
		this.newLevel = false;
	}
	
	/**
	 * 是否为全新关卡
	 * @return
	 */
	public boolean isNewLevel()
	{
		return this.newLevel;
	}
	
	/**
	 * 是否为锁着的关卡
	 * @return
	 */
	public boolean isLock()
	{
		return this.lock;
	}
	
	/**
	 * 锁住该关卡
	 */
	public void lock()
	{
		this.lock = true;
	}
	
	/**
	 * 解锁该关卡, 把内容写入Preferences中
	 */
	public void unlock()
	{
		this.lock = false;
		// Keyed by level name, which loadPreferences checks. flush writes it to storage.
		Preferences prefs = Gdx.app.getPreferences("runnerGame");
		// Stores false under the level name. loadPreferences only checks that the key exists, not
		// its value.
		prefs.putBoolean(this.getName(), this.lock);
		prefs.flush();
	}
	
	public void setPlayer(Player p)
	{
		this.player = p;
	}
	
	/**
	 * Reset player status
	 */
	public void resetPlayer()
	{
		// Respawn, reset, zero speed and pause, in that order. The player stays paused until
		// startGame() resumes it.
		player.respawn();
		player.reset();
		player.setSpeed(0);
		player.pause();
	}
	
	/**
	 * Reset level
	 */
	public void restart()
	{
		// Actors are disposed and made again from their creators, so actors removed during play
		// come back.
		this.activeAllActors();
		this.resetPlayer();
		
		this.playTime = 0.0f;
		this.pause = false;

		// 重置重力
		resetGravity();
		// The player stays hidden until startGame() sets this again.
		this.renderPlayer = false;
		GameWorld.instance().setActionState(Player.ACTION_STATE_NORMAL);
	}
	
	/**
	 * Check game is paused or not
	 * @return
	 */
	public boolean isPause()
	{
		return this.pause;
	}
	
	public void resetGravity()
	{
		// Replaces any gravity set through setGravity with (0, GRAVITY).
		this.theWorld.setGravity(new Vector2(0.0f, GRAVITY));
	}
	
	public void setGravity(float x, float y)
	{
		this.theWorld.setGravity(new Vector2(x, y));
	}
	
	/**
	 * Linear scan that compares only x distance and ignores y. An earlier actor wins a tie, and
	 * null comes back when no actor has the type. Example: for x=10 with actors at 4 and 15, the
	 * distances are 6 and 5, so the actor at 15 is returned.
	 */
	public Actor findNearestActor(float x, float y, int type)
	{
		Actor result = null;
		
		for(int i = 0; i < allActors.size(); ++i)
		{
			Actor actor = allActors.get(i);
			if(actor.type() == type)
			{
				if(result == null)
				{
					result = actor;
				}
				else
				{
					if(Math.abs(result.getPosition().x - x) > Math.abs(actor.getPosition().x - x))
						result = actor;
				}
			}
		}
		return result;
	}
	
	/**
	 * Fresh lists on each call mean a reload starts empty. The world has to exist before loadMap,
	 * because createBodys adds bodies to it.
	 */
	public void load()
	{
		this.farLayerTiles    = new Vector<Tile>();
		this.middleLayerTiles = new Vector<Tile>();
		this.nearLayerTiles   = new Vector<Tile>();
		this.rects            = new Vector<Rect>();

		this.textures         = new Vector<Texture>();
		this.textureNames     = new Vector<String>();
		this.allActorCreaters = new Vector<ActorCreater>();
		this.allActors        = new Vector<Actor>();
		
		initWorld();
		this.loadMap(mapFile);
		this.newLevel = false;
	}
	
	private void initWorld()
	{
		Vector2 gravity = new Vector2(0.0f, GRAVITY);
		boolean doSleep = true;
		// doSleep lets bodies at rest sleep, which spares simulation work.
		theWorld = new World(gravity, doSleep);
		
		ContactProcesser processer = new ContactProcesser();
		theWorld.setContactListener(processer);
	}
	
	/**
	 * Each section reader consumes its part of the stream, so the calls must keep the file's
	 * order. The first failing section returns false and leaves the earlier sections' data loaded.
	 */
	public boolean loadMap(String fileName)
	{
		FileHandle file = Gdx.files.internal(fileName);
		if(file != null)
		{
			byte[] data = file.readBytes();
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			DataInputStream reader = new DataInputStream(bin);
			
			if(!loadMapInfo(reader)) return false;
			
			if(!loadBackgroundImage(reader)) return false;
			
			if(!loadTextures(reader)) return false;
			
			if(!loadNearLayer(reader)) return false;

			// Runs while near tiles still hold their bound sizes, which set the collision shapes.
			// createBodys then resets the tiles to their drawn sizes.
			this.createBodys();
				
			if(!loadMiddleLayer(reader)) return false;
			
			if(!loadFarLayer(reader)) return false;

			if(!loadActorCreaters(reader)) return false;
			
			
			
			try
			{
				reader.close();
				bin.close();
			}
			catch(Exception e)
			{
				
			}
			
		}
		return true;
	}
	
	/**
	 * Format: a count, then for each creator a type int followed by the data that creator's own
	 * onLoad reads. The parent is set before onLoad, and onActive runs at once.
	 */
	private boolean loadActorCreaters(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			int count = reader.readInt();
			for (int i = 0; i < count; i++) 
			{
				int createrType = reader.readInt();
				ActorCreater creater = ActorFactory.createActorCreater(createrType);
				creater.parent(this);
				creater.onLoad(reader);
				creater.onActive();
				this.allActorCreaters.add(creater);
			}

			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * A StartPointCreater is created only while startPoint is null, so the start point survives
	 * restarts and is kept out of allActors. Every other creator adds a new actor. Always returns
	 * true.
	 */
	private boolean activeAllActors()
	{
		for(int i = 0; i < this.allActors.size(); ++i)
		{
			Actor actor = this.allActors.elementAt(i);
			actor.dispose();
		}
		this.allActors.clear();
		
		for(int i = 0; i < this.allActorCreaters.size(); ++i)
		{
			ActorCreater creater = this.allActorCreaters.get(i);
			
			if(creater instanceof StartPointCreater)
			{
				if(this.startPoint == null)
				{
					this.startPoint = (StartPoint)creater.create();
				}
			}
			else
			{
				Actor actor = creater.create();
				this.allActors.add(actor);
			}
		}
		return true;
	}
	
	/**
	 * Header order is format, version, width and height. The sizes are in map units, multiplied by
	 * GameWorld.SCALE into world units.
	 */
	private boolean loadMapInfo(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			if(reader.readInt() == FileFormat)
			{
				if(reader.readInt() == FileVersion)
				{
					this.worldWidth  = reader.readInt()*GameWorld.SCALE;
					this.worldHeight = reader.readInt()*GameWorld.SCALE;
					result = true;
				}
				else
					result = false;
			}
			else
				result = false;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * A length-prefixed name, decoded with the platform default charset. A length of zero or less
	 * means no background and still counts as success.
	 */
	private boolean loadBackgroundImage(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			int count = reader.readInt();
			if(count > 0)
			{
				byte[] bytes = new byte[count];
				reader.readFully(bytes);
				this.backgroundTexturName = "maps/" + this.getTheme().getThemeName() + "/" + new String(bytes);
				ResourceManager.loadTexture(this.backgroundTexturName);
			}
			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * A count, then length-prefixed names. Their order sets the texture ids that tiles refer to.
	 */
	private boolean loadTextures(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			int texNum = reader.readInt();
			for(int i = 0; i < texNum; ++i)
			{
				int count = reader.readInt();
				byte[] bytes = new byte[count];
				reader.readFully(bytes);
				String texFile = "maps/" + this.getTheme().getThemeName() + "/" + new String(bytes);
				ResourceManager.loadTexture(texFile);
				this.textureNames.add(texFile);
			}
			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * Format: two parallax ratios, then a table of source tiles (texture id, one skipped int, x,
	 * y, width, height), then placements (x, y, table index). An index outside the table throws,
	 * and the catch makes the method return false.
	 */
	private boolean loadFarLayer(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			this.horizatolFarRatio = reader.readFloat();
			this.verticalFarRatio  = reader.readFloat();
			
			class SourceTile
			{
				public int textureId;
				public int x;
				public int y;
				public int width;
				public int height;
			}
			
			int tileNum = reader.readInt();
			Vector<SourceTile> sourceTiles = new Vector<SourceTile>(tileNum);
			for(int i = 0; i < tileNum; ++i)
			{
				int id = reader.readInt();
				// unused field in the map format
				reader.readInt();
				
				SourceTile src = new SourceTile();
				src.textureId = id;
				src.x = reader.readInt();
				src.y = reader.readInt();
				src.width = reader.readInt();
				src.height = reader.readInt();
				sourceTiles.add(src);
			}
			
			tileNum = reader.readInt();
			for(int i = 0; i < tileNum; ++i)
			{
				Tile tile = new Tile();
				tile.x = reader.readInt()*GameWorld.SCALE;
				tile.y = reader.readInt()*GameWorld.SCALE;
				// Example: worldHeight 100 and a scaled y of 30 give a world y of 70.
				tile.y = this.worldHeight - tile.y;
				int srcId = reader.readInt();
				SourceTile src = sourceTiles.elementAt(srcId);
				
				tile.textureRegion = null;
				tile.srcX = src.x;
				tile.srcY = src.y;
				tile.srcW = src.width;
				tile.srcH = src.height;
				tile.textureId = src.textureId;
				
				// Far tiles use their source size both for drawing and for the visibility test.
				tile.w = src.width*GameWorld.SCALE;
				tile.h = src.height*GameWorld.SCALE;
				tile.halfWidth  = tile.w/2;
				tile.halfHeight = tile.h/2;
				
				this.farLayerTiles.add(tile);
			}
			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * Same layout as the far layer, but it fills middleLayerTiles and the middle ratios.
	 */
	private boolean loadMiddleLayer(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			this.horizatolMiddleRatio = reader.readFloat();
			this.verticalMiddleRatio = reader.readFloat();
			
			class SourceTile
			{
				public int textureId;
				public int x;
				public int y;
				public int width;
				public int height;
			}
			
			int tileNum = reader.readInt();
			Vector<SourceTile> sourceTiles = new Vector<SourceTile>(tileNum);
			for(int i = 0; i < tileNum; ++i)
			{
				int id = reader.readInt();
				// unused field in the map format
				reader.readInt();
				
				SourceTile src = new SourceTile();
				src.textureId = id;
				src.x = reader.readInt();
				src.y = reader.readInt();
				src.width = reader.readInt();
				src.height = reader.readInt();
				sourceTiles.add(src);
			}
			
			tileNum = reader.readInt();
			for(int i = 0; i < tileNum; ++i)
			{
				Tile tile = new Tile();
				tile.x = reader.readInt()*GameWorld.SCALE;
				tile.y = reader.readInt()*GameWorld.SCALE;
				tile.y = this.worldHeight - tile.y;
				int srcId = reader.readInt();
				SourceTile src = sourceTiles.elementAt(srcId);
				
				tile.textureRegion = null;
				tile.srcX = src.x;
				tile.srcY = src.y;
				tile.srcW = src.width;
				tile.srcH = src.height;
				tile.textureId = src.textureId;
				
				tile.w = src.width*GameWorld.SCALE;
				tile.h = src.height*GameWorld.SCALE;
				tile.halfWidth  = tile.w/2;
				tile.halfHeight = tile.h/2;
				
				this.middleLayerTiles.add(tile);
			}
			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * Unlike the other layers, this one has no ratios, and each source entry adds a bound width
	 * and height. Tiles start with the bound size, which createBodys uses for collision.
	 */
	private boolean loadNearLayer(DataInputStream reader)
	{
		boolean result = false;
		try
		{
			class SourceTile
			{
				public int textureId;
				public int x;
				public int y;
				public int width;
				public int height;
				public int boundWidth;
				public int boundHeight;
			}
			
			int tileNum = reader.readInt();
			Vector<SourceTile> sourceTiles = new Vector<SourceTile>(tileNum);
			for(int i = 0; i < tileNum; ++i)
			{
				int id = reader.readInt();
				// unused field in the map format
				reader.readInt();
				
				SourceTile src = new SourceTile();
				src.textureId = id;
				src.x = reader.readInt();
				src.y = reader.readInt();
				src.width = reader.readInt();
				src.height = reader.readInt();
				src.boundWidth = reader.readInt();
				src.boundHeight = reader.readInt();
				sourceTiles.add(src);
			}
			
			tileNum = reader.readInt();
			for(int i = 0; i < tileNum; ++i)
			{
				Tile tile = new Tile();
				tile.x = reader.readInt()*GameWorld.SCALE;
				tile.y = reader.readInt()*GameWorld.SCALE;
				tile.y = this.worldHeight - tile.y;
				int srcId = reader.readInt();
				SourceTile src = sourceTiles.elementAt(srcId);
				
				tile.textureRegion = null;
				tile.srcX = src.x;
				tile.srcY = src.y;
				tile.srcW = src.width;
				tile.srcH = src.height;
				tile.textureId = src.textureId;
				
				tile.w = src.boundWidth*GameWorld.SCALE;
				tile.h = src.boundHeight*GameWorld.SCALE;
				tile.halfWidth  = tile.w/2;
				tile.halfHeight = tile.h/2;
				
				// keep near layer tiles sorted by x
				int place;
				// Insertion keeps the list sorted by x, and a tile with an equal x goes after the
				// existing ones. Example: with xs 1, 5, 9, a new 5 goes in at index 2.
				for(place = 0; place < nearLayerTiles.size(); ++place)
				{
					Tile tempTile = nearLayerTiles.elementAt(place);
					if(tempTile.x > tile.x)
					{
						break;
					}
				}
				nearLayerTiles.add(place, tile);
			}
			result = true;
		}
		catch(Exception e)
		{
			
		}
		return result;
	}
	
	/**
	 * Any stored entry under the level name unlocks it, whatever its value. This method never
	 * locks a level.
	 */
	public void loadPreferences()
	{
		Preferences prefs = Gdx.app.getPreferences("runnerGame");
		if(prefs.contains(this.getName()))
		{
			this.lock = false;
		}
	}
	
	/**
	 * 设置过关位置
	 * @param x
	 */
	public void setPassPosition(float x)
	{
		this.levelPassPos = x;
	}
	
	/**
	 * 获得过关位置
	 * @return
	 */
	public float getPassPositon()
	{
		return this.levelPassPos;
	}

	/**
	 * Each near tile joins an existing rect with the same y and height whose edge touches it
	 * within 0.05, or else starts a new rect. Because of the x order, each tile arrives at or to
	 * the right of the rects it can join.
	 */
	private void createBodys()
	{
		for(int i = 0; i < nearLayerTiles.size(); ++i)
		{
			Tile tile = nearLayerTiles.elementAt(i);
			
			boolean find = false;
			for(int j = 0; j < rects.size(); ++j)
			{
				Rect rect = rects.elementAt(j);
				if(tile.y != rect.y || tile.h != rect.h)
					continue;
				if(Math.abs(Math.abs(tile.x - rect.x) - (rect.w/2 + tile.w/2)) < 0.05f)
				{
					find = true;
					// Keeps the left edge and widens to the right. Example: a rect at x=2 with w=4
					// (spanning 0..4) and a tile at x=5 with w=2 have centers 3 apart, which
					// equals 2+1, so they merge to w=6 and x=3.
					rect.x -= rect.w/2.0f;
					rect.w += tile.w;
					rect.x += rect.w/2.0f;
					break;
				}
			}
			if(!find)
			{
				rects.add(new Rect(tile.x, tile.y, tile.w, tile.h));
			}
			
			// Collision used the bound size. From here on the tile keeps its source size for
			// drawing.
			tile.w = tile.srcW*GameWorld.SCALE;
			tile.h = tile.srcH*GameWorld.SCALE;
			tile.halfWidth  = tile.w*0.5f;
			tile.halfHeight = tile.h*0.5f;
		}
		
		for(int index = 0; index < rects.size(); ++index)
		{
			Rect rect = rects.elementAt(index);
			
			// One static body per rect, placed at the rect's center, with a box of half the rect's
			// size and no friction or bounce.
			Body body = createBody(BodyDef.BodyType.StaticBody, rect.x, rect.y);
			PolygonShape shape = new PolygonShape();
			shape.setAsBox(rect.w*0.5f, rect.h*0.5f);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			fixtureDef.friction = 0.0f;
			fixtureDef.density  = 1.0f;
			fixtureDef.restitution = 0.0f;
			Fixture fixture = body.createFixture(fixtureDef);
			// Box2D copies the shape into the fixture, so the shape can be disposed once the
			// fixture exists.
			shape.dispose();
			// The Rect as user data lets contact handling get back to its collisionWithPlayer.
			fixture.setUserData(rect);
		}
	}
	
	/**
	 * w and h are full sizes, halved for setAsBox, and the box is centered on the body position.
	 */
	protected Body createBody(BodyDef.BodyType bodyType, float x, float y, float w, float h)
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(new Vector2(x,y));
		Body body = this.theWorld.createBody(bodyDef);
		body.setType(bodyType);
		PolygonShape b2Shape = new PolygonShape();
		b2Shape.setAsBox(w/2, h/2);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = b2Shape;
		fixtureDef.friction = 0.0f;
		fixtureDef.density  = 1.0f;
		fixtureDef.restitution = 0.0f;
		body.createFixture(fixtureDef);
		b2Shape.dispose();
		return body;
	}
	
	/**
	 * Returns a body with no fixtures, so the caller must add its own.
	 */
	public Body createBody(BodyDef.BodyType bodyType, float x, float y)
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(new Vector2(x,y));
		Body body = this.theWorld.createBody(bodyDef);
		body.setType(bodyType);
		return body;
	}
	
	public Joint createJoint(JointDef jointDef)
	{
		return theWorld.createJoint(jointDef);
	}
	
	public void destroyBody(Body body)
	{
		this.theWorld.destroyBody(body);
	}
	
	public void destroyJoint(Joint joint)
	{
		this.theWorld.destroyJoint(joint);
	}
	
	protected void addActor(Actor actor)
	{
		this.allActors.add(actor);
	}
	
	public void removeActor(Actor actor)
	{
		this.allActors.remove(actor);
	}
	
	public void removeActorCreater(ActorCreater creater)
	{
		this.allActorCreaters.remove(creater);
	}

	/**
	 * While paused, actors, the player, physics and play time all stand still.
	 */
	public void tick(float dt)
	{
		if(!isPause())
		{
			tickActors(dt);
			player.tick(dt);
			try
			{
				// The world steps a fixed 0.0333 s each tick, whatever dt is, with 10 velocity and
				// 10 position iterations. Physics time therefore follows the tick count, not dt.
				theWorld.step(0.0333f, 10, 10);
			}
			catch(Exception x)
			{
				// A failed step is dropped, and the tick still counts play time.
				x.toString();
			}
			
			// Play time adds the real dt and is sent to DataStore on every unpaused tick.
			playTime += dt;
			DataStore.setPlayTime(playTime);
		}
	}
	
	private void tickActors(float dt)
	{
		for(int i = 0; i < allActors.size(); ++i)
		{
			Actor actor = allActors.elementAt(i);
			actor.tick(dt);
		}
	}
	
	/**
	 * Drawing goes back to front, so each later layer covers the ones before it.
	 */
	public void render(Camera camera, SpriteBatch spirtBatch)
	{
		spirtBatch.setProjectionMatrix(camera.getProjection());
		createRenderTextures();
		renderBackground(camera, spirtBatch);
		renderFarLayer(camera, spirtBatch);
		renderMiddleLayer(camera, spirtBatch);
		renderNearLayer(camera, spirtBatch);
		renderActors(camera, spirtBatch);
		if(renderPlayer)
			player.render(camera, spirtBatch);
	}
	
	/**
	 * Textures are looked up on the first render, not at load. The list is filled once, while it
	 * is empty.
	 */
	private void createRenderTextures()
	{
		if(background == null && backgroundTexturName!= null && backgroundTexturName!="")
			background = ResourceManager.getTexture(backgroundTexturName);
		if(textures.size() == 0)
		{
			for(int i = 0; i < textureNames.size(); ++i)
			{
				Texture texture = ResourceManager.getTexture(textureNames.elementAt(i));
				textures.add(texture);
			}
		}
	}
	
	private void renderBackground(Camera camera, SpriteBatch spriteBatch)
	{
		// Stretched over the viewport at 0,0, so the background does not scroll.
		if(background != null)
			spriteBatch.draw(background, 0, 0, camera.getViewportWidth(), camera.getViewportHeight());
	}
	
	private void renderFarLayer(Camera camera, SpriteBatch spriteBatch)
	{
		for(int i = 0; i < farLayerTiles.size(); ++i)
		{
			Tile tile = farLayerTiles.elementAt(i);
			tile.render(camera, spriteBatch, true);
		}
	}
	
	private void renderMiddleLayer(Camera camera, SpriteBatch spriteBatch)
	{
		for(int i = 0; i < middleLayerTiles.size(); ++i)
		{
			Tile tile = middleLayerTiles.elementAt(i);
			tile.render(camera, spriteBatch, false);
		}
	}
	
	private void renderActors(Camera camera, SpriteBatch spriteBatch)
	{
		for(int i = 0; i < allActors.size(); ++i)
		{
			Actor actor = allActors.elementAt(i);
			actor.render(camera, spriteBatch);
		}
	}
	
	/**
	 * Near tiles are drawn at their true world positions with no parallax. An exception skips the
	 * rest of the near layer for that frame only.
	 */
	private void renderNearLayer(Camera camera, SpriteBatch spriteBatch)
	{
		try
		{
	    for(int i = 0; i < nearLayerTiles.size(); ++i)
		{
			Tile tile = nearLayerTiles.elementAt(i);
			tile.render(camera, spriteBatch);
		}
		}
		catch(Exception e)
		{
		}
	}
	
	
	
	/**
	 * Free level resources
	 */
	public void dispose()
	{
		// Actors are disposed before the world, whose disposal frees every body. After this,
		// load() must run again before tick or render.
		if(allActors != null)
		{
			for (int i = 0; i < allActors.size(); ++i) 
			{
				Actor actor = allActors.elementAt(i);
				actor.dispose();
			}
			allActors.clear();
			allActors = null;
		}
		
		if(theWorld != null)
		{
			theWorld.dispose();
			theWorld = null;
		}
		
		if(farLayerTiles != null)
		{
			farLayerTiles.clear();
			farLayerTiles = null;
		}
		
		if(nearLayerTiles != null)
		{
			nearLayerTiles.clear();
			nearLayerTiles = null;
		}
		
		if(rects != null)
		{
			rects.clear();
			rects = null;
		}
		
		if(textures != null)
		{
			// Only the list is cleared here. The Texture objects are not disposed.
			textures.clear();
			textures = null;
		}
		
		startPoint = null;
		background = null;
		player = null;
		System.gc();
	}
	
	/**
	 * Follows restart(): it resumes the paused player and starts drawing it.
	 */
	public void startGame()
	{
		player.resume();
		player.unstablePostion();
		player.resetSpeed();
		this.renderPlayer = true;
	}
	
	public void resume()
	{
		this.pause = false;
	}
	
	public void pause()
	{
		this.pause = true;
	}

	/**
	 * A tile keeps its world center in x and y, its size in w and h, and its source rectangle in
	 * the texture that textureId names. Its region is built on first draw.
	 */
	public class Tile
	{
		int textureId;
		int srcX;
		int srcY;
		int srcW;
		int srcH;
		float x;
		float y;
		float w;
		float h;
		float halfWidth;
		float halfHeight;
		TextureRegion textureRegion;
		
		public void render(Camera camera, SpriteBatch spriteBatch)
		{
			// The lower-left corner is the screen center minus half the size, and INV_SCALE
			// converts that into the batch's units.
			if(camera.isVisible(this.x, this.y, this.w, this.h))
			{
				createTextureRegion();
				spriteBatch.draw(textureRegion, (camera.getScreenPosX(this.x) - halfWidth)*GameWorld.INV_SCALE, (camera.getScreenPosY(this.y) - halfHeight)*GameWorld.INV_SCALE);
			}
		}
		
		/**
		 * The tile is shifted by the move factor times the camera's left and bottom edges.
		 * Example: ratio 0.25 gives factor 0.75, and a camera center x of 50 with a half width of
		 * 10 puts the left edge at 40, so tempx = x + 30.
		 */
		public void render(Camera camera, SpriteBatch spriteBatch, boolean isFar)
		{
			if(isFar)
			{
				if(farMoveFactorX == -1.0f)
					farMoveFactorX = 1.0f - horizatolFarRatio;

				if(farMoveFactorY == -1.0f)
					farMoveFactorY = 1.0f - verticalFarRatio;

				float tempx = this.x + farMoveFactorX*(camera.getPosition().x - camera.getHalfViewportWidthInWorld());
				float tempy = this.y + farMoveFactorY*(camera.getPosition().y - camera.getHalfViewportHeightInWorld());

				if(camera.isVisible(tempx, tempy, this.w, this.h))
				{
					createTextureRegion();
					spriteBatch.draw(textureRegion, (camera.getScreenPosX(tempx) - halfWidth)*GameWorld.INV_SCALE, (camera.getScreenPosY(tempy) - halfHeight)*GameWorld.INV_SCALE);
				}
			}
			else
			{
				if(middleMoveFactorX == -1.0f)
					middleMoveFactorX = 1.0f - horizatolMiddleRatio;

				if(middleMoveFactorY == -1.0f)
					middleMoveFactorY = 1.0f - verticalMiddleRatio;

				float tempx = this.x + middleMoveFactorX*(camera.getPosition().x - camera.getHalfViewportWidthInWorld());
				float tempy = this.y + middleMoveFactorY*(camera.getPosition().y - camera.getHalfViewportHeightInWorld());

				if(camera.isVisible(tempx, tempy, this.w, this.h))
				{
					createTextureRegion();
					spriteBatch.draw(textureRegion, (camera.getScreenPosX(tempx) - halfWidth)*GameWorld.INV_SCALE, (camera.getScreenPosY(tempy) - halfHeight)*GameWorld.INV_SCALE);
				}
			}
		}
		
		/**
		 * Built lazily because the textures list is filled only on the first render.
		 */
		private void createTextureRegion()
		{
			if(textureRegion == null)
			{
				textureRegion = new TextureRegion(textures.elementAt(textureId), srcX, srcY, srcW, srcH);
			}
		}
	}
	
	/**
	 * A merged collision rectangle: center x and y, full size w and h, in world units.
	 */
	public class Rect extends Actor
	{
		float x;
		float y;
		float w;
		float h;
		
		public Rect(float x, float y, float w, float h)
		{
			super(ActorFactory.ACTOR_TILE_RECT);
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}
		
		/**
		 * Picks a side code from the player's velocity. 3 means moving up, 4 down, 1 left and 2
		 * right. Side hits (1, 2) also send the player to "backFall" unless the position is
		 * unstable. Flying players are ignored, and zero velocity does nothing.
		 */
		public void collisionWithPlayer(Player player)
		{
			if(player.flying())
				return;
			
			Vector2 speed = player.getVelocity();
			if(speed.x == 0.0f)
			{
				if(speed.y > 0.0f)
					player.onCollisionTile(3);
				else if(speed.y < 0.0f)
					player.onCollisionTile(4);
			}
			else if(speed.y == 0.0f)
			{
				if(speed.x > 0.0f)
					player.onCollisionTile(2);
				else if(speed.x < 0.0f)
					player.onCollisionTile(1);
				if(!player.isUnstablePosition())
					player.gotoState("backFall");
			}
			else
			{
				// Both velocity parts are nonzero here, so the divisions below are safe. The
				// player's box center comes from its position plus its edge offsets.
				float halfRectWidth  = 0.5f*this.w;
				float halfRectHeight = 0.5f*this.h;
				
				PointF rectCenter = new PointF();
				rectCenter.x = this.x;
				rectCenter.y = this.y;
				
				PointF playerCenter = new PointF();
				playerCenter.x = player.getPosition().x + 0.5f*(player.getLeft() + player.getRight());
				playerCenter.y = player.getPosition().y + 0.5f*(player.getTop()  + player.getBottom());
				float halfPlayerWidth = 0.5f*(player.getRight() - player.getLeft());
				float halfPlayerHeight= 0.5f*(player.getTop() - player.getBottom());

				// Overlap on x means the contact came from above or below. Overlap on y alone
				// means it came from the side.
				if(Math.abs(rectCenter.x - playerCenter.x) < halfRectWidth + halfPlayerWidth)
				{
					if(speed.y < 0.0f)
						player.onCollisionTile(4);
					else if(speed.y > 0.0f)
						player.onCollisionTile(3);
				}
				else if(Math.abs(rectCenter.y - playerCenter.y) < halfRectHeight + halfPlayerHeight)
				{
					if(speed.x < 0.0f)
						player.onCollisionTile(1);
					else if(speed.x > 0.0f)
						player.onCollisionTile(2);
					if(!player.isUnstablePosition())
						player.gotoState("backFall");
				}
				else
				{
					// The time to close each gap at the current speed. The gap that closes last
					// marks the touching axis. Example: an x gap of 1 at speed 4 gives 0.25 and a
					// y gap of 2 at speed 4 gives 0.5, so it is a vertical hit. Equal times report
					// nothing.
					float timeX = (Math.abs(rectCenter.x - playerCenter.x) - halfRectWidth - halfPlayerWidth)/Math.abs(speed.x);
					float timeY = (Math.abs(rectCenter.y - playerCenter.y) - halfRectHeight- halfPlayerHeight)/Math.abs(speed.y);
					
					if(timeX < timeY)
					{
						if(speed.y > 0.0f)
						{
							player.onCollisionTile(3);
						}
						else if(speed.y < 0.0f)
						{
							player.onCollisionTile(4);
						}
					}
					else if(timeX > timeY)
					{
						if(speed.x < 0.0f)
						{
							player.onCollisionTile(1);
						}
						else if(speed.x > 0.0f)
						{
							player.onCollisionTile(2);
						}
						if(!player.isUnstablePosition())
							player.gotoState("backFall");
					}
				}
			}
		}
	}
}
