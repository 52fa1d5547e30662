/*
 * ODao keeps one HintDao.Item in its row field, and selectAll, selectLabelled and updateLabel all
 * work through it. The framework returns DatabaseRow lists, which toItems casts into a list of
 * Items.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;

import java.util.ArrayList;

/**
 * The DAO of the review hints (HintDao.Item).
 */
public class ODatabase {

    public static ODao obtain(SQLiteOpenHelper helper, DatabaseManager.Session session) {
        return new ODao(helper, session);
    }

    private ODatabase() {
    }

    public static class ODao extends BaseDao {
        public HintDao.Item row;

        private ODao(SQLiteOpenHelper helper, DatabaseManager.Session session) {
            super(helper, session);
        }

        @Override
        public DatabaseRow createEntity() {
            // Storing the new Item in row, as well as returning it, is what gives the other
            // methods a row to work on. Before this call row is null.
            return row = new HintDao.Item(connection);
        }

        public ArrayList<HintDao.Item> selectAll() {
            return toItems(row.select());
        }

        /**
         * The hints whose label is not empty.
         */
        public ArrayList<HintDao.Item> selectLabelled() {
            row.reset();
            row.putString("label", "");
            // In SQL a NULL label fails the <> test too, so hints that were never labelled are
            // left out along with those whose label is empty.
            return toItems(row.rawQuery("select * from " + row.getTableName() + " where [label] <> ? order by id"));
        }

        public boolean updateLabel(int id, String label) {
            row.putString("label", label);
            row.reset();
            row.setId(id);
            return row.update();
        }

        private ArrayList<HintDao.Item> toItems(ArrayList<DatabaseRow> rows) {
            ArrayList<HintDao.Item> items = new ArrayList<>();
            for (DatabaseRow r : rows) items.add((HintDao.Item) r);
            return items;
        }
    }
}
