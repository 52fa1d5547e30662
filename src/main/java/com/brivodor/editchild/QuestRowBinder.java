/*
 * Binds one row of a stage's question list and wires its delete and edit buttons back to the
 * owning QuestListView. The row always shows the question, and shows the answer and description
 * only when the record has text for them. Edits and deletes identify the record by gameId plus the
 * row's stage and sequence, and write through the GameEtyDao. Each then marks the activity as
 * changed and calls refresh, which reloads quests and installs a new binder.
 */
package com.brivodor.editchild;

import android.view.View;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao.GameEtyUpdater;
import com.comm.dit.ConfirmDialog;
import com.comm.dit.QuestionDialog;
import com.comm.init.ViewStyler;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

class QuestRowBinder implements ListAdapters.RowAdapter.RowBinder {
	  /**
	   * Supplies context, gameId and the quests list; nothing per-row is stored on the binder.
	   */
	  final QuestListPage.QuestListView listView;
	 
		/**
		 * The records argument is ignored; position indexes listView.quests, which each click
		 * handler reads again when it fires.
		 */
		@Override
		public void bindRow(View rootView, ArrayList records, final int position) {
		        // The click actions on the main area and on the three text views are empty, so
		        // tapping the row itself opens nothing.
		        ViewEffects.findPlain(listView.context, rootView, R.id.groMain).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		            } 
		        }); 
		        EffectBuilder tv_question = ViewEffects.find(listView.context, rootView, R.id.groQuestion).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		            }
		        });
		        // The answer and description builders are detached here and are given text and
		        // prepare() below only when the record has non-empty text.
		        EffectBuilder tv_answer = ViewEffects.find(listView.context, rootView, R.id.groAnswer).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {		                
		            }
		        }).detach();	
		        EffectBuilder tv_desc = ViewEffects.find(listView.context, rootView, R.id.groDesc).setOnPressClick95(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {		                
		            }
		        }).detach();	
		        tv_question.text(listView.quests.get(position).getQuestion()); 
		        if (TextUtil.hasText(listView.quests.get(position).getAnswer())) tv_answer.text(listView.quests.get(position).getAnswer()).prepare(); 
		        if (TextUtil.hasText(listView.quests.get(position).getDesc())) tv_desc.text(listView.quests.get(position).getDesc()).prepare(); 
		        
		        ViewEffects.find(listView.context, rootView, R.id.groDel).onPressClick(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
		            	    ConfirmDialog.create(listView.context).setListener(new ConfirmDialog.Builder.OnConfirm(){
		            	    		@Override
		            	    		public void onConfirm(int option) {
		            	    			// Only option 1 deletes the question; any other answer
		            	    			// leaves it in place.
		            	    			if (option == 1) {
		            	    				GameEtyUpdater updater = AppDatabaseHelper.getInstance(listView.context).getGameEtyDao();
		            	    				// The question is identified by game id, the row's own
		            	    				// stage and its sequence number; refresh runs after
		            	    				// the delete.
		            	    				updater.deleteQuestion(listView.gameId,listView.quests.get(position).getStage(),listView.quests.get(position).getSeq());
		            	    				ActivityHelper.with(listView.context).markChanged();
		            	    				listView.refresh();
		            	    			}
		            	    		}
		            	    		
		            	    }).setContent(ResUtil.getString(listView.context, R.string.mcu_warning), ResUtil.getString(listView.context, R.string.mcu_that_question_will_be_deleted_should_i_delete_it)).show();
		            }
		        });			        
		            
		        
		        ViewEffects.find(listView.context, rootView, R.id.groEdit).onPressClick(new EffectBuilder.ClickAction(){
		            @Override
		            public void onClick() {
                  // The dialog is prefilled with the row's question, answer and description.
                  QuestionDialog.create(listView.context).setListener(new QuestionDialog.Builder.OnInput(){
                  		@Override
  										public void onInput(int option, String question, String answer, String desc) {
                  			// A blank question cancels the edit; a blank answer or description is
                  			// still passed to updateStage as given.
                  			if (option == 1 && TextUtil.hasText(question)) {
		            				// Unlike the delete path, markChanged runs here before the
		            				// database write.
		            				ActivityHelper.with(listView.context).markChanged();
                        GameEtyUpdater updater = AppDatabaseHelper.getInstance(listView.context).getGameEtyDao();
                        updater.updateStage(listView.gameId,listView.quests.get(position).getStage(),listView.quests.get(position).getSeq(),question,answer,desc);
                        listView.refresh();  
                  			}
		            		}
                  }).setContentWithValues(ResUtil.getString(listView.context, R.string.mcu_edit_a_question), "Save",ResUtil.getString(listView.context, R.string.mcu_please_enter_your_question),ResUtil.getString(listView.context, R.string.mcu_please_enter_the_answer),ResUtil.getString(listView.context, R.string.mcu_please_enter_a_description),listView.quests.get(position).getQuestion(),listView.quests.get(position).getAnswer(), listView.quests.get(position).getDesc()).show();
		            }
		        });	
		        // All three text builders are styled, including the answer and description when
		        // they received no text.
		        ViewStyler.with(listView.context).apply(tv_question).apply(tv_answer).apply(tv_desc);
		}
	    QuestRowBinder(QuestListPage.QuestListView listView) {
	    	    this.listView=listView;
	    }
}
