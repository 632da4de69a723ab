/*
 * Builds the home tab's menu of four buttons, each opening another fragment in the home tab's
 * container, and gives the activity's action bar and timer view a home-specific color while this
 * fragment is resumed. onCreateView inflates the layout, wires each button to one of the click
 * listeners and looks up the timer view through the activity. onResume applies the colors, resets
 * the title and arranges the layout for the current orientation. onPause puts back the shared
 * action-bar drawable and a transparent timer background. updateOrientation is also rerun whenever
 * the activity reports a configuration change.
 */
package galberio.hamobile.electroreport;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.alarms.AlarmLogFragment;
import galberio.hamobile.tabs.ZonesTab;

public class HomeTabFragment extends BaseFragment {
    Button statisticButton;
    Button logButton;
    Button zonesButton;
    Button recentButton;
    View view;
    /**
     * Found in the activity's layout rather than in this fragment's view, so its background change
     * in onResume outlives this fragment's view and has to be undone in onPause.
     */
    TextView timerText;

    private View.OnClickListener statisticClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                Bundle args = new Bundle();
                // The statistics screen is always opened here with an endpoint id of -1, unlike
                // the log button, which forwards a stored filter.
                args.putInt("myEndPointsId", -1);

                // Pushes the new fragment into the home tab's container; any exception from the
                // navigation is only printed, so a failed click leaves the home screen as it was.
                activity.replaceTabFragmentWithArgs("tab_home_identifier",
                                        new ElectroReportFragment(), true, true, args);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener logClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // pass the current alarm log filter
                Bundle args = new Bundle();
                // Both values come from fields the activity keeps, so the log opens with whatever
                // endpoint and status filter were last stored there.
                args.putInt("myEndPointsId", activity.alarmsLog_filter_myEndPointsId);
                args.putInt("status", activity.alarmsLog_filter_status);

                activity.replaceTabFragmentWithArgs("tab_home_identifier",
                                        new AlarmLogFragment(), true, true, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener zonesClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // The zones and recent-actions buttons use the reverse replacement variant and
                // pass no arguments.
                activity.replaceTabFragmentReverse("tab_home_identifier",
                                        new ZonesTab(), true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener recentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                activity.replaceTabFragmentReverse("tab_home_identifier",
                                        new RecentActionsFragment(), true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because updateOrientation looks up the child layouts later, on resume
        // and on configuration changes.
        view = inflater.inflate(R.layout.tab0_home, container, false);

        statisticButton = (Button) view.findViewById(R.id.button_1);
        // Each label starts with a space to leave a gap after the icon that the next call places
        // on the button's left side.
        statisticButton.setText(" " + getResources().getString(R.string.tab0_home_btn_statistic));
        statisticButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_btn_statistic), null, null, null);
        statisticButton.setOnClickListener(statisticClickListener);

        logButton = (Button) view.findViewById(R.id.button_2);
        logButton.setText(" " + getResources().getString(R.string.tab0_home_btn_log));
        logButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_btn_log), null, null, null);
        logButton.setOnClickListener(logClickListener);

        zonesButton = (Button) view.findViewById(R.id.button_3);
        zonesButton.setText(" " + getResources().getString(R.string.tab0_home_btn_iaszones));
        zonesButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_btn_zone), null, null, null);
        zonesButton.setOnClickListener(zonesClickListener);

        recentButton = (Button) view.findViewById(R.id.button_4);
        recentButton.setText(" " + getResources().getString(R.string.tab0_home_btn_recent));
        recentButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_btn_recent), null, null, null);
        recentButton.setOnClickListener(recentClickListener);

        timerText = (TextView)activity.findViewById(R.id.textView_timer);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // apply Home Tab-specific color scheme
        activity.getActionBar().setLogo(R.drawable.empty);
        // The home color set here replaces the action bar's background until onPause restores the
        // shared design drawable.
        activity.getActionBar().setBackgroundDrawable(new
                ColorDrawable(activity.getResources().getColor(R.color.home_actionbar_bkg)));

        // Rebuilds the options menu and the home button so they match this tab rather than the
        // fragment shown before it.
        activity.invalidateOptionsMenu();
        activity.updateHomeButton();

        // The timer strip gets the same color as the action bar while this tab is resumed; onPause
        // sets it back to transparent.
        timerText.setBackgroundColor(activity.getResources().getColor(R.color.home_actionbar_bkg));

        // Orientation is applied on every resume, because the configuration may have changed while
        // another fragment was shown.
        updateOrientation();
        resetTitle();
    }

    public void resetTitle() {
        activity.setTitle(R.string.empty);
    }

    @Override
    public void onPause() {
        super.onPause();
        // de-apply Home Tab-specific color scheme
        activity.getActionBar().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.design_bkg_action_bar));
        timerText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onScreenConfigChanged(Configuration newConfig) {
        // A configuration change only re-arranges the existing layouts; the view is not inflated
        // again.
        updateOrientation();
    }

    /**
     * Switches the main layout between a horizontal row filling the width in landscape and a
     * vertical column sized to its content otherwise, and centers or left-aligns the two inner
     * layouts to match.
     */
    public void updateOrientation() {
        // Nothing is changed while the fragment has no activity, or when any of the three layouts
        // is missing from the inflated view.
        if (activity == null)
            return;

        LinearLayout mainContent = (LinearLayout) view.findViewById(R.id.tab0);
        LinearLayout second0 = (LinearLayout) view.findViewById(R.id.tab0_1);
        LinearLayout second1 = (LinearLayout) view.findViewById(R.id.tab0_2);
        if (mainContent == null || second0 == null || second1 == null)
        return;

        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including square or undefined, takes the portrait
        // branch below.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mainContent.setOrientation(LinearLayout.HORIZONTAL);
            // The existing layout params are changed and set back, so the new width causes a fresh
            // layout pass.
            ViewGroup.LayoutParams layoutParams = mainContent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mainContent.setLayoutParams(layoutParams);
            second0.setGravity(Gravity.CENTER);
            second1.setGravity(Gravity.CENTER);
        }
        else {
            mainContent.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = mainContent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mainContent.setLayoutParams(layoutParams);
            second0.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            second1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }
}
