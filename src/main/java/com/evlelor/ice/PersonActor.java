/*
 * Draws and animates a Spine skeleton as a scene2d actor, showing a character whose facial
 * expression, blinks and eye movements are animation names. Each constructor ends in init, which
 * builds the renderer, skeleton and animation state. It sets the actor's size from the skeleton
 * data, then starts two self-rescheduling timers. Track 0 carries the expression and track 1
 * carries blinks and eye movements, layered over it. act advances and applies the animation state
 * each frame, and draw renders the skeleton with the actor's colour. Position, colour and scale
 * overrides mirror the actor's values onto the skeleton so both stay in step.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.game.theflash.MyUtils;

public class PersonActor extends Actor {
    float scale = 1;

    public SkeletonRenderer renderer;
    public Skeleton skeleton;

    SkeletonData skeletonData;
    public AnimationStateData animationStateData;

    public AnimationState animationState;
    Rectangle bounds = new Rectangle();

    int boundsOffset = 15;
    final String[] animString = {"happy", "sad", "blink"};
    /**
     * Indexed by role_index, so a role must be 0 to 5; changeExp appends "1" or "2" to pick the
     * sound.
     */
    final String[] soundsName = {"little_boy", "little_girl", "man", "old_man", "girl", "woman"};
    final String EYE = "eye";
    int exp_index = 0, role_index;

    public PersonActor() {
    }

    public PersonActor(int role_index) {
        scale = 1;
        this.role_index = role_index;
        init(Assets.skeletonData[this.role_index]);
    }

    public PersonActor(SkeletonData sd, float scale) {
        this.scale = scale;
        init(sd);

    }

    public PersonActor(String atlasName, String jsonName, float scale) {
        this.scale = scale;
        SkeletonJson skeletonJson = new SkeletonJson(new TextureAtlas(
                Gdx.files.internal(atlasName)));
        skeletonJson.setScale(scale);
        skeletonData = skeletonJson.readSkeletonData(Gdx.files
                .internal(jsonName));
        init(skeletonData);

    }

    public PersonActor(String atlasName, String jsonName) {
        this(atlasName, jsonName, 1);
    }

    /**
     * Any index of 0 or more sets that expression on track 0, and -1 skips the animation but still
     * plays a sound. Examples: 1 plays "sad" and sound "…1", -1 plays only sound "…2", and 0 or 2
     * play no sound.
     */
    public void changeExp(int i) {
        exp_index = i;
        if (exp_index >= 0)
            animationState.setAnimation(0, animString[exp_index], false);

        if (exp_index == 1) {
            MyUtils.playSound(soundsName[role_index] + "1");
        } else if (exp_index == -1) {
            MyUtils.playSound(soundsName[role_index] + "2");
        }

    }

    public int getExpIndex() {
        return exp_index;
    }

    public void init(SkeletonData sd) {
        skeletonData = sd;
        renderer = new SkeletonRenderer();
        renderer.setPremultipliedAlpha(false);
        skeleton = new Skeleton(skeletonData);
        animationStateData = new AnimationStateData(skeletonData);

        animationState = new AnimationState(animationStateData);
        animationState.setAnimation(0, animString[0], false);
        skeleton.setToSetupPose();

        // The skeleton's origin is put at its horizontal centre and bottom. Example: width 200 at
        // scale 0.5 gives x = 50.
        skeleton.setPosition(skeletonData.getWidth() * scale / 2, 0);
        setSize(skeletonData.getWidth() * scale, skeletonData.getHeight()
                * scale);
        blink();
        changeEyeballPos();

    }

    /**
     * After a delay of 3 to 6 seconds the inner action plays "blink" on track 1 and calls blink
     * again, so blinking repeats for as long as the actor runs its actions.
     */
    private void blink() {

        addAction(Actions.delay(getRanTime(), new Action() {

            @Override
            public boolean act(float delta) {

                animationState.setAnimation(1, animString[2], false);
                blink();
                return true;
            }
        }));
    }

    /**
     * Works like blink but plays a random "eye1" to "eye7" on track 1. Whichever timer fires later
     * replaces the track-1 animation that is playing.
     */
    private void changeEyeballPos() {

        addAction(Actions.delay(getRanTime(), new Action() {

            @Override
            public boolean act(float delta) {

                animationState.setAnimation(1, EYE + MathUtils.random(1, 7),
                        false);
                changeEyeballPos();

                return true;
            }
        }));
    }

    /**
     * Both bounds are inclusive, so the result is one of 3, 4, 5 or 6 seconds.
     */
    public int getRanTime() {
        return MathUtils.random(3, 6);
    }

    /**
     * Fires on completion of an entry on any track, so a finished blink or eye move on track 1
     * also hides the actor. Once hidden, act stops updating the animation.
     */
    public void setPlayOnce() {
        animationState.addListener(new AnimationState.AnimationStateListener() {

            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void interrupt(AnimationState.TrackEntry entry) {

            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void dispose(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                setVisible(false);
            }
        });
    }

    /**
     * Does nothing if either animation name is missing from the given data.
     */
    public void setMix(AnimationStateData animationStateData, String from,
                       String to, float time) {
        Animation f = animationStateData.getSkeletonData().findAnimation(from);
        Animation t = animationStateData.getSkeletonData().findAnimation(to);
        if (f != null && t != null) {
            animationStateData.setMix(f, t, time);
        }

    }

    @Override
    public void act(float delta) {

        super.act(delta);
        if (isVisible()) {
            // cap the step so long frames don't skip animation
            animationState
                    .update(Math.min(delta, 1 / 30f));

            animationState.apply(skeleton);
            skeleton.updateWorldTransform();
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        // The batch must be a PolygonSpriteBatch, or this cast throws.
        renderer.draw((PolygonSpriteBatch) batch, skeleton);

    }

    @Override
    protected void positionChanged() {
        skeleton.setPosition(getX() + skeletonData.getWidth() * scale / 2,
                getY());
    }

    public Rectangle getBounds() {

        // Adds the parent's position, so a parent is required. The box is raised by boundsOffset
        // (15) and made 15 shorter, which trims the bottom strip. The same Rectangle is returned
        // and overwritten on each call.
        return bounds.set(getParent().getX() + getX(), getParent().getY()
                + getY() + boundsOffset, getWidth(), getHeight() - boundsOffset);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);

        // Slot colours tint the rendered attachments, so the actor's colour must be copied to each
        // slot to show.
        for (Slot slot : skeleton.getSlots()) {
            slot.getColor().set(color);
        }

    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        for (Slot slot : skeleton.getSlots()) {
            slot.getColor().set(r, g, b, a);
        }
    }

    @Override
    public void setScale(float scaleXY) {

        // The skeleton is drawn with its own root-bone scale, so scaling only the actor would not
        // change the rendered size.
        skeleton.getRootBone().setScale(scaleXY);
        super.setScale(scaleXY);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {

        skeleton.getRootBone().setScale(scaleX, scaleY);
        super.setScale(scaleX, scaleY);
    }

    @Override
    public void setScaleX(float scaleX) {

        skeleton.getRootBone().setScaleX(scaleX);
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {

        skeleton.getRootBone().setScaleY(scaleY);
        super.setScaleY(scaleY);
    }
}
