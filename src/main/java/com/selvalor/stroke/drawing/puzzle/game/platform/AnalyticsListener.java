package com.selvalor.stroke.drawing.puzzle.game.platform;

/**
 * Receives analytics events as an id string paired with a value string.
 */
public interface AnalyticsListener {
    void logEvent(String id, String value);
    void flush();
    void reset();

    /** Buys the item; the result reaches the current screen's onPurchaseResult. */
    void purchase(String sku, String value);

    void purchaseRemoveAds();

    void restorePurchases();
}
