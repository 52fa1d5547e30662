/*
 * Serves as the single access point to the app's SQLite database sql_fada, version 1.
 * registerTables lists the row types that make up its tables. A family of synchronized getters
 * each ask DatabaseManager to open a session on the inherited dbHelper, store it in lastSession
 * and wrap it in the matching DAO. When the database is first created, and again from
 * rebuildCache, loadShippedContent fills the content tables through AdLoader, which takes DAOs
 * from those same getters. The remaining methods build intents and a storage permission request
 * for exporting the database or mailing it as feedback.
 */
package com.base;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.base.data.ADatabase;
import com.base.data.CDatabase;
import com.base.data.EDatabase;
import com.base.data.GameEtyDao;
import com.base.data.HintDao;
import com.base.data.IdDatabase;
import com.base.data.LoadDatabase;
import com.base.data.MDatabase;
import com.base.data.ODatabase;
import com.base.data.QDatabase;
import com.base.data.QuizRecord;
import com.base.data.SDatabase;
import com.base.data.UDatabase;
import com.comm.init.InitManager;
import com.lib.base.cont.DatabaseHelper;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRow;
import com.lib.media.AdLoader;
import com.lib.with.util.AppConfig;
import com.lib.with.util.Mailer;
import com.lib.with.util.IntentBuilder;
import com.lib.with.util.Permissions;
import com.lib.with.vtil.ToastBuilder;
import com.lansanex.air.AirADatabase;
import com.lansanex.air.AirCDatabase;
import com.lansanex.air.GameRecords;
import com.lansanex.air.QuipDatabase;
import com.lansanex.wordquiz.QuizTable;
import com.lansanex.hun.GameStateStore;
import com.lansanex.hun.QuizHistoryStore;
import com.lansanex.hun.RecordStore;
import com.lansanex.quip.DaoProvider;
import com.lansanex.quip.QuizDao;
import com.lansanex.quip.QuizReviewDatabase;
import com.lansanex.quip.QuipTables;
import com.lansanex.quip.SubjectTable;
import com.lansanex.zoo.ZooDatabaseFactory;

import java.util.ArrayList;

public class AppDatabaseHelper extends DatabaseHelper {
    private static AppDatabaseHelper instance;
    /**
     * Overwritten by every DAO getter, so it holds the session of whichever getter ran last; being
     * static, it is shared by the whole process.
     */
    private static DatabaseManager.Session lastSession;

    /**
     * The five row factories build rows with the true flag and are passed to loadWith in
     * loadShippedContent, while registerTables uses the no-argument constructors instead.
     */
    private static DatabaseRow newQuizRow() {
        return new QuizTable.QuizRecord(true);
    }

    private static DatabaseRow newQuipRow() {
        return new QuipTables.QuipRow(true);
    }

    private static DatabaseRow newQuipEntryRow() {
        return new DaoProvider.QuizEntity(true);
    }

    private static DatabaseRow newZooRow() {
        return new ZooDatabaseFactory.ZooRow(true);
    }

    private static DatabaseRow newGameStateRow() {
        return new GameStateStore.GameStateRow(true);
    }

    private AppDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * Lazily creates the one instance under the class lock; only the first caller's context
     * reaches the constructor, and later context arguments are ignored.
     */
    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new AppDatabaseHelper(context);



        return instance;
    }


    /**
     * Each DAO getter follows the same three steps under the instance lock: open a session on
     * dbHelper through DatabaseManager, record it in lastSession, and hand dbHelper plus that
     * session to the DAO's static factory. A session is opened on every call, so code that calls a
     * getter repeatedly opens one per call.
     */
    public synchronized GameStateStore.GameStateDb getHunDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return GameStateStore.getInstance(dbHelper, db);
    }

    public synchronized QuizHistoryStore.QuizHistoryDb getHunHistoryDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QuizHistoryStore.getInstance(dbHelper, db);
    }

    public synchronized RecordStore.RecordDb getHunRecordDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return RecordStore.getInstance(dbHelper, db);
    }

    public synchronized LoadDatabase.LoadDao getLoadDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return LoadDatabase.obtain(dbHelper, db);
    }

    public synchronized AirADatabase.AirADao getAirADao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;

        return AirADatabase.obtain(dbHelper, db);
    }

    public synchronized MDatabase.MDao getMDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return MDatabase.obtain(dbHelper, db);
    }

    public synchronized QuipTables.QuipTable getQuipDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QuipTables.getTable(dbHelper, db);
    }

    public synchronized QuizDao.QuizTable getQuipEntryDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QuizDao.getDao(dbHelper, db);
    }

    public synchronized SubjectTable.Dao forSubject() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return SubjectTable.getDao(dbHelper, db);
    }

    public synchronized QuizReviewDatabase.QuizReviewDao getQuipGroupDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QuizReviewDatabase.open(dbHelper, db);
    }


    public synchronized AirCDatabase.AirCDao getAirCDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return AirCDatabase.obtain(dbHelper, db);
    }


    public synchronized ODatabase.ODao getHintDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return ODatabase.obtain(dbHelper, db);
    }

    public synchronized GameRecords.GameRecordsDao getAirEDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return GameRecords.obtain(dbHelper, db);
    }

    /**
     * Turns the cloud store's answers into play records; no table of this database is behind it.
     */
    public QuipDatabase.QuipTable getQuipTable() {
        return new QuipDatabase.QuipTable();
    }

    public synchronized QDatabase.QDao getQuizDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QDatabase.obtain(dbHelper, db);
    }

    /**
     * Proceeds only when at least one of fullEnabled, rewardEnabled or the ad-limit check is true;
     * with all three false it returns before touching any table.
     */
    public void rebuildCache() {
        if (!AdManager.fullEnabled && !AdManager.rewardEnabled && !AdManager.getInstance(context).isAdLimitReached()) {
            return;
        }
        // The rows to keep are read before clearAll, since clearing first would leave nothing to
        // copy back.
        ArrayList<GameEtyDao.GameEty> subList = getInstance(context).getGameEtyDao().listAboveStage100();
        getInstance(context).getGameEtyDao().clearAll();

        // Inserts run between beginTransaction and endTransaction; every getGameEtyDao call here
        // opens another session, leaving lastSession on the last one.
        getInstance(context).getGameEtyDao().beginTransaction();
        int i;
        for (i = 0; i < subList.size(); i++) {
            // Only these nine fields are copied into a fresh row built with the true flag, the
            // same way the row factories build theirs; with two kept rows the loop inserts two new
            // rows.
            GameEtyDao.GameEty record = new GameEtyDao.GameEty(true);
            record.setGame(subList.get(i).getGame());
            record.setStage(subList.get(i).getStage());
            record.setScore(subList.get(i).getScore());
            record.setLang(subList.get(i).getLang());
            record.setSeq(subList.get(i).getSeq());
            record.setName(subList.get(i).getName());
            record.setQuestion(subList.get(i).getQuestion());
            record.setAnswer(subList.get(i).getAnswer());
            record.setDesc(subList.get(i).getDesc());

            getInstance(context).getGameEtyDao().insertRecord(record.toContentValues());
        }
        getInstance(context).getGameEtyDao().endTransaction();

        // Once the kept game rows are back, the shipped content is loaded again along the same
        // path onCreate takes.
        loadShippedContent();

    }

    public synchronized SDatabase.SDao getSDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return SDatabase.obtain(dbHelper, db);
    }


    public synchronized UDatabase.UDao getUDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return UDatabase.obtain(dbHelper, db);
    }

    public synchronized ZooDatabaseFactory.ZooTable getZooDao() {

        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return ZooDatabaseFactory.getTable(dbHelper, db);
    }

    @Override
    public String getName() {
        return "sql_fada";
    }

    @Override
    public int getVersion() {
        // onUpgrade is empty, so raising this number runs no migration code of its own.
        return 1;
    }

    @Override
    public void registerTables(ArrayList<DatabaseRow> tables) {
        // Twenty row types are registered, one per table, each built with its no-argument
        // constructor.
        tables.add(new CDatabase.CRow());
        tables.add(new LoadDatabase.LoadRow());
        tables.add(new SDatabase.SRow());
        tables.add(new HintDao.Item());
        tables.add(new UDatabase.URow());
        tables.add(new ADatabase.ARow());
        tables.add(new GameEtyDao.GameEty());
        tables.add(new AirADatabase.AirARow());
        tables.add(new AirCDatabase.AirCRow());
        tables.add(new GameRecords.Item());
        tables.add(new QuizTable.QuizRecord());
        tables.add(new QuipTables.QuipRow());
        tables.add(new DaoProvider.QuizEntity());
        tables.add(new QuizReviewDatabase.QuizReviewEntity());
        tables.add(new SubjectTable.Entry());
        tables.add(new QuizRecord());
        tables.add(new ZooDatabaseFactory.ZooRow());
        tables.add(new GameStateStore.GameStateRow());
        tables.add(new QuizHistoryStore.QuizHistoryRow());
        tables.add(new RecordStore.RecordRow());

    }

    /**
     * The tables come from registerTables; here a new database gets the content the app ships,
     * through the loaders rebuildCache runs (their DAOs are handed sdb while it is being made).
     */
    @Override
    public void onCreate(SQLiteDatabase sdb) {
        loadShippedContent();
    }

    /**
     * Puts in the content the app ships: the party games' stages, then each content table.
     */
    private void loadShippedContent() {
        InitManager.getInstance(context).init();

        // Each loader receives a DAO from this class's getters and the AdManager.bannerEnabled
        // flag; loadWith also takes one of the row factories above, so the rows it creates are
        // built with the true flag.
        AdLoader.of(context, getCacheDao()).loadWith(AdManager.bannerEnabled, () -> newQuizRow());
        AdLoader.of(context, getQuipDao()).loadWith(AdManager.bannerEnabled, () -> newQuipRow());
        AdLoader.of(context, getQuipEntryDao()).loadWith(AdManager.bannerEnabled, () -> newQuipEntryRow());
        // The group DAO, like the two history stores below, goes through load and gets no row
        // factory.
        AdLoader.of(context, getQuipGroupDao()).load(AdManager.bannerEnabled);
        AdLoader.of(context, getZooDao()).loadWith(AdManager.bannerEnabled, () -> newZooRow());

        AdLoader.of(context, getHunDao()).loadWith(AdManager.bannerEnabled, () -> newGameStateRow());
        // The two history stores use load, not loadWith, and get no row factory.
        AdLoader.of(context, getHunHistoryDao()).load(AdManager.bannerEnabled);
        AdLoader.of(context, getHunRecordDao()).load(AdManager.bannerEnabled);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sdb, int oldVersion, int newVersion) {
    }

    public synchronized ADatabase.ADao getPrimaryDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return ADatabase.obtain(dbHelper, db);
    }

    public synchronized CDatabase.CDao getCDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return CDatabase.obtain(dbHelper, db);
    }


    public synchronized EDatabase.EDao getEDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return EDatabase.obtain(dbHelper, db);
    }

    /**
     * Builds an intent with a fixed Korean title and message saying the export file could not be
     * created and asking the user to check the SD card.
     */
    public Intent buildSaveFailedIntent() {
        return IntentBuilder.with(context)
                .build("데이터 내보내기", "파일 생성에 실패했습니다. Sdcard를 확인해 주세요");
    }

    public Permissions.PermissionRequest requestExportPermission(Permissions.PermissionRequest request) {
        request = Permissions.request(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new Permissions.PermissionRequest.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        // Because of the &&, exportTo("A_db") only runs once permission is
                        // granted; a denial and a failed export both end in the same failure
                        // toast.
                        if (granted && exportTo("A_db"))
                            ToastBuilder.make(context, "A_db에 파일 생성이 완료 되었습니다.").show();
                        else
                            ToastBuilder.make(context, "실패!!!!!!!!!!!!!!!!").show();
                    }
                });
        return request;
    }

    /**
     * prepareExport(false) runs before getExportFile() is read as the attachment; the mail intent
     * carries a fixed recipient and subject plus the version name from AppConfig.
     */
    public Intent buildFeedbackIntent() {
        prepareExport(false);
        return Mailer.shared().buildIntent(
                "feedback@app.example",
                "App database",
                AppConfig.get().getVersionName(),
                getExportFile());
    }

    /**
     * The DAO over QuizTable rows; loadShippedContent pairs it with newQuizRow.
     */
    public synchronized QuizTable.RecordDao getCacheDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return QuizTable.obtain(dbHelper, db);
    }


    public synchronized GameEtyDao.GameEtyUpdater getGameEtyDao() {
        DatabaseManager.Session db = DatabaseManager.getInstance().open(dbHelper);
        lastSession = db;
        return GameEtyDao.obtain(dbHelper, db);
    }

    public synchronized IdDatabase.IdDao getIDao() {
        DatabaseManager.Session dbase = DatabaseManager.getInstance().open(dbHelper);
        lastSession = dbase;
        return IdDatabase.obtain(dbHelper, dbase);
    }

}
