/*
 * Keeps the hint balance and the reward and timing tuning values in a lazily created singleton,
 * caching each in a field and persisting it through Prefs. Getters treat a cached 0 as not yet
 * loaded: they read Prefs, narrow the number to int, and fall back to a default when it is 0 or
 * less. Setters write the field and Prefs together. Hints and coins are one balance, so the hint
 * methods only delegate to the coin methods.
 */
package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class GameSettings {

    private static GameSettings instance;
    private int coins;

    private int fairyPrize, dailyPrize, rewardedPrize, winPrice, initialHint, bonusInterval;
    private int bonusShowTime, fairyShowTime, fastFairyShowTime, bonusRequestTime;

    public static GameSettings getInstance() {
        if (instance == null) instance = new GameSettings();
        return instance;
    }

    public int getCoins() {
        // A balance of 0 or less is never treated as cached, so every such call rereads Prefs.
        if (coins <= 0) coins = (int) Prefs.loadCoins();
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
        Prefs.saveCoins(this.coins);
    }

    public void addCoins(int add) {
        // Reads the balance first, so a cold cache is filled from Prefs before adding. For
        // example, a stored 5 plus 3 saves 8.
        setCoins(getCoins() + add);
    }

    /** Hints are the balance the class keeps as coins. */
    public int getHintCount() {
        return getCoins();
    }

    public void setHintCount(int hints) {
        setCoins(hints);
    }

    public void addHints(int add) {
        addCoins(add);
    }

    /** Hints the fairy's video grants. */
    public int getBonusHints() {
        return getFairyPrize();
    }

    /** Hints a rewarded video grants. */
    public int getRewardHints() {
        return getRewardedPrize();
    }

    public boolean isPremium() {
        return Prefs.getBoolean("premium");
    }

    public void setPremium(boolean premium) {
        Prefs.putBoolean("premium", premium);
    }

    public int getFairyPrize() {
        // Worked case: setFairyPrize(0) stores 0, so the next call reloads, finds 0 and returns 2.
        // A negative value passed to the setter is cached as nonzero and returned as is.
        if (fairyPrize == 0) {
            fairyPrize = (int) Prefs.getNumber("prize_fairy");
            if (fairyPrize <= 0) fairyPrize = 2;
        }
        return fairyPrize;
    }

    public int getDailyPrize() {
        if (dailyPrize == 0) {
            dailyPrize = (int) Prefs.getNumber("prize_daily");
            if (dailyPrize <= 0) dailyPrize = 1;
        }
        return dailyPrize;
    }

    public int getRewardedPrize() {
        if (rewardedPrize == 0) {
            rewardedPrize = (int) Prefs.getNumber("prize_rewarded");
            if (rewardedPrize <= 0) rewardedPrize = 1;
        }
        return rewardedPrize;
    }

    public int getWinPrice() {
        if (winPrice == 0) {
            winPrice = (int) Prefs.getNumber("price_for_win");
            if (winPrice <= 0) winPrice = 10;
        }
        return winPrice;
    }

    public int getBonusInterval() {
        if (bonusInterval == 0) {
            bonusInterval = (int) Prefs.getNumber("bonus_interval");
            if (bonusInterval <= 0) bonusInterval = 30000;
        }
        return bonusInterval;
    }

    public int getBonusShowTime() {
        if (bonusShowTime == 0) {
            bonusShowTime = (int) Prefs.getNumber("bonus_show_time");
            if (bonusShowTime <= 0) bonusShowTime = 7000;
        }
        return bonusShowTime;
    }

    public int getFairyShowTime() {
        // Once the Prefs flag used_hint is true, the fast time applies (default 40000). Otherwise
        // the normal time applies (default 60000).
        if (Prefs.getBoolean("used_hint")) {
            return getFastFairyShowTime();
        } else {
            if (fairyShowTime == 0) {
                fairyShowTime = (int) Prefs.getNumber("fairy_show_time");
                if (fairyShowTime <= 0) fairyShowTime = 60000;
            }
            return fairyShowTime;
        }
    }

    public int getFastFairyShowTime() {
        if (fastFairyShowTime == 0) {
            fastFairyShowTime = (int) Prefs.getNumber("fairy_show_time_fast");
            if (fastFairyShowTime <= 0) fastFairyShowTime = 40000;
        }
        return fastFairyShowTime;
    }

    public int getBonusRequestTime() {
        if (bonusRequestTime == 0) {
            bonusRequestTime = (int) Prefs.getNumber("bonus_request_time");
            if (bonusRequestTime <= 0) bonusRequestTime = 35000;
        }
        return bonusRequestTime;
    }

    public boolean isHintCountNow() {
        return Prefs.getBoolean("hint_count_now");
    }

    public void setHintCountNow(boolean hintCountNow) {
        Prefs.putBoolean("hint_count_now", hintCountNow);
    }

    public void setFairyPrize(int fairyPrize) {
        this.fairyPrize = fairyPrize;
        Prefs.putNumber("prize_fairy", this.fairyPrize);
    }

    public void setRewardedPrize(int rewardedPrize) {
        this.rewardedPrize = rewardedPrize;
        Prefs.putNumber("prize_rewarded", this.rewardedPrize);
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
        Prefs.putNumber("price_for_win", this.winPrice);
    }

    public void setInitialHint(int initialHint) {
        this.initialHint = initialHint;
        Prefs.putNumber("initial_hint", this.initialHint);

        // Only the first call, guarded by init_initial_hint, may touch the balance, and only if it
        // is exactly 2 at that moment. Later calls just store the value.
        if (!Prefs.getBoolean("init_initial_hint")) {
            Prefs.putBoolean("init_initial_hint", true);
            if (getCoins() == 2) setCoins(this.initialHint);
        }
    }

    public void setDailyPrize(int dailyPrize) {
        this.dailyPrize = dailyPrize;
        Prefs.putNumber("prize_daily", this.dailyPrize);
    }

    public void setBonusInterval(int bonusInterval) {
        this.bonusInterval = bonusInterval;
        Prefs.putNumber("bonus_interval", this.bonusInterval);
    }

    public void setBonusShowTime(int bonusShowTime) {
        this.bonusShowTime = bonusShowTime;
        Prefs.putNumber("bonus_show_time", this.bonusShowTime);
    }

    public void setFairyShowTime(int fairyShowTime) {
        this.fairyShowTime = fairyShowTime;
        Prefs.putNumber("fairy_show_time", this.fairyShowTime);
    }

    public void setFastFairyShowTime(int fastFairyShowTime) {
        this.fastFairyShowTime = fastFairyShowTime;
        Prefs.putNumber("fairy_show_time_fast", this.fastFairyShowTime);
    }

    public void setBonusRequestTime(int bonusRequestTime) {
        this.bonusRequestTime = bonusRequestTime;
        Prefs.putNumber("bonus_request_time", this.bonusRequestTime);
    }
}
