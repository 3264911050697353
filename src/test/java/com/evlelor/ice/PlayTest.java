/*
 * Plays level 1 by touches and drags at fixed screen points. It waits for a ready customer, builds
 * a cone or cup that matches or misses the order, serves it, and checks the served counter,
 * earnings and score bar. Another test builds ConeGroup objects directly to check which materials
 * a cone or cup accepts and the name the finished stack produces. gs holds the current GameScreen
 * for every helper.
 */
package com.evlelor.ice;

import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.evlelor.ice.GameDriver.*;
import static org.junit.Assert.*;

public class PlayTest {
    GameScreen gs;

    /** Opens level 1 from level select and waits for the first customer's order. */
    int openLevelOneAndWaitForCustomer() throws Exception {
        show(SelectScreen::new);
        touch(235, 485);
        waitCall(() -> MyGame.mGame.getScreen() instanceof GameScreen, 5);
        gs = (GameScreen) screen();
        waitCall(() -> readyCustomer() >= 0, 30);
        return call(this::readyCustomer);
    }

    /**
     * Scans the three customer slots in order and returns the first index with a ready customer,
     * or -1 if there is none; a slot may be null.
     */
    int readyCustomer() {
        for (int i = 0; i < 3; i++) {
            Animal customer = gs.customerManager.customers[i];
            if (customer != null && customer.isReady)
                return i;
        }
        return -1;
    }

    String order(int customer) throws Exception {
        // Only the first demanded food is read; its name is the comma-separated text that build
        // splits.
        return call(() -> gs.customerManager.customers[customer].demandDialog.demandFoods.get(0).getFood().getName());
    }

    /** Drags a cone from the box to the counter and the creams from their dishes onto it. */
    void buildCone(String... creams) throws Exception {
        // Moves a cone from the box to the counter; creams can only be dropped once coneGroup
        // exists.
        drag(443, 191, 585, 200);
        waitCall(() -> gs.coneGroup != null, 2);
        for (String cream : creams) {
            int i = MyUtils.getCreamIndex(cream);
            // Each cream is picked 36 pixels in from its dish's stored position and dropped on the
            // cone.
            drag(Constant.Position.cream_pos[i][0] + 36, Constant.Position.cream_pos[i][1] + 36, 585, 185);
        }
    }

    /** Puts a cup in the machine, two creams in the machine, and presses the control. */
    void buildCup(String first, String second) throws Exception {
        // Moves a cup into the machine; creams are dropped there once creamGroup exists.
        drag(431, 299, 212, 194);
        waitCall(() -> gs.creamGroup != null, 2);
        for (String cream : new String[]{first, second}) {
            int i = MyUtils.getCreamIndex(cream);
            drag(Constant.Position.cream_pos[i][0] + 36, Constant.Position.cream_pos[i][1] + 36, 222, 330);
        }
        // Presses the machine control, then waits up to 5 seconds for creamReady.
        touch(99, 327);
        waitCall(() -> gs.creamGroup.creamReady, 5);
    }

    /** Builds what the order asks for; wrong adds a cream to a cone or makes a cone for a cup. */
    void build(String order, boolean wrong) throws Exception {
        String[] parts = order.split(",");
        if (order.startsWith("cone")) {
            String[] creams = Arrays.copyOfRange(parts, 1, parts.length);
            if (wrong)
                creams = Arrays.copyOf(creams, creams.length == 1 ? 2 : 1);
            // Every cream is then set to "a", whether the build is right or wrong.
            Arrays.fill(creams, "a");
            buildCone(creams);
        } else if (wrong) {
            // A wrong build for a cup order serves a one-cream cone instead.
            buildCone("a");
        } else {
            // The last listed cream goes in first and parts[1] second; for x,c1,c2 the machine
            // gets c2 and then c1.
            buildCup(parts[parts.length - 1], parts[1]);
        }
    }

    /** Drags the cone or cup from the counter onto the customer's seat. */
    void offer(boolean cone, int customer) throws Exception {
        // The drop point is the customer's x plus 90 at height 420. A cone is picked up from the
        // counter at 585 and a cup from the machine at 212.
        float x = Constant.Position.CustomerPosition[customer][0] + 90;
        if (cone)
            drag(585, 190, x, 420);
        else
            drag(212, 200, x, 420);
    }

    String counter() throws Exception {
        // Reads ImageFont's private text field by reflection, which gives the served-of-total
        // counter as shown, such as "0/6".
        Field text = ImageFont.class.getDeclaredField("text");
        text.setAccessible(true);
        return call(() -> (String) text.get(gs.leftCustomer));
    }

    @Test
    public void wrongOrderIsRefusedTrashedThenTheRightOneIsServed() throws Exception {
        int customer = openLevelOneAndWaitForCustomer();
        String order = order(customer);
        assertEquals("0/6", counter());

        build(order, true);
        offer(true, customer);
        sleep(0.5f);
        ConeGroup wrongCone = call(() -> gs.coneGroup);
        assertNotNull(wrongCone);
        // The refused cone sits back on the counter at x 545 and the customer is still waiting.
        assertEquals(545, call(wrongCone::getX), 0.01f);
        assertTrue(call(() -> gs.customerManager.customers[customer].isReady));

        // Dragging the cone to the top right throws it away, which clears coneGroup and detaches
        // the actor.
        drag(585, 190, 1200, 60);
        assertNull(call(() -> gs.coneGroup));
        assertNull(call(wrongCone::getParent));

        build(order, false);
        screenshot("game_built_" + order.replace(',', '_'));
        offer(order.startsWith("cone"), customer);
        // Waits until the customer has paid and the shown expense has caught up with realExpense.
        waitCall(() -> gs.realExpense > 0 && gs.expense == gs.realExpense, 5);
        assertEquals("1/6", counter());
        assertTrue(call(() -> gs.scoreProgressBar.progress) > 0);
        assertNull(call(() -> gs.customerManager.customers[customer]));
    }

    @Test
    public void customerWhosePatienceRunsOutLeavesWithoutPaying() throws Exception {
        int customer = openLevelOneAndWaitForCustomer();
        // Cutting patience to 0.2 seconds makes the customer leave within the 2-second wait. The
        // leaver still raises the counter to 1/6 but pays nothing.
        call(() -> gs.customerManager.customers[customer].left_time = 0.2f);
        waitCall(() -> gs.customerManager.customers[customer] == null, 2);
        assertEquals("1/6", counter());
        assertEquals(0, gs.realExpense);
    }

    MatActor mat(String name) {
        // Every material uses the same mat0 region, so the materials differ only by name.
        return new MatActor(name, PopWindows.getRegion("mat0"));
    }

    @Test
    public void coneTakesCreamsFirstThenToppingsAndOneSauceStackedAsOrdersNameThem() throws Exception {
        show(() -> new GameScreen(0));
        gs = (GameScreen) screen();
        String name = call(() -> {
            ConeGroup cone = new ConeGroup(gs, ConeGroup.type_cone);
            gs.foodGroup.addActor(cone);
            // An empty cone refuses e and i; with creams a and b and then h, it refuses c and a
            // second h.
            assertFalse(cone.canBeAdded(mat("e")));
            assertFalse(cone.canBeAdded(mat("i")));
            cone.addMat(mat("a"));
            cone.addMat(mat("b"));
            cone.addMat(mat("h"));
            assertFalse(cone.canBeAdded(mat("c")));
            assertFalse(cone.canBeAdded(mat("h")));
            cone.addMat(mat("i"));
            // After i, j is refused, but e, g and f are still accepted.
            assertFalse(cone.canBeAdded(mat("j")));
            cone.addMat(mat("e"));
            cone.addMat(mat("g"));
            cone.addMat(mat("f"));

            ConeGroup full = new ConeGroup(gs, ConeGroup.type_cone);
            // Four creams fill a cone, so a fifth is refused.
            for (int i = 0; i < 4; i++)
                full.addMat(mat("a"));
            assertFalse(full.canBeAdded(mat("a")));
            ConeGroup cup = new ConeGroup(gs, ConeGroup.type_cream);
            // A cup-type group refuses e.
            assertFalse(cup.canBeAdded(mat("e")));
            return cone.getName();
        });
        // The name puts e and f first, then cone, then a and b, then i, g and h, which is not the
        // order they were added.
        assertEquals("e,f,cone,a,b,i,g,h", name);
    }
}
