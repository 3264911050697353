/*
 * Builds the game's popup windows as scene2d groups and attaches them to a group the caller passes
 * in. Most window builders follow the same steps: a container holding a half-transparent black
 * image, then a panel sized to its background region and centered on x = 640, which gets the
 * shared scale-up animation. A window closes in one of two ways: the container is removed at once,
 * or the scale-down animation shrinks the panel and removes the container at its end. Buttons
 * switch screens through MyGame.mGame.setScreen, write progress and currency to Settings, or call
 * MyGame.mHandler for ads, pause reporting, purchases and video. The pause window sets gs.isPause;
 * its resume button and the comment window's decline button clear it.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ButtonGroup;
import com.game.theflash.ButtonGroup.BClickListener;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;
import com.game.theflash.TImage.TClickListener;

public class PopWindows {
	
	/**
	 * Pop-in animation: the actor starts hidden, jumps to 0.1 scale, is made visible, grows to 1.2
	 * over 0.2 s, then shrinks by 0.2 back to 1.0 over 0.1 s.
	 */
	public static void setWindowScaleUpAction(Actor a){

		// Actions only run when the stage acts, so hiding the actor first keeps it from being
		// drawn at its old scale before the jump to 0.1 takes effect.
		a.setVisible(false);
		a.addAction(Actions.sequence(
				Actions.scaleTo(0.1f, 0.1f),
				Actions.visible(true),
				Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f, -0.2f,0.1f,Interpolation.sine)
				));
	}
	
	/**
	 * Pop-out animation: a is scaled to 1.2 over 0.1 s and then by -1.2 down to 0 over 0.25 s.
	 * After that, a1 is removed from its parent. Callers pass the panel as a and its outer
	 * container as a1, so the dark overlay disappears together with the shrunk panel.
	 */
	public static void setWindowScaleDownAction(Actor a,final Actor a1){

		a.addAction(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f,0.1f,Interpolation.sineOut),
				Actions.scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn),
				Actions.removeActor(a1)
				));
	}
	
	/**
	 * Returns a fresh image each call, solid black at alpha 0.5, laid under a window's panel.
	 */
	public static TImage getZhezhao(){
		return TImage.makeColorImage(new Color(0,0,0,0.5f));
	}
	
	public static TextureAtlas.AtlasRegion getRegion(String name){
		
		// Looks the name up in Assets.mainAtlas; libGDX's findRegion returns null when no region
		// has that name.
		return Assets.mainAtlas.findRegion(name);
	}
	
	public static TextureAtlas.AtlasRegion getRegion(String name,int index){
		
		// Picks the region with this name and this index, for atlases that hold several numbered
		// frames under one name.
		return Assets.mainAtlas.findRegion(name,index);
	}
	
	/**
	 * Opens the pause window. It shows an ad, reports the pause with the 1-based level number, and
	 * sets gs.isPause before building the panel.
	 */
	public static void showPauseWindow(Group g,final GameScreen gs){
		
		MyGame.mHandler.showAds();
		MyGame.mHandler.gamePause(Settings.GAME_PAUSE, gs.mLevel + 1);
		gs.isPause = true;
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("success_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		// Centers the panel horizontally on x = 640, with its bottom edge at y = 190.
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 190);
		new TImage(getRegion("word_pause")).add(contentGroup).pos(contentGroup.getWidth()/2f, 246, Align.center);
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		//menu
		new TImage(getRegion("btn_menu")).add(contentGroup).pos(34, 37).
			isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					// Leaves for the level select screen, passing the current level index.
					MyGame.mGame.setScreen(new SelectScreen(gs.mLevel));
					
				}
			}, Align.center);
		//retry
		new TImage(getRegion("btn_retry")).add(contentGroup).pos(152, 37).
			isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					MyGame.mGame.setScreen(new GameScreen(gs.mLevel));
					
				}
			}, Align.center);
		//resume
		new TImage(getRegion("btn_resume")).add(contentGroup).pos(267, 37).
			isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					
					// Resume clears the pause flag and removes the container at once, with no
					// scale-down animation.
					gs.isPause = false;
					container.remove();
					
				}
			}, Align.center);		
		
	}
	
	/**
	 * Opens the end-of-level window. Win or loss is decided from gs.realExpense against
	 * gs.targetScore, and on a win the earned stars and unlocked level are saved to Settings.
	 */
	public static void showFinishWindow(Group g,final GameScreen gs){
		
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("success_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 190);
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		//星星的位置
		int [][] pos = new int[][]{{54,286},{156,296},{269,285}};
		
		
		// A level counts as passed at half the target or more. For example, with targetScore 1000,
		// a realExpense of 500 wins and 499 fails.
		boolean isWin = (gs.realExpense >= gs.targetScore * 0.5f);
		if(isWin){
			MyGame.mHandler.showAds();
			MyGame.mHandler.gamePause(Settings.GAME_PASS, gs.mLevel + 1);
			//成功
			MyUtils.playSound("success");
			new TImage(getRegion("success_top")).add(contentGroup).pos(-80, 260);			
			// The score starts at 1 star. Each index i whose threshold ScoreRate[i] * targetScore
			// is strictly exceeded overwrites it with i + 1, so the last such index sets the star
			// count.
			int score = 1;
			for(int i = 0; i < Settings.ScoreRate.length; i++){
				
				if(gs.realExpense > Settings.ScoreRate[i] * gs.targetScore){
					
					score = i + 1;
				}
			}
			//更新最高星级
			if(score > Settings.getLevelStar(gs.mLevel)){
				
				// The best star count is stored only when this run beats it, so a worse replay
				// never lowers it.
				Settings.setLevelStar(gs.mLevel, score);
			}
			
			//更新当前通关关卡
			if(gs.mLevel >= Settings.getCurrentLevel()){
				
				// Unlocks the next level only when the finished level is at or past the stored
				// current level. For example, with current level 3, finishing level 3 stores 4,
				// while replaying level 1 leaves 3.
				Settings.setCurrentLevel(gs.mLevel + 1);
			}
			
			// At most three stars are drawn, one per entry in pos, even if score is higher.
			for(int i = 0; i < 3; i++){
				if(i < score){
					final int starNumber = i;
					// Each star starts hidden and 200 units above its slot. It waits 0.5 + i * 0.3
					// s (0.5, 0.8 and 1.1 s), appears, then drops 200 while turning 360 degrees
					// over 0.3 s.
					new TImage(getRegion("dialog_star"+i)).add(contentGroup).origonCenter().pos(pos[i][0], pos[i][1]).visiable(false).drag().
					addAction(Actions.sequence(
							Actions.moveBy(0, 200),
							Actions.delay(0.5f + i * 0.3f),
							Actions.visible(true),
							Actions.parallel(
									Actions.moveBy(0, -200, 0.3f),
									Actions.rotateBy(360, 0.3f)
							),
							new Action() {								
								@Override
								public boolean act(float delta) {
									// Plays star1 to star3 after the star lands. Returning true
									// ends this action after one run.
									MyUtils.playSound("star"+(starNumber+1));
									return true;
								}
							}
							));
				}
			}
			//menu
			new TImage(getRegion("btn_menu")).add(contentGroup).pos(38, 32).
				isButton(new TClickListener() {				
					@Override
					public void onClicked(TImage image) {
						MyGame.mGame.setScreen(new SelectScreen(gs.mLevel));
						
					}
				}, Align.center);
			//retry
			new TImage(getRegion("btn_retry")).add(contentGroup).pos(152, 32).
				isButton(new TClickListener() {				
					@Override
					public void onClicked(TImage image) {
						MyGame.mGame.setScreen(new GameScreen(gs.mLevel));
					}
				}, Align.center);
			new TImage(getRegion("btn_next")).add(contentGroup).pos(270, 32).
				isButton(new TClickListener() {				
					@Override
					public void onClicked(TImage image) {
						// Advances one level unless that index would reach Settings.max_level. In
						// that case the current level is replayed, for example level index 19 when
						// max_level is 20.
						MyGame.mGame.setScreen(new GameScreen(gs.mLevel + 1 < Settings.max_level ? gs.mLevel + 1 : gs.mLevel));
					}
				}, Align.center);
			
			new TImage(getRegion("word_success")).add(contentGroup).pos(138, 190);
			
			
		}else{
			
			//失败
			
			MyUtils.playSound("fail");
			new TImage(getRegion("fail_top")).add(contentGroup).pos(-80, 260);
			MyGame.mHandler.showAds();
			MyGame.mHandler.gamePause(Settings.GAME_FAIL, gs.mLevel + 1);
			 
			new TImage(getRegion("word_fail")).add(contentGroup).pos(138, 190);
			//menu
			new TImage(getRegion("btn_menu")).add(contentGroup).pos(79, 32).
				isButton(new TClickListener() {				
					@Override
					public void onClicked(TImage image) {
						MyGame.mGame.setScreen(new SelectScreen(gs.mLevel));
						
					}
				}, Align.center);
			//retry
			new TImage(getRegion("btn_retry")).add(contentGroup).pos(236, 32).
				isButton(new TClickListener() {				
					@Override
					public void onClicked(TImage image) {
						MyGame.mGame.setScreen(new GameScreen(gs.mLevel));
						
					}
				}, Align.center);
			
		}
		
		
	}
	
	public static  void showUpgradeWindow(Group g,final LevelScreen ms){
		
		
	}
	
	/**
	 * Opens the daily sign-in window. It has a top row for days 1 to 4 and a bottom row for days 5
	 * to 7. Each day shows a tick if already claimed, a claim button if it is today, or a lock if
	 * it is in the future.
	 */
	public static void showDailyReward(Group g, final LevelScreen ms){
		
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("shop_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 62);
		Label titleLabel = new Label("签到奖励", Assets.titleLabelStyle);
		
		contentGroup.addActor(titleLabel);
		titleLabel.setPosition(contentGroup.getWidth()/2 - titleLabel.getPrefWidth()/2f, 313);
		
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		
		// Zero-based index of today within the seven-day cycle. For example, 6 consecutive login
		// days gives c = 5.
		int c = MyUtils.getContinueLoginDays() - 1;
		//添加上1-4天
		for(int i=0;i<4;i++){
			
			final int k = i + 1;
			final Group pg = new Group();
			TImage ti_item = new TImage(getRegion("daily_item")).add(pg);
			pg.setSize(ti_item.getWidth(), ti_item.getHeight());
			Label labelk = new Label("第" + (i + 1) + "天", Assets.fz24Style);
			labelk.setPosition(pg.getWidth()/2f - labelk.getPrefWidth()/2, 102);
			pg.addActor(labelk);
			
			contentGroup.addActor(pg);
			pg.setPosition(20 + i * 145, 160);
			// Days 1 to 3 show gold only. Day 4 also shows a count of 2 for its extra reward. The
			// gold label is (4 + i) * 100, giving 400 to 700.
			if(i < 3){
				new TImage(Assets.goldRegion[0]).add(pg).pos(22, 48);
				Label lb = new Label("x" + (4 + i)*100, Assets.fz24Style);
				lb.setPosition(60, 50);
				pg.addActor(lb);
				
			}else{
				//额外奖励钻石
				new TImage(getRegion("reward_gold")).add(pg).pos(22, 43);
				Label lb = new Label("x" + (4 + i)*100, Assets.fz20Style);
				lb.setPosition(60, 45);
				pg.addActor(lb);
				Label lb1 = new Label("x2", Assets.fz20Style);
				lb1.setPosition(60, 65);
				pg.addActor(lb1);
				
			}
			
			
			
			// Days before today get a tick and today gets the button. If c is negative, every day
			// is locked; if c is 4 or more, the whole top row is ticked.
			if(i < c){
				
				new TImage(getRegion("tick")).add(pg).pos(pg.getWidth()/2, 10, Align.bottom);
			}else if (i == c){
				//领取
				ButtonGroup bg = new ButtonGroup(new TImage(getRegion("btn_get")), new BClickListener() {
					public void onClicked(ButtonGroup bg) {
						
						//领取
						Settings.addGold((k + 3)*100);
						// Here k = i + 1, so (k + 3) * 100 matches the label: day 1 gives 400 and
						// day 4 gives 700 plus 2 diamonds. ms.updateLabel then refreshes the
						// caller's display.
						Settings.addDiamond(k == 4 ? 2 : 0);
						ms.updateLabel();
						
						// Removing the button stops a second claim. A tick is drawn in its place.
						bg.remove();
						new TImage(getRegion("tick")).add(pg).pos(pg.getWidth()/2, 10, Align.bottom);
						// Waits 1 s so the tick is seen, then runs the pop-out, which removes the
						// whole window. The action returns true, so it fires once.
						contentGroup.addAction(Actions.delay(1.0f, new Action() {							
							@Override
							public boolean act(float delta) {
								setWindowScaleDownAction(contentGroup, container);
								
								return true;
							}
						}));
						
					}
				});
				
				Label labelg = new Label("领取", Assets.fz24Style);
				labelg.setPosition(bg.getWidth()/2f, bg.getHeight()/2f, Align.center);
				bg.addActor(labelg);
				bg.setPosition(pg.getWidth()/2f, 7, Align.bottom);
				pg.addActor(bg);
				
			}else{
				
				new TImage(getRegion("lock")).add(pg).pos(pg.getWidth()/2, 5, Align.bottom);
			}			
			
		}
		
		//添加下5-7天
		for(int i = 0; i < 3; i++){
			// Zero-based within the bottom row, so day number = 5 + k.
			final int k = i;
			
			final Group pg = new Group();
			TImage ti_item = new TImage(getRegion("btn_item")).add(pg);
			pg.setSize(ti_item.getWidth(), ti_item.getHeight());
			Label labelk = new Label("第" + (5 + i) + "天", Assets.fz24Style);
			labelk.setPosition(pg.getWidth()/2f - labelk.getPrefWidth()/2, 100);
			pg.addActor(labelk);
			contentGroup.addActor(pg);
			// The bottom-row slots are 197 apart at y = 23, under the top row's 145-spaced slots
			// at y = 160.
			pg.setPosition(20 + i * 197, 23);
			if(i < 2){
				
				new TImage(Assets.goldRegion[0]).add(pg).pos(42, 48);
				Label lb = new Label("x" + (900 + i * 200), Assets.fz24Style);
				lb.setPosition(80, 50);
				pg.addActor(lb);
			}else{
				//钻石
				new TImage(getRegion("reward_gold")).add(pg).pos(42, 43);
				Label lb = new Label("x" + (900 + i * 200), Assets.fz20Style);
				lb.setPosition(80, 45);
				pg.addActor(lb);
				Label lb1 = new Label("x5", Assets.fz20Style);
				lb1.setPosition(80, 65);
				pg.addActor(lb1);
				
			}
			
			// The bottom row compares against c - 4. For example, with c = 5, day 5 (i = 0) is
			// ticked, day 6 (i = 1) gets the button and day 7 is locked.
			if(i < c - 4){
				
				new TImage(getRegion("tick")).add(pg).pos(pg.getWidth()/2, 10, Align.bottom);
			}else if( i == c - 4){
				//领取
				ButtonGroup bg = new ButtonGroup(new TImage(getRegion("btn_get")), new BClickListener() {
					public void onClicked(ButtonGroup bg) {
						
						// Gold is 900 + k * 200, so 900, 1100 and 1300 for days 5 to 7. Day 7 also
						// adds 5 diamonds.
						Settings.addGold(900 + k * 200);
						Settings.addDiamond(k == 2 ? 5 : 0);
						//领取
						ms.updateLabel();
						bg.remove();
						new TImage(getRegion("tick")).add(pg).pos(pg.getWidth()/2, 10, Align.bottom);
						contentGroup.addAction(Actions.delay(1.0f, new Action() {							
							@Override
							public boolean act(float delta) {
								setWindowScaleDownAction(contentGroup, container);
								
								return true;
							}
						}));
						
					}
				});
				
				Label labelg = new Label("领取", Assets.fz24Style);
				labelg.setPosition(bg.getWidth()/2f, bg.getHeight()/2f, Align.center);
				bg.addActor(labelg);
				bg.setPosition(pg.getWidth()/2f, 7, Align.bottom);
				pg.addActor(bg);
				
			}else{
				new TImage(getRegion("lock")).add(pg).pos(pg.getWidth()/2, 5, Align.bottom);
			}
		}
		
		
	}
	
	/**
	 * Opens the settings window. It holds a SoundDialog and a close button that runs the pop-out.
	 */
	public static void showSettingWindow(Group g){
		
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("setting_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 150);
		Label titleLabel = new Label("设置", Assets.titleLabelStyle);
		
		contentGroup.addActor(titleLabel);
		titleLabel.setPosition(contentGroup.getWidth()/2 - titleLabel.getPrefWidth()/2f, 197);
		
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		
		//背景音乐 
		final SoundDialog sd = new SoundDialog();
		// Anchors the dialog by its bottom center at the panel's horizontal middle, 42 up from the
		// panel bottom.
		sd.setPosition(contentGroup.getWidth()/2, 42, Align.bottom);
		contentGroup.addActor(sd);
		
		//关闭按钮
		new TImage(getRegion("btn_close")).add(contentGroup).
			pos(267, 190).isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					
					setWindowScaleDownAction(contentGroup, container);					
				}
			}, Align.center);
		
		
	}
	
	

	
	/**
	 *  type 0 代表金币
	 *  type 1 代表钻石
	 * **/
	public static void showShopWindow(Group g,int type){
		
		// The shop's container gets no dark image. Closing still removes the container through the
		// pop-out.
		final Group container = new Group();
		
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("shop_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 62);
		Label titleLabel = new Label("金币", Assets.titleLabelStyle);
		
		contentGroup.addActor(titleLabel);
		
		// type 0 picks the gold shop; any other value picks the diamond shop. The panel is given
		// the matching Settings name and its title is set accordingly.
		if(type == 0){
			
			contentGroup.setName(Settings.GoldShopWindow);
			titleLabel.setText("金币");
		}else{
			
			contentGroup.setName(Settings.DiamondShopWindow);
			titleLabel.setText("钻石");
		}
		
		// Centered only after the text is set, because getPrefWidth depends on the final title.
		titleLabel.setPosition(contentGroup.getWidth()/2 - titleLabel.getPrefWidth()/2f, 313);
		
		
		
		
		//关闭按钮
		new TImage(getRegion("btn_close")).add(contentGroup).
			pos(553, 305).isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					
					setWindowScaleDownAction(contentGroup, container);					
				}
			}, Align.center);
		
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		
		Group[] itemGroup = new Group[6];
		for(int i = 0; i < 6; i++){
			
			itemGroup[i] = new Group();
			contentGroup.addActor(itemGroup[i]);
			TImage item = new TImage(getRegion("btn_item")).add(itemGroup[i]);
			itemGroup[i].setSize(item.getWidth(), item.getHeight());
			// Lays out six slots in a 3-by-2 grid, with x = 25 + (i % 3) * 190 and y = 165 - (i /
			// 3) * 140. For example, slot 4 lands at (215, 25).
			itemGroup[i].setPosition(25 + i % 3 * 190, 165 - i/3 * 140);
			Label lb;
			if(type == 0){
				
				lb = new Label(""+IActivityRequestHandler.BUY_GOLDS[i], Assets.fz24Style);
				new TImage(Assets.goldRegion[i]).add(itemGroup[i]).pos(itemGroup[i].getWidth()/2f, 70, Align.center);
				//添加购买按钮
				
				final int k = i;
				ButtonGroup bg = new ButtonGroup(new TImage(getRegion("btn_buy")), new BClickListener() {
					@Override
					public void onClicked(ButtonGroup bg) {
						
						if(k != 0){
							
							final Group waiting = getWaiting();
							container.addActor(waiting);
							// Slots 1 to 5 map to entry k - 1 of the purchase id array. A waiting
							// overlay is added to the container first and passed along with the
							// purchase request.
							MyGame.mHandler.purchase(IActivityRequestHandler.IOS_IAP_ITEMS1[k-1], waiting);
						}
						
					}
				});
				
				bg.setPosition(itemGroup[i].getWidth()/2f - bg.getWidth()/2f, 5);
				if(i == 0){
					
					// Slot 0 shows a video logo and the 免费 label instead of a price.
					new TImage(getRegion("video_logo")).pos(8, 4).add(bg);
					
					Label labelk = new Label("免费", Assets.fz24Style);
					// The free label is shifted 15 right of the button center to leave room for
					// the video logo at x = 8.
					labelk.setPosition(bg.getWidth()/2f + 15, bg.getHeight()/2f, Align.center);
					bg.addActor(labelk);
					
				}else{
					// Price arrays are indexed i - 1 because slot 0 has no price, while the amount
					// arrays are indexed by i directly.
					Label labelk = new Label("￥" + IActivityRequestHandler.GOLD_PRICE[i-1], Assets.fz24Style);
					labelk.setPosition(bg.getWidth()/2f, bg.getHeight()/2f, Align.center);
					bg.addActor(labelk);
					
				}
				
				itemGroup[i].addActor(bg);
				
				
			}else{
				
				
				lb = new Label(""+IActivityRequestHandler.BUY_DIAMONDS[i], Assets.fz24Style);
				new TImage(Assets.diamondRegion[i]).add(itemGroup[i]).pos(itemGroup[i].getWidth()/2f, 70, Align.center);
				//添加购买按钮
				
				final int k = i;
				ButtonGroup bg = new ButtonGroup(new TImage(getRegion("btn_buy")), new BClickListener() {
					@Override
					public void onClicked(ButtonGroup bg) {
						
						if(k != 0){
							
							final Group waiting = getWaiting();
							container.addActor(waiting);
							MyGame.mHandler.purchase(IActivityRequestHandler.IOS_IAP_ITEMS2[k-1], waiting);
						}
						
					}
				});
				
				bg.setPosition(itemGroup[i].getWidth()/2f - bg.getWidth()/2, 5);
				if(i == 0){
					
					new TImage(getRegion("video_logo")).pos(8, 4).add(bg);
					Label labelk = new Label("免费", Assets.fz24Style);
					labelk.setPosition(bg.getWidth()/2f + 15, bg.getHeight()/2f, Align.center);
					bg.addActor(labelk);
				}else{
					
					Label labelk = new Label("￥" + IActivityRequestHandler.DIAMOND_PRICE[i-1], Assets.fz24Style);
					labelk.setPosition(bg.getWidth()/2f, bg.getHeight()/2f, Align.center);
					bg.addActor(labelk);
				}
				
				itemGroup[i].addActor(bg);
				
				
			}
			// Set after the branch because lb's text, and so its preferred width, depends on the
			// shop type.
			lb.setPosition(item.getWidth()/2 - lb.getPrefWidth()/2f, 100);
			itemGroup[i].addActor(lb);
		}
		
		
		
	}
	
	/**
	 * Builds a Settings.WIDTH by Settings.HEIGHT group with the half-black image and a spinner,
	 * and returns it without attaching it.
	 */
	public static Group getWaiting(){
		
		final Group container = new Group();
		
		container.setSize(Settings.WIDTH, Settings.HEIGHT);
		container.addActor(getZhezhao());

		
		// The spinner rotates about its center, taking 2 s per full turn, for as long as it stays
		// on the stage.
		new TImage(getRegion("waiting")).origonCenter().pos(container.getWidth()/2, container.getHeight()/2, Align.center).add(container).
			addAction(Actions.forever(Actions.rotateBy(360, 2.0f)));
		
		
		return container;
	}
	
	/**
	 * Opens the prompt that offers a video. Declining runs the pop-out and clears gs.isPause.
	 * Accepting hands gs and the container to MyGame.mHandler.playVideoAd.
	 */
	public static void showCommentWindow(Group g, final GameScreen gs){
		
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("success_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 190);
		
		new TImage(getRegion("word_comment")).pos(10, 37).add(contentGroup);		
		
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		//不观看视频
		new TImage(getRegion("btn_no")).add(contentGroup).pos(264, 208).
						isButton(new TClickListener() {				
							@Override
							public void onClicked(TImage image) {
								setWindowScaleDownAction(contentGroup, container);	
								gs.isPause = false;
							}
						}, Align.center);
		//观看视频
		new TImage(getRegion("btn_comment")).add(contentGroup).pos(133, 208).
			isButton(new TClickListener() {				
				@Override
				public void onClicked(TImage image) {
					
					MyGame.mHandler.playVideoAd(gs, container);
				}
			}, Align.center);
		
	}
	
	/**
	 * Opens a brief banner with the 1-based level number and the target score, which then shrinks
	 * away on its own.
	 */
	public static void showTargetWindow(Group g,final GameScreen gs){
		
		final Group container = new Group();
		container.addActor(getZhezhao());
		final Group contentGroup = new Group();
		TImage ti = new TImage(getRegion("setting_bg")).add(contentGroup);
		contentGroup.setSize(ti.getWidth(), ti.getHeight());
		MyUtils.setCenterOrigin(contentGroup);
		contentGroup.setPosition(640 - contentGroup.getWidth()/2f, 150);
		new TImage(getRegion("caidai")).pos(contentGroup.getWidth()/2f, 188, Align.bottom).
			add(contentGroup);
		
		// Shows gs.mLevel + 1, so level index 0 reads as 关卡1.
		Label titleLabel = new Label("关卡" + (gs.mLevel+1), Assets.fz24Style);		
		contentGroup.addActor(titleLabel);		
		titleLabel.setPosition(contentGroup.getWidth()/2 - titleLabel.getPrefWidth()/2f, 197);
		
		setWindowScaleUpAction(contentGroup);
		container.addActor(contentGroup);
		g.addActor(container);
		
		Label lb = new Label("本关目标", Assets.fz24Style);
		lb.setAlignment(Align.center);
		lb.setPosition(contentGroup.getWidth()/2f - lb.getPrefWidth()/2, 125);
		contentGroup.addActor(lb);
		new TImage(getRegion("gold_icon")).add(contentGroup).pos(114, 53);
		lb = new Label(""+gs.targetScore, Assets.fz24Style);
		// Draws the target number at 1.5 times the font size.
		lb.setFontScale(1.5f);
		lb.setPosition(160, 58);
		contentGroup.addActor(lb);
		
		// Keeps the banner up for 2.4 s, shrinks it to zero over 0.3 s, then removes the
		// container.
		contentGroup.addAction(Actions.sequence(
				Actions.delay(2.4f), 
				Actions.scaleTo(0, 0, 0.3f,Interpolation.circleIn),
				new Action() {					
					@Override
					public boolean act(float delta) {
						container.remove();
						return false;
					}
				}
				));
		
		
		
	}
}
