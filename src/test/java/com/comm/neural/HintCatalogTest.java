/*
 * Checks that HintCatalog.syncHints rewrites each stored hint's label from the catalog. Hints with
 * the known keys vote and endHan take the catalog's labels, while IN_Gone, which the catalog does
 * not know, is cleared to an empty string. Around each test the database helper is closed and the
 * stores reset, so the hint table starts empty. selectLabelled then returns only the two hints
 * left with a label.
 */
package com.comm.neural;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.base.AppDatabaseHelper;
import com.brivodor.OldGame;
import com.base.data.HintDao;
import com.base.data.ODatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HintCatalogTest {
    private Context context;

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

    /**
     * Builds a raw hint row; only the key and label differ between the rows inserted.
     */
    private static ContentValues hint(String key, String label) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("type", "Review");
        cv.put("text", "review text");
        cv.put("label", label);
        return cv;
    }

    @Test
    public void syncHintsLabelsEachHintFromTheCatalog() {
        ODatabase.ODao hints = AppDatabaseHelper.getInstance(context).getHintDao();
        hints.insertRecord(hint(HintCatalog.vote, ""));
        hints.insertRecord(hint("IN_Gone", "old label"));
        hints.insertRecord(hint(HintCatalog.endHan, "old label"));

        HintCatalog.getInstance(context).syncHints(true);

        ArrayList<String> labels = new ArrayList<>();
        for (HintDao.Item item : hints.selectAll()) labels.add(item.getString("label", null));
        // The labels come back in insertion order: vote's empty label is filled in, IN_Gone's old
        // label is blanked and endHan's old label is replaced.
        assertEquals("[투표, , 한방단어]", labels.toString());
        assertEquals(2, hints.selectLabelled().size());
    }
}
