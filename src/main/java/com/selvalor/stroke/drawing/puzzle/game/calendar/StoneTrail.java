/*
 * Moves one image from stone to stone to replay a path. Both play methods place it at the first
 * stone's point, then queue, for each later stone, an Actions.a step to that stone followed by
 * Actions.c(0.5f), all wrapped in a RepeatAction. playTrail repeats once or with -1 depending on
 * continuous, while playShakeTrail always uses -1 and steps back to the first stone. The stored
 * stones and flag let play start the same trail again.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;

public class StoneTrail extends Image {
    private Array<ParticleActor> stones;
    private boolean continuous;

    public StoneTrail(PuzzleGame screen) {
        super(screen.controller.trailRegion);
        b(1, 1, 1, 0);
    }

    public void playTrail(Array<ParticleActor> stones, boolean continuous) {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/a/h;-->a(Lcom/badlogic/gdx/utils/a;Z)V---"+stones+"---" + continuous);
        this.stones = stones;
        this.continuous = continuous;

        // Index 0 is read unconditionally, so stones needs at least one entry; with exactly one,
        // the loop adds no moves.
        a(stones.a(0).a(1) + m() / 4, stones.a(0).b(1), 4);

        SequenceAction sequence = new SequenceAction();

        // A continuous trail uses 3 in the first Actions.c step and adds Actions.c(5) at the end;
        // a single run uses 0.5 here and nothing at the end.
        if (continuous)
            sequence.a(Actions.c(3));
        else
            sequence.a(Actions.c(0.5f));

        sequence.a(Actions.b(0.5f));
        sequence.a(Actions.c(1));

        // Starts at 1 because stone 0 is the start position. Three stones give two Actions.a steps
        // with argument 1 and Interpolation.f, each followed by Actions.c(0.5f).
        for (int i = 1; i < stones.b; i++) {
            sequence.a(Actions.a(stones.a(i).a(1) + m() / 4, stones.a(i).b(1), 4, 1, Interpolation.f));
            sequence.a(Actions.c(0.5f));
        }

        sequence.a(Actions.a(0.5f));

        if (continuous)
            sequence.a(Actions.c(5));

        RepeatAction repeat = new RepeatAction();
        repeat.a(sequence);

        if (continuous)
            repeat.a(-1);
        else
            repeat.a(1);

        // a single run removes the trail when it is done
        if (!continuous) {
            RemoveActorAction runAction = new RemoveActorAction();
            runAction.a(this);
            sequence.a(runAction);
        }

        a(repeat);
    }

    public void playShakeTrail(Array<ParticleActor> stones) {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/a/h;-->a(Lcom/badlogic/gdx/utils/a;)V---"+stones);
        // continuous is left unchanged, so a later play() runs playTrail with the earlier flag,
        // not this variant.
        this.stones = stones;

        // Offset by a third of m(), where playTrail uses a quarter.
        a(stones.a(0).a(1) + m() / 3, stones.a(0).b(1), 4);

        SequenceAction sequence = new SequenceAction();

        sequence.a(Actions.c(1));
        sequence.a(Actions.b(0.5f));
        sequence.a(Actions.c(1));

        for (int i = 1; i < stones.b; i++) {
            sequence.a(Actions.a(stones.a(i).a(1) + m() / 3, stones.a(i).b(1), 4, 1, Interpolation.f));
            sequence.a(Actions.c(0.5f));
        }

        sequence.a(Actions.a(0.5f));
        // Ends on stone 0's point, so each repeat begins where the previous one ended.
        sequence.a(Actions.a(stones.a(0).a(1) + m() / 3, stones.a(0).b(1), 4));
        sequence.a(Actions.c(2));



        RepeatAction repeat = new RepeatAction();
        repeat.a(sequence);
        repeat.a(-1);

        a(repeat);
    }

    public Array<ParticleActor> getStones() {
        return stones;
    }

    /** The stones while the trail runs; none once it has stopped. */
    public Array<ParticleActor> getActiveStones() {
        // Gives a new empty array on each call when b().b is not above zero.
        return b().b > 0 ? stones : new Array<ParticleActor>(0);
    }

    /** Stops the trail and hides it. */
    public void reset() {
        cancel();
        w().L = 0;
    }

    /** Plays the last trail again. */
    public void play() {
        // Needs an earlier playTrail or playShakeTrail, since stones stays null until then.
        playTrail(stones, continuous);
    }

    public void cancel() {
        d();
    }
}
