/*
 * Exercises the delivery-information screens, handing each recorded start intent to a newly built
 * activity and feeding its result back with receiveResult, because Robolectric only records
 * starts. The screens share the delivery info stored in PropertyPlainUtil as JSON: the editor
 * writes an address, the list reads it, and the delete screen clears it. setUp nulls the static
 * singleton fields of three PropertyPlainUtil classes, and tearDown blanks the delivery info and
 * the country.
 */
package com.samsung.android.rewards.setting.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.util.AddressUtilsKt;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The delivery information: with nothing saved it opens the address editor; the address saved there
 * lists, and the delete screen deletes it, after which the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsDeliveryInfoActivityTest {

    /** Singletons an earlier test in this JVM made keep that test's app and server: start afresh, as a new process does. */
    private static void freshSingletons(Class<?>... classes) throws Exception {
        // For each class, every static field whose type is the class itself is taken as its
        // singleton and set to null. A class with no such field is left as it is.
        for (Class<?> owner : classes) {
            for (java.lang.reflect.Field field : owner.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == owner) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Three PropertyPlainUtil classes in different packages each hold their own instance, and
        // all three are reset before each test.
        freshSingletons(com.samsung.android.rewards.common.util.PropertyPlainUtil.class, com.samsung.android.rewards.common.property.PropertyPlainUtil.class,
                com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.class);
    }

    @After
    public void tearDown() {
        PropertyPlainUtil.getInstance(RuntimeEnvironment.getApplication()).setDeliveryInfo("");
        PropertyPlainUtil.getInstance(RuntimeEnvironment.getApplication()).setCurrentCountry("");
    }

    /**
     * Polls up to 500 rounds of a 20 ms sleep followed by a main-looper idle, about 10 s. It ends
     * in an assert that fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes into the edit text inside the custom field view with the given id. setText notifies
     * the text watchers, and the editor's button state follows those watchers.
     */
    private static void type(Activity activity, int field, String text) {
        ((RewardsDeliveryInfoView) activity.findViewById(field)).editTextView.setText(text);
    }

    @Test
    public void anAddressAddedListsAndDeletedGoes() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // With US as the current country and no saved addresses, the info screen is expected to
        // start the address editor for a result as soon as it is set up.
        PropertyPlainUtil.getInstance(context).setCurrentCountry("US");
        PropertyPlainUtil.getInstance(context).setDeliveryInfo("");

        ActivityController<RewardsDeliveryInfoActivity> info = Robolectric.buildActivity(RewardsDeliveryInfoActivity.class).setup();
        // Only the intent is recorded, so the editor is built by the test from that intent.
        ShadowActivity.IntentForResult add = shadowOf(info.get()).getNextStartedActivityForResult();
        assertEquals(RewardsDeliveryAddressActivity.class.getName(), add.intent.getComponent().getClassName());

        RewardsDeliveryAddressActivity editor = Robolectric.buildActivity(RewardsDeliveryAddressActivity.class, add.intent).setup().get();
        type(editor, R.id.name, "Kim Minsu");
        type(editor, R.id.address1, "12 Harbor Road");
        // a postcode as long as the rewards country's
        String postcode = "9410512345".substring(0, AddressUtilsKt.getZipCodeLength(context));
        type(editor, R.id.zip_code, postcode);
        type(editor, R.id.town_city, "San Francisco");
        type(editor, R.id.state, "CA");
        type(editor, R.id.phone_number, "5550100");
        TextView save = editor.findViewById(R.id.second_button);
        // With every field filled, the button container shows and Save is enabled. Clicking Save
        // finishes the editor with RESULT_OK.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.delivery_button_container).getVisibility());
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The result is delivered by hand, as the system would on return. The list fills
        // asynchronously, so the wait checks both that the list view exists and that its adapter
        // holds one item.
        shadowOf(info.get()).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor(() -> info.get().findViewById(R.id.delivery_info_list) != null
                && ((RecyclerView) info.get().findViewById(R.id.delivery_info_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = info.get().findViewById(R.id.delivery_info_list);
        // A RecyclerView has child rows only after layout, so the list is measured at 1080 wide,
        // up to 1920 high, and laid out before its first row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Kim Minsu", ((TextView) list.getChildAt(0).findViewById(R.id.delivery_info_name)).getText().toString());
        // The address text starts with the first address line, town, state and postcode, joined by
        // comma and space. Whatever follows the postcode is not checked.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.delivery_info_address)).getText().toString()
                .startsWith("12 Harbor Road, San Francisco, CA, " + postcode));

        // The delete menu item starts the delete screen for a result, and that screen is built
        // from the recorded intent just as the editor was.
        shadowOf(info.get()).clickMenuItem(R.id.menu_delete_address);
        ShadowActivity.IntentForResult manage = shadowOf(info.get()).getNextStartedActivityForResult();
        RewardsDeliveryInfoDeleteAddressActivity delete =
                Robolectric.buildActivity(RewardsDeliveryInfoDeleteAddressActivity.class, manage.intent).setup().get();
        waitFor(() -> delete.getAdapter().getItemCount() == 1);
        TextView deleteButton = delete.findViewById(R.id.delivery_info_delete_button);
        // Delete starts disabled with nothing selected. Select-all checks the only address, and
        // once the looper runs the button is enabled.
        assertTrue(!deleteButton.isEnabled());
        delete.findViewById(R.id.select_all_check_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleteButton.isEnabled());
        deleteButton.performClick();
        // Deleting finishes the delete screen and leaves the stored delivery info as an empty
        // string.
        assertTrue(delete.isFinishing());
        assertEquals("", PropertyPlainUtil.getInstance(context).getDeliveryInfo());

        // Returning with RESULT_CANCELED while no address is stored, the info screen is expected
        // to close itself.
        shadowOf(info.get()).receiveResult(manage.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> info.get().isFinishing());
    }

    /** Turned while the editor for a first address is open, the screen opens no second editor. */
    @Test
    public void turningTheScreenOpensNoSecondEditor() {
        Application context = RuntimeEnvironment.getApplication();
        PropertyPlainUtil.getInstance(context).setCurrentCountry("US");
        PropertyPlainUtil.getInstance(context).setDeliveryInfo("");

        // Setup starts the first editor. recreate stands in for a rotation, and the recreated
        // screen must record no further start.
        ActivityController<RewardsDeliveryInfoActivity> info = Robolectric.buildActivity(RewardsDeliveryInfoActivity.class).setup();
        ShadowActivity.IntentForResult add = shadowOf(info.get()).getNextStartedActivityForResult();
        assertEquals(RewardsDeliveryAddressActivity.class.getName(), add.intent.getComponent().getClassName());

        info.recreate();
        assertNull(shadowOf(info.get()).getNextStartedActivityForResult());
    }

    /** In the address editor, an edit undone turns Save back into Delete. */
    @Test
    public void anEditUndoneShowsDeleteAgain() {
        Application context = RuntimeEnvironment.getApplication();
        PropertyPlainUtil.getInstance(context).setCurrentCountry("US");
        PropertyPlainUtil.getInstance(context).setDeliveryInfo("");
        // Without an intent the editor opens for a new address and saves it. The stored JSON is
        // then parsed back into DeliveryInfoData, and its first address becomes the editing data.
        RewardsDeliveryAddressActivity adder = Robolectric.buildActivity(RewardsDeliveryAddressActivity.class).setup().get();
        type(adder, R.id.name, "Kim Minsu");
        type(adder, R.id.address1, "12 Harbor Road");
        type(adder, R.id.zip_code, "9410512345".substring(0, AddressUtilsKt.getZipCodeLength(context)));
        type(adder, R.id.town_city, "San Francisco");
        type(adder, R.id.state, "CA");
        type(adder, R.id.phone_number, "5550100");
        ((TextView) adder.findViewById(R.id.second_button)).performClick();
        com.samsung.android.rewards.common.model.myinfo.AddressData stored = new com.google.gson.Gson().fromJson(
                PropertyPlainUtil.getInstance(context).getDeliveryInfo(),
                com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData.class).addressList.get(0);

        // An index plus the stored address open the editor on an existing address, where the
        // second button reads Delete while the fields match that address.
        Intent edit = new Intent(context, RewardsDeliveryAddressActivity.class)
                .putExtra("address_index", 0).putExtra("address_editing_data", stored);
        RewardsDeliveryAddressActivity editor = Robolectric.buildActivity(RewardsDeliveryAddressActivity.class, edit).setup().get();
        TextView button = editor.findViewById(R.id.second_button);
        assertEquals(context.getString(R.string.srs_delete), button.getText().toString());
        // Changing one letter of the name turns the button into Save, and typing the old name back
        // makes it Delete again. The button therefore follows whether the fields differ from the
        // stored address.
        type(editor, R.id.name, "Kim Minsoo");
        assertEquals(context.getString(R.string.srs_save), button.getText().toString());
        type(editor, R.id.name, "Kim Minsu");
        assertEquals(context.getString(R.string.srs_delete), button.getText().toString());
    }
}
