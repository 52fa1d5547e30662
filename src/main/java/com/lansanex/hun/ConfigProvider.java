/*
 * Tracks the player's place among the hun stage rows and each stage's best score. The play comes
 * from loadInt() and the stage from getSaved(), both inherited preference reads. Every method
 * looks up the matching row through the app database's hun DAO, which is fetched again on each
 * call. getCurrentRow repairs a position that has no row before updateRecord reads it, and
 * moveToNext checks for the next stage's row before saving the new position.
 */
package com.lansanex.hun;

import android.content.Context;

import com.base.AppDatabaseHelper;
import com.lib.fram.database.DatabaseRow;
import com.lib.with.util.Lang;
import com.mcu.game.puzzle.quiz.free.R;
import com.lansanex.area.SettingsStore;

import java.util.ArrayList;

/**
 * The 1대100 quiz as a play of the hub, like FamStore for the family game: its saved stage is a
 * row of DHunEty, one row per stage.
 */
public class ConfigProvider extends SettingsStore {

    public ConfigProvider(Context context) {
        super(context, "hun", "", Lang.with("1대100"), R.drawable.main_game_game_ver10, R.color.this_navy, ActHun.class);
    }

    private GameStateStore.GameStateDb hunDb() {
        return AppDatabaseHelper.getInstance(getContext()).getHunDao();
    }

    /**
     * The row of the saved play and stage; when it is missing, the position goes back to the first
     * stage.
     */
    public GameStateStore.GameStateRow getCurrentRow() {
        GameStateStore.GameStateRow row = hunDb().findByPlayAndStage(loadInt(), getSaved());
        if (row == null) {
            saveBoth(getBase(), getUnit());
            row = hunDb().findByPlayAndStage(loadInt(), getSaved());
        }
        return row;
    }

    /**
     * Moves to the next stage, or back to the first after the last one.
     */
    public void moveToNext() {
        // For example, at stage 4 with no row for stage 5, last is true, and the stage saved is
        // getUnit().
        boolean last = hunDb().findByPlayAndStage(loadInt(), getSaved() + 1) == null;
        saveIndexed(loadInt(), last ? getUnit() : getSaved() + 1);
    }

    /**
     * Keeps score as the stage's best score when it beats it, and returns score.
     */
    public int updateRecord(int score) {
        GameStateStore.GameStateRow row = getCurrentRow();
        // Only a strictly higher score is written: a best of 80 and a score of 80 leave the row as
        // it is.
        if (score > row.getScore()) hunDb().updateScore(row.getId(), score);
        return score;
    }

    /**
     * Every stage row, each shown by its stage number.
     */
    @Override
    public ArrayList<DatabaseRow> getEntries() {
        ArrayList<DatabaseRow> list = hunDb().listRows();
        // The cast expects every listed row to be a GameStateRow; its stage number becomes the
        // value shown for it.
        for (DatabaseRow row : list) row.setDisplayValue(((GameStateStore.GameStateRow) row).getStage());
        return list;
    }
}
