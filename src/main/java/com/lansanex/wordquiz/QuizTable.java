package com.lansanex.wordquiz;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.BaseRecord;
import com.lib.fram.database.BaseTable;
import com.lib.fram.database.DatabaseManager;
import com.lib.with.util.AppConfig;

import java.util.ArrayList;

public class QuizTable {

    private static QuizTable instance;

    private RecordDao create(SQLiteOpenHelper helper, DatabaseManager.Config dbConfig) {
        return new RecordDao(helper, dbConfig);
    }

    /**
     * Each call builds a new RecordDao. Only the QuizTable instance is kept, and it is created on
     * first use.
     */
    public static RecordDao getDao(SQLiteOpenHelper helper, DatabaseManager.Config dbConfig) {
        if (null == instance) instance = new QuizTable();
        return instance.create(helper, dbConfig);
    }

    private QuizTable() {
    }

    public static class RecordDao extends BaseDao {

        /**
         * Set only by createTable; every query and update below reads it, so it is null until that
         * has run.
         */
        public QuizRecord table;

        private RecordDao(SQLiteOpenHelper helper, DatabaseManager.Config dbConfig) {
            super(helper, dbConfig);
        }

        public QuizRecord insert(ContentValues values) {
            return table.toRecord(table.insertValues(values));
        }

        public ArrayList<BaseRecord> queryPage(int iValue) {
            // Clearing the where conditions first keeps keys set by an earlier call from narrowing
            // this query.
            table.resetWhere();
            table.setQueryKey(iValue);
            return table.queryRecords();
        }

        public ArrayList<QuizRecord> insertAll(ArrayList<ContentValues> listValues) {
            ArrayList<QuizRecord> listRtn = new ArrayList<>();
            // A null list gives an empty result. Otherwise each value is inserted separately, and
            // records come back in input order.
            if (listValues == null) return listRtn;
            for (int i = 0; i < listValues.size(); i++) {
                listRtn.add(insert(listValues.get(i)));
            }
            return listRtn;
        }

        public ArrayList<QuizRecord> queryLimit(int iValue) {
            table.resetWhere();
            table.setQueryKey(iValue);
            return table.toRecords(table.query());
        }

        public ArrayList<QuizRecord> queryRange(int iValue, int iStage) {
            table.resetWhere();
            table.setQueryKey(iValue);
            table.setStage(iStage);
            return table.toRecords(table.query());
        }

        public ArrayList<QuizRecord> queryAll() {
            // A raw select of the whole table, so where conditions set by other calls do not
            // apply.
            return table.toRecords(table.rawQuery(" select * from " + table.getTableName() + " "));
        }

        public QuizRecord queryFirst(int iValue, int iStage) {
            table.resetWhere();
            table.setQueryKey(iValue);
            table.setStage(iStage);
            return table.toRecord(table.queryOne());
        }

        // The name is normalized before it is looked up.
        public boolean existsByKey(String strName) {
            table.setName(AppConfig.from(strName).normalized());
            return table.exists();
        }

        public boolean hasAny() {
            return hasData();
        }

        public boolean updateField(int iValue, int iStage) {
            table.setStageValue(iStage);
            table.resetWhere();
            table.setUpdateKey(iValue);
            return table.update();
        }

        /**
         * Unlike existsByKey, this stores the name as given, without normalizing it.
         */
        public boolean updateName(int iValue, String strName) {
            table.setName(strName);
            table.resetWhere();
            table.setUpdateKey(iValue);
            return table.update();
        }

        @Override
        public BaseTable createTable() {
            return table = new QuizRecord(database);
        }

        @Override
        public ArrayList<BaseRecord> findAllRecords() {
            return table.queryRecords();
        }

        @Override
        public ArrayList<QuizRecord> findAll() {
            return table.toRecords(table.query());
        }
    }

}
