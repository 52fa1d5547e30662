/*
 * Builds the quiz description panel: a row of game tiles, details of the current game type, and a
 * grid of its stages. Tapping a tile sets the current game through GameProgressManager and calls
 * refresh. refresh repaints the tiles and labels, rebuilds items from the database for the current
 * language, and rebinds the grid. Tapping a stage saves it and refreshes. Any result from the time
 * dialog also refreshes. The items field is shared state: loadItems replaces it, and nameOfStage,
 * the grid binder and scrollToCurrent read it, so loadItems has to run before them.
 */
package com.brivodor.desc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.AppDatabaseHelper;
import com.base.cont.ThemeProvider;
import com.base.data.GameEtyDao;
import com.base.mainold.GameSettings;
import com.comm.game.GameProgressManager;
import com.comm.game.QuizGameType;
import com.comm.init.ViewStyler;
import com.solvetro.act.ActGame;
import com.solvetro.act.SoundManager;
import com.solvetro.game.LanguageManager;
import com.brivodor.edit.ActEdit;
import com.lib.view.views.BasePanel;
import com.lib.with.util.IntCheck;
import com.lib.with.util.Navigator;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.GridBinder;
import com.lib.with.vtil.ItemAdapter;
import com.lib.with.vtil.ViewEffects;
import com.lib.with.vtil.ViewEffects.EffectBuilder;
import com.lib.with.vtil.ViewEffects.EffectBuilder.ClickAction;
import com.mcu.game.puzzle.quiz.free.R;
import com.lansanex.air.ResultTracker;

import java.util.ArrayList;

public class QuizDesc {

	private QuizDesc() {}

	public static QuizDescPanel create(Context ctx, ViewGroup parent) {
		return new QuizDescPanel(ctx, parent);
	}

	public static class QuizDescPanel extends BasePanel {

		/**
		 * Number of grid columns passed to setItems in refresh.
		 */
		private static final int GRID_SPAN = 6;

		SelectionListener listener;
		/**
		 * Replaced on every loadItems call; the grid's bindings and click handlers read this
		 * field, not the list handed to onBind.
		 */
		ArrayList<GridItem> items = new ArrayList<>();

		/**
		 * Index i here pairs with cells index i and with the layout id named groQuiz followed by
		 * i.
		 */
		ArrayList<QuizGameType> games = QuizGameType.listAll();
		ArrayList<EffectBuilder> cells = new ArrayList<>();

		/**
		 * Field initializers run after the super(...) call returns, and before the constructor
		 * body builds cells.
		 */
		GridBinder.GridHolder grid = GridBinder.create(context, root, R.id.gridView, R.layout.descview_body_adapt);

		EffectBuilder tip1Label = ViewEffects.of(context, root, R.id.groTip1)
				.text(ResUtil.getString(context, R.string.mcu_with_team_members))
				.bindClickAction(new ClickAction() {
					@Override
					public void onClick() {
					}
				});

		EffectBuilder tip2Label = ViewEffects.of(context, root, R.id.groTip2)
				.text(ResUtil.getString(context, R.string.mcu_with_the_moderator))
				.bindClickAction(new ClickAction() {
					@Override
					public void onClick() {
					}
				});

		EffectBuilder quizTitleLabel = ViewEffects.of(context, root, R.id.groQuizTitle);

		EffectBuilder timeButton = ViewEffects.of(context, root, R.id.groQuizTime)
				.onPressClick(new ClickAction() {
					@Override
					public void onClick() {
						// Refreshes for any result code, including close and cancel, so the time
						// label always shows the stored value.
						TimeDialog.create(context)
								.setListener(new TimeDialog.TimeDialogView.TimeListener() {
									@Override
									public void onTimeSet(int result) {
										refresh();
									}
								})
								.setup()
								.show();
					}
				});

		EffectBuilder startButton = ViewEffects.of(context, root, R.id.groStart)
				.setOnPressClick95(new ClickAction() {
					@Override
					public void onClick() {
						startGame();
					}
				});

		EffectBuilder nextStageLabel = ViewEffects.of(context, root, R.id.groNextStage)
				.buttonText("Stage: ");

		EffectBuilder editButton = ViewEffects.of(context, root, R.id.groQuizEdit)
				.onPressClick(new ClickAction() {
					@Override
					public void onClick() {
						Navigator.to(context, ActEdit.class).goForResult(1);
					}
				});

		EffectBuilder movieButton = ViewEffects.of(context, root, R.id.groMovie);

		private QuizDescPanel(Context ctx, ViewGroup parent) {
			super(ctx, parent, R.layout.desc);

			for(int i = 0 ; i < games.size() ; ++i) {
				// Ids are looked up by name (groQuiz0, groQuiz1 and so on), so the layout needs
				// one such id per game type.
				cells.add(ViewEffects.of(context, root, ResourceHelper.of(context).getId("groQuiz" + i)));

				// A final copy lets the click handler use this iteration's index after the loop
				// has moved on.
				final int index = i;
				cells.get(i).setOnPressClick95(new ClickAction() {
					@Override
					public void onClick() {
						GameProgressManager.getInstance(context).setCurrentGame(games.get(index).getId());

						refresh();
					}
				});
			}

			ViewStyler.with(context)
					.apply(tip1Label)
					.apply(tip2Label)
					.apply(quizTitleLabel)
					.apply(startButton)
					.apply(nextStageLabel)
					.apply(timeButton);
		}

		/**
		 * Builds one random entry with stage 0 first, then one entry per stored stage in the order
		 * the DAO returns them.
		 */
		private void loadItems(int gameId) {
			ArrayList<GameEtyDao.GameEty> list = AppDatabaseHelper.getInstance(context).getGameEtyDao().listByGameAndLang(gameId, LanguageManager.getInstance(context).getLanguageCode());
			this.items = new ArrayList<>();

			QuizGameType game_type = GameProgressManager.getInstance(context).getCurrentType();
			int sav_num = 0;

			// The random entry is current (state 2) when the saved stage is 0, and open (state 1)
			// otherwise; only the current case counts in sav_num.
			if(game_type.getStage() == 0) {
				items.add(new GridItem(ResUtil.getString(context, R.string.mcu_random), gameId, 0, 2));
				sav_num += 1;
			} else {
				items.add(new GridItem(ResUtil.getString(context, R.string.mcu_random), gameId, 0, 1));
			}

			for(int i = 0 ; i < list.size() ; ++i) {
				int state = 0;

				// A stage matching the saved one is current even if it has a score; otherwise a
				// positive score makes it open and the rest stay plain.
				if(list.get(i).getStage() == game_type.getStage()) {
					state = 2;
					sav_num += 1;
				} else if(list.get(i).getScore() > 0) {
					state = 1;
				}

				items.add(new GridItem(list.get(i).getName(), gameId, list.get(i).getStage(), state));
			}

			// The saved stage no longer exists, so fall back to the first one
			if(sav_num == 0) {
				// For example, saved stage 5 with stored stages 1 to 3 leaves sav_num at 0, so
				// stage 1 is saved; the items built in this pass still hold no state 2 entry.
				game_type.saveStage(1);
			}
		}

		/**
		 * Reached from grid clicks through chooseStageOf; saving before refresh lets the grid and
		 * stage label pick up the new stage.
		 */
		private void chooseStage(int num) {
			SoundManager.getInstance(context).playClick();

			GameProgressManager.getInstance(context).getCurrentType().saveStage(num);

			refresh();
		}

		private void notifyPick(int stage, int pos) {
			if(listener != null) {
				listener.onPick(stage, pos);
			}
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		private String numToWord(String s) {
			return s;
		}

		/**
		 * Returns the title of the first item with this stage, or an empty string if none matches.
		 */
		private String nameOfStage(int stage) {
			String t;

			for(int i = 0 ; i < items.size() ; ++i) {
				t = items.get(i).getTitle();

				if(items.get(i).getStage() == stage) {
					return t;
				}
			}

			return "";
		}

		/**
		 * True only when the language is not the primary one and the current type's id is one of
		 * the three listed.
		 */
		private boolean isLocked() {
			QuizGameType type = GameProgressManager.getInstance(context).getCurrentType();
			return !LanguageManager.getInstance(context).isPrimaryLanguage() && IntCheck.of(type.getId()).isAnyOf(7, 10, 12);
		}

		/**
		 * Does nothing while locked; otherwise it records a Game_ entry with the type name under
		 * the settings project, then opens ActGame.
		 */
		private void startGame() {
			if(!isLocked()) {
				ResultTracker.get(context).save(new GameSettings(context).getProject(), "Game_"
						+ GameProgressManager.getInstance(context).getCurrentType().getTypeName(), null);

				Navigator.to(context, ActGame.class)
						.clearTop().singleTop().noAnimation()
						.go();
			}
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		public QuizDescPanel setSelectionListener(SelectionListener listener) {
			this.listener = listener;
			return this;
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////

		public void refresh() {
			// Each tile is reset to the plain background first, so only the tile matching the
			// current game id keeps the highlight after this pass.
			for(int i = 0 ; i < cells.size() ; ++i) {
				cells.get(i).setRootBackground(R.drawable.desc_grix_back);
				cells.get(i).buttonBackground(games.get(i).getImageRes());

				if(games.get(i).getId() == GameProgressManager.getInstance(context).getGame()) {
					cells.get(i).setRootBackground(R.drawable.desc_grix_back_now);
				}
			}

			QuizGameType type = GameProgressManager.getInstance(context).getCurrentType();

			quizTitleLabel.text(type.getTitleText())
					.buttonText(type.getDescription())
					.setRootBackground(type.getImageRes());

			timeButton.text(type.getTime() + "s");

			// Must come before the stage label and the grid binding, since both read the rebuilt
			// items.
			loadItems(type.getId());
			nextStageLabel.text(type.getStage() == 0 ? ResUtil.getString(context, R.string.mcu_random)
					: nameOfStage(type.getStage()));

			// Locked types show the not-ready text; startGame checks isLocked too, so a tap on
			// Start then does nothing.
			if(isLocked()) {
				startButton.buttonBackground(R.drawable.empty)
						.text(ResUtil.getString(context, R.string.mcu_not_ready));
			} else {
				startButton.buttonBackground(R.drawable.desc_btn1)
						.text("Start");
			}

			if(type.getMovie() != null) {
				type.getMovie().attachTo(movieButton.getRoot());
			}

			grid.setItems(items, GRID_SPAN)
					.bind(new ItemAdapter.Binding.ItemBinder() {
						@Override
						public void onBind(View view, ArrayList list, final int position) {
							ViewEffects.of(context, view, R.id.groMain);

							EffectBuilder title = ViewEffects.of(context, view, R.id.groTitle)
									.setTouchScale95()
									.bindClickAction(new ClickAction() {
										@Override
										public void onClick() {
											// Goes through the static helper to reach the private
											// chooseStage.
											chooseStageOf(
													QuizDescPanel.this, items.get(position).getStage()
											);
										}
									});

							title.text(items.get(position).getTitle())
									.setRootForeground(R.drawable.empty);

							// State 0 uses the grid back with game_back text; states 1 and 2 use
							// the open and now backgrounds with yel_dark text.
							if(items.get(position).getState() == 0) {
								title.setRootBackground(R.drawable.desc_grid_back)
										.setTextColor(ThemeProvider.get(context).getColorById(R.color.game_back));
							} else if(items.get(position).getState() == 1) {
								title.setRootBackground(R.drawable.desc_grid_open)
										.setTextColor(ThemeProvider.get(context).getColorById(R.color.yel_dark));
							} else if(items.get(position).getState() == 2) {
								title.setRootBackground(R.drawable.desc_grid_now)
										.setTextColor(ThemeProvider.get(context).getColorById(R.color.yel_dark));
							}

							ViewStyler.with(context).apply(title);
						}
					});
		}

		public void scrollToCurrent() {
			// The stage is read before refresh, then the grid scrolls to the first item with that
			// stage; if none has it, the grid does not scroll.
			int stage = GameProgressManager.getInstance(context).getCurrentType().getStage();

			refresh();

			for(int i = 0 ; i < items.size() ; ++i) {
				if(stage == items.get(i).getStage()) {
					grid.scrollTo(i);
					break;
				}
			}
		}

		public interface SelectionListener {
			void onPick(int stage, int pos);
		}
	}

	/**
	 * Package-level bridges to the private startGame and chooseStage methods.
	 */
	static void launchGame(QuizDescPanel p) {
		p.startGame();
	}

	static void chooseStageOf(QuizDescPanel p, int num) {
		p.chooseStage(num);
	}

	/**
	 * One stage cell: stage 0 is the random entry, and state follows loadItems (0 plain, 1 scored,
	 * 2 current).
	 */
	public static class GridItem {

		private String title;
		private int gameId;
		private int stage;
		private int state;

		public int getState() {
			return state;
		}

		public int getStage() {
			return stage;
		}

		public int getGameId() {
			return gameId;
		}

		public String getTitle() {
			return title;
		}

		public GridItem(String title, int game_id, int stage, int state) {
			this.title = title;
			this.gameId = game_id;
			this.stage = stage;
			this.state = state;
		}
	}
}
