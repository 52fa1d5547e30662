/*
 * Exercises ActQuest, the question list of a single stage. It is opened with the stage name as
 * text and its number as number, or without number for a new stage. setUp seeds stage 101 with two
 * questions at seq 1 and 2, so additions can be checked against the stage's last seq. ask drives
 * the add dialog by filling question, answer and description and pressing Yes; the results are
 * checked both through the DAO and in the list.
 */
package com.brivodor.editchild;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.base.data.GameEtyDao;
import com.brivodor.OldGame;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActQuestTest {

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        addQuestion(1, 101, "en", 1, "Picnic", "Pack a basket");
        addQuestion(1, 101, "en", 2, "Picnic", "Find a tree");
    }

    private Activity open(int stage, String name) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActQuest.class).putExtra("text", name);
        // Stage 0 sends no number extra, which the tests use to open a new stage.
        if (stage > 0) start.putExtra("number", stage);
        return Robolectric.buildActivity(ActQuest.class, start).setup().get();
    }

    private void ask(Activity act, String question, String answer, String desc) {
        tap(act.getWindow().getDecorView(), R.id.groQuestionAdd);
        Dialog dialog = dialog();
        edit(dialog, R.id.groQuestion).setText(question);
        edit(dialog, R.id.groAnswer).setText(answer);
        edit(dialog, R.id.groDesc).setText(desc);
        tap(dialog.getWindow().getDecorView(), R.id.groYes);
    }

    @Test
    public void listsTheStageInOrderAndAddsAfterItsLastQuestion() {
        Activity act = open(101, "Picnic");
        View list = act.findViewById(R.id.listView);
        assertEquals("Picnic", text(act.getWindow().getDecorView(), R.id.groTitle));
        assertEquals(2, rows(list));
        assertEquals("Pack a basket", text(row(list, 0), R.id.groQuestion));

        // New questions take the seq after the stage's last, here 3 and then 4; an empty answer
        // still saves, and each new row carries the stage name Picnic.
        ask(act, "Spread the blanket", "Blanket", "");
        ask(act, "Eat the sandwiches", "", "");
        ArrayList<GameEtyDao.GameEty> stage = dao().listByGameStageLang(1, 101, "en");
        assertEquals(4, stage.size());
        assertEquals(3, stage.get(2).getSeq());
        assertEquals("Blanket", stage.get(2).getAnswer());
        assertEquals(4, stage.get(3).getSeq());
        assertEquals("Picnic", stage.get(3).getName());
        assertEquals(4, rows(list));
        assertEquals("Eat the sandwiches", text(row(list, 3), R.id.groQuestion));
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("resultRefresh", false));
    }

    @Test
    public void aNewStageTakesTheNextNumberAbove100() {
        // With stage 101 stored, the first new stage is saved as 102, and the next one, opened
        // after it, as 103.
        ask(open(0, "Party"), "Dance", "", "");
        assertEquals("Party", dao().listByGameStageLang(1, 102, "en").get(0).getName());
        ask(open(0, "Other party"), "Sing", "", "");
        assertEquals(1, dao().listByGameStageLang(1, 103, "en").size());
    }

    @Test
    public void editsAndDeletesAQuestion() {
        Activity act = open(101, "Picnic");
        View list = act.findViewById(R.id.listView);
        // The edit dialog opens with the row's question; the changed question and answer are saved
        // to the same row, index 1, seq 2.
        tap(row(list, 1), R.id.groEdit);
        Dialog dialog = dialog();
        assertEquals("Find a tree", edit(dialog, R.id.groQuestion).getText().toString());
        edit(dialog, R.id.groQuestion).setText("Find a shady tree");
        edit(dialog, R.id.groAnswer).setText("Oak");
        tap(dialog.getWindow().getDecorView(), R.id.groYes);
        assertEquals("Oak", dao().listByGameStageLang(1, 101, "en").get(1).getAnswer());
        assertEquals("Find a shady tree", text(row(list, 1), R.id.groQuestion));

        // Deleting row 0 after confirming leaves the edited question as the only row of the stage.
        tap(row(list, 0), R.id.groDel);
        tap(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals(1, rows(list));
        assertEquals("Find a shady tree", dao().listByGameStageLang(1, 101, "en").get(0).getQuestion());
    }
}
