package game.model;

import app.CodedException;
import app.sprite.Animation;
import app.sprite.SpriteSheet;
import app.sprite.Tile;
import app.sprite.TileSheet;

import java.io.File;
import java.io.IOException;

/**
 * A level of the game: its 256 x 64 map, its records and its settings. The tiles come from
 * BLOCKS.&lt;version&gt; and the sprites from SPRITES.&lt;version&gt; in the game directory; the level
 * is saved as LEVEL&lt;level number&gt;.&lt;world&gt;.
 */
public final class Level {

	/** The game's directory, where the editors are started. */
	public static String gameDirectory = System.getProperty("user.dir");

	private int levelNumber;
	private int world;
	private int version;

	private TileSheet tileSheet;
	private SpriteSheet spriteSet;

	private Edit[][] map;
	private Movement[] movements;
	private Creature[] events;
	private Animation[] animations;
	private AttackLink[] sounds;
	private Attack[] attacks;
	private Animation[] characterAnimations;
	private Animation[] primaryItems;
	private Animation[] secondaryItems;
	private AttackLink[] levelSounds;

	private Edit destination;
	private boolean sunEnabled;
	private Tile sunTile;
	private String music = "";
	private String scene = "";
	private int[] enemyTargets = new int[4];
	private int itemTarget;
	private int nextLevel;
	private int nextWorld;
	private int backgroundEffect;
	private int jumpHeight;
	private int waterHeight;
	private int animationSpeed;

	/**
	 * Loads the tile and sprite sheets of the given version and builds a blank level on them.
	 */
	public Level(int levelNumber, int world, int version) throws IOException {
		this.levelNumber = levelNumber;
		this.world = world;
		this.version = version;
		tileSheet = new TileSheet(new File(gameDirectory, "BLOCKS." + formatVersion(version)));
		spriteSet = new SpriteSheet(new File(gameDirectory, "SPRITES." + formatVersion(version)),
				tileSheet.getPalette());
		try {
			animations = new Animation[128];
			for (int i = 0; i < animations.length; i++) {
				animations[i] = new Animation(i, spriteSet);
			}
			sounds = new AttackLink[32];
			for (int i = 0; i < sounds.length; i++) {
				sounds[i] = new AttackLink(i, new byte[598]);
			}
			events = new Creature[127];
			for (int i = 0; i < events.length; i++) {
				events[i] = new Creature(i, null, new byte[127 * 32], animations, sounds);
			}
			movements = new Movement[16];
			for (int i = 0; i < movements.length; i++) {
				movements[i] = new Movement(i, new byte[16 * 512]);
			}
		} catch (CodedException e) {
			throw new IOException(e.getMessage());
		}
		attacks = new Attack[32];
		for (int i = 0; i < attacks.length; i++) {
			attacks[i] = new Attack(i, spriteSet, animations, sounds);
		}
		characterAnimations = slots(88);
		primaryItems = slots(11);
		secondaryItems = slots(4);
		levelSounds = new AttackLink[11];
		map = new Edit[256][64];
		clearMap();
		sunTile = tileSheet.getTile(0);
	}

	private Animation[] slots(int count) {
		final Animation[] result = new Animation[count];
		for (int i = 0; i < count; i++) {
			result[i] = animations[0];
		}
		return result;
	}

	/** Every cell becomes tile 0 with creature 0; the destination goes to cell (0, 0). */
	private void clearMap() {
		for (int x = 0; x < map.length; x++) {
			for (int y = 0; y < map[x].length; y++) {
				map[x][y] = new Edit(x, y, tileSheet.getTile(0), events[0]);
			}
		}
		destination = map[0][0];
	}

	/** Three digits: 5 gives "005". */
	public static String formatVersion(int version) {
		return String.format("%03d", version);
	}

	/** The records read from a level file, in the order GameLoader passes them. */
	public final void setContent(Edit[][] map, Movement[] movements, Creature[] events,
			Animation[] animations, AttackLink[] sounds, Attack[] attacks,
			Animation[] characterAnimations, Animation[] primaryItems, Animation[] secondaryItems,
			AttackLink[] levelSounds) {
		this.map = map;
		this.movements = movements;
		this.events = events;
		this.animations = animations;
		this.sounds = sounds;
		this.attacks = attacks;
		this.characterAnimations = characterAnimations;
		this.primaryItems = primaryItems;
		this.secondaryItems = secondaryItems;
		this.levelSounds = levelSounds;
	}

	/**
	 * Makes this loaded level the base of a new one: a blank map of tile 0 of the current sheet,
	 * with the destination and the special tile pointing into the current map and sheet.
	 */
	public final void prepareCopy() {
		final int x = destination.getX();
		final int y = destination.getY();
		final int sun = sunTile.getIndex();
		clearMap();
		destination = map[x][y];
		sunTile = tileSheet.getTile(sun < tileSheet.getTileCount() ? sun : 0);
	}

	public final Edit getEdit(int x, int y) {
		return map[x][y];
	}

	/** Puts the edit into the map at its own cell. */
	public final void apply(Edit edit) {
		map[edit.getX()][edit.getY()] = edit;
	}

	/** Puts an undo record back into the map at cell (x, y). */
	public final void revert(int x, int y, Edit edit) {
		map[x][y] = edit;
	}

	/** LEVEL&lt;level number&gt;.&lt;world&gt;, for example LEVEL1.003. */
	public final String getFileName() {
		return "LEVEL" + levelNumber + "." + formatVersion(world);
	}

	/** The number of the BLOCKS and SPRITES files. */
	public final int getVersion() {
		return version;
	}

	/** The world, stored in save games and in the level file's trailer. */
	public final int getWorld() {
		return world;
	}

	/** The level number, stored in save games and in the level file's trailer. */
	public final int getLevelNumber() {
		return levelNumber;
	}

	public final void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public final TileSheet getTileSheet() {
		return tileSheet;
	}

	/** Sets the sheet; the version follows it, the three digits of its BLOCKS.&lt;nnn&gt; name. */
	public final void setTileSheet(TileSheet tileSheet) {
		String name = tileSheet.getFile().getName();
		this.version = Integer.parseInt(name.substring(name.lastIndexOf('.') + 1));
		this.tileSheet = tileSheet;
	}

	public final SpriteSheet getSpriteSet() {
		return spriteSet;
	}

	public final Movement[] getMovements() {
		return movements;
	}

	public final Creature[] getEvents() {
		return events;
	}

	public final Creature getCreature(int i) {
		return events[i];
	}

	public final Animation[] getAnimations() {
		return animations;
	}

	public final AttackLink[] getSounds() {
		return sounds;
	}

	public final Attack[] getAttacks() {
		return attacks;
	}

	public final Animation[] getCharacterAnimations() {
		return characterAnimations;
	}

	public final Animation[] getPrimaryItems() {
		return primaryItems;
	}

	public final Animation[] getSecondaryItems() {
		return secondaryItems;
	}

	/** Eleven sounds; null means none. */
	public final AttackLink[] getLevelSounds() {
		return levelSounds;
	}

	public final Edit getDestination() {
		return destination;
	}

	public final void setDestination(Edit destination) {
		this.destination = destination;
	}

	public final void setSun(boolean enabled, Tile tile) {
		sunEnabled = enabled;
		sunTile = tile;
	}

	public final boolean isSunEnabled() {
		return sunEnabled;
	}

	public final Tile getSunTile() {
		return sunTile;
	}

	public final String getMusic() {
		return music;
	}

	public final void setMusic(String music) {
		this.music = music;
	}

	public final String getScene() {
		return scene;
	}

	public final void setScene(String scene) {
		this.scene = scene;
	}

	public final int getEnemyTarget(Difficulty difficulty) {
		return enemyTargets[difficulty.getId()];
	}

	public final void setEnemyTarget(Difficulty difficulty, int target) {
		enemyTargets[difficulty.getId()] = target;
	}

	public final int getItemTarget() {
		return itemTarget;
	}

	public final void setItemTarget(int itemTarget) {
		this.itemTarget = itemTarget;
	}

	public final int getNextLevel() {
		return nextLevel;
	}

	public final void setNextLevel(int nextLevel) {
		this.nextLevel = nextLevel;
	}

	public final int getNextWorld() {
		return nextWorld;
	}

	public final void setNextWorld(int nextWorld) {
		this.nextWorld = nextWorld;
	}

	public final int getBackgroundEffect() {
		return backgroundEffect;
	}

	public final void setBackgroundEffect(int backgroundEffect) {
		this.backgroundEffect = backgroundEffect;
	}

	public final int getJumpHeight() {
		return jumpHeight;
	}

	public final void setJumpHeight(int jumpHeight) {
		this.jumpHeight = jumpHeight;
	}

	public final int getWaterHeight() {
		return waterHeight;
	}

	public final void setWaterHeight(int waterHeight) {
		this.waterHeight = waterHeight;
	}

	public final int getAnimationSpeed() {
		return animationSpeed;
	}

	public final void setAnimationSpeed(int animationSpeed) {
		this.animationSpeed = animationSpeed;
	}
}
