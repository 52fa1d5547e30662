/*
 * Drives the family quiz activity under Robolectric with a paused main looper, so every tap is
 * followed by idling the clock until the phases, timers and dialogs it posts arrive. Each test
 * starts from OldGame.reset() and a newly built ActFam, reads state back through a FamStore over
 * that activity, and finds views by group id and child position. Sounds are checked by reaching
 * the SoundPool inside the AudioManager singleton through reflection. The later tests walk a round
 * from picking a game, through the bomb timer and the result panel, to the end dialog's retry,
 * next, back and home paths.
 */
package com.lansanex.wordquiz;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.AppDatabaseHelper;
import com.brivodor.OldGame;
import com.lansanex.area.AudioManager;
import com.lib.view.ItemGroup;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.base.main.GamePrefs.ScoreKey.*;

@RunWith(RobolectricTestRunner.class)
public class ActFamTest {
    private Activity act;
    private View screen;
    /**
     * Holds the saved progress, team names, totals and characters, so tests can compare its values
     * with what the screen shows.
     */
    private FamStore store;

    @Before
    public void setUp() throws Exception {
        // Cleared before the activity is built so that games, times and scores saved by an earlier
        // test do not leak into this one's setup.
        OldGame.reset();
        // setup() takes the activity through create, start and resume; its decor view is the root
        // that every lookup below searches.
        act = Robolectric.buildActivity(ActFam.class).setup().get();
        screen = act.getWindow().getDecorView();
        store = new FamStore(act);
        // One second on the paused looper lets the work posted during startup run before any test
        // taps.
        idle(1);
    }

    private void idle(int seconds) {
        // Advances the paused main looper's clock and runs every task due within it, so delayed
        // phases and timer ticks happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the group and lets the phase it posts arrive. */
    private void press(View root, int group) {
        tap(root, group);
        idle(1);
    }

    /** The i-th item of the ItemGroup in the group. */
    private ViewGroup item(int group, int i) {
        // The grid is found by its tag, the ItemGroup class object, and holds its items in rows of
        // six: item 4 is row 0, column 4, and item 7 would be row 1, column 1.
        ViewGroup grid = screen.findViewById(group).findViewWithTag(ItemGroup.class);
        return (ViewGroup) ((ViewGroup) grid.getChildAt(i / 6)).getChildAt(i % 6);
    }

    private String button(int group) {
        return button(screen, group);
    }

    private static String button(View root, int group) {
        // Takes the group's third child as its button; a group laid out differently fails here
        // with a ClassCastException.
        return ((Button) ((ViewGroup) root.findViewById(group)).getChildAt(2)).getText().toString();
    }

    private int background(int group) {
        // Gives the resource id the background drawable was created from, which the shadow records
        // only for drawables loaded from a resource.
        return shadowOf(screen.findViewById(group).getBackground()).getCreatedFromResId();
    }

    private boolean played(int raw) throws Exception {
        // Two hops by reflection: the AudioManager singleton's soundPool field holds a wrapper
        // whose own soundPool field is the platform pool, and that pool's shadow records what was
        // played.
        Object pool = field(AudioManager.getInstance(act), "soundPool");
        return shadowOf((SoundPool) field(pool, "soundPool")).wasResourcePlayed(raw);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's runtime class, so a field
        // inherited from a superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Picks the game with the code, then starts the red or blue team's round. */
    private void start(int code, int startGroup) {
        // Codes 1 to 6 sit in the first grid and 7 to 12 in the second, at index (code - 1) % 6:
        // code 1 is item 0 of groFramItem0, and code 10 is item 3 of groFramItem1.
        item(code <= 6 ? R.id.groFramItem0 : R.id.groFramItem1, (code - 1) % 6).performClick();
        press(screen, startGroup);
        // Three more seconds, four in all after the start tap, let the round's opening finish
        // before questions are read.
        idle(3);
    }

    @Test
    public void createPicksOneOfTwelveGamesAndEditsItsTime() {
        for (int i = 0; i < 6; i++) {
            assertTrue(item(R.id.groFramItem0, i).hasOnClickListeners());
            assertTrue(item(R.id.groFramItem1, i).hasOnClickListeners());
        }
        assertEquals(QuizType.TeamSpeed.getTitle(), text(screen, R.id.groDescName));
        item(R.id.groFramItem1, 4).performClick();
        // Item 4 of the second grid is game code 11, from 6 + 4 + 1.
        assertEquals(11, store.getProgress());
        assertEquals(QuizType.HostRemindWord.getTitle(), text(screen, R.id.groDescName));
        assertEquals("60초", button(R.id.groDescName));
        assertEquals(QuizType.HostRemindWord.getDescriptionText(), text(screen, R.id.groDescShow));

        press(screen, R.id.groDescName);
        // the field takes digits only: typing 9, a, 0 gives 90
        EditText field = edit(dialog(), R.id.groEdit);
        // Cleared first, so the keys typed below make up the whole value instead of being added to
        // the current time.
        field.setText("");
        for (int key : new int[] { KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_0 }) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        assertEquals("90", field.getText().toString());
        press(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals(90, QuizType.HostRemindWord.getTime());
        assertEquals("90초", button(R.id.groDescName));
        // a number past int keeps the time
        press(screen, R.id.groDescName);
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the test expects the
        // dialog to keep the earlier 90 rather than store some other value.
        edit(dialog(), R.id.groEdit).setText("99999999999");
        press(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals(90, QuizType.HostRemindWord.getTime());
    }

    @Test
    public void theFamilyTableFindsARowByItsKeyAlone() {
        // Only the key column is filled, so the lookup must match on the key without needing play,
        // stage or any other column.
        QuizTable.RecordDao dao = AppDatabaseHelper.getInstance(act).getCacheDao();
        ContentValues row = new ContentValues();
        row.put("key", "fam1");
        dao.insert(row);
        assertTrue(dao.existsByKey("fam1"));
        assertFalse(dao.existsByKey("fam2"));
    }

    @Test
    public void teamsTakeNamesResetTotalsAndPickCharacters() {
        press(screen, R.id.groRedScore);
        edit(dialog(), R.id.groEdit).setText("호랑이");
        press(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals("호랑이", text(screen, R.id.groRedScore));
        assertEquals("호랑이", store.getTeamName(RedName));

        // Totals are added straight to the store, and then the reset group must bring both back to
        // zero, which the blue score button shows as 0.
        store.addToTotal(RedTotal, 70);
        store.addToTotal(BlueTotal, 30);
        press(screen, R.id.groReset);
        assertEquals(0, store.readScore(RedTotal) + store.readScore(BlueTotal));
        assertEquals("0", button(R.id.groBlueScore));

        press(screen, R.id.groCharRed);
        Dialog picker = dialog();
        View list = picker.findViewById(R.id.listView);
        // The character picker lists six rows; row 2's label names the third red character, while
        // the value saved for it is the zero-based index 2.
        assertEquals(6, rows(list));
        assertEquals("빨강 3", text(row(list, 2), R.id.groTitle));
        row(list, 2).findViewById(R.id.groTitle).performClick();
        idle(1);
        assertEquals(2, store.readScore(RedChar));
        assertFalse(picker.isShowing());
    }

    @Test
    public void aRoundRunsOnTheBombTimerThroughTheStagesQuestions() throws Exception {
        // Game 1 is played by the red team; while the fuse runs, the blue character group shows
        // the unexploded bomb drawable.
        start(1, R.id.groRedStart);
        assertEquals("사과", text(screen, R.id.groQuestText));
        assertEquals(R.drawable.fam_bomb0, background(R.id.groCharBlue));
        // A pass and a right answer each count once and each moves the round on, so the second
        // question is showing.
        press(screen, R.id.groNextPass);
        press(screen, R.id.groNextSol);
        assertEquals("1", button(R.id.groNextPass));
        assertEquals("1", button(R.id.groNextSol));
        assertEquals("우산", text(screen, R.id.groQuestText));

        // The test expects the zoom plus tap to leave TeamSpeed's stored time at some value other
        // than 60.
        press(screen, R.id.groZoomPlus);
        assertNotEquals(60, QuizType.TeamSpeed.getTime());
        // Items 0, 3 and 5 of the sound grid are expected to play the tick, warning and coin
        // sounds checked below.
        item(R.id.groNextSound, 0).performClick();
        item(R.id.groNextSound, 3).performClick();
        item(R.id.groNextSound, 5).performClick();
        idle(1);
        assertTrue(played(R.raw.ticktok_short) && played(R.raw.warn_short) && played(R.raw.coin_short));

        // Sixty seconds run the bomb timer out: the drawable changes to the exploded one and the
        // result shows the single pass.
        idle(60);
        assertEquals(R.drawable.fam_bomb1, background(R.id.groCharBlue));
        assertEquals("1", text(screen, R.id.groResultPass));
        // A pass tapped after the round has ended leaves the count at 1.
        press(screen, R.id.groNextPass);
        assertEquals("1", button(R.id.groNextPass));
    }

    @Test
    public void aRoundTheBombTimerEndsAddsItsScoreToTheTeamTotalOnce() {
        start(1, R.id.groRedStart);
        // In game 1 a single right answer is worth 5 points.
        press(screen, R.id.groNextSol);
        idle(60);
        assertEquals("5", text(screen, R.id.groResultScore));
        assertEquals(5, store.readScore(RedTotal));
        // The red score must show 5 and not 10 after closing, which proves the total is added when
        // the round ends and not again on close.
        press(screen, R.id.groResultClose);
        assertEquals("5", button(R.id.groRedScore));
    }

    @Test
    public void theResultListsTheQuestionsAndCloseStartsANewRound() {
        // Game 10 played by blue: one pass and four right answers use up five questions and end
        // the round without the timer, and the four rights give 80, 20 each.
        start(10, R.id.groBlueStart);
        press(screen, R.id.groNextPass);
        for (int i = 0; i < 4; i++) press(screen, R.id.groNextSol);
        assertEquals(store.getTeamName(BlueName), text(screen, R.id.groResultTeam));
        assertEquals("80", text(screen, R.id.groResultScore));
        assertEquals("1", text(screen, R.id.groResultPass));
        assertEquals("4", text(screen, R.id.groResultSol));
        assertEquals(80, store.readScore(BlueTotal));
        View list = screen.findViewById(R.id.resultListView);
        assertEquals(5, rows(list));
        assertEquals("Q: OO사람,OO싸움,OO꽃\nA: 눈\nD: 눈사람, 눈싸움, 눈꽃", ((TextView) ((ViewGroup) row(list, 0)).getChildAt(1)).getText().toString());

        press(screen, R.id.groResultClose);
        // Closing the result resets the round's counts before the next round starts.
        assertEquals("0", button(R.id.groNextPass));
        start(10, R.id.groRedStart);
        // On screen, the question's commas are turned into line breaks.
        assertEquals("OO사람\nOO싸움\nOO꽃", text(screen, R.id.groQuestText));
    }

    /** A second stage for the first game, so that advancing has somewhere to go. */
    private void addSecondStage() {
        // The row goes into the same cache table as play 1, stage 2, with one column, so that
        // clearing stage 1 of game 1 has a next stage to move to.
        ContentValues values = new ContentValues();
        values.put("play", 1);
        values.put("stage", 2);
        values.put("cols", 1);
        values.put("question", "바다");
        AppDatabaseHelper.getInstance(act).getCacheDao().insert(values);
    }

    @Test
    public void failAndClearEndTheRoundThroughEndRetryAndEndNext() {
        addSecondStage();
        start(1, R.id.groRedStart);
        press(screen, R.id.groNextSol);
        // The activity's game field is read directly so the test can force phases without playing
        // the round out.
        FamGame game = ((ActFam) act).game;
        // FAIL does not stay put: after the idle it has moved on to END_RETRY, the saved stage is
        // still 1, and the team's score has been written to the current question.
        game.changePhase(GamePhase.FAIL);
        idle(1);
        assertEquals(GamePhase.END_RETRY, game.getPhase());
        assertEquals(1, store.getSaved());
        assertEquals(game.getTeamScore(), store.getCurrentQuestion().getScore());
        // CLEAR likewise moves on to END_NEXT and advances the saved stage to 2, which relies on
        // the added second stage.
        game.changePhase(GamePhase.CLEAR);
        idle(1);
        assertEquals(GamePhase.END_NEXT, game.getPhase());
        assertEquals(2, store.getSaved());
    }

    @Test
    public void theEndDialogsCodesReplayAdvanceLeaveAndGoBackToStart() {
        FamGame game = ((ActFam) act).game;
        addSecondStage();
        start(1, R.id.groRedStart);
        game.getRouter().showEndDialog();
        View end = dialog().getWindow().getDecorView();
        assertEquals("Retry Next Home", button(end, R.id.groRetry) + " " + button(end, R.id.groNext) + " " + button(end, R.id.groHome));
        // Retry goes back to CREATE on the same stage, and Next goes back to CREATE with the saved
        // stage moved to 2.
        press(dialog().getWindow().getDecorView(), R.id.groRetry);
        assertEquals(GamePhase.CREATE, game.getPhase());
        assertEquals(1, store.getSaved());
        game.getRouter().showEndDialog();
        press(dialog().getWindow().getDecorView(), R.id.groNext);
        assertEquals(GamePhase.CREATE, game.getPhase());
        assertEquals(2, store.getSaved());
        // restart() shows a dialog whose Back button resumes the round, bringing back the
        // unexploded bomb drawable.
        game.getRouter().restart();
        assertEquals("Back", button(dialog().getWindow().getDecorView(), R.id.groBack));
        press(dialog().getWindow().getDecorView(), R.id.groBack);
        assertEquals(GamePhase.RESUME, game.getPhase());
        assertEquals(R.drawable.fam_bomb0, background(R.id.groCharBlue));
        game.getRouter().showEndDialog();
        // Home finishes the activity.
        press(dialog().getWindow().getDecorView(), R.id.groHome);
        assertTrue(act.isFinishing());
    }
}
