/*
 * Drives ActOld under Robolectric. It checks the score and language header, the menu dialog's
 * rate, apps, share, feedback and no-ad items, and team name editing. It also checks starting the
 * game picker per team with a result refresh, and draggable decks whose places persist across
 * Activity instances until the desk reset. setUp resets OldGame and stores a score of 1234 before
 * the Activity is built, so the header shows it on creation. The text, tap, edit and dialog
 * helpers come from the OldGame static import.
 */
package com.base.mainold;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.base.AdManager;
import com.brivodor.OldGame;
import com.brivodor.desc.ActDesc;
import com.comm.fire.FireManager;
import com.comm.game.GameProgressManager;
import com.comm.game.ScoreManager;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActOldTest {
    private Activity act;
    private View screen;

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        // Score slot 0 holds 1234, shown with grouping as 1,234.
        ScoreManager.getInstance(RuntimeEnvironment.getApplication()).setScore(0, 1234);
        act = Robolectric.buildActivity(ActOld.class).setup().get();
        screen = act.findViewById(R.id.root);
    }

    @Test
    public void showsTheTotalScoreAndLanguageAndOpensLeaderboard0() throws Exception {
        assertEquals("1,234", text(screen, R.id.groScore));
        assertEquals("English", text(screen, R.id.groLang));
        // leaderboardRecords is private and static, so it is read by reflection.
        Field records = FireManager.class.getDeclaredField("leaderboardRecords");
        records.setAccessible(true);
        List<?> opened = (List<?>) records.get(null);
        // The list can hold entries from earlier tests, so only the entry appended by this tap is
        // checked, and it must be board 0.
        int before = opened.size();
        tap(screen, R.id.groScore);
        assertEquals(before + 1, opened.size());
        assertEquals(0, opened.get(before));
    }

    /**
     * Opens the menu fresh each time and checks that picking an item closes it. Returns the menu's
     * decor view, which stays readable after dismissal.
     */
    private View menuItem(int group) {
        tap(screen, R.id.groMenu);
        Dialog menu = dialog();
        assertTrue(menu.isShowing());
        View item = menu.findViewById(group);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        return menu.getWindow().getDecorView();
    }

    @Test
    public void theMenuRatesSendsAnOpinionSharesAndOffersNoAds() {
        View menu = menuItem(R.id.groGood);
        assertEquals("5 Star", text(menu, R.id.groGood));
        // The third child of groNoAd is its price button.
        assertEquals("$3", ((android.widget.Button) ((ViewGroup) menu.findViewById(R.id.groNoAd)).getChildAt(2)).getText().toString());
        assertTrue(shadowOf(act).getNextStartedActivity().getData().toString().endsWith("details?id=" + act.getPackageName()));
        menuItem(R.id.groApps);
        assertTrue(shadowOf(act).getNextStartedActivity().getData().toString().contains("search?q="));
        menuItem(R.id.groShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        // The bad item opens a separate Feedback dialog, which becomes the latest one.
        menuItem(R.id.groBad);
        assertEquals("Feedback", text(dialog().getWindow().getDecorView(), R.id.groTitle));
        menuItem(R.id.groNoAd);
        assertEquals(act.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes), ShadowToast.getTextOfLatestToast());
        // The failed purchase leaves adsDisabled off.
        assertFalse(AdManager.adsDisabled);
    }

    @Test
    public void aTeamNameIsEditedAndAnEmptyOneRefused() {
        assertEquals("Blue team", text(screen, R.id.groTeam1));
        tap(screen, R.id.groTeam1);
        Dialog editor = dialog();
        assertEquals("Blue team", edit(editor, R.id.groEdit).getText().toString());
        edit(editor, R.id.groEdit).setText("");
        // An empty name shows a toast, and the editor stays open with the old name kept.
        tap(editor.getWindow().getDecorView(), R.id.groYes);
        assertEquals(act.getString(R.string.mcu_please_enter_a_value), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());
        edit(editor, R.id.groEdit).setText("Tigers");
        tap(editor.getWindow().getDecorView(), R.id.groYes);
        assertFalse(editor.isShowing());
        assertEquals("Tigers", text(screen, R.id.groTeam1));
    }

    @Test
    public void aTeamStartsTheGamePickerAndScoresReset() {
        GameProgressManager.GameProgress progress = GameProgressManager.getInstance(act);
        // Starts ActDesc for result with request code 1 and marks team 2 as current.
        tap(screen, R.id.groStart2);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ActDesc.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(2, progress.getCurrentTeam());
        progress.setTeamScore(2, 50);
        // A result carrying resultRefresh makes the screen read team 2's new score of 50.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("resultRefresh", true));
        assertEquals("50", text(screen, R.id.groScore2));

        // Tapping team 1's score also starts the picker and switches the current team to 1.
        tap(screen, R.id.groScore1);
        assertEquals(1, shadowOf(act).getNextStartedActivityForResult().requestCode);
        assertEquals(1, progress.getCurrentTeam());
        tap(screen, R.id.groScoreReset);
        assertEquals("0", text(screen, R.id.groScore2));
        assertFalse(act.isFinishing());
        // Reset does not close the screen; only back finishes it.
        tap(screen, R.id.groBack);
        assertTrue(act.isFinishing());
    }

    /**
     * Presses at 0,0 and moves by dx,dy, idling so the move is applied, then lifts at the same
     * point.
     */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, dx, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where deck i shows on screen. */
    private String deck(Activity act, int i) {
        int[] at = new int[2];
        ((ViewGroup) act.findViewById(act.getResources().getIdentifier("groDeck" + i, "id", act.getPackageName()))).getChildAt(1).getLocationOnScreen(at);
        return at[0] + "," + at[1];
    }

    @Test
    public void twentyThreeDecksKeepTheirPlacesUntilReset() {
        shadowOf(Looper.getMainLooper()).idle();
        // The starting places of decks 22 and 23, the last two.
        assertEquals("220,960", deck(act, 22));
        assertEquals("630,910", deck(act, 23));
        // Dragging deck 3 by 100,50 leaves it at 910,415.
        drag(((ViewGroup) act.findViewById(R.id.groDeck3)).getChildAt(1), 100, 50);
        assertEquals("910,415", deck(act, 3));
        // The score reset leaves deck places alone.
        tap(screen, R.id.groScoreReset);
        assertEquals("910,415", deck(act, 3));

        // A new ActOld shows deck 3 where it was dropped, so the place is stored outside the
        // Activity.
        Activity again = Robolectric.buildActivity(ActOld.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("910,415", deck(again, 3));
        // The desk reset moves deck 3 back by the drag, from 910,415 to 810,365.
        tap(again.findViewById(R.id.root), R.id.groDeskReset);
        assertEquals("810,365", deck(again, 3));
    }
}
