/*
 * Reads a level file written in the layout GameWriter produces. RleInputStream is consumed
 * strictly in order, alternating RLE blocks with fixed-size raw records, because nothing in the
 * file marks sections other than block lengths. A Level is then built from numbers taken from the
 * file name and trailing bytes, and is kept in the level field. The field is read by readItems,
 * readAttacks, readTiles and loadSlots, so the Level must exist before they run. Lookup tables are
 * built in dependency order: attack links, then items, then creatures and attacks, then the tile
 * grid, index picks and scalar settings.
 */
package game.codec;

import app.CodedException;
import game.model.Attack;
import game.model.AttackLink;
import game.model.Creature;
import game.model.Difficulty;
import game.model.Edit;
import game.model.Level;
import game.model.Movement;
import app.sprite.Animation;
import app.sprite.Pattern;
import app.sprite.TileSheet;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Reads level files into a {@link Level}.
 */
public final class GameLoader {

    // Output
    private Level level;

    /**
     * Load a level file.
     */
    public final Level load(final File f) throws CodedException, IOException {
        final RleInputStream in;

        in = new RleInputStream(f);
        // Positional reads must mirror the writer: map, blocking flags (skipped), tile attributes,
        // movements, creatures, creature names, items, item names.
        in.skipHeader();        // Header and version number
        final byte[] tileMap = in.readBytes();
        in.skipBlock();         // Blocking tiles
        final byte[] attrib = in.readBytes();
        final byte[] moveSet = in.readBytes();
        final byte[] creData = in.readBytes();
        final byte[] creNames = in.readBytes();
        final byte[] itemData = in.readBytes();
        final byte[] itemNames = in.readBytes();
        // The 598 bytes are the writer's raw run: 153 zero bytes, 64 pitch bytes, 288 name bytes
        // and a 93-byte settings record starting at offset 505 (153+64+288).
        final byte[] frame = new byte[598];
        in.read(frame);
        final byte[] itemMap = in.readBytes();
        final byte[] start = new byte[4];
        in.read(start);
        final byte[] attackData = in.readBytes();
        final byte[] attackNames = in.readBytes();
        final byte[] lev = new byte[25];
        in.read(lev);
        in.skipBlock();
        final byte[] temp = new byte[19];
        in.read(temp);
        in.close();

        // Set level descriptors.
        int nr, creDiff, baseNr;
        // The last three name characters give the level number and the sixth character gives
        // creature difficulty, so "abcde2.123" yields nr 123 and creDiff 2. Non-digit characters
        // throw NumberFormatException.
        nr = Integer.valueOf(f.getName().substring(f.getName().length()-3));
        creDiff = Integer.valueOf(f.getName().substring(5, 6));
        // 999 falls back to the level number.
        if ((baseNr = Integer.valueOf(new String(Arrays.copyOfRange(temp, 14, 17)))) == 999) {
            // The fallback is checked after the three text bytes at temp[14..16] are parsed as a
            // decimal number.
            baseNr = nr;
        }
        // Must come before the read calls below, which read the sprite set and tile sheet from
        // this field.
        level = new Level(creDiff, nr, baseNr);

        AttackLink[] frames;
        Animation[] items;
        Creature[] creatures;
        Attack[] attacks;
        Movement[] movements;
        Edit[][] edits;
        Animation[] mapItems;
        Animation[] levelItems;
        Animation[] startItems;
        AttackLink[] levelFrames;
        // Attack links are built first because both readCreatures and readAttacks take them.
        frames = readSounds(frame);
        // Items must precede creatures and attacks, which receive this array.
        items = readItems(itemNames, itemData);
        creatures = readCreatures(creNames, creData, items, frames);
        attacks = readAttacks(attackNames, attackData, items, frames);
        movements = readMovements(moveSet);
        // Needs creatures so that each map cell can reference its occupant.
        edits = readTiles(tileMap, creatures);
        mapItems = pickItems(itemMap, items);
        // Both pickItemsAt14 and pickLevelSounds read the same 25-byte lev record, at offsets 14
        // to 24 and 3 to 13.
        levelItems = pickItemsAt14(lev, items);
        startItems = pickFourItems(start, items);
        levelFrames = pickLevelSounds(lev, frames);
        level.setContent(edits, movements, creatures, items, frames, attacks, mapItems, levelItems, startItems, levelFrames);

        /*
         * Set tile attributes.
         */
        loadSlots(attrib);

        /*
         * Level settings.
         */
        level.setMusic(new String(Arrays.copyOfRange(frame, 506, 506+(frame[505] & 0xFF))).trim());
        // Music text sits at offset 506, and its length is at 505, which is metaData[0] on the
        // writer side. The scene text uses 531 and 532 in the same way. Trailing spaces are
        // trimmed.
        level.setScene(new String(Arrays.copyOfRange(frame, 532, 532+(frame[531] & 0xFF))).trim());
        // 585 is metaData[80] in the writer's record, so 587 and 588 are next level and next
        // world.
        level.setNextLevel(frame[585 + 2] & 0xFF);
        level.setNextWorld(frame[585 + 3] & 0xFF);
        // Little-endian 16-bit value: bytes 0x34, 0x12 give 0x1234 = 4660.
        level.setWaterHeight((frame[585 + 8] & 0xFF) | ((frame[585 + 9] & 0xFF) << 8));
        level.setAnimationSpeed(frame[585 + 10] & 0xFF);
        // Only the unmasked low byte is used, so 0xFF becomes -1.
        level.setJumpHeight(frame[585 + 4]);
        final Edit destination;
        // X comes from offset 583 and Y from 585, matching the writer's metaData[78] and [80].
        destination = level.getEdit(frame[585 - 2] & 0xFF, frame[585] & 0xFF);
        level.setDestination(destination);
        level.setBackgroundEffect(lev[0] & 0xFF);
        final int tile = lev[2] & 0xFF;
        final TileSheet sheet = level.getTileSheet();
        // An out-of-range sun tile index leaves the sun setting untouched rather than failing.
        if (tile < sheet.getTileCount()) {
        	level.setSun((lev[1] == 1), sheet.getTile(tile));
        }
        // Each target is a little-endian 16-bit value in temp bytes 5 to 12, in the same order the
        // writer emits them.
        level.setEnemyTarget(Difficulty.EASY,    (temp[5] & 0xFF) | ((temp[6] & 0xFF) << 8));
        level.setEnemyTarget(Difficulty.HARD,    (temp[7] & 0xFF) | ((temp[8] & 0xFF) << 8));
        level.setEnemyTarget(Difficulty.TURBO,   (temp[9] & 0xFF) | ((temp[10] & 0xFF) << 8));
        level.setItemTarget((temp[11] & 0xFF) | ((temp[12] & 0xFF) << 8));

        return level;
    }

/* **** I/O helper methods ***************************************************************** */

    /**
     * Load tile attribute settings.
     */
    private void loadSlots(final byte[] input) {
        // Each slot uses 8 bytes. A 100-byte input gives 12 slots, so tiles 12 and up get a
        // default Pattern.
        final TileSheet sheet = level.getTileSheet();
        final int slots = input.length / 8;
        for (int i = 0; i < sheet.getTileCount(); i++) {
            if (i < slots) {
                sheet.getTile(i).setPattern(new Pattern(i, input));
            } else {
                sheet.getTile(i).setPattern(new Pattern());
            }
        }
    }

    /**
     * Read 127 creatures.
     */
    private final static Creature[] readCreatures(final byte[] indices,
                                                  final byte[] creatures,
                                                  final Animation[] img,
                                                  final AttackLink[] frm)
    																	throws CodedException {
        // Names are 16-byte slots. A missing or empty name comes through as null, and every
        // creature gets the whole data array with its index.
        final Creature[] elem = new Creature[127];
        for (int i = 0; i < elem.length; i++) {
            elem[i] = new Creature(i, readString(indices, i, 16), creatures, img, frm);
        }
        return elem;
    }
    
    /**
     * Load 128 items.
     */
    private Animation[] readItems(final byte[] indices, final byte[] items) throws CodedException {
        final Animation[] elem = new Animation[128];
        for (int i = 0; i < elem.length; i++) {
            // Relies on the level field already holding the Level created in load.
            elem[i] = new Animation(i, readString(indices, i, 16), level.getSpriteSet(), items);
        }
        return elem;
    }

    /**
     * Read 32 attack groups.
     */
    private Attack[] readAttacks(final byte[] indices,
                                   final byte[] attacks,
                                   final Animation[] img,
                                   final AttackLink[] frm)
    																	throws CodedException {
        final Attack[] elem = new Attack[32];
        for (int i = 0; i < elem.length; i++) {
            // Attack name slots are 21 bytes wide, unlike the 16-byte creature and item slots.
            elem[i] = new Attack(i, readString(indices, i, 21), level.getSpriteSet(), img, frm, attacks);
        }
        return elem;
    }

    /**
     * Read 16 movements.
     */
    private final static Movement[] readMovements(final byte[] moveSet) throws CodedException {
        final Movement[] elem = new Movement[16];
        for (int i = 0; i < elem.length; i++) {
            // Each Movement receives the full block and its own index.
            elem[i] = new Movement(i, moveSet);
        }
        return elem;
    }

    /**
     * Read tile indices.
     */
    private Edit[][] readTiles(final byte[] tileMap, final Creature[] elem) {

        // The grid is 256 columns by 64 rows. Cells beyond the end of the data stay null.
        final Edit[][] geo = new Edit[256][64];
        int x = 0, y = 0;
        final TileSheet sheet = level.getTileSheet();

        // Byte pairs are (tile, creature code), filled column by column. Y runs from 0 to 63
        // before x advances, matching the writer's pos = (x << 6) + y.
        for (int i = 0; i < tileMap.length && x < geo.length; i += 2) {

            final int tileIndex = tileMap[i] & 0xFF;
            int creatureCode = 0;
            // A trailing odd byte gets creature code 0.
            if ((i+1) < tileMap.length) creatureCode = tileMap[i+1] & 0xFF;

            if (tileIndex < sheet.getTileCount()) {
            	// Codes decode as follows: 0 gives creature 0. 128 gives creature 0 flagged. 1 to
            	// 126 give that creature. 129 to 254 give code − 128 flagged, so 133 gives
            	// creature 5 flagged. 127 and 255 fall back to creature 0.
            	if (creatureCode == 0) {
            		geo[x][y] = new Edit(x, y, sheet.getTile(tileIndex), elem[0]);
            	} else if (creatureCode == 128) {
            		geo[x][y] = new Edit(x, y, sheet.getTile(tileIndex), elem[0], true);
            	} else if (creatureCode < elem.length) {
            		geo[x][y] = new Edit(x, y, sheet.getTile(tileIndex), elem[creatureCode]);
            	} else if (creatureCode > 128 && creatureCode - 128 < elem.length) {
            		geo[x][y] = new Edit(x, y, sheet.getTile(tileIndex), elem[creatureCode-128], true);
            	} else {
            		geo[x][y] = new Edit(x, y, sheet.getTile(tileIndex), elem[0]);
            	}
            } else {
            	// An unknown tile index is replaced by tile 0 with no creature.
            	geo[x][y] = new Edit(x, y, sheet.getTile(0), elem[0]);
            }

            y++;
            if (y >= 64) {
                y = 0;
                x++;
            }
        }

        return geo;
    }

    /**
     * Read 32 attack links.
     */
    private final static AttackLink[] readSounds(final byte[] lev) throws CodedException {
        final AttackLink[] elem = new AttackLink[32];
        for (int i = 0; i < elem.length; i++) {
            // Every link is built from the whole 598-byte frame plus its index.
            elem[i] = new AttackLink(i, lev);
        }
        return elem;
    }

    /**
     * Populate an array with 88 items.
     */
    private final static Animation[] pickItems(final byte[] indices, final Animation[] items) {
        final Animation[] result = new Animation[88];
        for (int i = 0; i < result.length; i++) {
            // Only even bytes are read, since the writer stores each id at y << 1 and leaves the
            // odd bytes zero. If the block is shorter than 176 bytes, the remaining slots get item
            // 0.
            result[i] = (i<<1) < indices.length ? itemAt(items, indices[i<<1]) : items[0];
        }
        return result;
    }

    /**
     * Populate an array with 11 items.
     */
    private final static Animation[] pickItemsAt14(final byte[] indices, final Animation[] items) {
        final Animation[] result = new Animation[11];
        for (int i = 0; i < result.length; i++) {
            // Requires indices to be at least 25 bytes long, which load guarantees by allocating
            // lev with that size.
            result[i] = itemAt(items, indices[i + 14]);
        }
        return result;
    }

    /**
     * Populate an array with 4 items.
     */
    private final static Animation[] pickFourItems(final byte[] indices, final Animation[] items) {
        final Animation[] result = new Animation[4];
        for (int i = 0; i < result.length; i++) {
            result[i] = itemAt(items, indices[i]);
        }
        return result;
    }

    /**
     * Look up an item by its stored index, using the first item for unknown indices.
     */
    private static Animation itemAt(final Animation[] items, final byte code) {
        final int index = code & 0xFF;
        // The byte is unsigned here, so codes 128 to 255 exceed the 128 items and fall back to
        // item 0.
        return index < items.length ? items[index] : items[0];
    }

    /**
     * Populate an array with 11 attack link references.
     */
    private final static AttackLink[] pickLevelSounds(final byte[] indices, final AttackLink[] frames) {
        final AttackLink[] result = new AttackLink[11];
        int index;
        for (int i = 0; i < result.length; i++) {
            // Signed byte minus one: 0 gives −1 and leaves the entry null, and 1 to 32 select
            // links 0 to 31. Larger or negative bytes also leave null.
            index = indices[i + 3] - 1;
            if (index >= 0 && index < frames.length) {
                result[i] = frames[index];
            }
        }
        return result;
    }

    /**
     * Read a string from a RLE block.
     */
	public static String readString(final byte[] data, final int index, final int width) {
		// Entry i occupies width bytes: a length byte, then the text. With width 16 and index 2,
		// the length is at byte 32 and the text starts at 33.
		if (index*width >= data.length) {
			return null;
		}
		// copyOfRange pads with zeros if the stored length runs past the array. The default
		// platform charset decodes the text.
		final String s = new String(Arrays.copyOfRange(data, (index*width+1), (index*width + 1 + (data[index*width] & 0xFF))));
		if (s.length() == 0) {
			return null;
		} else {
			return s;
		}
	}
}
