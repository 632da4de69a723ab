/*
 * Callbacks for CamFilesClient results; each gets a success flag or data, plus the exception
 * behind a failure, or null when the server simply answered with a non-200 status.
 */
package galberio.camfiles;

import org.apache.commons.net.ftp.FTPFile;

public interface CamFilesListener {
    void onConnect( boolean result, Exception e);

    void onRemoveFile(boolean result, String fileName, Exception e);

    void onContentList(FTPFile[] result, Exception e);

    void onLogout(boolean result, Exception e);

    void onDownload(boolean result, String localFileName, Exception e);

    void onChangeDirectory(boolean result, Exception e);

    void onRemoveAllFiles(boolean result, Exception e);
}
