package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A number that rolls to its target over about half a second. It only shows the number: touches
 * go to what lies under it.
 */
public class NumberLabel extends Label {
    static final float ROLL_TIME = 0.5f;
    float value, target, speed;

    public NumberLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        value = target = Integer.parseInt(text.toString());
        setTouchable(Touchable.disabled);
    }

    public void setTarget(int target) {
        this.target = target;
        speed = Math.abs(target - value) / ROLL_TIME;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (value != target) {
            value = value < target ? Math.min(target, value + speed * delta) : Math.max(target, value - speed * delta);
            setText(String.valueOf((int) value));
        }
    }
}
