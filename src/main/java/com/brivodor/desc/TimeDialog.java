/*
 * Shows a dialog for editing the current game type's time. setup fills the title, body and Save
 * texts, pre-fills the field with the stored time and focuses it, so it runs before show. Save
 * parses the field and, if the value is accepted, stores it through GameProgressManager. Close and
 * cancel end without storing. Every ending goes through dismissAndNotify, which plays a click and
 * passes a result code to the listener.
 */
package com.brivodor.desc;

import android.content.Context;

import com.comm.game.GameProgressManager;
import com.comm.init.ViewStyler;
import com.comm.view.DialogView;
import com.solvetro.act.SoundManager;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.lib.with.vtil.ViewEffects.EffectBuilder.ClickAction;
import com.mcu.game.puzzle.quiz.free.R;

public class TimeDialog {
	
	private TimeDialog() {}

	public static TimeDialogView create(Context act) {
		return new TimeDialogView(act);
	}
	
	public static class TimeDialogView extends DialogView {
		
		TimeListener listener;

		EffectBuilder bodyView;
		EffectBuilder editField;

		private TimeDialogView(Context act) {
			super(act, R.layout.descview_body_dit_time, 0);
			initViews();
			
			this.mainGroup.bindClickAction(new ClickAction() {
				@Override
				public void onClick() {
				}
			});
			this.closeGroup.bindClickAction(new ClickAction() {
				@Override
				public void onClick() {
					// Close reports result 0 and dismisses.
					closeWith(TimeDialogView.this, 0, true);
				}
			});
			
			this.bodyView = ViewEffects.of(act, rootView, R.id.groBody);
			this.editField = ViewEffects.of(act, rootView, R.id.groEdit).clearTextShadow();
			
			yesGroup.bindClickAction(new ClickAction() {
				@Override
				public void onClick() {
					hideKeyboard();

					String t = editField.getEditTextValue();

					// Empty text, unparsable text, zero and values above 600 each show a toast and
					// keep the dialog open; any other parsed value is saved. For example, 90 is
					// saved and reported as 1, while 601 shows the too-high message.
					if (com.lib.with.util.TextUtil.hasText(t)) {
						try {
							int val = Integer.parseInt(t);

							if (val > 600) {
								ToastBuilder.make(context,
										ResUtil.getString(context, R.string.mcu_the_value_is_too_high)
								).show();
							} else if (val == 0) {
								ToastBuilder.make(context,
										ResUtil.getString(context, R.string.mcu_please_enter_a_value)
								).show();
							} else {
								// Stored before closing, so a listener that refreshes reads the
								// new time.
								GameProgressManager.getInstance(act).getCurrentType().saveTime(val);
								closeWith(TimeDialogView.this, 1, true);
							}
						} catch (NumberFormatException ex) {
							// Text that does not parse, including values beyond int range, asks
							// for a value and keeps the dialog open.
							ex.printStackTrace();
							ToastBuilder.make(context,
									ResUtil.getString(context, R.string.mcu_please_enter_a_value)
							).show();
						}
					} else {
						ToastBuilder.make(context,
								ResUtil.getString(context, R.string.mcu_please_enter_a_value)
						).show();
					}
				}
			});
			
			ViewStyler.with(act)
					.apply(titleGroup)
					.apply(bodyView)
					.apply(yesGroup);
		}

		/**
		 * The listener runs even when do_close is false; only a close request dismisses the dialog
		 * and hides the keyboard.
		 */
		private void dismissAndNotify(int result_code, boolean do_close) {
			SoundManager.getInstance(context).playClick();

			if(listener != null) {
				listener.onTimeSet(result_code);
			}

			if(do_close) {
				dismiss();
				hideKeyboard();
			}
		}

		@Override
		public void onCancel() {
			// Reports 9 with do_close false, so this path neither dismisses nor hides the keyboard
			// itself.
			dismissAndNotify(9, false);
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		static void closeWith(TimeDialogView dialog, int resultCode, boolean close) {
			dialog.dismissAndNotify(resultCode, close);
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		public TimeDialogView setListener(TimeListener listener) {
			this.listener = listener;
			return this;
		}

		public TimeDialogView setup() {
			titleGroup.text("Time");
			bodyView.text(ResUtil.getString(context, R.string.mcu_change_the_game_duration));
			yesGroup.text("Save");
			// The stored time is read when setup runs, so the field shows the value saved at that
			// moment.
			editField.text("" + GameProgressManager.getInstance(context).getCurrentType().getTime());
			focusInput(editField);
			
			return this;
		}
		
		public interface TimeListener {
			void onTimeSet(int result);
		}
	}
}
