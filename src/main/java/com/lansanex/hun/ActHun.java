/*
 * Builds the hun round's screen: seven screen objects share the layout's content view, and one
 * GameRound drives them all. Each time the round calls its back listener, every screen re-reads
 * the round in the same fixed order, so all views show one state.
 */
package com.lansanex.hun;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mcu.game.puzzle.quiz.free.R;

import kotlin.Unit;

/**
 * The 1대100 quiz's Activity of the manifest, started from the hub: one round and its screens on
 * the hun layout, each told of every state the round reaches.
 */
public class ActHun extends Activity {
    GameRound round;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hun);
        ViewGroup root = findViewById(android.R.id.content);
        round = new GameRound(this);
        StageScreen stage = new StageScreen(this, root);
        Body2Create create = new Body2Create(this, root);
        BodyStart start = new BodyStart(this, root);
        Body4User user = new Body4User(this, root);
        HunQuizPanel panel = new HunQuizPanel(this, root);
        ResultView desc = new ResultView(this, root);
        ResultScreen result = new ResultScreen(this, root);
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE. create() is called only after all seven screens are built, so none is
        // missing when the round reports.
        round.setBackListener(() -> {
            stage.bindRound(round);
            create.onStateChanged(round);
            start.onStateChanged(round);
            user.onStateChanged(round);
            panel.onStateChanged(round);
            desc.bind(round);
            result.bindRound(round);
            return Unit.INSTANCE;
        }).create();
    }
}
