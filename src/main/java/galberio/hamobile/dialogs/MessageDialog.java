/*
 * Shows a title and description taken from the "title" and "description" arguments, with one OK
 * button that closes it. DateRangeDialog uses it for its range warnings.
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

public class MessageDialog  extends DialogFragment {

    private String title;
    private String description;
    Bundle args;
    View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Reuses the registration-failure layout, whose text view holds the description.
        view = inflater.inflate(R.layout.dialog_remote_registration_failed, null);
        builder.setView(view);

        args = this.getArguments();
        // A missing key reads as null.
        title = args.getString("title");
        description = args.getString("description");

        builder.setTitle(title);

        TextView descriptionView = (TextView)view.findViewById(R.id.dialog_remote_registration_failed);
        if(descriptionView != null) {
            descriptionView.setText(description);
        }

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; nothing is reported back to the caller.
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
