/*
 * Opens the delivery-address list the way an order does, against a TestBackend started for each
 * test, and walks one address through add, edit, pick and delete. After each step it checks the
 * screen and also the names the backend holds for the account. Child screens are taken with
 * ShopScreens.next, and returnTo passes each child's result back to the list by hand. pickRegion
 * walks the city picker's three ListViews in the order they sit in the view tree.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.shopping.address.AddAddressActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Delivery addresses, managed from the list an order opens to pick one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The same number keys the sign-in and every backend.addressNames lookup.
     */
    private static final String MOBILE = "13300008888";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void addEditPickAndDeleteAnAddress() {
        MyAddressActivity list = open();

        // add
        list.findViewById(R.id.add_location).performClick();
        AddAddressActivity add = next(AddAddressActivity.class);
        fill(add, "张三", "13800001234", "建国路88号");
        add.findViewById(R.id.get_area).performClick();
        // The names are given in column order. The area field then shows all three joined with no
        // separator.
        pickRegion("北京市", "北京市", "朝阳区");
        assertEquals("北京市北京市朝阳区", ((TextView) add.findViewById(R.id.tx_area)).getText().toString());
        add.findViewById(R.id.save).performClick();
        // The list is checked for the new name only after the add screen's result has been handed
        // to it.
        returnTo(list, add);
        showsEventually(list, "张三");
        assertEquals(List.of("张三"), backend.addressNames(MOBILE));

        // edit
        row(list).findViewById(R.id.iv_location).performClick();
        AddAddressActivity edit = next(AddAddressActivity.class);
        EditText name = edit.findViewById(R.id.ed_name);
        assertEquals("张三", name.getText().toString());
        name.setText("李四");
        edit.findViewById(R.id.save).performClick();
        returnTo(list, edit);
        showsEventually(list, "李四");
        assertEquals(List.of("李四"), backend.addressNames(MOBILE));

        // pick: the list hands the address back to the order
        row(list).findViewById(R.id.item).performClick();
        assertEquals(2, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李四", picked.getStringExtra("reciveName"));
        assertTrue(picked.getStringExtra("reciveAddress").endsWith("朝阳区建国路88号"));

        // delete, from the list opened again
        MyAddressActivity again = open();
        showsEventually(again, "李四");
        // A long press opens a confirmation dialog. The step is done once both the backend and the
        // list's adapter are empty.
        row(again).findViewById(R.id.item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(() -> backend.addressNames(MOBILE).isEmpty());
        TestBackend.until(() -> ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 0);
    }

    /** As the order screen opens it: to pick an address. */
    private static MyAddressActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("from", 1);
        return Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
    }

    private static void fill(Activity add, String name, String mobile, String street) {
        ((EditText) add.findViewById(R.id.ed_name)).setText(name);
        ((EditText) add.findViewById(R.id.ed_phone_num)).setText(mobile);
        ((EditText) add.findViewById(R.id.location)).setText(street);
    }

    /** Province, city and district in the city picker's three lists. */
    private static void pickRegion(String... names) {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int column = 0; column < names.length; column++) {
            ListView list = lists(picker.getWindow().getDecorView(), column);
            // Each column is searched only once it has items, since its items may arrive after the
            // pick in the column before it.
            TestBackend.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            int position = -1;
            // Each item view is built with getView and its text compared. The loop stops at the
            // first match, and position stays −1 if nothing matches.
            for (int i = 0; i < list.getAdapter().getCount() && position < 0; i++) {
                View item = list.getAdapter().getView(i, null, list);
                if (item instanceof TextView && names[column].contentEquals(((TextView) item).getText())) position = i;
            }
            assertTrue("no " + names[column], position >= 0);
            // The click passes a null view, with the id taken from the adapter at that position.
            list.performItemClick(null, position, list.getAdapter().getItemId(position));
        }
    }

    private static ListView lists(View v, int index) {
        // seen is a one-element array, so a single counter is shared across the recursive calls.
        int[] seen = {0};
        return find(v, index, seen);
    }

    private static ListView find(View v, int index, int[] seen) {
        // Every ListView met in depth-first order bumps the counter whether or not it matches.
        // With index 2, the third ListView found is returned.
        if (v instanceof ListView && seen[0]++ == index) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i), index, seen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen that saved returns its result to the list, as Android does when it finishes. */
    private static void returnTo(MyAddressActivity list, Activity child) {
        // Each call takes the list's next started-for-result intent, so calls must pair one to
        // one, in order, with the child screens the list launched.
        TestBackend.until(child::isFinishing);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static View row(MyAddressActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Only the first row is returned, after at least one row has been laid out.
        TestBackend.until(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }
}
