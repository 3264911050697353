/*
 * A group that draws its children only inside a clipping rectangle, given in its own coordinates
 * and defaulting to the full screen size. draw() turns that rectangle into screen scissors. If the
 * push fails, the children are skipped. The batch is flushed before popping, so buffered sprites
 * are clipped too.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

//可裁剪的Group，超过边缘的部分不显示
public class CutGroup extends Group {

    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    public CutGroup () {
        setWidgetAreaBounds(0, 0, Settings.WIDTH, Settings.HEIGHT);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        applyTransform(batch, computeTransform());
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        resetTransform(batch);
    }

    public void setWidgetAreaBounds (float x1, float y1, float x2, float y2) {
        // The arguments are two corners rather than a size, so (10, 20, 110, 220) gives a width of
        // 100 and a height of 200.
        widgetAreaBounds.set(x1, y1, x2 - x1, y2 - y1);
    }
}
