/*
 * Wraps one actor so setup calls can be chained; each method changes the wrapped actor at once and
 * returns the same wrapper.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Fluent setup of any actor: T.at(actor).pos(x, y).scale(0).addTo(group).
 */
public class T {
    Actor actor;

    private T(Actor actor) {
        this.actor = actor;
    }

    public static T at(Actor actor) {
        return new T(actor);
    }

    public T pos(float x, float y) {
        actor.setPosition(x, y);
        return this;
    }

    /**
     * align takes Align flags and places the origin at that side or corner of the actor's current
     * size.
     */
    public T origin(int align) {
        actor.setOrigin(align);
        return this;
    }

    public T scale(float scale) {
        actor.setScale(scale);
        return this;
    }

    /** Takes the size of another actor. */
    public T size(Actor other) {
        actor.setSize(other.getWidth(), other.getHeight());
        return this;
    }

    public T addTo(Group group) {
        group.addActor(actor);
        return this;
    }
}
