/*
 * Lists the store SKUs: ALL is the full query list, and isNonConsumable marks the subscription and
 * the remove-ads SKU, e.g. vip_weekly is not consumable while coins_small is.
 */
package com.dravorio.sim.zoo.block.iap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ProductCatalog {

    /**
     * Arrays.asList gives a fixed-size list, so adding to ALL throws
     * UnsupportedOperationException.
     */
    public static final List<String> ALL = Arrays.asList("coins_small", "coins_large", "remove_ads", "vip_weekly");
    static final Set<String> SUBSCRIPTIONS = Collections.singleton("vip_weekly");
    static final Set<String> REMOVE_ADS = Collections.singleton("remove_ads");

    public static Set<String> getSubscriptionSkus() {
        return SUBSCRIPTIONS;
    }

    public static Set<String> getRemoveAdsSkus() {
        return REMOVE_ADS;
    }

    public static boolean isNonConsumable(String productId) {
        return REMOVE_ADS.contains(productId) || SUBSCRIPTIONS.contains(productId);
    }
}
