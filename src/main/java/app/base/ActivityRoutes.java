/*
 * Holds plain public fields. The constructor fills the update and company fields from string
 * resources, while channelName and mainActivityClass start empty and null and are left for the
 * creator to set. Readers go through the static config, so they see null until the application
 * assigns it.
 */
package app.base;

import android.content.Context;

import com.lanbenia.jianli.R;

/**
 * Where the shared screens lead (the main screen) and the app's channel, update and company
 * settings. The application makes one in createRoutes(); it is kept as {@link #config}.
 */
public class ActivityRoutes {

    /** The routes of the running app, set by BaseApplication.onCreate. */
    public static ActivityRoutes config;

    public String channelName = "";
    /**
     * Stays null until assigned, since the constructor does not set it.
     */
    public Class<?> mainActivityClass;

    public String updateUrl;
    public String appKey;

    public String companyName;
    public String regAddress;
    public String officeAddress;
    public String contactPhone;
    public String contactPhoneAlt;
    public String contactEmail;

    /** Reads the update and company settings from the app's resources. */
    public ActivityRoutes(Context context) {
        // Each lookup is resolved against the context's current configuration, and all eight run
        // once, at construction, so later configuration changes are not reflected.
        updateUrl = context.getString(R.string.route_update_url);
        appKey = context.getString(R.string.route_app_key);
        companyName = context.getString(R.string.route_company_name);
        regAddress = context.getString(R.string.route_reg_address);
        officeAddress = context.getString(R.string.route_office_address);
        contactPhone = context.getString(R.string.route_contact_phone);
        contactPhoneAlt = context.getString(R.string.route_contact_phone_alt);
        contactEmail = context.getString(R.string.route_contact_email);
    }
}
