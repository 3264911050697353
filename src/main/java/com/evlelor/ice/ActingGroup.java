/*
 * Scene group whose children act only while its GameScreen has started and is not paused; drawing
 * is unaffected.
 */
package com.evlelor.ice;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ActingGroup extends Group {
	public GameScreen gameScreen;
	public ActingGroup(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	@Override
	public void act(float delta) {
		if(isActive())
			super.act(delta);
	}
	public boolean isActive(){
		return !gameScreen.isPause&&gameScreen.isStart;
	}

}
