/*
 * Builds the level-select menu: a horizontally paged scroll pane of level buttons, eight per page,
 * with a row of page dots, previous and next arrows, and three platform buttons. show creates
 * everything on a fresh stage and hands it input. render only advances and draws that stage. hide
 * disposes the stage and the three button textures, then stops the menu music. PagedScrollPane
 * lays pages side by side one screen width apart, reports the nearest page to the Indicator each
 * frame, and snaps to a page once a drag or fling ends; each unlocked LevelButton starts a
 * GameScreen for its level.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class SelectScreen implements Screen{

    MyStage stage;

    /**
     * Level whose page is shown first; -1 skips the initial scroll in show. The no-argument
     * constructor takes the player's current level, which is the highest unlocked level, so the
     * menu opens on that level's page.
     */
    int current_index = -1;

    /**
     * These are loaded in show from separate image files rather than the menu atlas, so dispose
     * releases them itself.
     */
    Texture btn_user, btn_privacy, btn_feed;

    public SelectScreen(){
        current_index = Settings.getCurrentLevel();
    }

    public SelectScreen(int cur){
        current_index = cur;
    }

    @Override
    public void show(){
        MyUtils.playBgMusic(Assets.music_menu);
        MyGame.mHandler.initAd();
        MyGame.mHandler.showAds();
        // A new stage is built on every show, matching hide, which disposes the previous one
        // through dispose.
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        TImage background = new TImage(Assets.getTexture("level_bg"));
        background.add(stage);
        PagedScrollPane scrollPane = new PagedScrollPane();
        scrollPane.setupOverscroll(200, 2000, 2000);
        // Splits levels 0 to max_level-1 into pages of eight, and the last page is cut at
        // max_level. With 100 levels the final page gets begin 96 and end 100, so it holds four
        // buttons, and there are 13 pages in all, the count passed to the Indicator below.
        for(int i = 0; i < Settings.max_level; i += 8){
            int next_i = i + 8;
            if(next_i >= Settings.max_level){
                next_i = Settings.max_level;
            }
            Page page = new Page(i, next_i);
            scrollPane.addPage(page);
        }
        // The container becomes the pane's widget only after every page is added, when its width
        // already spans all pages.
        scrollPane.setup();
        // The pane is one screen wide and one page tall, so one page fills the view at a time.
        scrollPane.setSize(Settings.WIDTH, Page.pageHeight);
        scrollPane.setScrollSpeedRate(1f);
        scrollPane.setFlingTime(0.2f);
        scrollPane.setFlingStopTime(0.1f);
        scrollPane.setY(50);
        stage.addActor(scrollPane);

        Indicator indicator = new Indicator(13);
        scrollPane.setIndicator(indicator);

        // This uses Actor's float setPosition, not Indicator's int overload, and centres the dots
        // on x 640, half the 1280 screen width.
        indicator.setPosition(640 - indicator.getWidth()/2, 105);
        stage.addActor(indicator);

        // The arrows jump one page from the indicator's active page. getPrev stops at 0 and
        // getNext at the last dot, so pressing at either end leaves the view where it is.
        new TImage(getRegion("btn_prev")).add(stage).pos(6, 275)
                .isButton(new TImage.TClickListener() {
                    @Override
                    public void onClicked(TImage image) {
                        scrollPane.setScrollX(indicator.getPrev() * Settings.WIDTH);

                    }
                }, Align.center);
        new TImage(getRegion("btn_next")).add(stage).pos(1165, 275)
                .isButton(new TImage.TClickListener() {
                    @Override
                    public void onClicked(TImage image) {
                        scrollPane.setScrollX(indicator.getNext() * Settings.WIDTH);

                    }
                }, Align.center);

        // Opens on the page holding current_index: for level 17 that is page 2, so scrollX becomes
        // 2 * 1280 = 2560. validate lays the pane out before the scroll position is set.
        if(current_index != -1){
            scrollPane.validate();
            // each page holds 8 levels
            scrollPane.setScrollX((current_index/8) * Settings.WIDTH);
            scrollPane.updateVisualScroll();
        }
        // Every key code reaches the same handler; keyCode is not inspected.
        stage.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keyCode) {
                MyGame.mHandler.esc();
            }
        });
        btn_user = TImage.getTexture("btns/btn_user.png");
        btn_privacy = TImage.getTexture("btns/btn_private.png");
        btn_feed = TImage.getTexture("btns/btn_feed.png");
        // The three buttons are hidden on iOS; each calls showPrivacy with its own code, 0, 1 or
        // -1.
        new TImage(btn_user).add(stage).visiable(Gdx.app.getType()!= Application.ApplicationType.iOS)
                .pos(10, 670).isButton(image -> MyGame.mHandler.showPrivacy(0), 0);
        new TImage(btn_privacy).add(stage).visiable(Gdx.app.getType()!= Application.ApplicationType.iOS)
                .pos(130, 670).isButton(image -> MyGame.mHandler.showPrivacy(1), 0);
        new TImage(btn_feed).add(stage).visiable(Gdx.app.getType()!= Application.ApplicationType.iOS)
                .pos(250, 670).isButton(image -> MyGame.mHandler.showPrivacy(-1), 0);
    }

    public TextureRegion getRegion(String name){
        return Assets.menuAtlas.findRegion(name);
    }

    @Override
    public void render(float delta){
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height){

    }

    @Override
    public void hide(){
        // Since hide disposes everything, showing this screen again rebuilds the stage and reloads
        // the textures in show.
        dispose();
        MyUtils.stopMusic(Assets.music_menu);
    }

    @Override
    public void dispose(){
        stage.dispose();
        btn_user.dispose();
        btn_privacy.dispose();
        btn_feed.dispose();
    }

    @Override
    public void pause(){

    }

    @Override
    public void resume(){

    }

    /**
     * Scroll pane whose content is one Group of pages placed side by side. It feeds the current
     * page index to an optional Indicator and snaps to a page boundary when user motion stops.
     */
    class PagedScrollPane extends MyScrollPane {

        /**
         * Set while the pane is being panned, dragged or flung; the first frame on which all three
         * have stopped clears it and triggers one scrollToPage.
         */
        private boolean wasPanDragFling = false;
        /**
         * Count of pages added so far; it fixes each new page's x and the container's width.
         */
        private int childrenCount = 0;

        private Group container = new Group();

        private Indicator mIndicator;

        public PagedScrollPane() {
            // No widget is passed here; setup supplies the container after the pages are added.
            super(null);
        }

        public void setIndicator(Indicator i){
            mIndicator = i;
        }

        public void setup(){
            setWidget(container);
        }

        public void addPages(Actor ...pages){
            for(int i = 0; i < pages.length; i++){
                addPage(pages[i]);
            }
        }

        public void addPage(Actor page){
            // Page n goes at n * 1280 and the container grows to n+1 screen widths at the page's
            // height. For example, the third page gets x 2560 and the container becomes 3840 wide.
            page.setX(childrenCount * Settings.WIDTH);
            childrenCount++;
            container.addActor(page);
            container.setSize(childrenCount * Settings.WIDTH, page.getHeight());
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Indicator.setPosition returns early when the index is unchanged, so this per-frame
            // call only swaps dot images when the page changes.
            if(mIndicator != null)
                mIndicator.setPosition(getIndex());
            // Snapping waits for the first frame with no pan, drag or fling; while any of them is
            // active the flag is only set.
            if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
                wasPanDragFling = false;
                scrollToPage();
            } else if (isPanning() || isDragging() || isFlinging()) {
                wasPanDragFling = true;
            }
        }

        /**
         * Returns the first page whose midpoint lies beyond the clamped scroll position, which is
         * the page nearest the view's left edge. For scrollX 1000, page 0 needs under 640 and
         * fails, page 1 needs under 1920 and passes, so the result is 1. Clamping maps overscroll
         * past either end to page 0 or to the last page.
         */
        public int getIndex(){
            int index = 0;
            float scrollX = MathUtils.clamp(getScrollX(), 0, getMaxX());
            if(childrenCount > 0){
                for(int i = 0; i < childrenCount; i++){
                    if(scrollX < i * Settings.WIDTH + Settings.WIDTH/2){
                        index = i;
                        break;
                    }
                }
            }
            // With no pages the result stays 0.
            return index;
        }

        /**
         * Moves the scroll to the x of the page nearest the view's left edge, checking pages in
         * order and stopping at the first whose midpoint lies beyond scrollX. For scrollX 2000,
         * page 1 (x 1280, midpoint 1920) fails and page 2 (x 2560) is chosen; if none qualifies,
         * pageX keeps the last page's x.
         */
        private void scrollToPage() {
            final float scrollX = getScrollX();
            final float maxX = getMaxX();
            float pageX = 0;
            // At 0 or maxX the view already sits on the first or last page, and past them, in
            // overscroll, no snap is requested.
            if (scrollX >= maxX || scrollX <= 0)
                return;
            final Array<Actor> actors = container.getChildren();
            if (actors.size > 0) {
                for (Actor actor : actors) {
                    pageX = actor.getX();
                    if (scrollX < pageX + actor.getWidth() * 0.5f)
                        break;
                }
                setScrollX(pageX);
            }
        }

    }

    /**
     * One screen-wide group holding the LevelButtons for levels begin to end-1, each placed in a
     * fixed slot.
     */
    class Page extends Group{

        final int pageWidth = Settings.WIDTH;
        /**
         * 550 pixels, which is also the scroll pane's height.
         */
        static final int pageHeight = 707 - 157;
        static final int xCount = 4;
        static final int yCount = 2;
        final int horizontal_margin = 20;
        /**
         * Eight slots, four per row, with the top row at y 335, the bottom row at y 95 and x
         * values 270 apart.
         */
        final int[][] pos = {
                {150, 335}, {420, 335}, {690, 335}, {960, 335},
                {150, 95}, {420, 95}, {690, 95}, {960, 95},
        };

        public Page(int begin, int end){
            setSize(pageWidth, pageHeight);
            setup(begin, end);
        }

        public void setup(int begin, int end){
            for(int i = begin; i < end; i++) {
                LevelButton levelButton = new LevelButton(i);
                // i % 8 picks the slot, so level 10 lands in slot 2, the third button of the top
                // row on its page.
                levelButton.setPosition(pos[i%8][0], pos[i%8][1]);
                addActor(levelButton);
            }
        }

        /**
         * Button for one zero-based level. It shows a lock when the level is beyond the player's
         * current level; otherwise it shows the one-based number, three stars and a press
         * listener. Locked buttons get no listener, so touching them starts nothing.
         */
        public class LevelButton extends Group{
            int mLevel;

            public LevelButton (int level){
                mLevel = level;
                // A level equal to getCurrentLevel stays open, so with current level 0 only level
                // 0, labelled 1, is playable. In DEBUG, getCurrentLevel returns max_level and
                // every level opens.
                boolean isLock = level > Settings.getCurrentLevel();
                Image normal = new Image(getRegion("btn_level"));
                addActor(normal);
                // The button takes the background image's size, and the lock, number and stars are
                // placed against it.
                setSize(normal.getWidth(),normal.getHeight());
                if(isLock){
                    TImage lock = new TImage(getRegion("lock"));
                    lock.add(this).pos(getWidth()/2, getHeight()/2, Align.center);
                }else {
                    ImageFont levelNum = new ImageFont(getRegion("num_level"), 0.8f);
                    levelNum.setText((level+1)+"");
                    levelNum.setPosition(getWidth() / 2 -5, getHeight() / 2 + 10, Align.center);
                    addActor(levelNum);

                    // A centred origin makes the press scaling grow from the middle of the button.
                    MyUtils.setCenterOrigin(this);

                    for(int i = 0; i < 3; i++){
                        // The first getLevelStar(level) stars use star0 and the rest use star1, so
                        // a stored 2 gives two star0 and one star1.
                        boolean earned = i < Settings.getLevelStar(level);
                        TImage star = new TImage(getRegion("star" + (earned?0:1)));
                        // Stars sit at x -5, 53 and 111, ten pixels below the button's bottom
                        // edge.
                        star.add(this).pos(5 + 58*i - 10, -10);
                    }

                    addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Grows by 0.1 over 0.1 seconds; touchUp applies the opposite scaleBy.
                            addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
                            MyUtils.playSound(Assets.sound_btnDown);
                            // Returning true claims the touch, so this listener receives the
                            // matching touchUp.
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
                            // The level starts on release over the button, not on press; a release
                            // elsewhere or a swipe that takes the touch away only undoes the press.
                            if (hit(x, y, true) != null)
                                MyGame.mGame.setScreen(new GameScreen(mLevel));
                        }
                    });

                }

            }
        }

    }

    /**
     * Row of page dots, one per page, with the dot at current drawn active; current also feeds the
     * prev and next arrows.
     */
    class Indicator extends Group{

        final int space = 0;

        ArrayList<Image> dots = new ArrayList<Image>();
        int max;
        int current = 0;

        TextureRegion actived, inactived;

        public Indicator(int m){
            max = m;
            actived = getRegion("dot0");
            inactived = getRegion("dot1");

            // Width is one dot width per page because space is 0, and dot i sits at i times that
            // width.
            setSize((inactived.getRegionWidth() + space) * m, inactived.getRegionHeight());
            for(int i=0;i<m;i++){
                Image image;
                if(i == current){
                    image = new Image(actived);
                }else{
                    image = new Image(inactived);
                }
                image.setX(i*(inactived.getRegionWidth()+space));
                dots.add(image);
                addActor(image);
            }
        }

        /**
         * Clamped at 0, so on page 0 it returns 0.
         */
        public int getPrev(){
            return current-1>=0?current-1:0;
        }

        /**
         * Clamped at max-1, so with 13 dots, page 12 returns 12.
         */
        public int getNext(){
            return current+1<max?current+1:max-1;
        }

        /**
         * Int overload, separate from Actor.setPosition(float, float), that sets the old active
         * dot's drawable to inactive and the new one's to active. index must lie in 0 to max-1
         * because it indexes dots.
         */
        public void setPosition(int index){
            if(index==current)
                return;

            dots.get(current).setDrawable(new TextureRegionDrawable(inactived));
            current = index;
            dots.get(current).setDrawable(new TextureRegionDrawable(actived));
        }

    }

}
