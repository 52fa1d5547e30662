/*
 * Keeps one process-wide SoundController that plays game sounds and a looping tick track, gated by
 * stored music and sound switches. getInstance creates the manager and controller on first use and
 * rebinds the controller to the caller's context on each call. loadSounds, called directly or
 * through bindSwitches, must run before effects are played, stopped or released, since it builds
 * the five sound sets and the tick player. Each play helper passes the pending delay and a fixed
 * index into one set, then resets the delay.
 */
package com.solvetro.act;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lib.base.cont.ContextBaseManager;
import com.lib.frag.parent.AudioFocus;
import com.lib.with.util.MusicPlayer;
import com.lib.with.util.SoundSet;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import resources.ResourceIds;

public class SoundManager {
	/**
	 * Exists so that the inner, non-static SoundController has an enclosing instance.
	 */
	private static SoundManager instance;
	private static SoundController controller;
	private SoundController createController(Context context) {
		return new SoundController(context);
	}
	public static SoundController getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager();
		}
		if ((controller == null)) {
			controller = instance.createController(context);
		}
		// Rebinding on every call means the controller uses whichever context asked last.
		controller.context = context;
		return controller;
	}
	private SoundManager() {
	}

	public class SoundController extends ContextBaseManager {
		AudioFocus.Handle focusRequest;
		SoundSet.Pool typingSounds, effectSounds, answerSounds, endSounds, bgmSounds;
		MusicPlayer.Track tickPlayer;
		ViewEffects.EffectBuilder musicButton;
		ViewEffects.EffectBuilder soundButton;
		/**
		 * Passed as the first argument of each play call and reset to 0 after every attempt, so a
		 * value from setPendingDelay applies to one play only.
		 */
		double pendingDelay;

		// Plays only while focus is held and sound is enabled; the pending delay is consumed either way.
		private void playWithDelay(SoundSet.Pool soundSet, int index) {
			if (focusRequest != null && !focusRequest.isLost() && isSoundOn()) {
				soundSet.play(pendingDelay, index);
			}
			pendingDelay = 0.0d;
		}

		/**
		 * Builds typingSounds from resource names resolved to raw ids in list order, so
		 * playEffectAndReset(1) plays the second name. It also takes a fresh audio-focus handle
		 * and logs every field name of ResourceIds.Raw.
		 */
		public SoundController loadRawResources(ArrayList<String> contentList) {
			focusRequest = AudioFocus.of(context);
			Field[] audioFields = ResourceIds.Raw.class.getFields();
			for (int j=0;j<audioFields.length;j++) {
				Log.i("Raw Asset: ", audioFields[j].getName());
			}
			ArrayList<Integer> rawIds = new ArrayList<Integer>();

			for (int i=0;i<contentList.size();i++) {
				try {
					// Names are looked up as raw resources in the app's own package; a lookup that
					// throws is printed and skipped.
					int rawId = context.getResources().getIdentifier(contentList.get(i), "raw", context.getPackageName());
					rawIds.add(Integer.valueOf(rawId));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			typingSounds = SoundSet.fromList(context, rawIds);
			return this;
		}

		public void playClear() {
			// Indexes follow the order of the sets built in loadSounds; here index 0 of endSounds
			// is end_applause.
			playWithDelay(endSounds, 0);
		}

		public void playEffect5() {
			playWithDelay(endSounds, 5);
		}

		public void playAlert() {
			playWithDelay(endSounds, 4);
		}

		public void playGood() {
			playWithDelay(endSounds, 2);
		}

		public void playWarn() {
			playWithDelay(endSounds, 6);
		}

		public void playEffect1() {
			playWithDelay(endSounds, 1);
		}

		public void playEffect3() {
			playWithDelay(endSounds, 3);
		}

		public void playReady() {
			playWithDelay(bgmSounds, 0);
		}

		public void playRun() {
			playWithDelay(bgmSounds, 1);
		}

		public void pauseMusic() {
			if (tickPlayer != null) {
				tickPlayer.pause();
			}
		}

		public SoundController resumeMusic() {
			// Does nothing while music is off; each resume sets a completion handler that stops
			// the track.
			if (isMusicOn() && tickPlayer != null) {
				tickPlayer.setOnCompletion(new MusicPlayer.Track.CompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						stopMusic();
					}
				});
				tickPlayer.start();
			}
			return this;
		}

		public SoundController stopMusic() {
			// Gated by the music switch, like resumeMusic.
			if (isMusicOn() && tickPlayer != null) {
				tickPlayer.stop();
			}
			return this;
		}

		public void releaseMusic() {
			if (tickPlayer != null) {
				tickPlayer.release();
			}
		}

		public void playPass() {
			playWithDelay(answerSounds, 1);
		}

		public void playTimeUp() {
			playWithDelay(answerSounds, 4);
		}

		public void playStop() {
			playWithDelay(answerSounds, 2);
		}

		public void playTimeWarning() {
			playWithDelay(answerSounds, 3);
		}

		public void playRight() {
			playWithDelay(answerSounds, 0);
		}

		public void playTyping5() {
			playWithDelay(answerSounds, 5);
		}

		public void stopAll() {
			pauseMusic();
			stopEffects();
		}

		public void stopMusicAndRefresh() {
			stopMusic();
		}

		public SoundController refreshIcons() {
			if (musicButton != null) {
				// Either button may be unbound; each bound one shows the icon that matches its
				// current switch.
				musicButton.setRootBackground(isMusicOn() ? R.drawable.dit_music_on : R.drawable.dit_music_off);
			}
			if (soundButton != null) {
				soundButton.setRootBackground(isSoundOn() ? R.drawable.dit_sound_on : R.drawable.dit_sound_off);
			}
			return this;
		}

		public void releaseSounds() {
			typingSounds.release();
			effectSounds.release();
			answerSounds.release();
			endSounds.release();
			bgmSounds.release();
		}

		/**
		 * Same gate and delay reset as playWithDelay, but on typingSounds, whose contents depend
		 * on whether loadSounds or loadRawResources ran last.
		 */
		public SoundController playEffectAndReset(int index) {
			if (focusRequest != null && !focusRequest.isLost() && isSoundOn()) {
				typingSounds.play(pendingDelay, index);
			}
			pendingDelay = 0.0d;
			return this;
		}

		/**
		 * Needs all five sets loaded; each set's streams are stopped, then forgotten.
		 */
		public void stopEffects() {
			typingSounds.streams().stopAll().clear();
			effectSounds.streams().stopAll().clear();
			answerSounds.streams().stopAll().clear();
			endSounds.streams().stopAll().clear();
			bgmSounds.streams().stopAll().clear();
		}

		public String getMusicState() {
			return isMusicOn() ? "ON" : "OFF";
		}

		public String getSoundState() {
			return isSoundOn() ? "ON" : "OFF";
		}

		public boolean isMusicOn() {
			// Both switches read as on when nothing has been saved.
			return loadBoolean("music", true);
		}

		public boolean isSoundOn() {
			return loadBoolean("sound", true);
		}

		/**
		 * Saves first, because resumeMusic reads the stored switch and would do nothing when
		 * turning music on otherwise.
		 */
		public void setMusicOn(boolean isOn) {
			saveBoolean("music", isOn);
			if (isOn) {
				resumeMusic();
			} else {
				pauseMusic();
			}
		}

		public SoundController toggleMusic() {
			setMusicOn(!isMusicOn());
			return this;
		}

		public SoundController setPendingDelay(double seconds) {
			this.pendingDelay = seconds;
			return this;
		}

		/**
		 * Turning sound off also cuts every playing effect; turning it on starts nothing.
		 */
		public void setSoundOn(boolean isOn) {
			saveBoolean("sound", isOn);
			if (!isOn) {
				stopEffects();
			}
		}

		public SoundController toggleSound() {
			setSoundOn(!isSoundOn());
			return this;
		}

		public void play() {
			playWithDelay(effectSounds, 3);
		}

		public void playConfirm() {
			playWithDelay(effectSounds, 1);
		}

		public void onDialogClosed() {
			playWithDelay(effectSounds, 2);
		}

		public void playClick() {
			playWithDelay(effectSounds, 0);
		}

		public void playEffect0Sound() {
			playWithDelay(effectSounds, 0);
		}

		public SoundController loadSounds() {
			// A reload releases the sets and the music player that it replaces.
			if (bgmSounds != null) releaseSounds();
			releaseMusic();
			focusRequest = AudioFocus.of(context);
			typingSounds = SoundSet.of(context, R.raw.text_typing);
			// Index 0 of effectSounds is text_typing, which playClick and playEffect0Sound both
			// use.
			effectSounds = SoundSet.of(context, R.raw.text_typing, R.raw.bomb_water, R.raw.gone_whip, R.raw.bomb_bubble_short);
			endSounds = SoundSet.of(context, R.raw.end_applause, R.raw.wind_hoo, R.raw.end_victory, R.raw.wind_long, R.raw.mid_strange_short, R.raw.mid_headphone_short, R.raw.warn_short);
			answerSounds = SoundSet.of(context, R.raw.ox_o_dingdong_short, R.raw.ox_x_buzzer, R.raw.ox_x_dding_short, R.raw.ox_x_didididi, R.raw.ox_x_ddang4, R.raw.gone_oing);
			bgmSounds = SoundSet.of(context, R.raw.bgm_ready, R.raw.bgm_run);
			// The tick track loops, so it plays until it is paused or stopped.
			tickPlayer = MusicPlayer.create(context, R.raw.ticktok).setLoop(true);
			return this;
		}

		/**
		 * Loads the sounds before binding; each click then toggles its stored switch and redraws
		 * both icons.
		 */
		public SoundController bindSwitches(ViewEffects.EffectBuilder musicButton, ViewEffects.EffectBuilder soundButton) {
			loadSounds();
			this.musicButton = musicButton;
			this.soundButton = soundButton;
			musicButton.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
				@Override
				public void onClick() {
					toggleMusic().refreshIcons();
				}
			});
			this.soundButton.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
				@Override
				public void onClick() {
					toggleSound().refreshIcons();
				}
			});
			return this;
		}

		private SoundController(Context context) {
			super(context);
		}
	}
}
