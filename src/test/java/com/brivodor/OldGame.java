/*
 * Gives the Robolectric tests a fresh start and a user's-eye way into the screens. reset nulls
 * process-wide singleton fields by reflection and empties the AsyncLoader map, so nothing made for
 * an earlier test's application is still held. Tests call it in setUp, and some also in tearDown,
 * before they build an activity. dao and addQuestion then reach the database through the current
 * application, so they write rows the activity under test will read. row, text, tap and edit find
 * children by position and by widget type, so they depend on each layout group having that shape.
 */
package com.brivodor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao;
import com.comm.game.GooglePlayManager;
import com.comm.game.PrefsManager;
import com.lib.google.fire.AsyncLoader;
import com.solvetro.act.SoundManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the games' tests: the process-wide stores start anew with each test's app, and the
 * party game's rows and dialogs are reached as a player reaches them.
 */
public class OldGame {

    public static void reset() throws Exception {
        // Each pair names a class and one of its static fields; setting the field to null drops
        // the object an earlier test left there, bound to that test's application.
        for (Object[] f : new Object[][] { { AppDatabaseHelper.class, "instance" }, { PrefsManager.class, "store" },
                { GooglePlayManager.class, "client" }, { SoundManager.class, "controller" } }) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The AsyncLoader map is emptied in place rather than nulled, so the same map object stays
        // in the field while the cloud entries saved by earlier tests go.
        Field cloud = AsyncLoader.class.getDeclaredField("store");
        cloud.setAccessible(true);
        ((Map<?, ?>) cloud.get(null)).clear();
    }

    public static GameEtyDao.GameEtyUpdater dao() {
        // The helper is looked up through the current application on every call, so after reset it
        // follows the newly built instance instead of a stale one.
        return AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getGameEtyDao();
    }

    /** A question of a stage, as the question editor stores it. */
    public static void addQuestion(int game, int stage, String lang, int seq, String name, String question) {
        // Rows are keyed by game, stage, lang and seq; the tests read them back with
        // listByGameStageLang(game, stage, lang), where the row with seq 3 comes out at index 2.
        GameEtyDao.GameEty entry = new GameEtyDao.GameEty(true);
        entry.setGame(game);
        entry.setStage(stage);
        entry.setLang(lang);
        entry.setSeq(seq);
        entry.setName(name);
        entry.setQuestion(question);
        dao().insertRecord(entry.toContentValues());
    }

    /** Row i of a list or grid, bound as the screen shows it. */
    public static View row(View list, int i) {
        AbsListView view = (AbsListView) list;
        // A new view is bound from the adapter with no convertView, so it looks as the list would
        // show it, though it is not the view on screen; clicks on its groups still reach the
        // listeners the adapter set.
        return view.getAdapter().getView(i, null, view);
    }

    public static int rows(View list) {
        return ((AbsListView) list).getAdapter().getCount();
    }

    /** The text part of a group. */
    public static String text(View root, int group) {
        View g = root.findViewById(group);
        // Returns the first child that is a plain TextView, skipping EditText and Button, which
        // are TextView subclasses; returns null if the group has none, and the cast throws if the
        // id is not a ViewGroup.
        for (int i = 0; i < ((android.view.ViewGroup) g).getChildCount(); i++) {
            View part = ((android.view.ViewGroup) g).getChildAt(i);
            if (part instanceof TextView && !(part instanceof EditText) && !(part instanceof android.widget.Button)) {
                return ((TextView) part).getText().toString();
            }
        }
        return null;
    }

    public static void tap(View root, int group) {
        root.findViewById(group).performClick();
        // Idling the main looper runs the work the click posted, such as showing a dialog or a
        // toast, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        // This is the dialog Robolectric saw shown last, so call it straight after the tap that
        // opens the one wanted.
        return ShadowDialog.getLatestDialog();
    }

    /** The edit text of a dialog's group. */
    public static EditText edit(Dialog dialog, int group) {
        View g = dialog.findViewById(group);
        for (int i = 0; i < ((android.view.ViewGroup) g).getChildCount(); i++) {
            // Returns the first EditText child of the group, or null if it has none.
            if (((android.view.ViewGroup) g).getChildAt(i) instanceof EditText) return (EditText) ((android.view.ViewGroup) g).getChildAt(i);
        }
        return null;
    }
}
