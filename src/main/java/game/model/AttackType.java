package game.model;

/**
 * The kind of weapon an attack belongs to. toString returns the label, so a constant can be shown
 * directly in combo boxes.
 */
public enum AttackType {

	NORMAL(0, "Normal"),
	TOASTER(1, "Toaster"),
	BOUNCER(2, "Launcher"),
	RF(3, "RF"),
	TNT(4, "TNT"),
	;

	private final int id;
	private final String label;

	private AttackType(int id, String label) {
		this.id = id;
		this.label = label;
	}

	public final int getId() {
		return id;
	}

	@Override
	public final String toString() { return label; }

	/**
	 * An id with no match falls back to NORMAL, never null.
	 */
	public static AttackType fromId(int id) {
		for (AttackType type : AttackType.values()) {
			if (type.id == id) return type;
		}

		return NORMAL;
	}
}
