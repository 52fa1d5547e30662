/*
 * Lists the questions of one stage and adds new ones. On its first call, refresh reads the game,
 * language, stage number and stage name. It then loads the stage's questions and binds each row
 * through a QuestRowBinder, which edits or deletes by position. The add button opens a question
 * dialog; on save it works out the stage number and sequence, inserts a record through buildQuest
 * and reloads.
 */
package com.brivodor.editchild;

import android.content.Context;
import android.view.ViewGroup;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao.GameEty;
import com.base.data.GameEtyDao.GameEtyUpdater;
import com.comm.dit.QuestionDialog;
import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.solvetro.game.LanguageManager;
import com.lib.view.views.BasePageView;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListViewHelper;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class QuestListPage {
	  /**
	   * Lowest stage number this page treats as a quiz stage: refresh queries only at or above it,
	   * and a new stage is numbered from it.
	   */
	  public static final int FIRST_QUEST_NO = 101;
	 
    private QuestListPage() {
    }
    
    public static class QuestListView extends BasePageView {
        
        private QuestListView.QuestChosenListener chosenListener;
        
        /**
         * Stays null until a refresh runs with stageNo at or above FIRST_QUEST_NO; below that no
         * query runs, and the earlier value is passed to the adapter.
         */
        ArrayList<GameEty> quests;
        int gameId;
        /**
         * stageName holds the text the activity was opened with, and buildQuest stores it as each
         * entry's name.
         */
        int stageNo; String stageName; String lang;
        public ListViewHelper.Binding listAdapter = ListViewHelper.create(context, root, R.id.listView, R.layout.old_quest_adapt);
        EffectBuilder helpView = ViewEffects.find(context, root, R.id.groHelp).text(ResUtil.getString(context, R.string.mcu_you_can_add_questions_to_the_stage));
        EffectBuilder addQuestButton = ViewEffects.find(context, root, R.id.groQuestionAdd).text(ResUtil.getString(context, R.string.mcu_add_a_question)).setOnPressClick95(new EffectBuilder.ClickAction(){
            @Override
            public void onClick() {		
                QuestionDialog.create(context).setListener(new QuestionDialog.Builder.OnInput(){
                		@Override
										public void onInput(int option, String question, String answer, String desc){
                				// Only option 1 with a non-empty question adds anything; the
                				// answer and description may be blank.
                				if (option==1 && TextUtil.hasText(question)){
		            				ActivityHelper.with(context).markChanged();
	                      GameEtyUpdater updater = AppDatabaseHelper.getInstance(context).getGameEtyDao();
	                      // A null result means the stage has no questions yet, so a new stage
	                      // number is chosen and seq stays 1.
	                      GameEty last = updater.findLastQuestion(gameId, stageNo, lang);
	                      int seq=1;
	                      if (last==null) {
		                      // no entry for this stage yet: number it after the highest existing stage
		                      GameEty existing = AppDatabaseHelper.getInstance(context).getGameEtyDao().findMaxStage(gameId, lang);
	                        // For example, a highest stage of 103 gives stageNo 104, while a
	                        // highest stage of 5, which is below 101, gives 101. The field itself
	                        // changes, so the following refresh lists the new stage.
	                        if (existing.getStage() >= FIRST_QUEST_NO) {
	                          stageNo=  existing.getStage()+1;
	                        }
	                        else {
	                          stageNo=  FIRST_QUEST_NO;
	                        }
	                      }
	                      else {
	                        // An existing stage appends after its last question: a last seq of 4
	                        // gives seq 5.
	                        seq=last.getSeq()+1;
	                      }
	                      buildQuest(question, answer, desc,seq);
	                      refresh();
                      }
                }
                	
	            }).setContent(ResUtil.getString(context, R.string.mcu_add_a_question), "Save",ResUtil.getString(context, R.string.mcu_please_enter_your_question),ResUtil.getString(context, R.string.mcu_please_enter_the_answer),ResUtil.getString(context, R.string.mcu_please_enter_a_description)).show();
            }        		
        });
        private QuestListView(Context c, ViewGroup container) {
            super(c, container, R.layout.old_quest);
            ViewStyler.with(context).apply(helpView).apply(addQuestButton);
        }
			  /**
			   * Fills a new record from the page fields plus the dialog texts and inserts it; a
			   * blank answer or description is left unset on the record.
			   */
			  private void buildQuest(String question, String answer, String desc, int seq) {
	    			GameEty entry = new GameEty(true);
				    entry.setGame(gameId);
	          entry.setStage(stageNo);
	          entry.setLang(lang);
	          entry.setSeq(seq);
	          entry.setName(stageName);
	          entry.setQuestion(question);
	          if(TextUtil.hasText(answer)) entry.setAnswer(answer);
	          if(TextUtil.hasText(desc)) entry.setDesc(desc);
	          AppDatabaseHelper.getInstance(context).getGameEtyDao().insertRecord(entry.toContentValues());      	
	          
	      }
			  
			  private void unusedUpdate(int seq,String text) {
			  } 
			  
			  
        private void notifyQuestChosen(int questId, int action) {
            if (chosenListener != null) chosenListener.onChosen(questId, action);
        }
        
        public QuestListView setChosenListener(QuestListView.QuestChosenListener listener) {
            chosenListener = listener;
            return this;
        }
        
        
        public void refresh() {
    					// A zero gameId means first load; later calls reuse these values, so a
    					// stageNo chosen by the add path survives reloads.
    					if (gameId==0) {
    						lang = LanguageManager.getInstance(context).getLanguageCode();
    						gameId = GameProgressManager.getInstance(context).getCurrentType().getId();
    						stageNo = ActivityHelper.with(context).getNumber();
    						stageName = ActivityHelper.with(context).getText();
    					}
    					
    					if (stageNo >= FIRST_QUEST_NO) {
    						quests = AppDatabaseHelper.getInstance(context).getGameEtyDao().listByGameStageLang(gameId,stageNo,lang);
    					}
    					listAdapter.setItems(quests).setRowBinder(new QuestRowBinder(this));
        }
        
        public static interface QuestChosenListener {
            void onChosen(int questId, int optionId);
        }
        
    }
    
    public static QuestListView create(Context c, ViewGroup container) {
        return new QuestListView(c, container);
    }
    
    /**
     * Plain pair of a question id and a name; only the name can change after construction.
     */
    public static class QuestEntry {
    	  private int id;
    	  private String name;
    	  
        public int getId() {
            return id;
        }
        
    	  public String getName() {
    		    return name;
    	  }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public QuestEntry(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
    
}
