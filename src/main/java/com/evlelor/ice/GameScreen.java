/*
 * Runs one playable level as a libGDX screen. show() builds a scene2d stage in layers:
 * backgrounds, the customer manager, food stations, particles, and a front layer for the pause
 * button, progress bar and dialogs. Drag listeners carry a cone or a cream cup to a drop spot,
 * where a ConeGroup is created. Touching the person actor fills a placed cream cup. addRewardGold
 * counts a served customer and flies hearts to the progress bar, each one calling updateGoldLabel
 * on arrival. Once every customer is served, or time is out and all have left, gameFinished shows
 * the finish or comment dialog after a delay.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.BezierMoveAction;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.ParticleActor;
import com.game.theflash.TImage;

import java.util.ArrayList;

/**
 * The material arrays used unqualified in show() (ingredientMat, juiceMat, creamMat) can only come
 * from the Constant interface, since no other source of them is declared or imported.
 */
public class GameScreen implements Screen, Constant {
    /**
     * Created in show() and released in dispose(); it is null before show() runs.
     */
    MyStage stage;

    CustomerManager customerManager;
    ActingGroup foodGroup = new ActingGroup(this);
    ActingGroup particleGroup = new ActingGroup(this);

    public Trash trashCan;

    IceCreamGroup iceCreamGroup = new IceCreamGroup();
    /**
     * Each stays null until a drop on its spot completes. The drop handlers create one only while
     * the field is null, and the person's touch needs creamGroup to be set.
     */
    ConeGroup coneGroup, creamGroup;

    /**
     * show() fills all eight slots, cycling cream0..cream3 twice; slots 0-3 sit at x 207 and slots
     * 4-7 at x 213, all at y 291. For example, i = 5 loads "cream1.p" at (213, 291).
     */
    public PEffect[] creamEffect = new PEffect[8];

    ParticleActor particleActor;
    Group frontGroup = new Group();//用于放在最前面的组，用于暂停等界面
    Image coneBottom, creamBottom;

    boolean has_cream = false;

    /**
     * Grows by the full heart count at the moment a reward is granted, while expense only grows as
     * each heart lands.
     */
    public int realExpense;
    /**
     * Denominator of the fraction that updateGoldLabel passes to the progress bar.
     */
    public int targetScore;
    ScoreProgressBar scoreProgressBar;
    ImageFont leftCustomer;

    public int mLevel;
    public int realFee;
    public LevelData.Level levelData;

    public boolean isPause = false;
    public boolean isStart = true;
    PersonActor control;
    Image upgrade, arrow_bg, arrow;
    /**
     * Set by the first showFinishDialog call so that later calls return early.
     */
    public boolean isFinish = false;
    public boolean isTimeOut = false;

    /**
     * Number of hearts that have reached the progress bar so far.
     */
    public int expense;

    /**
     * Seconds passed to iceCreamGroup.startMaking; show() replaces it with 1.5 or 3 depending on
     * the upgrade preference.
     */
    float cream_time = 3f;

    /**
     * Only stores the level and its data; the stage and all actors are built later, in show().
     */
    public GameScreen(int mLevel) {
        this.mLevel = mLevel;
        levelData = new LevelData.Level(mLevel);
    }

    @Override
    public void show() {
        MyGame.mHandler.showAds();
        MyGame.inGame = true;
        MyGame.levelData = new LevelData();

        MyUtils.playBgMusic(Assets.music_bgmain);

        stage = new MyStage(new PolygonSpriteBatch());
        // Routes touches to the stage so the listeners added below receive events.
        Gdx.input.setInputProcessor(stage);

        // Actors added later draw on top. So customers appear between game_bg2 and game_bg, and
        // frontGroup, added last of the layers, covers food and particles.
        new TImage(PopWindows.getRegion("game_bg2"))
                .add(stage)
                .pos(0, Settings.HEIGHT, Align.topLeft);

        customerManager = new CustomerManager(this);
        stage.addActor(customerManager);

        new TImage(PopWindows.getRegion("game_bg"))
                .add(stage);

        stage.addActor(foodGroup);
        stage.addActor(particleGroup);
        stage.addActor(frontGroup);

        // The rectangle passed to Trash is given separately from the actor's own position set on
        // the next line.
        trashCan = new Trash(new Rectangle(1140, 40, 131, 78));
        trashCan.setPosition(1113, 0);
        foodGroup.addActor(trashCan);

        particleActor = new ParticleActor();
        particleGroup.addActor(particleActor);

        for (int i = 0; i < creamEffect.length; i++) {
            creamEffect[i] = new PEffect("cream" + (i % 4) + ".p");
            creamEffect[i].setPosition(207 + (i / 4) * 6, 291);
        }

        // The pause button goes into frontGroup so that it draws above the food and particle
        // layers.
        new TImage(PopWindows.getRegion("btn_pause"))
                .add(frontGroup)
                .pos(1157, 602)
                .isButton(new TImage.TClickListener() {
                    @Override
                    public void onClicked(TImage actor) {
                        PopWindows.showPauseWindow(frontGroup, GameScreen.this);
                    }
                }, Align.center);

        new TImage(PopWindows.getRegion("game_progress0"))
                .add(frontGroup).pos(445,648);

        // A copy of the region, since the bar cuts its width in place and the next level's bar
        // must start from the full width.
        scoreProgressBar = new ScoreProgressBar(new TextureRegion(PopWindows.getRegion("game_progress1")));
        scoreProgressBar.setPosition(453,655);
        frontGroup.addActor(scoreProgressBar);

        new TImage(PopWindows.getRegion("custom"))
                .add(frontGroup).pos(2,647);

        leftCustomer = new ImageFont(PopWindows.getRegion("num_custom"), 11, 0.8f);
        frontGroup.addActor(leftCustomer);

        // Adds one dish per unlocked ingredient. Dish i uses region "mix" + i and a MatActor with
        // region "mat" + i, placed at Position.ingredientPos[i].
        for (int i = 0; i < LevelData.unlock_ingred; i++) {
            FoodDish foodDish = new FoodDish(PopWindows.getRegion("mix" + i), new MatActor(ingredientMat[i], i, PopWindows.getRegion("mat" + i), this));
            foodDish.setPosition(Position.ingredientPos[i][0], Position.ingredientPos[i][1]);
            foodGroup.addActor(foodDish);
        }

        // Juices use the same "bottle" + i region for both the dish and its MatActor.
        for (int i = 0; i < LevelData.unlock_juice; i++) {
            FoodDish foodDish = new FoodDish(PopWindows.getRegion("bottle" + i), new MatActor(juiceMat[i], i, PopWindows.getRegion("bottle" + i), this));
            foodDish.setPosition(Position.juicePos[i][0], Position.juicePos[i][1]);
            foodGroup.addActor(foodDish);
        }

        new TImage(PopWindows.getRegion("tablecloth"))
                .add(foodGroup).pos(522, 148);

        new TImage(PopWindows.getRegion("cream_machine"))
                .add(foodGroup).pos(144, 166);

        foodGroup.addActor(iceCreamGroup);

        control = new PersonActor(Assets.skeletonData[5], 1);
        foodGroup.addActor(control);
        control.setPosition(59, 287);

        // The stored upgrade flag halves the making time, from 3 to 1.5 seconds.
        boolean hasCream = Settings.prefs.getBoolean(Settings.CREAM_UPGRADE,false);
        if(hasCream){
            cream_time = 1.5f;
        }else{
            cream_time = 3f;
        }

        upgrade = new TImage(PopWindows.getRegion("upgrade_star")).add(foodGroup).pos(190,210);
        // Tapping the arrow pauses the game and opens the comment window in frontGroup.
        arrow_bg = new TImage(PopWindows.getRegion("arrow_bg")).add(foodGroup).pos(289,220)
                .isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                isPause = true;
                PopWindows.showCommentWindow(frontGroup,GameScreen.this);
            }
        },Align.center).visiable(false);

        arrow = new TImage(PopWindows.getRegion("arrow")).add(foodGroup).pos(298,225).disableTouch().visiable(false);
        // Each loop rises 10 units over one second, then drops back at once, because moveBy
        // without a duration is instant.
        arrow.addAction(Actions.forever(
                Actions.sequence(
                        Actions.moveBy(0,10,1),
                        Actions.moveBy(0,-10)
                )
        ));

        // With the upgrade, only the star shows. Without it, the arrows show only while ads are
        // open; otherwise they keep the hidden state set when they were created.
        if(hasCream){
            upgrade.setVisible(true);
            arrow.setVisible(false);
            arrow_bg.setVisible(false);
        }else{
            upgrade.setVisible(false);
            if(MyGame.mHandler.isAdOpen()){
                arrow.setVisible(true);
                arrow_bg.setVisible(true);
            }
        }

        // Making starts only when the machine is ready, a cream cup is placed, and that cup has no
        // cream yet. Returning true in every case claims the touch even when nothing starts.
        control.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if( iceCreamGroup.isReady && creamGroup != null && !creamGroup.hasCream) {
                    MyUtils.playSound("bananasplit");
                    control.animationState.setAnimation(0, "start", false);
                    iceCreamGroup.startMaking(cream_time);
                    creamGroup.addMat(iceCreamGroup.name);
                }

                return true;
            }
        });

        iceCreamGroup.setPosition(180, 346);

        new TImage(PopWindows.getRegion("glass")).add(foodGroup).
                pos(179, 343);

        // The tray image depends on the unlock count, so for example unlock_cream = 3 loads
        // "cream_tray3".
        new TImage(PopWindows.getRegion("cream_tray" + LevelData.unlock_cream)).add(foodGroup).pos(694, 146);

        for (int i = 0; i < LevelData.unlock_cream; i++) {
            // Cream dishes get fixed 72 x 72 bounds instead of a background region.
            FoodDish foodDish = new FoodDish(new MatActor(creamMat[i], i, PopWindows.getRegion("cream_select" + i), this));
            foodDish.setBounds(Position.cream_pos[i][0], Position.cream_pos[i][1], 72, 72);
            foodGroup.addActor(foodDish);
        }

        // The tray stays still; the hidden coneBottom image is what follows the finger. coneBottom
        // is assigned further down in show(), and these listeners read it only when touched, after
        // show() has returned.
        new TImage(PopWindows.getRegion("cone_trash")).add(foodGroup).pos(398, 141).
                addListener(new InputListener() {
                    float startX, startY;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        MyUtils.playSound("pick_product");
                        coneBottom.toFront();
                        coneBottom.setVisible(true);
                        // Centers the cone image under the touch point, given
                        // in the tray image's coordinates at (398, 141).
                        coneBottom.moveBy(398 + x - coneBottom.getX(Align.center), 141 + y - coneBottom.getY(Align.center));
                        startX = x;
                        startY = y;
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // A drop counts when the cone's center lies within 60 of (585, 200) and no
                        // cone is placed yet. The cone then slides to (545, 164), and the
                        // follow-up action creates the ConeGroup and resets the drag image to its
                        // start.
                        float dis = MyUtils.getDistance(coneBottom.getX(Align.center), coneBottom.getY(Align.center), 585, 200);
                        if (dis < 60 && coneGroup == null) {
                            MyUtils.playSound("put_on_sandwich");
                            // The anonymous Action returns true on its first act, so its body runs
                            // once when the move finishes.
                            coneBottom.addAction(Actions.sequence(Actions.moveTo(545, 164, dis / Position.MoveSpeed), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    coneGroup = new ConeGroup(GameScreen.this, ConeGroup.type_cone);
                                    foodGroup.addActor(coneGroup);
                                    coneBottom.setVisible(false);
                                    coneBottom.setPosition(Position.coneStartPos[0], Position.coneStartPos[1]);
                                    return true;
                                }
                            }));
                        } else {
                            // A missed drop slides back in a time proportional to the distance
                            // from the start point, then hides. That distance is measured from the
                            // image's lower-left corner, not its center.
                            float time = MyUtils.getDistance(Position.coneStartPos[0], Position.coneStartPos[1], coneBottom.getX(), coneBottom.getY()) / Position.MoveSpeed;
                            coneBottom.addAction(Actions.sequence(
                                    Actions.moveTo(Position.coneStartPos[0], Position.coneStartPos[1], time),
                                    Actions.visible(false)));
                        }
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Moves by the change since the previous event, then stores the new point
                        // as the base for the next drag.
                        coneBottom.moveBy(x - startX, y - startY);
                        startX = x;
                        startY = y;
                    }
                });

        // Works like the cone tray, but the cream cup must land within 40 of (212, 194); it then
        // snaps to (160, 180) and creates a cream-type ConeGroup.
        new TImage(PopWindows.getRegion("cream_bottom")).add(foodGroup).pos(381, 264).
                addListener(new InputListener() {
                    float startX, startY;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        MyUtils.playSound("pick_product");
                        creamBottom.toFront();
                        creamBottom.setVisible(true);
                        creamBottom.moveBy(381 + x - creamBottom.getX(Align.center), 264 + y - creamBottom.getY(Align.center));
                        startX = x;
                        startY = y;
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        float dis = MyUtils.getDistance(creamBottom.getX(Align.center), creamBottom.getY(Align.center), 212, 194);
                        if (dis < 40 && creamGroup == null) {
                            MyUtils.playSound("put_on_sandwich");
                            creamBottom.addAction(Actions.sequence(Actions.moveTo(160, 180, dis / Position.MoveSpeed), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    creamGroup = new ConeGroup(GameScreen.this, ConeGroup.type_cream);
                                    foodGroup.addActor(creamGroup);
                                    creamBottom.setVisible(false);
                                    creamBottom.setPosition(Position.creamStartPos[0], Position.creamStartPos[1]);
                                    return true;
                                }
                            }));
                        } else {
                            float time = MyUtils.getDistance(Position.creamStartPos[0], Position.creamStartPos[1], creamBottom.getX(), creamBottom.getY()) / Position.MoveSpeed;

                            creamBottom.addAction(Actions.sequence(
                                    Actions.moveTo(Position.creamStartPos[0], Position.creamStartPos[1], time),
                                    Actions.visible(false)));
                        }
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        creamBottom.moveBy(x - startX, y - startY);
                        startX = x;
                        startY = y;
                    }
                });

        // These are added last to foodGroup, so they draw above the dishes; touchDown also calls
        // toFront in case actors were added since.
        coneBottom = new Image(PopWindows.getRegion("cone"));
        creamBottom = new Image(PopWindows.getRegion("cream_bot"));
        coneBottom.setPosition(Position.coneStartPos[0], Position.coneStartPos[1]);
        coneBottom.setTouchable(Touchable.disabled);
        coneBottom.setVisible(false);

        creamBottom.setPosition(Position.creamStartPos[0], Position.creamStartPos[1]);
        creamBottom.setTouchable(Touchable.disabled);
        creamBottom.setVisible(false);

        foodGroup.addActor(coneBottom);
        foodGroup.addActor(creamBottom);
        // Started only after every station exists, since customers are served through the actors
        // built above.
        customerManager.start();
    }

    /**
     * Changes only the star and arrow visibility; cream_time keeps the value chosen in show().
     */
    public void upgrade(){
        upgrade.setVisible(true);
        arrow_bg.setVisible(false);
        arrow.setVisible(false);
    }

    /**
     * Centers the text at x = 133; for example, a width of 40 puts its left edge at 113.
     */
    public void updateCustomNumber(String text) {
        leftCustomer.setText(text);
        leftCustomer.setPosition(
                133 - leftCustomer.getWidth() / 2,
                660);

    }

    /**
     * index picks one of three start points, so it must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException. num is the number of hearts.
     */
    public void addRewardGold(final int index, int num, int score) {

        // The served count goes up before the finish check below, so the last customer's own
        // reward can end the level.
        customerManager.totalServedCustomer++;
        updateCustomNumber(customerManager.totalServedCustomer + "/" + customerManager.totalCustomer);

        realExpense += num;
        int[][] starPos = {{250, 600}, {600, 600}, {1000, 600}};
        int[] movePos = {435, 660};

        for (int i = 0; i < num; i++) {
            final TImage heart = new TImage(PopWindows.getRegion("heart"))
                    .add(frontGroup)
                    .pos(starPos[index][0], starPos[index][1])
                    .visiable(false);
            BezierMoveAction bezierMoveAction = new BezierMoveAction();
            ArrayList<Vector2> points = new ArrayList<Vector2>();
            points.add(new Vector2(starPos[index][0], starPos[index][1]));
            // The control point's x is the midpoint, using integer halves, at a fixed y of 610.
            // For index 1 it is 600 / 2 + 435 / 2 = 517, giving the curve (600, 600) -> (517, 610)
            // -> (435, 660).
            points.add(new Vector2(starPos[index][0] / 2 + movePos[0] / 2, 610));
            points.add(new Vector2(movePos[0], movePos[1]));
            bezierMoveAction.setBezierPoints(points);
            bezierMoveAction.setDuration(MyUtils.getDistance(starPos[index][0], starPos[index][1], movePos[0], movePos[1]) / 300);
            // Hearts start 0.2 seconds apart, stay hidden until their delay ends, and each one
            // adds a single point to the bar when it lands.
            heart.addAction(Actions.sequence(
                    Actions.delay(i * 0.2f),
                    Actions.visible(true),
                    bezierMoveAction,
                    new Action() {
                        @Override
                        public boolean act(float delta) {

                            MyUtils.playSound("get_heart");
                            updateGoldLabel(1, 0);
                            heart.remove();
                            return true;
                        }
                    }
            ));
        }

        // The check runs right away, before the hearts land. gameFinished's two-second delay gives
        // them time, and repeated calls are absorbed by the isFinish guard.
        if (customerManager.totalServedCustomer >= customerManager.totalCustomer || (isTimeOut && customerManager.isAllCustomerLeave())) {
            gameFinished();
        }
    }

    /**
     * Both parameters are ignored; each call adds one to expense. For example, with targetScore
     * 20, the tenth heart sets progress to 0.5, which lights the first star.
     */
    public void updateGoldLabel(int score, int nextGold) {
        expense++;
        scoreProgressBar.setProgress(expense * 1.0f / targetScore);
    }


    @Override
    public void render(float delta) {
        // The no-argument act() uses the stage's own frame time, not the delta passed in.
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

    @Override
    public void hide() {
        MyGame.inGame = false;
        // Hiding releases the stage and stops the music, so leaving the screen ends this level.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        MyUtils.stopMusic(Assets.music_bgmain);
    }

    public void gameFinished() {

        // Runs as an action on foodGroup, so the dialog appears two seconds later, measured in
        // stage time.
        foodGroup.addAction(Actions.delay(2, new Action() {
            @Override
            public boolean act(float delta) {
                showFinishDialog();
                return true;
            }
        }));

    }

    public void showFinishDialog() {
        if (isFinish) return;
        isFinish = true;

        // The tag starts just above the top edge; the sequence below drops it by 321 and swings it
        // -15, +30, -15 degrees, so it ends at its starting angle.
        TImage close_tag = new TImage(PopWindows.getRegion("close_tag")).add(frontGroup).pos(640, Settings.HEIGHT, Align.bottom);
        close_tag.setOrigin(193, 316);
        // true while the comment window is shown in place of the finish window
        boolean flag = true;
        // From level 10 on, with no comment given and no upgrade owned, a counter spaces out the
        // comment prompt. A stored 0 shows the prompt and resets the counter to 4; later finishes
        // count 4, 3, 2, 1 down to 0, so the prompt appears on every fifth qualifying finish.
        if (mLevel >= 10 && !Settings.prefs.getBoolean(MyGame.mHandler.getCommentKey(), false)
                && !Settings.prefs.getBoolean(Settings.CREAM_UPGRADE,false)) {

            int leftCount = Settings.prefs.getInteger(Settings.LEFT_COUNT, 0);
            if (leftCount == 0) {
                PopWindows.showCommentWindow(frontGroup, GameScreen.this);
                Settings.prefs.putInteger(Settings.LEFT_COUNT, 4).flush();
            } else {
                leftCount = Settings.prefs.getInteger(Settings.LEFT_COUNT, 4);
                if (leftCount > 0) {
                    leftCount--;
                } else {
                    leftCount = 0;
                }
                Settings.prefs.putInteger(Settings.LEFT_COUNT, leftCount).flush();
                flag = false;
            }
        } else {
            flag = false;
        }

        // The anonymous Action below needs a final copy of the local flag.
        final boolean finalFlag = flag;
        close_tag.addAction(Actions.sequence(
                Actions.moveBy(0, -321, 0.3f),
                Actions.rotateBy(-15, 0.15f),
                Actions.rotateBy(30, 0.3f),
                Actions.rotateBy(-15, 0.15f),

                new Action() {
                    @Override
                    public boolean act(float delta) {

                        if (!finalFlag) {
                            // The finish window appears only after the tag's swing ends, and only
                            // when the comment window was not shown instead.
                            PopWindows.showFinishWindow(frontGroup, GameScreen.this);
                        }

                        return true;
                    }
                }
        ));

    }

    /**
     * Effects are drawn by the shared particleActor; one started here stays until stopEffect
     * removes it.
     */
    public void startEffect(PEffect effect) {
        particleActor.addParticle(effect);
        effect.setDuration(100000);
    }

    public void stopEffect(PEffect effect) {
        particleActor.removeEffect(effect);
    }

    public void dumpGarbage(int id) {
    }

    /**
     * Draws the bar's fill, cut to the progress fraction, plus three stars. Stars are lit at 50%,
     * 80% and 100% of the target.
     */
    public class ScoreProgressBar extends Actor {
        TextureRegion textureRegion;

        float progress;
        TextureRegion[] star = new TextureRegion[2];
        int starNum = 0;
        /**
         * x offsets of the three stars from the bar's left edge.
         */
        final int[] starOffset = {124, 216, 280};

        final float[] progressRate = {0.5f, 0.8f, 1.0f};

        public ScoreProgressBar(TextureRegion textureRegion) {
            this.textureRegion = textureRegion;
            setSize(textureRegion.getRegionWidth(), this.textureRegion.getRegionHeight());
            setProgress(0);
            star[0] = PopWindows.getRegion("game_star0");
            star[1] = PopWindows.getRegion("game_star1");
        }

        /**
         * starNum becomes the index of the first threshold still above progress, which equals the
         * number of thresholds reached. For example, 0.6 stops at 0.8 and gives 1, while 1.0
         * passes all three and gives 3. A sound plays only when that count changes.
         */
        public void setProgress(float progress) {
            this.progress = progress;
            // stays -1 when every threshold has been reached
            int greaterThanStarNum = -1;

            for(int i=0; i<progressRate.length;i++){
                if(this.progress<progressRate[i]){
                    greaterThanStarNum = i;
                    break;
                }
            }

            if(greaterThanStarNum==-1)
                greaterThanStarNum = 3;
            
            if(starNum!=greaterThanStarNum){
                MyUtils.playSound("star");
            }
            starNum = greaterThanStarNum;
            // The clamp comes after the star count, so progress above 1 still yields three stars
            // but never widens the fill past the full texture.
            if (this.progress > 1) {
                this.progress = 1;
            }
            // getWidth() keeps the full width set in the constructor, so the cut is always taken
            // from the full size; for example, 300 x 0.5 gives 150 pixels.
            textureRegion.setRegionWidth((int) (getWidth() * this.progress));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(textureRegion, getX(), getY());

            for(int i=0;i<3;i++){
                // Stars with an index below starNum use game_star0 and the rest use game_star1, so
                // starNum 2 draws two of the first kind and one of the second.
                if (i >= starNum) {
                    batch.draw(star[1], getX() + starOffset[i], getY());
                } else {
                    batch.draw(star[0], getX() + starOffset[i], getY());
                }
            }
        }
    }
}
