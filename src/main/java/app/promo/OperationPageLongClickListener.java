/*
 * Long-press handler that opens OperationFragment inside SmartFragmentActivity, naming the
 * fragment by class in an intent extra.
 */
package app.promo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

public final class OperationPageLongClickListener implements View.OnLongClickListener {

    public final AboutFragment aboutFragment;

    public OperationPageLongClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutFragment aboutFragment = this.aboutFragment;
        int state = AboutFragment.STATE_DEFAULT;
        Activity requireActivity = aboutFragment.requireActivity();
        Intent intent = new Intent(requireActivity, SmartFragmentActivity.class);
        // The extra carries the fully qualified class name, so renaming or moving
        // OperationFragment changes the value passed.
        intent.putExtra("extra_fragment_class_name", OperationFragment.class.getName());
        requireActivity.startActivity(intent);
        // Returning true consumes the long-press, so no click is delivered for the same touch.
        return true;
    }
}
