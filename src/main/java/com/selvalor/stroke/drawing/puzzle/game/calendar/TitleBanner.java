/*
 * A full-width header band with a centred title that paints its own background through onRender.
 * On small screens headerOffset adds 50 to the height, and every child added through b is lifted
 * by half of it.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.RenderCallback;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;

public class TitleBanner extends WidgetGroup implements RenderCallback{
    private Label titleLabel;
    private float headerOffset;

    public TitleBanner(PuzzleGame game, String title){
       a(0,0);
        // headerOffset must be set before the title is added, because b reads it when the child is
        // added.
        if(PuzzleGame.isSmallScreen)
            headerOffset=50;
      Label.LabelStyle headingStyle=new Label.LabelStyle(game.controller.titleFont, Theme.titleColor);
        titleLabel=new Label(title,headingStyle);
        titleLabel.a(K()/2,L()/2, 1);
        b(titleLabel);
    }

    @Override
    public void b(Actor child) {
        super.b(child);
        // On small screens each child moves up by 25, half of the extra 50 height, so the title
        // stays centred in the taller band.
        child.b(child.l()+headerOffset/2);
    }

    @Override
    public float K() {
        return GameScreen2.baseWidth;
    }

    @Override
    public float L() {
        // The band is 112 high, or 162 on small screens.
        return 112+headerOffset;
    }

    @Override
    public void onRender(ShapeRenderer shapes) {
        shapes.a(Theme.primaryColor);
        shapes.b(k(),l(),m(),n());
        shapes.a().c(0.85f,0.85f,0.85f,1f);
        shapes.a(k(),b(2)-1,a(16),b(2)-1,3f);
    }
}
