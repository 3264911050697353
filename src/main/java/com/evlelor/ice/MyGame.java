/*
 * Entry point of the game: it keeps the platform handler, itself, the shared ShapeRenderer and the
 * game data in static fields for other classes to use. create starts asset loading. Until the
 * asset manager finishes, render draws only its own loading stage, adding the background and a
 * progress bar once the loading atlas is ready. When loading ends, it fetches the game atlas and
 * music and switches to SelectScreen; from then on, render hands control to the current screen.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

public class MyGame extends Game {
    public static IActivityRequestHandler mHandler;
    public static MyGame mGame;
    LoadingProgressBar loadingProgressBar;
    boolean progressReady = false;
    boolean loadingReady = false;
    public static ShapeRenderer shapeRenderer;
    public static LevelData levelData;
    public  static IceData burgerData;//游戏数据
    public static boolean inGame;

    public MyGame(IActivityRequestHandler mHandler){
        MyGame.mHandler = mHandler;
        mGame = this;
    }

    MyStage stage;
    /**
     * Reads the local file test.txt, replaces each name listed in levelMap with its code, and
     * writes the result to out.txt, overwriting that file.
     */
    private void convertLevelData() {
        FileHandle fileHandle = Gdx.files.local("test.txt");
        String out = fileHandle.readString();
        // Replacements follow levelMap order, which is why the longer burger names come before the
        // shorter names they contain; otherwise the bare burger name would be replaced inside them
        // first.
        for (int i = 0; i < levelMap.length; i++) {
            out = out.replace(levelMap[i][0],levelMap[i][1]);
        }
        Gdx.files.local("out.txt").writeString(out,false);
    }

    @Override
    public void create() {
        stage = new MyStage();
        Assets.load();

        burgerData = new IceData();
        shapeRenderer = new ShapeRenderer();
    }

    /**
     * Pairs of a name and its code, applied in order by convertLevelData.
     */
    public static final String[][]levelMap = new String[][]{
            new String[]{"可乐","7"},new String[]{"生菜番茄奶酪汉堡","a,4,5,6"},
            new String[]{"生菜番茄汉堡","a,4,5"},new String[]{"生菜奶酪汉堡","a,4,6"},
            new String[]{"番茄奶酪汉堡","a,5,6"},new String[]{"生菜汉堡","a,4"},new String[]{"番茄汉堡","a,5"},
            new String[]{"奶酪汉堡","a,6"},new String[]{"汉堡","a"},
            new String[]{"橙汁","8"},new String[]{"薯条","13"},new String[]{"蛋糕","10"},new String[]{"咖啡","12"},
            new String[]{"苹果派","9"}, new String[]{"冰淇淋","11"},new String[]{"空",""}
    };

    static boolean hasLoaded;

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // hasLoaded is static, so once it is set it stays set for the rest of the process.
        if (!hasLoaded){
            stage.act();
            stage.draw();
            // update loads one step at a time and returns true once every queued asset is done.
            if (Assets.assetManager.update() && !hasLoaded){
                hasLoaded= true;
                Assets.getGameAtlas();
                Assets.getMusic();
                setScreen(new SelectScreen());
            }else {
                // The loading background and bar are built only once, as soon as their atlas is
                // loaded and before the other assets finish.
                if (!loadingReady && Assets.isLoadingAtlasReady()){
                    loadingReady = true;
                    Assets.getLoading();

                    if(!progressReady){
                        progressReady =true;
                        new TImage(Assets.menuAtlas.findRegion("menu_bg")).add(stage);
                        loadingProgressBar = new LoadingProgressBar();
                        loadingProgressBar.setPosition(460,140);
                        stage.addActor(loadingProgressBar);
                    }
                }
            }
            // getProgress runs from 0 to 1 and sets how much of the fill is shown.
            if (loadingProgressBar != null) loadingProgressBar.setProgress(Assets.assetManager.getProgress());
            return;
        }
        super.render();
    }


    /**
     * 加载时显示的进度条
     */
    public class LoadingProgressBar extends Actor{
        TextureRegion textureRegion,kuangRegion;
        public LoadingProgressBar(){
            super();
            kuangRegion = Assets.menuAtlas.findRegion("loading0");
            textureRegion = Assets.menuAtlas.findRegion("loading1");
            setSize(textureRegion.getRegionWidth(),textureRegion.getRegionHeight());
            setProgress(0);
        }
        public void setProgress(float percent){
            // Crops the fill region to that fraction of the actor's width: 0.5 on a 300-wide bar
            // shows 150. This changes the atlas region itself.
            textureRegion.setRegionWidth((int)(getWidth() * percent));
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The frame is drawn 17 units left and 16 units down so it surrounds the fill, which
            // is drawn after it.
            batch.draw(kuangRegion,getX() - 17,getY()-16);
            batch.draw(textureRegion,getX(),getY());
        }
    }
}
