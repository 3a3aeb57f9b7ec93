/*
 * A countdown button that shows a label and, while a timed bonus runs, a progress ring drawn over
 * it. show places it on a stage and queues two callbacks: one sets pendingStart, the other calls
 * adManager.request. The per-frame update counts remainingTime down while running and, about once
 * a second, starts a pending countdown, ends an expired one through onTimeUp, or, when idle with
 * no coins left, requests an ad and restarts. One cycle runs startCountdown, startRunning,
 * onTimeUp, scheduleRestart and back to pendingStart, with running and pendingStart as the shared
 * state.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;

public class CountdownWidget extends Button {
    private Label timerLabel;
    /**
     * Seconds gathered since the last one-second check in the update; show sets it to -1, which
     * makes the first check about two seconds away.
     */
    private float tickAccumulator;
    /**
     * Seconds left in the current run, refilled from getBonusShowTime()/1000 before every run.
     */
    private float remainingTime;
    private PuzzleGame game;
    private boolean running;
    /**
     * Set by the queued callbacks in show and scheduleRestart, and read by the once-a-second
     * check, which calls startCountdown while it is true.
     */
    private boolean pendingStart;
    /**
     * Latches once the coins reach zero, so the ad request and restart happen once per stretch at
     * zero coins; it clears only when coins go above zero.
     */
    private boolean gameOverSent;
    private ProgressRing ringIndicator;

    public CountdownWidget(PuzzleGame game) {
        super(new Button.ButtonStyle(new TextureRegionDrawable(game.controller.countdownBackgroundRegion), null, null));
        remainingTime = GameSettings.getInstance().getBonusShowTime()/1000;
        this.game = game;
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.a = game.controller.countdownFont;
        labelStyle.b = Color.c;
        timerLabel = new Label(GameSettings.getInstance().getFairyPrize()+"",labelStyle);
    timerLabel.i(0.8f);
        timerLabel.H();
    // Align 1 is centre, so the label sits at 42.5% of the width and 52% of the height of the
    // button.
    timerLabel.a(m()*0.425f,n()*0.52f, 1);
        b(timerLabel);
        ringIndicator = new ProgressRing(game.controller.countdownRingRegion);
        ringIndicator.setOrigin(ringIndicator.getWidth()/2,ringIndicator.getHeight()/2);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        if(running && remainingTime>0){
            // The ring fills with the elapsed fraction: for a 10-second total with 7.5 seconds
            // left, (1 - 0.75) * 360 = 90. MathUtils.a is given 0 and 360 as its bounds.
            float angle=MathUtils.a((1-remainingTime/(GameSettings.getInstance().getBonusShowTime()/1000f))*360,0,360);
            ringIndicator.draw((SpriteBatch) batch,k(),l(),angle);
        }
    }

    public void restart() {
        d();
        startCountdown();
    }

    private void startCountdown() {
        // Nothing happens while hasVisibleAds() is false, and pendingStart stays set, so the
        // once-a-second check keeps calling this until ads are visible.
        if(game.adManager.hasVisibleAds())
        {
            pendingStart =false;
            remainingTime = GameSettings.getInstance().getBonusShowTime()/1000;
            // running turns true only when this chain reaches its Runnable, so remainingTime does
            // not drop before startRunning.
            a(Actions.a(Actions.a(5.0f,b(1),8,0.2f,Interpolation.w),Actions.a(new Runnable() {
                @Override
                public void run() {
                    startRunning();
                }
            })));
        }
    }

    private void startRunning() {
        x();
        running = true;
    }

    private void scheduleRestart() {
        running = false;
        pendingStart =false;
        // remainingTime is refilled here, so the next startCountdown begins from the full time.
        remainingTime = GameSettings.getInstance().getBonusShowTime()/1000;
        // pendingStart is set again only at the end of this chain, which waits
        // getBonusInterval()/1000 between runs.
        a(Actions.a(Actions.c(GameSettings.getInstance().getBonusInterval()/1000),Actions.a(new Runnable() {
            @Override
            public void run() {
                pendingStart =true;
            }
        })));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        tickAccumulator +=delta;
        if(running)
        {
            remainingTime-=delta;
        }
        // The accumulator is reset to 0 and not reduced by 1, so any part of a second past 1 is
        // dropped at each check.
        if(tickAccumulator >=1){
            tickAccumulator =0;
            if(pendingStart)
            {
                startCountdown();
            }
            if(running) {
                // remainingTime is clamped to 0 before onTimeUp so the ring in the draw method
                // stops at a full circle.
                if (remainingTime <= 0) {
                  remainingTime = 0;
                    onTimeUp();
                }
            }
            else {
                if(GameSettings.getInstance().getCoins() <= 0){
                    if(!gameOverSent){
                       gameOverSent=true;
                        // An exception from request or restart is swallowed, but gameOverSent is
                        // already true, so no retry happens until coins rise above zero and fall
                        // again.
                        try {
                            game.adManager.request();
                            restart();
                        }
                        catch (Exception ignored){

                        }
                    }
                }else{
                    gameOverSent=false;
                }
            }
        }
    }

    public void show(Stage parent) {
        // 112 and the extra 50 on small screens match the heights TitleBanner.L() returns, so the
        // widget is placed relative to the banner. Align 16 is the right edge.
        a(0.0f,(PuzzleGame.isSmallScreen?50:0)+112+n()*0.6f, 16);
        parent.b(this);
        tickAccumulator =-1;
        a(Actions.a(Actions.c(GameSettings.getInstance().getFairyShowTime()/1000),Actions.a(new Runnable() {
            @Override
            public void run() {
                pendingStart =true;
            }
        })));
        a(Actions.a(Actions.c(GameSettings.getInstance().getBonusRequestTime()/1000),Actions.a(new Runnable() {
            @Override
            public void run() {
                try {
                    game.adManager.request();
                } catch (Exception ignored) {
                }
            }
        })));
    }

    /**
     * The Runnable at the end of this chain calls scheduleRestart, which is the only place that
     * sets running back to false.
     */
    public void onTimeUp() {
        d();

        a(Actions.a(Actions.a(0.0f,b(1),16,0.2f, Interpolation.x),Actions.a(new Runnable() {
            @Override
            public void run() {
                scheduleRestart();
            }
        })));

    }

}
