// Stands in for emoji2's MetadataRepo (androidx.emoji2 is not a dependency here), under the
// obfuscated name ResumeTaskRunnable kind 1 uses: the emoji typeface and its metadata table.
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class m_2 {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    /**
     * This stub builds no emoji lookup tree from the metadata, unlike emoji2's MetadataRepo, which
     * builds one when it is created.
     */
    public m_2(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
