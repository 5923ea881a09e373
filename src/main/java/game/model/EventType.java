/*
 * Pairs each numeric event id with a constant and a display label. getId gives the declared
 * number, and fromId turns a number back into its constant with a linear search.
 */
package game.model;

/**
 * Same id and label pairing as the movement types, with ids 0 to 43 in declaration order. toString
 * gives the label for display.
 */
public enum EventType {

	HURT(0, "Hurt"),
	INVINC(1, "Invincibility"),
	HEALTH(2, "Health"),
	FULL_HEALTH(3, "Full health"),
	ONEUP(4, "Extra life"),
	HIGHJUMP(5, "High jump"),
	STANDON(6, "Stand on event"),
	NO_FINISH(7, "Ignore finishing animation"),
	BOSS(8, "Boss"),
	ADD_TIME(9, "Extra time"),
	CHECK_POINT(10, "Check point"),
	ITEM(11, "Item"),
	FAST_FIRE(12, "Fast fire"),
	WARP(13, "Warp"),
	UNKNPLUS10(14, "Unknown weapon +10"),
	TOASTPLUS15(15, "Toaster +15"),
	RFPLUS15(16, "RF +15"),
	BOUNCPLUS15(17, "Launcher +15"),
	TOASTPLUS2(18, "Toaster +2"),
	RFPLUS2(19, "RF +2"),
	BOUNCPLUS2(20, "Launcher +2"),
	UNKNPLUS1(21, "Unknown weapon +1"),
	ENDAIRBOARD1(22, "Remove airboard"),
	JAZZSMALL(23, "Turn Jazz into small turtle"),
	JAZZANIM0(24, "Jazz anim 0"),
	JAZZANIM1(25, "Jazz anim 1"),
	FASTFEET(26, "Fast feet"),
	ENDLEVEL(27, "End of level"),
	PULL_JAZZ1(28, "Pull Jazz"),
	SPRING_UP(29, "Spring up"),
	TNTPLUS1(30, "TNT +1"),
	WATERLEVEL(31, "Change water level"),
	PULL_JAZZ2(32, "Pull Jazz variation"),
	SHIELD(33, "One hit shield"),
	BIRD(34, "Shooting bird"),
	AIRBOARD(35, "Air board"),
	QUADSHIELD(36, "Four hit shield"),
	BONUS(37, "Bonus gem"),
	ENDAIRBOARD2(38, "Dispose airboard"),
	UNKNPLUS15(39, "Unknown weapon +15"),
	UNKNPLUS2(40, "Unknown weapon +2"),
	SECRET(41, "Secret level"),
	UNKNOWN(42, "Unknown"),
	SPRINGLIKE(43, "Spring-like"),
	/**
	 * The lone semicolon ends the constant list so that fields and methods can follow it. The
	 * trailing comma after SPRINGLIKE is legal.
	 */
	;

	/**
	 * fromId matches on this field, not on ordinal(). Ids stay tied to their constants even if the
	 * declaration order changes.
	 */
	private final int id;
	private final String label;

	private EventType(int id, String label) {
		this.id = id;
		this.label = label;
	}

	public final int getId() {
		return id;
	}

	@Override
	public final String toString() { return label; }

	/**
	 * An id with no match falls back to HURT, never null.
	 */
	public static EventType fromId(int id) {
		// values() returns a fresh array on each call. If two constants shared an id, the first
		// one declared would win. For example, fromId(13) returns WARP.
		for (EventType type : EventType.values()) {
			if (type.id == id) return type;
		}

		// For example, fromId(44) or fromId(-1) returns HURT, so a caller can't tell an unknown id
		// from id 0.
		return HURT;
	}
}
