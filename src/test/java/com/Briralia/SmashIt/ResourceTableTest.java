/*
 * Walks every public constant in the nested type classes of five R classes and uses
 * Resources.getResourceName to check that each id names a resource under the app package with the
 * same type and entry name. The total number of constants must be 270.
 */
package com.Briralia.SmashIt;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void everyConstantOfTheFiveRClassesNamesAResourceOfItsTypeAndName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int walked = 0;
        for (Class<?> r : new Class<?>[] {com.Briralia.SmashIt.R.class, com.example.androidnative.R.class,
                com.example.an_billing.R.class, com.example.an_social.R.class, com.google.android.gms.plus.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field constant : type.getFields()) {
                    String name = resources.getResourceName(constant.getInt(null));
                    int entry = name.indexOf('/') + 1; // R writes a style's dots as '_'
                    // The R class name is the failure message; a style named a.b is compared as
                    // a_b.
                    assertEquals(r.getName(), "com.Briralia.SmashIt:" + type.getSimpleName() + "/" + constant.getName(),
                            name.substring(0, entry) + name.substring(entry).replace('.', '_'));
                    walked++;
                }
            }
        }
        // Expects 270 constants in total across the five classes, written as 5 times 54.
        assertEquals(5 * 54, walked);
    }
}
