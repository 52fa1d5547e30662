/*
 * Shows the quiz stages for the current game and language and lets the user add one. refresh loads
 * the stage records from the database and binds each row through a StageRowBinder. That binder
 * reads the stages field back by position and calls openQuestPage, or refresh again after an edit.
 * Adding a stage writes nothing to the database here: the entered name is handed to the ActQuest
 * activity, which is started with request code 1.
 */
package com.brivodor.edit;

import android.content.Context;
import android.view.ViewGroup;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao;
import com.comm.dit.InputDialog;
import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.solvetro.game.LanguageManager;
import com.brivodor.editchild.ActQuest;
import com.lib.view.views.BasePageView;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListViewHelper;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class StageListPage {
    
    private StageListPage() {
    }
    
    public static class StageListView extends BasePageView {
        
        private StageListView.StageChosenListener chosenListener;
        /**
         * Replaced on each refresh; row click handlers read it by position at click time, so they
         * see the list that was loaded last.
         */
        ArrayList<GameEtyDao.GameEty> stages;
        /**
         * A zero gameId marks the page as not yet loaded; refresh then fills gameId and lang once
         * and reuses them for every later reload.
         */
        int gameId; String lang;
        public ListViewHelper.Binding listAdapter = ListViewHelper.create(context, root, R.id.listView, R.layout.old_edit_adapt);
        EffectBuilder helpView = ViewEffects.find(context, root, R.id.groHelp).text(ResUtil.getString(context, R.string.mcu_you_can_add_stage_to_the_quiz));
        EffectBuilder addStageButton = ViewEffects.find(context, root, R.id.groStageAdd).text(ResUtil.getString(context, R.string.mcu_add_a_stage)).setOnPressClick95(new EffectBuilder.ClickAction(){
        		@Override
        		public void onClick() {
                 InputDialog.create(context).setListener(new InputDialog.Builder.OnInput(){
                 		@Override
                 		public void onInput(int option, String text) {
                 			// Only option 1 with non-empty text goes on; the name is passed to
                 			// ActQuest without a stage number, unlike openQuestPage, which passes
                 			// both.
                 			if (option == 1 && TextUtil.hasText(text)) {
                 				ActivityHelper.intent(context, ActQuest.class).putText(text).startForResult(1);
                 			}
                 		}
                 }).setContent(ResUtil.getString(context, R.string.mcu_add_a_stage), ResUtil.getString(context, R.string.mcu_please_enter_the_stage_name), "Save", null, null).show();

             }
        		
        });
        
        private StageListView(Context c, ViewGroup container) {
            super(c, container, R.layout.old_edit);
            ViewStyler.with(context).apply(helpView).apply(addStageButton);
        }
        
        /**
         * Opens ActQuest for an existing stage with its number and name, using the same request
         * code 1 as the add-stage path.
         */
        void openQuestPage(int stageNo, String stageName) {
          	ActivityHelper.intent(context, ActQuest.class).putNumber(stageNo).putText(stageName).startForResult(1);
        }
        
        private void notifyStageChosen(int stageId, int action) {
            if (chosenListener != null) chosenListener.onChosen(stageId, action);
        }
        
        public StageListView setChosenListener(StageListView.StageChosenListener listener) {
            chosenListener = listener;
            return this;
        }
        
        public void refresh(){
    				if (gameId==0) {
    					gameId = GameProgressManager.getInstance(context).getCurrentType().getId();
    					lang = LanguageManager.getInstance(context).getLanguageCode();
    				}
    				// The whole list is reloaded and a new StageRowBinder is set on each call, so
    				// deletes and renames made from the rows appear once this runs.
    				stages = AppDatabaseHelper.getInstance(context).getGameEtyDao().listGroupedAboveStage100(gameId, lang);
    				listAdapter.setItems(stages).setRowBinder(new StageRowBinder(this));
        }
        
        public static interface StageChosenListener {
            void onChosen(int stageId, int action);
        }
    }
    
    public static StageListView create(Context c, ViewGroup container) {
        return new StageListView(c, container);
    }
    
    /**
     * Plain pair of a stage id and a name; the id is fixed at construction, while the name can be
     * changed through setName.
     */
    public static class StageEntry {
    	  private int id;
    	  private String name;
    	  
        public int getId(){
            return id;
        }
        
    	  public String getName() {
    		    return name;
    	  }
         
        public void setName(String name) {
            this.name = name;
        }
        
        public StageEntry(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
    
}
