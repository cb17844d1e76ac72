// Stands in for emoji2's MetadataListReader (androidx.emoji2 is not a dependency here), under the
// obfuscated name ResumeTaskRunnable kind 1 uses: a(buffer) finds the emoji metadata ("Emji" entry
// of the font's "meta" table) and returns it as a buffer; the flatbuffer itself is not decoded.
package androidx.emoji2.text;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class l_2 {
    private static final int META_TABLE = 'm' << 24 | 'e' << 16 | 't' << 8 | 'a';
    private static final int EMJI_TAG = 'E' << 24 | 'm' << 16 | 'j' << 8 | 'i';
    private static final int EMJI_TAG_DEPRECATED = 'e' << 24 | 'm' << 16 | 'j' << 8 | 'i';

    private l_2() {
    }

    public static ByteBuffer a(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        int tableCount = buffer.getShort(4) & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        for (int i = 0; i < tableCount; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) != META_TABLE) {
                continue;
            }
            int metaOffset = buffer.getInt(record + 8);
            int mapsCount = buffer.getInt(metaOffset + 12);
            // emoji2's reader searches only the first meta table record. Here, a meta table
            // without an Emji map sends the search on to the later table records.
            for (int j = 0; j < mapsCount; j++) {
                int map = metaOffset + 16 + j * 12;
                int tag = buffer.getInt(map);
                if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) {
                    buffer.position(metaOffset + buffer.getInt(map + 4));
                    return buffer.slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
