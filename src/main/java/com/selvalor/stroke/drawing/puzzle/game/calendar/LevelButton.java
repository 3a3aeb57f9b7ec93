/*
 * A level tile in a pack grid whose state comes from Prefs: it is locked until the previous level
 * is solved, and it is marked solved from its own key. An unsolved, unlocked tile gets a looping
 * glow actor. Pressing darkens the tile and releasing brightens it again. For solved levels,
 * loadPreviewImage reads a cached image file on a posted Runnable and adds it as a centred Image.
 * c() releases that image's texture.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class LevelButton extends WidgetGroup implements Disposable {
    private TextureRegion normalRegion;
  
    private int packId;
    private int levelIndex;
    PuzzleGame game;
    private TextureRegion backgroundRegion;
    private TextureRegion starRegion;
    private ClickListener clickListener;
    private Actor pulseActor;
    private TextureRegion pulseRingRegion;
    private TextureRegion pulseCoreRegion;
    private boolean solved;
    private boolean locked;
    private Image previewImage;
    @Override
    public float K() {
        return backgroundRegion.d();
    }

    @Override
    public float L() {
        return backgroundRegion.e();
    }

    public LevelButton(PuzzleGame game, final int packId, final int i) {
        levelIndex = i;
        this.game = game;
        this.packId = packId;
        normalRegion = game.controller.levelButtonRegion;
        backgroundRegion = game.controller.levelLockedRegion;
        starRegion = game.controller.levelSolvedRegion;
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.a = game.controller.levelNumberFont;
        labelStyle.b = Theme.levelNumberColor;
        // The label shows the index plus one, so level 0 reads "1".
        Label label=new Label(i+1+"",labelStyle);
        // align 10: top-left
        if(!PuzzleGame.isDebug)
            label.a(label.n()*0.3f,L()-label.n()*0.1f, 10);
            else label.a(label.n()*0.3f,L()-label.n()*0.5f, 10);
        b(label);
        W();
      d(m()/2,n()/2);
      a(Touchable.enabled);
       // Level 0 is never locked. For pack 2, level 3 is locked unless "level_solved_2_2" is true.
       setLocked(i>0&& !Prefs.getBoolean("level_solved_"+packId+"_" + (i-1)));
       setSolved(Prefs.getBoolean("level_solved_"+packId+"_" + i));
        // Only the one playable, unsolved level gets the glow. Solved and locked tiles skip it,
        // and pulseActor stays null for them.
        if(!isSolved()&&!isLocked())
        {
            // Glow pulse animation - ring with pulsing alpha and scale
            pulseRingRegion = game.controller.levelPulseRingRegion;
            pulseCoreRegion = game.controller.levelPulseCoreRegion;

            pulseActor = new Actor(){
                @Override
                public void a(Batch batch, float parentAlpha) {
                    batch.a(w());
                    // Glow ring — pulsing alpha and scale
                    if(pulseActor.w().L > 0){
                        batch.d().L = w().L;
                        batch.a(pulseRingRegion, k(), l(), r(), s(),
                                m(), n(), t(), u(), v());
                    }
                    // Core dot — always visible
                    batch.a(Theme.primaryColor);
                    // A second copy of the ring and the core dot are drawn without scaling or
                    // colour from the actor, centred on a(1) and b(1), so they stay still while
                    // the first ring grows and fades.
                    batch.a(pulseRingRegion,
                            a(1) - pulseRingRegion.d()/2,
                            b(1) - pulseRingRegion.e()/2);
                    batch.a(Color.c);
                    batch.a(pulseCoreRegion,
                            a(1) - pulseCoreRegion.d()/2,
                            b(1) - pulseCoreRegion.e()/2);
                }
            };
            pulseActor.c(pulseRingRegion.d(), pulseRingRegion.e());
            pulseActor.d(pulseRingRegion.d()/2, pulseRingRegion.e()/2);
            // The actor starts as primaryColor with 0.4 as its fourth component.
            pulseActor.b(Theme.primaryColor.I, Theme.primaryColor.J, Theme.primaryColor.K, 0.4f);
            pulseActor.a(K()/2, L()/2, 1);

            // Pulse: scale up + fade out, then reset and repeat
            RepeatAction pulse=new RepeatAction();
            pulse.a(Actions.a(
                    Actions.c(0.1f),
                    Actions.b(
                            Actions.a(1.2083f,Interpolation.b),
                            Actions.b(2.6f,2.6f,1.2083f)
                    ),
                    Actions.a(new Runnable() {
                        @Override
                        public void run() {
                            // Each loop puts back primaryColor and f(1.0f) here, so every pass
                            // starts from the same colour and scale instead of carrying on from
                            // the last one.
                            pulseActor.a(Theme.primaryColor);
                            pulseActor.f(1.0f);
                        }
                    }),
                    Actions.c(1.0f*0.8f)
            ));
            // Passing -1 makes the pulse repeat for as long as the actor lives.
            pulse.a(-1);
            pulseActor.a(pulse);
            b(pulseActor);
        }

        clickListener=new ClickListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
            	
                // Pressing scales the color by 3/5 and releasing scales it by 5/3, so 0.6 × 5/3 =
                // 1 restores it. Down and up must stay paired or the tint drifts, so a press the
                // listener refuses (no release follows) tints nothing. The preview gets the scaled
                // L value before the button's own L is forced back to 1.
                if (!super.a(event, x, y, pointer, button)) return false;
                // The pressed shade is copied onto the preview before the button's fourth
                // component is forced back to 1, so the preview follows the tint but does not keep
                // a reduced value.
                LevelButton.this.a(LevelButton.this.w().a(3f/5));
                if(previewImage != null)
                previewImage.w().L = LevelButton.this.w().L;
                LevelButton.this.w().L = 1;
                return true;
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                LevelButton.this.a(LevelButton.this.w().a(5f/3));
                if(previewImage != null)
                    previewImage.w().L = LevelButton.this.w().L;

                LevelButton.this.w().L = 1;
            }
        };
        a(clickListener);
    }

    public boolean isSolved() {
        return solved;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // The locked overlay is drawn over normalRegion with the same transform. The batch colour
        // is reset to Color.c before the children so the label and glow are not tinted by the
        // pressed shade.
        batch.a(w());
        batch.a(normalRegion,k(),l(),r(),s(),m(),n(),t(),u(),v());
        if(isLocked())
            batch.a(backgroundRegion,k(),l(),r(),s(),m(),n(),t(),u(),v());
        batch.a(Color.c);
        super.a(batch, parentAlpha);
        // The solved mark is drawn last, above all children, inset by 1.3 of its own size from the
        // a(16) and b(2) corner.
        if(isSolved())
            batch.a(starRegion,a(16)-starRegion.d()*1.3f,b(2)-starRegion.e()*1.3f);
    }

    public boolean isLocked() {
        return locked;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void loadPreviewImage() {
        if(isSolved())
        {
            // For pack 3, level 4 the file is "l3_4.cim". Nothing happens when the level is
            // unsolved or when file.d() is false.
            final FileHandle file=Gdx.e.c("l"+packId+"_"+getLevelIndex()+".cim");
            if(file.d())
            {
                Gdx.a.a(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Pixmap data= PixmapIO.a(file);
                            // data.c() runs right after the Texture is made from the pixmap, so
                            // the Texture must be created first.
                            Texture pixmapTexture=new Texture(data);
                            data.c();
                            pixmapTexture.a(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
                            Sprite tile=new Sprite(pixmapTexture);
                            // A reload first calls c() on this button for the old preview's
                            // texture and then previewImage.a(), before the new Image is made.
                            if(previewImage != null)
                            {
                                c();
                                previewImage.a();
                            }
                            previewImage = new Image(tile);
                            // The preview takes 75% of the tile in each direction, with
                            // Scaling.fit keeping the image's proportions, centred through align
                            // 1.
                            previewImage.c(K() * 0.75f, L() * 0.75f);
                            previewImage.d(previewImage.m() / 2.0f, previewImage.n() / 2.0f);
                            previewImage.a(Scaling.fit);
                            previewImage.e(1);
                            previewImage.a(K()/2, L() / 2, 1);
                            b(previewImage);

                            previewImage.y();

                        } catch (Exception e) {
                            // On failure the message goes to Log2 and the tile keeps its earlier
                            // preview, if there was one.
                            Log2.log("load image from cache failed "+e.getMessage());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void c() {
        if (previewImage != null) {
            previewImage.a();
            // The cast assumes the preview's drawable is the TextureRegionDrawable built from the
            // Sprite in loadPreviewImage.
            if (previewImage.B() != null) {
                ((TextureRegionDrawable) previewImage.B()).h().m().c();
            }
        }
    }
}
