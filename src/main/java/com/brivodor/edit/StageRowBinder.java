/*
 * Binds one row of the stage list and wires its buttons back to the owning StageListView. Three
 * areas of the row open the quest page for that stage. The delete button asks for confirmation,
 * and the edit button asks for a new name. Each confirmed action writes through the GameEtyDao,
 * marks the activity as changed and then calls refresh, which replaces the stage list and installs
 * a fresh binder.
 */
package com.brivodor.edit;

import android.view.View;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao.GameEtyUpdater;
import com.comm.dit.ConfirmDialog;
import com.comm.dit.InputDialog;
import com.comm.init.ViewStyler;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

class StageRowBinder implements ListAdapters.RowAdapter.RowBinder {
   
    /**
     * The list view supplies context, gameId and the stages list; the binder keeps no row data of
     * its own.
     */
    final StageListPage.StageListView listView;

		/**
		 * The data argument is ignored; position indexes listView.stages, which each click handler
		 * reads again when it fires rather than capturing it at bind time.
		 */
		@Override
		public void bindRow(View rootView, ArrayList data, final int position) {
		        // The main area, the name view and the move button all call openQuestPage with
		        // this row's stage number and name.
		        ViewEffects.findPlain(listView.context, rootView, R.id.groMain).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		                listView.openQuestPage(listView.stages.get(position).getStage(), listView.stages.get(position).getName());
		            } 
		        }); 
		        EffectBuilder tv_stage = ViewEffects.find(listView.context, rootView, R.id.groQuestion).text(listView.stages.get(position).getName()).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
                    listView.openQuestPage(listView.stages.get(position).getStage(), listView.stages.get(position).getName());
		            }
		        });
		        ViewEffects.find(listView.context, rootView, R.id.groMove).onPressClick(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {		                
                    listView.openQuestPage(listView.stages.get(position).getStage(), listView.stages.get(position).getName());
		            }
		        });		        
		        // Deleting a stage is gated by a confirmation dialog warning that all quizzes on
		        // the stage will be deleted too.
		        ViewEffects.find(listView.context, rootView, R.id.groDel).onPressClick(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		            	    ConfirmDialog.create(listView.context).setListener(new ConfirmDialog.Builder.OnConfirm(){
		            	    		@Override
		            	    		public void onConfirm(int option) {
		            	    			// Only option 1 deletes; any other answer closes the
		            	    			// dialog and leaves the stage in place.
		            	    			if (option == 1) {
		            	    				GameEtyUpdater updater = AppDatabaseHelper.getInstance(listView.context).getGameEtyDao();
		            	    				// The stage is identified by game id and stage number;
		            	    				// refresh runs after the delete so the reloaded list
		            	    				// reflects it.
		            	    				updater.deleteStage(listView.gameId,listView.stages.get(position).getStage());
		            	    				ActivityHelper.with(listView.context).markChanged();
		            	    				listView.refresh();
		            	    			}
		            	    		}
		            	    		
		            	    }).setContent(ResUtil.getString(listView.context, R.string.mcu_warning), ResUtil.getString(listView.context, R.string.mcu_all_quizzes_on_the_stage_will_be_deleted_should_i_delete_it)).show();
		            }
		        });			        
		        ViewEffects.find(listView.context, rootView, R.id.groEdit).onPressClick(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		            	    // The input dialog is prefilled with the row's current name, so
		            	    // confirming unchanged text still writes that name back.
		            	    InputDialog.create(listView.context).setListener(new InputDialog.Builder.OnInput(){
                    		@Override
                    		public void onInput(int option, String text) {
                    			// A rename needs option 1 and non-empty text; blank input leaves
                    			// the stored name as it was.
                    			if (option == 1 && TextUtil.hasText(text)) {
                            GameEtyUpdater updater = AppDatabaseHelper.getInstance(listView.context).getGameEtyDao();
                            // The row is matched by gameId and the row's stage number, the same
                            // key the delete path uses.
                            updater.updateStageName(listView.gameId,listView.stages.get(position).getStage(),text);
		            	    				ActivityHelper.with(listView.context).markChanged();
                            listView.refresh();
                    			}
                    		}
                    		
                    }).setContent(ResUtil.getString(listView.context, R.string.mcu_edit_a_stage), ResUtil.getString(listView.context, R.string.mcu_please_enter_the_stage_name), "Save", listView.stages.get(position).getName(), "").show();
		            }
		        });	
		        // Only the name view is styled by ViewStyler.
		        ViewStyler.with(listView.context).apply(tv_stage);
		}
	    StageRowBinder(StageListPage.StageListView listView) {
	    	    this.listView=listView;
	    }

}
