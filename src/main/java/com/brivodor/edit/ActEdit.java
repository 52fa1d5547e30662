/*
 * Shows the stage list from layout old_edit under a header from EditStagePage. The list loads once
 * on create and reloads only when a child activity returns RESULT_OK with the resultRefresh extra
 * true.
 */
package com.brivodor.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lib.with.util.ActivityHelper;
import com.mcu.game.puzzle.quiz.free.R;

/**
 * The user's stages of the current game (layout old_edit).
 */
public class ActEdit extends Activity {
    private StageListPage.StageListView stageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_edit);
        ViewGroup root = findViewById(android.R.id.content);
        EditStagePage.create(this, root).refreshTitle();
        stageList = StageListPage.create(this, root);
        stageList.refresh();
    }

    /**
     * Questions changed in a stage: the list shows it, and the game picker hears of it too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, missing data or an absent extra (read as false) leaves the list
        // unchanged and marks nothing as changed.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("resultRefresh", false)) {
            stageList.refresh();
            ActivityHelper.with(this).markChanged();
        }
    }
}
