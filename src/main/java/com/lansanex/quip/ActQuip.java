/*
 * Wires the quip screen to a session that moves through START, USER, RESULT and then CLEAR or
 * FAIL. The picker, the quiz view and the session's completion listener each react to one step.
 * All listeners are set before start() is called, so the first START already finds the picker
 * bound.
 */
package com.lansanex.quip;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The quip quiz's Activity of the manifest: the session, and on the quip layout its score panel,
 * its quiz view and one picker, bound again at each START (after the stage intro and after each
 * answer), which takes one subject and one difficulty. The quiz it finds is asked in the quiz view
 * (USER); a tapped choice is recorded and its answer shown (RESULT), and two seconds later comes
 * the next pick, or, once every subject is answered, CLEAR when the progress reaches the level,
 * else FAIL.
 */
public class ActQuip extends Activity {
    QuipQuizController.QuipQuizSession quiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quip);
        ViewGroup root = findViewById(android.R.id.content);
        QuipQuizViewFactory.QuipQuizView quizView = QuipQuizViewFactory.create(this, root);
        quiz = QuipQuizController.create(this);
        quiz.resultPanel.attach(root);
        QuipThemeViewFactory.QuipThemeView picker = QuipThemeViewFactory.create(this, root)
                .setListener(found -> { if (found) quizView.showQuestion(quiz.withState(QuipState.USER)); });
        quizView.setIndexListener(index -> {
            // Taps outside USER are ignored, so a second tap during RESULT's two-second wait
            // cannot record another answer.
            if (!quiz.isStateIn(QuipState.USER)) return;
            quiz.recordAnswer(index);
            quizView.bindQuiz(quiz.withState(QuipState.RESULT));
            // For example, once every subject is answered, progress 3 against level 3 gives CLEAR,
            // and progress 2 gives FAIL.
            quiz.withStateDelayed(!quiz.isAllSubjectsAnswered() ? QuipState.START
                    : quiz.progress >= quiz.level ? QuipState.CLEAR : QuipState.FAIL, 2.0);
        });
        quiz.setOnCompleteListener(() -> {
            if (quiz.isStateIn(QuipState.START)) picker.bindQuiz(quiz);
        }).start();
    }
}
