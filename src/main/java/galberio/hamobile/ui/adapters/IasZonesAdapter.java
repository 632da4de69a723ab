/*
 * Shows the IAS zones held by MainActivity as a list and lets the user activate or deactivate each
 * zone on the remote side. The adapter keeps no list of its own: the constructor hands listData to
 * the activity, and upsert, remove, removeAll, getCount and getView all read or change
 * activity.getIasZones(). remove and removeAll also adjust the activity's zone offset. getView
 * stores the row's zone in a shared field that bindView reads, and each button listener copies
 * that zone when it is created.
 */
package galberio.hamobile.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.network.exec_ActiveIASZoneMobileByZoneId;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.ActivateIASZoneDialog;

import java.util.ArrayList;

public class IasZonesAdapter extends BaseAdapter {

    public MainActivity activity;
    private View mView;
    private myMobileIASZones selectedZone;

    ImageButton activateButton;
    ImageButton deactivateButton;

    /**
     * Replaces the zone with the same Id in place; otherwise inserts it right after the last zone
     * whose Id is smaller, which keeps an Id-sorted list sorted. Example: Ids 2, 5, 9 and a new Id
     * 7 leave closestPlace at 1, so it goes in at index 2, giving 2, 5, 7, 9. A new Id 1 leaves
     * closestPlace at -1 and goes first. The zone offset is not changed here.
     */
    public void upsert(myMobileIASZones r){
        boolean wasFound = false;
        int closestPlace = -1;
        for(int i=0;i<activity.getIasZones().size();i++){
            if(activity.getIasZones().get(i).Id == r.Id) {
                activity.getIasZones().set(i,r);
                wasFound = true;
                break;
            }
            if(activity.getIasZones().get(i).Id < r.Id){
                closestPlace = i;
            }
        }
        if(!wasFound){
            activity.getIasZones().add(closestPlace+1,r);
        }
    }

    /**
     * Removes only the first zone with a matching Id and lowers the zone offset by one; if no Id
     * matches, neither the list nor the offset changes.
     */
    public void remove(int deviceId) {
        for (int i = 0; i < activity.getIasZones().size(); i++) {
            if (activity.getIasZones().get(i).Id == deviceId) {
                activity.getIasZones().remove(i);
                activity.setZoneOffset(activity.getZoneOffset() - 1);
                break;
            }
        }
    }

    public void removeAll(){                    // keep only zones of type 0
        for(int i=0;i<activity.getIasZones().size();i++) {
            if (activity.getIasZones().get(i).Type != 0) {
                activity.getIasZones().remove(i);
                // Steps back so the element shifted into slot i by the removal is checked as well.
                i--;
            }
        }
        // After the pass the offset equals the number of zones left.
        activity.setZoneOffset(activity.getIasZones().size());
    }

    public myMobileIASZones getSelectedZone(){return selectedZone;}

    /**
     * The adapter reads zones back only through activity.getIasZones().
     */
    public IasZonesAdapter(MainActivity activity, ArrayList<myMobileIASZones> listData){
        this.activity = activity;
        this.activity.setIasZones(listData);
    }

    @Override
    public int getCount() {
        return activity.getIasZones().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.getIasZones().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, then binds the zone at
        // that position.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab4_iaszones_cell, parent, false);
        if(activity.getIasZones().size() > position) {
            selectedZone = activity.getIasZones().get(position);
            bindView();
        }
        return mView;

    }

    public void bindView() {
        if (selectedZone != null) {
            TextView txtCaption = (TextView) mView.findViewById(R.id.iaszone_caption);
            if(txtCaption != null){
                txtCaption.setText(selectedZone.getName(activity));
            }
            TextView txtInfo = (TextView) mView.findViewById(R.id.iaszone_info);
            if(txtInfo != null){
                txtInfo.setText(selectedZone.getZoneID(activity));
            }
            TextView txtMoreCaption = (TextView) mView.findViewById(R.id.iaszone_more_caption);
            if(txtMoreCaption != null){
                String moreCaption = activity.getResources().getString(R.string.iaszone_more_caption);
                txtMoreCaption.setText(moreCaption);
            }
            TextView txtMore = (TextView) mView.findViewById(R.id.iaszone_more);
            if(txtMore != null){
                txtMore.setText(selectedZone.getMore());
            }

            activateButton = (ImageButton) mView.findViewById(R.id.iaszone_button_activate);
            activateButton.setOnClickListener(new View.OnClickListener() {

                // Set when the listener is built, so a click acts on this row's zone even after
                // selectedZone moves on to another row.
                final myMobileIASZones zone = getSelectedZone();

                public void onClick(View v) {
                    // Without a remote connection nothing is sent and the user only gets a
                    // warning.
                    if (!activity.isRemoteConnected()) {
                        activity.warnNotAuthorized();
                    } else {

                        boolean printConfirmDialog = false;
                        // Confirmation is needed when any entry of epShowDialogList equals 1; a
                        // null list, or one with no 1, sends the command at once.
                        if (zone.epShowDialogList != null) {
                            for (int i = 0; i < zone.epShowDialogList.length; i++) {
                                if (zone.epShowDialogList[i] == 1) {
                                    printConfirmDialog = true;
                                    break;
                                }
                            }
                        }

                        if (printConfirmDialog) {
                            ActivateIASZoneDialog dialog = new ActivateIASZoneDialog();

                            Bundle args = new Bundle();
                            String title = activity.getResources().getString(R.string.dialog_activate_title);
                            String msg = activity.getResources().getString(R.string.dialog_activate_msg_iaszone);

                            args.putString("title", title);
                            args.putString("message", msg);
                            // The dialog gets -1 as the endpoint id together with the zone Id and
                            // the IAS flags, and setCancelable(false) keeps back presses and
                            // outside taps from closing it.
                            args.putInt("myEndPointId", -1);
                            args.putBoolean("isActiveIASZone", true);
                            args.putInt("myIASZoneId", zone.Id);
                            args.putBoolean("isIASZone", true);

                            dialog.setArguments(args);
                            dialog.setCancelable(false);
                            dialog.show(activity.getSupportFragmentManager(), "Dialog");
                        } else {
                            exec_ActiveIASZoneMobileByZoneId rec = new exec_ActiveIASZoneMobileByZoneId(zone.Id, true);
                            activity.sendToRemote(rec);
                        }
                    }
                }

            });

            deactivateButton = (ImageButton) mView.findViewById(R.id.iaszone_button_disactivate);
            deactivateButton.setOnClickListener(new View.OnClickListener() {

                final myMobileIASZones zone = getSelectedZone();

                public void onClick(View v) {
                    if (!activity.isRemoteConnected()) {
                        activity.warnNotAuthorized();
                    } else {
                        // Deactivation goes straight to the remote with false and skips the
                        // confirmation check used for activation.
                        exec_ActiveIASZoneMobileByZoneId rec = new exec_ActiveIASZoneMobileByZoneId(zone.Id, false);
                        activity.sendToRemote(rec);
                    }
                }

            });
        }
    }
}
