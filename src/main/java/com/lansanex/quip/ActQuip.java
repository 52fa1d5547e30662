package com.lansanex.quip;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The quip quiz's Activity of the manifest: the session, and on the quip layout its quiz view and,
 * after each stage intro (START), a new picker, which takes one subject and one difficulty; the
 * quiz it finds is shown in the quiz view.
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
        quiz.setOnCompleteListener(() -> {
            if (quiz.isStateIn(QuipState.START)) QuipThemeViewFactory.create(this, root)
                    .setListener(found -> { if (found) quizView.bindQuiz(quiz); }).bindQuiz(quiz);
        }).start();
    }
}
