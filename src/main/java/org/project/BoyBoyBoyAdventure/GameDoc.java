package org.project.BoyBoyBoyAdventure;

/**
 * The game's shared state: the mute flags and the totals of the game in progress.
 */
public class GameDoc {
	public static boolean m_bSoundMute = false;
	public static boolean m_bEffectMute = false;
	public static int m_nTotalScore = 0;
	public static int m_nTotalCombo = 0;

	public static void initialize() {
		m_bSoundMute = GameSetting.getBooleanValue("SOUND_MUTE", false);
		m_bEffectMute = GameSetting.getBooleanValue("EFFECT_MUTE", false);
		// sharedSoundManager creates the manager on first use, so this works before any sound
		// plays.
		SoundManager.sharedSoundManager().setMute(m_bSoundMute);
		SoundManager.sharedSoundManager().setEffectMute(m_bEffectMute);
	}

	// The best score only ever rises; a save while m_nTotalScore is 0 leaves it as it is.
	public static void saveUserInfo() {
		GameSetting.putValue("SOUND_MUTE", m_bSoundMute);
		GameSetting.putValue("EFFECT_MUTE", m_bEffectMute);
		if (m_nTotalScore > GameSetting.getIntValue("TOTAL_SCORE", 0)) {
			GameSetting.putValue("TOTAL_SCORE", m_nTotalScore);
		}
	}

	public static void uninitialize() {
		// Saving comes before stopping the music, so the flags and score are kept on exit.
		saveUserInfo();
		SoundManager.sharedSoundManager().stopSound();
	}
}
