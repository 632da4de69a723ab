/*
 * Adapter for the recent-actions list; the list lives in MainActivity, since the constructor hands
 * it there and every method reads and writes it through activity.getRecentActions(). addOrUpdate
 * replaces an entry with the same Id in place or inserts a new one ordered by lastDate, and the
 * remove methods filter by Id, type or myId. getView inflates a fresh cell for each row and binds
 * it through the shared currentAction and mView fields. Each cell's buttons keep the action they
 * were bound with, either to run it on the remote server or to open its details fragment.
 */
package galberio.hamobile.recentactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.electroreport.RecentDetailsFragment;

import java.util.ArrayList;

/**
 * Адаптер для списка последних действий
 *
 */
public class RecentActionsAdapter extends BaseAdapter {
    public MainActivity activity;
    ImageButton activateButton;
    ImageButton moreButton;

    private myMobileRecentActions  currentAction;
    private View mView;

    /**
     * Inserts after the last entry with a later lastDate, which keeps a newest-first list in
     * order: dates [30,20,10] with new 15 give lowerIndex 1 and [30,20,15,10]. If no entry is
     * later, the new one goes first, and it goes before entries with an equal date. A matching Id
     * is replaced in place without re-sorting.
     */
    public void addOrUpdate (myMobileRecentActions  action){
        int lowerIndex = -1;

        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).Id==action.Id){
                activity.getRecentActions().set(i, action);
                return;
            }
            else if (activity.getRecentActions().get(i).lastDate>action.lastDate){
                lowerIndex=i;
            }
        }
        activity.getRecentActions().add(lowerIndex+1, action);
    }

    public boolean removeById (int idToRemove){
        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).Id==idToRemove){
                activity.getRecentActions().remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes from the front until empty, which clears the activity's list.
     */
    public void removeAll (){
        while (activity.getRecentActions().size()>0){
            activity.getRecentActions().remove(0);
        }
    }

    /**
     * Steps i back after each removal so the element that shifted into slot i is also checked.
     */
    public boolean removeByType (int typeId){
        boolean hasRemoved=false;
        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).TypeId==typeId){
                activity.getRecentActions().remove(i);
                hasRemoved=true;
                i--;
            }
        }
        return hasRemoved;
    }

    /**
     * Removes only the first entry matching both the type and myId.
     */
    public boolean removeByTypeAndMyId (int typeId, int myId){
        boolean hasRemoved=false;
        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).TypeId==typeId && activity.getRecentActions().get(i).myId==myId){
                activity.getRecentActions().remove(i);
                hasRemoved=true;
                break;
            }
        }
        return hasRemoved;
    }

    /**
     * Removes every entry whose TypeId is 4 or more, rechecking each shifted slot.
     */
    public boolean removeHighTypeActions (){
        boolean hasRemoved=false;
        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).TypeId>=4){
                activity.getRecentActions().remove(i);
                hasRemoved=true;
                i--;
            }
        }
        return hasRemoved;
    }

    public boolean removeHighTypeByMyId (int myId){
        boolean hasRemoved=false;
        for (int i=0; i < activity.getRecentActions().size(); i++){
            if (activity.getRecentActions().get(i).TypeId>=4 && activity.getRecentActions().get(i).myId==myId){
                activity.getRecentActions().remove(i);
                hasRemoved=true;
                i--;
            }
        }
        return hasRemoved;
    }


    public myMobileRecentActions getCurrentAction (){
        return currentAction;
    }

    /**
     * The given list becomes the activity's list, so the adapter and the activity share it.
     */
    public RecentActionsAdapter(MainActivity activity, ArrayList<myMobileRecentActions> list) {
        this.activity = activity;
        this.activity.setRecentActions(list);
    }

    @Override
    public int getCount() {
        return activity.getRecentActions().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.getRecentActions().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
            // Inflates a new cell on every call and ignores contentView; mView and currentAction
            // are overwritten per call before bindCurrentAction reads them.
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tab0_recentactions_cell, parent,
                            false);

            if (activity.getRecentActions().size()>position) {
                this.currentAction = activity.getRecentActions().get(position);
                bindCurrentAction ();
            }
        return  mView;
    }


    /**
     * Null Caption, Info and Action values show as empty text, so a recycled or partly filled
     * action never shows stale text.
     */
    public void bindCurrentAction (){
        if (currentAction !=null) {
            TextView recentCaption = (TextView) mView.findViewById(R.id.recent_caption);
            if (recentCaption != null) {
                if (currentAction.Caption != null)
                    recentCaption.setText(currentAction.Caption);
                else
                    recentCaption.setText("");
            }

            TextView recentInfo = (TextView) mView.findViewById(R.id.recent_info);
            if (recentInfo != null) {
                if (currentAction.Info != null)
                    recentInfo.setText(currentAction.Info);
                else
                    recentInfo.setText("");
            }

            TextView recentAction = (TextView) mView.findViewById(R.id.recent_action);
            if (recentAction != null) {
                if (currentAction.Action != null)
                    recentAction.setText(currentAction.Action);
                else
                    recentAction.setText("");
            }

            activateButton = (ImageButton) mView.findViewById(R.id.recent_button_activate);
            // The field initializer captures the action when the listener is built, so later rows
            // changing currentAction do not affect this button.
            activateButton.setOnClickListener(new View.OnClickListener() {
                myMobileRecentActions action = getCurrentAction();

                @Override
                public void onClick(View v) {
                    if (!activity.isRemoteConnected()) {
                        activity.warnNotAuthorized();
                        return;
                    }
                    try {
                        // Sends the action's Id, RemoteAutorizationId, TypeId and myId to the
                        // remote server; a failure to build or send is only printed.
                        final galberio.halibrary.network.exec_RecentActions getData = new galberio.halibrary.network.exec_RecentActions(action.Id, action.RemoteAutorizationId, action.TypeId, action.myId);
                        MainActivity.sendToRemote(getData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            moreButton = (ImageButton) mView.findViewById(R.id.recent_more);
            moreButton.setOnClickListener(new View.OnClickListener() {
                // Captured the same way as the activate button's action, so the details fragment
                // opens the action of this row.
                myMobileRecentActions action = getCurrentAction();

                @Override
                public void onClick(View v) {
                    RecentDetailsFragment fragment = new RecentDetailsFragment();
                    fragment.setRecentAction(action);
                    activity.replaceTabFragmentReverse("tab_home_identifier", fragment, true, true);
                }
            });
        }
    }
}
