package com.evlelor.ice.stubs;

/**
 * Stand-in for the game's web pages (user agreement, privacy policy, feedback form): no browser
 * is opened, the request is reported.
 */
public class WebPages {

    public void open(String page) {
        System.out.println("[web] page requested: " + page);
    }
}
