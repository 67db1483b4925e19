/*
 * Checks the front end: splash to menu to game, when the ad view is shown, mute toggles kept
 * through an activity restart, music starting again after pause and resume, and the achievements
 * pages opened from the menu. Menu buttons are found by their order among the menu's children.
 */
package org.project.BoyBoyBoyAdventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenuTest extends GameTestCase {
	private View adView() {
		// The view beside the game's surface in its parent, at index 1, is taken as the ad banner.
		return ((ViewGroup) m_controller.get().m_glSurfaceView.getParent()).getChildAt(1);
	}

	private CCMenu menu() {
		return find(runningLayer(), CCMenu.class);
	}

	@Test
	public void splashLeadsToMenuAndPlay() {
		assertTrue(runningLayer() instanceof SplashLayer);
		advance(1.5f);
		assertTrue(runningLayer() instanceof MenuLayer);
		assertTrue(texts(runningLayer()).containsAll(Arrays.asList("Your Best", "Score is:", "0")));
		// The banner is hidden on the menu and shown once the game starts.
		assertEquals(View.INVISIBLE, adView().getVisibility());

		tap(menu().children_.get(0));
		advance(0.1f);
		assertTrue(runningLayer() instanceof GameLayer);
		assertEquals(View.VISIBLE, adView().getVisibility());
	}

	@Test
	public void togglesMuteAndSurviveRestart() {
		advance(1.5f);
		tap(menu().children_.get(2));
		tap(menu().children_.get(3));
		assertTrue(GameDoc.m_bSoundMute);
		assertTrue(GameDoc.m_bEffectMute);
		shadowOf(SoundManager._sharedSoundManager.m_soundPool).clearPlayed();
		tap(menu().children_.get(0));
		// With effects muted, the tap on play makes no click.
		assertFalse(shadowOf(SoundManager._sharedSoundManager.m_soundPool).wasResourcePlayed(R.raw.buttonclick1));

		m_controller.pause().stop().destroy();
		// The flag in memory is reset, so the toggles can only show muted by reading the saved
		// settings.
		GameDoc.m_bSoundMute = false;
		m_controller = Robolectric.buildActivity(NaughtyBoy.class).setup();
		// Paused straight after setup, the activity still shows the splash 1.5 s later; the menu
		// comes only after resume.
		m_controller.pause();
		advance(1.5f);
		assertTrue(runningLayer() instanceof SplashLayer);
		m_controller.resume();
		advance(1.5f);
		// Index 1 is the muted setting of each toggle.
		assertEquals(1, ((CCMenuItemToggle) menu().children_.get(2)).getSelectedIndex());
		assertEquals(1, ((CCMenuItemToggle) menu().children_.get(3)).getSelectedIndex());
	}

	@Test
	public void musicPlaysAgainAfterPauseAndResume() {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every source gets empty media info so Robolectric's player can play it, and each player
		// created is collected so the last one can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		advance(1.5f);
		m_controller.pause().resume();
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	@Test
	public void achievementsFromMenu() {
		// The best score is saved before the menu reads it.
		GameSetting.putValue("TOTAL_SCORE", 300);
		advance(1.5f);
		tap(menu().children_.get(1));
		AchiveLayer achive = (AchiveLayer) runningLayer();
		assertEquals(Arrays.asList("Score 100", "Score 300", "Score 500"), texts(achive));
		CCLabel lblGoal = find(achive, CCLabel.class);
		assertSame(AchiveLayer.COLOR_REACHED, lblGoal.getColor());

		CCMenu pages = find(achive, CCMenu.class);
		// Previous on page 0 does nothing, and two taps on next stop at page 1, the last page.
		tap(pages.children_.get(0));
		tap(pages.children_.get(1));
		tap(pages.children_.get(1));
		assertEquals(Arrays.asList("Score 1000", "Score 2000", "Score 5000"), texts(achive));
		// 1000 is above the best score of 300.
		assertSame(AchiveLayer.COLOR_NOT_REACHED, lblGoal.getColor());
		tap(pages.children_.get(0));
		assertEquals("Score 100", lblGoal.getString());

		// Opened from the menu, close returns to a new menu.
		tap(pages.children_.get(2));
		assertTrue(runningLayer() instanceof MenuLayer);
	}
}
