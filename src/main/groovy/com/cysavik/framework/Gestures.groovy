package com.cysavik.framework

class Gestures {
	enum SwipeDirection { UP, DOWN, LEFT, RIGHT }
	enum SwipeLength { SHORT, MEDIUM, LONG, FULL_DISTANCE }
	enum SwipeSpeed { SLOW, NORMAL, FAST }
}
