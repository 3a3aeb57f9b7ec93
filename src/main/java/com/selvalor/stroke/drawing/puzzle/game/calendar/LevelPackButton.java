/*
 * A text button for one level pack that draws the pack's icon, a lock icon while J() holds, and a
 * progress label of solved levels out of 26. startUnlockAnimation sets a flag that the per-frame
 * update uses to slide the lock off ten units a frame, drawn through a two-pass alpha mask, until
 * the lock is cleared with e(false) and the button flashes. setEffect adds a pooled particle
 * effect that draw plays until it reports done. A negative pack index makes a plain button with no
 * icons or label.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class LevelPackButton extends TextButton {
    private TextureRegion packRegion;
    private TextureRegion lockRegion;
    private TextureRegion maskRegion;
    private Label progressLabel;
    private ClickListener clickListener;
    private int packIndex;
    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        // packRegion, lockRegion and maskRegion are only set for pack >= 0, so this check guards
        // every draw below.
        if(packIndex >= 0) {
            batch.a(Color.c);
        batch.a(packRegion,a(1)-packRegion.d()/2,b(1)-packRegion.e()/2,r(),s(),packRegion.d(),packRegion.e(),t(),u(),v());
            if(!unlocking&& J())
        batch.a(lockRegion,a(16)+slideOffset-lockRegion.d(),b(1)-lockRegion.e()/2,r(),s(),lockRegion.d(),lockRegion.e(),t(),u(),v());

            // Mask-based unlock animation
            if(J() && unlocking) {
                // The batch's blend functions are saved here and put back after both passes, so
                // later drawing blends as before.
                int prevDstFunc = batch.h();
                int prevSrcFunc = batch.g();

                // Pass 1: write the mask's alpha into the alpha channel only (GL_ONE, GL_ZERO)
                batch.b();
                // Colour writes are masked off so only the mask's alpha reaches the framebuffer.
                // They are turned back on before pass 2.
                Gdx.g.glColorMask(false, false, false, true);
                batch.a(1, 0);
                batch.a();
                batch.a(maskRegion, k(), l(), r(), s(),
                        maskRegion.d(), maskRegion.e(), t(), u(), v());
                batch.b();

                // Pass 2: draw the sliding lock, blended by destination alpha (GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA)
                Gdx.g.glColorMask(true, true, true, true);
                batch.a(772, 773);
                batch.a();
                // The lock keeps its right edge at a(16) while its left edge moves in. With a
                // 60-wide region and slideOffset 20, it draws 40 wide from a(16) - 40, cropping
                // the source to t() - 20.
                int cropWidth = (int)(lockRegion.t()-slideOffset);
                batch.a(lockRegion.m(),
                        a(16)+slideOffset-lockRegion.d(),b(1)-lockRegion.e()/2,r(),s(),lockRegion.d()-slideOffset,lockRegion.e(),t(),u(),v(),
                        lockRegion.r()+1, lockRegion.s()-lockRegion.u(),
                        cropWidth, lockRegion.u(),
                        false, true);
                batch.b();

                batch.a(prevSrcFunc, prevDstFunc);
                batch.a();
            }

            if (effect != null) {
                effect.a(batch, Gdx.b.f());

                // When e() reports the effect is done, g() is called on it and the field is
                // cleared, so it is drawn for the last time in this frame.
                if (effect.e()) {
                    effect.g();
                    this.effect = null;
                }
            }
        }
    }

    private float slideOffset;
    private boolean unlocking;

    @Override
    public void a(float delta) {
        super.a(delta);
        if(unlocking){
            // The slide grows by 10 per frame, not per second. A 60-wide lock clears in six
            // frames.
            slideOffset +=10;
            if(slideOffset>=lockRegion.d()){
                slideOffset=lockRegion.d();
                // The e override resets slideOffset to 0, so the offset clamped just above does
                // not last past this call.
                e(false);
                unlocking=false;
                // The colour is copied before the flash, so the button can go to Color.c and back
                // to its earlier colour.
                Color color = w().d();
                a(Actions.a(
                        Actions.a(Color.c,0.05f),
                        Actions.a(color,0.1f)
                        ));
            }
        }
    }

    public void startUnlockAnimation(){
        unlocking =true;
    }

    private ParticleEffectPool.PooledEffect effect;

    public LevelPackButton(PuzzleGame game, String packName, final int pack, TextButton.TextButtonStyle style) {
        super(packName,style);

    this.packIndex = pack;
        i(m()/20);
        k(m()/20);
        V().e(8);
        clickListener=new ClickListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                LevelPackButton.this.a(LevelPackButton.this.w().a(3f/5));
                LevelPackButton.this.w().L = 1;
                return super.a(event, x, y, pointer, button);
            }
            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                LevelPackButton.this.a(LevelPackButton.this.w().a(5f/3));
                LevelPackButton.this.w().L = 1;
            }
        };
        a(clickListener);
        // A negative pack gets no label and no lock, and returns early. e relies on progressLabel,
        // which only exists when pack >= 0.
        if(pack < 0)
        {
          j(n()*0.55f);
            return;
        }
		int count = 0;
		 
        {
        	// Counting stops at the first unsolved level: with levels 0 to 2 solved and level 3
        	// not, it reads 3/26 even if later ones are solved.
        	for(int i = 0;i < 26;i ++) {
        		if(Prefs.getBoolean("level_solved_"+(pack)+"_"+i)){
	               count = i+1;
	          }
	          else {
	        	  break;
	          }
        	}
       
        }
	   
        progressLabel = new Label(Math.max(0, count) +"/"+26, V().B());
        d(progressLabel);
        // Pack 0 is never locked. Other packs stay locked until "levelpack_open_" plus their index
        // is true.
        if(pack > 0 && !Prefs.getBoolean("levelpack_open_"+getPackIndex()))
            e(true);
        // Indices past the icon array wrap around: with 7 icons, pack 9 uses icon 2.
        final TextureRegion icon = game.controller.packIcons[pack >= game.controller.packIcons.length? pack%game.controller.packIcons.length: pack];
        packRegion =icon;
        lockRegion =game.controller.packLockRegion;
        maskRegion = game.controller.packMaskRegion;

    }

    /**
     * The effect is centred across GameScreen2.baseWidth at this button's b(1), and draw releases
     * it when done.
     */
    public void setEffect(ParticleEffectPool effect) {
        this.effect = effect.c();
        this.effect.a();
        this.effect.a(GameScreen2.baseWidth/2.0f,b(1));
    }

    public int getPackIndex() {
        return packIndex;
    }

    @Override
    public void e(boolean locked) {
        super.e(locked);
        slideOffset=0;
        // The progress label is shown only while the button is not J(), and slideOffset starts
        // over on every lock change.
        progressLabel.a(!J());
    }

}
