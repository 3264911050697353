/*
 * Stage whose viewport stretches the fixed game size over the whole window, with one optional
 * handler that gets escape and back presses before any actor does.
 */
package com.game.theflash;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evlelor.ice.Settings;

/**
 * Stage on the 1280x720 game coordinates. Escape or back goes to the key action.
 */
public class MyStage extends Stage {
    MyKeyAction myKeyAction;

    public MyStage() {
        super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
    }

    public MyStage(Batch batch) {
        super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT), batch);
    }

    public void setMyKeyAction(MyKeyAction myKeyAction) {
        this.myKeyAction = myKeyAction;
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (myKeyAction != null && (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK)) {
            myKeyAction.keyDownAction(keyCode);
            // Returning true marks the key as handled, so no actor receives it; without a handler
            // both keys go through the normal stage handling.
            return true;
        }
        return super.keyDown(keyCode);
    }

    public interface MyKeyAction {
        void keyDownAction(int keyCode);
    }
}
