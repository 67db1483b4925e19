/*
 * Shows the score goals three to a page and colours each one by whether the best score saved under
 * "TOTAL_SCORE" has reached it. The constructor builds the panel, one label per row, and the
 * previous, next and close buttons, then shows page 0. Paging rewrites the same labels instead of
 * making new ones. Closing either hands control back to the game-over panel that opened it or
 * swaps the scene for the main menu, as chosen by the flag given at construction.
 */
package org.project.BoyBoyBoyAdventure;

import static org.project.Common.Macros.*;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

/**
 * The achievements: goals on the saved best score, a few to a page, each marked reached or not.
 */
public class AchiveLayer extends CCLayer {
	/**
	 * The goals rise in order, and at three per page these six fill exactly pages 0 and 1.
	 */
	static final int[] SCORE_GOALS = { 100, 300, 500, 1000, 2000, 5000 };
	static final int GOALS_PER_PAGE = 3;
	static final ccColor3B COLOR_REACHED = ccColor3B.ccc3(255, 204, 0);
	static final ccColor3B COLOR_NOT_REACHED = ccColor3B.ccc3(127, 127, 127);

	private boolean m_bInGame;
	private GameLayer.GameOverLayer m_parent;
	private CCMenu m_menu;
	private CCLabel[] m_lblGoals = new CCLabel[GOALS_PER_PAGE];
	private int m_nPage = 0;

	public AchiveLayer(boolean bInGame, GameLayer.GameOverLayer parent) {
		m_bInGame = bInGame;
		m_parent = parent;
		LOCATE_NODE_CENTER(this, CCSprite.sprite("achive_panel.png"));

		for (int i = 0; i < GOALS_PER_PAGE; i++) {
			m_lblGoals[i] = MAKE_LABEL(" ", "gilsanub.ttf", 18, COLOR_NOT_REACHED);
			// Rows sit at logical heights 210, 170 and 130, 40 apart.
			LOCATE_NODE(this, m_lblGoals[i], 240, 210 - i * 40);
		}

		CCMenuItemImage btnPrev = CCMenuItemImage.item("prev_nor.png", "prev_sel.png", this, "onPrev");
		LOCATE_NODE(btnPrev, 160, 80);
		CCMenuItemImage btnNext = CCMenuItemImage.item("next_nor.png", "next_sel.png", this, "onNext");
		LOCATE_NODE(btnNext, 320, 80);
		CCMenuItemImage btnClose = CCMenuItemImage.item("close.png", "close.png", this, "onClose");
		LOCATE_NODE(btnClose, 400, 260);
		m_menu = CCMenu.menu(btnPrev, btnNext, btnClose);
		m_menu.setPosition(0, 0);
		addChild(m_menu);

		setActivePage(0);
	}

	// The marks are taken from the best score saved when the page is shown.
	public void setActivePage(int nPage) {
		m_nPage = nPage;
		int nBestScore = GameSetting.getIntValue("TOTAL_SCORE", 0);
		for (int i = 0; i < GOALS_PER_PAGE; i++) {
			// nPage must be 0 or 1, because page 2 would read index 6, past the end of
			// SCORE_GOALS.
			int nGoal = SCORE_GOALS[nPage * GOALS_PER_PAGE + i];
			m_lblGoals[i].setString(String.format("Score %d", nGoal));
			// A goal is reached at or above it: a best of 300 marks 100 and 300 reached and 500
			// not.
			m_lblGoals[i].setColor(nBestScore >= nGoal ? COLOR_REACHED : COLOR_NOT_REACHED);
		}
	}

	public void setIsActive(boolean bActive) {
		setVisible(bActive);
		// Touches go off with the visibility, so the buttons of a hidden panel cannot be tapped.
		m_menu.setIsTouchEnabled(bActive);
	}

	public void onPrev(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		if (m_nPage > 0) {
			setActivePage(m_nPage - 1);
		}
	}

	public void onNext(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// From page 0, 3 < 6, so page 1 opens; from page 1, 6 < 6 fails and the tap only plays the
		// click.
		if ((m_nPage + 1) * GOALS_PER_PAGE < SCORE_GOALS.length) {
			setActivePage(m_nPage + 1);
		}
	}

	public void onClose(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// The panel was opened over the game-over panel, so it hides itself rather than leaving
		// the scene.
		if (m_bInGame) {
			// gives the game-over panel back
			setIsActive(false);
			m_parent.setIsActive(true);
		} else {
			REPLACE_LAYER(this, new MenuLayer());
		}
	}
}
