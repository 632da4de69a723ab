/*
 * Checks under Robolectric that each public int field of the id holder classes, and of each class
 * nested in the generated R class, equals the id that the built resources report for the same name
 * and type. The holder classes come with an explicit resource type. The R classes use their own
 * simple name as the type. Fields the resources don't know are skipped. The test fails if any
 * literal differs, or if too few names were matched for the check to mean anything.
 */
package galberio.halibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The id holders give literal numbers; every literal that names a resource the app builds is that
 * resource's id. Attrs are left out: aapt v1 numbers them 0x7f01…, the holders carry aapt2's 0x7f02….
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void holderLiteralsAreTheBuiltResourcesIds() throws Exception {
        List<String> wrong = new ArrayList<>();
        int built = 0;
        Object[][] holders = {
                {HalibraryResourceIds.Id.class, "id"}, {HalibraryResourceIds.StringIds.class, "string"},
                {HalibraryResourceIds.LayoutIds.class, "layout"}, {HalibraryResourceIds.Drawable2.class, "drawable"},
                {HalibraryResourceIds.Color2.class, "color"}};
        List<Object[]> all = new ArrayList<>();
        for (Object[] h : holders) all.add(h);
        for (Class<?> c : galberio.ha.hakryonet.R.class.getClasses()) {
            // styleable holds int array fields, which getInt cannot read, so it is skipped along
            // with attr.
            if (!c.getSimpleName().equals("attr") && !c.getSimpleName().equals("styleable")) {
                all.add(new Object[]{c, c.getSimpleName()});
            }
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Object[] h : all) {
            for (Field f : ((Class<?>) h[0]).getFields()) {
                // getIdentifier returns 0 for a name the package has no resource of that type for,
                // so such fields are neither counted nor compared.
                int id = res.getIdentifier(f.getName(), (String) h[1], "galberio.hamobile");
                if (id == 0) continue;
                built++;
                // The fields are static, so getInt takes a null instance; the entry is recorded as
                // type/name, for example "string/app_name".
                if (f.getInt(null) != id) wrong.add(h[1] + "/" + f.getName());
            }
        }
        // Without this floor, a lookup that matched nothing would leave wrong empty and the test
        // would pass.
        assertTrue("built resources found: " + built, built > 1500);
        assertEquals("literals that are not the resource's id", new ArrayList<String>(), wrong);
    }
}
