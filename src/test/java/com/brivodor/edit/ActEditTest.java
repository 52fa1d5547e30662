/*
 * Checks ActEdit, the list of user stages for the default game, game 1, in English. It adds a
 * stage by name, opens a stage, reloads on a returned result, and renames and deletes stages.
 * setUp seeds rows that test the filter: stages 101 and 102 belong to game 1 in en, while stage
 * 103 of game 2 and stage 104 in ko must stay hidden. That leaves two rows, one per stage and not
 * one per question, even though Picnic has two questions. Each change is checked in the list and
 * again through the DAO.
 */
package com.brivodor.edit;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivodor.OldGame;
import com.brivodor.editchild.ActQuest;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActEditTest {

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        addQuestion(1, 101, "en", 1, "Picnic", "Pack a basket");
        addQuestion(1, 101, "en", 2, "Picnic", "Find a tree");
        addQuestion(1, 102, "en", 1, "Zoo", "Feed the seals");
        addQuestion(2, 103, "en", 1, "Other game", "Not here");
        addQuestion(1, 104, "ko", 1, "다른 말", "여기 없음");
    }

    private String stageName(Activity act, int i) {
        // A stage row shows the stage's name in its groQuestion group.
        return text(row(act.findViewById(R.id.listView), i), R.id.groQuestion);
    }

    @Test
    public void listsTheUserStagesOfTheGameAndAddsOneByItsName() {
        Activity act = Robolectric.buildActivity(ActEdit.class).setup().get();
        View list = act.findViewById(R.id.listView);
        assertEquals("Speed Quiz", text(act.getWindow().getDecorView(), R.id.groTitle));
        assertEquals(2, rows(list));
        assertEquals("Picnic", stageName(act, 0));
        assertEquals("Zoo", stageName(act, 1));

        tap(act.getWindow().getDecorView(), R.id.groStageAdd);
        Dialog input = dialog();
        // The name typed in the add dialog goes to ActQuest as the text extra.
        edit(input, R.id.groEdit).setText("Party");
        tap(input.getWindow().getDecorView(), R.id.groYes);
        Intent quest = shadowOf(act).getNextStartedActivity();
        assertEquals(ActQuest.class.getName(), quest.getComponent().getClassName());
        assertEquals("Party", quest.getStringExtra("text"));

        // Tapping a row's main group opens ActQuest with the stage number as number and its name
        // as text.
        tap(row(list, 0), R.id.groMain);
        quest = shadowOf(act).getNextStartedActivity();
        assertEquals(101, quest.getIntExtra("number", 0));
        assertEquals("Picnic", quest.getStringExtra("text"));

        // A row for stage 105 is written outside the activity; the returned resultRefresh makes
        // the list reload, so Party appears as row 2.
        addQuestion(1, 105, "en", 1, "Party", "Dance");
        shadowOf(act).receiveResult(quest, Activity.RESULT_OK, new Intent().putExtra("resultRefresh", true));
        assertEquals("Party", stageName(act, 2));
        // The refresh is also passed up as ActEdit's own result, so the screen that opened it can
        // reload in turn.
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("resultRefresh", false));
        tap(act.getWindow().getDecorView(), R.id.groHome);
        assertTrue(act.isFinishing());
    }

    @Test
    public void renamesAndDeletesAStage() {
        Activity act = Robolectric.buildActivity(ActEdit.class).setup().get();
        View list = act.findViewById(R.id.listView);

        tap(row(list, 0), R.id.groEdit);
        Dialog input = dialog();
        // The rename dialog starts with the current name, and Yes writes the new name to every
        // question row of the stage: the row at index 1, seq 2, reads Beach too.
        assertEquals("Picnic", edit(input, R.id.groEdit).getText().toString());
        edit(input, R.id.groEdit).setText("Beach");
        tap(input.getWindow().getDecorView(), R.id.groYes);
        assertEquals("Beach", stageName(act, 0));
        assertEquals("Beach", dao().listByGameStageLang(1, 101, "en").get(1).getName());

        // Deleting stage 102 after confirming removes its list row and its question in the DAO,
        // and sets RESULT_OK with resultRefresh.
        tap(row(list, 1), R.id.groDel);
        tap(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals(1, rows(list));
        assertEquals(0, dao().listByGameStageLang(1, 102, "en").size());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("resultRefresh", false));
    }
}
