package com.solvetro.act;

import android.app.Activity;
import android.os.Bundle;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The quiz round of the party game (layout game).
 */
public class ActGame extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
    }
}
