/*
 * Fragment that inflates the user center start layout through its base class and adds no behavior
 * of its own. onViewCreated is final, so subclasses cannot override it.
 */
package app.vip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

public class UserCenterStartFragment extends BaseLayoutFragment {

    public UserCenterStartFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_start);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
