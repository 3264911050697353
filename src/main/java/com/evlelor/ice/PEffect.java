/*
 * Loads a particle effect definition from the "particle/" asset folder, taking its images from
 * that same folder, and starts it at once. The effect sits at the centre of an attached actor, but
 * only when followActor is called, so callers must call it again whenever the actor moves.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PEffect extends ParticleEffect {
    final static String PARTICLE_PATH = "particle/";
    Actor actor;

    public PEffect(String name) {
        load(Gdx.files.internal(PARTICLE_PATH + name), Gdx.files.internal(PARTICLE_PATH));
        start();
    }

    public void setFollowActor(Actor a) {
        actor = a;
        followActor();
    }

    public Actor getFollowActor() {
        return actor;
    }

    /**
     * Needs an actor from setFollowActor first; with none set, reading its position throws a
     * NullPointerException.
     */
    public void followActor() {
        setPosition(actor.getX() + actor.getWidth() / 2, actor.getY()
                + actor.getHeight() / 2);
    }

}
