/*
 * Checks AppDatabaseHelper's database: its tables and shipped seed content, the rebuildCache
 * loader, the game question DAO's queries and editors, the quiz lists, and the export and mail
 * intents. setUp resets OldGame before getInstance, and tearDown closes the helper and resets
 * again, so each test begins from a reset database. rebuild turns on fullEnabled, because
 * rebuildCache loads nothing while that flag is off.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.base.data.GameEtyDao;
import com.brivodor.OldGame;
import com.lansanex.quip.DaoProvider;
import com.lib.fram.database.DatabaseRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    private Context context;
    private AppDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        OldGame.reset();
        db = AppDatabaseHelper.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        // Closed before OldGame.reset, so the reset runs with no open connection.
        db.dbHelper.close();
        OldGame.reset();
        // fullEnabled is static and set by rebuild, so it is cleared after every test.
        AdManager.fullEnabled = false;
    }

    private void rebuild() {
        AdManager.fullEnabled = true;
        db.rebuildCache();
    }

    /** A user stage (above 100) with questions numbered 1..count, as the question editor adds them. */
    private void addUserStage(int game, int stage, int count) {
        for (int seq = 1; seq <= count; seq++) {
            OldGame.addQuestion(game, stage, "ko", seq, "우리 문제", "질문 " + seq);
        }
    }

    @Test
    public void aNewDatabaseHasEveryRegisteredTableItsSeedAndTheShippedContent() {
        HashSet<String> tables = new HashSet<>();
        // sqlite_master lists every table of the database, including any not named in the check
        // below.
        Cursor c = db.dbHelper.getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        for (String t : new String[] { "DAEty", "DCEty", "DLoadEty", "DSEty", "DHintEty", "DUEty", "DGameEty", "DAirAEty",
                "DAirCEty", "DGameRecordsEty", "DFamEty", "DQuipEty", "DQuizEty", "DQuizReviewEty", "DQuizWordEty", "DZooEty",
                "DHunEty", "DHunHistEty", "DHunRecordEty" })
            assertTrue(t, tables.contains(t));

        assertEquals(100, db.getQuipDao().findAll().size());
        assertEquals("quip100", db.getQuipDao().findByPlayAndStage(1, 100).getKey());
        assertEquals(10, db.getZooDao().listAll().size());
        assertEquals(44, db.getZooDao().getRowByPlayStage(1, 10).getPercent());
        assertEquals("hun001", db.getHunDao().findByPlayAndStage(1, 1).getKey());
        // 2 × 12 × 2 × 3 = 144 shipped question rows.
        assertEquals(2 * 12 * 2 * 3, db.getGameEtyDao().listAll().size());
        assertEquals(118, db.getCacheDao().getAll().size());
        assertEquals(100, db.getQuipEntryDao().getAll().size());
    }

    @Test
    public void rebuildCacheLoadsTheShippedContentOnceAndKeepsUserStages() {
        addUserStage(3, 101, 2);
        // Two rebuilds, yet every count below matches a single load.
        rebuild();
        rebuild();

        assertEquals(2, db.getGameEtyDao().listByGameStageLang(3, 101, "ko").size());
        // Taking away the 2 user questions leaves exactly the 144 shipped rows, so user stages
        // survive and shipped rows are not loaded twice.
        assertEquals(2 * 12 * 2 * 3, db.getGameEtyDao().listAll().size() - 2);
        assertEquals(118, db.getCacheDao().getAll().size());
        assertEquals(20, db.getCacheDao().queryRange(1, 1).size());
        assertEquals(100, db.getQuipEntryDao().getAll().size());
    }

    @Test
    public void rebuildCacheDoesNothingWhileNoAdFlagHolds() {
        // Clears the rows while fullEnabled is still false, so rebuildCache has nothing to restore
        // them from.
        db.getGameEtyDao().clearAll();
        db.rebuildCache();
        assertEquals(0, db.getGameEtyDao().listAll().size());
    }

    @Test
    public void stageQuestionsComeInTheirLanguageAndOrder() {
        rebuild();
        ArrayList<GameEtyDao.GameEty> en = db.getGameEtyDao().listByGameStageLang(7, 2, "en");
        // Game 7 stage 2 has three English questions, returned in seq order 1, 2, 3.
        assertEquals(3, en.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("en", en.get(i).getLang());
            assertEquals(i + 1, en.get(i).getSeq());
        }
        assertEquals("A whale is a fish.", en.get(0).getLocalizedQuestion(context));
        assertEquals("X", en.get(0).getLocalizedAnswer(context));
        assertEquals("고래는 물고기이다.", db.getGameEtyDao().listByGameStageLang(7, 2, "ko").get(0).getLocalizedQuestion(context));

        // Gives one row per stage rather than per question, so game 7 yields 2.
        ArrayList<GameEtyDao.GameEty> stages = db.getGameEtyDao().listByGameAndLang(7, "ko");
        assertEquals(2, stages.size());
        assertEquals("2단계", stages.get(1).getName());
        assertEquals(7, db.getGameEtyDao().findLastQuestion(7, 2, "ko").getGame());
        // A stage with no rows gives null, not an empty question.
        assertNull(db.getGameEtyDao().findLastQuestion(7, 3, "ko"));
    }

    @Test
    public void randomQuestionsAreTheAskedNumberOfTheGameInTheLanguage() {
        rebuild();
        ArrayList<GameEtyDao.GameEty> list = db.getGameEtyDao().listRandomByGameLang(1, "en", 4);
        assertEquals(4, list.size());
        HashSet<Integer> ids = new HashSet<>();
        for (GameEtyDao.GameEty q : list) {
            assertEquals(1, q.getGame());
            assertEquals("en", q.getLang());
            ids.add(q.getId());
        }
        // Four distinct ids show that no row was drawn twice.
        assertEquals(4, ids.size());
    }

    @Test
    public void theEditorsDeleteAQuestionAndAWholeStage() {
        addUserStage(2, 101, 3);
        addUserStage(2, 102, 1);
        // Deleting seq 2 leaves 1 and 3; the remaining seqs are not renumbered.
        db.getGameEtyDao().deleteQuestion(2, 101, 2);
        ArrayList<GameEtyDao.GameEty> left = db.getGameEtyDao().listByGameStageLang(2, 101, "ko");
        assertEquals(2, left.size());
        assertEquals(1, left.get(0).getSeq());
        assertEquals(3, left.get(1).getSeq());

        db.getGameEtyDao().deleteStage(2, 101);
        assertTrue(db.getGameEtyDao().listByGameStageLang(2, 101, "ko").isEmpty());
        // After stage 101 is deleted, only stage 102 remains above 100.
        assertEquals(1, db.getGameEtyDao().listGroupedAboveStage100(2, "ko").size());
    }

    @Test
    public void aStageScoreAndAQuizOfASubjectAndDifficultyAreFound() {
        rebuild();
        // Only stage 2 of game 5 gets the score; stage 1 stays at 0.
        db.getGameEtyDao().updateScore(5, 2, 80);
        assertEquals(80, db.getGameEtyDao().findLastQuestion(5, 2, "ko").getScore());
        assertEquals(0, db.getGameEtyDao().findLastQuestion(5, 1, "ko").getScore());

        // Subject 03 and difficulty 07 match the single quiz q0307.
        ArrayList<DaoProvider.QuizEntity> quizzes = db.getQuipEntryDao().findBy("03", "07");
        assertEquals(1, quizzes.size());
        assertEquals("q0307", quizzes.get(0).getQuizId());
        assertFalse(quizzes.get(0).getShowCol().isEmpty());
    }

    @Test
    public void theQuipListReadsTheTableFromTheRowGiven() {
        ArrayList<DaoProvider.QuizEntity> all = db.getQuipEntryDao().getAll();
        // The start is a zero-based row offset: from 95 of 100 rows, 5 remain, and the first is
        // getAll's index 95.
        ArrayList<DatabaseRow> rest = db.getQuipEntryDao().listFrom(95);
        assertEquals(5, rest.size());
        assertEquals(all.get(95).getId(), rest.get(0).getId());
    }

    @Test
    public void theExportIsWrittenOnlyOncePermissionIsGranted() {
        File copy = new File(context.getExternalFilesDir(null), "A_db");
        // Opens the database before any export is attempted.
        db.getGameEtyDao();
        // Without the write permission, no file is made.
        db.requestExportPermission(null);
        assertFalse(copy.exists());

        // Once the permission is granted, the same call writes the copy and shows the done toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        db.requestExportPermission(null);
        assertTrue(copy.length() > 0);
        assertEquals("A_db에 파일 생성이 완료 되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeedbackMailCarriesTheDatabaseAndTheFailureMailItsMessage() {
        db.getGameEtyDao();
        // The feedback mail carries the database file as its stream extra, and the file is not
        // empty.
        Intent feedback = db.buildFeedbackIntent();
        assertEquals("feedback@app.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri attached = feedback.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(attached.getPath()).length() > 0);

        // The failure mail is a plain ACTION_SEND with its own subject.
        Intent failed = db.buildSaveFailedIntent();
        assertEquals(Intent.ACTION_SEND, failed.getAction());
        assertEquals("데이터 내보내기", failed.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
