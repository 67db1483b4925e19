/*
 * Controls the player sprite as it orbits a wheel, jumps off, flies under gravity or is fired from
 * a cannon. The parent calls step once per frame with the elapsed seconds. What step does depends
 * on m_ksState: BS_Die does nothing, BS_Cannon hides the sprite, BS_Stay orbits the attached
 * wheel, and the other states move by velocity. jump moves from Stay to Fly1 to Fly2, and
 * selFireBoy launches at twice the jump speed. In flight the position is clamped to a margin, and
 * any overshoot is handed to the parent, negated, through playerOutMove.
 */
package org.project.BoyBoyBoyAdventure;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.project.Common.Macros;
import org.project.Common.MathUtils;

public class PlayerSprite extends CCSprite {
	// MEMBER
	private PlayLayer m_parent;
	public BOY_STATE m_ksState;
	public boolean isRealFly;
	public boolean isCollidgeBox;
	public boolean isEndDown;

	public CGPoint	m_ptVelocity;
	public CGPoint	m_ptOrigin;
	public ActorSprite	m_currentActor;
	public float	m_wheelScaleK;

	/**
	 * These are converted from logical units per instance: VO is the jump speed, G the gravity in
	 * units per second squared, and OUT_DELTA the screen margin.
	 */
	public final int VO;
	public final int G;
	public final int OUT_DELTA;
	public final int m_nRadius = 22;

	int m_nAniFrameNum;
	public float m_ftStayTimeCounter;
	/**
	 * The animation is static and shared by every player. initialize appends six frames on each
	 * call, so it must run before startAnimate.
	 */
	private static CCAnimation m_anim = CCAnimation.animation("Player");
	
	public static void initialize(){
		for(int i = 0; i < 6; i++){
			m_anim.addFrame(String.format("boy (%d).png", i + 1));
		}
	}

	public static PlayerSprite sprite(PlayLayer parent){
		return new PlayerSprite(parent);
	}

	public PlayerSprite(PlayLayer parent) {
		super("boy (1).png");

		m_parent = parent;
		m_nAniFrameNum = 0;

		VO = (int) Macros.LOGICAL_TO_REAL_X(220);
		G = (int) Macros.LOGICAL_TO_REAL_Y(220);
		OUT_DELTA = (int) Macros.LOGICAL_TO_REAL_X(40);
	}

	public void startAnimate(){
		runAction(CCAnimate.action(0.5f, m_anim, false));
	}

	public void attachWheel(WheelSprite sprtWheel){
		m_currentActor = sprtWheel;
		m_ksState = BOY_STATE.BS_Stay;
		// The wheel centre is kept as the orbit origin, so the sprite can be repositioned on each
		// step.
		m_ptOrigin = sprtWheel.getPosition();

		m_wheelScaleK = sprtWheel.m_ftScale;
		isEndDown = false;
		
		sprtWheel.isHomeWheel = true;
		
		// The sprite starts to the right of the wheel centre at wheel radius plus player radius.
		// For a wheel scale of 1.5 that is 38 × 1.5 + 22 = 79 logical units.
		setPosition(CGPoint.ccpAdd(sprtWheel.getPosition(), Macros.LOGICAL_TO_REAL(CGPoint.ccp(
				sprtWheel.getRadius() + m_nRadius, 0))));
	}

	public void step(float ftInterval) {
		if(m_ksState == BOY_STATE.BS_Die)
			return;
		
		if(m_ksState == BOY_STATE.BS_Cannon){
			setVisible(false);
		}
		else if (m_ksState == BOY_STATE.BS_Stay) {			
			// The dizzy voice plays after every 4 s spent on a wheel; jump resets this counter.
			m_ftStayTimeCounter += ftInterval;
			if(m_ftStayTimeCounter > 4.0f){
				SoundManager.sharedSoundManager().playEffect(R.raw.voice_sodizzy);
				m_ftStayTimeCounter = 0.0f;
			}
			
			WheelSprite sprtWheel = (WheelSprite) m_currentActor;
			// Rotation advances by the wheel's speed in degrees per second. At 80 and 0.016 s per
			// frame, that is about 1.28° per frame.
			setRotation(getRotation() + sprtWheel.m_ftRotateSpeed * ftInterval);

			// cocos rotation is clockwise in degrees, so it is negated and turned into radians. A
			// rotation of 90 gives alpha = -π/2, which places the sprite directly below the wheel
			// centre.
			float ftAlpha = (-getRotation() / 180.0f * 3.1415927f);
			float r = Macros.LOGICAL_TO_REAL_Y(sprtWheel.getRadius()
					+ m_nRadius);
			
			setTexture(CCTextureCache.sharedTextureCache().addImage("boy (1).png"));
			setPosition(CGPoint.ccpAdd(m_ptOrigin, CGPoint.ccp(
					r * MathUtils.cos(ftAlpha), r
							* MathUtils.sin(ftAlpha))));
		}
		else if (!isCollidgeBox) {
			// Gravity only applies in the two fly states. BS_Fire keeps its launch velocity and
			// moves in a straight line.
			if(m_ksState == BOY_STATE.BS_Fly1 || m_ksState == BOY_STATE.BS_Fly2){
				// Gravity applied
				m_ptVelocity = CGPoint.ccp(m_ptVelocity.x, m_ptVelocity.y - G
						* ftInterval);
				// Set image
				m_nAniFrameNum++;
				// The frame changes every 10 steps and cycles through 1 to 6. For example, step 25
				// gives 25 / 10 = 2, then 2 % 6 + 1 = 3, which is boy (3).png.
				setTexture(CCTextureCache.sharedTextureCache().addImage(String.format("boy (%d).png", (m_nAniFrameNum / 10) % 6 + 1)));
			}

			CGPoint ptOldPos = getPosition();
			CGPoint ptNewPos = CGPoint.ccpAdd(ptOldPos,
					CGPoint.ccpMult(m_ptVelocity, ftInterval));

			// Direction
			setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x)
					* 180.0f / 3.1415927f - 90.0f);
			
			setPosition(ptNewPos);
			
			// Once isEndDown is set, clamping stops and the sprite may leave the screen.
			if(!isEndDown){
				// check out of region
				CGPoint ptDelta = CGPoint.zero();
				// Worked example with height 480 and OUT_DELTA 40: y = 450 gives an overshoot of
				// 10 and clamps y to 440.
				if (ptNewPos.y > Macros.m_szWindow.height
						- OUT_DELTA) {
					ptDelta.y = ptNewPos.y
							- (Macros.m_szWindow.height - OUT_DELTA);
					ptNewPos.y = Macros.m_szWindow.height - OUT_DELTA;
				} else if (getPosition().y < OUT_DELTA) {
					ptDelta.y = ptNewPos.y - (OUT_DELTA);
					ptNewPos.y = OUT_DELTA;
				} 

				if (ptNewPos.x < OUT_DELTA) {
					ptDelta.x = ptNewPos.x - (OUT_DELTA);
					ptNewPos.x = OUT_DELTA;
				} else if (ptNewPos.x > Macros.m_szWindow.width
						- OUT_DELTA) {
					ptDelta.x = ptNewPos.x
							- (Macros.m_szWindow.width - OUT_DELTA);
					ptNewPos.x = Macros.m_szWindow.width - OUT_DELTA;
				}

				// Direction
				setRotation(-MathUtils.atan2(m_ptVelocity.y, m_ptVelocity.x)
						* 180.0f / 3.1415927f - 90.0f);
				
				setPosition(ptNewPos);
				
				// The parent only receives the overshoot when clamping happened, negated. For the
				// example above it gets (0, -10).
				if (ptDelta.x != 0.0f || ptDelta.y != 0.0f)
					m_parent
							.playerOutMove(CGPoint.ccpMult(ptDelta, -1));
			}
		}
	}

	public void jump(){
		// The frame counter restarts on every call, even in states where the jump is then ignored.
		m_nAniFrameNum = 0;
		
		switch (m_ksState) {
		case BS_Stay:
			m_ftStayTimeCounter = 0.0f;
			if(!GameDoc.m_bEffectMute)
				SoundManager._sharedSoundManager.playEffect(R.raw.jump3);
			m_ksState = BOY_STATE.BS_Fly1;
			// The same angle that placed the sprite on its orbit gives the launch direction, so
			// the jump points straight out from the wheel centre at speed VO.
			float alpha = (-getRotation() / 180.0f * 3.1415927f);

			m_ptVelocity = CGPoint.ccp(VO * MathUtils.cos(alpha), VO
					* MathUtils.sin(alpha));
			
			startAnimate();
			break;

		case BS_Fly1:
			if(!GameDoc.m_bEffectMute)
				SoundManager._sharedSoundManager.playEffect(R.raw.jump3);
			m_ksState = BOY_STATE.BS_Fly2;

			// The int cast truncates the angle and % keeps its sign, so -370.5 becomes -370 % 360
			// = -10. Non-negative rotations fall through to the last branch.
			float realAlpha = (int) getRotation() % 360;

			// Between -135 and -45 the second jump keeps its heading; nearer the edges it is
			// clamped to -135 or -45. Each of these cases relaunches at full VO and discards the
			// current velocity.
			if (realAlpha > -135.0f && realAlpha < -45.0f) {
				setRotation(getRotation());

				alpha = (-getRotation() / 180.0f * 3.1415927f);
				m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO
						* MathUtils.sin(alpha));

			} else if (realAlpha > -180.0f && realAlpha <= -135.0f) {
				setRotation(-135.0f);

				alpha = (-getRotation() / 180.0f * 3.1415927f);
				m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO
						* MathUtils.sin(alpha));
			} else if (realAlpha >= -45.0f && realAlpha < 0.0f) {
				setRotation(-45.0f);
				alpha = (-getRotation() / 180.0f * 3.1415927f);
				m_ptVelocity = CGPoint.make(VO * MathUtils.cos(alpha), VO
						* MathUtils.sin(alpha));
			}
			// down direction
			else {
				setRotation(getRotation());
				// Only the vertical component is negated, so a falling player bounces upward with
				// the same horizontal speed.
				m_ptVelocity = CGPoint.make(m_ptVelocity.x, -m_ptVelocity.y);
			}
			break;

		// Jumps in Fly2, Fire, Cannon and Die are ignored.
		default:
			break;
		}

	}

	public void selFireBoy() {
		if(!GameDoc.m_bEffectMute)
			SoundManager._sharedSoundManager.playEffect(R.raw.cannon1);
		m_ksState = BOY_STATE.BS_Fire;

		float alpha = (-getRotation() / 180.0f * 3.1415927f);
		// Doubling VO launches from the cannon at twice the jump speed. Because BS_Fire is not a
		// fly state, gravity will not slow it.
		m_ptVelocity = CGPoint.make(VO * 2 * MathUtils.cos(alpha),
				VO * 2 * MathUtils.sin(alpha));

		setVisible(true);
		m_currentActor.isActive = true;
	}

	public CGRect rect() {
		CGSize s = getContentSize();
		// The rectangle is the scaled content size centred on the position, which matches
		// cocos2d's default centre anchor.
		return CGRect.make(-s.width * getScaleX() / 2.0f + getPosition().x,
				-s.height * getScaleY() / 2.0f + getPosition().y, s.width
						* getScaleX(), s.height * getScaleY());
	}
}
