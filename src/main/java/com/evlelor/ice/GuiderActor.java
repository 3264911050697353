/*
 * Draws a full-screen guide overlay: a focus frame texture, scaled to a chosen size around a
 * chosen center, with dimming patches over the rest of the screen. Touches inside the frame fall
 * through to the actors beneath. focusSize and focusCenter both recompute the
 * left/right/bottom/top bounds that draw and hit read, so they can be chained in either order.
 * drag() adds a listener that moves the frame, or resizes it while A/D/W/S is held, and logs the
 * resulting center and size.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class GuiderActor extends Actor{
	public static final int SQUARE=0;
	public static final int CIRCLE=1;
	float centerX,centerY;//表示瞄准区域的中间点
	float scaleX=1,scaleY=1;//图标的缩放大小
	
	/**
	 * focusSize scales this into boundOffsetX/Y, so at scale 1 the pass-through area is the frame
	 * shrunk by 12 on every side.
	 */
	final float OFFSET=12;//真实显示区域的偏移量
	
	int type;
	final boolean debug=false;
	boolean touchThrough=true;
	
	float left,right,bottom,top;
	float boundOffsetX,boundOffsetY;
	
	NinePatch leftRegion,rightRegion,bottomRegion,topRegion;
	TextureRegion focus;
	int regionWidth,regionHeight;
	public GuiderActor(int type){
		TextureRegion back=new TextureRegion(Assets.back);
		leftRegion=new NinePatch(back,1,1,1,1);
		rightRegion=new NinePatch(back,1,1,1,1);
		bottomRegion=new NinePatch(back,1,1,1,1);
		topRegion=new NinePatch(back,1,1,1,1);
		if(type==CIRCLE){
			focus=new TextureRegion(Assets.focus);
		}else{
			focus=new TextureRegion(Assets.focus_square);
		}
		// Covering the whole screen lets the actor take every touch outside the hole; the center
		// stays at 0,0 until focusCenter is called.
		setSize(Settings.WIDTH, Settings.HEIGHT);
		regionWidth=focus.getRegionWidth();
		regionHeight=focus.getRegionHeight();
		// Passing the texture's own size gives scale 1 and a bound offset of 12.
		focusSize(regionWidth,regionHeight);
		positionChanged();
	}
	@Override
	public void draw(Batch batch, float alpha) {

		batch.setColor(Color.WHITE);
		// The region is drawn at its native size from origin 0,0 and then scaled, so it covers
		// regionWidth by regionHeight.
		batch.draw(focus,centerX-regionWidth/2,centerY-regionHeight/2, 
				0,0,focus.getRegionWidth(),focus.getRegionHeight(),scaleX,scaleY, 0,false);
		if(!debug){
			// The side patches span only the frame's height, and the top and bottom patches span
			// the full width, so together they dim everything except the frame; a patch is skipped
			// when the frame reaches that screen edge.
			if(left>0){
				leftRegion.draw(batch, 0, bottom, left, regionHeight);
			}
			if(right<Settings.WIDTH){
				rightRegion.draw(batch, right, bottom, Settings.WIDTH-right,regionHeight);
			}
			if(top<Settings.HEIGHT){
				topRegion.draw(batch, 0, top, Settings.WIDTH,Settings.HEIGHT);
			}
			if(bottom>0){
				bottomRegion.draw(batch, 0, 0, Settings.WIDTH,bottom);
			}
		}
		
	}
	
	public GuiderActor focusSize(int w,int h){
		regionWidth=w;
		regionHeight=h;
		scaleX=regionWidth*1.0f/focus.getRegionWidth();
		scaleY=regionHeight*1.0f/focus.getRegionHeight();
		boundOffsetX=scaleX*OFFSET;
		boundOffsetY=scaleY*OFFSET;
		
		boundsChanged();
		return this;
	}
	
	public GuiderActor focusCenter(float x,float y){
		centerX=x;
		centerY=y;
		boundsChanged();
		return this;
	}
	
	public GuiderActor add(Group parent){
		parent.addActor(this);
		return this;
	}
	
	public GuiderActor add(Stage stage){
		stage.addActor(this);
		return this;
	}
	

	/**
	 * Example: a 100x100 frame centered at (200,300) has bounds 150..250 by 250..350. A touch at
	 * (200,300) returns null and reaches the actor below, while one at (155,300), inside the
	 * 12-unit edge, is taken by this actor.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {		
		if(touchThrough && x>left+boundOffsetX && x<right-boundOffsetX 
				&& y>bottom+boundOffsetY && y<top-boundOffsetY){
			return null;
		}
		return super.hit(x, y, touchable);
	}
	public void drag(){
	addListener(new InputListener(){
		 float startx; 
		 float starty;
		 final int offset=3;

		 @Override
		 public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) {	
			 if(Gdx.input.isKeyPressed(Input.Keys.A)){
				 focusSize(regionWidth-offset,regionHeight);
			}else if(Gdx.input.isKeyPressed(Input.Keys.D)){
				focusSize(regionWidth+offset,regionHeight);
			}else if(Gdx.input.isKeyPressed(Input.Keys.W)){
				focusSize(regionWidth,regionHeight+offset);
			}else if(Gdx.input.isKeyPressed(Input.Keys.S)){
				focusSize(regionWidth,regionHeight-offset);
			}

			startx=x; 
			starty=y;
			
			Gdx.app.log("Candy","down:x="+centerX+"  y="+centerY);			 	 
			return true; 
		 }

		 @Override 
		 public void touchDragged(InputEvent event,float x, float y, int pointer) {
			// Adds the pointer movement since the last event to the center, then makes this the
			// new reference point so each delta counts once.
			centerX+=x-startx;
			centerY+=y-starty;
			 startx=x; 
			 starty=y;
			 boundsChanged();
			 
		 }
		 
		 @Override 
		 public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
			 Gdx.app.log("Candy","up:x="+centerX+"  y="+centerY+" width="+regionWidth+" height="+regionHeight);		
			 
		 } 
		});
	}
	private void boundsChanged(){
		// regionWidth/2 is integer division: a frame 101 wide centered at 200 gives left 150 and
		// right 251.
		left=centerX-regionWidth/2;
		right=left+regionWidth;
		
		bottom=centerY-regionHeight/2;
		top=bottom+regionHeight;
	}

}
