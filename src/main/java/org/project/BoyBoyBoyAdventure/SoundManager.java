/*
 * Plays one looping background track through a MediaPlayer and short effects through a SoundPool,
 * all reached through one shared instance. The last track asked for is remembered even while
 * muted, so unmuting can start it again.
 */
package org.project.BoyBoyBoyAdventure;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Looping background music from a raw resource, and short effects.
 */
public class SoundManager {
	public static SoundManager _sharedSoundManager = null;

	/**
	 * At most four effects sound at once.
	 */
	SoundPool m_soundPool = new SoundPool.Builder().setMaxStreams(4).build();
	// raw resource id -> sound pool id
	private SparseIntArray m_effectIds = new SparseIntArray();
	private MediaPlayer m_mediaPlayer = null;
	private int m_nMusicResId = 0;
	private boolean m_bMute = false;
	private boolean m_bEffectMute = false;

	public static SoundManager sharedSoundManager() {
		if (_sharedSoundManager == null) {
			_sharedSoundManager = new SoundManager();
		}
		return _sharedSoundManager;
	}

	public void playSound(int resId) {
		// Any earlier track is released first, so only one player exists at a time.
		stopSound();
		// The track is stored before the mute check so that setMute(false) can start it later.
		m_nMusicResId = resId;
		if (m_bMute) {
			return;
		}
		// create returns null when the resource cannot be played
		m_mediaPlayer = MediaPlayer.create(NaughtyBoy.app, resId);
		if (m_mediaPlayer != null) {
			m_mediaPlayer.setLooping(true);
			m_mediaPlayer.start();
		}
	}

	public void stopSound() {
		if (m_mediaPlayer != null) {
			m_mediaPlayer.release();
			m_mediaPlayer = null;
		}
	}

	public void playEffect(int resId) {
		if (m_bEffectMute) {
			return;
		}
		int soundId = m_effectIds.get(resId);
		// A missing key reads as 0, so the first call for a resource loads it and later calls
		// reuse its pool id.
		if (soundId == 0) {
			soundId = m_soundPool.load(NaughtyBoy.app, resId, 1);
			m_effectIds.put(resId, soundId);
		}
		m_soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	public void setMute(boolean bMute) {
		m_bMute = bMute;
		if (bMute) {
			stopSound();
		} else if (m_mediaPlayer == null && m_nMusicResId != 0) {
			playSound(m_nMusicResId);
		}
	}

	public void setEffectMute(boolean bMute) {
		m_bEffectMute = bMute;
	}
}
