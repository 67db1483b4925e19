package org.project.BoyBoyBoyAdventure;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.project.Common.Macros;
import org.project.Common.MathUtils;

/**
 * The level: a row of wheels and now and then a cannon, the player, the score and the scrolling.
 */
public class PlayLayer extends CCLayer {
	// logical units; a cannon's reach and turning speed
	private static final float CANNON_RADIUS = 20.0f;
	private static final float CANNON_ROTATE_SPEED = 80.0f;
	/**
	 * Static, so it stays true for every later PlayLayer in the same process.
	 */
	private static boolean m_bPlayerAnimReady = false;

	private GameLayer m_parent;
	PlayerSprite m_player;
	// left to right
	ArrayList<ActorSprite> m_actors = new ArrayList<ActorSprite>();
	// how far the world has scrolled up, so new wheels line up with the old ones
	private float m_ftWorldY = 0.0f;
	private boolean m_bPlaying = false;

	public int m_nScore = 0;
	public int m_nCombo = 0;

	public PlayLayer(GameLayer parent) {
		m_parent = parent;
		// the player's animation frames are shared, so they are added once only
		if (!m_bPlayerAnimReady) {
			PlayerSprite.initialize();
			m_bPlayerAnimReady = true;
		}

		// The first wheel is of kind 0 to 2, at logical (100, 130); fillLevel builds on from it.
		WheelSprite sprtFirst = WheelSprite.sprite(MathUtils.random(2));
		addActor(sprtFirst, Macros.LOGICAL_TO_REAL(CGPoint.ccp(100, 130)));
		fillLevel();

		m_player = PlayerSprite.sprite(this);
		Macros.CORRECT_SCALE(m_player);
		addChild(m_player, 1);
		m_player.attachWheel(sprtFirst);
		setIsTouchEnabled(true);
	}

	private void addActor(ActorSprite actor, CGPoint pt) {
		actor.setPosition(pt);
		addChild(actor);
		m_actors.add(actor);
	}

	// Each next wheel is within one jump of the last; a cannon never follows a cannon.
	private void fillLevel() {
		ActorSprite last = m_actors.get(m_actors.size() - 1);
		// Adds actors until the last one is 100 logical units past the right edge, for example x
		// >= 580 at scale 1.
		while (last.getPosition().x < Macros.m_szWindow.width + Macros.LOGICAL_TO_REAL_X(100)) {
			ActorSprite actor;
			// random(4) is 0..4, so one wheel in five is followed by a cannon.
			if (last instanceof WheelSprite && MathUtils.random(4) == 0) {
				actor = new ActorSprite("cannon.png");
			} else {
				actor = WheelSprite.sprite(MathUtils.random(2));
			}
			// Gaps are 140 to 200 logical units across; heights are 70 to 230 logical units above
			// m_ftWorldY.
			addActor(actor, CGPoint.ccp(last.getPosition().x + Macros.LOGICAL_TO_REAL_X(140 + MathUtils.random(60.0f)),
					m_ftWorldY + Macros.LOGICAL_TO_REAL_Y(70 + MathUtils.random(160.0f))));
			last = actor;
		}
	}

	public void startPlay() {
		m_bPlaying = true;
	}

	public void onStep(float ftInterval) {
		// Nothing moves before startPlay or after death, so onGameOver is called once.
		if (!m_bPlaying || m_player.m_ksState == BOY_STATE.BS_Die) {
			return;
		}
		m_player.step(ftInterval);

		BOY_STATE state = m_player.m_ksState;
		// Inside a cannon there are no collision checks; only a tap gets the player out.
		if (state == BOY_STATE.BS_Cannon) {
			// the player turns inside the cannon, and the cannon shows where it points
			m_player.setRotation(m_player.getRotation() + CANNON_ROTATE_SPEED * ftInterval);
			m_player.m_currentActor.setRotation(m_player.getRotation());
			return;
		}
		if (state == BOY_STATE.BS_Stay) {
			return;
		}

		CGPoint ptPlayer = m_player.getPosition();
		boolean bWheelOnScreen = false;
		for (ActorSprite actor : m_actors) {
			float ftDistance = CGPoint.ccpDistance(ptPlayer, actor.getPosition());
			if (actor instanceof WheelSprite) {
				WheelSprite sprtWheel = (WheelSprite) actor;
				// Wheels already stood on are skipped, so only a new wheel counts as a landing.
				if (!sprtWheel.isHomeWheel
						&& ftDistance < Macros.LOGICAL_TO_REAL_Y(sprtWheel.getRadius() + m_player.m_nRadius)) {
					landOn(sprtWheel, state);
					return;
				}
				bWheelOnScreen |= isOnScreen(actor.getPosition());
			} else if (!actor.isActive && ftDistance < Macros.LOGICAL_TO_REAL_Y(CANNON_RADIUS + m_player.m_nRadius)) {
				m_player.m_currentActor = actor;
				m_player.m_ksState = BOY_STATE.BS_Cannon;
				m_player.setPosition(actor.getPosition());
				return;
			}
		}

		// with no wheel left to reach, the player falls away instead of moving the world
		if (!bWheelOnScreen) {
			m_player.isEndDown = true;
		}
		if (m_player.isEndDown && !isOnScreen(ptPlayer)) {
			m_player.m_ksState = BOY_STATE.BS_Die;
			m_parent.onGameOver();
		}
	}

	// A landing after the second jump starts the combo again.
	private void landOn(WheelSprite sprtWheel, BOY_STATE state) {
		m_player.attachWheel(sprtWheel);
		// Landings from first jumps score 10, 20, 30; a landing from BS_Fly2 goes back to combo 1,
		// worth 10.
		m_nCombo = (state == BOY_STATE.BS_Fly2) ? 1 : m_nCombo + 1;
		int nEarned = 10 * m_nCombo;
		m_nScore += nEarned;
		// Only the second landing in a row and later counts toward the total combo and shows the
		// bonus.
		if (m_nCombo >= 2) {
			GameDoc.m_nTotalCombo++;
			m_parent.showEarnScore(nEarned);
		}
		m_parent.updateScore();
	}

	private boolean isOnScreen(CGPoint pt) {
		return pt.x >= 0 && pt.x <= Macros.m_szWindow.width && pt.y >= 0 && pt.y <= Macros.m_szWindow.height;
	}

	// The player reached an edge: the world moves by ptDelta instead.
	public void playerOutMove(CGPoint ptDelta) {
		// Iterates over a copy so actors can be removed from m_actors inside the loop.
		for (ActorSprite actor : new ArrayList<ActorSprite>(m_actors)) {
			actor.setPosition(CGPoint.ccpAdd(actor.getPosition(), ptDelta));
			// Actors more than half a screen past the left edge are dropped.
			if (actor.getPosition().x < -Macros.m_szWindow.width / 2) {
				removeChild(actor, true);
				m_actors.remove(actor);
			}
		}
		// Updated before fillLevel, so new actors are placed in the moved world.
		m_ftWorldY += ptDelta.y;
		fillLevel();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// the game layer stops taking touches while paused or over
		if (!m_bPlaying || !m_parent.isTouchEnabled()) {
			return false;
		}
		// In a cannon, a tap fires the player instead of jumping.
		if (m_player.m_ksState == BOY_STATE.BS_Cannon) {
			m_player.selFireBoy();
		} else {
			m_player.jump();
		}
		return true;
	}
}
