/*
 * Shows the app version, keeps the distance-unit choice in shared preferences under SELECTED_UNIT,
 * and handles taps on five text items through one onClick switch on the view id. The unit is
 * stored as the checked radio button's label text, not as an id, and the kilometers button is
 * checked only when the stored text matches the kilometers label, ignoring case. The other items
 * restart the tutorials, start an update check, share the app, or open store pages.
 */
package com.lanlarel.trackntravel.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.app.CheckForUpdate;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SettingsFragment.class.getSimpleName();
    private TextView tvTutorial, tvCheckforUpdate, tvShareApp, tvSimilarApps, tvRateUs;
    private MainActivity mainActivity;

    /**
     * Resets the shown tutorials and restarts the main screen so they are displayed again
     */
    private void startTutorial() {
        // resetAll clears the displayed flags, so the spotlight tutorials qualify again when the
        // newly started MainActivity shows its screens.
        AppController.getInstance().getSpotLightPreference().resetAll();
        startActivity(new Intent(getActivity(), MainActivity.class));
        AppUtils.overridePendingTransitionEnter(mainActivity);
    }

    @Override
    public int getTitleId() {
        return R.string.tab_label_settings;
    }

    /**
     * Returns the back stack tag of this fragment.
     */
    @Nullable
    @Override
    public String getBackStackTag() {
        return TAG;
    }

    /**
     * Sets the click listeners of the settings items
     */
    private void initListeners() {
        tvCheckforUpdate.setOnClickListener(this);
        tvTutorial.setOnClickListener(this);
        tvShareApp.setOnClickListener(this);
        tvRateUs.setOnClickListener(this);
        tvSimilarApps.setOnClickListener(this);

    }

    /**
     * To initialize the UI Views and set the required values and calls required methods
     *
     * @param view to reference  UI Views
     */
    private void initViews(View view) {
        tvCheckforUpdate = view.findViewById(R.id.tvCheckforUpdate);
        TextView tvAppVersion = view.findViewById(R.id.tv_app_version);
        tvTutorial = view.findViewById(R.id.tvTutorial);
        tvShareApp = view.findViewById(R.id.tvShareApp);
        tvSimilarApps = view.findViewById(R.id.tvSimilarApps);
        tvRateUs = view.findViewById(R.id.tvRateUs);
        RadioButton radioMiles = view.findViewById(R.id.radioMiles);
        RadioButton radioKm = view.findViewById(R.id.radioKm);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroupUnit);
        tvAppVersion.setText(AppUtils.getCurrentAppVersion());
        // The stored value is treated as possibly null, for example when it has never been set;
        // null or any text other than the kilometers label falls back to miles.
        String selectedUnit = SharedPrefsUtils.getStringPreference(mainActivity, "SELECTED_UNIT");
        if (selectedUnit != null && selectedUnit.equalsIgnoreCase(mainActivity.getString(R.string.radio_btn_label_kilometers)))
            radioKm.setChecked(true);
        else
            radioMiles.setChecked(true);
        // The listener is attached only after setChecked, so the initial check never reaches it;
        // this explicit write stores the starting choice instead. On a first run with no stored
        // value, radioMiles is checked and its label is saved.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        if (selectedId != View.NO_ID) {
            RadioButton radioButton = view.findViewById(selectedId);
            String text = radioButton.getText().toString();
            SharedPrefsUtils.setStringPreference(mainActivity, "SELECTED_UNIT", text);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // A checkedId of -1 means the group was cleared, so nothing is saved.
                if (null != radioButton && checkedId > -1) {
                    Log.d(TAG, "Selected Unit " + radioButton.getText().toString());
                    SharedPrefsUtils.setStringPreference(mainActivity, "SELECTED_UNIT", radioButton.getText().toString());
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTutorial: {
                // The home fragment is shown first, then the tutorial flags are reset and
                // MainActivity is started again.
                mainActivity.showHomeFragment();
                startTutorial();
                break;
            }
            case R.id.tvCheckforUpdate: {
                new CheckForUpdate(getActivity(), true).execute();
                break;
            }
            case R.id.tvShareApp: {
                AppUtils.appShareHandleIntent(mainActivity);
                break;
            }
            case R.id.tvSimilarApps: {
                // Opens a store page through a generic view intent built from a fixed address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanlarel.ontheway"));
                startActivity(intent);
                break;
            }
            case R.id.tvRateUs: {
                openPlayStore();
                break;
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    /**
     * Opens this app's page in the Google PlayStore, or in the browser if the PlayStore is not available
     */
    public void openPlayStore() {

        // Tries the market: scheme first. NO_HISTORY keeps the store out of the back history, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
        Uri uri = Uri.parse("market://details?id=" + mainActivity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mainActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market: scheme; the same listing opens
            // over http instead, usually in a browser.
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + mainActivity.getPackageName())));
        }
    }


}
