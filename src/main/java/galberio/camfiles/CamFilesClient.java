/*
 * A client for a remote camera-file service that runs each command over HTTPS GET on its own new
 * thread and reports the outcome through a CamFilesListener, so every callback fires on that
 * worker thread rather than the caller's. Each request targets /camfiles/ on the stored host and
 * port and selects the action with a cmd query parameter. The cookie field is the shared session
 * state: connect stores it from the response, every later request sends it back, and logout clears
 * it. connect therefore has to succeed before the other commands can reach the session, since host
 * and Port are only set there.
 */
package galberio.camfiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CamFilesClient {

    private int Port;
    private String username;
    private String password;
    private String host;
    public FTPClient ftpClient = null;
    private boolean connected = false;
    private boolean transferring = false;
    /**
     * The session cookie sent as the Cookie header on every request; it stays empty until connect
     * stores the first Set-Cookie value.
     */
    private String cookie = "";

    private CamFilesListener listener;

    public CamFilesClient(CamFilesListener listener){
        this.listener = listener;
    }

    /**
     * Stores the connection settings synchronously before starting the thread, so later commands
     * can use them right away, though the session cookie only arrives once the request finishes.
     */
    public void  connect(final String host, final String username, final String password, final int port){

        this.host = host;
        this.Port = port;
        this.username = username;
        this.password = password;

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    // URLEncoder turns a username such as "a b" into "a+b", so spaces and reserved
                    // characters in the credentials cannot break the query string.
                    String url = "https://" + CamFilesClient.this.host + ":"+String.valueOf(Port)+"/camfiles/?cmd=connect&username=" + URLEncoder.encode(CamFilesClient.this.username, "utf-8") + "&password=" + URLEncoder.encode(CamFilesClient.this.password, "utf-8");
                    request.setURI(new URI(url));
                    // Sends whatever cookie is already held, which is an empty string on the first
                    // connect.
                    request.addHeader("Cookie", cookie);

                    HttpResponse response = client.execute(request);

                    if (response.getStatusLine().getStatusCode() == 200) {
                        // Only the first Set-Cookie header is kept, and its whole value is stored
                        // as is; if the server sends none, the previous cookie stays in place.
                        Header[] headers = response.getHeaders("Set-Cookie");

                        if (headers.length > 0) {
                            Header header = headers[0];


                            cookie = header.getValue();
                        }

                        listener.onConnect(true, null);
                    } else {
                        // A non-200 status reports failure with a null exception; the catch below
                        // reports network or URI errors with the exception instead.
                        listener.onConnect(false, null);
                    }
                } catch (Exception e) {
                    listener.onConnect(false, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Ends the session on the server and clears the cookie only on a 200 reply, so a failed logout
     * keeps the old cookie for later calls.
     */
    public void  logout(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=logout";
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);


                        HttpResponse response = client.execute(request);

                        if (response.getStatusLine().getStatusCode() == 200) {

                            cookie = "";

                            listener.onLogout(true, null);

                        } else {
                            listener.onLogout(false, null);
                        }

                } catch (Exception e) {
                    listener.onLogout(false, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Changes the directory on the server side; success depends only on the status code, and no
     * response body is read.
     */
    public void changeDirectory(final String directory){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=changedirectory&directory_path=" + URLEncoder.encode(directory, "utf-8");
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);


                    HttpResponse response = client.execute(request);

                    if (response.getStatusLine().getStatusCode() == 200) {

                        listener.onChangeDirectory(true, null);

                    } else {

                        listener.onChangeDirectory(false, null);

                    }

                } catch (Exception e) {
                    listener.onChangeDirectory(false, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Lists a remote directory and turns the JSON reply into FTPFile objects so callers can treat
     * the entries as FTP listings.
     */
    public void getContentList(final String dirPath){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=getcontentlist&dir_path=" + URLEncoder.encode(dirPath, "utf-8");
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);


                    HttpResponse response = client.execute(request);

                    if (response.getStatusLine().getStatusCode() == 200) {

                        List<FTPFile> files = new ArrayList<FTPFile>();

                        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));

                        // Only the first line of the body is parsed, so the whole JSON array must
                        // arrive on a single line.
                        String filesListJsonString=rd.readLine();


                        JSONArray jsonArray = new JSONArray(filesListJsonString);

                        if(jsonArray!=null){
                            for(int i=0;i<jsonArray.length();i++){
                                // Each element must be an object with fileName, isDirectory,
                                // timestamp and size; if a key is missing or has the wrong type,
                                // org.json throws, and the whole listing is reported as failed
                                // through the catch.
                                JSONObject fileObject = (JSONObject)jsonArray.get(i);

                                FTPFile file = new FTPFile();
                                file.setName(fileObject.getString("fileName"));
                                file.setType(fileObject.getBoolean("isDirectory")?FTPFile.DIRECTORY_TYPE:FTPFile.FILE_TYPE);
                                Date tsd = new Date();
                                // The server timestamp is in seconds and Date expects
                                // milliseconds, so 1000 becomes 1000000 ms, which is 1000 seconds
                                // after the epoch.
                                tsd.setTime(fileObject.getLong("timestamp")*1000);
                                Calendar ts = Calendar.getInstance();
                                ts.setTime(tsd);
                                file.setTimestamp(ts);
                                file.setSize(fileObject.getLong("size"));

                                files.add(file);
                            }
                        }


                        FTPFile[] ftpFiles = files.toArray(new FTPFile[0]);



                        listener.onContentList(ftpFiles, null);

                    } else {
                        // A null array with a null exception means the server answered with a
                        // non-200 status.
                        listener.onContentList(null, null);
                    }
                } catch (Exception e) {
                    listener.onContentList(null, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Deletes one remote file and passes the same path back in every callback, so callers can
     * match results to requests.
     */
    public void removeFile(final String filePath){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=removefile&filepath=" + URLEncoder.encode(filePath, "utf-8");
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);

                    HttpResponse response = client.execute(request);

                    // One line of the body is read but does not affect the outcome; only the 200
                    // status decides success.
                    if (response.getStatusLine().getStatusCode() == 200) {

                        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));

                        String resultString=rd.readLine();

                        listener.onRemoveFile(true, filePath, null);

                    } else {
                        listener.onRemoveFile(false, filePath, null);
                    }
                } catch (Exception e) {
                    listener.onRemoveFile(false, filePath, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Asks the server to delete every file in one request, with success judged only by the status
     * code, as in removeFile.
     */
    public void removeAllFiles(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=removeallfiles";
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);

                    HttpResponse response = client.execute(request);

                    if (response.getStatusLine().getStatusCode() == 200) {

                        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));

                        String resultString=rd.readLine();

                        listener.onRemoveAllFiles(true, null);

                    } else {
                        listener.onRemoveAllFiles(false, null);
                    }
                } catch (Exception e) {
                    listener.onRemoveAllFiles(false, e);
                }
            }
        });

        thread.start();
    }

    /**
     * Downloads a remote file to localPath and refuses to overwrite an existing local file.
     */
    public void download(final String fileName, final String localPath){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    String url = "https://" + host + ":"+String.valueOf(Port)+"/camfiles/?cmd=download&filename=" + URLEncoder.encode(fileName, "utf-8");
                    request.setURI(new URI(url));

                    request.addHeader("Cookie", cookie);

                    HttpResponse response = client.execute(request);

                    if (response.getStatusLine().getStatusCode() == 200) {

                        InputStream input = response.getEntity().getContent();
                        File file = new File(localPath);

                        // Closes the response stream before throwing, and the outer catch turns
                        // the exception into onDownload(false, null, e).
                        if(file.exists()){
                            input.close();
                            throw new Exception("File exists");
                        } else {

                            try {
                                // Creates any missing parent directories, so a path like
                                // out/a/b.jpg works even when out/a does not exist yet.
                                file.getAbsoluteFile().getParentFile().mkdirs();
                                file.createNewFile();

                                FileOutputStream outputStream = new FileOutputStream(file);

                                try {
                                    byte[] buf = new byte[32768];
                                    int read = 0;

                                    // Copies in 32 KB chunks until read returns -1 at the end of
                                    // the stream; the nested finally blocks close the file first
                                    // and then the response stream, even when a write fails.
                                    while((read = input.read(buf))>0){
                                        outputStream.write(buf, 0, read);
                                    }
                                } finally {
                                    outputStream.close();
                                }
                            } finally {
                                input.close();
                            }

                            // Reports the absolute path, so a relative localPath comes back fully
                            // resolved.
                            listener.onDownload(true, file.getAbsolutePath(), null);
                        }

                    } else {
                        listener.onDownload(false, null, null);
                    }
                } catch (Exception e) {
                    listener.onDownload(false, null, e);
                }
            }
        });

        thread.start();
    }
}
