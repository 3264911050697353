/*
 * An image that, when pressed, spawns a copy of its material actor in the same parent and drags
 * that copy with the pointer. For a juice, the dish hides itself, rotates the copy by 180 and
 * centers it on the touch point. It becomes visible again after the delay that the copy's
 * onTouchUp() returns. For any other food, the copy is centered horizontally with its bottom edge
 * at the touch point.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class FoodDish extends TImage {
    public FoodDish(TextureRegion foodRegion, final MatActor mat) {
        super(foodRegion);
        init(mat);
    }

    /**
     *
     * @param mat 决定用哪个料理生成新料理
     */
    public FoodDish(final MatActor mat) {
        super();
        init(mat);
    }

    private void init (final MatActor mat) {
        addListener(new InputListener() {

            // State of the press in progress; each touchDown replaces the copy and the start
            // point.
            MatActor materialsActor;
            float startX, startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MyUtils.playSound("pick_product");

                materialsActor = mat.clone();

                if (MyUtils.isJuice(mat.name())) {
                    setVisible(false);
                    materialsActor.setRotation(180);
                    // x and y are in the dish's own coordinates, so adding getX() and getY()
                    // places the copy in the parent's coordinates.
                    materialsActor.setPosition(getX() + x - materialsActor.getWidth() / 2, getY() + y - materialsActor.getHeight() / 2);
                } else {
                    materialsActor.setPosition(getX() + x - materialsActor.getWidth() / 2, getY() + y);
                }

                getParent().addActor(materialsActor);
                startX = x;
                startY = y;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                float delay = materialsActor.onTouchUp();
                if (MyUtils.isJuice(mat.name())) {
                    FoodDish.this.addAction(Actions.delay(delay, Actions.visible(true)));
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Moves by the change since the last event rather than since the press, so a drag
                // from 50 to 55 to 62 moves the copy by 5 and then by 7.
                materialsActor.moveBy(x - startX, y - startY);
                materialsActor.onDrag();
                startX = x;
                startY = y;
            }
        });
    }
}
