/*
 * Runs one play session on screen. It builds a play layer, a grey overlay, a sliding banner,
 * game-over, help and achievement layers, score labels and two menus, then drives PlayLayer each
 * frame through the scheduled onStep. m_GameState moves through non-playing, playing, paused and
 * game-over, and updateButtons maps each state to which controls show or take touches. The
 * constructor calls start, which slides the banner and then calls gameStartFunc to begin play.
 * Pause and game over freeze this layer and its direct children, and replay tears everything down
 * with end before rebuilding with start.
 */
package org.project.BoyBoyBoyAdventure;

import static org.cocos2d.nodes.CCLabel.TextAlignment.LEFT;
import static org.cocos2d.types.ccColor3B.ccc3;
import static org.project.Common.Macros.*;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.project.Common.MathUtils;

public class GameLayer extends CCLayer {

	/**
	 * Read by updateButtons, so every change here is followed by a call to updateButtons.
	 */
	private GameState m_GameState = GameState.STATE_NON_PLAYING;
	// play layer
	private PlayLayer m_playLayer = null;
	// game over layer
	private GameOverLayer m_gameOverLayer = null;
	/**
	 * Dims the play area, shown only in the PAUSED and GAMEOVER states.
	 */
	private CCSprite m_sprtGrayScreen = null;
	private CCSprite m_sprtLevelFail = null;
	/**
	 * Stays null unless the tutorial flag was still set when a session was built, and the
	 * reference is kept across replays because createSprites does not build it again.
	 */
	private CCSprite m_sprtTutorial = null;
	
	private HelpLayer m_HelpLayer = null;
	private AchiveLayer m_AchiveLayer = null;
	
	/**
	 * Holds resume, menu, replay and help, hidden until onPause shows it.
	 */
	CCMenu m_menuPause = null;
	/**
	 * Holds the pause button and the music and effect toggles, hidden while paused or after game
	 * over.
	 */
	CCMenu m_menuTop = null;
	
	CCMenuItemImage m_btnPause = null;
	/**
	 * Each number is drawn twice, a dark copy at x 92 and a light copy at x 90 two units higher,
	 * added later so it draws on top like a drop shadow.
	 */
	CCLabel m_lblScore;
	CCLabel m_lblScore1;
	CCLabel m_lblCombos;
	CCLabel m_lblCombos1;
	
	/**
	 * Starts as a single space and gets its text only from showEarnScore.
	 */
	CCLabel m_lblTipCombo;
	CCLabel m_lblTipAddScore;

	/**
	 * Builds the whole scene at once, so the layer is ready and counting down as soon as it is
	 * constructed.
	 */
	public GameLayer() {
		start();
		NaughtyBoy.app.setHideAdView(false);
		
	}

	/**
	 * Z orders stack play 10, grey 20, game over 30, help and achievements 50, banner 60;
	 * updateButtons touches these nodes, so this must run before it.
	 */
	public void createSprites() {
		m_playLayer = new PlayLayer(this);
		m_playLayer.setPosition(0, 0);
		addChild(m_playLayer, 10);
		
		// for grey screen
		m_sprtGrayScreen = CCSprite.sprite("blackpaddle.png");
		LOCATE_NODE_CENTER(m_sprtGrayScreen);
		addChild(m_sprtGrayScreen, 20);
		m_sprtGrayScreen.setVisible(false);
		// level failed sprite, starts below the screen
		m_sprtLevelFail = CCSprite.sprite("level_failed.png");
		// y -160 puts the banner fully off screen, ready for the slide that start runs.
		LOCATE_NODE(m_sprtLevelFail,240,-160);
		addChild(m_sprtLevelFail, 60);
		
		// create game over layer
		m_gameOverLayer = new GameOverLayer(this);
		m_gameOverLayer.setPosition(0, 0);
		addChild(m_gameOverLayer, 30);
		// Hidden and untouchable until onGameOver activates it.
		m_gameOverLayer.setIsActive(false);	
		
		//create tutorial image
		if (GameSetting.getBooleanValue("TUTORIAL_FLAG", true))
		{
			m_sprtTutorial = CCSprite.sprite("help2.png");
			LOCATE_NODE(m_sprtTutorial,240,240);
			addChild(m_sprtTutorial,10);
			// Auto-hides after ten seconds, and clearing the flag right after means only the first
			// session ever shows it.
			m_sprtTutorial.runAction(CCSequence.actions(CCDelayTime.action(10.0f),CCHide.action()));
			GameSetting.putValue("TUTORIAL_FLAG", false);
		}
		
		//create help layer
		m_HelpLayer = new HelpLayer(this);
		m_HelpLayer.setPosition(0,0);
		addChild(m_HelpLayer,50);
		m_HelpLayer.setIsActive(false);
		
		
		m_AchiveLayer = new AchiveLayer(true,m_gameOverLayer);
		m_AchiveLayer.setPosition(0,0);
		addChild(m_AchiveLayer,50);
		// Only made invisible here; updateButtons later also calls setIsActive(false) on it.
		m_AchiveLayer.setVisible(false);
	}

	/**
	 * Icons and labels sit at z 15, above the play layer but below the grey screen, so pausing
	 * dims them too.
	 */
	public void createNotifications() {
		CCSprite sprtScore = CCSprite.sprite("score.png");
		sprtScore.setAnchorPoint(0,0.5f);
		LOCATE_NODE(sprtScore,17,303);
		addChild(sprtScore,15);
		CCSprite sprtCombo = CCSprite.sprite("combos.png");
		sprtCombo.setAnchorPoint(0,0.5f);
		LOCATE_NODE(sprtCombo,17,283);
		addChild(sprtCombo,15);
		// score
		m_lblScore = MAKE_LABEL("0","showg.ttf",LEFT,18,ccc3(63, 63, 63));
		m_lblScore.setAnchorPoint(0,0.5f);
		LOCATE_NODE(m_lblScore,92,303);
		addChild(m_lblScore,15);
		
		m_lblScore1 = MAKE_LABEL("0","showg.ttf",LEFT,18,ccc3(249,234,200));
		m_lblScore1.setAnchorPoint(0,0.5f);
		LOCATE_NODE(m_lblScore1,90,305);
		addChild(m_lblScore1,15);
		// combo
		m_lblCombos = MAKE_LABEL("0","showg.ttf",LEFT,18,ccc3(63, 63, 63));
		m_lblCombos.setAnchorPoint(0,0.5f);
		LOCATE_NODE(m_lblCombos,92,283);
		addChild(m_lblCombos,15);
		
		m_lblCombos1 = MAKE_LABEL("0","showg.ttf",LEFT,18,ccc3(249,234,200));
		m_lblCombos1.setAnchorPoint(0,0.5f);
		LOCATE_NODE(m_lblCombos1,90,285);
		addChild(m_lblCombos1,15);
		
		
		m_lblTipCombo = MAKE_LABEL(" ","showg.ttf",24,ccColor3B.ccRED);
		// Placed by screen ratio, 75% across and at half height, with the score tip below at 35%.
		LOCATE_NODE_RATIO(m_lblTipCombo,0.75f,0.5f);
		addChild(m_lblTipCombo,15);
		
		m_lblTipAddScore = MAKE_LABEL(" ","showg.ttf",24,ccColor3B.ccBLUE);
		LOCATE_NODE_RATIO(m_lblTipAddScore,0.75f,0.35f);
		addChild(m_lblTipAddScore,15);
	}

	public void createButtons() {
		// pause menu buttons
		CCMenuItemImage btnResume1 = CCMenuItemImage.item("resume_nor.png",
				"resume_sel.png", this, "onResume");		
		CORRECT_SCALE(btnResume1);
		CCMenuItemImage btnMenu1 = CCMenuItemImage.item("menu_nor.png",
				"menu_sel.png", this, "onMainMenu");	
		CORRECT_SCALE(btnMenu1);
		CCMenuItemImage btnReplay1 = CCMenuItemImage.item("replay_nor.png",
				"replay_sel.png", this, "onReplay");	
		CORRECT_SCALE(btnReplay1);
		CCMenuItemImage btnhelp1 = CCMenuItemImage.item("help_nor.png",
				"help_sel.png", this, "onHelp");	
		CORRECT_SCALE(btnhelp1);
	
		m_menuPause = CCMenu.menu(btnResume1, btnMenu1, btnReplay1,btnhelp1);  
		// The 5-unit spacing is logical and is converted to real pixels like the other positions.
		m_menuPause.alignItemsVertically(LOGICAL_TO_REAL_Y(5));
		POSITION_NODE(m_menuPause,m_ptCenter);
		addChild(m_menuPause, 30);
		m_menuPause.setVisible(false);
		
		m_btnPause = CCMenuItemImage.item("pause_nor.png",
				"pause_sel.png", this, "onPause");
		LOCATE_NODE(m_btnPause,350,290);
		// these menu is added on menu
		CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound",
				CCMenuItemImage.item("music_nor.png", "music_sel.png"),
				CCMenuItemImage.item("music_sel.png", "music_nor.png"));
		LOCATE_NODE(btnSound,400,290);
		// Index 1 means muted, matching GameDoc.m_bSoundMute, so the toggle opens showing the
		// saved state.
		btnSound.setSelectedIndex(GameDoc.m_bSoundMute?1:0);
		
		CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect", 
				CCMenuItemImage.item("sound_nor.png", "sound_sel.png"),
				CCMenuItemImage.item("sound_sel.png", "sound_nor.png"));
		LOCATE_NODE(btnEffect,450,290);
		btnEffect.setSelectedIndex(GameDoc.m_bEffectMute?1: 0);
						
		m_menuTop = CCMenu.menu(m_btnPause,btnSound,btnEffect);
		// With the menu at the origin, the item positions set above are positions in this layer.
		m_menuTop.setPosition(0,0);
		addChild(m_menuTop, 50);
	}
	
	/**
	 * Reads score and combo straight from PlayLayer fields and writes both the shadow and front
	 * labels.
	 */
	public void updateScore() {
		m_lblScore.setString(String.format("%d", m_playLayer.m_nScore));
		m_lblScore1.setString(String.format("%d", m_playLayer.m_nScore));
		m_lblCombos.setString(String.format("%d", m_playLayer.m_nCombo));
		m_lblCombos1.setString(String.format("%d", m_playLayer.m_nCombo));
	}
	
	// 콤보를 만들경우에 뜨는 콤보갯수 표시 에니메이션 현시
	public void showEarnScore(int addScore)
	{
		// Uses the play layer's current combo count, so PlayLayer must update m_nCombo before
		// calling; combo 3 and addScore 50 show "3 COMBO" and "+50".
		m_lblTipCombo.setString(String.format("%d COMBO",m_playLayer.m_nCombo));
		m_lblTipAddScore.setString(String.format("+%d",addScore));
		
		// Resetting opacity makes every call restart the two-second fade from invisible, even if a
		// previous fade is still running.
		m_lblTipCombo.setOpacity(0);
		m_lblTipAddScore.setOpacity(0);
		
		m_lblTipAddScore.runAction(CCSequence.actions(CCFadeIn.action(1.0f),CCFadeOut.action(1.0f)));
		m_lblTipCombo.runAction(CCSequence.actions(CCFadeIn.action(1.0f),CCFadeOut.action(1.0f)));
		
	}

	// 사용자변수화 타이머 초기화 등
	public void start() {
		// The create calls must come before updateButtons, which dereferences the nodes they
		// build.
		createSprites();
		createNotifications();
		createButtons();		
		startAllTimer();
		
		// Totals reset per session, and GameOverLayer later shows them.
		GameDoc.m_nTotalScore = 0;
		GameDoc.m_nTotalCombo = 0;
		
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();
		SoundManager.sharedSoundManager().playSound(R.raw.a_theme_loop);
		// The banner rises one window height in 0.5 s, holds 0.5 s, drops back in 0.7 s and then
		// calls gameStartFunc, so play starts about 1.7 s in with the pause button disabled until
		// then.
		m_sprtLevelFail.runAction(CCSequence.actions(CCMoveBy.action(0.5f, CGPoint.ccp(0, m_szWindow.height)),
													 CCDelayTime.action(0.5f),
													CCMoveBy.action(0.7f, CGPoint.ccp(0, -m_szWindow.height)),
													CCCallFunc.action(this, "gameStartFunc")));
	}
	
	
	public void gameStartFunc()
	{	
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();
		m_playLayer.startPlay();	
		if (!GameDoc.m_bSoundMute)
		{
			// one of the five start voices, picked at random
			int[] nVoiceIds = {R.raw.voice_start1, R.raw.voice_start2, R.raw.voice_start3, R.raw.voice_start4, R.raw.voice_start5};
			// The index must stay within 0 to 4 to address the five voice ids.
			SoundManager.sharedSoundManager().playEffect(nVoiceIds[MathUtils.random(4)]);																			
		}
	}
	
	public void startAllTimer()
	{
		// run on step function
		schedule("onStep");
		// enable touch on level layer
		setIsTouchEnabled(true);
	}
	
	/**
	 * Game logic advances only while this layer's scheduler runs, so pausing this layer freezes
	 * play.
	 */
	public void onStep(float ftInterval)
	{
		// call playlayer's step function
		m_playLayer.onStep(ftInterval);
	}
	
	private void pauseAllTimer()
	{
		pauseSchedulerAndActions();
		// Iterates only direct children, so nodes nested deeper keep their own schedulers unless
		// their parent pauses them.
		for(CCNode node : children_)
		{
			node.pauseSchedulerAndActions();
		}
		setIsTouchEnabled(false);
		
	}
	private void resumeAllTimer()
	{
		resumeSchedulerAndActions();
		for(CCNode node : children_)
		{
			node.resumeSchedulerAndActions();
		}
		setIsTouchEnabled(true);
	}

	/**
	 * After this the fields still point at detached nodes until start builds new ones.
	 */
	private void end() {
		// stop all actions
		stopAllActions(); 
		unscheduleAllSelectors();
		for(CCNode node : children_)
		{
			node.stopAllActions();
			node.unscheduleAllSelectors();
		}
		removeAllChildren(true);
		if(m_sprtTutorial != null)
		{
			// Needed because the tutorial field outlives the session that created it.
			m_sprtTutorial.setVisible(false);
		}
	}
	
	enum GameState {
		STATE_NON_PLAYING, STATE_PLAYING, STATE_PAUSED,STATE_GAMEOVER
	}
	
	/**
	 * PAUSED and GAMEOVER change only the pause button, grey screen and top menu; the overlay for
	 * each is shown by the caller, onPause or onGameOver.
	 */
	public void updateButtons() {
		switch (m_GameState) {
		case STATE_NON_PLAYING:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(false);
			m_HelpLayer.setIsActive(false);			
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);			

			m_menuPause.setVisible(false);
			m_menuPause.setIsTouchEnabled(false);			
			m_menuTop.setVisible(true);
			break;
		case STATE_PLAYING:
			m_btnPause.setIsEnabled(true);
			m_sprtGrayScreen.setVisible(false);
			m_HelpLayer.setIsActive(false);
			m_AchiveLayer.setIsActive(false);
			m_gameOverLayer.setIsActive(false);

			m_menuPause.setVisible(false);
			m_menuPause.setIsTouchEnabled(false);
			m_menuTop.setVisible(true);
			break;
		case STATE_PAUSED:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(true);
			m_menuTop.setVisible(false);
			break;
		case STATE_GAMEOVER:
			m_btnPause.setIsEnabled(false);
			m_sprtGrayScreen.setVisible(true);
			m_menuTop.setVisible(false);
			break;
		}
	}
	
	// game over
	public void onGameOver()
	{
		// save score
		GameDoc.m_nTotalScore = m_playLayer.m_nScore + GameDoc.m_nTotalCombo*10;
		// save user info
		GameDoc.saveUserInfo();
		m_GameState = GameState.STATE_GAMEOVER;
		
		// Comes after the total is computed because setIsActive copies the GameDoc values into the
		// panel labels.
		m_gameOverLayer.setIsActive(true);
		updateButtons();	
		pauseAllTimer();
	}
	
	// callback of top buttons
	public void onPause(Object sender) {
		// play sound
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// Timers stop before the state change, and the pause menu is enabled here because the
		// PAUSED branch of updateButtons does not touch it.
		pauseAllTimer();
		m_GameState = GameState.STATE_PAUSED;
		m_menuPause.setVisible(true);
		m_menuPause.setIsTouchEnabled(true);
		updateButtons();
		// save user info
		GameDoc.saveUserInfo();
	}
	
	public void onResume(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// updateButtons in the PLAYING state hides the pause menu and disables its touches before
		// the timers restart.
		m_GameState = GameState.STATE_PLAYING;
		updateButtons();		
		resumeAllTimer();
	}
	
	public void onReplay(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_GameState = GameState.STATE_NON_PLAYING;
		// updateButtons runs on the old nodes, then end removes them and start rebuilds and
		// reschedules everything.
		updateButtons();
		end();
		start();
	}
	
	public void onMainMenu(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		m_GameState = GameState.STATE_NON_PLAYING;
		updateButtons();
		end();
		// remove this layer
		REPLACE_LAYER(this,new MenuLayer());
	}
	
	public void onAchive(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// Swaps the panels, opening the achievements at their first page.
		m_gameOverLayer.setIsActive(false);
		m_AchiveLayer.setActivePage(0);
		m_AchiveLayer.setIsActive(true);
	}
	
	public void onHelp(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// Blocks taps on the pause menu beneath the help screen; HelpLayer.onClose enables them
		// again.
		m_menuPause.setIsTouchEnabled(false);
		m_HelpLayer.setIsActive(true);
	}
	
	public void onSound(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// Flips the saved flag and passes it to the sound manager, while the toggle item switches
		// its own image.
		GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute;	
		SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
		
	}
	public void onEffect(Object sender) {
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute;	
		SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
	}
	

	/**
	 * Full-screen help image with a close button, used only from the pause menu.
	 */
	private class HelpLayer extends CCLayer
	{
		private CCMenu m_menu = null;
		private GameLayer m_parent = null;
		public HelpLayer(GameLayer parent)
		{
			m_parent = parent;
			CCSprite sprtBack = CCSprite.sprite("help1.png");
			LOCATE_NODE_CENTER(this, sprtBack);
			
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png","close.png",this,"onClose");
			LOCATE_NODE(this,btnClose,400,260);
			m_menu = CCMenu.menu(btnClose);
			m_menu.setPosition(0,0);
			addChild(m_menu);
		}
		/**
		 * Visibility and touch are switched together so a hidden layer cannot take taps.
		 */
		public void setIsActive(boolean bActive)
		{
			setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive);
		}
		public void onClose(Object sender)
		{
			SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
			setIsActive(false);
			// Restores the touches that onHelp took away from the pause menu.
			m_parent.m_menuPause.setIsTouchEnabled(true);
		}
	}
	// GameOverLayer
	public class GameOverLayer extends CCLayer {
		
		private CCMenu m_menu = null;
		private GameLayer m_parent = null;
		private CCLabel lblScore;
		private CCLabel lblComboBonus;
		private CCLabel lblCombos;
		private CCLabel lblTotalScore;
		
		/**
		 * Every button calls back into the parent GameLayer; both close and menu lead to
		 * onMainMenu.
		 */
		public GameOverLayer(GameLayer parent) {
			m_parent = parent;
			CCSprite sprtBack = CCSprite.sprite("complete_panel.png");
			LOCATE_NODE_CENTER(this, sprtBack);
			
			// score
			lblScore = MAKE_LABEL(" ","gilsanub.ttf",LEFT,14,ccc3(90,20,16));
			lblScore.setAnchorPoint(0.5f,0.5f);
			LOCATE_NODE(this,lblScore,205,160);
			// combo bonus scores
			lblComboBonus = MAKE_LABEL(" ","gilsanub.ttf",LEFT,14,ccc3(90,20,16));
			lblComboBonus.setAnchorPoint(0.5f,0.5f);
			LOCATE_NODE(this,lblComboBonus,205,120);
			
			// combos
			lblCombos = MAKE_LABEL(" ","gilsanub.ttf",LEFT,14,ccc3(90,20,16));
			lblCombos.setAnchorPoint(0.5f,0.5f);
			LOCATE_NODE(this,lblCombos,325,160);
			// total scores
			lblTotalScore = MAKE_LABEL(" ","gilsanub.ttf",LEFT,14,ccc3(90,20,16));
			lblTotalScore.setAnchorPoint(0.5f,0.5f);
			LOCATE_NODE(this,lblTotalScore,325,120);
			
					
			CCMenuItemImage btnAchive = CCMenuItemImage.item(
					"achivement_def.png", "achivement_sel.png", parent,
					"onAchive");
			LOCATE_NODE(btnAchive,275,205);
			CCMenuItemImage btnReplay = CCMenuItemImage.item("replay_nor.png",
					"replay_sel.png", parent, "onReplay");
			LOCATE_NODE(btnReplay,300,85);
			CCMenuItemImage btnMenu = CCMenuItemImage.item("menu_nor.png",
					"menu_sel.png", parent, "onMainMenu");
			LOCATE_NODE(btnMenu,180,85);
			
			CCMenuItemImage btnClose = CCMenuItemImage.item("close.png",
					"close.png", parent, "onMainMenu");
			LOCATE_NODE(btnClose,345,260);
			
			m_menu = CCMenu.menu(btnAchive, btnReplay, btnMenu,btnClose);
			m_menu.setPosition(0, 0);
			addChild(m_menu);
		}
		
		/**
		 * Labels refresh on every call, even when hiding, so m_parent.m_playLayer must already
		 * exist; createSprites builds it before this layer.
		 */
		public void setIsActive(boolean bActive) {
			setVisible(bActive);
			m_menu.setIsTouchEnabled(bActive);
			
			lblScore.setString(String.valueOf(m_parent.m_playLayer.m_nScore));
			// The bonus uses the same 10 points per combo as onGameOver.
			lblComboBonus.setString(String.valueOf(GameDoc.m_nTotalCombo*10));
			lblCombos.setString(String.valueOf(GameDoc.m_nTotalCombo));
			lblTotalScore.setString(String.valueOf(GameDoc.m_nTotalScore));
		}
		
	}
}
