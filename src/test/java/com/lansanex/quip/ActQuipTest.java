/*
 * Plays ActQuip through its stage intro, subject and difficulty grids, quiz and end dialog, and
 * checks the texts, icons and saved records. A fresh activity is built after OldGame.reset for
 * each test, and the decor view is kept so helpers can find groups by id. Most groups keep text
 * and button parts as children 1 and 2, and the grids are the GridLayout children of
 * groFrameSelect. After an answer, the review record is read both from the local saver and from
 * the cloud path with AsyncLoader, and stage scores are read from the quip table.
 */
package com.lansanex.quip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    /**
     * The activity and its decor view are rebuilt for every test by setUp.
     */
    private ActQuip act;
    private View screen;

    @Before
    public void setUp() throws Exception {
        OldGame.reset();
        act = Robolectric.buildActivity(ActQuip.class).setup().get();
        screen = act.getWindow().getDecorView();
    }

    private static void idle(double seconds) {
        // idleFor advances the main looper's clock, so 0.1 seconds becomes 100 ms of due tasks.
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
        // Returns the resource id that the button part's background was created from.
        return shadowOf(((ViewGroup) screen.findViewById(id)).getChildAt(2).getBackground()).getCreatedFromResId();
    }

    /** The grid the frame shows, or null. */
    private GridLayout grid() {
        // Returns the first GridLayout among the frame's children; with none present, cell() below
        // fails with a null pointer.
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

    /** After the stage intro or an answer, a subject and a difficulty picked (0-based). */
    private void pick(int subject, int level) {
        // The three-second wait covers the intro or answer transition before the grid accepts
        // taps.
        idle(3);
        tapCell(subject);
        tapCell(level);
    }

    /** Quiz q0103 (sports, third difficulty) answered 4 times before, once right, 2 of them on its second choice. */
    private void review() {
        // The per-choice counts add up to the attend count of 4.
        DaoProvider.QuizEntity review = new DaoProvider.QuizEntity(true);
        review.setQuizId("q0103");
        review.setAttend(4);
        review.setCorrect(1);
        review.setShowPerCol("1,2,1,0");
        RecordRepository.createSaver(act).save(review, null);
    }

    private QuizReviewDatabase.QuizReviewEntity savedReview(String quizId) {
        // A one-element array lets the lambda hand back the record; the test reads it as soon as
        // load returns.
        QuizReviewDatabase.QuizReviewEntity[] found = new QuizReviewDatabase.QuizReviewEntity[1];
        RecordRepository.createSaver(act).load(quizId, (loaded, record, records) -> found[0] = record);
        return found[0];
    }

    private ContentValues cloudReview(String quizId) {
        ContentValues[] cloud = new ContentValues[1];
        // Reads the row stored under CLOUD_PATH for this quiz id, and onComplete keeps only the
        // single-row result.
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
        }.loadChild(RecordRepository.CLOUD_PATH, quizId);
        // A 100 ms idle lets the cloud read deliver before the captured row is returned.
        idle(0.1);
        return cloud[0];
    }

    private static final int[] CHOICE = {R.id.groQuizShow0, R.id.groQuizShow1, R.id.groQuizShow2, R.id.groQuizShow3};

    private void answer(int choice) {
        screen.findViewById(CHOICE[choice]).performClick();
        idle(1);
    }

    /**
     * From the stage intro, the subjects from first on, each at the first difficulty, answered with
     * its last choice (never the right one there); then the round's end.
     */
    private void playRound(int first) {
        // Subjects from first through 9, each at difficulty 0 and answered with choice 3, followed
        // by a three-second wait for the round's end.
        for (int subject = first; subject < 10; subject++) {
            pick(subject, 0);
            answer(3);
        }
        idle(3);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        idle(1);
    }

    private int savedScore(int stage) {
        // Reads the stage row for play 1; its score stays 0 when the stage was not cleared.
        return AppDatabaseHelper.getInstance(act).getQuipDao().findByPlayAndStage(1, stage).getScore();
    }

    @Test
    public void picksAreAnsweredUntilTheEndDialogWhoseNextAndRetryLeadOnAndAClearedStageKeepsItsCountedScore() {
        review();
        assertEquals("Lv.1", button(dialog(), R.id.groBest));
        idle(3);
        assertEquals("주제를 선택해 주세요", text(screen, R.id.groThemeTitle));
        assertEquals("스포츠", cellText(0));
        tapCell(0);
        assertEquals("스포츠", text(screen, R.id.groThemeSubject));
        assertEquals(R.drawable.quip_sub0, icon(R.id.groThemeSubject));
        assertEquals("난이도를 선택해 주세요", text(screen, R.id.groThemeTitle));
        assertEquals("조금쉬움", cellText(2));
        tapCell(2);
        assertEquals(R.drawable.quip_lev2, icon(R.id.groThemeLevel));
        assertEquals("야구에서 타자가 스트라이크를 몇 번 받으면 아웃인가요?", text(screen, R.id.groQuizQuest));
        assertEquals("2번", text(screen, R.id.groQuizShow0));
        assertEquals("5번", text(screen, R.id.groQuizShow3));
        // Choice 1 is right here, so attend goes 4 to 5, correct 1 to 2, and the second per-choice
        // count 2 to 3.
        answer(1);
        assertEquals("스트라이크 세 번이면 삼진 아웃입니다.", text(screen, R.id.groDescQuest));
        assertEquals("3번", text(screen, R.id.groDescTitle));
        ((ViewGroup) screen.findViewById(R.id.groDescTitle)).getChildAt(2).performClick();
        // The search link carries the answer text, percent-encoded as UTF-8.
        assertEquals("https://ko.wikipedia.org/w/index.php?search=3%EB%B2%88", shadowOf(act).getNextStartedActivity().getDataString());
        QuizReviewDatabase.QuizReviewEntity saved = savedReview("q0103");
        assertEquals(5, saved.getAttend());
        assertEquals(2, saved.getCorrect());
        assertEquals("1,3,1,0", saved.getShowPerCol());
        assertEquals("5", cloudReview("q0103").getAsString("attend"));
        assertEquals("1,3,1,0", cloudReview("q0103").getAsString("showPerCol"));

        idle(3);
        // One right answer at the third difficulty gives 3 points, and the sports cell is marked
        // as cleared.
        assertEquals("3", button(screen, R.id.groThemeScore));
        assertEquals(R.drawable.quip_clear, shadowOf(cell(0).getForeground()).getCreatedFromResId());
        // A cleared subject cannot be picked again, so the subject prompt stays.
        tapCell(0);
        assertEquals("주제를 선택해 주세요", text(screen, R.id.groThemeTitle));
        tapCell(1);
        tapCell(0);
        // Choice 3 is wrong for q0201, whose answer is H2O, so its first record counts one attempt
        // on the fourth choice.
        answer(3);
        assertEquals("H2O", text(screen, R.id.groDescTitle));
        saved = savedReview("q0201");
        assertEquals(1, saved.getAttend());
        assertEquals(0, saved.getCorrect());
        assertEquals("0,0,0,1", saved.getShowPerCol());
        // The remaining subjects 2 to 9 are all answered wrongly.
        playRound(2);
        // 3 points reach level 1: cleared, with the score counted down from 100 while playing
        int score = savedScore(1);
        assertTrue(score > 0 && score < 100);
        assertEquals("" + score, text(dialog(), R.id.groScore));
        tapDialog(R.id.groNext);
        // Next moves on to the level 2 stage intro.
        assertEquals("Lv.2", button(dialog(), R.id.groBest));
        playRound(0);
        // no point does not reach level 2: failed, nothing stored
        assertEquals(0, savedScore(2));
        // Retry stays on level 2, and after the intro the cleared mark is gone for the new round.
        tapDialog(R.id.groRetry);
        assertEquals("Lv.2", button(dialog(), R.id.groBest));
        idle(3);
        assertNull(cell(0).getForeground());
        playRound(0);
        tapDialog(R.id.groHome);
        assertTrue(act.isFinishing());
        // The failed rounds and leaving do not change the score stored for stage 1.
        assertEquals(score, savedScore(1));
    }

    @Test
    public void theQuizHintIsShown() {
        // The factory builds on the activity's content view, so the hint group is looked up on the
        // same screen.
        QuipQuizViewFactory.create(act, act.findViewById(android.R.id.content)).showQuizHint();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groQuizHint).getVisibility());
    }

    @Test
    public void theQuipTablesFindOnlyWhatIsStoredAndRemoveOnlyTheRowsAsked() {
        AppDatabaseHelper db = AppDatabaseHelper.getInstance(act);
        review();
        QuizReviewDatabase.QuizReviewDao reviews = db.getQuipGroupDao();
        int id = savedReview("q0103").getId();
        assertTrue(reviews.hasRecord(id));
        assertEquals(4, savedReview("q0103").getAttend());
        ContentValues other = new ContentValues();
        other.put("quizId", "q0201");
        // The second row is inserted with only a quiz id, which makes two rows in total.
        reviews.insertEntity(other);
        reviews.findById(id);
        assertEquals(2, reviews.getAll().size());
        reviews.findById(id);
        assertEquals(2, reviews.listRows().size());

        QuizDao.QuizTable quizzes = db.getQuipEntryDao();
        // q0307 comes from the stored quiz data; q9999 does not.
        assertTrue(quizzes.containsQuizId("q0307"));
        assertFalse(quizzes.containsQuizId("q9999"));
        ContentValues scored = new ContentValues();
        scored.put("quizId", "q0307x");
        scored.put("subject", "03");
        scored.put("diff", "07");
        scored.put("score", 1);
        quizzes.insertRecord(scored);
        // Removal by subject and difficulty reports true, and one row for that pair still remains
        // afterwards.
        assertTrue(quizzes.removeBySpec("03", "07"));
        assertEquals(1, quizzes.findBy("03", "07").size());
        assertFalse(db.getQuipDao().hasKey("2024-05-01 10:00:00"));
    }
}
