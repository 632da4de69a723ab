/*
 * Shows a per-day electricity report for one meter endpoint over a chosen date range, drawn as a
 * line chart with a legend of kWh and money totals. A range picked in the date dialog arrives
 * through onDateRangeChanged, which sets the Idle state and calls loadReport(false). loadReport
 * fills parallel per-day arrays from the activity's meter cache; for days still missing, it sends
 * report requests and stops. Each matching onMeterUpdated then reruns loadReport(true) until every
 * day is present. At that point the state moves from Loading to Map, and drawChart, buildDataSets
 * and updateLegendTexts render the arrays with display settings read from shared preferences.
 */
package galberio.hamobile.electroreport;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabWidget;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import galberio.halibrary.VerticalTextView;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileElectro_Meter;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.DateRangeDialog;
import galberio.hamobile.dialogs.ElectroReportDialog;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseFragment and overrides its refresh, date range, meter update and socket status
 * callbacks. Most methods use the inherited activity field, so they need the fragment to be
 * attached; loadReport returns early when activity is null.
 */
public class ElectroReportFragment extends BaseFragment {
    View view;

    /**
     * Endpoint whose meter records are loaded. The value -1 selects the _primary preference keys,
     * the primary caption and isPrimary for the settings dialog. onCreateView sets it to 0 when
     * the argument is absent.
     */
    int myEndPointsId;              // -1 => primary

    ProgressBar progressBar;        // waiting data
    TextView noDataText;            // no data message
    /**
     * Footer under the chart. setState shows it only in the Map state and hides it in Loading and
     * Idle.
     */
    LinearLayout footerLayout;

    /* report data */
    private Date startDate, endDate;                    // last loaded range
    /**
     * Used only while a date is still null. The default range runs from 30 days before now to
     * today, both truncated to day start, so 31 days are listed.
     */
    private int daysBack = 30;                          // days back from today - default
    /**
     * Parallel per-day arrays, all sized to the day count by loadReport. Slot i holds the day that
     * is i days after startDate, and dayIndexes[i] is just i, used as the chart x value. They stay
     * null until loadReport passes its guards, and onRefreshRequested needs them set.
     */
    private int[] dayIndexes;
    /**
     * kWh per zone, copied from Val0, Val1 and Val2 of the day's meter record. A day that has not
     * been filled stays 0.
     */
    private float[] dayKwh;
    private float[] nightKwh;
    private float[] peakKwh;
    /**
     * Price per kWh per zone, copied from mVal0, mVal1 and mVal2. Every money figure is a day's
     * kWh times that same day's price, per zone.
     */
    private float[] dayPrice;
    private float[] nightPrice;
    private float[] peakPrice;

    /* settings and details */
    private ImageButton settingsButton;
    /**
     * Last date dialog opened. onCreateView checks whether it is resumed so that a second one is
     * not stacked on top.
     */
    DateRangeDialog periodDialog;

    ImageButton moreButton;
    /**
     * Chart container, visible only in the Map state.
     */
    LinearLayout chartLayout;

    /* Visual map */
    private LineChart chart;
    /**
     * Panel with the zoom-in, zoom-out and fit buttons. zoomToggleButton opens and closes it, and
     * every drawChart closes it again.
     */
    LinearLayout zoomLayout;
    ImageButton zoomToggleButton,
            zoomInButton, zoomOutButton, fitButton;

    private Button fromDateButton, toDateButton;
    /**
     * Unit caption beside the chart, set by drawChart from the measure setting.
     */
    VerticalTextView yAxisTitle;

    /**
     * Holds one of the ReportState values. After construction only setState assigns it, and it
     * outlives view recreation, so onResume can push it back onto new views.
     */
    int reportState = 0;

    /**
     * Inflates the layout, reads the endpoint argument, fills in default dates and wires every
     * button. The date fields are set only when null, so a range chosen earlier survives a
     * recreated view. While the report is Idle and no date dialog is showing, a non-cancelable
     * DateRangeDialog opens at once, seeded with the range as epoch milliseconds, so a fresh
     * screen starts by asking for a range.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.tab0_report_electro, container, false);

        // getArguments() may be null; the key check also keeps the default 0 when the argument is
        // missing.
        Bundle bundle = getArguments();
        myEndPointsId = 0;
        if (bundle != null && getArguments().containsKey("myEndPointsId"))
            myEndPointsId = getArguments().getInt("myEndPointsId");

        if (endDate == null) endDate = ConversionUtils.truncateToDayDefault(new Date());
        if (startDate == null) startDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(daysBack * -1, new Date()));

        fromDateButton = (Button) view.findViewById(R.id.reports_period_1_button_fromdate);
        fromDateButton.setOnClickListener(periodClickListener);

        toDateButton = (Button) view.findViewById(R.id.reports_period_1_button_date);
        toDateButton.setOnClickListener(periodClickListener);
        // Both date fields are already non-null here, so the buttons show the range before any
        // data loads.
        updateDateButtons();

        settingsButton = (ImageButton) view.findViewById(R.id.reports_period_1_button_settings);
        settingsButton.setOnClickListener(settingsClickListener);

        moreButton = (ImageButton) view.findViewById(R.id.reports1_legend1_btn_more);
        moreButton.setOnClickListener(toggleDetailsListener);

        noDataText = (TextView) view.findViewById(R.id.reports_no_data);
        progressBar = (ProgressBar) view.findViewById(R.id.reports_progressbar);
        footerLayout = (LinearLayout) view.findViewById(R.id.reports_period_1_footer);

        zoomToggleButton = (ImageButton) view.findViewById(R.id.zoom);
        zoomToggleButton.setOnClickListener(zoomToggleListener);
        zoomInButton = (ImageButton) view.findViewById(R.id.zoomIn);
        zoomInButton.setOnClickListener(zoomInListener);
        zoomOutButton = (ImageButton) view.findViewById(R.id.zoomOut);
        zoomOutButton.setOnClickListener(zoomOutListener);
        fitButton = (ImageButton) view.findViewById(R.id.zoomFit);
        fitButton.setOnClickListener(fitListener);

        zoomLayout = (LinearLayout) view.findViewById(R.id.zoomLayout);

        chart = (LineChart) view.findViewById(R.id.chart1);
        chartLayout = (LinearLayout) view.findViewById(R.id.chartLayout);
        yAxisTitle = (VerticalTextView) view.findViewById(R.id.chart1_yTitle);

        if (reportState == ReportState.Idle && (periodDialog == null || !periodDialog.isResumed())) {
            // prepare bundle for create dialog
            Bundle bundleDialog = new Bundle();
            bundleDialog.putLong("fromDate", startDate.getTime());
            bundleDialog.putLong("toDate", endDate.getTime());

            // The reference is kept so that a later onCreateView can see the dialog is still
            // resumed and skip opening another.
            DateRangeDialog dialog = periodDialog = new DateRangeDialog();
            dialog.setArguments(bundleDialog);
            // Not cancelable, so back or a touch outside does not dismiss it; the dialog closes
            // only through its own controls.
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
        }

        return view;
    }

    /**
     * Landscape hides the action bar and the tab strip, and portrait shows both again. Any other
     * orientation value leaves them as they are. onResume applies the same rule on entry, and
     * onPause undoes it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //portrait
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always restores the action bar and tab strip, so leaving this screen in landscape does not
     * leave the other tabs without them.
     */
    @Override
    public void onPause() {
        super.onPause();

        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);

        actionBar.show();
        tabWidget.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the activity title, upper-cased: the device caption for any endpoint other than -1, the
     * primary caption otherwise. It then fills the four legend row captions with total and zones
     * 0, 1 and 2. Captions missing from the current layout are skipped.
     */
    void updateCaptions() {
        String caption = activity.getResources().getString(R.string.reports_period_1_caption);
        if (myEndPointsId != -1) caption = activity.getResources().getString(R.string.reports_period_1_caption_device);

        activity.setTitle(caption.toUpperCase());

        TextView txtView;
        txtView = (TextView) view.findViewById(R.id.reports1_legend1_caption);
        if (txtView != null) txtView.setText(R.string.reports_period_1_legend_caption);

        txtView = (TextView) view.findViewById(R.id.reports1_legend2_caption);
        if (txtView != null) txtView.setText(R.string.reports_period_1_legend_zone_0);

        txtView = (TextView) view.findViewById(R.id.reports1_legend3_caption);
        if (txtView != null) txtView.setText(R.string.reports_period_1_legend_zone_1);

        txtView = (TextView) view.findViewById(R.id.reports1_legend4_caption);
        if (txtView != null) txtView.setText(R.string.reports_period_1_legend_zone_2);
    }

    /**
     * Reapplies the orientation rule, the captions and the current state to the views, then calls
     * loadReport(true). That call draws only from cached records and sends no requests; if any day
     * is missing from the cache, it returns and the view keeps the state it had.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity.getActionBar().setLogo(R.drawable.tab0_home_statistic);
        activity.updateHomeButton();

        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);

        // Unlike onConfigurationChanged, any value other than landscape counts as portrait here.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else {
            //portrait
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }

        updateCaptions();
        // Recreated views start with their layout's default visibility, so the stored state must
        // be pushed to them again.
        setState(reportState);

        loadReport(true);
    }

    /**
     * Redraws the arrays already loaded, using the current display settings, without touching the
     * cache or the network. dayIndexes must already have been allocated by loadReport, and its
     * length serves as the day count.
     */
    @Override
    public void onRefreshRequested() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        int displayType = 0;
        int displayMeasure = 0;
        // Endpoint -1 reads the _primary keys, and every other endpoint shares one pair of keys. A
        // missing key gives 0, which means a single total curve in kWh.
        if (myEndPointsId == -1) {
            displayType = prefs.getInt("electroreport_type_primary", 0);
            displayMeasure = prefs.getInt("electroreport_measure_primary", 0);
        } else {
            displayType = prefs.getInt("electroreport_type", 0);
            displayMeasure = prefs.getInt("electroreport_measure", 0);
        }

        drawChart(startDate, dayIndexes.length, displayType, displayMeasure, dayIndexes, dayKwh, nightKwh, peakKwh, dayPrice, nightPrice, peakPrice);
    }

    /**
     * Stores the new range truncated to day start, shows Idle, then calls loadReport(false), which
     * switches to Loading and requests missing days. If the range is reversed, loadReport returns
     * before it sets Loading, so the Idle state set here keeps the no-data message on screen.
     */
    @Override
    public void onDateRangeChanged(Date startDate, Date endDate) {
        this.endDate = ConversionUtils.truncateToDayDefault(endDate);
        this.startDate = ConversionUtils.truncateToDayDefault(startDate);

        setState(ReportState.Idle);
        loadReport(false);
    }

    /**
     * Ignores records for other endpoints and reruns loadReport(true) for this one, which draws
     * once every day is present. Because cached is true, this pass never requests more data and
     * accepts records flagged activeRow.
     */
    @Override
    public void onMeterUpdated(myMobileElectro_Meter meter) {
        // refresh only at current myEndPointsId
        if (meter.Id != myEndPointsId) return;
        loadReport(true);
    }

    /**
     * Once the socket is connected and the client is authorized, the fragment asks the activity to
     * go back, which leaves this screen.
     */
    @Override
    public void onSocketStatus(SocketStatus socketStatus, ClientStatus clientStatus, knownHostProxy replyHost) {
        if (socketStatus == SocketStatus.CONNECTED && clientStatus == ClientStatus.AUTORIZED)
            activity.onBackPressed();
    }


    /**
     * Plain int constants rather than an enum. setState maps each one to a set of visible views
     * and treats any unknown value as Idle.
     */
    static class ReportState {
        static final int Idle = 0;
        static final int Loading = 1;
        static final int Map = 2;
    }

    /**
     * Loading shows the loading text and the spinner; Map shows the chart, the zoom toggle and the
     * footer; Idle shows the no-data text. Before onCreateView has found the views, it returns
     * without storing newState, so reportState keeps its old value.
     */
    public void setState(int newState) {
        if (noDataText == null || progressBar == null || footerLayout == null) return;
        reportState = newState;

        switch (reportState) {
            case ReportState.Loading:
                noDataText.setText(R.string.iaszones_loading);
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                zoomToggleButton.setVisibility(View.GONE);
                chartLayout.setVisibility(View.GONE);

                footerLayout.setVisibility(View.GONE);
                break;
            case ReportState.Map:
                noDataText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                zoomToggleButton.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.VISIBLE);

                footerLayout.setVisibility(View.VISIBLE);
                break;
            case ReportState.Idle:
            default:
                noDataText.setText(R.string.reports_period_no_data);
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                zoomToggleButton.setVisibility(View.GONE);
                chartLayout.setVisibility(View.GONE);

                footerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills in a missing date with the same defaults as onCreateView, then writes both dates to
     * their buttons. Buttons not yet found are skipped, so it can run before the view is built,
     * and loadReport calls it to make sure neither date is null.
     */
    public void updateDateButtons() {
        if (endDate == null) endDate = ConversionUtils.truncateToDayDefault(new Date());
        String endDateStr = ConversionUtils.formatDayDefault(endDate);
        if (toDateButton != null) toDateButton.setText(endDateStr);

        if (startDate == null) {
            startDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(daysBack * -1, new Date()));
        }
        String startDateStr = ConversionUtils.formatDayDefault(startDate);
        if (fromDateButton != null) fromDateButton.setText(startDateStr);
    }

    /**
     * Both date buttons open a new non-cancelable range dialog, seeded with the current range in
     * epoch milliseconds, and keep its reference in periodDialog.
     */
    private OnClickListener periodClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // prepare bundle for create dialog
            Bundle bundle = new Bundle();
            bundle.putLong("fromDate", startDate.getTime());
            bundle.putLong("toDate", endDate.getTime());

            periodDialog = new DateRangeDialog();
            periodDialog.setArguments(bundle);
            periodDialog.setCancelable(false);
            periodDialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Sums each zone over all days, in kWh and in money, and writes the four legend rows: total,
     * day, night and peak. All six arrays must be at least as long as dayKwh. Example: two days
     * with 2 and 1 day-zone kWh, both at price 0.2, give dayTotal 3 and dayBGN 0.6. kwhMode only
     * picks the colour palette; both kWh and money are always shown.
     */
    public void updateLegendTexts(boolean kwhMode, float[] dayKwh, float[] nightKwh, float[] peakKwh, float[] dayPrice, float[] nightPrice, float[] peakPrice) {
        // get total
        double total = 0, dayTotal = 0, nightTotal = 0, peakTotal = 0;

        // sum totals and prices in lists
        double totalBGN = 0, dayBGN = 0, nightBGN = 0, peakBGN = 0;
        // Money is summed day by day, kWh times that day's price, so a price that changes inside
        // the range is still applied correctly to each day.
        for (int i = 0; i < dayKwh.length; i++) {
            dayTotal += dayKwh[i];
            nightTotal += nightKwh[i];
            peakTotal += peakKwh[i];

            dayBGN += (dayKwh[i] * dayPrice[i]);
            nightBGN += (nightKwh[i] * nightPrice[i]);
            peakBGN += (peakKwh[i] * peakPrice[i]);
        }
        total = dayTotal + nightTotal + peakTotal;
        totalBGN = dayBGN + nightBGN + peakBGN;


        TextView txtView;

        // Each caption takes the colour of its row, and the colours switch between the kWh and
        // money palettes with kwhMode so the legend matches the chart lines.
        txtView = (TextView) view.findViewById(R.id.reports1_legend1_caption);
        if (txtView != null) txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));

        txtView = (TextView) view.findViewById(R.id.reports1_legend2_caption);
        if (txtView != null) txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));

        txtView = (TextView) view.findViewById(R.id.reports1_legend3_caption);
        if (txtView != null) txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));

        txtView = (TextView) view.findViewById(R.id.reports1_legend4_caption);
        if (txtView != null) txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));

        // update content in ui
        txtView = (TextView) view.findViewById(R.id.reports1_legend1_kwh);
        if (txtView != null) {
            // kWh are shown with three decimals and money with two; String.format uses the default
            // locale, so the decimal separator follows the device settings.
            txtView.setText(String.format("%.3f", total) + " kWh");
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend2_kwh);
        if (txtView != null) {
            txtView.setText(String.format("%.3f", dayTotal) + " kWh");
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend3_kwh);
        if (txtView != null) {
            txtView.setText(String.format("%.3f", nightTotal) + " kWh");
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend4_kwh);
        if (txtView != null) {
            txtView.setText(String.format("%.3f", peakTotal) + " kWh");
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend1_price);
        if (txtView != null) {
            txtView.setText(String.format("%.2f", totalBGN));
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend2_price);
        if (txtView != null) {
            txtView.setText(String.format("%.2f", dayBGN));
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend3_price);
        if (txtView != null) {
            txtView.setText(String.format("%.2f", nightBGN));
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
        }

        txtView = (TextView) view.findViewById(R.id.reports1_legend4_price);
        if (txtView != null) {
            txtView.setText(String.format("%.2f", peakBGN));
            txtView.setTextColor(kwhMode ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
        }

        // The peak row is hidden only when both its kWh sum and its money sum are exactly zero,
        // for example when every peakKwh value in the range is 0.
        LinearLayout layoutPeak = (LinearLayout) view.findViewById(R.id.reports1_legend4);
        if (layoutPeak != null) {
            if (peakTotal == 0 && peakBGN == 0)
                layoutPeak.setVisibility(View.GONE);
            else
                layoutPeak.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the details panel between visible and gone. If the layout has no such panel, the click
     * does nothing.
     */
    private OnClickListener toggleDetailsListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // get containers
            LinearLayout details = (LinearLayout) view.findViewById(R.id.reports1_details);
            if (details == null) return;

            if (details.getVisibility() == View.VISIBLE)
                hideDetails();
            else
                showDetails();
        }
    };

    /**
     * Hides the details panel and shows the closed-menu icon. It returns without any change if the
     * button or the panel is absent.
     */
    public void hideDetails() {
        if (moreButton == null) return;
        LinearLayout details = (LinearLayout) view.findViewById(R.id.reports1_details);
        if (details == null) return;
        moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_menu_closed));
        details.setVisibility(View.GONE);
    }

    /**
     * Mirror of hideDetails: shows the panel and the open-menu icon, with the same early returns.
     */
    public void showDetails() {
        if (moreButton == null) return;
        LinearLayout details = (LinearLayout) view.findViewById(R.id.reports1_details);
        if (details == null) return;
        moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_menu_open));
        details.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the non-cancelable report settings dialog and tells it whether this is the primary
     * endpoint (-1). The same -1 test picks the preference keys that loadReport and
     * onRefreshRequested read, so the two must stay in step.
     */
    private OnClickListener settingsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            if (myEndPointsId == -1)
                bundle.putBoolean("isPrimary", true);
            else
                bundle.putBoolean("isPrimary", false);

            ElectroReportDialog dialog = new ElectroReportDialog();
            dialog.setArguments(bundle);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Builds the per-day arrays for startDate through endDate from the activity's meter cache and
     * draws them once every day is present. A day counts as present when its record exists and, on
     * a non-cached pass, is not flagged activeRow. At the first day that is not present, the
     * method returns without drawing. Before returning, a non-cached pass in Loading state
     * requests every missing run of days from there to the end.
     */
    void loadReport(boolean cached) {
        // Without the activity there is no cache to search, and without the views there is nowhere
        // to show the state.
        if (activity == null) return;
        if (noDataText == null || progressBar == null || footerLayout == null) return;

        // Also fills in any null date before the day count below uses both.
        updateDateButtons();
        // Whole days from startDate to endDate, counting both ends. For example, start 1 March
        // 00:00 and end 30 March 00:00 are 29 × 86,400,000 ms apart, which gives 29 + 1 = 30 days.
        // The days are rounded, so a 23 or 25 hour day at a daylight-saving change still counts.
        int totalDays = (int) (Math.round((endDate.getTime() - startDate.getTime()) / 1000.0 / 60 / 60 / 24) + 1);
        // A range that ends before it starts gives zero or fewer days; nothing changes, not even
        // the state.
        if (totalDays < 1) return;

        // day captions
        String[] dayCaptions = new String[totalDays];

        // New arrays on every call, so a range of a different length fully replaces the previous
        // data. Days not yet filled stay 0.
        dayIndexes = new int[totalDays];
        dayKwh = new float[totalDays];
        nightKwh = new float[totalDays];
        peakKwh = new float[totalDays];

        dayPrice = new float[totalDays];
        nightPrice = new float[totalDays];
        peakPrice = new float[totalDays];


        // view data
        if (!cached) setState(ReportState.Loading);

        for (int i = 0; i < totalDays; i++) {
            // get next date in list
            Date currentDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(i, startDate));
            dayCaptions[i] = ConversionUtils.formatDayDefault(currentDate);
            dayIndexes[i] = i;

            // find in list
            myMobileElectro_Meter dayRecord = activity.findElectroMeter(myEndPointsId, dayCaptions[i]);
            // On a cached pass activeRow is ignored and any record counts. On a non-cached pass, a
            // record flagged activeRow is treated as missing and requested again.
            if (dayRecord != null && !(dayRecord.activeRow && !cached)) {
                // exist in list - convert units
                dayKwh[i] = (float) dayRecord.Val0;
                nightKwh[i] = (float) dayRecord.Val1;
                peakKwh[i] = (float) dayRecord.Val2;

                dayPrice[i] = (float) dayRecord.mVal0;
                nightPrice[i] = (float) dayRecord.mVal1;
                peakPrice[i] = (float) dayRecord.mVal2;
            } else {
                // Requests are sent only by a non-cached pass in the Loading state; a cached pass
                // just stops here until the data is complete.
                if (!cached && reportState == ReportState.Loading) {
                    // request missing periods as ranges (or single days)
                    int startActive = i, activateFlag = 0;
                    for (int j = i; j < totalDays; j++) {
                        // find start of a missing period
                        if (activateFlag == 0) {
                            currentDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(j, startDate));
                            String nextDayCaptionS = ConversionUtils.formatDayDefault(currentDate);
                            myMobileElectro_Meter activateDayRecord = activity.findElectroMeter(myEndPointsId, nextDayCaptionS);
                            // Present days are skipped while no run is open.
                            if (activateDayRecord != null && !(activateDayRecord.activeRow && !cached)) continue;
                            activateFlag = 1;
                            startActive = j;
                        }

                        // find end of the missing period
                        Date nextDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(j, startDate));
                        String nextDayCaption = ConversionUtils.formatDayDefault(nextDate);
                        myMobileElectro_Meter nextDayRecord = activity.findElectroMeter(myEndPointsId, nextDayCaption);
                        if (nextDayRecord != null && !(nextDayRecord.activeRow && !cached)) {
                            // loaded day reached - request the period before it
                            if (j > startActive) {
                                Network.getMyElectroReport cmd = new Network.getMyElectroReport();
                                cmd.myEndPointsId = myEndPointsId;
                                currentDate = ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(startActive, startDate));
                                cmd.fromDate = ConversionUtils.formatDayDefault(currentDate);
                                cmd.toDate = ConversionUtils.formatDayDefault(ConversionUtils.truncateToDayDefault(ConversionUtils.addDays(-1, nextDate)));
                                activity.sendToRemote(cmd);

                                // deactivate point
                                activateFlag = 0;
                                startActive = j + 1;
                            }
                        } else if (j + 1 == totalDays) {
                            // last day reached without loaded data - request up to it
                            Network.getMyElectroReport cmd = new Network.getMyElectroReport();
                            cmd.myEndPointsId = myEndPointsId;
                            cmd.fromDate = ConversionUtils.formatDayDefault(currentDate);
                            cmd.toDate = ConversionUtils.formatDayDefault(ConversionUtils.truncateToDayDefault(nextDate));
                            activity.sendToRemote(cmd);
                        }
                    }
                }
                // Any missing day stops the method here, so nothing is drawn from partly filled
                // arrays. The next onMeterUpdated pass starts again from day 0 and stops at the
                // next gap.
                return;
            }
        }

        // draw chart
        if (dayIndexes.length >= totalDays &&
                dayKwh.length >= totalDays &&
                nightKwh.length >= totalDays &&
                peakKwh.length >= totalDays &&
                dayPrice.length >= totalDays &&
                nightPrice.length >= totalDays &&
                peakPrice.length >= totalDays
                ) {

            // Only a load that was in Loading moves to Map. A cached pass that starts in Idle
            // still draws the chart, but setState keeps the chart layout hidden.
            if (reportState == ReportState.Loading)
                setState(ReportState.Map);

            // Same key rule as onRefreshRequested: -1 reads the _primary keys, and a missing key
            // gives 0.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            int displayType = 0;
            int displayMeasure = 0;
            if (myEndPointsId == -1) {
                displayType = prefs.getInt("electroreport_type_primary", 0);
                displayMeasure = prefs.getInt("electroreport_measure_primary", 0);
            } else {
                displayType = prefs.getInt("electroreport_type", 0);
                displayMeasure = prefs.getInt("electroreport_measure", 0);
            }

            drawChart(startDate, totalDays, displayType, displayMeasure, dayIndexes, dayKwh, nightKwh, peakKwh, dayPrice, nightPrice, peakPrice);
        }
    }

    /**
     * Shows or hides the zoom button panel and swaps the toggle icon to match.
     */
    OnClickListener zoomToggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (zoomLayout.getVisibility() == View.VISIBLE) {
                zoomToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_close));
                zoomLayout.setVisibility(View.GONE);
            } else {
                zoomToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_open));
                zoomLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Zooms 1.4 times on the x axis only (y scale 1), around the horizontal centre of the content
     * area. With 30 days visible, one press leaves about 21.4 days in view.
     */
    OnClickListener zoomInListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            float centerX = chart.getViewPortHandler().getContentCenter().x;
            chart.zoom(1.4f, 1f, centerX, 0);
        }
    };

    OnClickListener zoomOutListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            chart.zoomOut();
        }
    };

    OnClickListener fitListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets the zoom so that the whole range is visible again.
            chart.fitScreen();
        }
    };

    /**
     * Resets the chart (data, zoom, zoom panel and selection lines), sets up gestures and axes,
     * hands the arrays to buildDataSets, then installs the x label formatter and the selection
     * listener. startDate is final because both anonymous classes use it to turn an x index back
     * into a date.
     */
    private void drawChart(final Date startDate, int totalDays, int displayType, int displayMeasure, int[] dayIndexes, float[] dayKwh, float[] nightKwh, float[] peakKwh, float[] dayPrice, float[] nightPrice, float[] peakPrice) {
        chart.clear();
        chart.fitScreen();
        zoomToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_close));
        zoomLayout.setVisibility(View.GONE);
        // Removes selection marker lines left over from a previous draw or range.
        chart.getXAxis().removeAllLimitLines();
        chart.getAxisLeft().removeAllLimitLines();
        chart.invalidate();

        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes can be scaled separately; double-tap zoom is
        // turned off as well.
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);


        XAxis xAxis = chart.getXAxis();
        String yDescription = displayMeasure == 0 ? getString(R.string.reports_period_1_kwh_lbl) : getString(R.string.reports_period_1_bgn_lbl);
        yAxisTitle.setText(yDescription);

        // A dash of 1 with a gap of 0 draws solid grid lines.
        xAxis.enableGridDashedLine(1f, 0f, 0f);
        xAxis.setAxisMinimum(0);
        // The axis spans the day indexes: for 30 days it runs from 0 to 29.
        if (totalDays > 0) xAxis.setAxisMaximum(totalDays - 1);
        else xAxis.setAxisMaximum(0);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(1f, 0f, 0f);

        // Also refreshes the legend sums for the same arrays and measure.
        buildDataSets(totalDays, displayType, displayMeasure, dayIndexes, dayKwh, nightKwh, peakKwh, dayPrice, nightPrice, peakPrice);

        chart.animateX(1500);
        chart.getLegend().setForm(Legend.LegendForm.NONE);

        // format xaxis values
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Turns an x index back into a date string. With startDate on 1 March, value 3 gives the 4
        // March caption, and the int cast turns 3.7 into day 3 as well. When the first data set
        // has exactly two entries, every label is blank.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // for one date single circle
                if (chart != null && chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0 &&
                        ((LineData) chart.getData()).getDataSetByIndex(0).getEntryCount() == 2) return "";

                Date date = ConversionUtils.addDays((int) value, startDate);
                return ConversionUtils.formatDayDefault(date);
            }
        });
        chart.getXAxis().setTextColor(activity.getResources().getColor(R.color.resent_color_info));
        chart.getXAxis().setLabelRotationAngle(-25f);
        chart.getXAxis().setDrawGridLinesBehindData(true);

        // Two-day ranges draw no vertical grid lines. Ranges of up to 7 days ask for one label
        // fewer than the number of days; for example, 5 days ask for 4.
        if (totalDays == 2) chart.getXAxis().setDrawGridLines(false);
        else {
            chart.getXAxis().setDrawGridLines(true);
            if (totalDays <= 7) chart.getXAxis().setLabelCount(totalDays - 1);
        }
        chart.getAxisLeft().setTextColor(activity.getResources().getColor(R.color.resent_color_info));
        chart.getAxisLeft().setDrawTopYLabelEntry(true);

        // A friction coefficient of 0 stops the chart as soon as the finger lifts, with no
        // momentum scrolling.
        chart.setDragDecelerationFrictionCoef(0.0f);

        // show details on data select
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null) {
                    // add hline and vline with values
                    XAxis xAxis = chart.getXAxis();

                    // get limits list
                    List<LimitLine> lineList = xAxis.getLimitLines();

                    // clear old lines
                    while (lineList != null && lineList.size() > 0)
                        lineList.remove(0);

                    // get x label
                    Date date = ConversionUtils.addDays((int) e.getX(), startDate);
                    String title = ConversionUtils.formatDayDefault(date);

                    // add new limits with value and position
                    LimitLine xLimitLine = new LimitLine(e.getX(), title);
                    xLimitLine.setLineWidth(1f);
                    xLimitLine.enableDashedLine(1f, 0f, 0f);
                    // left or right
                    if ((xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / 2d + xAxis.getAxisMinimum() > e.getX())
                        xLimitLine.setLabelPosition(LimitLabelPosition.RIGHT_BOTTOM);
                    else
                        xLimitLine.setLabelPosition(LimitLabelPosition.LEFT_BOTTOM);
                    xLimitLine.setTextSize(10f);
                    xLimitLine.setLineColor(activity.getResources().getColor(R.color.report_electro_color_highlight));
                    xLimitLine.setTextColor(activity.getResources().getColor(R.color.report_electro_color_highlight));

                    xAxis.addLimitLine(xLimitLine);

                    YAxis yAxis = chart.getAxisLeft();

                    // get limits list
                    lineList = yAxis.getLimitLines();

                    // clear old lines
                    while (lineList != null && lineList.size() > 0)
                        lineList.remove(0);

                    // format value as measure
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                    // The measure is read again from preferences rather than taken from
                    // drawChart's argument: three decimals for kWh (0), two for money.
                    int type = 0;
                    if (myEndPointsId == -1)
                        type = prefs.getInt("electroreport_measure_primary", 0);
                    else
                        type = prefs.getInt("electroreport_measure", 0);

                    // add new limits with value and position
                    String valueStr = String.format(type == 0 ? "%.3f" : "%.2f", e.getY());
                    LimitLine yLimitLine = new LimitLine(e.getY(), valueStr);
                    yLimitLine.setLineWidth(1f);
                    yLimitLine.enableDashedLine(1f, 0f, 0f);
                    // top or down
                    if ((yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) / 2d + yAxis.getAxisMinimum() > e.getY())
                        yLimitLine.setLabelPosition(LimitLabelPosition.LEFT_TOP);
                    else
                        yLimitLine.setLabelPosition(LimitLabelPosition.LEFT_BOTTOM);
                    yLimitLine.setTextSize(10f);
                    yLimitLine.setLineColor(activity.getResources().getColor(R.color.report_electro_color_highlight));
                    yLimitLine.setTextColor(activity.getResources().getColor(R.color.report_electro_color_highlight));

                    yAxis.addLimitLine(yLimitLine);

                    // refresh view
                    chart.invalidate();
                }
            }

            @Override
            public void onNothingSelected() {
                // remove hline and vline values
                //   xAxis (x+label)
                XAxis xAxis = chart.getXAxis();

                // get limits list
                List<LimitLine> lineList = xAxis.getLimitLines();

                // clear old lines
                while (lineList != null && lineList.size() > 0)
                    lineList.remove(0);

                //   yAxis (y+label)
                YAxis yAxis = chart.getAxisLeft();

                // get limits list
                lineList = yAxis.getLimitLines();

                // clear old lines
                while (lineList != null && lineList.size() > 0)
                    lineList.remove(0);

                // refresh view
                chart.invalidate();
            }
        });
    }

    /**
     * Turns the per-day arrays into line data sets by displayType: 0 gives one filled total curve,
     * 1 gives three stacked filled areas, and any other value gives four unfilled lines (day,
     * night, peak and total). displayMeasure 0 plots kWh; any other value plots money, each zone's
     * kWh times its price. Example day: 2 kWh day at 0.2, 1 night at 0.1 and 0 peak give 3 kWh or
     * 0.5 in money.
     */
    private void buildDataSets(int totalDays, int displayType, int displayMeasure, int[] dayIndexes, float[] dayKwh, float[] nightKwh, float[] peakKwh, float[] dayPrice, float[] nightPrice, float[] peakPrice) {
        if (displayType == 0) {
            ArrayList<Entry> values = new ArrayList<Entry>();
            for (int i = 0; i < dayKwh.length; i++) {
                long xi = dayIndexes[i];
                float yf = displayMeasure == 0 ? dayKwh[i] + nightKwh[i] + peakKwh[i] : dayKwh[i] * dayPrice[i] + nightKwh[i] * nightPrice[i] + peakKwh[i] * peakPrice[i];
                Entry entryf = new Entry(xi, yf);
                values.add(entryf);
            }

            // Drops any earlier data sets before the new LineData replaces them.
            while (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0)
                ((LineData) chart.getData()).removeDataSet(0);

            LineDataSet set = new LineDataSet(values, "");
            set.setDrawIcons(false);
            // A dash of 10 with a gap of 0 draws a solid line.
            set.enableDashedLine(10f, 0f, 0f);
            // color
            int fillColor = displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_fill_total) : activity.getResources().getColor(R.color.report_color_money_fill_total);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            // An alpha of 170 out of 255 leaves the single fill partly see-through.
            set.setFillAlpha(170);
            set.setDrawFilled(true);
            // The fill runs down to y 0, not to the axis minimum.
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return 0.0f;
                }
            });

            set.setFillColor(fillColor);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set);

            LineData data = new LineData(dataSets);
            chart.setData(data);

        } else if (displayType == 1) {
            ArrayList<Entry> valuesFull = new ArrayList<Entry>();
            ArrayList<Entry> valuesOptional = new ArrayList<Entry>();
            ArrayList<Entry> valuesSingle = new ArrayList<Entry>();

            // Cumulative sums: the first series is day+night+peak, the second night+peak and the
            // third peak alone. With the example day from the method comment, they are 3, 1 and 0
            // kWh.
            for (int i = 0; i < dayKwh.length; i++) {
                long xi = dayIndexes[i];
                float yfDay = displayMeasure == 0 ? dayKwh[i] + nightKwh[i] + peakKwh[i] : dayKwh[i] * dayPrice[i] + nightKwh[i] * nightPrice[i] + peakKwh[i] * peakPrice[i];
                float yfNight = displayMeasure == 0 ? nightKwh[i] + peakKwh[i] : nightKwh[i] * nightPrice[i] + peakKwh[i] * peakPrice[i];
                float yfPeak = displayMeasure == 0 ? peakKwh[i] : peakKwh[i] * peakPrice[i];
                Entry entryf = new Entry(xi, yfDay);
                valuesFull.add(entryf);

                entryf = new Entry(xi, yfNight);
                valuesOptional.add(entryf);

                entryf = new Entry(xi, yfPeak);
                valuesSingle.add(entryf);
            }

            while (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0)
                ((LineData) chart.getData()).removeDataSet(0);

            ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
            // Sets are added largest first. Drawn in list order, each smaller opaque fill (alpha
            // 255) covers the lower part of the one before, so the visible bands show the day,
            // night and peak shares.
            LineDataSet set = new LineDataSet(valuesFull, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            // color
            int fillColor = displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_fill_day) : activity.getResources().getColor(R.color.report_color_money_fill_day);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setFillAlpha(255);
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return 0.0f;
                }
            });
            set.setFillColor(fillColor);
            lineDataSetList.add(set);


            set = new LineDataSet(valuesOptional, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            // color
            fillColor = displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_fill_night) : activity.getResources().getColor(R.color.report_color_money_fill_night);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setFillAlpha(255);
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return 0.0f;
                }
            });
            set.setFillColor(fillColor);
            lineDataSetList.add(set);


            set = new LineDataSet(valuesSingle, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            // color
            fillColor = displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_fill_peak) : activity.getResources().getColor(R.color.report_color_money_fill_peak);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setFillAlpha(255);
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return 0.0f;
                }
            });
            set.setFillColor(fillColor);
            lineDataSetList.add(set);


            LineData data = new LineData(lineDataSetList);
            chart.setData(data);

        } else {
            ArrayList<Entry> valuesFull = new ArrayList<Entry>();
            ArrayList<Entry> valuesDay = new ArrayList<Entry>();
            ArrayList<Entry> valuesNight = new ArrayList<Entry>();
            ArrayList<Entry> valuesPeak = new ArrayList<Entry>();
            // Each zone is plotted on its own, with its own colour and no fill, and a fourth
            // series holds their sum.
            for (int i = 0; i < dayKwh.length; i++) {
                long xi = dayIndexes[i];
                float yf = displayMeasure == 0 ? dayKwh[i] + nightKwh[i] + peakKwh[i] : dayKwh[i] * dayPrice[i] + nightKwh[i] * nightPrice[i] + peakKwh[i] * peakPrice[i];
                float yfDay = displayMeasure == 0 ? dayKwh[i] : dayKwh[i] * dayPrice[i];
                float yfNight = displayMeasure == 0 ? nightKwh[i] : nightKwh[i] * nightPrice[i];
                float yfPeak = displayMeasure == 0 ? peakKwh[i] : peakKwh[i] * peakPrice[i];
                Entry entryf = new Entry(xi, yf);
                valuesFull.add(entryf);

                entryf = new Entry(xi, yfDay);
                valuesDay.add(entryf);

                entryf = new Entry(xi, yfNight);
                valuesNight.add(entryf);

                entryf = new Entry(xi, yfPeak);
                valuesPeak.add(entryf);
            }

            while (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0)
                ((LineData) chart.getData()).removeDataSet(0);

            ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
            LineDataSet set = new LineDataSet(valuesDay, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_day) : activity.getResources().getColor(R.color.report_color_money_day));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setDrawFilled(false);
            lineDataSetList.add(set);


            set = new LineDataSet(valuesNight, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_night) : activity.getResources().getColor(R.color.report_color_money_night));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setDrawFilled(false);
            lineDataSetList.add(set);


            set = new LineDataSet(valuesPeak, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_peak) : activity.getResources().getColor(R.color.report_color_money_peak));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setDrawFilled(false);
            lineDataSetList.add(set);


            // The total is added last, so it is drawn over the three zone lines.
            set = new LineDataSet(valuesFull, "");
            set.setDrawIcons(false);
            set.enableDashedLine(10f, 0f, 0f);
            set.setColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
            set.setCircleColor(displayMeasure == 0 ? activity.getResources().getColor(R.color.report_color_total) : activity.getResources().getColor(R.color.report_color_money_total));
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set.setFormSize(15.f);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.enableDashedHighlightLine(10f, 0f, 0f);
            set.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));

            set.setDrawFilled(false);
            lineDataSetList.add(set);


            LineData data = new LineData(lineDataSetList);
            chart.setData(data);
        }

        // update sum table
        updateLegendTexts(displayMeasure == 0 ? true : false, dayKwh, nightKwh, peakKwh, dayPrice, nightPrice, peakPrice);
    }
}
