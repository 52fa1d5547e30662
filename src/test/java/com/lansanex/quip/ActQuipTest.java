package com.lansanex.quip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.base.AppDatabaseHelper;
import com.brivodor.OldGame;
import com.lib.fram.database.DatabaseRow;
import com.lib.google.fire.AsyncLoader;
import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The quip quiz's jobs, each run from ActQuip. */
@RunWith(RobolectricTestRunner.class)
public class ActQuipTest {
    private ActQuip act;
    private View screen;

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        act = Robolectric.buildActivity(ActQuip.class).setup().get();
        screen = act.getWindow().getDecorView();
    }

    private static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static String text(View root, int id) {
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private static String button(View root, int id) {
        return ((Button) ((ViewGroup) root.findViewById(id)).getChildAt(2)).getText().toString();
    }

    /** The picture on the group's button part. */
    private int icon(int id) {
        return shadowOf(((ViewGroup) screen.findViewById(id)).getChildAt(2).getBackground()).getCreatedFromResId();
    }

    /** The grid the frame shows, or null. */
    private GridLayout grid() {
        ViewGroup frame = screen.findViewById(R.id.groFrameSelect);
        for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i) instanceof GridLayout) return (GridLayout) frame.getChildAt(i);
        return null;
    }

    private ViewGroup cell(int i) {
        return (ViewGroup) grid().getChildAt(i);
    }

    private String cellText(int i) {
        return ((TextView) cell(i).getChildAt(1)).getText().toString();
    }

    private void tapCell(int i) {
        cell(i).performClick();
        idle(1);
    }

    /** After the stage intro, a subject and a difficulty picked (0-based). */
    private void pick(int subject, int level) {
        idle(3);
        tapCell(subject);
        tapCell(level);
    }

    @Test
    public void theStageIntroThenTheSubjectGridThenTheDifficultyGridAndNextRoundAnsweredSubjectsClosed() {
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("Lv.1", button(intro.getWindow().getDecorView(), R.id.groBest));
        assertNull(grid());
        idle(3);
        assertFalse(intro.isShowing());
        assertEquals("주제를 선택해 주세요", text(screen, R.id.groThemeTitle));
        assertEquals("스포츠", cellText(0));
        assertEquals("연예", cellText(9));
        tapCell(2);
        assertEquals("생활", text(screen, R.id.groThemeSubject));
        assertEquals(R.drawable.quip_sub2, icon(R.id.groThemeSubject));
        assertEquals("난이도를 선택해 주세요", text(screen, R.id.groThemeTitle));
        assertEquals("핵 쉬움", cellText(0));
        assertEquals("핵어려움", cellText(9));
        tapCell(0);
        assertEquals(R.drawable.quip_lev0, icon(R.id.groThemeLevel));
        act.quiz.recordAnswer(0);
        act.quiz.withState(QuipState.END_RETRY);
        tapDialog(R.id.groRetry);
        idle(3);
        assertEquals(R.drawable.quip_clear, shadowOf(cell(2).getForeground()).getCreatedFromResId());
        tapCell(2);
        assertEquals("주제를 선택해 주세요", text(screen, R.id.groThemeTitle));
    }

    /** Quiz q0103 (sports, third difficulty) answered 4 times before, once right, 2 of them on its second choice. */
    private void review() {
        DaoProvider.QuizEntity review = new DaoProvider.QuizEntity(true);
        review.setQuizId("q0103");
        review.setAttend(4);
        review.setCorrect(1);
        review.setShowPerCol("1,2,1,0");
        RecordRepository.createSaver(act).save(review, null);
    }

    private QuizReviewDatabase.QuizReviewEntity savedReview() {
        QuizReviewDatabase.QuizReviewEntity[] found = new QuizReviewDatabase.QuizReviewEntity[1];
        RecordRepository.createSaver(act).load("q0103", (loaded, record, records) -> found[0] = record);
        return found[0];
    }

    @Test
    public void aDifficultyFindsItsQuizAndItsReviewAndTheQuestionBeginsWithItsMoreLink() {
        review();
        pick(0, 2);
        DaoProvider.QuizEntity quiz = act.quiz.currentQuiz;
        assertEquals("q0103", quiz.getQuizId());
        assertEquals("25%", quiz.getNumRight());
        assertEquals(50, act.quiz.getScore(1));
        assertEquals(quiz.getDesc(), text(screen, R.id.groDescQuest));
        assertEquals("3번", text(screen, R.id.groDescTitle));
        assertEquals("More", button(screen, R.id.groDescTitle));
        ((ViewGroup) screen.findViewById(R.id.groDescTitle)).getChildAt(2).performClick();
        assertEquals(quiz.getDescLink(), shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAnswerIsCheckedProgressRisesByItsDifficultyAndTheReviewIsSaved() {
        review();
        pick(0, 2);
        assertTrue(act.quiz.recordAnswer(1));
        assertEquals(3, act.quiz.progress);
        QuizReviewDatabase.QuizReviewEntity saved = savedReview();
        assertEquals(5, saved.getAttend());
        assertEquals(2, saved.getCorrect());
        assertEquals("1,3,1,0", saved.getShowPerCol());
        ContentValues[] cloud = new ContentValues[1];
        new AsyncLoader(act) {
            @Override
            public DatabaseRow newRow() {
                return new QuizReviewDatabase.QuizReviewEntity(true);
            }

            @Override
            public boolean onComplete(boolean ok, ContentValues one, ArrayList<ContentValues> list, boolean finished) {
                cloud[0] = one;
                return false;
            }
        }.loadChild(RecordRepository.CLOUD_PATH, "q0103");
        assertEquals("5", cloud[0].getAsString("attend"));
        assertEquals("1,3,1,0", cloud[0].getAsString("showPerCol"));
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        idle(1);
    }

    private int savedScore() {
        return AppDatabaseHelper.getInstance(act).getQuipDao().findByPlayAndStage(1, 1).getScore();
    }

    @Test
    public void theEndDialogRestartsGoesOnOrQuitsAndAClearedStageKeepsItsScore() {
        idle(3);
        assertEquals(QuipState.START, act.quiz.state);
        act.quiz.areaInfo.bindResult(30, (n, last) -> kotlin.Unit.INSTANCE);
        act.quiz.withState(QuipState.END_RETRY);
        assertEquals(0, savedScore());
        tapDialog(R.id.groRetry);
        assertEquals(QuipState.CREATE, act.quiz.state);
        assertEquals("Lv.1", button(dialog(), R.id.groBest));
        idle(3);
        act.quiz.withState(QuipState.END_NEXT);
        assertTrue(savedScore() > 0);
        assertEquals(act.quiz.areaInfo.getScore(), savedScore());
        tapDialog(R.id.groNext);
        assertEquals("Lv.2", button(dialog(), R.id.groBest));
        idle(3);
        act.quiz.withState(QuipState.END_RETRY);
        tapDialog(R.id.groHome);
        assertTrue(act.isFinishing());
    }
}
