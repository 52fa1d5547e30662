/*
 * Drives the two-team setup screen: renaming teams, starting a round for a team, resetting scores
 * and placing the deck board. One TeamEditor instance is shared by both team buttons and rebound
 * with 1 or 2 before each show. A successful save comes back as result 1 and triggers refresh.
 * Starting a round stores the current team in GameProgressManager, then opens ActDesc with request
 * code 1. refresh re-places the decks and redraws the names and scores from GameProgressManager.
 */
package com.base.mainold;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.brivodor.desc.ActDesc;
import com.lib.view.views.BaseView;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class TeamSelect {

    private TeamSelect() {
    }

    public static TeamSelectView forCreate(Context context, ViewGroup group) {
        return new TeamSelectView(context, group);
    }

    // -------------------------- Team Select View --------------------------
    public static class TeamSelectView extends BaseView {

        public interface ResultListener {
            void onResult(int action);
        }

        ResultListener listener;
        TeamEditor.TeamEditorView teamEditor;
        DeckBoard.DeckBoardView deckView;

        ViewEffects.EffectBuilder team1Button;
        ViewEffects.EffectBuilder team2Button;
        ViewEffects.EffectBuilder start1Button;
        ViewEffects.EffectBuilder start2Button;
        ViewEffects.EffectBuilder score1Button;
        ViewEffects.EffectBuilder score2Button;
        ViewEffects.EffectBuilder scoreResetButton;
        ViewEffects.EffectBuilder backButton;

        private TeamSelectView(Context context, ViewGroup group) {
            super(context, group, R.layout.old);
            // Created once here. Its listener passes the editor's result on to onTeamSaved.
            teamEditor = TeamEditor.create(this.context).setListener((result) -> onTeamSaved(result));
            team1Button = ViewEffects.of(this.context, this.group, R.id.groTeam1).setOnPressClick95(this::openTeam1Editor);
            team2Button = ViewEffects.of(this.context, this.group, R.id.groTeam2).setOnPressClick95(this::openTeam2Editor);
            start1Button = ViewEffects.of(this.context, this.group, R.id.groStart1).text("Start").onPressClick(this::startGame1);
            start2Button = ViewEffects.of(this.context, this.group, R.id.groStart2).text("Start").onPressClick(this::startGame2);
            score1Button = ViewEffects.of(this.context, this.group, R.id.groScore1).setOnPressClick95(this::openScore1);
            score2Button = ViewEffects.of(this.context, this.group, R.id.groScore2).setOnPressClick95(this::openScore2);
            scoreResetButton = ViewEffects.of(this.context, this.group, R.id.groScoreReset).setOnPressClick95(this::resetScores);
            backButton = ViewEffects.of(this.context, this.group, R.id.groBack).image(R.drawable.main_back).setOnPressClick95(() -> Navigator.back(this.context).go());
            // The deck board only moves its decks when refresh calls placeAllDecks.
            deckView = DeckBoard.create(this.context, this.group);
            ViewStyler.with(this.context).apply(team1Button).apply(team2Button).apply(score1Button).apply(score2Button).apply(start1Button).apply(start2Button);
        }

        private void notifyListener(int action) {
            if (listener != null) {
                listener.onResult(action);
            }
        }

        /**
         * Result 1 means a name was saved. Close (0) and cancel (9) skip the redraw. For example,
         * saving "Blue" for team 2 arrives here as 1, and the refresh shows "Blue" on groTeam2.
         */
        private void onTeamSaved(int resultCode) {
            if (resultCode == 1) {
                refresh();
            }
        }

        private void openTeam1Editor() {
            this.teamEditor.bindTeam(1).show();
        }

        private void openTeam2Editor() {
            this.teamEditor.bindTeam(2).show();
        }

        private void startGame1() {
            startLevel(1);
        }

        private void startGame2() {
            startLevel(2);
        }

        /**
         * The score buttons take the same path as the start buttons: setting the team and opening
         * the level screen.
         */
        private void openScore1() {
            startLevel(1);
        }

        private void openScore2() {
            startLevel(2);
        }

        /**
         * Both scores are set to 0 before a single refresh redraws them; the team names are left
         * unchanged.
         */
        private void resetScores() {
            GameProgressManager.getInstance(context).setTeamScore(1, 0);
            GameProgressManager.getInstance(context).setTeamScore(2, 0);
            refresh();
        }

        /**
         * Stores the team first and then opens ActDesc with request code 1. For example,
         * startGame2 records team 2 before navigating.
         */
        private void startLevel(int team) {
            GameProgressManager.getInstance(context).setCurrentTeam(team);
            Navigator.to(context, ActDesc.class).goForResult(1);
        }

        public TeamSelectView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Needed after construction, because the constructor sets no names, scores or deck
         * positions.
         */
        public void refresh() {
            deckView.placeAllDecks();
            team1Button.text(GameProgressManager.getInstance(context).getTeamName(1));
            team2Button.text(GameProgressManager.getInstance(context).getTeamName(2));
            score1Button.text(GameProgressManager.getInstance(context).getTeamScore(1));
            score2Button.text(GameProgressManager.getInstance(context).getTeamScore(2));
        }
    }
}
