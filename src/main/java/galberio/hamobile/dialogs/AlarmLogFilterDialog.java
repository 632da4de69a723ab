/*
 * Builds an alarm-log filter dialog from a device spinner and a three-button status group, both
 * preselected from the "myEndPointsId" and "status" arguments. The spinner shows two fixed
 * entries, with ids -2 and -1, followed by each endpoint the activity returns. When the add button
 * is pressed, the chosen spinner position is turned back into an id and the checked button into
 * -1, 0 or 1. Both values go to the listener's setFilter before the dialog closes.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.alarms.AlarmLogFragment;

import java.util.ArrayList;

/**
 * Alarm log filter. onCreateDialog reads the activity field and falls back to the host activity
 * when it is null; a null listener closes without applying a filter.
 */
public class AlarmLogFilterDialog extends DialogFragment {
    /**
     * Kept so the add button's handler can find the spinner and radio group again at click time.
     */
    View view;
	public AlarmLogFragment listener;
	public MainActivity activity;
	int myEndPointsId;
	int status;
    
    public void closeDialog() {
        this.dismiss();
    }
    
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
    	if (activity == null) activity = (MainActivity) getActivity();
    	final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_alarmlog_filter, null);
        builder.setView(view);
        
        Bundle args = getArguments();
        // Missing keys give -2 and -1, which preselect the first spinner entry and the first
        // status choice.
        myEndPointsId = args.getInt("myEndPointsId", -2);
        status = args.getInt("status", -1);
        
        builder.setTitle(getResources().getString(R.string.alarmlog_filter_dialog_title));
        
        // Prepare myEndPoints list
        Spinner sp = (Spinner) view.findViewById(R.id.dialog_camera_add_interface_val);
        
        // The two lists stay index-aligned: spinner position i shows listData[i] and stands for
        // endPointIds[i]. The add handler relies on this to map a position back to an id.
        ArrayList<Integer> endPointIds = new ArrayList<>();
        ArrayList<String> listData = new ArrayList<>();
        
        // Stays 0, the first entry, when the requested id matches no entry.
        int selected = 0;
        endPointIds.add(-2);
        listData.add(activity.getResources().getString(R.string.alarmlog_filter_dialog_all_devices));
        
        endPointIds.add(-1);
        listData.add(activity.getResources().getString(R.string.alarmlog_filter_dialog_houseper_controller));
        
        // Id -1 selects the second fixed entry.
        if(myEndPointsId == -1) selected = 1;
        
        ArrayList<myMobileEndPoint> endPoints = activity.getEndPoints();
        if(endPoints != null) {

            for(myMobileEndPoint ep:endPoints) {
                endPointIds.add(ep.Id);
                if(ep.Id == myEndPointsId) {
                	// Size minus one is the index just added, so with the two fixed entries before
                	// it the first endpoint lands at 2. If several endpoints share the id, the
                	// last one stays selected.
                	selected = endPointIds.size() - 1;
                }
            	// An endpoint with a room name has it appended in parentheses, as "Name (Room)".
            	String tmp = "";
            	if(ep.RoomName != null) {
            		tmp = " (" + ep.RoomName + ")";
            	}
                listData.add(ep.getName(activity) + tmp);
            }
        }

        
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, listData);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(spinnerArrayAdapter);
        sp.setSelected(true);
        sp.setSelection(selected);
        
        // Any value other than -1, 0 or 1 becomes -1, so the switch below always checks a button;
        // for example, status 5 shows the first choice.
        if((status < -1) || (status > 1)) status = -1;
        
        RadioGroup alarmlog_status = (RadioGroup) view.findViewById(R.id.alarmlog_status);
        switch(status) {
        case -1:
        	alarmlog_status.check(R.id.alarmlog_status_all);
        	break;
        case 0:
        	alarmlog_status.check(R.id.alarmlog_status_alive);
        	break;
        case 1:
        	alarmlog_status.check(R.id.alarmlog_status_alarm);
        	break;
        }
        
        
        // Cancel closes the dialog without calling the listener.
        Button btn = (Button) view.findViewById(R.id.cncButton);
        if (btn != null) {
        	btn.setOnClickListener(new View.OnClickListener() {
        		
    			@Override
    			public void onClick(View v) {
    				closeDialog();
    			}
    		});
            
        }

        btn = (Button) view.findViewById(R.id.addButton);
        if (btn != null) {
        	btn.setOnClickListener(new View.OnClickListener() {
        		
    			@Override
    			public void onClick(View v) {
    				
    				if(listener != null) {

    			        Spinner sp = (Spinner) view.findViewById(R.id.dialog_camera_add_interface_val);
    			        int selected = sp.getSelectedItemPosition();
    			        int epId = -2;
    			        // getSelectedItemPosition returns -1 when nothing is selected; that, or a
    			        // position past the end of the list, leaves the id at -2.
    			        if(selected >= 0 && endPointIds != null) {
    			        	if(endPointIds.size() > selected) {
    			        		epId = endPointIds.get(selected);
    			        	}
    			        }
    					
    			        RadioGroup alarmlog_status = (RadioGroup) view.findViewById(R.id.alarmlog_status);
    			        // The status comes from the checked button's position among the group's
    			        // children, not from its id, so reordering the buttons in the layout
    			        // changes the result. Index 1 gives 0, index 2 gives 1, and any other
    			        // index gives -1.
    			        int checked = alarmlog_status.indexOfChild(alarmlog_status.findViewById(alarmlog_status.getCheckedRadioButtonId()));
    			        switch(checked){
    			        case 1:
    			        	checked = 0;
    			        	break;
    			        case 2:
    			        	checked = 1;
    			        	break;
    			        default:
    			        	checked = -1;
    			        }
    			        
    					listener.setFilter(epId, checked);
    				}
    				
    				// Runs whether or not a filter was passed on.
    				closeDialog();
    			}
    		});
            
        }

        
     // Create the AlertDialog object and return it
    	
    	return builder.create();
    }

}
