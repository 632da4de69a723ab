/*
 * Tests MainActivity's config tab, started through the LoopbackHome helpers, by clicking its
 * buttons and checking shared preferences, on-screen text, started activities, shown dialogs and
 * registered broadcast receivers. The language test restores the default locale in finally, since
 * the language switch can change that process-wide state.
 */
package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import galberio.halibrary.network.Network;
import galberio.hamobile.dialogs.ChooseHostDialog;
import galberio.hamobile.dialogs.WelcomeDialog;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.remote.LoopbackHome;
import galberio.hamobile.tabs.PaymentsTab;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;

/** The config tab: its settings, system info, the payments page, the notification check; and the welcome dialog. */
public class ConfigTabTest extends LoopbackHome {

    @Test
    public void welcomeDialogCanBeTurnedOff() throws Exception {
        // The flag is set before start(false) so that the welcome dialog is among the dialogs
        // shown at launch.
        AppConfig.setShowWelcomeDialog(app, true);
        start(false);
        DialogFragment welcome = dialog("Dialog");
        assertTrue(welcome instanceof WelcomeDialog);
        ((CheckBox) welcome.getDialog().findViewById(R.id.dialog_instructions_chkbox)).setChecked(true);
        confirm(welcome);
        // The default true means only a stored false passes: ticking the box and confirming must
        // write the key.
        assertFalse(prefs.getBoolean("SHOW_WELCOME_DIALOG_KEY", true));

        // A welcome dialog recreated after a rotation stores the box too.
        AppConfig.setShowWelcomeDialog(app, true);
        rotate();
        rotate();
        // The restored dialog comes first; the recreated activity shows a new one after it.
        welcome = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((CheckBox) welcome.getDialog().findViewById(R.id.dialog_instructions_chkbox)).setChecked(true);
        confirm(welcome);
        assertFalse(prefs.getBoolean("SHOW_WELCOME_DIALOG_KEY", true));
    }

    @Test
    public void settingsSystemInfoAndLanguage() throws Exception {
        start(false);
        openTab(4);
        View window = activity.getWindow().getDecorView();
        click(R.id.use_controler_time_zone);
        assertTrue(prefs.getBoolean("TIME_ZONE", false));

        PushRegistration.markRegistrationOk();
        click(R.id.configtab_btn_clear_reg_id);
        assertFalse(prefs.getBoolean("REGISTRATION_OK", true));
        // Once the registration is cleared, the status line must no longer show the registered
        // text.
        assertNotEquals(app.getString(R.string.register_for_notification_registered), text(window, R.id.configtab_value_gcn_status));

        click(R.id.configtab_btn_system_info);
        assertEquals(PushRegistration.getAndroidId(app), text(window, R.id.si_details_androidid));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, text(window, R.id.si_details_appversion));
        activity.onBackPressed();
        idle();

        click(R.id.languageButton);
        DialogFragment language = dialog("Dialog");
        ((Spinner) language.getDialog().findViewById(R.id.chose_language_spinner)).setSelection(1);
        // The default locale is saved so the finally block can restore it even when an assert
        // fails, keeping the language switch from reaching later tests.
        Locale before = Locale.getDefault();
        try {
            confirm(language);
            assertEquals("bg", prefs.getString("language", null));
            // Confirming the language finishes this activity and starts MainActivity again, which
            // is how the new language takes effect.
            assertTrue(activity.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The restarted app is in Bulgarian.
            activity = startActivity();
            openTab(4);
            View decor = activity.getWindow().getDecorView();
            assertEquals("Контролери", text(decor, R.id.configtab_btn_remote));
            assertEquals("Конфигурация", text(decor, R.id.titleTab4));
            assertEquals("Системна информация", text(decor, R.id.configtab_btn_system_info));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void paymentsPagePostsTheControllersData() throws Exception {
        // The name contains a space, which the posted form data is expected to carry as '+'.
        home.getState().name = "My home";
        start(true);
        openTab(4);
        click(R.id.payments);
        waitFor(() -> sent(Network.getPaymentsData.class).size() == 1);
        // postData is private, so it is read by reflection from the fragment top() returns, once
        // the single getPaymentsData request shows up in sent().
        Field data = PaymentsTab.class.getDeclaredField("postData");
        data.setAccessible(true);
        waitFor(() -> data.get(top()) != null);
        // The form is decoded as UTF-8. androidid carries the controller id HC-0001, and phone
        // carries this device's Android id.
        assertEquals("androidid=HC-0001&name=My+home&phone=" + PushRegistration.getAndroidId(app) + "&plan=basic&currency=BGN",
                new String((byte[]) data.get(top()), "UTF-8"));
    }

    @Test
    public void paymentsHostChooserClosesWhenARotationRecreatesIt() throws Exception {
        ArrayList<knownHost> hosts = new ArrayList<>();
        hosts.add(new knownHost("HC-0001", "Home", null, 0, "127.0.0.1", home.getPort(), 1, true, false, false, false, null, 0, 0));
        // Exactly one known host is stored under intranetTable, so the payments button opens a
        // ChooseHostDialog, which is expected to be gone after rotate().
        prefs.edit().putString("intranetTable", HexSerializer.serialize(hosts)).commit();
        start(false);
        openTab(4);
        click(R.id.payments);
        waitFor(() -> dialogs(ChooseHostDialog.class) == 1);
        rotate();
        assertEquals(0, dialogs(ChooseHostDialog.class));
    }

    @Test
    public void notificationCheckTimesOutAndLetsGoOfItsReceiver() throws Exception {
        start(false);
        openTab(4);
        click(R.id.configtab_btn_chk_notifications);
        DialogFragment check = dialog("Dialog");
        TextView result = (TextView) check.getDialog().findViewById(R.id.allow_intranet_dialog_textview_val);
        // The net server (the controller) answers, so the ping goes out and the pong is awaited.
        String pass = app.getString(R.string.register_for_notification_test_pass);
        waitFor(() -> pass.equals(result.getText().toString()));
        Intent pong = new Intent("galberio.hamobile.pong_received");
        // Exactly one receiver listens for the pong action while the check waits.
        assertEquals(1, shadowOf(app).getReceiversForIntent(pong).size());

        // Advancing the main looper's clock by 125 seconds with no pong is expected to close the
        // dialog and unregister that receiver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertFalse(check.isAdded());
        assertEquals(0, shadowOf(app).getReceiversForIntent(pong).size());
    }
}
