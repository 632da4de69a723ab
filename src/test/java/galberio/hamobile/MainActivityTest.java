package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import galberio.hamobile.dialogs.WelcomeDialog;
import galberio.hamobile.electroreport.HomeTabFragment;
import galberio.hamobile.remote.LoopbackHome;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start: five tabs, the home screen on the first tab and, on a first start, the
 * welcome dialog. (It runs in the sandbox of LoopbackHome's tests, which leave no setting behind.)
 */
@RunWith(LoopbackHome.Runner.class)
public class MainActivityTest {

    @Test
    public void startShowsTabsHomeAndWelcome() {
        MainActivity activity = LoopbackHome.startActivity();

        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabHost.getTabWidget().getChildCount());
        assertEquals("tab_home_identifier", tabHost.getCurrentTabTag());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeTabFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof WelcomeDialog);
    }
}
