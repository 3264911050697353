package com.game.theflash;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * Moves the actor's lower-left corner along a Bezier curve of two to four points.
 */
public class BezierMoveAction extends TemporalAction {
    Bezier<Vector2> bezier;
    Vector2 point = new Vector2();

    public void setBezierPoints(ArrayList<Vector2> points) {
        bezier = new Bezier<Vector2>(points.toArray(new Vector2[0]));
    }

    @Override
    protected void update(float percent) {
        bezier.valueAt(point, percent);
        target.setPosition(point.x, point.y);
    }
}
