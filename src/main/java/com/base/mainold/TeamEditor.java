/*
 * Edits one team's name in a dialog and stores it through GameProgressManager. bindTeam must be
 * called before show, because it records which team the Save button writes to and fills the field
 * with the current name. Saving nonempty text stores the name, reports action 1 and closes the
 * dialog. Empty text only shows a toast and keeps the dialog open.
 */
package com.base.mainold;

import android.content.Context;

import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.comm.view.DialogView;
import com.solvetro.act.SoundManager;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class TeamEditor {

    private TeamEditor() {
    }

    public static TeamEditorView create(Context context) {
        return new TeamEditorView(context);
    }

    // -------------------------- Team Editor --------------------------
    public static class TeamEditorView extends DialogView {

        public interface TeamListener {
            void onResult(int action);
        }

        TeamListener listener;

        ViewEffects.EffectBuilder hintLabel;
        ViewEffects.EffectBuilder nameField;

        /**
         * Stays 0 until bindTeam sets it. One editor instance can be rebound to different teams,
         * since each call overwrites this value.
         */
        int teamIndex;

        private TeamEditorView(Context context) {
            super(context, R.layout.old_body_dit_team, 0);
            initEditViews();
            mainGroup.bindClickAction(() -> {
                // clicks on the dialog body do nothing
            });
            closeGroup.bindClickAction(() -> handleAction(0, true));
            hintLabel = ViewEffects.of(context, group, R.id.groBody);
            nameField = ViewEffects.of(context, group, R.id.groEdit);
            yesGroup.bindClickAction(() -> {
                // TextUtil.hasText decides whether the input counts. When it fails, nothing is
                // saved and the listener is not called.
                String name = nameField.getEditText().getText().toString();
                if (TextUtil.hasText(name)) {
                    GameProgressManager.getInstance(context).setTeamName(teamIndex, name);
                    handleAction(1, true);
                } else {
                    ToastBuilder.make(context, ResUtil.getString(context, R.string.mcu_please_enter_a_value)).show();
                }
            });
            ViewStyler.with(context).apply(titleGroup).apply(yesGroup);
        }

        /**
         * The click sound plays on every path, cancel included. dismiss and then notifyClosed run
         * only when shouldDismiss is true.
         */
        private void handleAction(int action, boolean shouldDismiss) {
            SoundManager.getInstance(context).playClick();
            if (listener != null) {
                listener.onResult(action);
            }
            if (shouldDismiss) {
                dismiss();
                notifyClosed();
            }
        }

        @Override
        public void onCancel() {
            // Reports 9 without dismissing and without calling notifyClosed.
            handleAction(9, false);
        }

        public TeamEditorView setListener(TeamListener listener) {
            this.listener = listener;
            return this;
        }

        public TeamEditorView bindTeam(int teamIndex) {
            this.teamIndex = teamIndex;
            titleGroup.text(ResUtil.getString(context, R.string.mcu_team_name));
            hintLabel.text(ResUtil.getString(context, R.string.mcu_please_enter_your_team_name));
            yesGroup.text("Save");
            setEditable(true);
            nameField.text(GameProgressManager.getInstance(context).getTeamName(teamIndex));
            // The field already holds the stored name when bindField runs, because the text is set
            // on the line before.
            bindField(nameField);
            return this;
        }
    }
}
