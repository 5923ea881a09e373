/*
 * Maps difficulty ids 0 to 3 to four levels; fromId returns EASY for any other id, such as 7.
 */
package game.model;

public enum Difficulty {

	EASY(0),
	MEDIUM(1),
	HARD(2),
	TURBO(3),
	;

	private final int id;

	private Difficulty(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}

	public static Difficulty fromId(int id) {
		for (Difficulty diff : Difficulty.values()) {
			if (id == diff.id) return diff;
		}

		return EASY;
	}
}
