package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        GameRun run = new GameRun();
        assertTrue(run.waitForScreen(ScreenType.CONSENT_SCREEN, 10));
        Actor accept = GameRun.field(run.screen(), "acceptButton");
        float[] pt = GameRun.stagePoint(accept, 1);
        com.badlogic.gdx.f.a.h stage = run.screen().stage;
        System.out.println("accept at " + pt[0] + "," + pt[1] + " size " + accept.m() + "x" + accept.n() + " hit " + stage.hit(pt[0], pt[1]) + " parent " + accept.h() + " base " + com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.baseWidth + "x" + com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.baseHeight + " screen " + com.badlogic.gdx.Gdx.b.b() + "x" + com.badlogic.gdx.Gdx.b.c());
        System.out.println("stage of button " + accept.getStage() + " input " + stage);
        com.badlogic.gdx.utils.c.c_2 vp = GameRun.field(run.screen(), "viewport");
        System.out.println("world " + vp.toWorldX(540) + "," + vp.toWorldY(1207) + " sw " + GameRun.field(vp, "screenWidth") + " ydown " + ((com.badlogic.gdx.graphics.j) GameRun.field(vp, "camera")).yDown);
        boolean down = stage.a(540, 1207, 0, 0);
        System.out.println("hit is accept " + (stage.hit(pt[0], pt[1]) == accept) + " privacy " + (stage.hit(pt[0], pt[1]) == GameRun.field(run.screen(), "privacyButton")) + " terms " + (stage.hit(pt[0], pt[1]) == GameRun.field(run.screen(), "termsButton"))+ " policy " + (stage.hit(pt[0], pt[1]) == GameRun.field(run.screen(), "policyButton"))+ " back " + (stage.hit(pt[0], pt[1]) == GameRun.field(run.screen(), "backButton")));
        for (String n : new String[]{"privacyButton","termsButton","policyButton","backButton","acceptButton"}) { Actor b = GameRun.field(run.screen(), n); System.out.println(n + " " + b.k() + "," + b.l() + " " + b.m() + "x" + b.n()); }
        com.badlogic.gdx.utils.a_2<com.badlogic.gdx.f.a.c.d_2> ls = GameRun.field(accept, "listeners");
        for (int i = 0; i < ls.b; i++) System.out.println("listener " + ls.a(i) + " pressed " + ls.a(i).isPressed());
        System.out.println("down handled " + down + " pressed " + ((com.badlogic.gdx.scenes.scene2d.ui.Button) accept).H());
        stage.b(540, 1207, 0, 0);
        run.frames(0.1f);
        System.out.println("direct consent " + Prefs.getBoolean("granted_consent"));
        run.tap(accept);
        run.frames(1);
        System.out.println("after tap " + run.screen().getScreenType() + " consent " + Prefs.getBoolean("granted_consent"));
        assertTrue(run.waitForScreen(ScreenType.TUTORIAL_SCREEN, 5));
        Board board = GameRun.field(run.screen(), "board");
        Actor[] stones = new Actor[board.getSegments().b + 1];
        stones[0] = board.getSegments().a(0).getStart();
        for (int i = 0; i < board.getSegments().b; i++) stones[i + 1] = board.getSegments().a(i).getEnd();
        System.out.println("board at " + board.k() + "," + board.l() + " size " + board.m() + "x" + board.n());
        for (Actor s : stones) System.out.println("stone " + ((ParticleActor) s).getText() + " " + GameRun.stagePoint(s, 1)[0] + "," + GameRun.stagePoint(s, 1)[1]);
        run.stroke(board, stones);
        run.frames(3);
        System.out.println("screen " + run.screen().getScreenType());
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
    }
}
