/*
 * Gives every RecyclerView item a bottom gap of 15 dp and no other offset.
 */
package app.vip;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to px with rounding to the nearest value, using the system's display
        // density: at density 3.0, 15 × 3 + 0.5 = 45.5, which the cast truncates to 45.
        int paddingBottom = (int) (15.0f * density + 0.5f);
		outRect.bottom = paddingBottom;
    }
}
