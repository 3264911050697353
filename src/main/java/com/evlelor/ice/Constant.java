/*
 * Shared constants: mode codes, screen layout coordinates, tutorial text, range-based timing and
 * customer tables, and material name lists that ConeGroup reads through the interface. Fields of
 * an interface are implicitly public, static and final, but array contents stay writable, and the
 * nested Position fields are not final except CustomerPosition.
 */
package com.evlelor.ice;

public interface Constant 
{
	/**
	 * Kept outside 0 to 2, the range of the mode codes below, so it cannot equal one of them.
	 */
	public static final int NONE=1000;  // 无模式
	public static final int NormalMode=0, EndlessMode=1,ChallengeMode=2;
	/**
	 * Nested in an interface, so implicitly public and static; mostly {x, y} pixel pairs, plus a
	 * few scale tables.
	 */
	public class Position
	{
		public static int[][] ingredientPos={{960,161},{1091,174},{933,253},{1069,267}};
		public static int[][] cream_pos={{735,158},{844,160},{720,241},{818,243}};
		public static int[][] juicePos={{705,329},{782,329},{863,329}};
		public static float[] DiscStartPosition={405,-2};
		public static float[][] DiscEndPositionCenter={{480,129},{578,134},{478,184},{565,185}};
		public static float[] BurgerScale={1,1,0.9f,0.9f};
		public static float[] BurgerTopStartPosition={532,10};
		public static float[] BurgerBottomStartPosition={532,1};
		public static float[][] BeefPanPosition={{772,56},{731,121},{692,186}};
		public static float[] BeefScale={1f,0.96f,0.92f,0.88f};
		public static float[] CheeseStartPosition={681,71};
		public static float[] LettuceStartPosition={615,199};
		public static float[] TomatoStartPosition={677,141};
		public static float[] PieStartPosition={455,225};
		public static float[] CakeStartPosition={525,232};
		public static float[] JuiceStartPosition={162,103};
		public static float[] CoffeeStartPosition={254,106};
		public static float[][] ChipsStartPosition={{356,108},{376,142},{393,182}};
		public static float[] IceStartPosition={22,11};
		public static float[][] CokeStartPosition={{50,136},{85,164},{120,192}};
		/**
		 * ConeGroup divides glide distance by this, so it acts as pixels per second.
		 */
		public static float MoveSpeed=1500;
		public static int[] HamburgPosition={244,278};
		public static float[][] NpcPosition={{-15,180},{245,180},{520,180}};
		public static final int[][] CustomerPosition={{60,345},{430,345},{810,345}};
		public static float[] panziPosition={223,263};
		public static int trayX = 210;
		public static int trayY = 255;
		public static int[] creamStartPos = {384, 269};
		public static int[] coneStartPos = {397, 147};
		public static int[][] RewardGoldPosition={{138,263},{308,263},{482,263},{659,263}};
	}
	
	String [] GUIDE_STRING ={
				"欢迎加入我们!你当前的职位是一个洗碗工，但\n是我们相信你很快就会成长起来，得到晋升的。",
				"首先，我来带你熟悉一下周围的环境。",
				"当前的收入","服务的顾客数量","工作时间","食材","垃圾桶",
				"现在顾客来了! 开始给顾客做一个汉堡吧。",
				"不，这不是我们顾客想要的！ ",
				"记住顾客想要什么，现在你再试一下！"
				};
	/**
	 * The first two columns form inclusive ranges that cover 1 to 80 with no gaps or overlaps, for
	 * example 7 to 10 in one row and 11 to 11 in the next.
	 */
	int [][]NpcWaitTime={	
						{1,5,30,45},{6,6,20,25},{7,10,30,35},{11,11,15,20},{12,16,30,30},{17,21,25,30},{22,22,15,20},{23,25,28,30},
						{26,28,25,25},{29,32,35,40},{33,34,35,35},{35,40,35,45},{41,43,38,38},{44,48,32,45},{49,50,36,36},{51,55,42,42},
						{56,57,41,41},{58,63,40,40},{64,64,38,38},{65,70,39,39},{71,71,35,35},{72,75,38,38},{76,76,34,34},{77,79,37,37},
						{80,80,30,30}
						};  //NPC播放剩余时间，初始时间
	String[] mTheOnlyPart={"hamburgTop","hamburgBottom"};  //仅存的材料
	/**
	 * Seven entries indexed 0 to 6; 1 and 5 are both normal, and 0 and 6 are both appearance.
	 */
	String[] mood={"appearance","normal","happy","unhappy","angry","normal","appearance"}; //0出现  1普通，2高兴，3生气，4生硬 , 正常 6离开
	/**
	 * The first two columns again form gap-free inclusive ranges from 1 to 80, one row per range.
	 */
	int[][] npcNum={ {1,1,3},{2,2,6},{3,5,7},{6,7,8},{8,9,9},{10,11,10},{12,13,12},{14,16,14},{17,20,15},{21,24,17},{25,28,18},
					 {29,33,19},{34,36,20},{37,40,23},{41,45,26},{46,50,30},{51,55,33},{56,60,35},{61,65,37},{66,70,40},{71,75,42},{76,80,46}
					}; //显示几个客人 ，哪个客人, 用第三个值
	String[] peopleName={"boy1","girl","boy2","man","women","les"}; 
	/**
	 * Three ranges, 1 to 5, 6 to 12 and 13 to 80, with the third value rising from 1 to 3.
	 */
	int[][] showNpcNum={
						{1,5,1},{6,12,2},{13,80,3}
						};//第三个数字为显示的npc数量
	String[] soundPath={"btn","closingTime","delet","doH","doStar","getGold","go","passXuqiu","ready","unLockgate","wrong",
			"angerBoy","angerGirl","angerMan","angerWoman","appearance","good","nice","snd_bacon","snd_ready","snd_soda","snd_coke_ready"};
	String[] bgmPath={"bgm_menu","bgm_game"};
	int Hamburger=0 , Drinks=1 ,Dessert =2 ,Snacks =3;
	/**
	 * Each name is paired with a number stored as text, rising from 1 to 30 down the list, so
	 * callers must parse it.
	 */
	String[][] unLockMaterials=
		{
			{"hamburgBottom","1"},{"hamburgTop","1"},{"beef","1"},{"cheese","1"},{"coke","3"},{"chocolateice","4"},{"chicken","5"}, {"french","7"},
			{"lettuce","10"},{"coffee","12"},{"bagel","14"},{"tomato","15"},{"fruitice","17"},{"bacon","18"},{"orange","19"},{"onionSlices","21"},{"egg","25"},	
			{"milkice","27"},{"eggTart","29"},{"milk","30"}				   
		};

	//==================
	//配置文件
	String[] creamMat={"a","b","c","d"};
	/**
	 * ConeGroup orders ingredients by these codes: entries 0 and 1 go behind the base with entry 0
	 * first, and a new 2 or 3 goes just before a trailing entry 3.
	 */
	String[] ingredientMat={"e","f","g","h"};
	String[] juiceMat={"i","j","k"};
	String[] structure={"hamburgTop","tomato","chicken","onionSlices","bacon","egg","lettuce","cheese","beef","hamburgBottom"};
	String[] drinks={ "coke", "orange" , "coffee", "icecream"};
	String[] dessert={"chips","pie","cake"};
	public static String show_customer="customer";
	public static String show_total="total";
	public static String show_jobTitle="jobTitle";
	String[] AllMat={"hamburgTop","hamburgBottom","beef","lettuce","tomato","cheese","coke","orange","pie","cake",
			"icecream","coffee","chips"};

	/**
	 * AllMat, IDs and regionName all hold 13 entries.
	 */
	int[] IDs={2,2,4,7,8,9,6,10,17,14,18,15,12};
//     全部材料
	String[] regionName={"cream_bottom","cream_bottom","cream","strawberry","wafer","chocolate","milk_shake","banana",
			"sucker","cake","yogurt","sundae","cone"};
	public static final int[] BURGER_INDEX={0,1,2,3};
}
