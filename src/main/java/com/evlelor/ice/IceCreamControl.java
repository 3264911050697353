/*
 * Shows a machine control that switches to its pressed image for a tenth of a second after each
 * pressDown; draw picks the image from isOn, and the actor is sized to the released image.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IceCreamControl extends Actor{
	boolean isOn=false;
	TextureRegion offRegion;
	TextureRegion onRegion;

	public IceCreamControl(){
	offRegion=PopWindows.getRegion("control0");
	 onRegion = PopWindows.getRegion("control1");
	 this.setSize(offRegion.getRegionWidth(),offRegion.getRegionHeight());
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
	super.draw(batch, parentAlpha);
		batch.draw(isOn?onRegion:offRegion, this.getX(), this.getY());
	}
	public void pressDown(){
		isOn=true;
		// The delay runs the inner action after 0.1 s, and returning true ends it, so the reset
		// happens once per press.
		this.addAction(Actions.delay(0.1f, new Action() {
			
			@Override
			public boolean act(float delta) {
				isOn=false;
				return true;
			}
		}));
	}
	

}
