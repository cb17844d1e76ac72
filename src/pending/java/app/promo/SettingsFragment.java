package app.promo;

import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

/**
 * Settings screen. The int constructor binds fragment_settings; the no-argument one passes no
 * layout.
 */
public class SettingsFragment extends BaseLayoutFragment {
    public static final int STATE_DEFAULT = 0;
    public SettingsFragment() {
    }

    public SettingsFragment(int layoutVariant) {
        super(R.layout.fragment_settings);
    }
}
