/*
 * Plays whole games through the running activity. startGame taps the menu's first item and waits
 * out the intro. arrange then clears the level except for one chosen actor at a set offset from
 * the player, so each jump has a known outcome. land and fall build on it to score a landing or to
 * drop off the screen. The cases cover scoring and combos, a cannon catching and firing the
 * player, game over and the saved best score, the pause menu, muting, and the achievements panel.
 */
package org.project.BoyBoyBoyAdventure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class GameTest extends GameTestCase {
	private GameLayer m_game;
	private PlayLayer m_play;

	// from the menu, through the intro
	private void startGame() {
		// 1.5 s covers the splash before the menu appears.
		advance(1.5f);
		tap(find(runningLayer(), CCMenu.class).children_.get(0));
		advance(2.0f);
		m_game = (GameLayer) runningLayer();
		m_play = find(m_game, PlayLayer.class);
	}

	// Turns the player to face right and moves the rest of the level out of play, but for actor,
	// which goes (dx, dy) from the player.
	private void arrange(ActorSprite actor, float dx, float dy) {
		m_play.m_player.setRotation(0);
		advance(0.02f);
		for (ActorSprite other : m_play.m_actors) {
			// The wheel or cannon the player is on stays put; every other actor goes far to the
			// right, off screen and out of reach.
			if (other != m_play.m_player.m_currentActor) {
				other.setPosition(100000, 0);
			}
		}
		if (actor != null) {
			actor.setPosition(CGPoint.ccpAdd(m_play.m_player.getPosition(), CGPoint.ccp(dx, dy)));
			m_play.addChild(actor);
			// It goes first in the list because the play layer's collision loop stops at the first
			// hit.
			m_play.m_actors.add(0, actor);
		}
	}

	private void jump() {
		tapAt(CGPoint.ccp(100, 100));
	}

	private void land() {
		WheelSprite sprtWheel = WheelSprite.sprite(0);
		// The wheel is 200 to the right and 50 below, which one jump reaches within the second
		// allowed.
		arrange(sprtWheel, 200, -50);
		jump();
		advance(1.0f);
		assertSame(sprtWheel, m_play.m_player.m_currentActor);
	}

	private void fall() {
		arrange(null, 0, 0);
		jump();
		advance(5.0f);
	}

	@Test
	public void landingScores() {
		startGame();
		assertTrue(IntStream.of(R.raw.voice_start1, R.raw.voice_start2, R.raw.voice_start3, R.raw.voice_start4, R.raw.voice_start5)
				.anyMatch(shadowOf(SoundManager._sharedSoundManager.m_soundPool)::wasResourcePlayed));
		assertFalse(GameSetting.getBooleanValue("TUTORIAL_FLAG", true));
		land();
		assertEquals(BOY_STATE.BS_Stay, m_play.m_player.m_ksState);
		// The first landing has combo 1 and earns 10 × 1 = 10.
		assertEquals("10", m_game.m_lblScore.getString());
		assertEquals("1", m_game.m_lblCombos1.getString());
	}

	@Test
	public void secondJumpEndsCombo() {
		startGame();
		land();
		land();
		// The second landing makes combo 2 and earns 20, so 10 + 20 = 30; that combo is counted
		// once in the total and shows "2 COMBO" and "+20".
		assertEquals(30, m_play.m_nScore);
		assertEquals(1, GameDoc.m_nTotalCombo);
		assertTrue(texts(m_game).containsAll(Arrays.asList("2 COMBO", "+20")));

		arrange(WheelSprite.sprite(1), 60, 170);
		jump();
		advance(0.1f);
		// A second tap in mid-air makes the second jump; landing from it resets the combo to 1 and
		// adds 10, so 30 + 10 = 40.
		jump();
		advance(1.0f);
		assertEquals(BOY_STATE.BS_Stay, m_play.m_player.m_ksState);
		assertEquals(1, m_play.m_nCombo);
		assertEquals(40, m_play.m_nScore);
	}

	@Test
	public void cannonCatchesAndFires() {
		startGame();
		ActorSprite sprtCannon = new ActorSprite("cannon.png");
		arrange(sprtCannon, 200, -50);
		jump();
		advance(1.0f);
		assertEquals(BOY_STATE.BS_Cannon, m_play.m_player.m_ksState);
		assertFalse(m_play.m_player.getVisible());
		// While the player is caught, the cannon turns with the player each step.
		assertEquals(m_play.m_player.getRotation(), sprtCannon.getRotation(), 0.01f);

		// A tap inside a cannon fires instead of jumping.
		jump();
		assertEquals(BOY_STATE.BS_Fire, m_play.m_player.m_ksState);
		assertTrue(m_play.m_player.getVisible());
		assertTrue(sprtCannon.isActive);
	}

	@Test
	public void fallEndsGameAndKeepsBestScore() {
		startGame();
		land();
		fall();
		assertEquals(BOY_STATE.BS_Die, m_play.m_player.m_ksState);
		GameLayer.GameOverLayer panel = find(m_game, GameLayer.GameOverLayer.class);
		assertEquals(Arrays.asList("10", "0", "0", "10"), texts(panel));

		// Leaving by the panel's third button, and later by quitting from the pause menu, both
		// show the best score of 10, so it was saved.
		tap(find(panel, CCMenu.class).children_.get(2));
		assertTrue(texts(runningLayer()).contains("10"));
		startGame();
		tap(m_game.m_btnPause);
		tap(m_game.m_menuPause.children_.get(1));
		assertTrue(texts(runningLayer()).contains("10"));
	}

	@Test
	public void pauseMenuHaltsAndReplays() {
		startGame();
		tap(m_game.m_btnPause);
		assertTrue(m_game.m_menuPause.getVisible());
		float ftRotation = m_play.m_player.getRotation();
		advance(0.5f);
		// While paused, the player does not turn and a tap does not jump.
		assertEquals(ftRotation, m_play.m_player.getRotation(), 0.0f);
		jump();
		assertEquals(BOY_STATE.BS_Stay, m_play.m_player.m_ksState);

		// Pause item 3 opens help, item 0 resumes, and item 2 restarts with a new play layer.
		tap(m_game.m_menuPause.children_.get(3));
		CCNode help = m_game.children_.stream().filter(n -> n.getClass().getSimpleName().equals("HelpLayer")).findFirst().get();
		assertTrue(help.getVisible());
		tap(find(help, CCMenu.class).children_.get(0));
		assertFalse(help.getVisible());

		tap(m_game.m_menuPause.children_.get(0));
		assertFalse(m_game.m_menuPause.getVisible());
		advance(0.5f);
		assertNotEquals(ftRotation, m_play.m_player.getRotation(), 0.0f);

		tap(m_game.m_btnPause);
		tap(m_game.m_menuPause.children_.get(2));
		advance(2.0f);
		PlayLayer replay = find(m_game, PlayLayer.class);
		assertNotSame(m_play, replay);
		m_play = replay;
		land();
	}

	@Test
	public void gameTogglesMute() {
		startGame();
		tap(m_game.m_menuTop.children_.get(1));
		tap(m_game.m_menuTop.children_.get(2));
		assertTrue(GameDoc.m_bSoundMute);
		assertTrue(GameDoc.m_bEffectMute);
	}

	@Test
	public void achievementsFromGameOverPanel() {
		startGame();
		// The score is set straight to 100, so the save at game over reaches the first goal.
		m_play.m_nScore = 100;
		fall();
		GameLayer.GameOverLayer panel = find(m_game, GameLayer.GameOverLayer.class);
		tap(find(panel, CCMenu.class).children_.get(0));
		AchiveLayer achive = find(m_game, AchiveLayer.class);
		assertTrue(achive.getVisible());
		assertFalse(panel.getVisible());
		assertSame(AchiveLayer.COLOR_REACHED, find(achive, CCLabel.class).getColor());

		// Achievements opened from the panel close back to it, not to the menu.
		tap(find(achive, CCMenu.class).children_.get(2));
		assertFalse(achive.getVisible());
		assertTrue(panel.getVisible());
		tap(find(panel, CCMenu.class).children_.get(1));
		assertFalse(panel.getVisible());
	}
}
