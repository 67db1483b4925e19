// Stand-in for the cocos2d-android engine: a scene that stands for the fade through a colour for the
// given seconds, then runs the incoming scene.
package org.cocos2d.transitions;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
	private CCScene m_inScene;

	/**
	 * Ignores the colour, which cocos2d fades through.
	 */
	public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(duration, scene);
	}

	protected CCFadeTransition(float duration, CCScene scene) {
		m_inScene = scene;
		runAction(CCSequence.actions(CCDelayTime.action(duration), CCCallFunc.action(this, "finish")));
	}

	public void finish() {
		CCDirector.sharedDirector().replaceScene(m_inScene);
	}
}
