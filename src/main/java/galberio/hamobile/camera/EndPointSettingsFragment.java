/*
 * Inflates the endpoint settings layout, takes the endpoint id from the fragment arguments, puts
 * the endpoint's name in the caption when it can, and asks the activity to update its home button
 * each time the fragment resumes.
 */
package galberio.hamobile.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;

/**
 * Settings screen of one endpoint, named by the myEndPointsId argument. The caption shows the
 * endpoint's name while it is in the loaded list.
 */
public class EndPointSettingsFragment extends BaseFragment {

    int myEndPointsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1_endpoint_settings, container, false);

        // Reset on every view creation, so with no arguments or no id key the lookup below uses id
        // 0.
        myEndPointsId = 0;

        if (getArguments() != null) {
            if (getArguments().containsKey("myEndPointsId")){
                myEndPointsId = getArguments().getInt("myEndPointsId");
            }
        }

        TextView caption = (TextView) view.findViewById(R.id.endpoint_settings_caption);
        myMobileEndPoint endPoint = activity.findEndPointById(myEndPointsId);
        // Either may be null, when the layout has no caption view or no endpoint has the id; the
        // caption then keeps its layout text.
        if (caption != null && endPoint != null) {
            caption.setText(endPoint.getName(activity));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, not only at creation, so the home button is updated again whenever
        // this screen returns.
        activity.updateHomeButton();
    }
}
