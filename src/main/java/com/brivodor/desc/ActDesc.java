package com.brivodor.desc;

import android.app.Activity;
import android.os.Bundle;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The game picker of the party game (layout desc).
 */
public class ActDesc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc);
    }
}
