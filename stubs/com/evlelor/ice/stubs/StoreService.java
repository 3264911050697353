package com.evlelor.ice.stubs;

/**
 * Stand-in for the app store's in-app billing. Nothing can be bought here: every purchase
 * answers unpaid.
 */
public class StoreService {

    public interface PurchaseListener {
        void onResult(String productId, boolean paid);
    }

    public void purchase(String productId, PurchaseListener listener) {
        System.out.println("[store] purchase of " + productId + ": not paid");
        listener.onResult(productId, false);
    }
}
