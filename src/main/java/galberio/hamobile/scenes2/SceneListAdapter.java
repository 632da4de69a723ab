/*
 * Adapts the scene list held by MainActivity to a ListView, with one row per scene showing its
 * name, description and an activate button. The adapter keeps no list of its own: the constructor
 * stores the given list on the activity, and every count, lookup and edit goes through
 * activity.getScenes(). upsertScene, remove and removeAll change that list, and the last two also
 * adjust the activity's scene offset. Pressing a row's button sends an exec_ActivateScene command
 * to the remote side.
 */
package galberio.hamobile.scenes2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.network.exec_ActivateScene;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.ArrayList;

public class SceneListAdapter extends BaseAdapter {

    public MainActivity activity;
    private myMobileScenes currentScene;
    private View rowView;
    ImageButton activateButton;

    /**
     * Replaces the scene with the same Id, or inserts it after the last scene with a smaller Id,
     * keeping an ascending list in order. For example, Ids 2, 5 and 9 with 7 added give afterIndex
     * 1, so 7 lands at index 2.
     */
    public void upsertScene(myMobileScenes sceneInfo) {
        int afterIndex = -1;
        for(int i=0; i<this.activity.getScenes().size(); i++) {
            if (this.activity.getScenes().get(i).Id == sceneInfo.Id) {
                this.activity.getScenes().set(i, sceneInfo);
                return;
            }
            if (this.activity.getScenes().get(i).Id < sceneInfo.Id)
                afterIndex = i;
        }
        this.activity.getScenes().add(afterIndex+1, sceneInfo);
    }

    /**
     * Removing a scene lowers the activity's scene offset by one, so later paging accounts for the
     * missing row; an unknown Id changes nothing.
     */
    public void remove(int Id){
        for(int i=0; i<this.activity.getScenes().size(); i++) {
            if (this.activity.getScenes().get(i).Id == Id){
                this.activity.getScenes().remove(i);
                int off = this.activity.getSceneOffset();
                off--;
                this.activity.setSceneOffset(off);
                return;
            }
        }
    }
    public void removeAll(){
        while (this.activity.getScenes().size() > 0)
            this.activity.getScenes().remove(0);
        this.activity.setSceneOffset(0);
    }

    public myMobileScenes getCurrentScene() {
        return currentScene;
    }
    public SceneListAdapter(MainActivity a,  ArrayList<myMobileScenes> scenes) {
        super();
        activity = a;
        activity.setScenes(scenes);
    }
    @Override
    public int getCount() {
        return activity.getScenes().size();
    }

    @Override
    public Object getItem(int index) { return activity.getScenes().get(index); }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * A new row is inflated on every call, so bindScene always fills a fresh view held in rowView
     * and currentScene.
     */
    @Override
    public View getView(int index, View view, ViewGroup viewgroup) {
        rowView = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.tab2_scenes_cell, viewgroup, false);
        if (activity.getScenes().size() > index) {
            currentScene = activity.getScenes().get(index);
            bindScene();
        }
        return rowView;
    }

    public void bindScene() {
        if (currentScene != null) {
            TextView textview = (TextView) rowView.findViewById(R.id.scene_caption);
            if (textview != null)
                if (currentScene.SceneName != null)
                    textview.setText(currentScene.SceneName);
                else
                    textview.setText("");

            TextView descriptionTextView = (TextView) rowView.findViewById(R.id.scene_info);
            if (descriptionTextView != null)
                if (currentScene.Description != null)
                    descriptionTextView.setText(currentScene.Description);
                else
                    descriptionTextView.setText("");


            activateButton = (ImageButton)rowView.findViewById(R.id.scene_button_activate);
            activateButton.setOnClickListener(new View.OnClickListener() {
                // Captured when the listener is created, so each button keeps its own scene after
                // currentScene moves on to later rows.
                myMobileScenes sceneSnapshot = getCurrentScene();
                public void onClick(View v) {
                    if (!activity.isRemoteConnected()) {
                        activity.warnNotAuthorized();
                        return;
                    }
                    exec_ActivateScene cmd = null;
                    try{
                        // The scene's SceneId is narrowed to a byte for the command. Any exception
                        // while building or sending it shows a failure message naming the scene.
                        cmd = new exec_ActivateScene((byte)sceneSnapshot.SceneId, sceneSnapshot.Id);
                        MainActivity.sendToRemote(cmd);
                    }catch (Exception ex){
                        activity.showMessage("\"" + sceneSnapshot.SceneName + "\" " + activity.getResources().getString(R.string.scene_ececution_fail));
                    }
                }
            });

        }
    }
}
