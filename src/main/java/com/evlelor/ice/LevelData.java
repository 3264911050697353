/*
 * Derives level content from a fixed unlock table. The constructor counts the creams, ingredients
 * and juices unlocked at the current level into static fields shared by every instance. Level
 * builds one random order string per customer for a given level from the same table, with the
 * customer, cream and ingredient counts growing with the level.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyUtils;

public class LevelData implements Constant {
	public static int unlock_cream;
	public static int unlock_ingred;
	public static int unlock_juice;
	/**
	 * Each row holds a minimum level, compared against level+1, and an item code; any code that is
	 * neither a cream nor an ingredient counts as a juice.
	 */
	public static final String[][] unlock_data={{"0","a"},{"3","e"},{"7","i"},
		{"11","b"},{"16","f"},{"21","j"},
		{"26","c"},{"31","g"},{"36","k"},
		{"41","d"},{"46","h"},
	};
	
	public static final int[][] floor_data={{10,2},{30,3},{200,4}};
	public static final int[][] ingredient_data={{10,1},{20,2},{40,3},{200,4}};
public LevelData(){
	int level=Settings.getCurrentLevel();
	Array<String> creams=new Array<String>();
	Array<String> ingredients=new Array<String>();
	Array<String> juices=new Array<String>();
	for(int i=0;i<unlock_data.length;i++){
		// Example: level 10 gives 11, which unlocks the rows with thresholds 0, 3, 7 and 11.
		if(level+1>=Integer.parseInt(unlock_data[i][0])){
			if(MyUtils.isCream(unlock_data[i][1]))
				creams.add(unlock_data[i][1]);
			else if(MyUtils.isIngredient(unlock_data[i][1]))
				ingredients.add(unlock_data[i][1]);
			else 
				juices.add(unlock_data[i][1]);
		}
			
	}
	unlock_cream=creams.size;
	unlock_ingred=ingredients.size;
	unlock_juice=juices.size;
}
	public static class Level{
	int time;
	int lag;
	int target;
	int lev;

	String[][] demandData;

Array<String> creams=new Array<String>();
Array<String> ingredients=new Array<String>();
Array<String> juices=new Array<String>();


		public Level(int i) {
			int length=getPersonCount(i);
			Gdx.app.log("guojs", "length="+length);
			demandData=new String[length][1];
			for(int a=0;a<unlock_data.length;a++){
				if(i+1>=Integer.parseInt(unlock_data[a][0])){
					if(MyUtils.isCream(unlock_data[a][1]))
						creams.add(unlock_data[a][1]);
					else if(MyUtils.isIngredient(unlock_data[a][1]))
						ingredients.add(unlock_data[a][1]);
					else 
						juices.add(unlock_data[a][1]);
				}
					
			}
			
			// The cream cap comes from the customer count, not the level: 6 customers give 2, 12
			// give 3.
			int cream_max=getFloor(length);
			int ingredient_max=getIngredient(i);
			Array<String> arr=new Array<String>();
			
			for(int a=0;a<length;a++){
				String data="";
				boolean hasDown=MathUtils.randomBoolean();
				// From level 40 on, type raises the minimum cream and ingredient counts; rand
				// swaps its bounds when they are reversed.
				int type=i/40;
				int cream_num=rand(type+1, cream_max);
				int ingredient_num=rand(type, ingredient_max);
				// The clamp keeps the distinct-pick loop below from needing more ingredients than
				// exist, which would make it loop forever.
				if(ingredient_num>ingredients.size)ingredient_num=ingredients.size;
				String topIngredient="";
				String downIngredients="";
				if(hasDown){
					data+="cone";
					for(int b=0;b<cream_num;b++){
						data+=","+creams.random();
					}
				}
				else{
					// A cup holds one cream or two distinct ones; a repeated pick collapses to a
					// single cream.
					if(cream_num<2)
					data+="cream,"+creams.random();
					else {
						String first=creams.random();
						String second=creams.random();
					if(first.equals(second))
					data+="cream,"+first;
					else 
						data+="cream,"+first+","+second;}
				}
				if(juices.size>0){
					if(MathUtils.randomBoolean()){
						data+=","+juices.random();
					}
				}
				arr.clear();
				for(int c=0;c<ingredient_num;c++){
					String random_str=ingredients.random();
					while(arr.contains(random_str, false)){
						random_str=ingredients.random();
					}
					arr.add(random_str);
					if(MyUtils.getIngredientIndex(random_str)<2){
						// When the bottom string already holds exactly ingredientMat[0], the new
						// pick follows it; when it holds ingredientMat[1], the pick goes before
						// it. The top string treats ingredientMat[2] and [3] the same way.
						if(downIngredients.equals(ingredientMat[0])){
							downIngredients+=","+random_str;
						}else if(downIngredients.equals(ingredientMat[1])){
							downIngredients=random_str+","+downIngredients;
						}else{
							downIngredients+=random_str;
						}
					}else{
						if(topIngredient.equals(ingredientMat[2])){
							topIngredient+=","+random_str;
						}else if(topIngredient.equals(ingredientMat[3])){
							topIngredient=random_str+","+topIngredient;
						}else{
							topIngredient+=random_str;
						}
					}
				}
				// The final string is the bottom ingredients, then the base and creams, then the
				// optional juice, then the top ingredients.
				if(downIngredients.length()>0)
					data=downIngredients+","+data;
				if(topIngredient.length()>0)
					data=data+","+topIngredient;
			
				demandData[a][0]=data;
			}
		}
	
		public int rand(int min,int max){
			if(min<=max)
			return MathUtils.random(min, max);
			else 
				return MathUtils.random(max, min);
		}
		/**
		 * Example: level 0 gives 6 customers, level 25 gives 12 and level 55 gives 17.
		 */
		public int getPersonCount(int i){
			return i<10?i/3+6
					:i<20?(i-10)/3+9
					:i<30?(i-20)/3+11
					:i<40?(i-30)/3+13
					:i<50?(i-40)/3+15:(i-50)/6+17;
		}
		public int getFloor(int i){

			// A value of 200 or more matches no row and returns 0.
			for(int a=0;a<floor_data.length;a++){
				if(i<floor_data[a][0]){
					return floor_data[a][1];
				}
			}
			return 0;

		}
		public int getIngredient(int i){

			// Levels 200 and above match no row and get 0.
			for(int a=0;a<ingredient_data.length;a++){
				if(i<ingredient_data[a][0]){
					return ingredient_data[a][1];
				}
			}
			return 0;

		}

	}
}
