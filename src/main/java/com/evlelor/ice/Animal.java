/*
 * A customer that walks to a table slot, shows a bubble of wanted foods with a shrinking heart
 * bar, accepts dragged foods and then leaves. comeIn moves it in and calls DemandDialog.show,
 * whose last food animation sets isReady; only then does act count left_time down, switch the
 * PersonActor expression by time band and settle through jiesuan when time runs out. check marks a
 * food whose name matches while a dragged item overlaps, reset undoes those marks, and receiveFood
 * commits them and settles once everything is received. jiesuan clears isReady, so it pays at most
 * once per ready period, then starts goOut and reports the reward to GameScreen.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyUtils;
import com.game.theflash.T;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class Animal extends Group implements Constant{
	/**
	 * Walking speed in pixels per second; travel time in comeIn and goOut is distance divided by
	 * this.
	 */
	final float  MOVE_SPEED = 200;
	/**
	 * Length of one bob cycle while walking: 0.3 s down and 0.3 s up by upDownDistance.
	 */
	final float  upDownTime = 0.6f;
	final int  upDownDistance = 15;
	ArrayList<DemandInfo> demandInfos = new ArrayList<DemandInfo>();
	/**
	 * Set in jiesuan and passed with fee and posIndex to GameScreen.addRewardGold.
	 */
	int expense;
	int fee;
	boolean fromLeft = true; //是从左边向右走来的
	/**
	 * Set when a dragged item matched a wanted food in check; only reset clears it.
	 */
	boolean isHit = false;
	/**
	 * Gates the countdown in act, matching in check and settling in jiesuan; set once the demand
	 * bubble has finished appearing.
	 */
	boolean isReady = false;
	float max_time = 45;
	float left_time = max_time;
	/**
	 * Table slot index into Position.CustomerPosition and customerManager.customers.
	 */
	int posIndex;
	GameScreen gameScreen;
	PersonActor spineActor;
	/**
	 * Band thresholds for getTimePoint: index 0 holds a third of max_time, index 1 holds zero.
	 */
	float[] time_point = new float[2];

	DemandDialog demandDialog;

	public Animal(int index_on_table,int personId, String [] demandNames,
                  GameScreen gameScreen) {
		super();
		this.posIndex = index_on_table;
		this.gameScreen = gameScreen;
		// Patience drops 3 s every 6 levels through integer division: level 12 gives 60-2*3 = 54
		// s, and level 35 gives 60-5*3 = 45 s, the same as the fixed value from level 36 on.
		if(gameScreen.mLevel<36){
			max_time = 60-gameScreen.mLevel/6*3;
		}else{
			max_time = 45;
		}
		left_time = max_time;
		time_point[0]= left_time/3;
		time_point[1]= 0;

		spineActor = new PersonActor(personId);
		spineActor.setPosition(0,20);
		addActor(spineActor);
		// The bubble starts at scale 0 and DemandDialog.show grows it; the group size comes from
		// the bubble's right and top edges, so it spans both the person and the bubble.
		T.at(demandDialog = new DemandDialog(demandNames))
				.pos(spineActor.getRight()-20,61).origin(Align.center)
				.scale(0)
				.addTo(this);
		setSize(demandDialog.getRight(), demandDialog.getTop());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Nothing counts down until isReady, so time spent walking in and popping the bubble does
		// not cost patience.
		if(isReady){
			left_time -= delta;
			// progress runs from 1 toward 0 and crops the heart bar in proportion.
			float progress = left_time/max_time;
			demandDialog.progressBar.setProgress(progress);
			int index = getTimePoint();
			// changeExp runs only when the band changes, so the expression is not restarted every
			// frame.
			if(index!=spineActor.getExpIndex()){
				spineActor.changeExp(index);
			}
			// A band of -1 means left_time reached zero; jiesuan clears isReady, so this settles
			// only once.
			if(index<0)
				jiesuan();
		}
	}
	public void jiesuan(){
		// Clearing isReady first makes later calls from act, show or receiveFood return here, so
		// the reward is paid once.
		if(!isReady) return;
		isReady = false;
		goOut();
		expense = demandDialog.getTotalPrice();
		int index = getTimePoint();
		// Fee by band: above a third of max_time gives 5 to 7, above zero gives 2 to 3, otherwise
		// 0; with max_time 54, 20 s left gives 5 to 7 and 10 s gives 2 to 3.
		if(index==0)
			fee = MathUtils.random(5, 7);
		else if(index==1)
			fee = MathUtils.random(2, 3);
		else
			fee = 0;
		// expense is replaced by a 0 to 3 value from the remaining share of time: with max_time
		// 45, 30 s left gives rate 0.667 and so 3, and 15 s gives 0.333 and so 2.
		float rate = left_time/max_time;
		Gdx.app.log("guoj=", "rate=" + rate);
		if (rate > 0.66f) {
			expense = 3;
		} else if (rate > 0.33f) {
			expense = 2;
		} else if (rate > 0.01f) {
			expense = 1;
		} else {
			expense = 0;
		}
		gameScreen.addRewardGold(posIndex,expense,fee);
	}
	/**
	 * Returns the first threshold that left_time still exceeds: 0 above max_time/3, 1 above zero,
	 * -1 at or below zero.
	 */
	public int getTimePoint(){
		for (int i = 0; i < time_point.length; i++) {
			if (left_time > time_point[i])
				return i;
		}
		return -1;
	}
	/**
	 * Bubble that lists the wanted foods under the heart bar; each food actor comes from
	 * MyGame.burgerData and is tracked by a DemandInfo.
	 */
	public class DemandDialog extends Group{
		ArrayList<DemandInfo> demandFoods = new ArrayList<DemandInfo>();
		ProgressBar progressBar;
		Rectangle bounds = new Rectangle();
		boolean isShow = false;
		public DemandDialog(String[] demandNames) {
			super();
			TImage bgImg = new TImage(PopWindows.getRegion("demand_bg"));
			addActor(bgImg);
			T.at(this)
					.size(bgImg)
					.origin(Align.center);
			T.at(progressBar = new ProgressBar())
					.pos(34, 176)
					.addTo(this);
			for (int i = 0; i < demandNames.length; i++) {
				Gdx.app.log("DemandDialog", "=="+demandNames[i]);
				Actor food = MyGame.burgerData.getDemandActor(demandNames[i]);
				// Names without an actor are skipped, so demandFoods can hold fewer entries than
				// demandNames.
				if(food!=null){
					DemandInfo demandFood = new DemandInfo(food);
					demandFood.getFood().setScale(0);
					demandFoods.add(demandFood);
					addActor(demandFood.getFood());
				}
			}
			// Spreads one to three foods down the bubble; any other count leaves the actors where
			// they were created.
			switch (demandFoods.size()) {
			case 1:
				demandFoods.get(0).getFood().setPosition(getWidth()/2+10,getHeight()/2-25,Align.center);
				break;
			case 2:
				demandFoods.get(0).getFood().setPosition(getWidth()/2-10,getHeight()*2/3,Align.center);
				demandFoods.get(1).getFood().setPosition(getWidth()/2-10,getHeight()/3,Align.center);
				break;
			case 3:
				demandFoods.get(0).getFood().setPosition(getWidth()/2-10,getHeight()*5/6,Align.center);
				demandFoods.get(1).getFood().setPosition(getWidth()/2-10,getHeight()/2,Align.center);
				demandFoods.get(2).getFood().setPosition(getWidth()/2-10,getHeight()/6,Align.center);
				break;
			}
		}

		public int getTotalPrice(){
			int total_price = 0;
			for (int i = 0; i < demandFoods.size(); i++) {
				if(demandFoods.get(i).isReceived){
					total_price += demandFoods.get(i).getPrice();
				}
			}
			return total_price;
		}

		/**
		 * Returns true for an empty list as well.
		 */
		public boolean isAllReceived(){
			for (int i = 0; i < demandFoods.size(); i++) {
				if(!demandFoods.get(i).isReceived)
					return false;
			}
			return true;
		}
		public Rectangle getBounds(){
			// Offsets the bubble by the Animal's position, giving bounds in the Animal's parent
			// space for check; the same Rectangle is reused and returned on every call.
			return bounds.set(getParent().getX()+getX(), getParent().getY()+getY(), getWidth(),getHeight());
		}
		public void show(){
			isShow = true;
			// scaleBy adds 1 to the current scale, so the bubble reaches 1 from the 0 set in the
			// constructor or by hide; each food then grows from 0 to 0.65 after the bubble's 0.3 s
			// pop.
			addAction(Actions.scaleBy(1,1, 0.3f, Interpolation.bounceOut));
			for (int i = 0; i < demandFoods.size(); i++) {
				final int index = i;
				demandFoods.get(i).getFood().addAction(Actions.sequence(
						Actions.delay(0.3f),
						Actions.scaleBy(0.65f,0.65f,0.1f)
						,new Action(){
							@Override
							public boolean act(float delta) {
								// Only the last food's action sets isReady, so the countdown
								// starts once every food is visible; if the level has already
								// timed out the customer settles at once. With no foods, no such
								// action runs.
								if(index==demandFoods.size()-1){
									isReady = true;
									if(gameScreen.isTimeOut){
										jiesuan();
									}
								}
								return true;
							}
					}));
			}
			
		}
		public void hide(){
			// Guarded by isShow, so the scale is taken back by exactly 1 once per show.
			if(isShow){
				isShow = false;
				addAction(Actions.scaleBy(-1,-1,0.1f));
			}
		}
	}
	
	/**
	 * Heart bar whose drawn width follows progress by cropping its texture region from the right.
	 */
	public class ProgressBar extends Actor{
		float progress = 1;
		TextureRegion progressBar;
		public ProgressBar() {
			super();
			progressBar = new TextureRegion(PopWindows.getRegion("hearts"));
			setSize(progressBar.getRegionWidth(),progressBar.getRegionHeight());
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			batch.draw(progressBar, getX(), getY(),progressBar.getRegionWidth(),progressBar.getRegionHeight());
		}
		public void setProgress(float progress) {
			this.progress = progress;
			// Example: width 120 and progress 0.25 give a 30 px wide region, and draw uses the
			// region width.
			progressBar.setRegionWidth((int) (getWidth()*this.progress));
		}
		public float getProgress() {
			return progress;
		}
	}
	
	public class DemandInfo{
		boolean isMatched = false;
		boolean isReceived = false;
		int price;
		Actor food;
		
		public DemandInfo(Actor food) {
			super();
			this.food = food;
		}
		public Actor getFood() {
			return food;
		}
		public int getPrice() {
			return price;
		}
		
		/**
		 * Maps a material name to the ID at the same position in Constant.IDs, or -1 when it is
		 * not in Constant.AllMat.
		 */
		private int getMatIndex(String materialName) {
			for (int i = 0; i < Constant.AllMat.length; i++) {
				if(materialName.equals(AllMat[i])){
					return Constant.IDs[i];
				}
			}
			return -1;
		}
		private int getMatPrice(String materialName){
			int index = getMatIndex(materialName);
			return MyGame.burgerData.getPrice(index);
		}
	}
	public void comeIn() {
		// Picks a random side; goOut reads fromLeft to keep walking in the same direction.
		fromLeft = MathUtils.randomBoolean();
		float toX = Position.CustomerPosition[posIndex][0];
		float toY = Position.CustomerPosition[posIndex][1];
		// Starts just off the left edge, or at the right edge.
		if(fromLeft)
			setPosition(-getWidth(), toY);
		else
			setPosition(Settings.WIDTH, toY);
		// Example: from x -200 to a slot at x 400 is 600 px, which takes 3 s at 200 px/s, with
		// round(3/0.6) = 5 bobs alongside.
		float time = Math.abs(toX-getX())/MOVE_SPEED;
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveBy(toX-getX(), 0, time),
						Actions.repeat(MathUtils.round(time/upDownTime), Actions.sequence(Actions.moveBy(0,-upDownDistance, 0.3f),Actions.moveBy(0,upDownDistance, 0.3f)))),
				new Action() {
					@Override
					public boolean act(float delta) {
						// On arrival, when time is already out the customer settles without
						// showing the bubble; isReady is set first because jiesuan returns early
						// without it.
						if(gameScreen.isTimeOut){
							isReady = true;
							jiesuan();
						}else
							demandDialog.show();
						return true;
					}
				}));
	}
	public void goOut(){
		toBack();
		demandDialog.hide();
		// The table slot in customerManager.customers is cleared at once, while roles[role_index]
		// is reset only after the walk, just before the actor removes itself.
		gameScreen.customerManager.customers[posIndex] = null;
		// Exits past the side opposite its entry: to x 1330 when it came from the left, else fully
		// beyond the left edge.
		float toX = 1330;
		if(fromLeft)
			toX = 1330;
		else
			toX = -getWidth()-50;
		float time = Math.abs(toX-getX())/MOVE_SPEED;
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveBy(toX-getX(), 0, time),
						Actions.repeat(MathUtils.round(time/upDownTime), Actions.sequence(Actions.moveBy(0,-upDownDistance, 0.3f),Actions.moveBy(0,upDownDistance, 0.3f)))),
				new Action() {
					@Override
					public boolean act(float delta) {
						gameScreen.customerManager.roles[spineActor.role_index] = 0;
						remove();
						return true;
					}
				}));
	}
	public boolean check(Rectangle actorBounds,String name) {
		// Called with a dragged item's bounds and name: marks the first unreceived food with that
		// name and enlarges it by 0.1 the first time. When not ready or not overlapping, all marks
		// are undone through reset. The returned isHit stays true from an earlier hit until reset
		// runs.
		if(isReady && (actorBounds.overlaps(spineActor.getBounds())||actorBounds.overlaps(demandDialog.getBounds()))){
			for (int i = 0; i < demandDialog.demandFoods.size(); i++) {
				DemandInfo info = demandDialog.demandFoods.get(i);
				if(info.isReceived) continue;
				if(name.equals(info.getFood().getName())){
					if(!info.isMatched){
						info.getFood().scaleBy(0.1f);
					}
					info.isMatched = true;
					isHit = true;
					break;
				}
			}
		}else
			reset();
		return isHit;
	}
	
	public void receiveFood(){
		for (int i = 0; i < demandDialog.demandFoods.size(); i++) {
			DemandInfo info = demandDialog.demandFoods.get(i);
			if(info.isReceived) continue;
			if(info.isMatched){
				info.isReceived = true;
				MyUtils.playSound("receive");
				// While foods are still wanted, left_time is capped at max_time.
				if(!demandDialog.isAllReceived()){
					if(left_time>max_time)
						left_time = max_time;
				}
				// Each received food shrinks to 0 over 0.1 s; afterwards jiesuan pays once
				// everything is received, and its isReady guard keeps several finishing actions
				// from paying twice.
				info.getFood().addAction(Actions.sequence(
						Actions.scaleTo(0, 0, 0.1f)
						,new Action() {
							@Override
							public boolean act(float delta) {
								if(demandDialog.isAllReceived()){
									jiesuan();
								}
								return true;
							}
						}));
			}
		}
	}
	
	/**
	 * Undoes check's marks: matched, unreceived foods return to 0.65, the scale show gives them,
	 * and isHit is cleared.
	 */
	public void reset(){
		for (int i = 0; i < demandDialog.demandFoods.size(); i++) {
			DemandInfo info = demandDialog.demandFoods.get(i);
			if(info.isReceived) continue;
			if(info.isMatched){
				info.getFood().setScale(0.65f);
				info.isMatched = false;
			}
		}
		isHit = false;
	}
}
