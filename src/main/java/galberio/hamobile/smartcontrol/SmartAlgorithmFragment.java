/*
 * Shows the smart-control algorithms held by the host activity and asks the remote server for more
 * pages as the user scrolls to the end. It also runs a wizard that creates a new algorithm. The
 * activity owns the algorithm list, the adapter and the paging state; this fragment attaches the
 * adapter and switches between the list and an empty-data message. The wizard is a chain of
 * dialogs: edit, then condition, then action, then schedule. The add, condition and action steps
 * advance only while the previous step's dialog field is set and the event's Android id matches
 * this device's. Each new dialog is shown before the previous one is closed and its field cleared.
 */
package galberio.hamobile.smartcontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dialogs.multislider.SmartActionDialog;
import galberio.halibrary.dialogs.multislider.AlgorithmEditDialog;
import galberio.halibrary.dialogs.multislider.SmartConditionDialog;
import galberio.halibrary.dialogs.multislider.AlgorithmRemoveDialog;
import galberio.halibrary.dialogs.multislider.SmartScheduleDialog;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

public class SmartAlgorithmFragment extends BaseFragment {

    View view;
    /**
     * Static, so the scroll position survives the fragment being recreated. onPause saves it and
     * onResume restores it.
     */
    private static Integer savedListPosition = null;
    Button addButton;
    Button deleteButton;
    ListView listView;
    TextView emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.smartcontrol_algorithm, container, false);
        addButton = (Button) view.findViewById(R.id.smartcontrol_add);
        addButton.setOnClickListener(addClickListener);
        deleteButton = (Button) view.findViewById(R.id.smartcontrol_del);
        deleteButton.setOnClickListener(deleteClickListener);
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.smartcontrol_buttons);
        buttonLayout.setVisibility(LinearLayout.VISIBLE);
        emptyView = (TextView) view.findViewById(R.id.smartcontrol_no_items);
        listView = (ListView) view.findViewById(R.id.smartcontrol_list);
        if(listView != null) {
            listView.setVisibility(View.GONE); //it is empty at start
            // Requests the next page of algorithms once the end of the list is reached
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Runs on every scroll event. A page is requested only when the last row is
                    // visible and the activity is neither loading nor marked as exhausted.
                    if (activity.getSmartAdapter() == null)
                        return;
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && !activity.getAiLoading() && !activity.getAiExhausted()) {
                        // Without a remote connection the user is warned instead. The loading flag
                        // stays unset, so the next scroll at the bottom tries again.
                        if (!activity.isRemoteConnected()) {
                            activity.warnNotAuthorized();
                            return;
                        }
                        // Set before sending, so further scroll events skip the request until the
                        // flag is cleared.
                        activity.setAiLoading(true);
                        Network.getMyAIList cmd = new Network.getMyAIList();
                        cmd.count = activity.getAiPageSize();
                        // Chooses where the page starts. With an empty adapter it starts from
                        // Integer.MAX_VALUE and resets the offset to 0. If the offset lies within
                        // the loaded rows, it starts at the Id of row offset-1; offset 20 uses row
                        // 19's Id. Otherwise it starts again from Integer.MAX_VALUE, fetching
                        // offset rows and resetting the offset to 0.
                        if (activity.getSmartAdapter().getCount() == 0) {
                            cmd.startIndex = Integer.MAX_VALUE;
                            activity.setAiOffset(0);
                        } else if (activity.getAiOffset() > 0 && activity.getSmartAdapter().getCount() >= activity.getAiOffset()) {
                            cmd.startIndex = ((SmartAlgorithm) activity.getSmartAdapter().getItem(activity.getAiOffset() - 1)).Id;
                        } else {
                            cmd.startIndex = Integer.MAX_VALUE;
                            cmd.count = activity.getAiOffset();
                            activity.setAiOffset(0);
                        }
                        // A count of 0 is raised to 1 so the request asks for at least one row.
                        // This happens, for example, in the last branch when the offset was 0.
                        if (cmd.count == 0)
                            cmd.count = 1;
                        MainActivity.sendToRemote(cmd);
                    }
                }
            });
        }
        return view;
    }



    //------------------------
    // LIFECYCLE
    //-------------------------

    @Override
    public void onResume()
    {
        super.onResume();
        activity.getActionBar().setLogo(R.drawable.tabicon_tab4_unsel);
        activity.updateHomeButton();
        updateTitle();
        updateListView();

        //scroll to previous position for list view
        if(savedListPosition != null) {
            // Restores the first visible row saved in onPause. updateListView has already attached
            // the adapter at this point.
            listView.setSelection(savedListPosition);
        }
    }

    public void updateTitle()
    {
	    String txt = activity.getResources().getString(R.string.configtab_smartAlgorithms);
        txt = txt.toUpperCase();
        activity.setTitle(txt);
    }


    @Override
    public void onPause()
    {
        super.onPause();

        //save previous position for list view
        savedListPosition = listView.getFirstVisiblePosition();
    }

    /**
     * Resets the empty message's size, text and colours, then chooses what is visible. While the
     * activity has no algorithm list, the list view is shown and the message hidden. Once a list
     * exists, the activity's adapter is attached and the message appears only when the list has no
     * items.
     */
    public void updateListView() {
        // Returns early when there is no activity or before onCreateView has found the views.
        if(activity == null)
        {
            return;
        }
        if(emptyView == null || listView == null) {
            return;
        }

        // Stretches the empty message to the full height of its parent layout.
        LinearLayout.LayoutParams emptyViewParams = (LinearLayout.LayoutParams)emptyView.getLayoutParams();
        emptyViewParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(emptyViewParams);
        String noItemText = getResources().getString(R.string.smartcontrol_no_data);
        emptyView.setText(noItemText);
        emptyView.setTextColor(getResources().getColor(R.color.white_no_transparent_text));
        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.smartcontrol_buttons);
        buttonLayout.setVisibility(LinearLayout.VISIBLE);

        //no algorithm list yet: show the list view and hide the empty message
        if (activity.getSmartAlgorithms() == null) {
            listView.setVisibility(ListView.VISIBLE);
            emptyView.setVisibility(View.GONE);

        }

        //show either the list of algorithms or the empty rules message
        if (activity.getSmartAlgorithms() != null) {
            if(activity.getSmartAdapter() != null) {
                // Passes the current list view to the adapter on every call, because onCreateView
                // inflates a new one each time the view is recreated.
                listView.setAdapter(activity.getSmartAdapter());
                activity.getSmartAdapter().setListView(listView);
            }

            if (activity.getSmartAlgorithms().size() > 0) {
                listView.setVisibility(ListView.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(ListView.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        }

    }



    //-----------------------------
    // BUTTON LISTENER
    //-----------------------------

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any failure while building or showing the dialog is swallowed, leaving the screen
            // unchanged.
            try {
                // Kept in addDialog, because onSmartAlgorithmAdded continues the wizard only while
                // this field is set.
                addDialog = new AlgorithmEditDialog();
                Bundle args = new Bundle();
                args.putBoolean("isUpdate", false);
                addDialog.setArguments(args);
                addDialog.setCancelable(false);

                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null) {
                    addDialog.show(fm, "dialog");
                }

            }catch(Exception x)
            {

            }
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlgorithmRemoveDialog deleteDialog = new AlgorithmRemoveDialog();
            Bundle args = new Bundle();
            // Opens the remove dialog with removeAll set and an algorithm id of -1.
            args.putBoolean("removeAll", true);
            args.putInt("mySmartAlgorithmId", -1);
            deleteDialog.setArguments(args);
            deleteDialog.setCancelable(false);
            FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();

            if (fm != null) {
                deleteDialog.show(fm, "dialog");
            }

        }
    };

    //------------------------------------
    // STATE CHANGE FOR ACTIVITY
    //-----------------------------------------

    @Override
    public void onSmartControlUpdated(SmartAlgorithm sca)
    {
        if(activity == null)
        {
            return;
        }

        if(this.listView == null || this.emptyView == null) {
            return;
        }

        // An Id of -1 or below skips this step. For a valid Id, the adapter is attached if the
        // list has none yet; otherwise the adapter is told its data changed.
        if(sca.Id > -1) {
            if (activity.getSmartAdapter() != null) {
                if (listView.getAdapter() == null) {
                    listView.setAdapter(activity.getSmartAdapter());
                    activity.getSmartAdapter().setListView(listView);
                } else {
                    activity.getSmartAdapter().notifyDataSetChanged();
                }
            }
        }

        //reset the adapter when the list count differs from the data
        if(listView.getCount() != activity.getSmartAlgorithms().size()) {
            // A row count that differs from the data size means items were added or removed, so
            // the adapter is set again to rebuild the rows.
            listView.setAdapter(activity.getSmartAdapter());
            activity.getSmartAdapter().setListView(listView);
        }

        //reflect the no rules dialog text or list of existing rules
        if(activity.getSmartAlgorithms().size() > 0)
        {
            listView.setVisibility(ListView.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else
        {
            listView.setVisibility(ListView.GONE);
            emptyView.setText(activity.getResources().getString(R.string.smartcontrol_no_data));
            emptyView.setVisibility(View.VISIBLE);
        }
    }



    //---------------------------------------
    // CALLBACKS FOR ACTIVITY ONLY
    //------------------------------------------

    @Override
    public void onAlarmChanged(int type)
    {
        // Alarm changes and auth failures only bring the list back in line with the activity's
        // data.
        refresh();
    }

    @Override
    public void onAuthFailed()
    {
        refresh();
    }


    /**
     * Uses the same visibility rules as onSmartControlUpdated, but does nothing until the activity
     * has an algorithm list and never notifies the adapter of changed items.
     */
    public void refresh()
    {
        if(activity == null)
        {
            return;
        }
        if(this.listView == null || this.emptyView == null) {
            return;
        }
        if(activity.getSmartAlgorithms() == null) {
            return;
        }
        //reset the adapter when the list count differs from the data
        if(listView.getCount() != activity.getSmartAlgorithms().size()) {
            // Equal counts leave the current rows as they are; only a size mismatch sets the
            // adapter again.
            listView.setAdapter(activity.getSmartAdapter());
            activity.getSmartAdapter().setListView(listView);
        }

        if(activity.getSmartAlgorithms().size() > 0)
        {
            listView.setVisibility(ListView.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else
        {
            listView.setVisibility(ListView.GONE);
            emptyView.setText(activity.getResources().getString(R.string.smartcontrol_no_data));
            emptyView.setVisibility(View.VISIBLE);
        }
    }




    //-----------------------------------------
    // PUBLIC
    //-----------------------------------------


    public AlgorithmEditDialog addDialog = null;
    /**
     * Each field holds the dialog of an open wizard step. addDialog, conditionDialog and
     * actionDialog are cleared once the following step's dialog is shown, which makes repeated
     * events for a finished step no-ops.
     */
    public SmartConditionDialog conditionDialog = null;
    public SmartScheduleDialog summaryDialog = null;
    public SmartActionDialog actionDialog = null;

    /**
     * Ignored when no add dialog is open, so the condition step starts only from the wizard's
     * first step.
     */
    @Override
    public void onSmartAlgorithmAdded(int smartControlId, String algacc, String algp, String mIdentifier)
    {
        if(addDialog != null) {
            showConditionDialog(mIdentifier, smartControlId, algacc, algp);
        }
    }

    /**
     * Opens the condition step only when mIdentifier equals this device's Android id. A null or
     * empty id on either side stops the wizard at this point.
     */
    public void showConditionDialog(String mIdentifier, int smartControlId, String algacc, String algp)
    {
        HostActivity hostActivity = (HostActivity) getActivity();
        String androidId = hostActivity.getAndroidId();

        if(mIdentifier == null || androidId == null || mIdentifier.isEmpty() || androidId.isEmpty() || !mIdentifier.equals(androidId)) {
            return;
        }

        conditionDialog = new SmartConditionDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        args.putBoolean("isWizard", true);
        args.putInt("mySmartAlgorithmId", smartControlId);
        conditionDialog.setArguments(args);
        conditionDialog.setCancelable(false);
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        if (fm != null) {
            conditionDialog.show(fm, "dialog");
        }

        //dismiss previous dialog
        if(addDialog != null)
        {
            // Closed after the condition dialog is shown. Clearing addDialog makes a repeated
            // onSmartAlgorithmAdded do nothing.
            addDialog.closeDialog();
            addDialog = null;
        }
    }

    @Override
    public void onSmartConditionAdded(Network.newSmartConditionAdd mc)
    {
        if(conditionDialog != null) {
            handleConditionAdded(mc);
        }
    }

    /**
     * Drops events that carry no condition or whose AndroidId differs from this device's. Only the
     * device that added the condition moves on to the action step.
     */
    public void handleConditionAdded(Network.newSmartConditionAdd mc)
    {
        if(mc == null || mc.mMobileSmartCondition == null) {
            return;
        }


        HostActivity hostActivity = (HostActivity) getActivity();
        String androidId = hostActivity.getAndroidId();

        if(mc.AndroidId == null || androidId == null || mc.AndroidId.isEmpty() || androidId.isEmpty() || !mc.AndroidId.equals(androidId)) {
            return;
        }


        //show action dialog next
        onStatusMessage(mc.mMobileSmartCondition.myAlgorithmId, androidId);
    }


    /**
     * Opens the action step for the given algorithm without checking ids or wizard state, then
     * dismisses any open condition dialog.
     */
    @Override
    public void onStatusMessage(int mySmartAlgorithmId, String androidId)
    {
        HostActivity hostActivity = (HostActivity) getActivity();
        //add action
        actionDialog = new SmartActionDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        args.putBoolean("isWizard", true);
        args.putInt("mySmartAlgorithmId", mySmartAlgorithmId);
        actionDialog.setArguments(args);
        actionDialog.setCancelable(false);
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        if (fm != null) {
            actionDialog.show(fm, "dialog");
        }

        //dismiss previous dialog
        if(conditionDialog != null)
        {
            // Once cleared, onSmartConditionAdded ignores further condition events until a new
            // condition dialog is opened.
            conditionDialog.dismissDialog();
            conditionDialog = null;
        }
    }

    @Override
    public void onSmartActionAdded(Network.newSmartActionAdd smartActionAdd)
    {
        if(actionDialog != null) {
            handleActionAdded(smartActionAdd);
        }
    }

    /**
     * Last step of the wizard: after the same id check as the condition step, it opens the
     * schedule dialog and dismisses the action dialog. summaryDialog is not cleared here.
     */
    public void handleActionAdded(Network.newSmartActionAdd smartActionAdd)
    {
        if(smartActionAdd == null || smartActionAdd.mMobileSmartAction == null) {
            return;
        }
        HostActivity hostActivity = (HostActivity) getActivity();
        String androidId = hostActivity.getAndroidId();
        if(smartActionAdd.AndroidId == null || androidId == null || smartActionAdd.AndroidId.isEmpty() || androidId.isEmpty() || !smartActionAdd.AndroidId.equals(androidId)) {
            return;
        }

        //show summary next
        summaryDialog = new SmartScheduleDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        args.putBoolean("isWizard", true);
        // The algorithm id comes from the added action in this event, not from values stored in
        // earlier steps.
        args.putInt("mySmartAlgorithmId", smartActionAdd.mMobileSmartAction.myAlgorithmId);
        summaryDialog.setArguments(args);
        summaryDialog.setCancelable(false);
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        if (fm != null) {
            summaryDialog.show(fm, "dialog");
        }

        //dismiss previous dialog
        if(actionDialog != null)
        {
            actionDialog.dismissDialog();
            actionDialog = null;
        }
    }

}
