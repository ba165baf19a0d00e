/*
 * Frame-based sprite animation loaded from a binary .anim file. create reads a signature and
 * version, then a texture name relative to the anim file's folder, four bound values scaled by
 * GameWorld.SCALE, and per-frame source rectangles with millisecond durations. tick advances
 * currentFrame by elapsed time times the play factor. It fires frame event listeners for the frame
 * being left and, at the end of a non-looping run, one-shot complete listeners. render draws the
 * current frame centred on a point and may play the attached sound; a finished non-looping
 * animation replays only after reset, as AnimSet.play calls.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class Animation 
{

	/**
	 * One frame: its source rectangle in the texture, its display time in seconds, and either a
	 * ready TextureRegion or the texture name to resolve one from later.
	 */
	class Frame
	{
		public int srcx;
		public int srcy;
		public int srcw;
		public int srch;
		public TextureRegion textureRegion;
		public float duration;
		
		public boolean flip = false;
		public String textureName = "";
		
		public Frame()
		{
			
		}
		
		public Frame(float duration, TextureRegion textureRegion)
		{
			this.duration = duration;
			this.textureRegion = textureRegion;
			this.flip = false;
		}
		
		public Frame(float duration, TextureRegion textureRegion, boolean flip)
		{
			this.duration = duration;
			this.textureRegion = textureRegion;
			this.flip = flip;
		}
		
		public void render(float x, float y,float angle, SpriteBatch batch, boolean flip)
		{
			// frames loaded on a worker thread get their region on first draw
			if(textureRegion == null && textureName != "")
			{
				Texture texture = ResourceManager.getTexture(textureName);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				textureRegion = new TextureRegion(texture, srcx, srcy, srcw, srch);
			}
			
			// Flipping is stateful: the region is mirrored in place only when the requested flip
			// differs from the last one, so two opposite requests restore the original.
			if(flip != this.flip)
			{
				textureRegion.flip(true, false);
				this.flip = flip;
			}
			
			// Draws centred on (x, y), rotating about the frame centre at unit scale; 57.3
			// converts radians to degrees. srcw/2 is integer division, so a width of 31 gives an
			// offset of 15.
			batch.draw(textureRegion, 
						x - (srcw)/2, y - (srch)/2,
						(srcw)/2, (srch)/2, 
						srcw, srch, 
						1, 1, 
						angle * 57.3f);
		}
		
		/**
		 * Stretches to width by height but still offsets by half the source size, so the result is
		 * centred on (x, y) only when width and height equal srcw and srch.
		 */
		public void render(float x, float y, float width, float height, SpriteBatch batch)
		{
			if(textureRegion == null && textureName != "")
			{
				Texture texture = ResourceManager.getTexture(textureName);
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				textureRegion = new TextureRegion(texture, srcx, srcy, srcw, srch);
			}
			batch.draw(textureRegion, 
							x - (srcw)/2, y - (srch)/2,
							width, height);
		}
		
		public void render(float x, float y, Float angle, SpriteBatch batch)
		{
			render(x, y, angle, batch, false);
		}
		
		
		
	}
	
	
	protected Vector<Frame> frames = new Vector<Frame>();
	/**
	 * Corners built by create from the file's left/top/right/bottom values with y negated, in the
	 * order left-top, left-bottom, right-bottom, right-top; null until create succeeds.
	 */
	public Vector2 bound[] = new Vector2[4];
	
	
	private boolean loop = true;
	private Vector<AnimationCompleteListener> completeListeners = new Vector<AnimationCompleteListener>();
	private Vector<AnimationFrameEventHandler> frameEventHanders = new Vector<AnimationFrameEventHandler>();
	
	public class AnimationFrameEventHandler	
	{
		public int frame;
		public AnimationEventListener listener;
		public AnimationFrameEventHandler(int frame, AnimationEventListener listener)
		{
			this.frame = frame;
			this.listener = listener;
		}
	}
	
	public interface AnimationCompleteListener
	{
		void onAnimationEnd(Animation anim);
	}
	
	public interface AnimationEventListener
	{
		void onEvent(Animation anim);
	}
	
	/**
	 * Multiplies elapsed time in tick: 2.0 plays twice as fast and 0 freezes the animation.
	 */
	private float factor = 1.0f;
	public void setPlayFactor(float factor)
	{
		this.factor = factor;
	}
	
	/**
	 * Seconds accumulated on the current frame.
	 */
	protected float detalTime = 0;
	protected int currentFrame = 0;
	
	public boolean loop()
	{
		return this.loop;
	}
	
	public void loop(boolean loop)
	{
		this.loop = loop;
	}
	
	/**
	 * Also sets the sound frequency back to 1, so a frequency from setSound is lost on each reset,
	 * and the first render afterwards plays the sound.
	 */
	public void reset()
	{
		this.detalTime = 0;
		this.currentFrame = 0;
		mIsFirtFrame = true;
		mIsEnd = false;
		mPlayFrameFrenquence = 1;
		
	}
	
	public void addFrameEventListener(int frame, AnimationEventListener listener)
	{
		frameEventHanders.add(new AnimationFrameEventHandler(frame, listener));
	}
	
	public void clearFrameEventListeners()
	{
		frameEventHanders.clear();
	}
	
	public void addCompleteListener(AnimationCompleteListener listener)
	{
		completeListeners.add(listener);
	}
	
	public void removeComleteListener(AnimationCompleteListener listener)
	{
		completeListeners.remove(listener);
	}
	
	public void clearCompleteListener()
	{
		completeListeners.clear();
	}
	
	/**
	 * Runs the handlers registered for the frame being left, just before currentFrame advances; a
	 * handler on frame 2 fires once frame 2's duration has elapsed.
	 */
	private void trigerFrameEventListers()
	{
		for(int i = 0; i < frameEventHanders.size(); i++)
		{
			AnimationFrameEventHandler handler = frameEventHanders.get(i);
			if(handler.frame == currentFrame)
			{
				handler.listener.onEvent(this);
			}
		}
	}
	
	/**
	 * Complete listeners are one-shot: the list is cleared after notifying, which is why
	 * BackFallState adds its listener again on every entry.
	 */
	private void trigerCompleteListeners()
	{
		for(int i = 0; i < completeListeners.size(); i++)
		{
			completeListeners.elementAt(i).onAnimationEnd(this);
		}
		
		this.clearCompleteListener();
	}
	
	public void addFrame(float duration, TextureRegion textureRegion)
	{
		frames.add(new Frame(duration, textureRegion));
	}
	
	/**
	 * Returns true only when the signature and version match and the file parses through; any read
	 * error is swallowed and returns false, possibly after some frames were appended. With
	 * createByThread the texture is only requested through ResourceManager.loadTexture and each
	 * frame keeps texfile, so the region is resolved in Frame.render. Otherwise the texture is
	 * fetched now and the regions are built immediately.
	 */
	public boolean create(String file , boolean createByThread)
	{
		FileHandle fileHandle = Gdx.files.internal(file);
		if(fileHandle != null)
		{
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(fileHandle.readBytes());
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			
			try
			{
				int header = dataInputStream.readInt();
				// file signature
				if(header == 268357583)
				{
					int version = dataInputStream.readInt();
					if(version == 256)
					{
						int texfileSize = dataInputStream.readInt();
						byte data[] = new byte[texfileSize];
						dataInputStream.readFully(data);
						// Resolved against the anim file's directory: for "Player/a/run.anim" and
						// a stored name "run.png" this gives "Player/a/run.png".
						String texfile = file.substring(0, file.lastIndexOf("/") + 1) + new String(data);
						Texture texture = null;
						if(createByThread)
						{
							ResourceManager.loadTexture(texfile);
						}
						else
						{
							texture = ResourceManager.getTexture(texfile);
						}
						
						float leftBound = dataInputStream.readInt() * GameWorld.SCALE;
						float topBound = dataInputStream.readInt() * GameWorld.SCALE;
						float rightBound = dataInputStream.readInt() * GameWorld.SCALE;
						float bottomBound = dataInputStream.readInt() * GameWorld.SCALE;
					
						bound[0] = new Vector2(leftBound, -topBound);	
						bound[1] = new Vector2(leftBound, -bottomBound);
						bound[2] = new Vector2(rightBound, -bottomBound);
						bound[3] = new Vector2(rightBound, -topBound);
						
						int textureCount = dataInputStream.readInt();
						if(createByThread)
						{
							for(int i = 0; i < textureCount; i++)
							{
								Frame frame = new Frame();
								frame.srcx = dataInputStream.readInt();
								frame.srcy = dataInputStream.readInt();
								frame.srcw = dataInputStream.readInt();
								frame.srch = dataInputStream.readInt();
								int duration = dataInputStream.readInt();
								// Durations are stored in milliseconds: 120 becomes 0.12 seconds.
								frame.duration = duration / 1000.0f;
								frame.textureRegion = null;
								frame.textureName = texfile;
								frames.add(frame);
							}
						}
						else
						{
							for(int i = 0; i < textureCount; i++)
							{
								Frame frame = new Frame();
								frame.srcx = dataInputStream.readInt();
								frame.srcy = dataInputStream.readInt();
								frame.srcw = dataInputStream.readInt();
								frame.srch = dataInputStream.readInt();
								int duration = dataInputStream.readInt();
								frame.duration = duration / 1000.0f;
								frame.textureRegion = new TextureRegion(texture, frame.srcx, frame.srcy, frame.srcw, frame.srch);
								frames.add(frame);
							}
						}
						dataInputStream.close();
						byteArrayInputStream.close();
						return true;
					}
				}
				
			}
			catch(Exception ex)
			{	
				
			}
		}
		
		return false;
	}
	
	public Frame getFrame(int frame)
	{
		return frames.elementAt(frame);
	}
	
	/**
	 * Advances at most one frame per call, and leftover time is dropped when detalTime is zeroed.
	 * An empty animation never advances, nor does a non-looping one that has ended, until reset.
	 */
	public void tick(float deltaTime)
	{
		if(frames.size() > 0 && !mIsEnd)
		{
			detalTime += deltaTime * factor;
			if(detalTime >= frames.elementAt(currentFrame).duration)
			{
				trigerFrameEventListers();
				currentFrame++;
				// Lets the next render decide whether the frame change should play the sound.
				mFrameChange = true;
				if(currentFrame >= frames.size())
				{
					if(loop() == false)
					{
						mIsEnd = true;
						trigerCompleteListeners();
						// A finished non-looping animation stays on its last frame index, so
						// render still finds a valid frame.
						currentFrame--;
					}
					else
					{
						currentFrame = 0;
					}
				}
				detalTime = 0;
			}
		}
	}
	
	public void render(float x, float y, float angle, SpriteBatch batch)
	{
		render(x, y, angle, batch, false);
	}
	/**
	 * Skips the sound logic entirely; with no frames loaded, get throws.
	 */
	public void render(float x, float y, float width, float height, SpriteBatch batch)
	{
		Frame frame = frames.get(currentFrame);
		frame.render(x, y, width, height, batch);
	}

	private Sound mSound;
	private boolean mFrameChange = false;
	private boolean mIsFirtFrame = true;
	private boolean mIsEnd = false;
	/**
	 * Sound plays when the animation arrives on a frame index that is a multiple of this value; 0
	 * turns off frame-change sound.
	 */
	private int mPlayFrameFrenquence = 1;
	public void setSound( Sound sound,int frequence)
	{
		mSound = sound;
		mPlayFrameFrenquence =  frequence;
	}
	
	public void render(float x, float y, Float angle, SpriteBatch batch, boolean flip)
	{
		Frame frame = frames.get(currentFrame);
		frame.render(x, y, angle, batch, flip);
		// With frequency 2, sound plays on arriving at frames 0, 2, 4 and so on, and always on the
		// first render after construction or reset. mFrameChange is cleared only when the sound
		// plays, so a change onto frame 1 stays pending until frame 2.
		if((mFrameChange && mPlayFrameFrenquence != 0 && currentFrame % mPlayFrameFrenquence == 0) || mIsFirtFrame)
		{
			Media.playSound(mSound);
			mFrameChange = false;
		}
		mIsFirtFrame = false;
	}
	
	
	/**
	 * Returns the array itself, so a caller's changes affect this animation.
	 */
	public Vector2[] getBounds()
	{   
		return bound;
	}
	
}
