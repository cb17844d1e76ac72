// Stands in for emoji2's FontRequestEmojiCompatConfig and its private FontRequestMetadataLoader
// (androidx.emoji2 is not a dependency here), under the obfuscated names ResumeTaskRunnable kind 1
// uses: a = context, d = lock, h = callback, b() = cleanUp, d() = retrieveFontInfo.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class j_2 {

    public static class b_2 {
        public final Context a;
        public final Object d = new Object();
        public final FontRequest request;
        public Callback h;

        public b_2(Context context, FontRequest request) {
            this.a = context.getApplicationContext();
            this.request = request;
        }

        /** Drops the callback, so a load still running reports to no one. */
        public void b() {
            synchronized (d) {
                // Only the callback is dropped here. emoji2's cleanUp also unregisters its content
                // observer, removes its pending handler callback and shuts down its own executor.
                h = null;
            }
        }

        /** Fetches the requested font family from its provider and returns its first font. */
        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(a, null, request);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** EmojiCompat's MetadataRepoLoaderCallback: b = onLoaded, a = onFailed. */
        public abstract static class Callback {
            public abstract void b(m_2 metadataRepo);

            public abstract void a(Throwable throwable);
        }
    }
}
