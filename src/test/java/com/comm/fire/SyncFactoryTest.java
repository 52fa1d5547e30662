/*
 * Tests SyncFactory.SyncManager, which copies words from the cloud store into the local quiz
 * table. insertRecord and insertWord write to the cloud, while refreshAll, mergeRemote and
 * appendPage bring records into the local table, each reporting ok and a count through the
 * callback. Around each test, reset empties the cloud map and drops the database helper; tearDown
 * closes the database first, so the next test opens a new one. Callbacks arrive on the main
 * looper, so result() idles it before reading. In the first test each step builds on the state the
 * previous one left, so their order matters.
 */
package com.comm.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.AppDatabaseHelper;
import com.brivodor.OldGame;
import com.base.data.QuizRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SyncFactoryTest {
    private Context context;
    private final ArrayList<String> results = new ArrayList<>();
    /**
     * Each callback is recorded as "ok count", so a series of calls can be checked as one string.
     */
    private final SyncFactory.SyncManager.ResultCallback callback = (ok, count) -> results.add(ok + " " + count);

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        OldGame.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppDatabaseHelper.getInstance(context).dbHelper.close();
        OldGame.reset();
    }

    /** The local words as "key=word", in table order. */
    private String local() {
        ArrayList<String> words = new ArrayList<>();
        for (QuizRecord r : AppDatabaseHelper.getInstance(context).getQuizDao().getAll()) words.add(r.getKey() + "=" + r.getWord());
        return words.toString();
    }

    /** Reports the result, once the cloud records have answered, and takes it off, so each step checks only its own. */
    private String result() {
        shadowOf(Looper.getMainLooper()).idle();
        String last = results.toString();
        results.clear();
        return last;
    }

    @Test
    public void theWordTableFollowsTheCloudRecords() {
        SyncFactory.SyncManager sync = SyncFactory.createManager(context);
        sync.insertRecord(1, "apple", "s", 1, "pear", 10, "fruit", 2, callback);
        sync.insertRecord(2, "grape", "s", 1, "plum", 10, "fruit", 2, callback);
        // Cloud inserts report true 0 and leave the local table empty until a sync copies them.
        assertEquals("[true 0, true 0]", result());
        assertEquals("[]", local());

        sync.refreshAll(callback);
        // refreshAll copies both records, keyed by their number padded to four digits, so 1
        // becomes 0001.
        assertEquals("[true 1]", result());
        assertEquals("[0001=apple, 0002=grape]", local());

        // A local-only row with key 9999 is added so mergeRemote can be seen to drop it, while it
        // takes cherry for key 0002 and adds 0003.
        QuizRecord localOnly = new QuizRecord(true);
        localOnly.setKey("9999");
        localOnly.setWord("local only");
        AppDatabaseHelper.getInstance(context).getQuizDao().insert(localOnly.toContentValues(true));
        sync.insertRecord(2, "cherry", "s", 1, "plum", 10, "fruit", 2, callback);
        sync.insertRecord(3, "melon", "s", 1, "plum", 10, "fruit", 2, callback);
        result();
        sync.mergeRemote(callback);
        assertEquals("[true 1]", result());
        assertEquals("[0001=apple, 0002=cherry, 0003=melon]", local());

        // appendPage with nothing new reports true 0; after peach is added it reports true 1 and
        // appends 0004.
        sync.appendPage(callback);
        assertEquals("[true 0]", result());
        sync.insertRecord(4, "peach", "s", 1, "plum", 10, "fruit", 2, callback);
        result();
        sync.appendPage(callback);
        assertEquals("[true 1]", result());
        assertEquals("[0001=apple, 0002=cherry, 0003=melon, 0004=peach]", local());

        sync.insertWord("kiwi", 1, 3, callback);
        // The second insertWord with the same word reports false 0, so the duplicate is refused.
        sync.insertWord("kiwi", 1, 3, callback);
        assertEquals("[true 0, false 0]", result());
        sync.refreshAll(callback);
        shadowOf(Looper.getMainLooper()).idle();
        // After refreshAll the word is stored locally with the word itself as its key, keeping its
        // 3 points and a creator.
        QuizRecord kiwi = AppDatabaseHelper.getInstance(context).getQuizDao().findByKey("kiwi");
        assertEquals(3, kiwi.getPoints());
        assertNotNull(kiwi.getCreator());
    }

    @Test
    public void pagingGoesOnAfterAWordWasBroughtIn() {
        SyncFactory.SyncManager sync = SyncFactory.createManager(context);
        sync.insertRecord(1, "apple", "s", 1, "pear", 10, "fruit", 2, callback);
        shadowOf(Looper.getMainLooper()).idle();
        sync.insertWord("사과", 1, 3, callback);
        shadowOf(Looper.getMainLooper()).idle();
        sync.refreshAll(callback);
        shadowOf(Looper.getMainLooper()).idle();
        sync.insertRecord(2, "grape", "s", 1, "plum", 10, "fruit", 2, callback);
        shadowOf(Looper.getMainLooper()).idle();
        result();

        // appendPage still brings in grape as 0002 after the word row was pulled in by refreshAll;
        // that word row shows its own text as key and a null word.
        sync.appendPage(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true 1]", result());
        assertEquals("[0001=apple, 0002=grape, 사과=null]", local());
    }
}
