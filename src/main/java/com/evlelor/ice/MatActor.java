/*
 * A draggable ingredient or finished product in the game scene. While it is dragged, onDrag lights
 * up the cone or cream group the item is over, checks it against customers, and opens or closes
 * the trash can. On release, onTouchUp offers it in order to the cone group, the ice cream group
 * (for creams), the cream group, a customer and the open trash can. If none takes it, it slides
 * back to a slot in the Position tables chosen by its name and index. Drinks and chips stay and
 * regain their z-order when they return, everything else is removed on arrival, and a milkshake
 * refills itself through charging and reset.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * 物料Actor
 */
public class MatActor extends TImage implements Cloneable,Constant {
    /**
     * Null for actors made with the name-and-region constructor; act then never pauses, and onDrag
     * and onTouchUp need it to be set.
     */
    GameScreen gameScreen;
    /**是否装满的*/
    public boolean isFulled = false;
    public boolean isDrinks = false;
    private boolean isEndProduct = false;
    /**
     * Z-order saved on pickup and restored when the item returns or is reset.
     */
    int zindex = 0;
    boolean isChip = false;
    boolean isCakeOrPie = false;
    /**
     * getBounds reuses this rectangle on every call, so a caller must copy the returned rectangle
     * if it needs to keep it.
     */
    Rectangle rectangle = new Rectangle();
    /**
     * When true, draw outlines getBounds in red.
     */
    boolean debug = false;

    /**价格*/
    int price;
    /**装满所需时间*/
    int time;
    /**位置索引*/
    int index;


    /**
     * index picks the row in the Position tables used for the return slot and the milkshake start
     * position.
     */
    public MatActor(String name,int index, TextureRegion region,GameScreen gameScreen){
        this.index = index;
        setGameScreen(gameScreen);
        init(name,region);
    }

    public MatActor(String name,TextureRegion region){
        init(name,region);
    }

    public MatActor(String name,TextureRegion region,GameScreen gameScreen){
        setGameScreen(gameScreen);
        init(name,region);
    }

    /**
     * Sets the name, image and size from the region, with the origin centered for rotation and
     * scaling.
     */
    private void init(String name, TextureRegion region){
        setName(name);
        setDrawable(new TextureRegionDrawable(region));
        setSize(region.getRegionWidth(), region.getRegionHeight());
        MyUtils.setCenterOrigin(this);
        for (int i = 0; i < structure.length; i++) {
            if (structure[i].equals(name)){
                isEndProduct = false;
                break;
            }
        }
        if (isEndProduct){
            for (int i = 0; i < drinks.length; i++) {
                if (drinks[i].equals(name)){
                    isDrinks = true;
                    break;
                }
            }
            if (MyUtils.isJuice(name)){
                isDrinks = false;
            }
            else if (name.equals(dessert[1]) || name.equals(dessert[2])){
                isCakeOrPie = true;
            }


            if ( isDrinks || isChip){
                addListener(new InputListener(){
                    float startX,startY;
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (isFulled || isChip){
                            MyUtils.playSound("pick_product");
                            zindex =  getZIndex();
                            toFront();
                            // x and y are local, so this move puts the actor's center under the
                            // finger; startX and startY then hold that center offset for dragging.
                            moveBy(x - getWidth()/2,y - getHeight()/2);
                            startX = getWidth()/2;startY = getHeight()/2;
                            // The item is shown rotated 180 degrees while held.
                            setRotation(180);
                        }
                        return isFulled || isChip;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        onTouchUp();
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Keeps the actor's center under the finger as it moves.
                        moveBy(x - startX,y - startY);
                        onDrag();
                    }
                });
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (debug){
            // The batch is ended before the ShapeRenderer begins and restarted afterward, because
            // the two cannot draw at the same time.
            batch.end();
            MyGame.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            MyGame.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            MyGame.shapeRenderer.setColor(Color.RED);
            Rectangle rectangle =  getBounds();
            MyGame.shapeRenderer.rect(rectangle.x,rectangle.y, rectangle.width, rectangle.height);
            MyGame.shapeRenderer.end();
            batch.begin();
        }
    }

    public Rectangle getBounds(){
       // Adds only the direct parent's position to the actor's own; rotation, scale and further
       // ancestors are ignored, and the actor must have a parent.
       return rectangle.set(getParent().getX() + getX(),getParent().getY() + getY(),getWidth(),getHeight());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns this so price and time can be chained at creation.
     */
    public MatActor setPrice(int price){
        this.price = price;
        return this;
    }


    /**
     * time is the number of seconds charging waits before the milkshake counts as full.
     */
    public MatActor setTime(int time) {
        this.time = time;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public void setGameScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void act(float delta) {
        // Actions freeze while the game is paused; an actor without a gameScreen always acts.
        if (gameScreen != null){
            if (!gameScreen.isPause){
                super.act(delta);
            }
        }else{
            super.act(delta);
        }
    }

    public void onDrag(){
        if (!isEndProduct){
            boolean isInCone = false;
            if (gameScreen.coneGroup != null){
                // The cone group takes priority: the cream group is only highlighted when the item
                // is not over a cone that accepts it.
                if (gameScreen.coneGroup.isInBurger(this)&& gameScreen.coneGroup.canBeAdded(this)){
                    isInCone = true;
                    if (!gameScreen.coneGroup.isActive) {
                        gameScreen.coneGroup.active();
                    }
                } else if (gameScreen.coneGroup.isActive) {
                    gameScreen.coneGroup.inActive();
                }
            }
            if (gameScreen.creamGroup != null){
                if (!isInCone && gameScreen.creamGroup.isInBurger(this) && gameScreen.creamGroup.canBeAdded(this)){
                    if (!gameScreen.creamGroup.isActive) {
                        gameScreen.creamGroup.active();
                    }
                } else if (gameScreen.creamGroup.isActive) {
                    gameScreen.creamGroup.inActive();
                }
            }
        }

        //饮料
        if (isDrinks || isChip || isCakeOrPie){
            // Checked on every drag step for drinks, chips, cakes and pies; the result is ignored
            // here and only matters on release.
            gameScreen.customerManager.check(getBounds(),getName());
        }
        // The trash can's open state set here is what onTouchUp reads on release.
        if (gameScreen.trashCan.isInTrashcan(this)){
            gameScreen.trashCan.openTrashcan();
        }else {
            gameScreen.trashCan.closeTrashcan();
        }
    }

    /**
     * Returns 0 when something takes the item; otherwise returns the number of seconds the trip
     * back to its slot takes.
     */
    public float onTouchUp() {
        //汉堡圈内
        if (!isEndProduct){
            if (gameScreen.coneGroup != null &&
                    gameScreen.coneGroup.isInBurger(this) &&gameScreen.coneGroup.canBeAdded(this)){
                gameScreen.coneGroup.addMat(this);
                return 0;
            }
            // A cream dropped on the ice cream group is added to it; this check runs after the
            // cone group and before the cream group.
            if (MyUtils.isCream(name())){
                if (gameScreen.iceCreamGroup.canBeAdded() &&gameScreen.iceCreamGroup.isInCream(this)){
                    gameScreen.iceCreamGroup.addCream(this);
                    return 0;
                }

            }
        }


        if (!isEndProduct){
            if (gameScreen.creamGroup != null &&
                    gameScreen.creamGroup.isInBurger(this) &&gameScreen.creamGroup.canBeAdded(this)){
                gameScreen.creamGroup.addMat(this);
                return 0;
            }
        }

        //饮料
        if ((isDrinks || isChip || isCakeOrPie) &&
                gameScreen.customerManager.check(getBounds(),getName())){
            gameScreen.customerManager.receiveFood();
            reset();
            return 0;
        }
        //垃圾桶
        if (gameScreen.trashCan.isOpen){
            MyUtils.playSound("rubbish");
            if (!isDrinks && !isChip){
                remove();
            }else {
                reset();
            }
            gameScreen.trashCan.closeTrashcan();
            gameScreen.dumpGarbage(price);
           return 0;
        }

        float toX = 0,toY = 0f;
        String name = getName();
        // Creams return 10 units and ingredients 30 units right and up from their Position entry,
        // while juices return exactly to theirs. Any other name keeps the target at (0,0).
        if (MyUtils.isCream(name)){
            toX = Position.cream_pos[index][0] + 10;
            toY = Position.cream_pos[index][1] + 10;
        } else if (MyUtils.isIngredient(name)){
            toX = Position.ingredientPos[index][0] + 30;
            toY = Position.ingredientPos[index][1] +30;
        }else if (MyUtils.isJuice(name)){
            toX = Position.juicePos[index][0];
            toY = Position.juicePos[index][1];
        }

        if (isDrinks || isChip){
            // The duration is distance divided by MoveSpeed, so a 200-unit trip at a speed of 400
            // takes 0.5 s. The trailing action restores the saved z-order.
            addAction(Actions.sequence(Actions.moveBy(toX - getX(),toY - getY(),MyUtils.getDistance(toX,toY,getX(),getY())/ Position.MoveSpeed),new Action() {
                @Override
                public boolean act(float delta) {
                    setZIndex(zindex);
                    return true;
                }
            }));
        }else {
            // Other items are removed once they reach their slot.
            addAction(Actions.sequence(Actions.moveBy(toX - getX(),toY - getY(),MyUtils.getDistance(toX,toY,getX(),getY())/ Position.MoveSpeed),Actions.removeActor()));
        }
        // Computed again from the unchanged position, so it equals the move duration.
        return MyUtils.getDistance(toX,toY,getX(),getY())/ Position.MoveSpeed;
    }






    public void charging() {
        // Only the milkshake charges; for any other name this does nothing.
        if (getName().equals(drinks[0])){//奶昔
            MyUtils.playSound("milkshake");
            // After time seconds it plays a sound, marks itself full and swaps to the full image.
            addAction(Actions.delay(time, new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("milk_shake")));
                    return true;
                }
            }));
        }
    }


    /**
     * Unlike the drawable swaps in charging and reset, this also resizes the actor to the new
     * region.
     */
    public void changeRegion(TextureRegion textureRegion) {
        setDrawable(new TextureRegionDrawable(textureRegion));
        setSize(textureRegion.getRegionWidth(),textureRegion.getRegionHeight());
    }

    public void reset() {
        // A milkshake is emptied, moved back to the start position for its index and set charging
        // again; every item gets its saved z-order back.
        if (getName().equals(drinks[0])){
            isFulled = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("milk_shake_empty")));
            setPosition(Position.CokeStartPosition[index][0],Position.CokeStartPosition[index][1]);
            charging();
        }
        setZIndex(zindex);
    }

    @Override
    public MatActor clone() {
        return (MatActor) super.clone();
    }
}
