/*
 * Shows a line chart of one endpoint attribute's logged values over a single selected day, with
 * previous/next day buttons, a date dialog and zoom controls. The fragment arguments decide which
 * endpoint, cluster and attribute are reported and which scale factors are used. reloadReport
 * checks whether the held log matches the selected day; if it does not, it calls requestReport,
 * which shows the loading state and sends a request through MainActivity. A matching log passed to
 * onAttributeLogAdded is stored, and reloadReport runs again, this time reaching drawChart and
 * setChartData. The viewState field, applied by setViewState, decides which of the message, the
 * progress bar and the chart is visible.
 */
package galberio.hamobile.camera;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import galberio.halibrary.VerticalTextView;
import galberio.halibrary.bytes.TimeZoneSettings;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.ReportDateDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EndpointReportFragment extends BaseFragment {
    /**
     * Identify the reported attribute. onCreateView resets them to 0, -1 and -1 before reading the
     * arguments, and onAttributeLogAdded accepts only a log whose three keys all equal these.
     */
    int myEndPointsId;
    short ClusterId;
    short AttributeId;

    public EndpointReportFragment() {
    }

    private Button dateButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    TextView noDataText;
    ProgressBar progressBar;
    myMobileAttributeLog attributeLog;
    /**
     * Kept across view recreation. setViewState changes it only once the message and progress
     * views exist, and while it is 0 reloadReport stops until a date is chosen.
     */
    int viewState = 0; // 0 = empty, 1 = loading, 2 = chart, 3 = no data
    /**
     * Scale factors passed unchanged into every report request. Both default to 1 when the
     * arguments lack them.
     */
    long multiplier;
    long divisor;
    /**
     * Comes from the "format_0304" argument and defaults to "%f". It is used only for the
     * horizontal crosshair label of cluster 1794, attribute 1024.
     */
    String valueFormat;
    /**
     * Computed on the first reloadReport call that gets past state 0, then reused for later draws.
     */
    String yTitle = null;

    private LineChart chart;
    ImageButton zoomButton, zoomInButton, zoomOutButton, zoomFitButton;
    LinearLayout zoomLayout, chartLayout;
    VerticalTextView yTitleView;
    /**
     * The charted window: fromDate is the selected day and toDate is one day later. drawChart pins
     * the X axis to both.
     */
    Date fromDate, toDate;
    /**
     * Survives view recreation because onCreateView only fills it when it is null.
     */
    private Date selectedDate;

    Byte unitOfMeasure;
    LinearLayout chartContainer;
    /**
     * Holds the time zone setting as it was at construction or at the last onResume. A change
     * between resumes makes onResume reset the report to today.
     */
    boolean needsReload = TimeZoneSettings.useCustomTimeZone;
    /**
     * The last date dialog shown. onCreateView and onResume check it so they don't open a second
     * dialog while one is resumed.
     */
    ReportDateDialog dateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab1_endpoints_report, container, false);
        Bundle arguments = getArguments();
        // Defaults are reapplied on every view creation, so a missing argument never keeps a value
        // from an earlier view.
        this.myEndPointsId = 0;
        this.ClusterId = -1;
        this.AttributeId = -1;
        this.multiplier = 1;
        this.divisor = 1;
        this.valueFormat = "%f";
        this.unitOfMeasure = null;
        if (arguments != null) {
            if (getArguments().containsKey("myEndPointsId"))
                this.myEndPointsId = getArguments().getInt("myEndPointsId");
            if (getArguments().containsKey("ClusterId"))
                this.ClusterId = getArguments().getShort("ClusterId");
            if (getArguments().containsKey("AttributeId"))
                this.AttributeId = getArguments().getShort("AttributeId");
            if (getArguments().containsKey("multiplier"))
                this.multiplier = getArguments().getLong("multiplier");
            if (getArguments().containsKey("divisor"))
                this.divisor = getArguments().getLong("divisor");
            if (getArguments().containsKey("format_0304"))
                this.valueFormat = getArguments().getString("format_0304");
            if (getArguments().containsKey("unitOfMeasure"))
                this.unitOfMeasure = getArguments().getByte("unitOfMeasure");
        }
        // Set only when null, so a day chosen before the view was recreated is kept.
        if (this.selectedDate == null)
            this.selectedDate = ConversionUtils.getToday();
        this.dateButton = (Button) rootView.findViewById(R.id.reports_period_button_date);
        this.dateButton.setOnClickListener(onDateClick);
        this.prevButton = (ImageButton) rootView.findViewById(R.id.reports_period_button_prev);
        this.prevButton.setOnClickListener(onPrevClick);
        this.nextButton = (ImageButton) rootView.findViewById(R.id.reports_period_button_next);
        this.nextButton.setOnClickListener(onNextClick);
        this.updateDateText();
        this.noDataText = (TextView) rootView.findViewById(R.id.reports_no_data);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.reports_progressbar);
        this.chart = (LineChart) rootView.findViewById(R.id.chart1);
        this.zoomButton = (ImageButton) rootView.findViewById(R.id.zoom);
        this.zoomButton.setOnClickListener(onZoomToggleClick);
        this.zoomInButton = (ImageButton) rootView.findViewById(R.id.zoomIn);
        this.zoomInButton.setOnClickListener(onZoomInClick);
        this.zoomOutButton = (ImageButton) rootView.findViewById(R.id.zoomOut);
        this.zoomOutButton.setOnClickListener(onZoomOutClick);
        this.zoomFitButton = (ImageButton) rootView.findViewById(R.id.zoomFit);
        this.zoomFitButton.setOnClickListener(onZoomFitClick);
        this.zoomLayout = (LinearLayout) rootView.findViewById(R.id.zoomLayout);
        this.chartLayout = (LinearLayout) rootView.findViewById(R.id.chartLayout);
        this.yTitleView = (VerticalTextView) rootView.findViewById(R.id.chart1_yTitle);
        // With no log held the fragment starts empty. A held log keeps the earlier state, which
        // reloadReport from onResume reapplies to the new widgets.
        if (this.attributeLog == null)
            setViewState(0);
        this.chartContainer = (LinearLayout) rootView.findViewById(R.id.chart);
        // Asks for a date only when nothing is chosen yet and the chart container holds no views.
        // The dialog can't be cancelled, so the user must pick a day, and the isResumed check
        // avoids stacking a second dialog on an open one.
        if (this.viewState == 0 && (this.chartContainer == null || this.chartContainer.getChildCount() == 0)) {
            if (dateDialog == null || dateDialog.isResumed() == false) {
                Bundle mArgs = new Bundle();
                mArgs.putLong("currentDate", this.selectedDate.getTime());
                ReportDateDialog dialog = dateDialog = new ReportDateDialog();
                dialog.setArguments(mArgs);
                dialog.setCancelable(false);
                dialog.show(activity.getSupportFragmentManager(), "Dialog");
            }
        }
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        // Landscape hides the action bar and tab strip to give the chart the screen, and portrait
        // restores them. Any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        // Brings the bars back on leaving, so bars hidden in landscape are not left hidden for
        // other tabs.
        actionBar.show();
        tabWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        //update panel
        ActionBar actionBar;
        actionBar = activity.getActionBar();
        actionBar.setLogo(R.drawable.tab0_home_statistic);
        activity.updateHomeButton();
        actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        // Same landscape rule as onConfigurationChanged, applied to the orientation current at
        // resume. Anything other than landscape shows the bars.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else {
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }
        // If the time zone setting flipped since the last resume, the held log is dropped and the
        // date resets to today. The date dialog then reopens under the same conditions as in
        // onCreateView.
        if (needsReload != TimeZoneSettings.useCustomTimeZone) {
            this.selectedDate = ConversionUtils.getToday();
            this.updateDateText();
            this.attributeLog = null;
            setViewState(0);
            if (this.viewState == 0 && (this.chartContainer == null || this.chartContainer.getChildCount() == 0)) {
                if (dateDialog == null || dateDialog.isResumed() == false) {
                    Bundle mArgs = new Bundle();
                    mArgs.putLong("currentDate", this.selectedDate.getTime());
                    ReportDateDialog dialog = dateDialog = new ReportDateDialog();
                    dialog.setArguments(mArgs);
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), "Dialog");
                }
            }
        }
        updateTitle();
        // Without force, this redraws from the held log when it still matches the selected day, so
        // a plain resume sends no request.
        reloadReport(false);
        // Recorded after the check, so the next resume reacts only to a new change.
        needsReload = TimeZoneSettings.useCustomTimeZone;
    }

    void updateTitle() {
        String name = activity.getResources().getString(R.string.tab1_endpoints_report_title);
        activity.setTitle(name.toUpperCase());
    }

    void reloadReport(boolean reload) {
        // Returns without effect before the activity is attached or while the message and progress
        // views are missing.
        if (activity == null)
            return;
        if (noDataText != null && progressBar != null) {
            this.updateDateText();
            // Reapplies the current state to widgets that may have been recreated since it was
            // last set.
            setViewState(viewState);
        } else
            return;
        if (viewState == 0)
            return; //select the date first
        if (yTitle == null)
            yTitle = EndpointReportFragment.getYTitle(ClusterId, AttributeId, unitOfMeasure);
        // A request is sent when no log is held, when the log's fromDate differs from the selected
        // day's milliseconds, or when forced. For example, a log whose fromDate equals the
        // selected midnight, with reload false, goes straight to drawing.
        if (this.attributeLog == null || this.attributeLog.fromDate != this.selectedDate.getTime() || reload) {
            this.toDate = ConversionUtils.addDays(1, this.selectedDate);
            this.fromDate = this.selectedDate;
            // Cleared before the request so the old day is never drawn. Unless attributeLog is set
            // during requestReport, the method shows loading and returns, and drawing happens on
            // the later call from onAttributeLogAdded.
            this.attributeLog = null; //load first
            requestReport(this.fromDate.getTime(), this.toDate.getTime());
            if (this.attributeLog == null) {
                setViewState(1);
                return;
            }
        }
        int recordCount = 0;
        if (this.attributeLog != null && this.attributeLog.recordsList != null && this.attributeLog.recordsList.size() > 0)
            recordCount = attributeLog.recordsList.size();
        // A log with a null or empty record list shows the no-data message instead of an empty
        // chart.
        if (recordCount < 1) {
            setViewState(3);
            return;
        }
        drawChart(recordCount);
        setViewState(2);
    }

    @Override
    public void onDateSelected(Date date) {
        // Trimmed to the start of the day so it equals the fromDate of that day's log in
        // reloadReport's comparison.
        this.selectedDate = ConversionUtils.startOfDay(date);
        setViewState(1);
        reloadReport(true);
    }

    public void setViewState(int state) { // 0 = empty, 1 = loading, 2 = chart, 3 = no data
        // Before the views exist the call does nothing, and viewState keeps its old value.
        if (noDataText != null && progressBar != null) {
            this.viewState = state;
        } else
            return;
        switch (state) {
            // The default branch handles state 0 and any value outside 1 to 3 with the no-period
            // prompt. State 3 differs from it only in its message text.
            default:
                noDataText.setText(R.string.reports_period_no_data);
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                chartLayout.setVisibility(View.GONE);
                zoomButton.setVisibility(View.GONE);
                break;
            case 1:
                noDataText.setText(R.string.iaszones_loading);
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                zoomButton.setVisibility(View.GONE);
                break;
            case 2:
                noDataText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                chartLayout.setVisibility(View.VISIBLE);
                zoomButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                noDataText.setText(getResources().getString(R.string.electro_config_no_data));
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                chartLayout.setVisibility(View.GONE);
                zoomButton.setVisibility(View.GONE);
                break;
        }
    }

    public void updateDateText() {
        // Falling back to today keeps formatDay from receiving null.
        if (this.selectedDate == null)
            this.selectedDate = ConversionUtils.getToday();
        String formattedDate = ConversionUtils.formatDay(this.selectedDate);
        if (dateButton != null)
            dateButton.setText(formattedDate);
    }

    private View.OnClickListener onDateClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Unlike onCreateView, this always opens a new dialog without checking dateDialog.
            Bundle mArgs = new Bundle();
            mArgs.putLong("currentDate", selectedDate.getTime());
            dateDialog = new ReportDateDialog();
            dateDialog.setArguments(mArgs);
            dateDialog.setCancelable(false);
            dateDialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };

    private View.OnClickListener onPrevClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (selectedDate == null)
                selectedDate = ConversionUtils.getToday();
            // Steps back one day and forces a reload, because the held log belongs to the day just
            // left.
            selectedDate = ConversionUtils.addDays(-1, selectedDate);
            setViewState(1);
            reloadReport(true);
        }
    };

    private View.OnClickListener onNextClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (selectedDate == null)
                selectedDate = ConversionUtils.getToday();
            // Steps forward one day, forcing a reload for the same reason as the previous-day
            // button.
            selectedDate = ConversionUtils.addDays(1, selectedDate);
            setViewState(1);
            reloadReport(true);
        }
    };

    @Override
    public void onAttributeLogAdded(myMobileAttributeLog attrLog) {
        // Logs for other endpoints, clusters or attributes are ignored. The log's day is not
        // checked here: reloadReport compares its fromDate with the selected day and requests
        // again if they differ, so a late reply for a day already left leads to a fresh request.
        if (attrLog != null
                && attrLog.myEndPointsId == this.myEndPointsId
                && attrLog.ClusterId == this.ClusterId
                && attrLog.AttributeId == this.AttributeId) {
            this.attributeLog = attrLog;
            reloadReport(false);
        }
    }

    public static String getYTitle(short ClusterId, short AttributeId, Byte unitOfMeasure) {
        return myMobileAttributeLog.getYTitle(ClusterId, AttributeId, unitOfMeasure);
    }

    public void requestReport(long fromDate, long toDate) {
        // Shows loading. The report is not returned here; it comes back later through
        // onAttributeLogAdded.
        setViewState(1); //progressBar
        // The request carries the day window in milliseconds and the scale factors from the
        // arguments.
        Network.getReport retrieve = new Network.getReport(myEndPointsId, ClusterId, AttributeId, fromDate, toDate,
                multiplier, divisor);
        MainActivity.sendToRemote(retrieve);
    }

    View.OnClickListener onZoomToggleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon mirrors the panel: the close icon shows while the zoom panel is hidden.
            if (zoomLayout.getVisibility() == View.VISIBLE) {
                zoomButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_close));
                zoomLayout.setVisibility(View.GONE);
            } else {
                zoomButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_open));
                zoomLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    View.OnClickListener onZoomInClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Zooms only the time axis, by 1.4 with a Y factor of 1, around the horizontal centre
            // of the content area. Each tap therefore shows about 71% (1/1.4) of the previous time
            // span.
            float centerX = chart.getViewPortHandler().getContentCenter().x;
            chart.zoom(1.4f, 1f, centerX, 0);
        }
    };

    View.OnClickListener onZoomOutClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chart.zoomOut();
        }
    };

    View.OnClickListener onZoomFitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chart.fitScreen();
        }
    };

    private void drawChart(final int grouping) {
        // Resets zoom, collapses the zoom panel and removes crosshair lines left from an earlier
        // selection, so a new day starts unzoomed and unmarked.
        chart.clear();
        chart.fitScreen();
        zoomButton.setImageDrawable(getResources().getDrawable(R.drawable.player_zoom_close));
        zoomLayout.setVisibility(View.GONE);
        chart.getXAxis().removeAllLimitLines();
        chart.getAxisLeft().removeAllLimitLines();
        chart.invalidate();
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = chart.getXAxis();
        // vertical grid lines
        yTitleView.setText(this.yTitle);
        // A gap length of 0 draws the grid as solid lines.
        xAxis.enableGridDashedLine(1f, 0f, 0f);
        // Pinning the X axis to the window shows the whole day, even when the readings cover only
        // part of it.
        if (fromDate != null)
            xAxis.setAxisMinimum(fromDate.getTime());
        if (toDate != null)
            xAxis.setAxisMaximum(toDate.getTime());
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // horizontal grid lines
        leftAxis.enableGridDashedLine(1f, 0f, 0f);
        // Data is set after the axis setup and before the animation, so the 1500 ms X animation
        // plays over the new entries.
        setChartData(grouping);
        chart.animateX(1500);
        chart.getLegend().setForm(Legend.LegendForm.NONE);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X values are millisecond timestamps, so the float is cast back to long for
                // formatTime.
                return ConversionUtils.formatTime((long) value);
            }
        });
        chart.getXAxis().setTextColor(Color.WHITE);
        chart.getXAxis().setLabelRotationAngle(-25f);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisLeft().setDrawTopYLabelEntry(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Draws a crosshair at the selected point. Earlier vertical and horizontal limit
                // lines are removed first, so at most one of each remains.
                if (e != null) {
                    XAxis xAxis = chart.getXAxis();
                    List<LimitLine> limits = xAxis.getLimitLines();
                    while (limits != null && limits.size() > 0)
                        limits.remove(0);
                    String label = ConversionUtils.formatTime((long) e.getX());
                    LimitLine limit = new LimitLine(e.getX(), label);
                    limit.setLineWidth(1f);
                    limit.enableDashedLine(1f, 0f, 0f);
                    // Puts the label on the side with more room. For an axis from 0 to 86,400,000
                    // ms the midpoint is 43,200,000, so a point at 10,000,000 gets RIGHT_BOTTOM,
                    // drawn to the right of the line.
                    double viewMidPoint = (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / 2.0 + xAxis.getAxisMinimum();
                    if (viewMidPoint > e.getX())
                        limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                    else
                        limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
                    limit.setTextSize(10f);
                    limit.setLineColor(activity.getResources().getColor(R.color.report_color_highlight));
                    limit.setTextColor(activity.getResources().getColor(R.color.report_color_highlight));
                    xAxis.addLimitLine(limit);
                    YAxis yAxis = chart.getAxisLeft();
                    List<LimitLine> yLimits = yAxis.getLimitLines();
                    while (yLimits != null && yLimits.size() > 0)
                        yLimits.remove(0);
                    // The default label has two decimals, so 21.456 becomes "21.46". String.format
                    // uses the default locale, so the decimal separator can be a comma.
                    String yLabel = String.format("%.2f", e.getY());
                    // cluster 1794, attribute 1024 use the format passed in the arguments
                    if (ClusterId == 1794 && AttributeId == 1024)
                        yLabel = String.format(valueFormat, e.getY());
                    LimitLine yLimit = new LimitLine(e.getY(), yLabel);
                    yLimit.setLineWidth(1f);
                    yLimit.enableDashedLine(1f, 0f, 0f);
                    // Same rule on the value axis: a point in the lower half gets LEFT_TOP and any
                    // other gets LEFT_BOTTOM, which keeps the label toward the middle of the plot.
                    double viewVerticalMiddle = (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) / 2.0 + yAxis.getAxisMinimum();
                    if (viewVerticalMiddle > e.getY())
                        yLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                    else
                        yLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
                    yLimit.setTextSize(10f);
                    yLimit.setLineColor(activity.getResources().getColor(R.color.report_color_highlight));
                    yLimit.setTextColor(activity.getResources().getColor(R.color.report_color_highlight));
                    yAxis.addLimitLine(yLimit);
                    chart.invalidate();
                }
            }

            @Override
            public void onNothingSelected() {
                // Deselecting removes both crosshair lines and redraws the chart.
                XAxis xAxis = chart.getXAxis();
                List<LimitLine> limits = xAxis.getLimitLines();
                while (limits != null && limits.size() > 0)
                    limits.remove(0);
                YAxis yAxis = chart.getAxisLeft();
                List<LimitLine> yLimits = yAxis.getLimitLines();
                while (yLimits != null && yLimits.size() > 0)
                    yLimits.remove(0);
                chart.invalidate();
            }
        });
    }

    private void setChartData(final int grouping) {
        // Each record becomes one entry, with its timestamp as x and its Value as y, in list
        // order. This relies on reloadReport having found attributeLog and its record list
        // non-null and non-empty.
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < attributeLog.recordsList.size(); i++) {
            long timestamp = attributeLog.recordsList.get(i).Timestamp;
            float reading = (float) attributeLog.recordsList.get(i).Value;
            values.add(new Entry(timestamp, reading));
        }
        LineDataSet set1;
        // If the chart already has a data set, only the first set gets the new values. The change
        // notifications make the chart recompute its bounds, and the styling from first creation
        // is kept.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            // A new set draws a thin white line with small filled dots, no per-point value text
            // and no fill, and its highlight colour matches the crosshair lines.
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 0f, 0f);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 0f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.setDrawValues(false);
            set1.enableDashedHighlightLine(10f, 0f, 0f);
            set1.setHighLightColor(activity.getResources().getColor(R.color.report_color_highlight));
            set1.setDrawFilled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            dataSets.get(0).setValueTextColor(Color.WHITE);
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            chart.setData(data);
            // Zero friction makes the chart stop the moment a drag ends instead of gliding on.
            chart.setDragDecelerationFrictionCoef(0f);
        }
    }
}
