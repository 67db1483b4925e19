/*
 * Wheel the player orbits. Each wheel's size factor is 1 plus MathUtils.random(1.0f), applied to
 * both axes, and getRadius multiplies the 38-unit base radius by it.
 */
package org.project.BoyBoyBoyAdventure;

import org.project.Common.MathUtils;

public class WheelSprite extends ActorSprite {
	public enum Type {
		Type_1,
		Type_2,
		Type_3,
	};

	public float m_ftRotateSpeed = 80.0f;
	public int   m_nRadius = 38;
	/**
	 * Field initializers run before the constructor body, so m_ftScale is already set when the
	 * constructor scales the sprite.
	 */
	public float m_ftScale = 1.0f + MathUtils.random(1.0f);
	
	public static WheelSprite sprite(int nType){
		// The int picks a Type by its ordinal, so 0 maps to Type_1. An index outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return sprite(Type.values()[nType]);
	}
	
	public static WheelSprite sprite(Type type){
		WheelSprite sprtWheel = null;
		
		switch (type) {
		case Type_1:
			sprtWheel = new WheelSprite("wheel1.png");
			break;
		case Type_2:
			sprtWheel = new WheelSprite("wheel2.png");
			break;
		case Type_3:
			sprtWheel = new WheelSprite("wheel3.png");
			break;
		default:
			break;
		}
		
		return sprtWheel;
	}
	
	public WheelSprite(String filePath) {
		super(filePath);
		
		float ftScale = getScaleY();
		setScaleX(m_ftScale * ftScale);
		setScaleY(m_ftScale * ftScale);
	}
	
	public float getRadius(){
		return m_nRadius * m_ftScale;
	}
}
