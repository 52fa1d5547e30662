/*
 * Builds a panel from the desc layout with a home control and a title view, both styled through
 * ViewStyler. Pressing home calls Navigator.back with the panel's context. refreshTitle sets the
 * title from a string resource. setListener stores a SelectListener, and notifySelected forwards a
 * position to it when one is set.
 */
package com.brivodor.desc;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ViewStyler;
import com.lib.view.views.BasePanel;
import com.lib.with.util.Navigator;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.mcu.game.puzzle.quiz.free.R;

public class DescPanel {

	private DescPanel() {}

	/**
	 * The constructor is private, so panels are obtained only through this method.
	 */
	public static HomePanel create(Context act, ViewGroup parent) {
		return new HomePanel(act, parent);
	}

	public static class HomePanel extends BasePanel {

		private SelectListener mSelectListener;
		private EffectBuilder homeButton;
		private EffectBuilder titleView;

		private HomePanel(Context act, ViewGroup parent) {
			super(act, parent, R.layout.desc);

			this.homeButton = ViewEffects.of(context, root, R.id.groHome)
					.onPressClick(new EffectBuilder.ClickAction() {
						@Override
						public void onClick() {
							Navigator.back(context).go();
						}
					});

			this.titleView = ViewEffects.of(context, root, R.id.groTitle);

			ViewStyler.with(context)
					.apply(this.homeButton)
					.apply(this.titleView);
		}

		/**
		 * With no listener set, the position is dropped without error.
		 */
		private void notifySelected(int pos) {
			if(mSelectListener != null) {
				mSelectListener.onSelect(pos);
			}
		}

		/**
		 * Returns this so it can be chained after create; passing null clears the listener.
		 */
		public HomePanel setListener(SelectListener listener) {
			mSelectListener = listener;
			return this;
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		public void refreshTitle() {
			titleView.text(ResUtil.getString(context, R.string.mcu_select_game));
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		public interface SelectListener {
			void onSelect(int pos);
		}
	}
}
