/*
 * Builds the header of the stage-editing screen as a page view inflated from R.layout.old_edit.
 * Its home button closes the current activity, and its title starts as the add-quiz-question
 * string. Callers get the view only through create and may register a callback. Calling
 * refreshTitle replaces the title with the current game type's title text from
 * GameProgressManager.
 */
package com.brivodor.edit;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.lib.view.views.BasePageView;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

/**
 * The private constructor makes this a non-instantiable holder, so create is the only way to
 * obtain the view.
 */
public class EditStagePage {
    
    private EditStagePage() {
    }
    
    public static class EditStageView extends BasePageView {
        
        private EditStagePage.EditStageView.EditStageCallback callback;
        /**
         * Field initializers run after the BasePageView constructor returns, so context and root
         * are already set when the layout's views are looked up here and when styling is applied
         * in the constructor.
         */
        private EffectBuilder homeButton = ViewEffects.find(context, root, R.id.groHome).onPressClick(new EffectBuilder.ClickAction(){
            @Override
            public void onClick() {
		           ActivityHelper.with(context).close();
            }
        });
        private EffectBuilder titleView = ViewEffects.find(context, root, R.id.groTitle).text(ResUtil.getString(context, R.string.mcu_add_quiz_question));
        
        private EditStageView(Context c, ViewGroup container) {
            super(c, container, R.layout.old_edit);
            ViewStyler.with(context).apply(homeButton).apply(titleView);
        }
        
        private void notifyCallback(int stageId) {
            if (callback != null) callback.onStageSelected(stageId);
        }
        
        public EditStageView setCallback(EditStagePage.EditStageView.EditStageCallback callback) {
            this.callback = callback;
            return this;
        }
        
        public void refreshTitle() {
      		  titleView.text(GameProgressManager.getInstance(context).getCurrentType().getTitleText());
        }
        
        public static interface EditStageCallback {
            void onStageSelected(int stageId);
        }
        
    }
    
    public static EditStagePage.EditStageView create(Context c, ViewGroup container) {
        return new EditStagePage.EditStageView(c, container);
    }
    
}
