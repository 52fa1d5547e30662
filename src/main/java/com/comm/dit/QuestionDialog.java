/*
 * Builder inflates layout dia10_question through AlertDialogBuilder and looks up the three edit
 * texts at once. setContent sets the hints, title and buttons. Both buttons call report, which
 * reads all three fields at press time and passes them, with the option, to the listener if one is
 * set.
 */
package com.comm.dit;

import android.content.Context;
import android.widget.EditText;

import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;
import com.wellerel.vtil.AlertDialogBuilder;

/**
 * Asks for a question, its answer and its description: the yes button hands the three texts over
 * with option 1, the no button with option 0.
 */
public class QuestionDialog {

    private QuestionDialog() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        public interface OnInput {
            void onInput(int option, String question, String answer, String desc);
        }

        private final Context context;
        private final AlertDialogBuilder dialog;
        private final EditText question, answer, desc;
        private OnInput listener;

        private Builder(Context context) {
            this.context = context;
            dialog = new AlertDialogBuilder(context, R.layout.dia10_question);
            // getRoot is read in the constructor, so the fields exist from the start.
            // setContentWithValues writes, and report reads, these same EditText objects.
            question = ViewEffects.of(context, dialog.getRoot(), R.id.groQuestion).getEditText();
            answer = ViewEffects.of(context, dialog.getRoot(), R.id.groAnswer).getEditText();
            desc = ViewEffects.of(context, dialog.getRoot(), R.id.groDesc).getEditText();
        }

        public Builder setListener(OnInput listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The three fields show their hints while empty.
         */
        public Builder setContent(String title, String yesText, String questionHint, String answerHint, String descHint) {
            question.setHint(questionHint);
            answer.setHint(answerHint);
            desc.setHint(descHint);
            dialog.setTitle(title).setPositiveButton(yesText, content -> {
                report(1);
                return null;
            }).setNegativeButton(ResUtil.getString(context, R.string.en15), () -> {
                report(0);
                return null;
            });
            return this;
        }

        /**
         * As setContent, with the fields starting from the given texts.
         */
        public Builder setContentWithValues(String title, String yesText, String questionHint, String answerHint, String descHint, String questionText, String answerText, String descText) {
            question.setText(questionText);
            answer.setText(answerText);
            desc.setText(descText);
            // The texts are set first and setContent runs after; calling setContent alone keeps
            // whatever the fields already hold.
            return setContent(title, yesText, questionHint, answerHint, descHint);
        }

        private void report(int option) {
            if (listener != null) {
                // Option 0 also carries the typed texts, so a listener must check the option
                // before using them.
                listener.onInput(option, question.getText().toString(), answer.getText().toString(), desc.getText().toString());
            }
        }

        public void show() {
            dialog.show();
        }
    }
}
