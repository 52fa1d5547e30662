/*
 * Plays rounds of ActGame under Robolectric in the way the game picker starts them: shared state
 * is reset, the current game and its stage are saved, and then the activity is built through an
 * ActivityController. That controller is kept for later pause, resume and destroy calls. The
 * paused main looper is advanced by hand to run the start animation, the countdown and the end
 * dialogs. Tests read counts and the timer from each group's Button child, find played sounds by
 * reaching each SoundPool through reflection, and capture the tick music's ShadowMediaPlayer
 * through a create listener.
 */
package com.solvetro.act;

import static com.brivodor.OldGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivodor.OldGame;
import com.comm.game.GameProgressManager;
import com.comm.game.ItemManager;
import com.comm.game.QuizGameType;
import com.mcu.game.puzzle.quiz.free.R;
import com.solvetro.alpha.TextTyping;
import com.solvetro.stack.ThemeManager;
import com.solvetro.view.ReviewDialogFactory;
import com.solvetro.view.SettingsDialogFactory;
import com.solvetro.view.SkinDialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActGameTest {
    /**
     * Kept so tests can pause, resume and destroy the activity that the round runs in.
     */
    private ActivityController<ActGame> controller;
    private ActGame act;
    private View screen;

    /** The round as ActDesc starts it: the game and its stage chosen, the device's language. */
    private void start(QuizGameType game, int stage) throws Exception {
        // The order matters: the game and stage are saved before the activity is built, so they
        // are already in place when it is set up.
        choose(game, stage);
        open();
    }

    private void choose(QuizGameType game, int stage) throws Exception {
        // Resetting here means that a second start() within one test also begins from a cleared
        // state.
        OldGame.reset();
        GameProgressManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentGame(game.getId());
        game.saveStage(stage);
    }

    private void open() {
        controller = Robolectric.buildActivity(ActGame.class).setup();
        act = controller.get();
        screen = act.getWindow().getDecorView();
    }

    private static void waitFor(double seconds) {
        // 0.1 seconds becomes 100 ms of looper time, and the cast drops anything finer than a
        // millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The button part of a group (a count, the timer). */
    private static String button(View root, int group) {
        ViewGroup g = root.findViewById(group);
        // Returns the text of the first direct child that is a Button, or null when the group has
        // none.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof Button) return ((Button) g.getChildAt(i)).getText().toString();
        }
        return null;
    }

    private static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Whether one of the round's sound sets played the raw sound. */
    private boolean played(int raw) throws Exception {
        SoundManager.SoundController sounds = SoundManager.getInstance(act);
        // The round keeps four sound sets, each wrapping its own SoundPool in a field named
        // soundPool; a sound counts as played if any one pool's shadow recorded it.
        for (String set : new String[] { "effectSounds", "answerSounds", "endSounds", "bgmSounds" }) {
            Field f = SoundManager.SoundController.class.getDeclaredField(set);
            f.setAccessible(true);
            Object pool = f.get(sounds);
            Field p = pool.getClass().getDeclaredField("soundPool");
            p.setAccessible(true);
            if (shadowOf((SoundPool) p.get(pool)).wasResourcePlayed(raw)) return true;
        }
        return false;
    }

    @Test
    public void theStartAnimationBeginsTheRoundOnTheGamesStageInItsLanguage() throws Exception {
        start(QuizGameType.TeamSpeed, 2);
        waitFor(2);
        // Stage 2 of TeamSpeed opens on its first question, which is the first of three.
        assertEquals(act.getString(R.string.qz_g1_2_1_q), text(screen, R.id.groQuiz));
        assertEquals("1/3", text(screen, R.id.groSeq));

        // Stage 0: the game's round count of questions, drawn from all its stages.
        start(QuizGameType.HostRemindWord, 0);
        // Stage 0 draws its questions from all the game's stages, so the first question shown can
        // be any of them.
        waitFor(2);
        assertEquals("1/3", text(screen, R.id.groSeq));
        String shown = text(screen, R.id.groQuiz);
        boolean ofTheGame = false;
        // Looks up every question name of game 11, for stages 1 to 2 and questions 1 to 3, and
        // accepts the shown text if it equals any of them once commas are turned into line breaks.
        for (int s = 1; s <= 2; s++) {
            for (int q = 1; q <= 3; q++) {
                int id = act.getResources().getIdentifier("qz_g11_" + s + "_" + q + "_q", "string", act.getPackageName());
                ofTheGame |= act.getString(id).replace(",", "\n").equals(shown);
            }
        }
        assertTrue(shown, ofTheGame);
    }

    @Test
    public void passAndRightCountAndMoveOnAFullQuotaEndsTheRoundAndZoomSavesTheTextSize() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        waitFor(2);
        // Each zoom tap saves the game's text size: plus leaves it at 192, and minus then leaves
        // it at 154.
        tap(screen, R.id.groZoomPlus);
        assertEquals(192, QuizGameType.TeamSpeed.getTextSize());
        tap(screen, R.id.groZoomMinus);
        assertEquals(154, QuizGameType.TeamSpeed.getTextSize());

        // A pass is counted and moves the round on just as a right answer does, so after one pass
        // and one right answer the round is on the third of three questions.
        tap(screen, R.id.groPass);
        assertEquals("1", button(screen, R.id.groPass));
        assertEquals(act.getString(R.string.qz_g1_1_2_q), text(screen, R.id.groQuiz));
        assertEquals("2/3", text(screen, R.id.groSeq));
        tap(screen, R.id.groRight);
        assertEquals("1", button(screen, R.id.groRight));
        assertEquals("3/3", text(screen, R.id.groSeq));
        assertFalse(dialog() != null && dialog().isShowing());
        // The second right answer completes the three questions: the question text is emptied and
        // the end dialog with its star group opens.
        tap(screen, R.id.groRight);
        assertEquals("2", button(screen, R.id.groRight));
        assertEquals("", text(screen, R.id.groQuiz));
        assertTrue(view(dialog()).findViewById(R.id.groEndStar) != null && dialog().isShowing());
    }

    @Test
    public void theTimerCountsDownWarnsAt10AndEndsAt0AndTheSettingsSwitchSoundsAndQuit() throws Exception {
        choose(QuizGameType.TeamSpeed, 1);
        // The time is saved before the activity is built, so the timer opens at 20.
        QuizGameType.TeamSpeed.saveTime(20);
        open();
        assertEquals("20", button(screen, R.id.groTimer));
        assertEquals("1/3", text(screen, R.id.groSeq));
        waitFor(2 + 1);
        // Two seconds of start animation and one of countdown take the timer below 19.5.
        assertTrue(Double.parseDouble(button(screen, R.id.groTimer)) < 19.5);
        assertFalse(played(R.raw.ox_x_didididi));
        // Polls in 0.1-second steps, for 15 seconds at most, until the timer shows 10.0; the
        // warning sound is expected from that point on and not before it.
        for (int i = 0; i < 150 && !"10.0".equals(button(screen, R.id.groTimer)); i++) waitFor(0.1);
        assertTrue(played(R.raw.ox_x_didididi));
        assertFalse(played(R.raw.ox_x_ddang4));
        // Fifteen more seconds take the timer past 0, when the end sound plays and the question
        // text is cleared.
        waitFor(15);
        assertTrue(played(R.raw.ox_x_ddang4));
        assertEquals("", text(screen, R.id.groQuiz));

        tap(screen, R.id.groSetting);
        Dialog settings = dialog();
        assertEquals(act.getString(R.string.mcu_settings), text(view(settings), R.id.groTitle));
        // Both toggles turn their settings off, and the sound button's background changes to the
        // off drawable.
        tap(view(settings), R.id.groMusic);
        tap(view(settings), R.id.groSound);
        assertFalse(SoundManager.getInstance(act).isMusicOn());
        assertFalse(SoundManager.getInstance(act).isSoundOn());
        assertEquals(R.drawable.dit_sound_off, shadowOf(settings.findViewById(R.id.groSound).getBackground()).getCreatedFromResId());
        // Yes in the settings dialog quits the activity.
        tap(view(settings), R.id.groYes);
        assertTrue(act.isFinishing());
    }

    /**
     * Runs in the Korean locale so the hint's description matches the Korean text checked below.
     */
    @Test
    @Config(qualifiers = "ko")
    public void theHintPausesTheRoundAndShowsTheAnswerAndDescription() throws Exception {
        start(QuizGameType.HostOx, 1);
        waitFor(2 + 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groHint).getVisibility());
        tap(screen, R.id.groHint);
        Dialog hint = dialog();
        assertEquals("O", text(view(hint), R.id.groAnswer));
        assertEquals("지구는 1년에 한 번 태양 주위를 돕니다.", text(view(hint), R.id.groDesc));
        // The timer text is read while the hint is open; one second later it must be unchanged,
        // and after the hint closes it must move again.
        String paused = button(screen, R.id.groTimer);
        waitFor(1);
        assertEquals(paused, button(screen, R.id.groTimer));
        tap(view(hint), R.id.groClose);
        waitFor(1);
        assertFalse(paused.equals(button(screen, R.id.groTimer)));
    }

    @Test
    @Config(qualifiers = "ko")
    public void theClockStaysHeldWhileTheHintIsOpenAcrossAPauseAndResumeOfTheScreen() throws Exception {
        start(QuizGameType.HostOx, 1);
        waitFor(2 + 1);
        tap(screen, R.id.groHint);
        String paused = button(screen, R.id.groTimer);
        // Pausing and then resuming the activity must not restart the clock while the hint dialog
        // is still open.
        controller.pause();
        waitFor(1);
        controller.resume();
        waitFor(1);
        assertEquals(paused, button(screen, R.id.groTimer));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void theTickMusicPlaysWithTheRoundPausesWithTheScreenAndIsReleasedOnClose() throws Exception {
        ShadowMediaPlayer[] tick = new ShadowMediaPlayer[1];
        // The shadow player needs media info for its source before it can be prepared, and the
        // create listener captures the shadow of the player the round makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tick[0] = shadow);
        start(QuizGameType.TeamSpeed, 1);
        // The player is created during setup on the ticktok sound and starts once the round
        // begins.
        assertEquals(R.raw.ticktok, tick[0].getSourceResId());
        waitFor(2);
        assertEquals(ShadowMediaPlayer.State.STARTED, tick[0].getState());
        controller.pause();
        waitFor(1);
        assertEquals(ShadowMediaPlayer.State.PAUSED, tick[0].getState());
        controller.resume();
        waitFor(1);
        assertEquals(ShadowMediaPlayer.State.STARTED, tick[0].getState());
        // Taking the activity through pause, stop and destroy must release the player, leaving it
        // in the END state.
        controller.pause().stop().destroy();
        waitFor(1);
        assertEquals(ShadowMediaPlayer.State.END, tick[0].getState());
    }

    @Test
    public void aNewSettingsDialogReleasesTheTickMusicItReplaces() throws Exception {
        ArrayList<ShadowMediaPlayer> ticks = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ticks.add(shadow));
        start(QuizGameType.TeamSpeed, 1);
        waitFor(2);
        // Creating a new settings dialog ends the first tick player, the one that the dialog
        // replaces.
        SettingsDialogFactory.create(act);
        assertEquals(ShadowMediaPlayer.State.END, ticks.get(0).getState());
    }

    @Test
    public void theTypingViewTypesAgainAfterACancel() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        TextTyping typing = act.findViewById(R.id.textTyping);
        boolean[] done = new boolean[1];
        // Cancelled before typing, to show that a cancel does not block the next call; the
        // callback's isNext flag is ORed in, so any true value sticks.
        typing.cancel();
        typing.typeWithDelay(0, "ab", (value, isNext) -> done[0] |= isNext);
        waitFor(2);
        assertEquals("ab", typing.getText().toString());
        assertTrue(done[0]);
    }

    @Test
    public void theEndShowsTheStarsThenTheResultThenClosesAndOpensTheNextStage() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        waitFor(2);
        for (int i = 0; i < 3; i++) tap(screen, R.id.groRight);
        Dialog stars = dialog();
        // Three right answers end the round: the star dialog's star group holds 250 children, and
        // its badge comes from the theme's end badges.
        assertEquals(250, ((ViewGroup) view(stars).findViewById(R.id.groEndStar)).getChildCount());
        int badge = shadowOf(view(stars).findViewById(R.id.groGreat).getBackground()).getCreatedFromResId();
        assertTrue(ThemeManager.getInstance(act).getEndBadgeIds().contains(badge));

        // Three seconds later the star dialog has closed and the result dialog has taken its
        // place.
        waitFor(3);
        assertFalse(stars.isShowing());
        Dialog result = dialog();
        // Three right answers give a score of 15, 5 each, and the pass count is read from the
        // answer group's button.
        assertEquals("Score: 15", text(view(result), R.id.groTitle));
        assertEquals("Right: 3", text(view(result), R.id.groAnswer));
        assertEquals("Pass: 0", button(view(result), R.id.groAnswer));
        assertEquals("Total: 3", text(view(result), R.id.groTotal));
        View list = view(result).findViewById(R.id.listView);
        assertEquals(3, rows(list));
        assertEquals(act.getString(R.string.qz_g1_1_2_q), text(row(list, 1), R.id.groTitle));
        // the row's icon: right (pass would be reward_p)
        View left = ((ViewGroup) row(list, 1).findViewById(R.id.groLeft)).getChildAt(2);
        assertEquals(R.drawable.reward_o, shadowOf(left.getBackground()).getCreatedFromResId());
        // The result is saved in three places: the last question's score for game 1, stage 1 in
        // English, the game's stage moved on to 2, and game 1's team score.
        assertEquals(15, dao().findLastQuestion(1, 1, "en").getScore());
        assertEquals(2, QuizGameType.TeamSpeed.getStage());
        assertEquals(15, GameProgressManager.getInstance(act).getTeamScore(1));

        // Close finishes the activity.
        tap(view(result), R.id.groClose);
        assertTrue(act.isFinishing());
    }

    @Test
    public void theDarkSkinPickedInTheSkinDialogDrawsTheEndBadgeDark() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        // The dark skin is picked before the round is played, and the end badge's resource entry
        // name must then end in _dark.
        SkinDialogFactory.create(act).refreshSelection().show();
        tap(view(dialog()), R.id.groSkinDark);
        waitFor(2);
        for (int i = 0; i < 3; i++) tap(screen, R.id.groRight);
        int badge = shadowOf(view(dialog()).findViewById(R.id.groGreat).getBackground()).getCreatedFromResId();
        assertTrue(act.getResources().getResourceEntryName(badge).endsWith("_dark"));
    }

    @Test
    public void theSoundPreviewButtonsPlayTheirSounds() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        // The two arrays pair up by index: tapping each group must play the sound at the same
        // index, and no sound may have played before its tap.
        int[] groups = { R.id.groSpeakReady, R.id.groSpeakRun, R.id.groSpeakWarn, R.id.groSpeakGood, R.id.groSpeakStop };
        int[] sounds = { R.raw.bgm_ready, R.raw.bgm_run, R.raw.warn_short, R.raw.end_victory, R.raw.ox_x_dding_short };
        for (int i = 0; i < groups.length; i++) {
            assertFalse(played(sounds[i]));
            tap(screen, groups[i]);
            assertTrue(Arrays.toString(sounds), played(sounds[i]));
        }
    }

    @Test
    public void theSkinAndReviewDialogsOpenFromTheirFactoriesAndWork() throws Exception {
        start(QuizGameType.TeamSpeed, 1);
        SkinDialogFactory.create(act).refreshSelection().show();
        Dialog skin = dialog();
        // Before the dark skin is picked, its item shows x1; afterwards item 4's count is 0 and
        // its label shows +.
        assertEquals("x1", text(view(skin), R.id.groItem));
        tap(view(skin), R.id.groSkinDark);
        assertEquals("dark", ThemeManager.getInstance(act).getSkin());
        assertEquals(0, ItemManager.getInstance(act).getItemCount(4));
        assertEquals("+", text(view(skin), R.id.groItem));
        // Picking a second skin replaces the saved skin and leaves the dialog open.
        tap(view(skin), R.id.groSkinWalk);
        assertEquals("walk", ThemeManager.getInstance(act).getSkin());
        assertTrue(skin.isShowing());

        ReviewDialogFactory.create(act).fillTexts().show();
        Dialog review = dialog();
        assertEquals("평가하기", text(view(review), R.id.groTitle));
        // Yes closes the review dialog and starts an ACTION_VIEW intent.
        tap(view(review), R.id.groYes);
        assertFalse(review.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
