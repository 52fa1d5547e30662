/*
 * Builds the header of the question-editing screen from R.layout.old_quest. Its home button closes
 * the current activity, and its title is filled from the text the activity was started with.
 * create is the only way to obtain the view. The title builder is given no text at construction,
 * so the title shows the passed text only after refreshTitle runs.
 */
package com.brivodor.editchild;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ViewStyler;
import com.lib.view.views.BasePageView;
import com.lib.with.util.ActivityHelper;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class QuestEditPage {
    
    private QuestEditPage() {
    }
    
    public static class QuestEditView extends BasePageView {
        
        private QuestEditPage.QuestEditView.QuestEditCallback callback;
        private EffectBuilder homeButton = ViewEffects.find(context, root, R.id.groHome).onPressClick(new EffectBuilder.ClickAction(){
            @Override
            public void onClick() {           
		             ActivityHelper.with(context).close();
            }
        });
        private EffectBuilder titleView = ViewEffects.find(context, root, R.id.groTitle);
        private QuestEditView(Context c, ViewGroup container) {
            super(c, container, R.layout.old_quest);
            ViewStyler.with(context).apply(homeButton).apply(titleView);
        }
        
        private void notifyCallback(int stageId) {
            if (callback != null) callback.onQuestSelected(stageId);
        }
        
        public QuestEditPage.QuestEditView setCallback(QuestEditPage.QuestEditView.QuestEditCallback callback) {
            this.callback = callback;
            return this;
        }
        
        
      	public void refreshTitle() {
      		  // Reads the activity's passed text, which both stage-list paths (adding a stage and
      		  // opening one) fill with the stage name.
      		  titleView.text(ActivityHelper.with(context).getText());
      	}   
      	
        public static interface QuestEditCallback {
            void onQuestSelected(int stageId);
        }
        
    }
    
    public static QuestEditPage.QuestEditView create(Context c, ViewGroup container) {
        return new QuestEditPage.QuestEditView(c, container);
    }
    
}
