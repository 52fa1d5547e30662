/*
 * Runs a quiz round on the game layout. onCreate builds the scene and starts a player whose
 * GameScreen callbacks pass each round event to the scene and pause or resume it. The Activity's
 * own resume and pause also drive the scene and the sounds. held keeps the scene stopped on resume
 * while the round itself is paused.
 */
package com.solvetro.act;

import android.app.Activity;
import android.os.Bundle;

import com.comm.game.GameProgressManager;
import com.mcu.game.puzzle.quiz.free.R;
import com.solvetro.alpha.GameState;
import com.solvetro.game.GamePlayerFactory;
import com.solvetro.game.RoundFactory;

/**
 * The quiz round of the party game (layout game): the scene draws each state the round enters.
 */
public class ActGame extends Activity {
    private GameScene.GameSceneView scene;
    /**
     * Set while the round itself is paused (the answer bubble open), so the Activity's resume
     * keeps the clock held.
     */
    private boolean held;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        scene = GameScene.create(this, findViewById(android.R.id.content));
        // The screen's pause and resume set held, which onResume reads.
        GamePlayerFactory.create(this).start(new GameScreen() {
            /**
             * The round stops its clock and the answer bubble opens.
             */
            @Override
            public void pause() {
                held = true;
                scene.onPause();
                scene.onStop();
            }

            @Override
            public void resume() {
                held = false;
                scene.onStart();
            }

            @Override
            public GameProgressManager.GameEntry getConfig() {
                return GameProgressManager.getInstance(ActGame.this).getCurrentEntry();
            }

            @Override
            public void onRoundEvent(RoundFactory.RoundRunner round) {
                scene.bindGame(round);
                // Music picks up again when the round enters its Start state.
                if (round.isAnyState(GameState.Start)) SoundManager.getInstance(ActGame.this).resumeMusic();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!held) scene.onStart();
        // Music resumes only when the scene's game reports interactive, whatever held says.
        if (scene.game.getInteractive()) SoundManager.getInstance(this).resumeMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scene.onPause();
        // Every sound stops on pause; music comes back through onResume.
        SoundManager.getInstance(this).stopAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Music is released only on destroy; pause only stops it.
        SoundManager.getInstance(this).releaseMusic();
    }

    /**
     * What a round asks of the screen it runs on.
     */
    public interface Host {
        void pause();

        void resume();
    }

    public interface GameScreen extends Host {
        GameProgressManager.GameEntry getConfig();

        void onRoundEvent(RoundFactory.RoundRunner round);
    }
}
