/*
 * Runs a VIP purchase screen. It loads products from a cached or bundled config, lists them, and
 * shows the user's login and VIP expiry. When WeChat Pay is enabled, it listens for local
 * payment-status broadcasts from onViewCreated until onDestroyView. startPayment sends a
 * logged-out user to login, and a successful login refreshes the state and retries the payment. A
 * logged-in user gets a confirm dialog for the selected item instead. onStart and
 * checkPaymentStatus re-sync the expiry time through LoginHelper, handing this fragment and a
 * loading dialog to the callback.
 */
package app.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbenia.jianli.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.account.LoginHelper;
import common.BaseLayoutFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import callbacks.PayConfirmListener;
import callbacks.VipSyncCallback;
import app.util.FileUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.promo.LoadingDialog;
import app.pay.contract.LoginApiContract;
import app.prefs.PrivacyPrefs;
import app.update.AppUpdater;
import app.pay.config.PayConfig;
import app.pay.config.UserPrefs;
import app.pay.config.VipItem;
import app.pay.config.VipListParser;

public class PaymentFragment extends BaseLayoutFragment {

    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    /**
     * Holds the parsed product list. The adapter shares its vipList, and startPayment scans that
     * list for the selected item.
     */
    public final VipListParser config = new VipListParser();
    /**
     * Its supportWechatPay flag decides whether the status receiver is registered and is passed on
     * to each confirm dialog.
     */
    public final PayConfig paymentManager = new PayConfig();

    public VipAdapter adapter;
    public ImageView avatarView;
    public TextView loginAccountView;
    public TextView vipDateView;
    public TextView contactUsView;

    public long lastCheckTime = 0L;
    public long maxRetries = 4L;

    /**
     * Stays null unless WeChat Pay is supported, so onDestroyView unregisters only a receiver that
     * was actually registered.
     */
    public LoadingReceiver wechatPayReceiver = null;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. On success the views are refreshed and startPayment runs
     * again, now taking the logged-in path.
     */
    public final ActivityResultLauncher<String> loginResultLauncher = registerForActivityResult(new LoginApiContract(), isSuccess -> {
        if (isSuccess) {
            updateVipState();

            startPayment();
        }
    });

    public PaymentFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_vip_center);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = requireContext();

        // The vip_config cache entry wins over the bundled vip_config.json asset, and with
        // neither, parse gets null. If parsing throws, config keeps whatever list it already held.
        try {
            config.parse(AppUpdater.hasCache(context, "vip_config") ? AppUpdater.readCache(context, "vip_config")
                    : FileUtils.assetExists(context, "vip_config.json") ? FileUtils.readAssetText(context, "vip_config.json") : null);
        } catch (Exception e) {
            // an unreadable config is ignored
        }

        paymentManager.loadConfig(context);

        if (paymentManager.supportWechatPay) {
            wechatPayReceiver = new LoadingReceiver(this);
            // A LocalBroadcastManager delivers only in-process broadcasts sent with the same
            // manager.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                    wechatPayReceiver,
                    new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED")
            );
        }

        adapter = new VipAdapter(new com.luck.picture.lib.k_2(this));
        RecyclerView vipListView = view.findViewById(R.id.vip_list);
        vipListView.setAdapter(adapter);
        vipListView.addItemDecoration(new SpacingItemDecoration());

        avatarView = view.findViewById(R.id.avatar);
        loginAccountView = view.findViewById(R.id.login_account);
        vipDateView = view.findViewById(R.id.vip_date);
        contactUsView = view.findViewById(R.id.contact_us);
        contactUsView.setOnClickListener(new com.luck.picture.lib.g_2(this, 6));

        view.findViewById(R.id.avatar).setOnClickListener(new com.luck.picture.lib.camera.view.f_2(this, 6));

        view.findViewById(R.id.vip_contract).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 10));

        view.findViewById(R.id.btn_pay).setOnClickListener(new com.luck.picture.lib.camera.view.e_2(this, 8));

        // The adapter gets the same list object, not a copy, so later changes to config.vipList
        // show up after the next notify.
        adapter.products = config.vipList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only a logged-in user is re-synced. The loading dialog is shown before the sync starts,
        // and both the dialog and this fragment go to VipSyncCallback.
        if (UserPrefs.isLoggedIn(requireContext())) {
            final LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

            LoginHelper.syncExpireTime(requireActivity(), new VipSyncCallback(this, loadingDialog));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Matches the conditional registration in onViewCreated. A recreated view registers a new
        // receiver, so each registration is paired with one unregistration.
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatPayReceiver);
        }
    }

    public final void startPayment() {
        final boolean isLoggedIn = UserPrefs.isLoggedIn(requireContext());

        if (!isLoggedIn) {
            // getExtras() is called without a null check, so the hosting activity must be started
            // with extras. extra_position defaults to settings and becomes the login contract's
            // input.
            loginResultLauncher.launch(requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
            return;
        }

        // Only the first selected item gets a dialog, and if no item is selected nothing is shown.
        for (VipItem item : config.vipList) {
            if (!item.selected) {
                continue;
            }

            final PayConfirmDialog dialog = new PayConfirmDialog(item, paymentManager.supportWechatPay);
            dialog.listener = new PayConfirmListener(this, item);
            dialog.show(getChildFragmentManager(), "payConfirmDialog");

            break;
        }
    }

    public final void checkPaymentStatus(final LoadingDialog loadingDialog) {
        // Same sync as onStart, but the result goes to PaymentCallback.
        LoginHelper.syncExpireTime(requireActivity(), new PaymentCallback(this, loadingDialog));
    }

    public final void updateVipState() {
        final Context context = requireContext();

        // With extra_mode 2 (the default is 1) and a valid VIP, the activity returns RESULT_OK
        // with extra_is_vip true and finishes without updating the views. The first-pay block
        // below still runs in that case.
        if (requireActivity().getIntent().getExtras().getInt("extra_mode", 1) == 2 && UserPrefs.isVipValid(context)) {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_vip", true));
            requireActivity().finish();
        } else {
            if (UserPrefs.isLoggedIn(context)) {
                final String headImgUrl = UserPrefs.readString(context, "key_head_img_url");
                if (!TextUtils.isEmpty(headImgUrl)) {
                    Glide.with(context).load(headImgUrl)
                            .apply(new RequestOptions().transform(new CircleCrop()))
                            .placeholder(R.drawable.smartapp_defaultstyle_ic_avatar)
                            .into(avatarView);
                }

                // The login type is read straight from user_info_pref: 0 shows the phone number, 1
                // shows the WeChat nickname, and any other value leaves the account text
                // unchanged.
                int loginType = context.getApplicationContext().
                        getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).
                        getInt("key_login_type", 0);
                switch (loginType) {
                    case 0:
                        loginAccountView.setText(getString(
                                R.string.smartapp_default_style_vip_center_phone_number,
                                UserPrefs.readString(context, "key_phone_number")
                        ));
                        break;
                    case 1:
                        loginAccountView.setText(getString(
                                R.string.smartapp_default_style_vip_center_wechat_nickname,
                                UserPrefs.readString(context, "key_wechat_nickname")
                        ));
                        break;
                    default:
                        break;
                }
            } else {
                loginAccountView.setText(R.string.smartapp_default_style_vip_center_phone_number_empty);
            }

            // key_expire_time is read as epoch milliseconds and shown as yyyy/MM/dd in the default
            // locale. The contact view appears only while the VIP is valid.
            if (UserPrefs.isVipValid(context)) {
                vipDateView.setVisibility(View.VISIBLE);
                vipDateView.setText(
                        getString(
                                R.string.smartapp_default_style_vip_center_vip_date,
                                new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(UserPrefs.readLong(context, "key_expire_time")))
                        ));

                contactUsView.setVisibility(View.VISIBLE);
            } else {
                vipDateView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        }

        // Runs only while first_pay_timestamp is absent. Storing it first means every later call
        // skips the event.
        if (!PrivacyPrefs.contains(context, "first_pay_timestamp")) {
            PrivacyPrefs.putLong(context, "first_pay_timestamp", System.currentTimeMillis());

            HashMap<String, String> eventMap = new HashMap<>();
            // Counts whole minutes since first_open_timestamp, and a missing key reads as 0. For
            // example, 150 minutes stays below no threshold and reports "2_hours" by integer
            // division, while 45 reports "45_minutes".
            long timeSinceFirstOpen = (System.currentTimeMillis() - context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE).getLong("first_open_timestamp", 0)) / (60 * 1000);
            eventMap.put("minute_since_first_open", String.valueOf(timeSinceFirstOpen));
            if (timeSinceFirstOpen < 60) {
                eventMap.put("time_since_first_open", String.format("%d_minutes", timeSinceFirstOpen));
            } else {
                eventMap.put("time_since_first_open", String.format("%d_hours", timeSinceFirstOpen / 60));
            }

            eventMap.put("from_position", requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
            trackEvent("event_user_center_first_paid", eventMap);
        }
    }

    public interface OnResultListener {
        void onResult(boolean success, String errorMsg);
    }
}
