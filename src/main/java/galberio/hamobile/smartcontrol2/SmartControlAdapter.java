/*
 * Adapts the activity's list of smart algorithms to a ListView, keeping the list itself in the
 * activity and editing it in place by Id. getView inflates a fresh cell for every position and
 * stores both the cell and the position's algorithm in shared fields. bindCell then fills that
 * cell and attaches listeners that capture the algorithm at bind time: one opens the details
 * screen, one runs the algorithm and one toggles its enabled state. Running an algorithm hides the
 * activate button behind a progress bar and posts a main-thread message, keyed by the algorithm
 * id, that restores the button about one second later.
 */
package galberio.hamobile.smartcontrol2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.smartcontrol.SmartControlDetailsFragment;

import java.util.ArrayList;
import java.util.Date;

public class SmartControlAdapter extends BaseAdapter {
    public MainActivity activity;
    /**
     * Shared by every bind; listeners created in bindCell copy it when they are constructed, so
     * each keeps its own algorithm after later getView calls move this field on.
     */
    private SmartAlgorithm currentAlgorithm;
    ImageButton activateButton;
    Button moreButton;
    Switch enableSwitch;
    TextView caption;
    TextView infoText;
    TextView nextExecCaption;
    TextView nextExecValue;
    ProgressBar activateProgress;
    /**
     * The most recently inflated cell; getCellView exposes it so that each activate listener
     * captures its own cell before the next getView replaces this field.
     */
    private View mView;
    int mIndex;
    ListView mList = null;

    public SmartControlAdapter(MainActivity context, ArrayList<SmartAlgorithm> initialAlgorithms) {
        activity = context;
        // Hands the initial list to the activity, so getCount and the other methods read whatever
        // list the activity stores.
        activity.setSmartAlgorithms(initialAlgorithms);
    }

    public View getCellView() {return mView;}

    /**
     * Replaces the algorithm with the same Id, or otherwise inserts it just after the last entry
     * whose Id is greater, which keeps a list in descending Id order. For example, inserting Id 2
     * into [5, 3, 1] leaves index at 1 and adds at position 2, giving [5, 3, 2, 1]. With no
     * greater Id, or an empty list, index stays -1 and the algorithm goes first.
     */
    public void upsertAlgorithm(SmartAlgorithm algorithm) {
        int index = -1;
        boolean updated = false;
        for (int i = 0; i < activity.getSmartAlgorithms().size(); i++) {
            if (activity.getSmartAlgorithms().get(i).Id == algorithm.Id) {
                index = i;
                activity.getSmartAlgorithms().set(index, algorithm);
                updated = true;
                break;
            } else if (activity.getSmartAlgorithms().get(i).Id > algorithm.Id) {
                index = i;
            }
        }
        if (!updated) {
            activity.getSmartAlgorithms().add(index + 1, algorithm);
        }
    }

    /**
     * Removes only the first entry with the given Id; an unknown Id leaves the list unchanged.
     */
    public void remove(int algorithmId) {
        for (int i = 0; i < activity.getSmartAlgorithms().size(); i++) {
            if (activity.getSmartAlgorithms().get(i).Id == algorithmId) {
                activity.getSmartAlgorithms().remove(i);
                break;
            }
        }
    }

    /**
     * Empties the activity's list in place rather than replacing it, so anything holding that same
     * list sees it cleared.
     */
    public void removeAll() {
        while (activity.getSmartAlgorithms().size()>0)
            activity.getSmartAlgorithms().remove(0);
    }

    public SmartAlgorithm getCurrentAlgorithm() {
        return currentAlgorithm;
    }

    public void setListView(ListView listView) {
        mList = listView;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Discards other pending restores for the same id, so repeated clicks restore the cell
            // once, one second after the earliest of them.
            mHandler.removeMessages(msg.what);

            int id = msg.what;
            // The cell is found through the activity by the id set in the activate listener; if no
            // view with that id is found, nothing is restored.
            View cellView = activity.findViewById(id);

            if (cellView != null) {
                ImageButton theButton = (ImageButton) cellView.findViewById(R.id.smartcontrol_button_activate);
                ProgressBar thePrb = (ProgressBar) cellView.findViewById(R.id.smartcontrol_activate_prbar);
                if (theButton != null)
                    theButton.setVisibility(View.VISIBLE);
                if (thePrb != null)
                    thePrb.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getCount() {
        return activity.getSmartAlgorithms().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.getSmartAlgorithms().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when algorithms are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so each cell gets
        // its own views and listeners.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartcontrol_algorithm_cell, parent, false);

        // A position beyond the list returns a cell straight from the layout, with nothing bound.
        if (activity.getSmartAlgorithms().size() > position) {
            currentAlgorithm = activity.getSmartAlgorithms().get(position);
            bindCell();
        }

        mIndex = position;

        return mView;
    }

    public void bindCell() {
        // Every lookup below reads the mView and currentAlgorithm that getView has just set, and
        // applyEnabledColors at the end reads the view fields assigned here.
        if (currentAlgorithm != null) {
            // set caption
            caption = (TextView)mView.findViewById(R.id.smartcontrol_caption);
            if (caption != null) {
                if (currentAlgorithm.Name != null)
                    caption.setText(currentAlgorithm.Name);
                else caption.setText("");
            }
            // set description
            infoText = (TextView)mView.findViewById(R.id.smartcontrol_info);
            if (infoText != null) {
                if (currentAlgorithm.Description != null)
                    infoText.setText(currentAlgorithm.Description);
                else infoText.setText("");
            }
            // timer
            nextExecCaption = (TextView)mView.findViewById(R.id.smartcontrol_nextexecutiondate_caption);
            nextExecValue = (TextView)mView.findViewById(R.id.smartcontrol_nextexecutiondate_value);
            if (nextExecValue != null) {
                // A null modifyTime shows a dash; otherwise the value is treated as epoch
                // milliseconds and shown as the day followed by hour and minute.
                if (currentAlgorithm.modifyTime == null) {
                    nextExecValue.setText("-");
                } else {
                    nextExecValue.setText(ConversionUtils.formatDay(new Date(currentAlgorithm.modifyTime)) + " " +
                                          ConversionUtils.formatHourMinute(new Date(currentAlgorithm.modifyTime)));
                }
            }
            // set "edit" listener
            moreButton = (Button)mView.findViewById(R.id.button_more);
            moreButton.setOnClickListener(new View.OnClickListener() {

                // Captured when the listener is created, so this button opens the algorithm bound
                // to its own cell.
                SmartAlgorithm algorithm = getCurrentAlgorithm();

                @Override
                public void onClick(View v) {
                    int algorithmId = algorithm.Id;
                    Bundle args = new Bundle();
                    // The details screen receives the algorithm id and opens in the config tab's
                    // container, not in the home tab's.
                    args.putInt("mySmartAlgorithmId", algorithm.Id);

                    activity.replaceTabFragmentWithArgs("tab_config_identifier",
                            new SmartControlDetailsFragment(), true, true, args);
                }
            });

            // set "activate" listener
            activateButton = (ImageButton)mView.findViewById(R.id.smartcontrol_button_activate);
            activateProgress = (ProgressBar)mView.findViewById(R.id.smartcontrol_activate_prbar);
            activateButton.setVisibility(View.VISIBLE);
            // A fresh cell starts with the button shown and the progress bar hidden, even while a
            // restore message for that algorithm is still pending.
            activateProgress.setVisibility(View.GONE);
            activateButton.setOnClickListener(new View.OnClickListener() {
                SmartAlgorithm algorithm = getCurrentAlgorithm();
                View cellView = getCellView();

                @Override
                public void onClick(View v) {
                    // Any exception is logged. The button then stays visible and no restore is
                    // scheduled.
                    try {
                        activity.runSmartAlgorithm(algorithm.Id);
                        ImageButton theButton = (ImageButton) cellView.findViewById(R.id.smartcontrol_button_activate);
                        ProgressBar thePrb = (ProgressBar) cellView.findViewById(R.id.smartcontrol_activate_prbar);
                        theButton.setVisibility(View.GONE);
                        thePrb.setVisibility(View.VISIBLE);
                        cellView.setId(algorithm.Id);// lets the handler find this cell by id
                        // The message's what value is the algorithm id, which the handler uses
                        // both to find the cell and to cancel duplicates; after 1000 ms it swaps
                        // the progress bar back for the button.
                        mHandler.sendEmptyMessageDelayed(cellView.getId(), 1000);
                    } catch (Exception e) {
                        Log.e("SmartControlAdapter", "Could not start smart algorithm " + algorithm.Id, e);
                    }
                }
            });

            // set enable button
            enableSwitch = (Switch)mView.findViewById(R.id.switch_enable);
            if (enableSwitch != null)
                enableSwitch.setChecked(currentAlgorithm.Enable);

            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                SmartAlgorithm algorithm = getCurrentAlgorithm();

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Each toggle forwards the new state for the captured algorithm; the cell's
                    // colors are not refreshed here.
                    activity.setSmartAlgorithmEnabled(algorithm.Id, b);
                }
            });

            // colorize cell
            applyEnabledColors();
        }
    }

    public void applyEnabledColors() {
        // Enabled algorithms get the normal text colors and an active run button; disabled ones
        // grey every text and disable the run button, so they cannot be started from the list.
        if (currentAlgorithm.Enable) {
                caption.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
                infoText.setTextColor(activity.getResources().getColor(R.color.scene_description_text));
                activateButton.setEnabled(true);
                nextExecCaption.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
                nextExecValue.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
        } else {
            caption.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            infoText.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            activateButton.setEnabled(false);
            nextExecCaption.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            nextExecValue.setTextColor(activity.getResources().getColor(R.color.item_disabled));
        }
    }

}
