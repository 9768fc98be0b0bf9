/*
 * Marks a first login as done, runs onCreate again and checks three things: the static instance,
 * the WeChat API object, and that Realm's default configuration names myrealm.realm at schema
 * version 2.
 */
package io.dcloud.H5A9C1555.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a first login the application runs its whole setup, and Realm's default instance opens. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void aStartAfterTheFirstLoginRunsTheSetupAndOpensRealm() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SPUtils.getInstance().setLoginFirst("first");
        // Robolectric already ran onCreate before the test, when the flag was not yet set, so the
        // call is repeated by hand to take the after-login path.
        app.onCreate();

        assertSame(app, MyApplication.getInstances());
        assertNotNull(MyApplication.api);
        Realm realm = Realm.getDefaultInstance();
        assertEquals("myrealm.realm", realm.getConfiguration().getRealmFileName());
        assertEquals(2, realm.getConfiguration().getSchemaVersion());
        // Closing releases the instance this test opened.
        realm.close();
    }
}
