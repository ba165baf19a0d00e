/*
 * Keeps the game's textures in a static cache keyed by file path and builds the shared regions for
 * the clothing screen. getTexture loads a file once and returns the cached object after that.
 * releaseTexture and releaseAllTextures dispose entries and drop them from the map, so any region
 * still pointing at a disposed texture must not be drawn. loadUIResource preloads every path in
 * UIResource and then calls loadClothScreenResource. That method slices the clothing sheet into a
 * background, a bare-figure region, a focus frame and one preview set per cloth.
 * disposeClothScreenResource releases that sheet and nulls the static region fields.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ResourceManager {

	/**
	 * Paths preloaded by loadUIResource; after loading, each one is a key in textureMap.
	 */
	static final String[] UIResource =
		{
			"ui/MainMenuScreen.png",
			"ui/quit.png",
			"ui/SettingsScreen.png",
			"ui/ThemeNumber.png",
			"maps/ThemeScreenBackGround.png",
			//cloth/clothScreen.png 此图片已单独处理，所以没在这里	
			"ui/hanzi.png",
		  };

	/**
	 * Plain HashMap with no locking; textures are GL objects, so loading and disposing belong on
	 * the rendering thread.
	 */
	private static HashMap<String, Texture> textureMap = new HashMap<String, Texture>();

	/**
	 * On a cache miss the texture is built from the file path and stored, so repeated calls with
	 * the same name share one object and only the first call pays the load cost.
	 */
	public static Texture getTexture(String name) {
		Texture texture = textureMap.get(name);
		if (null == texture) {
			texture = new Texture(name);
			if (null != texture) {
				textureMap.put(name, texture);
			}
		}

		return texture;
	}
	
	public static void loadTexture(String name) {
			getTexture(name);
	}

	public static boolean contains(String fileName) {
		return textureMap.containsKey(fileName);
	}
	
	public static void releaseAllTextures() {
		
		// Every cached texture is disposed before the map is emptied; regions built on them, such
		// as the clothScreen fields, are unusable until they are loaded again.
		Set<Map.Entry<String, Texture>> entrySet = textureMap.entrySet();
		Iterator<Map.Entry<String, Texture>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Texture> entry = iterator.next();
			Texture texture = entry.getValue();
			texture.dispose();
		}

		textureMap.clear();
		
		System.gc();
	}

	public static void releaseTexture(String fileName) {
		// Unknown names are ignored; removing the entry makes a later getTexture load the file
		// again rather than return a disposed texture.
		Texture texture = textureMap.get(fileName);
		if (null != texture) {
			textureMap.remove(fileName);
			texture.dispose();
		}
	}

	public static void dispose() {
		
		releaseAllTextures();
		
		
	}
	
	/**
	 * Number of preview sets cut in loadClothScreenResource; index i takes the i-th column of
	 * role, cloth and slider cells.
	 */
	private static int clothScreen_CLOTH_COUNT=3;
	
	private static final int clothScreen_ROLE_WIDTH=122;
	private static final int clothScreen_ROLE_HEIGHT=289;
	private static final int clothScreen_CLOTH_BEGIN_X=645;
	private static final int clothScreen_CLOTH_BEGIN_Y=687;
	
	private static final int clothScreen_CLOTH_INSTRUTMENT_X=0;
	private static final int clothScreen_CLOTH_INSTRUTMENT_Y=671;
	private static final int clothScreen_CLOTH_INSTRUTMENT_WIDTH=152;
	private static final int clothScreen_CLOTH_INSTRUTMENT_HEIGHT=288;
	
	private static final int clothScreen_SMALL_CLOTH_BEGIN_X=125;
	private static final int clothScreen_SMALL_CLOTH_BEGIN_Y=514;
	private static final int clothScreen_SMALL_CLOTH_WIDTH=114;
	private static final int clothScreen_SMALL_CLOTH_HEIGHT=108;	

	private static final int clothScreen_SMALL_FOCUS_X=1;
	private static final int clothScreen_SMALL_FOCUS_Y=507;
	private static final int clothScreen_SMALL_FOCUS_WIDTH=125;
	private static final int clothScreen_SMALL_FOCUS_HEIGHT=121;
	
	public static Texture clothScreen_image;
	public static TextureRegion clothScreen_bkTexture;
	public static TextureRegion clothScreen_nakedTexture;
	public static TextureRegion clothScreen_small_background;
	public static TextureRegion clothScreen_small_focus;
	public static TextureRegion clothScreen_button_left;
	public static TextureRegion clothScreen_button_right;
	
	//内部类，用于放将主屏幕试衣间处显示的将显示人物，预览，滑块信息放到一起
	public static class PreviewImage
	{
		private Image mRolePreview;
		private Image mClothPreview;
		private Image mSliderPreview;
		
		/**
		 * Sizes each image to the pixel size of its region, so every image passed in must already
		 * carry a region.
		 */
		public PreviewImage(Image RolePreview,Image ClothPreview,Image SliderPreview)
		{
			mRolePreview = RolePreview;
			mRolePreview.width = mRolePreview.region.getRegionWidth();
	        mRolePreview.height = mRolePreview.region.getRegionHeight();
	        
	        mClothPreview = ClothPreview;
	        mClothPreview.width = mClothPreview.region.getRegionWidth();
	        mClothPreview.height = mClothPreview.region.getRegionHeight();
	        
	        mSliderPreview = SliderPreview;
	        mSliderPreview.width = mSliderPreview.region.getRegionWidth();
	        mSliderPreview.height = mSliderPreview.region.getRegionHeight();			
		}
		
		public Image GetRolePreview()
		{
			return mRolePreview;
		}
		public Image GetClothPreview()
		{
			return mClothPreview;
		}
		
		public Image GetSliderPreview()
		{
			return mSliderPreview;
		}
	}
	
	public static Vector<PreviewImage> clothScreen_PreviewImage;
	
	public static void loadUIResource()
	{
		for(int i = 0; i < UIResource.length; i ++) {
			loadTexture(UIResource[i]);
		}
		
		loadClothScreenResource();		
	}
	
	public static void loadClothScreenResource()
	{
		// Goes through the cache, so a second call reuses the sheet but builds new regions and a
		// new preview vector.
		clothScreen_image = getTexture("cloth/clothScreen.png");
		
		//创建背景纹理（在画面逻辑内部不要用new去创建，以免生成垃圾）
		clothScreen_bkTexture = new TextureRegion(clothScreen_image, 0, 0, 800, 480);
        // 523 + 122 = 645, so the bare figure sits directly left of the first clothed figure, on
        // the same row and at the same size.
        clothScreen_nakedTexture = new TextureRegion(clothScreen_image, 
        		 523,clothScreen_CLOTH_BEGIN_Y,clothScreen_ROLE_WIDTH,clothScreen_ROLE_HEIGHT);
        
        clothScreen_small_focus = new TextureRegion(clothScreen_image, 
       		 clothScreen_SMALL_FOCUS_X,clothScreen_SMALL_FOCUS_Y,clothScreen_SMALL_FOCUS_WIDTH,clothScreen_SMALL_FOCUS_HEIGHT);        
        
        //生成预览数据		
		clothScreen_PreviewImage = new Vector<PreviewImage>();
		for(int i = 0;i < clothScreen_CLOTH_COUNT;i++)
		{
			
			// Cells run left to right; for i = 2 the role starts at 645 + 2*122 = 889, the cloth
			// at 0 + 2*152 = 304 and the slider at 125 + 2*114 = 353.
			TextureRegion role = new TextureRegion(clothScreen_image, 
					 clothScreen_CLOTH_BEGIN_X+i*clothScreen_ROLE_WIDTH,clothScreen_CLOTH_BEGIN_Y,
	       			 clothScreen_ROLE_WIDTH,clothScreen_ROLE_HEIGHT);
			
			TextureRegion cloth = new TextureRegion(clothScreen_image, 
					 clothScreen_CLOTH_INSTRUTMENT_X + i * clothScreen_CLOTH_INSTRUTMENT_WIDTH,clothScreen_CLOTH_INSTRUTMENT_Y,
	       			 clothScreen_CLOTH_INSTRUTMENT_WIDTH,clothScreen_CLOTH_INSTRUTMENT_HEIGHT);
			
			TextureRegion slider = new TextureRegion(clothScreen_image, 
					 clothScreen_SMALL_CLOTH_BEGIN_X + i * clothScreen_SMALL_CLOTH_WIDTH,clothScreen_SMALL_CLOTH_BEGIN_Y,
	       			 clothScreen_SMALL_CLOTH_WIDTH,clothScreen_SMALL_CLOTH_HEIGHT);	
			
			// Actor names carry the index, e.g. role0, cloth0 and slider0, so each set's images
			// are told apart by name.
			PreviewImage previewImage = new PreviewImage(new Image("role"+i,role),
					new Image("cloth"+i,cloth),new Image("slider"+i,slider));
			
			clothScreen_PreviewImage.addElement(previewImage);		
		}		
	}
	
	public static void loadAbilityScreenResource()
	{
		
	}
	
	public static void loadThemeScreenResource()
	{
		
	}
	
	public static void loadLevelsScreenResource()
	{
		
	}
	
	/**
	 * The texture leaves the cache as it is disposed, so the next loadClothScreenResource reads a
	 * fresh one.
	 */
	public static void disposeClothScreenResource()
	{
		releaseTexture("cloth/clothScreen.png");
		clothScreen_bkTexture = null;
		clothScreen_nakedTexture = null;
		clothScreen_image = null;
		clothScreen_small_background = null;
		clothScreen_small_focus = null;
		clothScreen_button_left = null;
		clothScreen_button_right = null;
	}
}
