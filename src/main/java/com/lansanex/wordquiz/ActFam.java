/*
 * Starts the family game screen. Sounds are loaded first, then one FamGame is created and five
 * screens are built on the content view. Each screen subscribes on its own, and on every phase
 * change each is handed the whole game; the phase value itself is ignored. initialize() runs last,
 * after all subscriptions, so no screen subscribes late.
 */
package com.lansanex.wordquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lansanex.area.AudioManager;
import com.mcu.game.puzzle.quiz.free.R;

import kotlin.Unit;

/**
 * The family game's Activity of the manifest, started from the hub: one FamGame on the fam layout,
 * each of its screens told of every phase the game reaches.
 */
public class ActFam extends Activity {
    FamGame game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fam);
        ViewGroup root = findViewById(android.R.id.content);
        AudioManager.getInstance(this).load();
        game = new FamGame(this);
        FamGameScreen create = new FamGameScreen(this, root);
        TeamBattleScreen teams = new TeamBattleScreen(this, root);
        FamResultScreen result = new FamResultScreen(this, root);
        FamNavScreen nav = new FamNavScreen(this, root);
        FamScreen list = new FamScreen(this, root);
        // Subscribers are Kotlin functions returning Unit, so each Java lambda returns
        // Unit.INSTANCE.
        game.subscribe(phase -> { create.onStateChanged(game); return Unit.INSTANCE; });
        game.subscribe(phase -> { teams.onPhaseChanged(game); return Unit.INSTANCE; });
        game.subscribe(phase -> { result.onStateChanged(game); return Unit.INSTANCE; });
        game.subscribe(phase -> { nav.onStateChanged(game); return Unit.INSTANCE; });
        game.subscribe(phase -> { list.onStateChanged(game); return Unit.INSTANCE; });
        game.initialize();
    }
}
