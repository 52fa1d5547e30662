/*
 * Fills layout old_quest with a header from QuestEditPage and a question list from QuestListPage,
 * loaded once on create; neither is kept, so nothing here reloads them later.
 */
package com.brivodor.editchild;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The questions of one stage (layout old_quest); the stage comes as the start intent's number and
 * its name as the text.
 */
public class ActQuest extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_quest);
        ViewGroup root = findViewById(android.R.id.content);
        QuestEditPage.create(this, root).refreshTitle();
        QuestListPage.create(this, root).refresh();
    }
}
