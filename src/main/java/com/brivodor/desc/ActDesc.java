/*
 * Fills layout desc with a header from DescPanel and the game grid from QuizDesc. It keeps the
 * QuizDesc panel so that onResume can scroll it to the current stage.
 */
package com.brivodor.desc;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lib.with.util.ActivityHelper;
import com.mcu.game.puzzle.quiz.free.R;

/**
 * The game picker of the party game (layout desc): the header and the game, time and stage choice.
 */
public class ActDesc extends Activity {
    /**
     * Set in onCreate, which always runs before onResume, so the call there never meets null.
     */
    private QuizDesc.QuizDescPanel quizDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc);
        ViewGroup root = findViewById(android.R.id.content);
        DescPanel.create(this, root).refreshTitle();
        quizDesc = QuizDesc.create(this, root);
        // The games started from here change the team scores, so the team screen redraws on return.
        ActivityHelper.with(this).markChanged();
    }

    /**
     * Back from a game or the stage editor, the grid shows the stages as they are now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        quizDesc.scrollToCurrent();
    }
}
