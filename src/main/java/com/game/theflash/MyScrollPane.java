package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * ScrollPane with a fling speed factor, a cap on how long a fling runs, and a switch that turns
 * scrolling off.
 */
public class MyScrollPane extends ScrollPane {
    float scrollSpeedRate = 1;
    float flingStopTime = 0;
    float flingElapsed = 0;
    boolean disableScroll = false;

    public MyScrollPane(Actor widget) {
        super(widget);
    }

    public void setScrollSpeedRate(float scrollSpeedRate) {
        this.scrollSpeedRate = scrollSpeedRate;
    }

    /** A fling stops once it has run this long; 0 lets it run its whole fling time. */
    public void setFlingStopTime(float flingStopTime) {
        this.flingStopTime = flingStopTime;
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
        setFlickScroll(!disableScroll);
    }

    @Override
    public void fling(float flingTime, float velocityX, float velocityY) {
        flingElapsed = 0;
        super.fling(flingTime, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isFlinging() && flingStopTime > 0 && (flingElapsed += delta) >= flingStopTime)
            super.fling(0, 0, 0);
    }

    @Override
    protected float getMouseWheelX() {
        return disableScroll ? 0 : super.getMouseWheelX();
    }

    @Override
    protected float getMouseWheelY() {
        return disableScroll ? 0 : super.getMouseWheelY();
    }
}
