package galberio.hamobile;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galberio.hamobile.remote.LoopbackHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program on this machine: the stand-in home controller (stubs/standin) with its example
 * home, then MainActivity under Robolectric as the host, pointed at this machine only (LoopbackHome:
 * Wi-Fi's DHCP info is 127.0.0.1 / 255.0.0.0, so the discovery probe goes to 127.255.255.255, the
 * net-server preferences name 127.0.0.1 and the controller's port, and the recordings service's
 * certificate is trusted). After the first discovery scan it prints the screen's view tree, and
 * that of each dialog shown. Its name is not a test name, so `mvn test` skips it: run
 * `mvn -B -q test -Dtest=Launch`, or main() with the test class path.
 */
public class Launch extends LoopbackHome {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // A first start, welcome dialog and all.
        AppConfig.setShowWelcomeDialog(app, true);
        start(false);
        // the looper's clock twice as fast as real time, so that a skipped discovery scan is soon repeated
        waitFor(20, Duration.ofMillis(40), () -> !activity.getStoredHosts().isEmpty());
        for (knownHost host : activity.getStoredHosts()) {
            System.out.println("discovered: " + host.ServerName + " / " + host.ServerDeviceId + " at " + host.IP + ":" + host.Port);
        }
        dump(activity.getWindow().getDecorView(), "");
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("dialog " + fragment.getClass().getSimpleName() + ":");
                dump(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "  ");
            }
        }
    }

    static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" (").append(view.getResources().getResourceName(view.getId())).append(")");
            } catch (RuntimeException ex) {
                line.append(String.format(" id=0x%08x", view.getId()));
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
