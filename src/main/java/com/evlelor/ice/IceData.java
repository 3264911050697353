/*
 * Holds the shop's item table and turns order strings into display groups. loadData must run
 * before the getters: it parses the "items" array of the internal data.txt JSON into FoodItem
 * objects, kept both in order and by id. getBurger splits a comma-separated order into creams,
 * ingredients and a juice, and stacks the matching images on a cone or a cup. The static helpers
 * join material names into such strings and sort materials by their position in structure.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class IceData implements Constant{
	public static final int ID_BURGER_PLATE=0;
	ArrayList<FoodItem> itemsList=new ArrayList<FoodItem>();
	HashMap<Integer, FoodItem> itemsHashMap=new HashMap<Integer, FoodItem>();	
	public int getPrice(int id){
		// An id that was never loaded makes get return null, so each of these getters throws
		// NullPointerException for it.
		return itemsHashMap.get(id).getCurrentPrice();
	}
	public int getNum(int id){
		return itemsHashMap.get(id).getCurrentNum();
	}
	public int getTime(int id){
		return itemsHashMap.get(id).getCurrentTime();
	}
	public boolean isUnlock(int id){
		return !itemsHashMap.get(id).isLock();
	}
	public boolean isFirstUnlock(int id){
		return itemsHashMap.get(id).isFirstUnlock();
	}
	public void unlock(int id){
		itemsHashMap.get(id).unLock();
	}
	public void loadData(){
		String itemKey="items";
		try {
			JSONObject allData=new JSONObject(Gdx.files.internal("data.txt").readString());
			JSONArray items = allData.getJSONArray(itemKey);
			JSONObject item;
			for(int i=0;i<items.length();i++){
				item=items.getJSONObject(i);
				FoodItem mItem = new FoodItem(item);
				itemsList.add(mItem);
				itemsHashMap.put(mItem.id, mItem);
			}
		} catch (JSONException e) {
			// A parse error is logged and loading stops; items read before the error stay in the
			// list and the map.
			Gdx.app.log(this.getClass().getName(), e.getLocalizedMessage());
		}
	}
	
	public Actor getDemandActor(String str){
		return getBurger(str);
	}
	public TextureRegion getMatRegion(String str){
		int index=Integer.parseInt(str);
		// The index is 1-based: "1" selects regionName[0].
		return PopWindows.getRegion(regionName[index-1]);
	}
	public Group getBurger(String name) {
		
		String[] eles = name.split(",");
		Group group = new Group();
		// Any element containing the substring cone selects the cone layout.
		boolean isCone=name.contains("cone");
		Array<String> creams=new Array<String>();
		Array<String> ingredients=new Array<String>();
		String juice="";
		for(int i=0;i<eles.length;i++){
			String str=eles[i];
			if(MyUtils.isCream(str))creams.add(str);
			else if(MyUtils.isIngredient(str)) ingredients.add(str);
			else if(MyUtils.isJuice(str)) juice=str;
		}
		Image creamBack;
		if (isCone) {
			creamBack = new Image(PopWindows.getRegion("cone"));
		}else{
			creamBack = new Image(PopWindows.getRegion("cream_back"));
			}
		group.addActor(creamBack);
		// The group starts at the base's size, and its height rises as creams are stacked; later
		// layers are placed from that height.
		group.setSize(creamBack.getWidth(), creamBack.getHeight());
		
		for(int i=0;i<creams.size;i++){
		if (isCone) {
			// Each cone cream is centered on the current top edge, and the height then moves to
			// its top minus 10. Example: with a base 60 high and a cream 40 high, the cream is
			// centered at 60, its top is at 80, and the next cream is centered at 70.
			Image cream=new Image(PopWindows.getRegion("cream"+MyUtils.getCreamIndex(creams.get(i))));
			cream.setPosition(group.getWidth()/2.0f, group.getHeight(),Align.center);
			group.setHeight(cream.getTop()-10);
			group.addActor(cream);
		}else{
			// In a cup, the first cream is a big scoop at the origin, and each later cream is a
			// half scoop, also at the origin, drawn over it.
			if(i==0){
			Image big_cream = new Image(PopWindows.getRegion("big_cream"+MyUtils.getCreamIndex(creams.get(i))));
			group.addActor(big_cream);
			group.setHeight(big_cream.getTop()-35);
			}
			else if(i>0 && creams.size>1){
				Image cream = new Image(PopWindows.getRegion("cream_half"+MyUtils.getCreamIndex(creams.get(i))));
				group.addActor(cream);
			}
		}
		}
		if(!juice.equals("")){
		Image cream_juice;
		if (isCone) {
			cream_juice = new Image(
			PopWindows.getRegion("juice"+ MyUtils.getJuiceIndex(juice)));
			cream_juice.setPosition(
					group.getWidth() / 2.0f - 3, group.getHeight() - 17, Align.center);
		} else {
			cream_juice = new Image(
			PopWindows.getRegion("cream_juice"+ MyUtils.getJuiceIndex(juice)));
			cream_juice.setPosition(
					group.getWidth() / 2.0f, group.getHeight() -22, Align.center);
		}
		group.addActor(cream_juice);}
			for(int i=0;i<ingredients.size;i++){
				Image mat = new Image(PopWindows.getRegion("mat"+MyUtils.getIngredientIndex(ingredients.get(i))));
				MyUtils.setCenterOrigin(mat);
				mat.setScale(0.6f);
				// Ingredients with an index below 2 are pushed behind every other layer, with
				// ingredientMat[0] on the left and the other on the right; the rest stay in front,
				// with ingredientMat[2] on the left.
				if(MyUtils.getIngredientIndex(ingredients.get(i))<2){
					if(ingredients.get(i).equals(Constant.ingredientMat[0])){
						mat.setPosition(group.getWidth()/2-22, group.getHeight()-11+15, Align.center);
					}else{
					mat.setPosition(group.getWidth()/2+18, group.getHeight()+16, Align.center);
					}
					group.addActor(mat);
					mat.toBack();
				}else{
					
						if(ingredients.get(i).equals(Constant.ingredientMat[2])){
							mat.setPosition(group.getWidth()/2.0f-19+5, group.getHeight()+12/2.0f-24, Align.center);
						}else{
						mat.setPosition(group.getWidth()/2+18, group.getHeight()+14/2.0f-10-5, Align.center);
						}
						group.addActor(mat);
				}
			}
		// The cup front is added last so that it covers the lower part of the creams.
		if (!isCone) {
			Image creamFront = new Image(PopWindows.getRegion("cream_front"));
			group.addActor(creamFront);
		}
	    group.setName(name);
	    MyUtils.setCenterOrigin(group);
		return group;
	}
	
	public String getMatNameByNum(String index){
		int i=Integer.parseInt(index);
		return AllMat[i-1];
	}
	
	/**
	 * An empty array yields an empty string; otherwise the trailing comma is trimmed, so a and b
	 * give a,b.
	 */
	public static String getString(Array<MatActor> acts){
		String string="";
		for(MatActor actor:acts){
			string+=actor.getName()+",";
		}
		if(string.endsWith(","))string=string.substring(0,string.length()-1);
		return string;
	}
	static Comparator<TImage> comparator = new Comparator<TImage>() {
		@Override
		public int compare(TImage t1, TImage t2) {
			// Comparing t2 before t1 sorts in descending structure index; names missing from
			// structure get -1 and end up last.
			return Integer.compare(getBurgerMatIndex(t2.getName()), getBurgerMatIndex(t1.getName()));
		}
	};
	
	public static void sortDes(ArrayList<TImage> deskMats){
		Collections.sort(deskMats, comparator);
	}
	
	static Comparator<MatActor> comparator2 = new Comparator<MatActor>() {
		@Override
		public int compare(MatActor t1, MatActor t2) {
			return Integer.compare(getBurgerMatIndex(t2.getName()), getBurgerMatIndex(t1.getName()));
		}
	};
	public static void sortDes2(ArrayList<MatActor> deskMats){
		Collections.sort(deskMats,comparator2);
	}
	
	public static int getBurgerMatIndex(String name) {
	     for (int i = 0; i < structure.length; i++) {
	        if (name.equals(structure[i])) return i;
	     }
	     return -1;
	}
}
