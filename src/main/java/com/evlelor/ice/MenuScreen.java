/*
 * Shows the title menu, with a background, a title and a play button, and starts the menu music in
 * show. Clicking play only asks the platform handler to play video ad 0; no screen change happens
 * in this class.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class MenuScreen implements Screen{
    MyStage stage;
    @Override
    public void show() {
        //场景载入
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);

        new TImage(Assets.menuAtlas.findRegion("menu_bg")).add(stage);
        new TImage(Assets.menuAtlas.findRegion("title")).pos(640,350,Align.center).add(stage);
        new TImage(Assets.menuAtlas.findRegion("btn_play")).pos(640,150,Align.center).origonCenter().add(stage).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyGame.mHandler.playVideoAd(0,null,null);
            }
        });

        MyUtils.playBgMusic(Assets.music_menu);
    }

    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * hide frees the stage and stops the music, so show must run again before this screen renders.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        MyUtils.stopMusic(Assets.music_menu);
    }
}
