/*
 * Static holder for the game's textures, fonts, spine skeletons, music and sounds, all loaded
 * through one shared AssetManager. load queues the menu and main atlases, the background and focus
 * textures, music, sound effects and each role's spine atlas, and fills soundNameMap from two
 * parallel name arrays. Once the manager has finished, getLoading, getGameAtlas and getMusic copy
 * the loaded objects into the public static fields; AssetManager.get throws for anything not yet
 * loaded, so these calls must wait for loading to complete. dispose releases music, fonts, the
 * main atlas and the manager.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.game.theflash.MyUtils;

import java.util.HashMap;

public class Assets {
	/**
	 * Shared by every load and get below; disposing it releases everything it loaded.
	 */
	public static AssetManager assetManager = new AssetManager();
	public static BitmapFont fz24Font,fz20Font,fz14Font,fz12Font,font;
	public static Label.LabelStyle fz24Style,fz20Style,fz14Style,fz12Style,titleLabelStyle;
	public static TextureAtlas menuAtlas,mainAtlas;
	public static TextureRegion focus,focus_square;
	public static TextureAtlas.AtlasRegion back;
	/**
	 * Array lengths set how many numbered regions the three-argument getMultRegion fills.
	 */
	public static TextureAtlas.AtlasRegion[] loading = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion [] goldRegion = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion [] diamondRegion = new TextureAtlas.AtlasRegion[6];

	public static final String FONT_PATH="font/";
	static final String SPINE_PATH="spine/";
	public static TextureAtlas.AtlasRegion [] btn_level = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion [] dialog_star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion [] item_enable = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion [] item_disable = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion [] dot = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] patient = new TextureAtlas.AtlasRegion[2];

	public static Music music_menu,music_bgmain;
	public static Sound sound_btnDown;
	/**
	 * Keyed by the names in SoundsName and filled by getAllSounds.
	 */
	public static HashMap<String, Sound> allsounds = new HashMap<String, Sound>();//所有音效
	public static HashMap<String, String> soundNameMap = new HashMap<String, String>();

	/**
	 * One skeleton per entry of role_name, at the same index.
	 */
	public static SkeletonData [] skeletonData = new SkeletonData[6];
	/**
	 * Each name gives both the spine atlas and the matching .json skeleton under spine/.
	 */
	public static final String[] role_name = {"bear","dog","fox","goat","rabbit","control"};
	/**
	 * SoundsName[i] is the key for the file currentName[i] under sounds/, so both arrays must keep
	 * the same length and order.
	 */
	public static final String[] SoundsName = {"bananasplit",
			"beef_burn","beef_cook","btnDown",
			"chips_frying","client_pays","coke",
			"fail","get_coins","get_heart","girl1", "girl2",
	"icecream",	"icecream_bad","icecream_cook","juice",
			"little_boy1",	"little_boy2", "little_girl1",
	"little_girl2","man1","man2",
	"milkshake","old_man1","old_man2",
	"pick_product","product_finish",
	"put_on_sandwich","receive",
	"rubbish","star","star1","star2","star3","success","sundae",
	"upgrade","woman1","woman2",
	"yogurt"};
	public static final String[] currentName = {"sound2",//0
			"sound4","sound24","sound10",
			"sound26","sound41","sound11",//6
			"sound40","sound15","sound25","sound35", "sound31",
	"sound8",	"sound23","sound29","sound38",
			"sound28",	"sound16", "sound3",
	"sound6","sound5","sound39",
	"sound0","sound17","sound1",
	"sound7","sound20","sound30",
	"sound12","sound36",
	"sound14","sound33",
	"sound27","sound21","sound34","sound9","sound13","sound22","sound18",
	"sound32"};
	/**
	 * Only queues work; nothing here is usable until the manager has loaded it.
	 */
	public static void load(){
		assetManager.load("menu.txt", TextureAtlas.class);
		for (int i = 0; i < SoundsName.length; i++) {
			soundNameMap.put(SoundsName[i], currentName[i]);
		}
		loadMusic();
		assetManager.load("main.txt", TextureAtlas.class);
		assetManager.load("level_bg.png", Texture.class);
		for (int i = 0; i < role_name.length; i++) {
			assetManager.load(SPINE_PATH+role_name[i]+".atlas", TextureAtlas.class);
		}
		assetManager.load("focus.png", Texture.class);
		assetManager.load("focus_square.png", Texture.class);
		// Lets managed textures be reloaded through this manager after the graphics context is
		// lost.
		Texture.setAssetManager(assetManager);
	}
	
	public static void loadMusic(){
		assetManager.load("sounds/bgm_game.mp3", Music.class);
		assetManager.load("sounds/bgm_menu.mp3", Music.class);
		loadSounds();
	}
	
	public static void loadSounds() {
		for (int i = 0; i < currentName.length; i++) {
			assetManager.load("sounds/"+currentName[i]+".mp3", Sound.class);
		}
	}
	
	public static void getMusic(){
		// Returns early once fetched, so sounds are collected only on the first call.
		if(music_bgmain!=null) return;	
		music_bgmain = assetManager.get("sounds/bgm_game.mp3");
		music_menu = assetManager.get("sounds/bgm_menu.mp3");
		getAllSounds();

	}
	
	public static void getAllSounds() {
		for (int i = 0; i < SoundsName.length; i++) {
			allsounds.put(SoundsName[i], assetManager.get("sounds/"+currentName[i]+".mp3", Sound.class));
		}
		// Needs allsounds filled first; getSound returns null for a key that was never put.
		sound_btnDown = getSound("btnDown");
	}
	
	public static Sound getSound(String key){
		return allsounds.get(key);
	}
	public static void getLoading() {
		//菜单界面的相关纹理对象
		menuAtlas = assetManager.get("menu.txt", TextureAtlas.class);
		getMultRegion(menuAtlas, loading, "loading");
		back = menuAtlas.findRegion("back");
	}
	/**
	 * Lets a loading screen wait for the menu atlas before calling getLoading.
	 */
	public static boolean isLoadingAtlasReady(){
		return assetManager.isLoaded("menu.txt");
	}
	public static void getGameAtlas(){

		// Each role's skeleton JSON is read straight from the internal files, resolving
		// attachments through that role's loaded atlas; scale 1 leaves its coordinates unchanged.
		for (int i = 0; i < role_name.length; i++) {
            TextureAtlas atlas1 = assetManager.get(SPINE_PATH+role_name[i]+".atlas", TextureAtlas.class);
			SkeletonJson json = new SkeletonJson(atlas1);
			json.setScale(1);
			skeletonData[i] = json.readSkeletonData(Gdx.files
                    .internal(SPINE_PATH+role_name[i] + ".json"));
		}
		mainAtlas = assetManager.get("main.txt",TextureAtlas.class);
		Texture texture = assetManager.get("focus.png", Texture.class);
		Texture texture1 = assetManager.get("focus_square.png", Texture.class);
		// Nearest filtering keeps the focus frames' pixel edges sharp when scaled.
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		texture1.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		focus = new TextureRegion(texture);
		focus_square = new TextureRegion(texture1);
		getMultRegion(mainAtlas, btn_level, "btn_level");
		getMultRegion(mainAtlas, goldRegion, "gold");
		getMultRegion(mainAtlas, diamondRegion, "diamond");
		// Each label style gets its own BitmapFont, and all use brown text.
		fz24Font = getFont(24);
		fz20Font = getFont(20);
		fz14Font = getFont(14);
		fz12Font = getFont(12);
		fz24Style = new Label.LabelStyle(fz24Font, Color.BROWN);
		fz20Style = new Label.LabelStyle(fz20Font, Color.BROWN);
		fz14Style = new Label.LabelStyle(fz14Font, Color.BROWN);
		fz12Style = new Label.LabelStyle(fz12Font, Color.BROWN);
		titleLabelStyle = new Label.LabelStyle(getFont(30), Color.BROWN);
	}
	/**
	 * Placeholder font: libGDX's built-in 15 px font scaled to the size.
	 */
	public static BitmapFont getFont(int size){
		BitmapFont bitmapFont = new BitmapFont();
		// Example: size 24 gives scale 1.6 and size 12 gives 0.8.
		bitmapFont.getData().setScale(size / 15f);
		return bitmapFont;
	}
	public static TextureRegion[] getRegions(TextureAtlas atlas, String name, int num){
		return MyUtils.getSplitTextureRegions(atlas.findRegion(name), num);
	}
	/**
	 * Fills region[0..count) for numbers from onward. Each slot first tries the atlas entry with
	 * that name and index, then a region whose name has the number appended: for prefix gold and j
	 * 2, findRegion("gold", 2) and then findRegion("gold2"). A slot stays null when neither
	 * exists.
	 */
	public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] region, String prefix,int count,int from) {
		for (int i = 0; i < count; i++) {
			int j = i+from;
			region[i] = atlas.findRegion(prefix, j);
			if(region[i]==null){
				region[i] = atlas.findRegion(prefix+j);
			}
		}
	}

	/**
	 * Fills the whole array, starting at number 0.
	 */
	public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] region,String prefix){
		getMultRegion(atlas,region,prefix,region.length,0);
	}

	/**
	 * Fills only the first cont slots, starting at number 0.
	 */
	public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] region,String prefix,int cont){
		getMultRegion(atlas,region,prefix,cont,0);
	}
	/**
	 * Takes the path without its extension: getTexture("level_bg") returns the texture queued in
	 * load.
	 */
	public static Texture getTexture(String path){
		return assetManager.get(path + ".png", Texture.class);
	}
	public static void dispose() {
		// Music is null-checked because getMusic may never have run.
		if(music_bgmain!=null)
			music_bgmain.dispose();
		if(music_menu!=null)
			music_menu.dispose();
		fz24Font.dispose();
		fz20Font.dispose();
		fz14Font.dispose();
		fz12Font.dispose();
		mainAtlas.dispose();
		assetManager.dispose();
	}
}
