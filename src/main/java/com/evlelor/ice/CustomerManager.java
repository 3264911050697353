/*
 * Brings customers into three shop seats one at a time from the level's demand rows, gives dragged
 * food to whichever customer it hits, and ends the round. start() clears lock after three seconds.
 * Then each act() calls scheduleNpc(), which sets lock and queues addCustumer() after lag seconds,
 * so only one arrival is pending at a time. The customers, roles and customerNum arrays and
 * counters are shared by the scheduling, matching and round-ending paths. check() must run before
 * receiveFood(), because it sets the matched flag that receiveFood() reads.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class CustomerManager extends ActingGroup implements Constant{
    int lag = 3;
    boolean lock = true;

    /**
     * Indexed by seat, with null meaning the seat is empty.
     */
    Animal customers[] = new Animal[3];//当前店内的人数
    int customerGolds[] = new int[3];
    /**
     * A 1 marks a role already used by an arriving customer, so each of the five roles appears at
     * most once.
     */
    int roles[] = new int[5];//已存在的角色
    int totalCustomer;//待服务总人数
    String demands[][];//顾客需求
    int customerNum;//入店人数
    int servedCustomer;//服务完成人数
    int totalServedCustomer;//所有服务完成人数

    boolean matched = false;
    boolean debug = false;

    public CustomerManager(GameScreen gameScreen) {
        super(gameScreen);
        demands = gameScreen.levelData.demandData;

        totalCustomer = demands.length;
        // The target is truncated to an int, so 10 demand rows give 10 * 3 * 0.9 = 27.
        gameScreen.targetScore = (int) (totalCustomer * 3 * 0.9f);
    }

    public boolean check(Rectangle foodHitArea, String foodName) {
        matched = false;
        for (int i = 0; i < customers.length; i++) {
            if (customers[i] != null) {
                // Seats are tested in order 0 to 2 and only the first match counts; any other
                // customer left in the hit state by its own check is reset.
                if (!matched && customers[i].check(foodHitArea, foodName)) {
                    matched = true;
                } else {
                    if (customers[i].isHit) {
                        customers[i].reset();
                    }
                }
            }
        }
        return matched;
    }

    //随机角色开场
    private int getRoleIndex() {
        // Collects the indexes of unused roles and picks one at random, or returns -1 when all
        // five are taken.
        Array<Integer> temps = new Array<Integer>();
        for (int j = 0; j < roles.length; j++) {
            if (roles[j] == 0) {
                temps.add(j);
            }
        }

        int size = temps.size;
        if (size == 0) {
            return -1;
        }
        int sel = MathUtils.random(0, size - 1);
        return temps.get(sel);
    }

    //食物交给第一个被命中的顾客
    public int receiveFood() {
        if (matched) {
            // The flag is consumed, so a second call without a new check() returns -1.
            matched = false;
            for (int i = 0; i < customers.length; i++) {
                if (customers[i] != null && customers[i].isHit) {
                    customers[i].receiveFood();
                    return i;
                }
            }
        }
        return -1;
    }

    Rectangle bounds1;
    Rectangle bounds2;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (debug) {
            // The batch is ended before the shape renderer begins and restarted afterwards,
            // because the two cannot draw at the same time.
            batch.end();
            MyGame.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix()) ;
            MyGame.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            MyGame.shapeRenderer.setColor(Color.RED);
            for (int i = 0; i < customers.length; i++) {
                if (customers[i] != null) {
                    bounds1 = customers[i].demandDialog.getBounds();
                    bounds2 = customers[i].spineActor.getBounds();
                    MyGame.shapeRenderer.rect(bounds1.x, bounds1.y, bounds1.width, bounds1.height);
                    MyGame.shapeRenderer.rect(bounds2.x, bounds2.y, bounds2.width, bounds2.height);
                }
            }
            MyGame.shapeRenderer.end();
            batch.begin();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isActive() && !gameScreen.isTimeOut) {
            scheduleNpc();
        }
    }

    public void start() {
        gameScreen.updateCustomNumber("0/" + totalCustomer);
        // lock starts true, so no customer is scheduled until this delay runs.
        addAction(Actions.delay(3, new Action() {
            @Override
            public boolean act(float delta) {
                lock = false;
                return true;
            }
        }));
    }

    /**
     * 清场
     */
    public void allOut() {

        // Cancels any pending arrival and the start delay, so no new customer comes in after this.
        clearActions();

        if (totalServedCustomer < totalCustomer) {
            boolean noCustomer = true;
            for (int i = 0; i < customers.length; i++) {
                if (customers[i] != null) {
                    customers[i].jiesuan();
                    noCustomer = false;
                }
            }
            // If nobody is seated, the game ends at once; otherwise each seated customer settles
            // through jiesuan().
            if (noCustomer) {
                gameScreen.gameFinished();
            }
        }
    }

    /**
     * 当前时间店里是否空了，所有客人已经走了，看是否需要立即结算
     */
    public boolean isAllCustomerLeave() {
        for (int i = 0; i < customers.length; i++) {
            if (customers[i] != null) {
                return false;
            }
        }
        return true;
    }

    public void scheduleNpc () {
        // An arrival needs a free seat, a free role and an unused demand row; lock stays set until
        // the delayed arrival runs.
        if (!lock && getNpcEmptyPlace() != -1 && getRoleIndex() != -1 && customerNum < totalCustomer) {
            lock = true;
            addAction(Actions.delay(lag, new Action() {
                @Override
                public boolean act(float delta) {
                    addCustumer();
                    lock = false;
                    return true;
                }
            }));
        }
    }

    public void addCustumer() {
        int place = getNpcEmptyPlace();
        int role = getRoleIndex();
        // Demand rows are used in arrival order, so the third customer gets demands[2].
        Animal npc = new Animal(place, role, demands[customerNum], gameScreen);
        addActor(npc);
        // Sends the new customer behind those already present.
        npc.toBack();
        npc.comeIn();
        roles[role] = 1;
        customers[place] = npc;
        customerNum++;
    }

    public int getNpcEmptyPlace() {//远排优先
         // Seats are filled in the order 1, 2, 0, so seat 0 is used only when the other two are
         // taken.
         int[] places = new int[]{1, 2, 0};
        for (int i = 0; i < places.length; i++) {
            if (customers[places[i]] == null) {
                return places[i];
            }
        }
        return -1;
    }
}
