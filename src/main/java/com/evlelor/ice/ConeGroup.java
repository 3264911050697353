/*
 * Builds one draggable dessert on screen, either a cone base or a cream cup with a front overlay,
 * and stacks toppings onto it. Toppings enter through the two addMat methods, which place each
 * actor and fix its slot in MatList. chuli then restacks the children in list order and derives
 * the group's name, which the drag listener passes to the customer manager to match orders.
 * canBeAdded is the check to run before addMat. A drop on a customer serves the dessert, a drop on
 * an open trash can discards it and reports its price, and any other drop glides it back to where
 * it started.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyUtils;

public class ConeGroup extends Group implements Constant
{
	/**
	 * Order here is both the drawing order, with later entries in front, and the order
	 * IceData.getString reads to build the group's name, so inserting instead of appending changes
	 * both.
	 */
	Array<MatActor> MatList = new Array<MatActor>();  
	boolean isActive=false;
	/**
	 * Reused by every getBounds call, so a rectangle kept by a caller changes on the next call.
	 */
	Rectangle rectangle= new Rectangle();
	boolean hasCream=false;
	GameScreen gameScreen;
	/**
	 * Gates dragging and further toppings; a cone starts ready, while a cream cup becomes ready
	 * only when the growth animation started by addMat(String) ends.
	 */
	boolean creamReady=false;
	int type;
	public static final int type_cone=0;
	public static final int type_cream=1;
	MatActor burgerBottom;
	Image burgetTop;
	/**
	 * Sum of the prices of toppings added through addMat(MatActor), handed to dumpGarbage when the
	 * dessert is thrown away.
	 */
	int price;
	/**
	 * Home position, read after setPosition; every drop that is not on the trash can animates back
	 * here.
	 */
	float start_x,start_y;
	public ConeGroup(GameScreen gameScreen, int type)
	{
		this.gameScreen=gameScreen;
		this.type=type;
		if(type==type_cone)
		{
			setPosition(545, 164);
			burgerBottom=new MatActor("cone", PopWindows.getRegion("cone"));
			creamReady=true;
		}else
		{
			setPosition(160, 180);
			burgerBottom=new MatActor("cream", PopWindows.getRegion("cream_back"));
			burgetTop=new Image(PopWindows.getRegion("cream_front"));
		}
		start_x=getX();
		start_y=getY();
		addActor(burgerBottom);
		if(type==type_cream)
			addActor(burgetTop);
		MatList.add(burgerBottom);
		setSize(burgerBottom.getWidth(), burgerBottom.getHeight());
		// Must come after MatList.add so the first name and z-order already include the base.
		chuli();
		MyUtils.setCenterOrigin(this);
		setScale(1f);
		
		addListener(new ClickListener()
		{
			float startX,startY;
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) 
			{

				if(creamReady)
				{
					MyUtils.playSound("pick_product");
					zIndex = getZIndex();
					// Lifts the dragged dessert above its siblings; the old index is kept in
					// zIndex and restored when the return glide ends.
					setZIndex(100);
					// Shifts the group so the touch point sits at its horizontal centre on its
					// bottom edge; startX and startY record that same local point, so dragging
					// keeps it under the finger.
					moveBy(x-getWidth()/2, y);
					startX=getWidth()/2;
					startY=0;
					return super.touchDown(event, x, y, pointer, button);
				}else
				{
					return false;
				}
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) 
			{
				super.touchDragged(event, x, y, pointer);
				moveBy(x-startX,y-startY);
				gameScreen.customerManager.check(getBounds(),getName());
				if(gameScreen.trashCan.isInTrashcan(ConeGroup.this))
					gameScreen.trashCan.openTrashcan();
				else 
					gameScreen.trashCan.closeTrashcan();
			}
			

			int zIndex;
			@Override
			public void touchUp(InputEvent event, float x, float y,	int pointer, int button) 
			{
				super.touchUp(event, x, y, pointer, button);
				// On a match the customer takes the food, the group leaves the stage and the
				// GameScreen field for its type is set to null.
				if(gameScreen.customerManager.check(getBounds(),getName()))
				{
					gameScreen.customerManager.receiveFood();
					remove();
					if(type==type_cone)
					{
						gameScreen.coneGroup=null;
					}else {
						gameScreen.creamGroup=null;
					}
				}
					
				if(gameScreen.trashCan.isOpen)
				{
					MyUtils.playSound("rubbish");
					remove();
					if(type==type_cone)
						gameScreen.coneGroup=null;
					else {
						gameScreen.creamGroup=null;
					}
					gameScreen.trashCan.closeTrashcan();
					gameScreen.dumpGarbage(price);
				}
				else
				{
					// Glide time is distance divided by MoveSpeed, so the speed stays the same
					// wherever it is dropped: 750 pixels at 1500 gives 0.5 seconds.
					float distance = MyUtils.getDistance(getX(), getY(), start_x,start_y);
					ConeGroup.this.addAction(Actions.sequence(Actions.moveTo(start_x, start_y, distance/Position.MoveSpeed),
							new Action() 
							{
								@Override
								public boolean act(float delta) {
									setZIndex(zIndex);
									return true;
								}
							}));
				}
			}
		});
	}
	public Rectangle getBounds()
	{
		// Adds the parent's position to the group's own, giving the unscaled box one level up; it
		// needs a parent, so it only works while the group is attached.
		return rectangle.set(getParent().getX() +getX(),getParent().getY()+getY(), getWidth(), getHeight());
	}
	
	/**
	 * Expects "first,second" names. Equal names make one full scoop; different names make a full
	 * scoop of the second plus a half piece of the first, listed after it so it draws in front.
	 * Each piece grows from 0.2 to full scale over cream_time, pivoting 34 pixels up. Both names'
	 * effects run during the growth, and creamReady turns true only afterwards. Price is left
	 * unchanged.
	 */
	public void addMat(String _name)
	{
		hasCream=true;
		final String [] names = _name.split(",");
		MatActor mat;
		if(names[0].equals(names[1]))
		{
			mat = new MatActor(names[0], PopWindows.getRegion("big_cream"+MyUtils.getCreamIndex(names[0])));
			mat.setOrigin(mat.getWidth()/2, 34);
			mat.setScale(0.2f);
			mat.addAction(Actions.scaleTo(1, 1, gameScreen.cream_time));
			addActor(mat);		
			MatList.add(mat);	
		}else
		{
			mat = new MatActor(names[1], PopWindows.getRegion("big_cream"+MyUtils.getCreamIndex(names[1])));
			final MatActor mat_half= new MatActor(names[0],PopWindows.getRegion("cream_half"+MyUtils.getCreamIndex(names[0])));		
			MatList.add(mat);
			MatList.add(mat_half);
			mat.setOrigin(mat.getWidth()/2, 34);
			mat.setScale(0.2f);
			mat.addAction(Actions.scaleTo(1, 1, gameScreen.cream_time));		
			mat_half.setOrigin(mat_half.getWidth()/2, 34);
			mat_half.setScale(0.2f);
			mat_half.addAction(Actions.scaleTo(1, 1, gameScreen.cream_time));
			addActor(mat);
			addActor(mat_half);
		}
		
		addAction(Actions.sequence(new Action() {	
			@Override
			public boolean act(float delta) {
				gameScreen.startEffect(gameScreen.creamEffect[MyUtils.getCreamIndex(names[0])]);
				// The second name's effect is offset by 4 in creamEffect, so it uses a separate
				// slot range from the first name's.
				gameScreen.startEffect(gameScreen.creamEffect[MyUtils.getCreamIndex(names[1])+4]);
				return true;
			}
		}, Actions.delay(gameScreen.cream_time),new Action() {
			
			@Override
			public boolean act(float delta) {
				creamReady=true;
				gameScreen.stopEffect(gameScreen.creamEffect[MyUtils.getCreamIndex(names[0])]);
				gameScreen.stopEffect(gameScreen.creamEffect[MyUtils.getCreamIndex(names[1])+4]);
				return true;
			}
		}));
		// Later placements in addMat(MatActor) are computed from getHeight, so this puts them 35
		// pixels below the full scoop's top.
		setHeight(mat.getTop()-35);
		chuli();
	}
	
	/**
	 * Clears the topping's listeners so it no longer drags on its own, adds its price and places
	 * it by kind. Each cream scoop raises the height, so the next scoop stacks above it.
	 * isNeedSort records that the actor was already inserted into MatList; otherwise it is
	 * appended.
	 */
	public void addMat(MatActor mat)
	{
		mat.clearListeners();
		price+=mat.price;
		MyUtils.playSound("put_on_sandwich");
		String matName = mat.getName();
		boolean isNeedSort=false; 
		
		if(MyUtils.isCream(matName))
		{
			mat.changeRegion(PopWindows.getRegion("cream"+MyUtils.getCreamIndex(matName)));
			mat.setPosition( getWidth()/2,getHeight(), Align.center);
			setHeight(mat.getTop()-10);
		}else if(MyUtils.isIngredient(matName))
		{
			mat.setScale(0.6f);
			// For ingredients at index 2 or 3: if ingredientMat[3] is last in the list, the new
			// one goes just before it so that one stays frontmost; otherwise it is appended.
			if(MyUtils.getIngredientIndex(matName)>=2)
			{
				if(MatList.get(MatList.size-1).getName().equals(ingredientMat[3]))
				{
					MatList.insert(MatList.size-1, mat);
					isNeedSort=true;
				}
				if(matName.equals(ingredientMat[2]))
					mat.setPosition(getWidth()/2-19+5, getHeight()+6-24, Align.center);
				else 
					mat.setPosition(getWidth()/2+18, getHeight()+7-10-5, Align.center);
			}else 
			{
				
				// Ingredients at index 0 or 1 go before the base, with ingredientMat[0] kept
				// first: [ingredientMat[1], cone] plus ingredientMat[0] gives [ingredientMat[0],
				// ingredientMat[1], cone].
				if(MatList.get(0).getName().equals(ingredientMat[0]))
				{
					MatList.insert(1,mat);
				}else
				{
					MatList.insert(0, mat);
				}
				if(matName.equals(ingredientMat[0]))
					mat.setPosition(getWidth()/2-22, getHeight()-11+15, Align.center);
				else 
					mat.setPosition(getWidth()/2+18, getHeight()+16, Align.center);

				isNeedSort=true;
			}
		}else if(MyUtils.isJuice(matName))
		{
			if(type==type_cone)
			{
				mat.changeRegion(PopWindows.getRegion("juice"+MyUtils.getJuiceIndex(matName)));
				mat.setPosition( getWidth()/2-3, getHeight()-17, Align.center);
			}
			else
			{
				mat.changeRegion(PopWindows.getRegion("cream_juice"+MyUtils.getJuiceIndex(matName)));
				mat.setPosition( getWidth()/2, getHeight()-22, Align.center);
			}
			mat.setRotation(0);
			// Juice goes right after the last cream entry, so it draws over the scoops but under
			// anything later; with no cream entry nothing is inserted and it is appended.
			for(int i=MatList.size-1;i>=0;i--)
			{
				if(MyUtils.isCream(MatList.get(i).getName()))
				{
					MatList.insert(i+1, mat);
					isNeedSort=true;
					break;
				}
			}
		}
		if(!isNeedSort)
			MatList.add(mat);
		addActor(mat);
		chuli();
		inActive();
	}
	
	public void active()
	{
		isActive=true;
		// scaleBy is relative and adds 0.1 to the current scale; inActive sets the scale back to
		// 1.
		addAction(Actions.scaleBy(0.1f, 0.1f));
	}
	
	public void inActive()
	{
		isActive=false;
		setScale(1);
	}
	
	
	/**
	 * A cream cup refuses everything until it is ready. Scoops go only on a cone, before any
	 * ingredient or juice, up to four: a cone with three takes a fourth, then refuses a fifth. An
	 * ingredient needs a scoop and must not already be present. A juice needs a scoop, and only
	 * one juice is allowed. Anything else is refused.
	 */
	public boolean canBeAdded(MatActor mat)
	{
		String matName  = mat.getName();
		if(type==type_cream && !creamReady)
			return false;
		if(MyUtils.isCream(matName))
		{
			if(type==type_cream)
				return  false;
			int creamNum=0;
			for(int i=0;i<MatList.size;i++)
			{
				if(MyUtils.isCream(MatList.get(i).getName()))
					creamNum++;
				else if(MyUtils.isIngredient(MatList.get(i).getName()) || MyUtils.isJuice(MatList.get(i).getName()))
					return false;
			}
			if(creamNum>=4)
				return  false;
			else 
				return true;
		}else if(MyUtils.isIngredient(matName))
		{
			int creamNum=0;
			for(int i=0;i<MatList.size;i++)
			{
				if(MatList.get(i).getName().equals(matName))
					return false;
				if(MyUtils.isCream(MatList.get(i).getName()))
					creamNum++;
			}
			if(creamNum<=0)
				return  false;
			else 
				return true;
		}else if(MyUtils.isJuice(matName))
		{
			int creamNum=0;
			for(int i=0;i<MatList.size;i++)
			{
				if(MyUtils.isJuice(MatList.get(i).getName()))
					return false;
				if(MyUtils.isCream(MatList.get(i).getName()))
					creamNum++;
			}
			if(creamNum<=0)
				return  false;
			else 
				return true;
		}
		else {
			return false;
		}
	}
	
	
	
	public boolean isHaveThePart(String _name)
	{
		for(MatActor mat :MatList)
		{
			if(mat.getName().equals(_name))
				return true;
		}
		return false;
	}
	
	
	/**
	 * Returns the first exact name match in MatList, or null when none matches.
	 */
	public MatActor findMaterialsActor(String _name)
	{
		for(MatActor mat :MatList)
		{
			if(mat.getName().equals(_name))
				return mat;
		}
		return null;
	}
	
	
	
	/**
	 * Calls toFront in list order, so the last entry ends up topmost, then renames the group from
	 * the list; the cream cup's front image is raised last so it covers every topping.
	 */
	private void chuli() 
	{
		for(int i=0;i<MatList.size;i++)
		{
			MatList.get(i).toFront();
		}
		setName(IceData.getString(MatList));
		
		if(type==type_cream)
			burgetTop.toFront();
		Gdx.app.log("doing burger", "name=="+getName());
	}
	/**
	 * Inclusive test of the actor's centre against the group's unscaled box; both positions are
	 * used as read, with no coordinate conversion.
	 */
	public boolean isInBurger(Actor actor)
	{		
		float width=getWidth(),height=getHeight();	
		if(getX()<=actor.getX(Align.center) 
				&& getX()+width>=actor.getX(Align.center)
				&&getY()<=actor.getY(Align.center)
				&&getY()+height>=actor.getY(Align.center))
			return true;
		return false;
	}
	
}
