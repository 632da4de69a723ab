/*
 * Supplies list rows for scene records, each row showing the scene's SceneName field. The
 * constructor copies the list. getView inflates a new row into mView and calls bindScene to write
 * the text.
 */
package galberio.halibrary.adapters.smartcondition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileScenes;

import java.util.ArrayList;

public class SceneAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<myMobileScenes> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public SceneAdapter(HostActivity host, ArrayList<myMobileScenes> scenes) {
        this.host = host;
        // Copies the element references, so later changes to the caller's list are not reflected.
        items = new ArrayList<>(scenes.size());
        for (int pointer = 0; pointer < scenes.size(); pointer++)
            items.add(scenes.get(pointer));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // A position past the end returns an inflated row with no text.
        if (items.size() > position){
            myMobileScenes scene = items.get(position);
            bindScene(scene);
        }

        return mView;
    }

    /**
     * Depends on mView being set by getView. The name comes straight from the SceneName field with
     * no lookup, and a null name becomes empty text. A null scene leaves the row untouched.
     */
    public void bindScene(myMobileScenes scene){
        if (scene != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the scene name
                if (scene.SceneName != null)
                    name.setText(scene.SceneName);
                else
                    name.setText("");
            }
        }
    }

}
