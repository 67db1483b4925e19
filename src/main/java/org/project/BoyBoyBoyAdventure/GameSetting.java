/*
 * Reads and writes int and boolean settings in the app's private shared-preferences file
 * "GameSetting". The file is looked up again on every call through NaughtyBoy.app, which must be
 * set first.
 */
package org.project.BoyBoyBoyAdventure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, kept in the running activity's shared preferences.
 */
public class GameSetting {
	private static final String PREFS_NAME = "GameSetting";

	private static SharedPreferences getPrefs() {
		return NaughtyBoy.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getIntValue(String key, int defValue) {
		return getPrefs().getInt(key, defValue);
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	public static void putValue(String key, int value) {
		// commit writes synchronously, so the value is saved by the time the call returns.
		getPrefs().edit().putInt(key, value).commit();
	}

	public static void putValue(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).commit();
	}
}
