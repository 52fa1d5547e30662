/*
 * Maps review-hint keys to display labels and keyword lists, and relabels stored hint rows from
 * that mapping. getInstance keeps one HintCatalog object but returns a new HintCatalogImpl on
 * every call, so catalog objects share no state between calls. syncHints first reads every row
 * from the hint DAO. For each row it writes the label of the entry whose key matches, or an empty
 * label when none does. It then reads back the labelled rows and logs them.
 */
package com.comm.neural;

import android.content.Context;

import com.base.AppDatabaseHelper;
import com.base.data.HintDao;
import com.comm.fire.FireController;
import com.lib.with.util.DebugLogger;

import java.util.ArrayList;

public class HintCatalog {
    /**
     * Created lazily once and never cleared; it only serves as the factory for createCatalog.
     */
    private static HintCatalog instance;
    
    /**
     * These key strings are what stored hint rows carry and what syncHints looks up, so rows saved
     * under a changed value would get an empty label.
     */
    public static final String wordNotInDic = "IN_WordDic_not";

    public static final String nounDic = "IN_WordDic_noun";
    public static final String easyChar = "IN_Char_easy";
    public static final String endDuem = "IN_End_duem";
    public static final String endHan = "IN_End_han";
    public static final String adview = "IN_Adview";
    public static final String gameWin = "IN_Game_win";
    public static final String wordNameDic = "IN_WordDic_name";
    public static final String gameFriend = "IN_Game_friend";
    public static final String gameChar = "IN_Game_char";
    public static final String koreaDic = "IN_WordDic_Korea";
    public static final String vote = "IN_Vote";

    private HintCatalogImpl createCatalog(Context context) {
        return new HintCatalogImpl(context);
    }

    public static HintCatalogImpl getInstance(Context context) {
        if (instance == null) {
            instance = new HintCatalog();
        }
        // Each call builds a fresh HintCatalogImpl bound to the given context.
        return instance.createCatalog(context);
    }

    private HintCatalog() {
    }

    public static class HintCatalogImpl extends KeywordCatalog {

        private HintCatalogImpl(Context context) {
            super(context);
        }

        /**
         * Appends twelve entries to the inherited entries list and returns that same list; each
         * Entry takes the key constant, the group "Review", a label and a comma-separated keyword
         * string.
         */
        @Override
        public ArrayList<Entry> buildEntries() {
            entries.add(new Entry(wordNotInDic, "Review", "사전에 없는 단어", "사전,단어,없나,등록,왜없어,안돼요,아니,없죠,못하나요,없어요"));

            entries.add(new Entry(nounDic, "Review", "명사만 가능", "명사"));
            entries.add(new Entry(easyChar, "Review", "난이도", "어려,쉬워,단어,못해,쉬우다"));
            entries.add(new Entry(endDuem, "Review", "두음법치", "두음,법칙"));
            entries.add(new Entry(endHan, "Review", "한방단어", "한방,단어"));
            entries.add(new Entry(adview, "Review", "광고 많이 발생", "광고"));
            
            entries.add(new Entry(gameWin, "Review", "게임 승리", "이겨"));

            entries.add(new Entry(wordNameDic, "Review", "사전에 사람 이름", "사람,이름"));
            entries.add(new Entry(gameFriend, "Review", "게임 친구와 함께", "친구"));
            entries.add(new Entry(gameChar, "Review", "게임 캐릭터", "캐릭터"));
            entries.add(new Entry(koreaDic, "Review", "표국대 사전", "표국대"));
            entries.add(new Entry(vote, "Review", "투표", "투표"));
            
            return entries;
        }

        // Stores each item's catalog label (empty when its key is unknown), then logs the labelled items
        public void syncHints(boolean cleared) {
            // When cleared is true, the FireController sync is requested before the local rows are
            // relabelled.
            if (cleared) FireController.getInstance(context).sync();

            ArrayList<HintDao.Item> hintList = AppDatabaseHelper.getInstance(context).getHintDao().selectAll();
            for (int i = 0; i < hintList.size(); i++) {
                // A new catalog is built for each row; a key with no entry gives null, and the
                // else branch writes an empty label so an old label does not stay behind.
                KeywordCatalog.Entry hint = HintCatalog.getInstance(context).findEntry(hintList.get(i).getKey());
                if (hint != null) {
                    AppDatabaseHelper.getInstance(context).getHintDao()
                            .updateLabel(hintList.get(i).getId(), hint.getLabel());
                } else {
                    AppDatabaseHelper.getInstance(context).getHintDao()
                            .updateLabel(hintList.get(i).getId(), "");
                }
            }

            // Read after the update loop so the logged rows reflect the labels just written.
            ArrayList<HintDao.Item> list = AppDatabaseHelper.getInstance(context).getHintDao().selectLabelled();
            for (int i = 0; i < list.size(); i++) {
                DebugLogger.log(list.get(i).getType(), list.get(i).getKey(),
                        list.get(i).getTitle(), list.get(i).getText(), list.get(i).getText(),
                        list.get(i).getNote());
            }
        }
    }

}
