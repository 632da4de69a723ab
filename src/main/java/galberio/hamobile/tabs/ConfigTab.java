/*
 * A settings screen fragment that inflates its layout and wires each button to a listener. Most
 * listeners either swap this tab for another fragment through the activity, open a dialog, or call
 * push-registration and add-device actions. A checkbox mirrors the activity's stored time-zone
 * setting and writes it back on every toggle. On each resume the fragment resets the action bar,
 * title and button texts, then calls refresh. Refresh, like the timeout callback, copies the
 * push-registration status string into a text view.
 */
package galberio.hamobile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.LanguageDialog;
import galberio.hamobile.dialogs.NotificationCheckDialog;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.smartcontrol.SmartAlgorithmFragment;

public class ConfigTab extends BaseFragment {

    /**
     * Root view kept from onCreateView so that onTimeout can look up the status TextView later;
     * onTimeout relies on it having been set.
     */
    View view;

    Button logButton;
    Button algorithmButton;
    Button remoteButton;
    Button addDeviceButton;
    Button clearRegIdButton;
    Button checkNotifButton;
    Button systemInfoButton;
    Button languageButton;
    Button paymentsButton;

    CheckBox useControllerTimeZoneCheckBox;

    /**
     * The last notification-check dialog shown, kept so that repeated taps while it is still on
     * screen do not stack a second copy.
     */
    NotificationCheckDialog checkNotifDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view= inflater.inflate(R.layout.tab4, container, false);

        remoteButton= (Button) view.findViewById(R.id.configtab_btn_remote);
        remoteButton.setOnClickListener(remoteListener);

        addDeviceButton= (Button) view.findViewById(R.id.configtab_btn_add_device);
        addDeviceButton.setOnClickListener(addDeviceListener);

        algorithmButton= (Button) view.findViewById(R.id.smartcontrol_algorithm);
        algorithmButton.setOnClickListener(algorithmListener);

        logButton= (Button) view.findViewById(R.id.smartcontrol_log);
        logButton.setOnClickListener(logListener);

        checkNotifButton = (Button) view.findViewById(R.id.configtab_btn_chk_notifications);
        checkNotifButton.setOnClickListener(checkNotifListener);

        clearRegIdButton = (Button) view.findViewById(R.id.configtab_btn_clear_reg_id);
        clearRegIdButton.setOnClickListener(clearRegIdListener);

        systemInfoButton = (Button) view.findViewById(R.id.configtab_btn_system_info);
        systemInfoButton.setOnClickListener(systemInfoListener);

        languageButton = (Button) view.findViewById(R.id.languageButton);
        languageButton.setOnClickListener(languageListener);

        paymentsButton = (Button) view.findViewById(R.id.payments);
        paymentsButton.setOnClickListener(paymentsListener);

        useControllerTimeZoneCheckBox = (CheckBox) view.findViewById(R.id.use_controler_time_zone);
        // The checkbox is looked up defensively in case the layout lacks it. Its initial state is
        // set before the listener is attached, so this setChecked call does not write the same
        // value back through setTimeZoneEnabled.
        if (useControllerTimeZoneCheckBox != null) {
            useControllerTimeZoneCheckBox.setChecked(activity.isTimeZoneEnabled(activity));
            useControllerTimeZoneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Each toggle is stored immediately through the activity, with no confirmation
                    // step.
                    activity.setTimeZoneEnabled(activity, isChecked);
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume runs in this order: logo and home button, then title and texts, then the status
        // refresh. This restores the action bar after returning from one of the fragments that
        // replaced this tab.
        activity.getActionBar().setLogo( R.drawable.tabicon_tab4_unsel );
        activity.updateHomeButton();
        updateTexts();
        refresh();
    }

    private View.OnClickListener remoteListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                // The tag and both flags are passed through unchanged to the activity's replace
                // method; any exception is printed and the tap has no effect.
                activity.replaceTabFragmentReverse("tab_config_identifier", new RemoteTab(), true, true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener addDeviceListener = new View.OnClickListener() {
        public void onClick(View view) {
            activity.sendSetAddDevice();
        }
    };
    private View.OnClickListener checkNotifListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A new dialog is created only if none exists yet or the previous one is no longer
            // resumed, for example after it was dismissed.
            if (checkNotifDialog == null || !checkNotifDialog.isResumed()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getResources().getString(R.string.check_notif_dialog_title));
                // The dialog receives its title text and a "timeout" argument of 120; how that
                // value is interpreted is up to NotificationCheckDialog.
                bundle.putInt("timeout", 120);
                checkNotifDialog = new NotificationCheckDialog();
                checkNotifDialog.setArguments(bundle);
                // Because the dialog is not cancelable, Back and outside touches do not close it,
                // so it has to dismiss itself.
                checkNotifDialog.setCancelable(false);
                checkNotifDialog.show(activity.getSupportFragmentManager(), "Dialog");
            }
        }
    };
    private View.OnClickListener algorithmListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                activity.replaceTabFragmentReverse("tab_config_identifier", new SmartAlgorithmFragment(), true, true);
            } catch (Exception e){
            }
        }
    };
    private View.OnClickListener logListener = new View.OnClickListener() {
        public void onClick(View view) {
        }
    };
    private View.OnClickListener unusedListener = new View.OnClickListener() {
        public void onClick(View view) {
        }
    };

    private View.OnClickListener clearRegIdListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                // The status text is not updated here; it changes on the next refresh from
                // onResume or onTimeout.
                PushRegistration.resetRegistration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener systemInfoListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                activity.replaceTabFragmentReverse("tab_config_identifier", new SystemInfoTab(), true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener languageListener = new View.OnClickListener() {
        public void onClick(View view) {
            LanguageDialog dialog = new LanguageDialog();
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };
    private View.OnClickListener paymentsListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                activity.replaceTabFragmentReverse("tab_config_identifier", new PaymentsTab(), true, true);
            } catch (Exception e){
            }
        }
    };

    public void updateTexts() {
        String title = activity.getResources().getString(R.string.tab4 );
        activity.setTitle(title.toUpperCase());
        // updateTexts is public and could run before onCreateView has assigned the buttons, so
        // each button is null-checked.
        if (remoteButton != null) {
            remoteButton.setText(activity.getResources().getString(R.string.configtab_remote));
        }
        if (clearRegIdButton != null) {
            clearRegIdButton.setText(activity.getResources().getString(R.string.configtab_renewgcmButton));
        }
    }

    public void refresh() {
        // Manual refresh and the timeout callback share one path, so both show the same status.
        onTimeout();
    }

    @Override
    public void onTimeout() {
        // The status view is looked up again on each call rather than cached; if the layout lacks
        // it, nothing is written.
        TextView gcmView = (TextView) view.findViewById(R.id.configtab_value_gcn_status);
        if (gcmView != null) {
            String gcmStatus = PushRegistration.getRegistrationStatus();
            gcmView.setText(gcmStatus);
        }
    }
}
