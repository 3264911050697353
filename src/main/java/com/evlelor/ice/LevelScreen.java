/*
 * Builds the level-select screen: a top bar with gold and diamond counters, a shop button for each
 * currency and a settings button, and below it a panel with a scrollable grid of level buttons.
 * show creates the stage, fills upGroup and then downGroup, starts ads, and may then open the
 * upgrade window or the daily reward; every popup opened here is added to downGroup. Unlocked
 * levels start GameScreen with their index, while locked ones get no listener. hide disposes the
 * stage, the background texture and the menu music, so each visit needs a fresh show.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ButtonGroup;
import com.game.theflash.ImageFont;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.NumberLabel;
import com.game.theflash.TImage;

public class LevelScreen implements Screen {
    /**
     * downGroup is the parent for every popup opened from this screen, and the shop buttons search
     * it for open shop windows.
     */
    Group levelGroup, upGroup, downGroup;
    Group kitchenGroup;
    MyStage stage;
    Texture bgTexture;
    /**
     * firstInGuide is read from the guide_first_in preference, which defaults to true until a
     * level button is clicked; secondInGuide is only read when showUpgrade is set.
     */
    boolean firstInGuide = false;
    boolean secondInGuide = false;
    /**
     * Set by the one-argument constructor; true makes show open the upgrade window at once.
     */
    boolean showUpgrade = false;
    NumberLabel diamondLabel,goldLabel;

    public LevelScreen(boolean upgrade){
        this.showUpgrade = upgrade;
    }
    public LevelScreen(){
        this(false);
    }

    @Override
    public void show() {
        MyUtils.playBgMusic(Assets.music_menu);
        firstInGuide = Settings.prefs.getBoolean("guide_first_in",true);
        MyGame.mHandler.setLevelScreen(this);
        //场景载入
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        bgTexture = TImage.getTexture("menu_bg.png");
        stage.addActor(new TImage(bgTexture));
        // upGroup is added before downGroup, so popups placed in downGroup draw over the top bar.
        stage.addActor(upGroup = new Group());
        stage.addActor(downGroup = new Group());
        initUp();
        initDown();

        //读取广告
        MyGame.mHandler.initAd();
        MyGame.mHandler.showAds();


        if (showUpgrade){
            if (!firstInGuide){
                secondInGuide = Settings.prefs.getBoolean("guide_second_in",true);
            }
            PopWindows.showUpgradeWindow(downGroup,this);
        }
        // The daily reward is skipped while either guide flag is still true, so it never opens on
        // top of a guide step.
        if (!firstInGuide && !secondInGuide && MyUtils.shouldUpdateLoginDays()){
            PopWindows.showDailyReward(downGroup,this);
        }
    }

    private void initDown(){
        levelGroup = new Group();
        TImage bgImage= new TImage(getRegion("shop_bg")).add(levelGroup);
        levelGroup.setSize(bgImage.getWidth(),bgImage.getHeight());
        // Centers the panel horizontally around x = 640 and places it 62 units above the bottom.
        levelGroup.setPosition(640 - levelGroup.getWidth() / 2,62);
        downGroup.addActor(levelGroup);

        //标题
        Label titleLabel = new Label("请选择一个关卡",Assets.titleLabelStyle);
        titleLabel.setPosition(levelGroup.getWidth()/2f - titleLabel.getPrefWidth()/2f,313);
        levelGroup.addActor(titleLabel);


        Group levelsContainer = new Group();
        //关卡选择
        float levelHeight = MathUtils.ceil(Settings.max_level / 6f) * 94;
        levelsContainer.setSize(582,levelHeight);
        float[] scales = new float[]{0.8f,1f,0.8f};
        int[][] margins = new int[][]{{11,53},{33,56},{58,53}};
        for (int i = 0; i < Settings.max_level; i++) {
            ButtonGroup level;
            final int index = i;
            // Levels past the current one are locked: they use the second button image and get no
            // click listener.
            if (index > Settings.getCurrentLevel()){
                level = new ButtonGroup(new TImage(Assets.btn_level[1]),null);
            }else {
                level = new ButtonGroup(new TImage(Assets.btn_level[0]),new ButtonGroup.BClickListener() {
                    @Override
                    public void onClicked(ButtonGroup button) {
                        // Clearing guide_first_in here ends the first-run guide, which enables
                        // scrolling and the daily reward on later visits.
                        Settings.prefs.putBoolean("guide_first_in",false).flush();
                        MyGame.mGame.setScreen(new GameScreen(index));
                    }
                });
                // Draws up to three stars, each with its own scale and offset; getLevelStar must
                // not exceed 3, the length of scales and margins.
                for (int j = 0; j < Settings.getLevelStar(i); j++) {
                    new TImage(getRegion("level_star")).scale(scales[j]).pos(margins[j][0],margins[j][1]).add(level);
                }
            }
            // Level 0 sits in the top row: with a height of 376, level 7 lands at x = 97, y = 376
            // - 2 * 94 = 188.
            level.setPosition(i % 6 * 97, levelHeight - (i / 6 + 1) * 94);
            ImageFont levelNum = new ImageFont(getRegion("num_level"), 0.8f);
            levelNum.setText((i + 1) + "");
            // Centers the number on the button, shifted 3 units left, 6 units above the button's
            // bottom.
            levelNum.setPosition(level.getWidth() / 2 - levelNum.getWidth() / 2f - 3, 6);
            level.addActor(levelNum);
            levelsContainer.addActor(level);
        }

        MyScrollPane myScrollPane = new MyScrollPane(levelsContainer);
        myScrollPane.setSize(levelsContainer.getWidth(),282);
        myScrollPane.setPosition(20,21);
        // Layout is validated before scrollY is set, so the pane already knows the content size
        // when the position is applied.
        myScrollPane.validate();
        // During the first-run guide, scrolling is turned off and the list stays at the top row.
        if (firstInGuide) {
            myScrollPane.setDisableScroll(true);
            myScrollPane.setScrollY(0);
        } else
        myScrollPane.setScrollY(Settings.getCurrentLevel() / 6 * 94);
        myScrollPane.updateVisualScroll();
        // The kitchen button reopens the same upgrade window that show can open.
        new TImage(getRegion("btn_kitchen")).add(levelGroup).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage image) {
                PopWindows.showUpgradeWindow(downGroup,LevelScreen.this);
            }
        },Align.center).pos(8,300);
        levelGroup.addActor(myScrollPane);
    }
    private void initUp(){

        //中金币
        new TImage(getRegion("counter")).add(upGroup).pos(196,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage image) {
                // Only one shop window may be open at a time. This relies on the windows carrying
                // the names GoldShopWindow and DiamondShopWindow.
                if (downGroup.findActor(Settings.GoldShopWindow) == null &&
                        downGroup.findActor(Settings.DiamondShopWindow) == null){
                    // Argument 0 opens the shop for the counter next to the gold icon.
                    PopWindows.showShopWindow(downGroup,0);

                }

            }
        },Align.center);
        // The diamond counter uses the same open-window check as the gold counter, but opens shop
        // 1.
        new TImage(getRegion("counter")).add(upGroup).pos(495,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage image) {
                if (downGroup.findActor(Settings.GoldShopWindow) == null &&
                        downGroup.findActor(Settings.DiamondShopWindow) == null){
                    PopWindows.showShopWindow(downGroup,1);

                }
            }
        },Align.center);
        new TImage(getRegion("btn_setting")).add(upGroup).pos(696,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage image) {
                PopWindows.showSettingWindow(downGroup);
            }
        },Align.center);
        // The icons are added after the counters, so they draw on top of the left end of each
        // counter.
        new TImage(getRegion("gold_icon")).add(upGroup).pos(180,420);
        new TImage(getRegion("diamond_icon")).add(upGroup).pos(479,419);
        goldLabel = new NumberLabel(Settings.getGold() + "", Assets.fz20Style);
        goldLabel.setAlignment(Align.center);
        // Each label is centered on x = 280 or x = 575, using the width of its starting text.
        goldLabel.setPosition(280 - goldLabel.getPrefWidth()/2,431);
        upGroup.addActor(goldLabel);
        diamondLabel = new NumberLabel(Settings.getDiamond() + "", Assets.fz20Style);
        diamondLabel.setAlignment(Align.center);
        diamondLabel.setPosition(575 - diamondLabel.getPrefWidth()/2,431);
        upGroup.addActor(diamondLabel);
    }

    /**
     * Refreshes both counters from Settings through setTarget instead of rebuilding the labels;
     * initUp must have run first, or the labels are null.
     */
    public void updateLabel(){
        goldLabel.setTarget(Settings.getGold());
        diamondLabel.setTarget(Settings.getDiamond());
    }


    private TextureAtlas.AtlasRegion getRegion(String path) {
        return Assets.mainAtlas.findRegion(path);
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
     * Leaving the screen frees everything, so this instance must run show again before it can
     * render.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // Frees the stage and the background texture loaded in show, then stops the menu music.
        stage.dispose();
        bgTexture.dispose();
        MyUtils.stopMusic(Assets.music_menu);
    }

}
