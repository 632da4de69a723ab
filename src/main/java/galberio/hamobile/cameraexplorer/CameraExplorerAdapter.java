/*
 * Turns an array of FTP directory entries into list cells, each showing the entry's name, date,
 * size, a type icon and delete and save buttons. getView inflates a new cell and stores it and its
 * entry in the shared fields mView and currentFile; bindCell reads those fields, so they must be
 * set before it runs. The click and touch listeners copy the entry when the cell is bound, because
 * currentFile is overwritten by every later getView. Touching a cell checks its row in the
 * fragment's file list, enters a directory or opens a video or image, then rebinds the cell so its
 * caption colour follows the checked row. activity and scenesFragment must be assigned before the
 * first cell is bound.
 */
package galberio.hamobile.cameraexplorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.camera.CameraRecordsFragment;
import galberio.hamobile.dialogs.RemoteRegistrationFailedDialog;

import java.text.DateFormat;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPFile;

public class CameraExplorerAdapter extends BaseAdapter {

	/**
	 * Read without null checks in bindCell and in the listeners, so both must be assigned before
	 * the list is shown.
	 */
	public CameraRecordsFragment scenesFragment;
	/**
	 * Entry and view of the most recently bound cell, shared by getView, bindCell and the touch
	 * handler.
	 */
	private FTPFile currentFile;
	private View mView;
	/**
	 * Describe only the last bound cell; bindCell resets both to false before each binding.
	 */
	public boolean hasVideo = false;
	public boolean hasImage = false;
	public MainActivity activity;
	ImageButton deleteButton;
	ImageButton saveButton;
	// ----------------------------------------------------------------
	// Public data
	public ArrayList<FTPFile> files;

	// ----------------------------------------------------------------
	// Constructor.
	public CameraExplorerAdapter(FTPFile[] files) {

		// Copies the array into a list so that removeItem can shrink it.
		this.files = new ArrayList<FTPFile>(files.length);
		for (int i = 0; i < files.length; i++) {
			this.files.add(files[i]);
		}
	}

	public FTPFile getCurrentFile() {
		return currentFile;
	}

	public void removeItem(int position) {
		files.remove(position);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids of later rows shift after removeItem.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is never reused, so every call inflates a new cell and listeners from one
		// row never stay on another.
		mView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.tab1_camera_records_explorer_cell, parent, false);

		// Out-of-range positions return the new cell unbound.
		if (files.size() > position) {
			currentFile = files.get(position);
			bindCell(position);
		}
		return mView;
	}

	public void bindCell(int position) {

		hasVideo = false;
		hasImage = false;
		if (currentFile != null) {

			TextView tv;

			tv = (TextView) mView
					.findViewById(R.id.camera_explorer_cell_caption);
			if (tv != null) {
				if (currentFile.getName() != null) {
					tv.setText(currentFile.getName());
				} else {
					tv.setText("");
				}
				// Captions use the normal colour unless this position is the checked row in the
				// fragment's list.
				tv.setTextColor(activity.getResources().getColor(
						R.color.resent_color_capton));
				if (scenesFragment.fileList.getCheckedItemPosition() == position)
					tv.setTextColor(activity.getResources().getColor(
							R.color.resent_color_action));
			}

			tv = (TextView) mView.findViewById(R.id.camera_explorer_cell_info);
			if (tv != null) {
				if (currentFile.isDirectory()) {
					tv.setText("");
				} else if (currentFile.getTimestamp() != null) {
					tv.setText(DateFormat.getDateTimeInstance().format(
							currentFile.getTimestamp().getTime()));
				} else {
					tv.setText("");
				}
			}

			tv = (TextView) mView.findViewById(R.id.camera_explorer_cell_size);
			if (tv != null) {
				if (currentFile.isDirectory()) {
					tv.setText("");
				} else {
					// Integer division truncates: 500 bytes gives 0 and shows "1 KB"; 3,500,000
					// bytes gives 3417 KB, and 3417 / 1024 shows "3 MB".
					long sz = currentFile.getSize() / 1024;
					if (sz < 1)
						tv.setText("1 KB");
					else if (sz < 1024)
						tv.setText(String.valueOf(sz) + " KB");
					else
						tv.setText(String.valueOf(sz / 1024) + " MB");
				}
			}

			ImageView iv;
			// Stays 0 when the entry is neither a directory nor a file.
			int resId = 0;
			iv = (ImageView) mView
					.findViewById(R.id.camera_explorer_cell_icon);
			if (iv != null) {
				if (currentFile.isDirectory()) {
					resId = activity.getResources().getIdentifier(
							"cam_expl_directory", "drawable",
							activity.getPackageName());
				} else if (currentFile.isFile()) {
					resId = activity.getResources().getIdentifier(
							"cam_expl_file", "drawable",
							activity.getPackageName());

					if (ConversionUtils.isVideoFile(currentFile.getName())) {
						resId = activity.getResources().getIdentifier(
								"cam_expl_file_video", "drawable",
								activity.getPackageName());
						hasVideo = true;
					}
					// Tested after the video check, so a name matching both gets the image icon
					// and sets both flags.
					if (ConversionUtils.isImageFile(currentFile.getName())) {
						resId = activity.getResources().getIdentifier(
								"cam_expl_file_image", "drawable",
								activity.getPackageName());
						hasImage = true;
					}
				}
				iv.setImageResource(resId);
			}

			deleteButton = (ImageButton) mView
					.findViewById(R.id.camera_explorer_cell_btn_delete);
			saveButton = (ImageButton) mView
					.findViewById(R.id.camera_explorer_cell_btn_save);
			// Directories get neither delete nor save.
			if (currentFile.isDirectory()) {
				deleteButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
			} else {

				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.setOnClickListener(new View.OnClickListener() {
					// The file shown in this cell when it was bound
					FTPFile file = getCurrentFile();

					@Override
					public void onClick(View v) {

						Bundle args = new Bundle();
						args.putString("title", activity.getResources()
								.getString(
										R.string.player_recors_ftp_delete_file_dialog_title));
						args.putString(
								"description",
								activity.getResources()
										.getString(
												R.string.player_recors_ftp_delete_file_dialog_description));
						args.putString("ftpFile", file.getName());

						RemoteRegistrationFailedDialog dialog = new RemoteRegistrationFailedDialog();
						dialog.registrationManager = scenesFragment;
						dialog.setArguments(args);
						dialog.setCancelable(false);
						dialog.show(activity.getSupportFragmentManager(),
								"Dialog");
					}
				});

				// Saving is disabled when a file of the same name is already in downloads.
				if (scenesFragment.fileExistsInDownloads(currentFile.getName())) {
					saveButton.setEnabled(false);
				} else {
					saveButton.setEnabled(true);
				}
				saveButton.setVisibility(View.VISIBLE);
				saveButton.setOnClickListener(new View.OnClickListener() {
					FTPFile file = getCurrentFile();

					@Override
					public void onClick(View v) {
						scenesFragment.saveFileToDownloads(file.getName(),
								ConversionUtils.getMimeType(file.getName()),
								file.getTimestamp() != null ? file.getTimestamp().getTimeInMillis()
										: System.currentTimeMillis());
					}
				});
			}
		}

		mView.setOnTouchListener(new View.OnTouchListener() {
			// State of this cell at the time it was bound
			FTPFile file = currentFile;
			boolean wasVideo = hasVideo;
			boolean wasImage = hasImage;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Consuming ACTION_DOWN is what lets the cell receive the later ACTION_UP.
					return true;
				case MotionEvent.ACTION_UP:
					// Found by name, not by bound position, since removals can shift rows; gives
					// -1 if the name is gone.
					int index = indexOf(file);
					scenesFragment.fileList.setItemChecked(index, true);					

					if (file.isDirectory()) {
						scenesFragment.changeDirectory(file.getName());
					}
					
					if (wasVideo || wasImage) {
						scenesFragment.openFile(file.getName());
					}

					// Rebinding points the shared fields back at this touched cell, because
					// bindCell reads mView and currentFile rather than its arguments.
					if(scenesFragment.fileList.getCheckedItemPosition() < scenesFragment.fileList.getCount()) {
						mView = v;
						currentFile = file;
						bindCell(scenesFragment.fileList
								.getCheckedItemPosition());
					}
					break;
				default:
					return true;
				}
				return false;
			}
		});
	}

	public int indexOf(FTPFile file) {
		for (int i = 0; i < files.size(); i++) {
			// Matches on name only and returns the first hit.
			if (files.get(i).getName().equals(file.getName())) {
				return i;
			}
		}
		return -1;
	}
}
