package com.evlelor.ice;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.TImage;

/**
 * The trash can. It opens while a dragged item overlaps its area, given in the coordinates of
 * the items' parent.
 */
public class Trash extends TImage {
    public boolean isOpen = false;
    Rectangle area;
    Rectangle actorRect = new Rectangle();

    public Trash(Rectangle area) {
        super(PopWindows.getRegion("trash0"));
        this.area = area;
        disableTouch();
    }

    public boolean isInTrashcan(Actor actor) {
        return area.overlaps(actorRect.set(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
    }

    public void openTrashcan() {
        isOpen = true;
        setDrawable(new TextureRegionDrawable(PopWindows.getRegion("trash1")));
    }

    public void closeTrashcan() {
        isOpen = false;
        setDrawable(new TextureRegionDrawable(PopWindows.getRegion("trash0")));
    }
}
