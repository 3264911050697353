package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evlelor.ice.Assets;

/**
 * A group the size of its image that other actors can be added to; clickable when given a
 * listener.
 */
public class ButtonGroup extends Group {

    public ButtonGroup(TImage image, final BClickListener listener) {
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
        MyUtils.setCenterOrigin(this);
        if (listener != null) {
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MyUtils.playSound(Assets.sound_btnDown);
                    listener.onClicked(ButtonGroup.this);
                }
            });
        }
    }

    public interface BClickListener {
        void onClicked(ButtonGroup button);
    }
}
