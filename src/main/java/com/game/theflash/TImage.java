/*
 * Image with chainable setup calls and two touch behaviours added as listeners: dragging, and
 * pressing like a button. clone makes a copy that runs on its own by replacing the list and color
 * fields that a plain copy would share with the original, reaching those private Actor fields
 * through reflection. makeColorImage builds full-screen tinted images on one white texture created
 * on first use and shared by all of them.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.evlelor.ice.Assets;
import com.evlelor.ice.Settings;

import java.lang.reflect.Field;

/**
 * Image with fluent setup: new TImage(region).add(group).pos(x, y).isButton(listener, align).
 */
public class TImage extends Image implements Cloneable {
    /**
     * One 1x1 white texture shared by every color image; tinting it with the actor color gives any
     * solid color.
     */
    static Texture white;

    public TImage() {
        super();
    }

    public TImage(TextureRegion region) {
        super(region);
    }

    public TImage(Texture texture) {
        super(texture);
    }

    public TImage add(Group group) {
        group.addActor(this);
        return this;
    }

    public TImage add(Stage stage) {
        stage.addActor(this);
        return this;
    }

    public TImage pos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    public TImage pos(float x, float y, int align) {
        setPosition(x, y, align);
        return this;
    }

    public TImage visiable(boolean visible) {
        setVisible(visible);
        return this;
    }

    public TImage scale(float scale) {
        setScale(scale);
        return this;
    }

    public TImage origonCenter() {
        MyUtils.setCenterOrigin(this);
        return this;
    }

    public TImage disableTouch() {
        setTouchable(Touchable.disabled);
        return this;
    }

    /** The image follows the finger. */
    public TImage drag() {
        addListener(new InputListener() {
            float startX, startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The grab point is kept in the image's own coordinates; since those move with the
                // image, each drag moves it by the finger's offset from that point, keeping the
                // point under the finger.
                startX = x;
                startY = y;
                // Returning true claims the touch, without which drag events would not reach this
                // listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                event.getListenerActor().moveBy(x - startX, y - startY);
            }
        });
        return this;
    }

    /**
     * Shrinks a little around the aligned origin while pressed and calls the listener on a click.
     */
    public TImage isButton(final TClickListener listener, int align) {
        setOrigin(align);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shrinking happens around the origin set from align; release sets the scale to 1,
                // whatever it was before the press.
                event.getListenerActor().setScale(0.9f);
                // The superclass calls track the press so clicked fires only when the touch is
                // released over the image.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyUtils.playSound(Assets.sound_btnDown);
                listener.onClicked((TImage) event.getListenerActor());
            }
        });
        return this;
    }

    public String name() {
        return getName();
    }

    /**
     * A copy of the same class that acts, moves and is removed on its own: it keeps the listeners
     * but gets its own listener and action lists, and no parent.
     */
    @Override
    public TImage clone() {
        try {
            // Object.clone copies fields shallowly, so without the replacements below the copy
            // would share the original's listener and action lists and its color object.
            TImage copy = (TImage) super.clone();
            copy.setParent(null);
            copy.setStage(null);
            // New arrays hold the same listener objects, so both images react alike, but adding or
            // removing a listener on one leaves the other alone.
            setField(copy, "listeners", new DelayedRemovalArray<Object>(getListeners()));
            setField(copy, "captureListeners", new DelayedRemovalArray<Object>(getCaptureListeners()));
            setField(copy, "actions", new Array<Object>(0));
            setField(copy, "color", new Color(getColor()));
            return copy;
        } catch (CloneNotSupportedException | ReflectiveOperationException e) {
            // Failures become unchecked so clone keeps a signature without checked exceptions.
            throw new RuntimeException(e);
        }
    }

    private static void setField(Actor actor, String name, Object value) throws ReflectiveOperationException {
        // These fields are private to Actor, so they are looked up on Actor itself, not on the
        // runtime class.
        Field field = Actor.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(actor, value);
    }

    /** Loads a texture from an internal file; the caller disposes it. */
    public static Texture getTexture(String path) {
        return new Texture(Gdx.files.internal(path));
    }

    /** A full-screen image of one color. */
    public static TImage makeColorImage(Color color) {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        TImage image = new TImage(white);
        image.setColor(color);
        // Sized in stage units, so it covers the whole stage.
        image.setSize(Settings.WIDTH, Settings.HEIGHT);
        return image;
    }

    public interface TClickListener {
        void onClicked(TImage image);
    }
}
