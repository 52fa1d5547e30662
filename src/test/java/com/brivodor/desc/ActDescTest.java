/*
 * Drives the game-select screen ActDesc through its views: the twelve game cells, the time dialog,
 * the stage grid, and the start and edit buttons. setUp resets the shared stores before building
 * the activity, so the selected game, its time and its stage start at their defaults. The expected
 * values come from that fresh state: Speed Quiz selected, 60 in the time field and three rows in
 * the grid. Taps go through OldGame.tap, which idles the main looper, so dialogs, toasts and
 * started intents are recorded before the assertions run.
 */
package com.brivodor.desc;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivodor.OldGame;
import com.brivodor.edit.ActEdit;
import com.comm.game.GameProgressManager;
import com.comm.game.QuizGameType;
import com.mcu.game.puzzle.quiz.free.R;
import com.solvetro.act.ActGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActDescTest {
    private Activity act;
    private View screen;

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        act = Robolectric.buildActivity(ActDesc.class).setup().get();
        screen = act.getWindow().getDecorView();
    }

    private View cell(int i) {
        // Cell ids are built from the name groQuiz plus the index and resolved at run time, so a
        // loop can cover cells 0 to 11.
        return screen.findViewById(act.getResources().getIdentifier("groQuiz" + i, "id", act.getPackageName()));
    }

    private String button(int group) {
        // Child 2 of a title group is taken as its Button; in the game title group it holds the
        // game's description.
        return ((Button) ((ViewGroup) screen.findViewById(group)).getChildAt(2)).getText().toString();
    }

    @Test
    public void picksOneOfTwelveGamesWithItsTitleRuleIconAndTime() {
        assertEquals("Select game", text(screen, R.id.groTitle));
        for (int i = 0; i < 12; i++) assertTrue(cell(i).hasOnClickListeners());
        assertEquals("Speed Quiz", text(screen, R.id.groQuizTitle));
        // Tapping cell index 2 selects game 3, so cell i stands for game i + 1, and its picture is
        // that of QuizGameType.listAll().get(i).
        tap(screen, act.getResources().getIdentifier("groQuiz2", "id", act.getPackageName()));
        assertEquals(3, GameProgressManager.getInstance(act).getGame());
        assertEquals("Say a Movie with Your Body", text(screen, R.id.groQuizTitle));
        assertEquals(QuizGameType.TeamBodyMovie.getDescription(), button(R.id.groQuizTitle));
        assertEquals(QuizGameType.TeamBodyMovie.getImageRes(), shadowOf(screen.findViewById(R.id.groQuizTitle).getBackground()).getCreatedFromResId());
        // The time group shows the selected game's time in seconds with an s suffix: 180 for this
        // game.
        assertEquals("180s", text(screen, R.id.groQuizTime));
        for (int i = 0; i < 12; i++) {
            View picture = ((ViewGroup) cell(i)).getChildAt(2);
            assertEquals(QuizGameType.listAll().get(i).getImageRes(), shadowOf(picture.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void theTimeIsSavedFrom1To600Seconds() {
        tap(screen, R.id.groQuizTime);
        Dialog time = dialog();
        assertEquals("60", edit(time, R.id.groEdit).getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit(time, R.id.groEdit).getInputType());
        // Both 0 and 601 fall outside 1 to 600, so Yes leaves the dialog open; after 601 the
        // latest toast is the too-high message.
        for (String refused : new String[] { "0", "601" }) {
            edit(time, R.id.groEdit).setText(refused);
            tap(time.getWindow().getDecorView(), R.id.groYes);
            assertTrue(time.isShowing());
        }
        assertEquals(act.getString(R.string.mcu_the_value_is_too_high), ShadowToast.getTextOfLatestToast());
        // 600 is the top of the range and is accepted: the dialog closes and the screen shows
        // 600s.
        edit(time, R.id.groEdit).setText("600");
        tap(time.getWindow().getDecorView(), R.id.groYes);
        assertFalse(time.isShowing());
        assertEquals("600s", text(screen, R.id.groQuizTime));
    }

    @Test
    public void theStageGridOffersRandomAndTheStoredStages() {
        View grid = screen.findViewById(R.id.gridView);
        // The grid holds Random at row 0, then the stored stages in order, so Stage 2 is at row 2;
        // the next-stage group starts at Stage 1.
        assertEquals(3, rows(grid));
        assertEquals("Random", text(row(grid, 0), R.id.groTitle));
        assertEquals("Stage 2", text(row(grid, 2), R.id.groTitle));
        assertEquals("Stage 1", text(screen, R.id.groNextStage));
        tap(row(grid, 2), R.id.groTitle);
        // Picking row 2 sets the stage of the default game, TeamSpeed, to 2, and picking row 0
        // switches the label back to Random.
        assertEquals(2, QuizGameType.TeamSpeed.getStage());
        assertEquals("Stage 2", text(screen, R.id.groNextStage));
        tap(row(grid, 0), R.id.groTitle);
        assertEquals("Random", text(screen, R.id.groNextStage));
    }

    @Test
    public void startsTheGameUnlessItIsNotReadyAndOpensTheEditor() {
        tap(screen, R.id.groStart);
        Intent game = shadowOf(act).getNextStartedActivity();
        assertEquals(ActGame.class.getName(), game.getComponent().getClassName());
        // The flags are compared as one exact value, so any added or missing flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION, game.getFlags());

        // Cell 6 selects a game that is not ready: the start group reads Not ready and a tap
        // starts no activity.
        tap(screen, act.getResources().getIdentifier("groQuiz6", "id", act.getPackageName()));
        assertEquals("Not ready", text(screen, R.id.groStart));
        tap(screen, R.id.groStart);
        assertNull(shadowOf(act).getNextStartedActivity());

        tap(screen, R.id.groQuizEdit);
        ShadowActivity.IntentForResult edit = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ActEdit.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is opened for a result with request code 1, and ActDesc's own result already
        // carries resultRefresh true.
        assertEquals(1, edit.requestCode);
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("resultRefresh", false));
    }
}
