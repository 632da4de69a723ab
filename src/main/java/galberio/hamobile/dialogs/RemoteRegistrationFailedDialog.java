/*
 * Reports a failed remote registration and, on OK, can ask the CameraRecordsFragment in
 * registrationManager to reload. The "ftpFile" argument decides the action. "*" reloads from FTP,
 * any other non-empty name starts a search for that file and turns on loading, and null or empty
 * only closes the dialog.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galberio.hamobile.R;
import galberio.hamobile.camera.CameraRecordsFragment;

/**
 * Reports a failed remote registration and can trigger a reload on OK. The caller must set
 * registrationManager before OK is pressed with a non-empty "ftpFile"; a recreated dialog, which
 * has none, closes.
 */
public class RemoteRegistrationFailedDialog  extends DialogFragment {

    private String title;
    private String description;
    Bundle args;
    View view;
    /**
     * Set directly by the caller rather than through the arguments, so it is lost when the
     * fragment is recreated.
     */
    public CameraRecordsFragment registrationManager;
    String ftpFile;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_remote_registration_failed, null);
        builder.setView(view);
        // Recreated after a rotation, the dialog has no screen to reload, and closes.
        if (registrationManager == null) {
            this.dismiss();
            return builder.create();
        }

        // The arguments hold "title", "description" and "ftpFile", and they are read only when
        // registrationManager is present.
        args = this.getArguments();
        title = args.getString("title");
        description = args.getString("description");
        ftpFile = args.getString("ftpFile");

        builder.setTitle(title);

        TextView descriptionView = (TextView)view.findViewById(R.id.dialog_remote_registration_failed);
        if(descriptionView != null) {
            descriptionView.setText(description);
        }

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(ftpFile != null && !ftpFile.isEmpty()){
                    if(ftpFile.equals("*")){
                        registrationManager.reloadFromFtp();
                    } else {
                        registrationManager.searchFiles(ftpFile);
                        // Loading is switched on after the search has started.
                        registrationManager.setLoading(true);
                    }
                }
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
