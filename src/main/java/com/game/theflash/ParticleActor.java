/*
 * Scene actor that updates each added particle effect on every act and draws them in the order
 * added, so effects run with the stage's update and draw cycle.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Runs and draws the particle effects added to it.
 */
public class ParticleActor extends Actor {
    Array<ParticleEffect> effects = new Array<ParticleEffect>();

    public void addParticle(ParticleEffect effect) {
        effects.add(effect);
    }

    public void removeEffect(ParticleEffect effect) {
        // Matches by identity, so only this exact effect object is taken out; it is not disposed
        // here.
        effects.removeValue(effect, true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (ParticleEffect effect : effects) {
            effect.update(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (ParticleEffect effect : effects) {
            effect.draw(batch);
        }
    }
}
