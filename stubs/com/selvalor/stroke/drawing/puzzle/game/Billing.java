// Stand-in for the store's billing service (not rebuilt): every purchase answers unpaid. Only a
// test's own call to setAnswerPaid makes it answer paid.
package com.selvalor.stroke.drawing.puzzle.game;

import java.util.HashMap;

public class Billing {
    public interface Listener {
        void onResult(HashMap<String, String> result);
    }

    private static boolean answerPaid;

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Answers the purchase: success "1" only when paid, with the sku and the caller's value. */
    public static void purchase(String sku, String value, Listener listener) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("success", answerPaid ? "1" : "0");
        result.put("sku", sku);
        result.put("value", value);
        listener.onResult(result);
    }
}
