/*
 * Part of the stand-in home controller (see HomeController): stands in for the controller's
 * camera recordings service, the HTTPS "camfiles" API that galberio.camfiles.CamFilesClient calls
 * (https://host:port/camfiles/?cmd=connect|logout|changedirectory|getcontentlist|removefile|
 * removeallfiles|download). It serves a copy of one folder (deletions leave the original as it is)
 * on 127.0.0.1, with one user and password; a session (the cookie connect sets) keeps its current
 * directory, which never leaves the folder, nor goes up from the folder the session started in (the
 * camera's: where its first change of directory or listing left it). Its certificate (for 127.0.0.1)
 * is made at start with the JDK's keytool; a run trusts it by pointing javax.net.ssl.trustStore at
 * getTrustStore(). stop() deletes the copy and the keys.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CamFilesServer implements HttpHandler {
    private final File work;
    private final File root;
    private final String user;
    private final String password;
    private final String storePassword = UUID.randomUUID().toString();
    private final File trustStore;
    private final HttpsServer server;
    /** Current directory of each session, by its cookie. */
    private final Map<String, File> sessions = new HashMap<>();
    /** The folder each session started in, by its cookie: ".." stops there. */
    private final Map<String, File> starts = new HashMap<>();

    public CamFilesServer(File folder, String user, String password, int port) throws Exception {
        this.user = user;
        this.password = password;
        work = Files.createTempDirectory("camfiles").toFile();
        root = new File(work, "recordings").getCanonicalFile();
        copyTree(folder.toPath(), root.toPath());

        File keyStore = new File(work, "camfiles.p12");
        String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "camfiles", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1,DNS:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", storePassword, "-keypass", storePassword)
                .redirectErrorStream(true).start();
        byte[] output = readAll(process.getInputStream());
        if (process.waitFor() != 0)
            throw new IOException("keytool: " + new String(output, Charset.forName("UTF-8")));

        KeyStore keys12 = KeyStore.getInstance("PKCS12");
        try (InputStream input = new FileInputStream(keyStore)) {
            keys12.load(input, storePassword.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("camfiles", keys12.getCertificate("camfiles"));
        trustStore = new File(work, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, storePassword.toCharArray());
        }

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys12, storePassword.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/camfiles/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A PKCS12 trust store holding the server's certificate; its password is getTrustStorePassword(). */
    public File getTrustStore() {
        return trustStore;
    }

    public String getTrustStorePassword() {
        return storePassword;
    }

    public void stop() {
        server.stop(0);
        try (Stream<Path> paths = Files.walk(work.toPath())) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator)
                Files.delete(path);
        } catch (IOException ex) {
            // left for the system's temporary-file cleaning
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path))
                    Files.createDirectories(target);
                else
                    Files.copy(path, target, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String command = query.get("cmd");
            String cookie = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
            File current;
            synchronized (sessions) {
                current = sessions.get(cookie);
            }
            if ("connect".equals(command)) {
                if (user.equals(query.get("username")) && password.equals(query.get("password"))) {
                    String session = UUID.randomUUID().toString();
                    synchronized (sessions) {
                        sessions.put(session, root);
                    }
                    exchange.getResponseHeaders().add("Set-Cookie", "camfiles=" + session);
                    send(exchange, 200, "OK");
                } else {
                    send(exchange, 401, "Wrong user or password");
                }
            } else if (current == null) {
                send(exchange, 403, "Not connected");
            } else if ("logout".equals(command)) {
                synchronized (sessions) {
                    sessions.remove(cookie);
                    starts.remove(cookie);
                }
                send(exchange, 200, "OK");
            } else if ("changedirectory".equals(command)) {
                String path = query.get("directory_path");
                File start;
                synchronized (sessions) {
                    start = starts.get(cookie);
                }
                File target = "..".equals(path) ? (current.equals(start == null ? root : start) ? current : current.getParentFile())
                        : inside(current, path);
                if (target == null || !target.isDirectory()) {
                    send(exchange, 404, "No such directory");
                } else {
                    synchronized (sessions) {
                        sessions.put(cookie, target);
                        if (start == null)
                            starts.put(cookie, target);
                    }
                    send(exchange, 200, "OK");
                }
            } else if ("getcontentlist".equals(command)) {
                synchronized (sessions) {
                    if (!starts.containsKey(cookie))
                        starts.put(cookie, current);
                }
                String path = query.get("dir_path");
                File dir = path == null || path.isEmpty() ? current : inside(current, path);
                File[] files = dir == null ? null : dir.listFiles();
                if (files == null) {
                    send(exchange, 404, "No such directory");
                } else {
                    Arrays.sort(files);
                    JSONArray list = new JSONArray();
                    for (File file : files)
                        list.put(new JSONObject().put("fileName", file.getName()).put("isDirectory", file.isDirectory())
                                .put("timestamp", file.lastModified() / 1000).put("size", file.isDirectory() ? 0 : file.length()));
                    send(exchange, 200, list.toString());
                }
            } else if ("removefile".equals(command)) {
                File file = inside(current, query.get("filepath"));
                if (file != null && file.isFile() && file.delete())
                    send(exchange, 200, "OK");
                else
                    send(exchange, 404, "No such file");
            } else if ("removeallfiles".equals(command)) {
                File[] files = current.listFiles();
                for (File file : files == null ? new File[0] : files)
                    if (file.isFile())
                        file.delete();
                send(exchange, 200, "OK");
            } else if ("download".equals(command)) {
                File file = inside(current, query.get("filename"));
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "No such file");
                } else {
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody(); InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[32768];
                        for (int read; (read = in.read(buffer)) > 0; )
                            out.write(buffer, 0, read);
                    }
                }
            } else {
                send(exchange, 400, "Unknown command");
            }
        } catch (JSONException ex) {
            send(exchange, 500, ex.toString());
        } finally {
            exchange.close();
        }
    }

    /** The file the name gives relative to the directory, or null if it is missing or outside the served folder. */
    private File inside(File dir, String name) throws IOException {
        if (name == null || name.isEmpty())
            return null;
        File file = new File(dir, name).getCanonicalFile();
        return file.getPath().startsWith(root.getPath()) ? file : null;
    }

    private static String cookie(String header) {
        if (header == null)
            return null;
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith("camfiles="))
                return part.substring("camfiles=".length());
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = (body + "\n").getBytes(Charset.forName("UTF-8"));
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = input.read(buffer)) > 0; )
            bytes.write(buffer, 0, read);
        return bytes.toByteArray();
    }
}
