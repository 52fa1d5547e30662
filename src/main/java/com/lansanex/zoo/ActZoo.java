/*
 * Opens the zoo round: a ZooStartView is built on the content view, and the controller reports
 * each state to it through setOnBackAction. The callback is set before startGame() runs; it
 * returns Unit.INSTANCE because it implements a Kotlin function.
 */
package com.lansanex.zoo;

import android.app.Activity;
import android.os.Bundle;

import com.mcu.game.puzzle.quiz.free.R;

import kotlin.Unit;

/**
 * The zoo round's Activity of the manifest: the start view on the zoo layout, told of every phase
 * the round's controller reaches.
 */
public class ActZoo extends Activity {
    ZooGameController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoo);
        ZooStartView view = new ZooStartView(this, findViewById(android.R.id.content));
        controller = new ZooGameController(this);
        controller.setOnBackAction(() -> {
            view.dispatchState(controller);
            return Unit.INSTANCE;
        }).startGame();
    }
}
