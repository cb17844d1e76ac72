/*
 * Shows the feedback layout and hooks its yes and no buttons to listeners built around this
 * fragment; the yes listener also gets the root view.
 */
package app.promo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

public class FeedbackFragment extends BaseLayoutFragment {

    /**
     * Read by FinishActivityClickListener and NoOpClickListener before they act.
     */
    public static final int STATE_DEFAULT = 0;

    public FeedbackFragment() {
        super(R.layout.smartapp_defaultstyle_activity_feedback);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners are attached here because the buttons only exist once the view is created.
        view.findViewById(R.id.btn_no).setOnClickListener(new com.luck.picture.lib.camera.a_2(this, 3));
        view.findViewById(R.id.btn_yes).setOnClickListener(new com.luck.picture.lib.c_2(this, view, 1));
    }
}
