/*
 * Hosts the settings screen by handing one layout resource to the base layout fragment, and adds
 * no views or logic of its own.
 */
package app.promo;

import com.lanbenia.jianli.R;

import common.BaseLayoutFragment;

/**
 * Settings screen. Both constructors bind fragment_settings.
 */
public class SettingsFragment extends BaseLayoutFragment {
    public static final int STATE_DEFAULT = 0;
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    public SettingsFragment(int layoutVariant) {
        super(R.layout.fragment_settings);
    }
}
