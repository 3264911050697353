/*
 * Holds the machine's cream slot, which takes up to two cream materials, shows them as left and
 * right images and records their names in a comma-separated string. canBeAdded and isInCream gate
 * a drop, addCream fills the slots, and startMaking slides the creams away before clearing the
 * slot.
 */
package com.evlelor.ice;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

public class IceCreamGroup extends CutGroup{
Image leftCream;
Image rightCream;
boolean isReady=false;
int creamNum=0;
Rectangle machineRect=new Rectangle();
Rectangle creamRect=new Rectangle();
String name="";
	public IceCreamGroup(){
	leftCream =new Image(PopWindows.getRegion("cream_left0"));
	rightCream =new Image(PopWindows.getRegion("cream_right0"));
	leftCream.setVisible(false);
	rightCream.setVisible(false);
	rightCream.setPosition(32, -1);
	this.addActor(leftCream);
	this.addActor(rightCream);
	this.setSize(85, 50);
	// machineRect keeps this size and follows the group through positionChanged.
	machineRect.setSize(this.getWidth(), this.getHeight());
	setWidgetAreaBounds(0, 0, 90, 60);
	}
	public void addCream(MatActor mat){
		creamNum++;
		mat.remove();
		MyUtils.playSound("put_on_sandwich");
		// The first cream fills the left slot; the second, or any later call, fills the right slot
		// and marks the machine ready.
		if(creamNum==1){
			name+=mat.getName();
			leftCream.setVisible(true);
			leftCream.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("cream_left"+MyUtils.getCreamIndex(mat.getName()))));
		}else{
			name+=","+mat.getName();
			rightCream.setVisible(true);
			rightCream.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("cream_right"+MyUtils.getCreamIndex(mat.getName()))));
			isReady=true;
		}
	}
	@Override
	public void positionChanged() {
		super.positionChanged();
		machineRect.setPosition(this.getX(), this.getY());
	}
	public void startMaking(float time){
		isReady=false;
		leftCream.addAction(Actions.sequence(Actions.moveBy(0, -50, time),Actions.visible(false),Actions.moveBy(0, 50)));
		// Only this sequence resets name and creamNum, and only after the slide and hide finish,
		// so the order stays readable during the animation.
		rightCream.addAction(Actions.sequence(Actions.moveBy(0, -50, time),Actions.visible(false),Actions.moveBy(0, 50),new Action() {
			
			@Override
			public boolean act(float delta) {
				name="";
				creamNum=0;
				return true;
			}
		}));
	}
	public boolean canBeAdded(){
		return creamNum<2;
	}
	public boolean isInCream(Actor actor){
		// Compares the actor's own x and y with the group's position, so the result only holds
		// when both share a parent.
		creamRect.set(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		return machineRect.overlaps(creamRect);
	}
}
