/*
 * Shows the app version, a link to PrivActity, and two switches whose states are kept in the
 * "switch_settings" preferences under the keys "switch_notification" and "switch_screen".
 * onCreateView reads both keys, sets the switches, and then attaches listeners that write each
 * change back with apply. onResume may show a banner ad once the stored native-ad time is older
 * than the configured interval.
 */
package com.solderia.messenger.seven.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.messenger.seven.PrivActity;
import com.solderia.messenger.seven.R;
import com.solderia.messenger.seven.adapter.BaseFragment;
import com.selvevik.ad.moudles.ads.AdConfig;
import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;

public class SettingsFragment extends BaseFragment {

    private TextView versionText;

    private SwitchCompat notificationSwitch, screenSwitch;

    private RelativeLayout privacyPolicyLayout, adLayout;

    private SharedPreferences.Editor editor;

    private SharedPreferences prefs;

    /**
     * A stored time of zero means skip. Otherwise the interval counts in seconds, so 45 needs more
     * than 45000 ms to have passed. Ad errors are swallowed.
     */
    private void showAdIfDue() {
        Long currentShowTime = AdTimeStore.getNativeTime(getActivity());
        if (currentShowTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - currentShowTime) > (Integer.valueOf(AdConfig.getShowInterval()) * 1000)) {
                try {
                    AdManager.getInstance().showBannerAd(getActivity(), adLayout, 0);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Prefixes the package's versionName with "v". Any failure, such as the fragment having no
     * activity, yields an empty string instead.
     */
    public String getVersionName() {
        try {
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            return "v" + versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_settings, container, false);
        versionText = view.findViewById(R.id.text_version_name);
        privacyPolicyLayout = view.findViewById(R.id.relative_priacy_policy);
        notificationSwitch = view.findViewById(R.id.switch_notification);
        screenSwitch = view.findViewById(R.id.switch_screen);
        adLayout = view.findViewById(R.id.relative_ad_13);
        versionText.setText(getVersionName());

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivActity.class);
                startActivity(intent);
            }
        });

        // One editor serves both listeners; apply saves asynchronously, so a toggle does not wait
        // on the write.
        prefs = getActivity().getSharedPreferences("switch_settings", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // A missing key defaults to true, so both switches start checked on first run.
        boolean notificationFlag = prefs.getBoolean("switch_notification", true);
        if (notificationFlag) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }
        // Attached after the initial setChecked, so loading the saved state does not write it
        // straight back.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
                editor.putBoolean("switch_notification", isChecked);
                editor.apply();
                // Setting a switch to the state it already has does not fire its listener again,
                // so this does not recurse.
                if (isChecked) {
                    notificationSwitch.setChecked(true);
                } else {
                    notificationSwitch.setChecked(false);
                }
            }
        });

        // Read the same way as the notification flag, defaulting to on.
        boolean screenFlag = prefs.getBoolean("switch_screen", true);
        if (screenFlag) {
            screenSwitch.setChecked(true);
        } else {
            screenSwitch.setChecked(false);
        }
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
                editor.putBoolean("switch_screen", isChecked);
                editor.apply();
                if (isChecked) {
                    screenSwitch.setChecked(true);
                } else {
                    screenSwitch.setChecked(false);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAdIfDue();
    }
}
