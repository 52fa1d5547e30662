/*
 * Binds effect builders to the main, close, title, no and yes groups of a BaseDialog layout by
 * view id. Main, close and title are bound without a guard, while the no and yes bindings are each
 * wrapped so that a failure leaves that field null.
 */
package com.comm.view;

import android.content.Context;

import com.lib.view.views.BaseDialog;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class DialogView extends BaseDialog {
    public ViewEffects.EffectBuilder mainGroup;
    public ViewEffects.EffectBuilder closeGroup;
	public ViewEffects.EffectBuilder titleGroup;
	public ViewEffects.EffectBuilder noGroup;
	public ViewEffects.EffectBuilder yesGroup;
	
	public DialogView(Context context, int layout, int mode) {
		super(context, layout, mode);
		initView();

		mainGroup = ViewEffects.of(context, rootView,
				R.id.groMain);
		closeGroup = ViewEffects.of(context, rootView,
				R.id.groClose)
				.setTouchScale90();
        titleGroup = ViewEffects.of(context, rootView,
                R.id.groTitle);

        // the No and Yes groups may be missing from the layout
        try {
            // A failed lookup leaves noGroup null, and likewise yesGroup, so callers have to
            // null-check both before use.
            noGroup = ViewEffects.of(context, rootView,
                    R.id.groNo)
                    .setTouchScale95();
        } catch (Exception e) {
        }
        try {
            yesGroup = ViewEffects.of(context,
                    rootView,
                    R.id.groYes).setTouchScale95();
        } catch (Exception e) {
        }
	}

}
