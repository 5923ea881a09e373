/*
 * Names 66 movement behaviours by numeric ids 0 to 65, each paired with a readable label. toString
 * returns that label rather than the constant name, so text built from a constant reads like "Walk
 * back and forth". fromId scans values() in declaration order and returns the first constant whose
 * id matches. The ids run from 0 to 65 without gaps or repeats, so each of them maps to exactly
 * one constant.
 */
package game.model;

public enum MovementType {

	FACE_JAZZ(0, "Face Jazz"),
	FALL(1, "Fall"),
	WALK(2, "Walk back and forth"),
	DIVE(3, "Dive at Jazz"),
	WALKDOWN(4, "Walk down slopes"),
	SIT1(5, "Sit #1"),
	CUSTOM(6, "Custom movement"),
	FLYING_SNAKE(7, "Flying snake"),
	BIRD(8, "Bird-like behavior"),
	SIT2(9, "Sit #2"),
	UNKNOWN3(10, "Sit #3"),
	FALL_GROUND(11, "Fall to ground"),
	FLOAT(12, "Float back and forth"),
	FLOAT_UP(13, "Float up and down"),
	SLIDE(14, "Slide back and forth"),
	RISE_MEET(15, "Rise or lower to meet Jazz"),
	MISSILE(16, "Missile"),
	SIT4(17, "Sit #4"),
	SIT5(18, "Sit #5"),
	SIT6(19, "Sit #6"),
	SIT7(20, "Sit #7"),
	REPLACE(21, "Replace tile"),
	FALLDOWN(22, "Repeatedly fall down randomly"),
	FLIP_TILES(23, "Flip tiles on touch"),
	CRAWL(24, "Crawl float"),
	FLOATUP(25, "Float up"),
	FLIP_ANIM(26, "Flip animation"),
	WATER_FLOAT(27, "Float on water"),
	BRIDGE(28, "Bridge"),
	PEZROCK_BALL(29, "Pezrock ball"),
	MEDIVO_BALL(30, "Medivo ball"),
	SLIDE2(31, "Controllable slide back and forth"),
	SLIDE3(32, "Slide back and forth variation"),
	STALKER(33, "Stalker ghost"),
	LAUNCHPAD(34, "Launch pad"),
	STALKER2(35, "Stalker walker"),
	STALKER3(36, "Stalker crawler"),
	REPELFORE(37, "Repel Jazz foreground"),
	REPEL(38, "Repel Jazz"),
	FALLTRIGGER(39, "Fall on trigger"),
	MONOCHROME(40, "Monochrome"),
	SHIP(41, "Devan ship boss"),
	REFLECT_RED(42, "Reflect red"),
	REFLECT_GRN(43, "Reflect green"),
	OSTRICH(44, "Ostrich boss"),
	TRANSLUCENT(45, "Translucent"),
	RABBIT_BOSS(46, "Rabbit boss"),
	CRAWL_WALL(47, "Crawl through wall"),
	OWL(48, "Owl boss"),
	TANK(49, "Devan tank boss"),
	TANK_BOULDER(50, "Tank boss boulder"),
	OWL_EGG(51, "Owl boss egg"),
	LIZARD(52, "Lizard boss"),
	DREEM_TURTLE(53, "Dreempipe turtle"),
	SINK_GROUND(54, "Sink to ground"),
	SIT8(55, "Sit #8"),
	PUSH_DOWN(56, "Push Jazz down"),
	BUBBLE_GEN(57, "Bubble generator"),
	BUBBLE(58, "Bubble"),
	ZOONIK(59, "Zoonik boss"),
	DECKSTAR(60, "Deckstar boss"),
	RANDOM_SEEK(61, "Seek Jazz randomly"),
	LAGUN_BOSS(62, "Lagunicus boss"),
	BOSS_MINE(63, "Lagunicus boss mine"),
	FACE_LEFT(64, "Sit and face left"),
	FLIP_ANIMS(65, "Flip animations slowly"),
	;

	private final int id;
	/**
	 * The id is the stored number; the label is used only by toString and plays no part in fromId.
	 */
	private final String label;

	private MovementType(int id, String label) {
		this.id = id;
		this.label = label;
	}

	public final int getId() {
		return id;
	}

	@Override
	public final String toString() { return label; }

	/**
	 * Any id outside 0 to 65, such as -1 or 66, falls back to FACE_JAZZ, so getId on the result
	 * then returns 0 rather than the number passed in.
	 */
	public static MovementType fromId(int id) {
		for (MovementType type : MovementType.values()) {
			if (type.id == id) return type;
		}

		return FACE_JAZZ;
	}
}
