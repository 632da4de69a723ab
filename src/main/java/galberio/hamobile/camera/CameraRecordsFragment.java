/*
 * Lists, plays, saves and deletes a camera's recordings kept on an FTP server. Each resume asks
 * the remote server for FTP parameters, and onFtpParamsReceived then creates the player fragment
 * and one CamFilesClient whose listener callbacks drive connection, directory changes, listings,
 * downloads and removals. currentPath is mirrored under the app cache (copies for playback) and
 * under the public Downloads folder (saved copies), and isInsideDirectory rejects any file path
 * that resolves outside either base. setLoading shows a touch-swallowing overlay and disables the
 * buttons while a request is pending. Listing, download and removal callbacks post their view work
 * to the main looper.
 */
package galberio.hamobile.camera;

import android.app.ActionBar;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabWidget;

import galberio.camfiles.CamFilesClient;
import galberio.camfiles.CamFilesListener;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.cameraexplorer.CameraExplorerAdapter;
import galberio.hamobile.dialogs.RemoteRegistrationFailedDialog;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;

import java.io.File;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPFile;

/**
 * класс фрагмента просмотра записей камеры на FTP
 */
public class CameraRecordsFragment extends BaseFragment {

    /**
     * Endpoint id from the "myEndPointsId" argument, 0 when absent; it selects the endpoint whose
     * camera is browsed.
     */
    int myEndPointsId;
    Context appContext;
    /**
     * Null until the server sends parameters with a non-null user; a connect is only attempted
     * when it is set.
     */
    Network.mobileFtpParams ftpParams;
    myMobileFosCamera camera;
    CamFilesClient ftpClient;

    View view;

    ImageButton upButton;
    ImageButton refreshButton;

    Button clearCacheButton;

    Button deleteAllButton;

    /**
     * Path relative to the FTP root, set to ftpParams.path on connect and then kept in step with
     * changeDirectory; local cache and Downloads paths are built from it.
     */
    String currentPath;

    // currentPath before the last directory change, restored if the server refuses the change
    String previousPath;

    // MIME type and date of the file being saved to Downloads, recorded once its download ends
    String saveMimeType;
    long saveDateAdded;

    public ListView fileList;
    /**
     * Latest listing, stored on the client's callback and read by showFileList on the main thread.
     */
    FTPFile[] ftpFiles;

    /**
     * Created by onFtpParamsReceived or showPlayer and removed in onStop; openFile and the
     * download and removal callbacks use it without a null check, so they assume it exists.
     */
    VideoPlayerFragment playerFragment = null;

    LinearLayout dirLayout;
    LinearLayout loadingLayout;

    /**
     * Uses the same ".." handling as any other directory change, so the local path and
     * previousPath are updated too.
     */
    private View.OnClickListener upClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeDirectory("..");
        }
    };

    /**
     * Re-lists with an empty argument, the same request the listener sends after every connect and
     * directory change.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setLoading(true);
            ftpClient.getContentList("");
        }
    };

    private View.OnClickListener clearCacheClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearCache(activity);
        }
    };


    /**
     * The player's previous and next buttons are only disabled here; turning loading off restores
     * just this fragment's four buttons.
     */
    public void setLoading (boolean loading){
        if (loading){
            loadingLayout.setVisibility(View.VISIBLE);
            upButton.setEnabled(false);
            refreshButton.setEnabled(false);
            clearCacheButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
            if (playerFragment!=null){
                if (playerFragment.prevButton!=null) {
                    playerFragment.prevButton.setEnabled(false);
                }
                if (playerFragment.nextButton!=null)
                    playerFragment.nextButton.setEnabled(false);
            }
        }
        else {
            loadingLayout.setVisibility(View.GONE);
            upButton.setEnabled(true);
            refreshButton.setEnabled(true);
            clearCacheButton.setEnabled(true);
            deleteAllButton.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab1_camera_records_explorer, container, false);

        myEndPointsId=0;

        if (getArguments() != null) {
            if (getArguments().containsKey("myEndPointsId")){
                myEndPointsId = getArguments().getInt("myEndPointsId");
            }
        }

        dirLayout = (LinearLayout) view.findViewById(R.id.camera_explorer_dir);
        loadingLayout = (LinearLayout) view.findViewById(R.id.camera_explorer_dir_list_load);
        // Returning true consumes every touch, so the list under the overlay cannot be used while
        // loading is shown.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fileList = (ListView) view.findViewById(R.id.camera_explorer_dir_list);

        appContext = activity.getApplicationContext();

        // With no endpoint, camera stays null and loadFtpParams on resume goes back instead of
        // connecting.
        myMobileEndPoint end = activity.getEndPointById(myEndPointsId);

        if (end!=null){
            camera = end.fosCamera;
        }

        // Connection waits for fresh parameters from the server; they arrive through
        // onFtpParamsReceived.
        ftpParams = null;


        upButton = (ImageButton) view.findViewById(R.id.camera_explorer_dir_up);
        upButton.setOnClickListener(upClickListener);
        refreshButton = (ImageButton) view.findViewById(R.id.camera_explorer_dir_refresh);
        refreshButton.setOnClickListener(refreshClickListener);

        clearCacheButton = (Button) view.findViewById(R.id.camera_explorer_clear_cache);
        clearCacheButton.setOnClickListener(clearCacheClickListener);

        deleteAllButton = (Button) view.findViewById(R.id.camera_explorer_delete_all);
        deleteAllButton.setOnClickListener(deleteAllClickListener);


        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);

        // Landscape hides the action bar and tabs, and portrait shows them; any other orientation
        // leaves them unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the bars when leaving so other screens do not stay without their action bar or
     * tabs.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        actionBar.show();
        tabWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.updateHomeButton();

        activity.getActionBar().setLogo(R.drawable.tabicon_tab1_unsel);
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById(android.R.id.tabs);


        Configuration config = activity.getResources().getConfiguration();

        // Unlike onConfigurationChanged, every non-landscape orientation shows the bars here.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabWidget.setVisibility(View.GONE);
        } else {
            actionBar.show();
            tabWidget.setVisibility(View.VISIBLE);
        }

        // Runs on every resume, so each resume leads to a new connect once the server answers.
        loadFtpParams();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Logs out and drops the player on stop; the next parameter reply creates a new player and
        // connects again.
        if (ftpClient!=null) ftpClient.logout();

        if (playerFragment!=null) {
            activity.removeFragment(playerFragment);
            playerFragment=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadFtpParams (){
        if (camera ==null) {
            activity.onBackPressed();
            return;
        }

        String devName = camera.devName;
        activity.setTitle(devName);

        if (camera !=null){
            // This local request object hides the ftpParams field; the field is only set from the
            // server's reply.
            Network.getMobileFtpParams ftpParams = new Network.getMobileFtpParams();
            ftpParams.myEpId= camera.myEndPointsId;
            MainActivity.sendToRemote(ftpParams);
        }

        // The overlay stays until a listing, or a failed listing, arrives.
        setLoading(true);
    }


    /**
     * Builds a new adapter over ftpFiles on each call and gives it this fragment; an empty listing
     * hides the list view.
     */
    public void showFileList (){
        if (loadingLayout!=null)
            setLoading(true);

        CameraExplorerAdapter adapter = new CameraExplorerAdapter(ftpFiles);
        adapter.activity =activity;
        adapter.scenesFragment =this;

        fileList.setAdapter(adapter);

        if (ftpFiles.length>0) {
            fileList.setVisibility(View.VISIBLE);
        }
        else
            fileList.setVisibility(View.GONE);

        setLoading(false);
    }

    /**
     * Updates currentPath before the server answers and saves the old value in previousPath, so
     * onChangeDirectory can roll back a refused change.
     */
    public void changeDirectory (String dirName){

        if (!activity.isRemoteConnected()){
            activity.warnNotAuthorized();
            return;
        }

        setLoading(true);

        if (dirName==null)
            return;

        previousPath = currentPath;

        // For "..", from ends just after the last separator and the path is cut before it:
        // "rec/day1" gives from 4 and becomes "rec", "/rec" becomes "", and a path with no
        // separator stays as it is.
        if (dirName.equals("..")){
            if (currentPath!=null) {
                int from = 0;

                // позиция после последнего разделителя пути
                while (currentPath.indexOf(File.separator, from) > -1) {
                    from=currentPath.indexOf(File.separator, from)+1;
                }

                if (from > 0) {
                    currentPath = currentPath.substring(0, from-1);
                }
            }
        }
        else
            currentPath = currentPath +File.separator+ dirName;

        // The server receives dirName as given, ".." included, while the local path comes from the
        // computation above.
        ftpClient.changeDirectory(dirName);
    }

    /**
     * Plays from the cache copy at cacheDir/currentPath/filePath; without that copy it starts a
     * download, and onDownload plays the file when the download ends.
     */
    public void openFile (String filePath) {
        setLoading(true);
        File cacheDir = activity.getCacheDir();

        // Rejects names such as "../../x" that resolve outside the cache directory, and clears the
        // overlay.
        if (!isInsideDirectory(cacheDir, cacheDir + File.separator + currentPath + File.separator + filePath)) {
            setLoading(false);
            return;
        }

        if (playerFragment!=null)
            playerFragment.stopPlayback();

        File cacheFile = new File(cacheDir, currentPath + File.separator + filePath);
        if (!cacheFile.exists()){
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                setLoading(false);
                return;
            }
            ftpClient.download(filePath, cacheDir + File.separator + currentPath + File.separator + filePath);
            playerFragment.progressLayout.setVisibility(View.VISIBLE);
        }
        else {
            playerFragment.progressLayout.setVisibility(View.GONE);
            showPlayer(cacheDir + File.separator + currentPath + File.separator + filePath);
        }
    }

    /**
     * The first call creates the player with empty arguments; later calls reuse it. Either way the
     * overlay is cleared.
     */
    public void showPlayer (String filePath){
        Bundle args = new Bundle();

        if (playerFragment==null) {
            playerFragment = new VideoPlayerFragment();
            playerFragment.playlist = this;
            activity.replaceFragmentInContainer(R.id.ep_details_camera_file_player, "tab_devices_identifier", playerFragment, args);
            playerFragment.displayFile(filePath);
        }
        else{
            playerFragment.displayFile(filePath);
        }

        setLoading(false);
    }

    /**
     * Saves into Downloads/currentPath/filePath. Any failure, including a path outside Downloads,
     * ends in the catch with the error message.
     */
    public void saveFileToDownloads (String filePath, String fileMimeType, long dateAdded) {
        File downloadsDir = null;
        try {
            downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            if (!isInsideDirectory(downloadsDir, downloadsDir + File.separator + currentPath + File.separator + filePath))
                throw new IllegalArgumentException();

            if (playerFragment!=null)
                playerFragment.stopPlayback();

            File cacheFile = new File(downloadsDir, currentPath + File.separator + filePath);
            if (!cacheFile.exists()){
                // The download finishes on a callback, so the MIME type and date wait in fields
                // for onDownload; the fields hold only one pending save at a time.
                saveMimeType = fileMimeType;
                saveDateAdded = dateAdded;
                ftpClient.download(filePath, downloadsDir + File.separator + currentPath + File.separator + filePath);
            }
            else {
                // A file that is already saved is only registered again and reported as a success,
                // with no new download.
                addToMediaStore(downloadsDir + File.separator + currentPath + File.separator + filePath, activity, fileMimeType, dateAdded);
                activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_save_file_success));
            }

            // Finds the row for this file and notifies the adapter so the list is redrawn.
            for (int f = 0; f < fileList.getCount(); f++) {
                FTPFile ftpfile = (FTPFile) fileList.getItemAtPosition(f);
                if (ftpfile != null) {
                    if (ftpfile.getName().equals(filePath)) {
                        CameraExplorerAdapter adapter = (CameraExplorerAdapter) fileList.getAdapter();
                        Object data = adapter.getItem(f);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }
        catch (Exception ex){
            activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_save_file_error));
        }
    }



    /**
     * Registers the file by its path in the external images table of the MediaStore, with the
     * given date taken and MIME type.
     */
    public static void addToMediaStore (String filePath, Context context, String fileMimeType, long dateAdded){
        ContentValues image = new ContentValues();

        image.put(MediaStore.Images.Media.DATE_TAKEN, dateAdded);
        image.put(MediaStore.Images.Media.MIME_TYPE, fileMimeType);
        image.put(MediaStore.Images.Media.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Uses the same Downloads/currentPath/filePath layout as saveFileToDownloads.
     */
    public boolean fileExistsInDownloads (String filePath){
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File cacheFile = new File(downloadsDir, currentPath + File.separator + filePath);
        return  cacheFile.exists();
    }


    /**
     * The context must be a MainActivity, because the result message is shown through a cast.
     * deleteRecursive also removes the cache directory itself.
     */
    public static void clearCache (Context context){
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                if (deleteRecursive(cacheDir))
                    ((MainActivity)context).showMessage(context.getResources().getString(R.string.player_recors_cache_clear));
                else
                    ((MainActivity)context).showMessage(context.getResources().getString(R.string.player_recors_cache_not_clear));
            }
        }
        catch (Exception ex){
            ((MainActivity)context).showMessage(context.getResources().getString(R.string.player_recors_cache_not_clear));
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false
     * without deleting the rest.
     */
    public static boolean deleteRecursive (File f){
        if (f!=null && f.isDirectory())
            for (String child : f.list())
                if (!deleteRecursive(new File(f, child)))
                    return false;
        return f.delete();
    }


    /**
     * Returns true when nothing needs deleting (no file, or a directory), and false for paths
     * outside the cache, a failed delete or an exception.
     */
    public static boolean deleteCachedFile (Context context, String currentPath, String filePath){
        try {
            File file = new File(context.getCacheDir()+File.separator + currentPath + File.separator + filePath);
            if (!isInsideDirectory(context.getCacheDir(), file.getPath()))
                return false;
            if (file.exists() && !file.isDirectory())
                return file.delete();
            else
                return  true;
        }
        catch (Exception ex){
            return false;
        }
    }



    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps "/cache2/x" from matching base "/cache", while the base itself counts as inside.
     */
    private static boolean isInsideDirectory (File baseDir, String path){
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        }
        catch (IOException ex){
            return false;
        }
    }

    /**
     * Получение FTP параметров с сервера
     * @param prm
     */
    @Override
    public void onFtpParamsReceived(Network.mobileFtpParams prm){
        // The player is created here with an empty path so that it exists before any openFile
        // call.
        if (playerFragment==null) {
            Bundle args = new Bundle();
            args.putString("myFilePath", "");
            playerFragment = new VideoPlayerFragment();
            playerFragment.playlist = this;
            activity.replaceFragmentInContainer(R.id.ep_details_camera_file_player, "tab_devices_identifier", playerFragment, args);
        }

        // A reply with no user means no usable FTP access, and the connect below is skipped.
        if (prm.user==null)
            ftpParams=null;
        else
            ftpParams=prm;

        // The client and its listener are created once per fragment instance; later replies reuse
        // them and connect again.
        if (ftpClient==null) {
            ftpClient = new CamFilesClient(new CamFilesListener() {
                @Override
                public void onConnect(boolean connected, Exception ex) {

                    // The start path ("" for the top folder) becomes currentPath. With a start
                    // path, the client changes to it and the listing follows from onChangeDirectory.
                    if (connected && ftpParams!=null) {
                        currentPath = ftpParams.path;
                        if (!ftpParams.path.isEmpty()){
                            previousPath = "";
                            ftpClient.changeDirectory(ftpParams.path);
                        }
                        else
                            ftpClient.getContentList("");
                    }
                }

                @Override
                public void onChangeDirectory(boolean changed, Exception ex) {
                    // A refused change puts back the saved path. previousPath is null when there
                    // is nothing to restore, and the initial connect sets it to "" so that a
                    // refused start path resets to the top. The listing reloads either way.
                    if (!changed && previousPath != null)
                        currentPath = previousPath;
                    previousPath = null;
                    ftpClient.getContentList("");
                }

                @Override
                public void onLogout(boolean disconnected, Exception ex) {

                }

                @Override
                public void onContentList(FTPFile[] files, Exception ex) {
                    // A null array means the listing failed; the overlay is cleared and the old
                    // list stays.
                    if (files!=null) {
                        ftpFiles=files;
                        new Handler(activity.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showFileList();
                            }
                        });
                    }
                    else{
                        new Handler(activity.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(false);
                            }
                        });

                    }
                }

                @Override
                public void onDownload(boolean success, String filePath, Exception ex) {
                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        public void run() {
                            try {
                                // A failed download reports no path; the user is told and the overlay goes.
                                if (!success) {
                                    setLoading(false);
                                    activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_save_file_error));
                                }
                                // A finished save to Downloads is recorded in the MediaStore now.
                                else if (filePath.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
                                    addToMediaStore(filePath, activity, saveMimeType, saveDateAdded);
                                    activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_save_file_success));
                                }
                                // The progress view is hidden for every outcome; on success the
                                // file is played, including one just saved to Downloads.
                                // Exceptions in these UI steps are swallowed.
                                playerFragment.progressLayout.setVisibility(View.GONE);
                                if (success)
                                    showPlayer(filePath);
                            }
                            catch (Exception ex){};
                        }
                    });

                }

                @Override
                public void onRemoveFile(final boolean removed,  final String removedFile, Exception ex) {
                    // Removes the deleted row and moves the checked position to match, then
                    // deletes any cached copy so openFile cannot play a stale local file.
                    if (removed){
                        new Handler(activity.getMainLooper()).post(new Runnable() {
                            public void run() {
                                for (int i = 0; i < fileList.getCount(); i++) {
                                    FTPFile ftpfile = (FTPFile) fileList.getItemAtPosition(i);

                                    if (ftpfile != null) {
                                        if (ftpfile.getName().equals(removedFile)) {
                                            CameraExplorerAdapter adapter = (CameraExplorerAdapter) fileList.getAdapter();
                                            adapter.removeItem(i);
                                            adapter.notifyDataSetChanged();

                                            // With row 3 checked and row 1 removed, the check
                                            // moves to row 2; removing the checked row clears the
                                            // check.
                                            if (fileList.getCheckedItemPosition()==i)
                                                fileList.setItemChecked(i, false);
                                            if (fileList.getCheckedItemPosition()>i)
                                                fileList.setItemChecked(fileList.getCheckedItemPosition()-1, true);

                                            // Re-evaluates the player's navigation: the first row
                                            // disables previous, the last row disables next, and
                                            // no checked row disables both.
                                            if (fileList.getCheckedItemPosition()==0)
                                                playerFragment.prevButton.setEnabled(false);
                                            if (fileList.getCheckedItemPosition()==fileList.getCount()-1)
                                                playerFragment.nextButton.setEnabled(false);
                                            if(fileList.getCheckedItemPosition()==-1){
                                                playerFragment.prevButton.setEnabled(false);
                                                playerFragment.nextButton.setEnabled(false);
                                            }

                                            break;
                                        }
                                    }
                                }
                                // Deleting the cached copy also decides the message shown, even
                                // though the server deletion has already succeeded.
                                if (deleteCachedFile(activity, currentPath, removedFile))
                                    activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_delete_file_success));
                                else
                                    activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_delete_file_error));

                                setLoading(false);
                            }
                        });
                    }
                    else{
                        new Handler(activity.getMainLooper()).post(new Runnable() {
                            public void run() {
                                activity.showMessage(activity.getResources().getString(R.string.player_recors_ftp_delete_file_error));
                                setLoading(false);
                            }
                        });
                    }
                }

                // Re-lists whatever the outcome; the listing callback clears the overlay that
                // reloadFromFtp turned on.
                @Override
                public void onRemoveAllFiles(boolean removed, Exception ex) {
                    ftpClient.getContentList("");
                }
            });
        }

        if (ftpParams!=null) {
            ftpClient.connect(ftpParams.URL, ftpParams.user, ftpParams.pass, ftpParams.port);
        }
    }


    @Override
    public void onScreenConfigChanged (Configuration newConfig){
        updateOrientation();
    }

    /**
     * Обновляет ориентацию страницы в соответствии с текущей конфигурацией
     */
    public void updateOrientation (){
        // Landscape lays the explorer out horizontally; every other orientation lays it out
        // vertically.
        if (activity==null)
            return;
        LinearLayout explorer = (LinearLayout) view.findViewById(R.id.camera_explorer);
        if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
            explorer.setOrientation(LinearLayout.HORIZONTAL);
        else
            explorer.setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Passing true hides the directory bar and false shows it.
     */
    public void setListVisible (boolean listVisible){
        if (listVisible)
            dirLayout.setVisibility(View.GONE);
        else
            dirLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Goes back once the remote connection is connected and authorized.
     */
    @Override
    public void onSocketStatus (SocketStatus status, ClientStatus clientStatus, knownHostProxy knownHost){
        if (status==SocketStatus.CONNECTED && clientStatus==ClientStatus.AUTORIZED)
            activity.onBackPressed();
    }




    /**
     * Opens a non-cancelable confirmation dialog with "*" as the file name and this fragment as
     * the dialog's registration manager.
     */
    private View.OnClickListener deleteAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Bundle args = new Bundle();
            args.putString("title", activity.getResources().getString(R.string.player_recors_ftp_delete_allfiles_dialog_title));
            args.putString("description", activity.getResources().getString(R.string.player_recors_ftp_delete_allfiles_dialog_description));
            args.putString("ftpFile", "*");
            final RemoteRegistrationFailedDialog dialog = new RemoteRegistrationFailedDialog();
            dialog.registrationManager=parent;
            dialog.setArguments(args);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Inside the anonymous listeners, this refers to the listener, so the dialog receives the
     * fragment through this field.
     */
    public CameraRecordsFragment parent =this;

    /**
     * Asks the server to remove one file; onRemoveFile updates the list and the cache afterwards.
     */
    public void searchFiles (String filePath){

        if (!activity.isRemoteConnected()){
            activity.warnNotAuthorized();
            return;
        }
        if (ftpClient!=null)
            ftpClient.removeFile(filePath);
    }


    /**
     * Asks the server to remove every file with the overlay shown; onRemoveAllFiles re-lists, and
     * the listing clears the overlay.
     */
    public void reloadFromFtp () {
        if (!activity.isRemoteConnected()){
            activity.warnNotAuthorized();
            return;
        }
        setLoading(true);
        if (ftpClient!=null)
            ftpClient.removeAllFiles();
    }

}
