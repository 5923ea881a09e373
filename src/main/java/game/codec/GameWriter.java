/*
 * Serializes a Level into the exact sequence GameLoader reads back. After a fixed 39-byte header,
 * the method alternates RLE-compressed blocks from writeCompressed with raw fixed-size records
 * from write. The order of these writes is the only thing that locates each section, so reordering
 * or resizing any of them breaks loading. Every multi-byte number is stored low byte first, and
 * names go into fixed-width slots through writeString.
 */
package game.codec;

import game.model.Attack;
import game.model.AttackLink;
import game.model.Creature;
import game.model.Difficulty;
import game.model.Edit;
import game.model.Level;
import game.model.Movement;
import game.model.MovementType;
import app.sprite.Animation;
import app.sprite.Pattern;
import app.sprite.TileSheet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes level files.
 */
public final class GameWriter {
    // Output
    private RleOutputStream out;

    /**
     * Convert a level into byte streams and write them to level 
     * file.
     */
    public final void save(final File f, final Level level) throws IOException {
        /*
         * Open an extended RLE stream.
         */
        out = new RleOutputStream(f);
        // Thirty-nine bytes, which is exactly what RleInputStream.skipHeader skips.
        final byte[] header = new byte[] { 'D', 'D', 0x1A, 'i', 't', 'a', 'l', 
        								   ' ', 'D', 'i', 'm', 'e', 'n', 's', 'i', 'o',
        								   'n', 's', 0x1A, 'g', 'a', 'm', 'e', 'p', 'a',
        								   'c', 'k', 'a', 'g', 'e', ' ', 'v', ' ', '3',
        								   '.', '0', '0', 0, 0
        											   };
        out.write(header);

        byte[] blockBytes;
        int pos;
        /*
         * Write map data.
         */
        blockBytes = new byte[256*128];
        // There are two bytes per cell taken from Edit.toBytes, in column-major order. Cell x=2,
        // y=5 gives pos 133 and lands at bytes 266 and 267.
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 256; x++) {
                final Edit tile = level.getEdit(x, y);
                pos = (x << 6)+y;
                System.arraycopy(tile.toBytes(), 0, blockBytes, 2*pos, 2);
            }
        }
        out.writeCompressed(blockBytes);

        /*
         * Write Blocking tiles.
         */
        blockBytes = new byte[256];
        // One flag per tile index. It is set for any tile holding creature id 125 or a REPELFORE
        // creature.
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 64; y++) {
                final Edit tile = level.getEdit(x, y);
                final Creature cre = tile.getCreature();
                if (cre.getId() == 125 || cre.getBehavior() == MovementType.REPELFORE) {
                    blockBytes[tile.getTile().getIndex()] = 1;
                }
            }
        }
        if (level.isSunEnabled()) {
            // The sun tile and the three indices after it are all flagged.
            pos = level.getSunTile().getIndex();
            for (int i = 0; i < 4; i++) {
                blockBytes[pos + i] = 1;
            }
        }
        out.writeCompressed(blockBytes);
        
        /*
         * Write attributes of all slot tiles.
         */
        final TileSheet sheet = level.getTileSheet(); 
        // Eight pattern bytes per tile, the same width loadSlots divides by when reading.
        blockBytes = new byte[sheet.getTileCount() << 3];
        for (int i = 0; i < sheet.getTileCount(); i++) {
            final Pattern tile = sheet.getTile(i).getPattern();
            System.arraycopy(tile.toBytes(), 0, blockBytes, i << 3, 8);
        }
        out.writeCompressed(blockBytes);

        /*
         * Write Movement Types.
         */
        blockBytes = new byte[16*512];
        for (int i = 0; i < 16; i++) {
            final Movement move = level.getMovements()[i];
            // Each of the 16 movements takes a 512-byte slice at i << 9.
            System.arraycopy(move.toBytes(), 0, blockBytes, i << 9, 512);
        }
        out.writeCompressed(blockBytes);
        
        /*
         * Write Creatures.
         */
        blockBytes = new byte[127*32];
        final byte[] namesLong = new byte[127*16];
        for (int i = 0; i < 127; i++) {
            final Creature cre = level.getCreature(i);
            System.arraycopy(cre.toBytes(), 0, blockBytes, i << 5, 32);
            // Slots are 16 bytes: a length byte plus up to 15 characters.
            writeString(cre.getName(), i, 15, namesLong);
        }
        out.writeCompressed(blockBytes);
        out.writeCompressed(namesLong);

        /*
         * Write Items.
         */
        blockBytes = new byte[128*64];
        final byte[] names = new byte[128*16];
        for (int i = 0; i < 128; i++) {
            final Animation item = level.getAnimations()[i];
            System.arraycopy(item.toBytes(), 0, blockBytes, i << 6, 64);
            writeString(item.getName(), i, 15, names);
        }
        out.writeCompressed(blockBytes);
        out.writeCompressed(names);

        /*
         * Zero padding.
         */
        out.write(new byte[153]);
        /*
         * Write attack frame data.
         */
        blockBytes = new byte[32*2];
        // These 64 pitch bytes and 288 name bytes, together with the 153 zero bytes and the
        // 93-byte record, are written raw. This forms the 598-byte frame the loader reads in one
        // piece. Pitch 300 is stored as 0x2C, 0x01.
        final byte[] animNames = new byte[32*9];
        for (int i = 0; i < 32; i++) {
            final AttackLink frame = level.getSounds()[i];
            pos = frame.getPitch();
            blockBytes[i << 1] = (byte) pos;
            blockBytes[(i << 1)+1] = (byte) (pos >>> 8);
            writeString(frame.getName(), i, 8, animNames);
        }
        out.write(blockBytes);
        out.write(animNames);
        /*
         * Write header information.
         */
        final byte[] levelName = level.getMusic().getBytes(Charset.forName("US-ASCII"));
        final byte[] levelDesc = level.getScene().getBytes(Charset.forName("US-ASCII"));
        // Music length goes at offset 0 with its text from 1. Scene length goes at 26 with its
        // text from 27.
        final byte[] metaData = new byte[93];
        metaData[0] = (byte) levelName.length;
        System.arraycopy(levelName, 0, metaData, 1, levelName.length);
        metaData[26] = (byte) levelDesc.length;
        System.arraycopy(levelDesc, 0, metaData, 27, levelDesc.length);
        final int currentStart = 86;
        // Offsets 78 and 80 are frame bytes 583 and 585 on the loader side.
        metaData[78] = (byte) level.getDestination().getX();
        metaData[80] = (byte) level.getDestination().getY();
        metaData[82] = (byte) level.getNextLevel();
        metaData[83] = (byte) level.getNextWorld();
        metaData[84] = (byte) level.getJumpHeight();
        metaData[85] = (byte) (level.getJumpHeight() >>> 8);
        // Offsets 86 and 87 are always 0xFF. Water height follows at 88 and 89, then animation
        // speed at 90.
        metaData[currentStart] = -1;
        metaData[currentStart + 1] = -1;
        metaData[currentStart + 2] = (byte) level.getWaterHeight();
        metaData[currentStart + 3] = (byte) (level.getWaterHeight() >>> 8);
        metaData[currentStart + 4] = (byte) level.getAnimationSpeed();
        metaData[currentStart + 5] = (byte) 1;
        metaData[currentStart + 6] = (byte) 30;
       out.write(metaData);
        /*
         * Write items in map.
         */
        final Animation[] mapItems = level.getCharacterAnimations();
        // Ids go at even offsets and the odd bytes stay zero, which is the stride pickItems
        // expects.
        final byte[] frame = new byte[176];
        for (int y = 0; y < 88; y++) {
            frame[y << 1] = (byte) mapItems[y].getId();
        }
        out.writeCompressed(frame);
        /*
         * Write items at start position.
         */
        final Animation[] startItems = level.getSecondaryItems();
        final byte[] startBytes = new byte[4];
        for (int y = 0; y < startBytes.length; y++) {
            startBytes[y] = (byte) startItems[y].getId();
        }
        out.write(startBytes);
        /*
         * Write attacks.
         */
        blockBytes = new byte[32*20];
        // Attacks take 20 data bytes each, and their names take 21-byte slots (length byte plus 20
        // characters).
        final byte[] attackNames = new byte[32*21];
        for (int i = 0; i < 32; i++) {
            final Attack attack = level.getAttacks()[i];
            System.arraycopy(attack.toBytes(), 0, blockBytes, i * 20, 20);
            writeString(attack.getName(), i, 20, attackNames);
        }
        out.writeCompressed(blockBytes);
        out.writeCompressed(attackNames);
        /*
         * Write game data.
         */
        final byte[] lev = new byte[0x19];
        // Layout of the 25 bytes: [0] background effect, [1] sun flag, [2] sun tile, [3..13] level
        // sound links, [14..24] level items.
        lev[0] = (byte) level.getBackgroundEffect();
        lev[1] = (byte) (level.isSunEnabled() ? 1 : 0);
        lev[2] = (byte) level.getSunTile().getIndex();
        final AttackLink[] levelFrames = level.getLevelSounds();
        final byte[] levelSoundBytes = new byte[11];
        for (int i = 0; i < 11; i++) {
            // A missing link is stored as 0 and others as index + 1, which pickLevelSounds reverses.
            if (levelFrames[i] == null) {
                levelSoundBytes[i] = 0;
            } else {
                levelSoundBytes[i] = (byte) (levelFrames[i].getIndex() + 1);
            }
        }
        final Animation[] levelItems = level.getPrimaryItems();
        final byte[] starting = new byte[11];
        for (int y = 0; y < starting.length; y++) {
            starting[y] = (byte) levelItems[y].getId();
        }
        System.arraycopy(levelSoundBytes, 0, lev, 3, levelSoundBytes.length);
        System.arraycopy(starting, 0, lev, 3 + 11, starting.length);
        out.write(lev);
        /*
         * Empty block.
         */
        out.writeCompressed(new byte[32]);
        /*
         * Write more game data.
         */
        final byte[] test = new byte[22];
        int x;
        x = level.getWorld();
        // World 1 gives 211. World 2 gives −204, which is stored as byte 52.
        if ((x % 4) < 2) {
            test[3] = (byte) (x + 210);
        } else {
            test[3] = (byte) (x - 206);
        }
        x = level.getLevelNumber();
        // Level number 5 falls in the upper half of its group of eight, so 1 is stored.
        if ((x % 8) < 4) {
            test[4] = (byte) (x + 4);
        } else {
            test[4] = (byte) (x - 4);
        }
        int easy, hard, turbo, diamonds;
        easy = level.getEnemyTarget(Difficulty.EASY);
        hard = level.getEnemyTarget(Difficulty.HARD);
        turbo = level.getEnemyTarget(Difficulty.TURBO);
        diamonds = level.getItemTarget();
        test[5] = (byte) easy;
        test[6] = (byte) (easy >>> 8);
        test[7] = (byte) hard;
        test[8] = (byte) (hard >>> 8);
        test[9] = (byte) turbo;
        test[10] = (byte) (turbo >>> 8);
        test[11] = (byte) diamonds;
        test[12] = (byte) (diamonds >>> 8);
        test[13] = 3;
        final byte[] ver = (Level.formatVersion(level.getVersion())+"99").getBytes(Charset.forName("US-ASCII"));
        // The text is placed from offset 14, where the loader parses three decimal digits as the
        // base number.
        System.arraycopy(ver, 0, test, 15-1, ver.length);
        out.write(test);
        out.close();
    }

    /**
     * Slot i starts at i*(m+1), holding a length byte followed by the text. With i=2 and m=15 the
     * length goes at 32 and the text from 33. The name must fit in m bytes, and a null name
     * throws.
     */
    private static void writeString(final String s, final int i, final int m, final byte[] names) {
        final byte[] bytes = s.getBytes(Charset.forName("US-ASCII"));
        System.arraycopy(bytes, 0, names, i*(m+1)+1, bytes.length);
        names[i*(m+1)] = (byte) bytes.length;
    }
}
