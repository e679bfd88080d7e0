/*
 * Robolectric tests that drive the charter screens against the servers Host.prepare starts, so
 * each test calls Host.prepare first. Screens opened through Host.next are closed again by the
 * @After method. The booking tests chain two helpers. openReserve builds the vehicle detail from a
 * bus_id intent, waits until that detail has loaded, taps booking and returns the reserve screen.
 * fillForm then fills that screen and, for a round trip, opens the rental-type picker and two date
 * dialogs, each of which has to be confirmed in turn.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltezo.android.zjcx.model.CharterBus;
import com.beltezo.android.zjcx.ui.activity.BusDetailsActivity;
import com.beltezo.android.zjcx.ui.activity.BusDetailsReserveActivity;
import com.beltezo.android.zjcx.ui.activity.CarRentalActivity;
import com.beltezo.android.zjcx.ui.activity.CarRentalMoreActivity;
import com.beltezo.android.zjcx.ui.dialog.CharterSuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Charter bus and car rental: the index by type, a type's full list, the three-page rental screen,
 * the vehicle detail and the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class CharterJobsTest {

    /**
     * Runs after every test, so screens left open by one test cannot keep polling and take the
     * server replies the next test waits for.
     */
    @After
    public void closeScreens() {
        Host.closeScreens();
    }

    @Test
    public void rentalIndexListsBusesByTypeAndOpensTheDetail() {
        Host.prepare();
        CarRentalActivity rental = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        RecyclerView list = rental.findViewById(R.id.recyclerView);
        // Both counts must be above zero: the adapter being filled is not enough, because
        // findViewHolderForAdapterPosition below returns only rows that a layout pass has already
        // bound.
        Host.waitFor("charter index", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // at most 4 buses of each type: 4 tourist buses of 5, 3 business cars, 2 big coaches
        assertEquals(9, list.getAdapter().getItemCount());
        String shown = Host.texts(list);
        // Passing the collected text as the message prints everything the list showed when the
        // assertion fails.
        assertTrue(shown, shown.contains("旅游巴士") && shown.contains("宇通ZK6809 33座旅游巴士"));

        // Host.click fails unless info_layout is shown and performClick reports a listener, so
        // this also checks that the row's inner layout is the part that takes the tap.
        Host.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_layout));
        // Host.next takes the intent the rental screen started, fails if it names another
        // activity, and builds the detail screen from it.
        BusDetailsActivity detail = Host.next(rental, BusDetailsActivity.class);
        TextView company = detail.findViewById(R.id.company_name);
        // The company fields are filled only after the server reply, so the test waits for a
        // non-empty name before comparing.
        Host.waitFor("bus detail", () -> company.getText().length() > 0);
        assertEquals("枝江市顺达旅游客运有限公司", company.getText().toString());
        assertEquals("0717-4211688", Host.text(detail, R.id.company_tel));
        // An enabled booking button is how the detail marks a bus it found; the unknown-bus test
        // expects it disabled.
        assertTrue(detail.findViewById(R.id.booking_submit).isEnabled());
    }

    @Test
    public void detailOfAnUnknownBusIsRefusedAndCannotBeBooked() {
        Host.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDetailsActivity.class)
                .putExtra("bus_id", 999).putExtra("desc", "bus 999");
        BusDetailsActivity detail = Robolectric.buildActivity(BusDetailsActivity.class, intent).setup().get();
        // The refusal toast follows a server reply, so the test polls the latest toast while
        // waitFor keeps idling the main looper, for up to 15 seconds.
        Host.waitFor("refusal", () -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.booking_submit).isEnabled());
    }

    @Test
    public void aTypeHeaderWithMoreOpensEveryBusOfTheType() {
        Host.prepare();
        CarRentalActivity rental = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        RecyclerView index = rental.findViewById(R.id.recyclerView);
        Host.waitFor("charter index", () -> index.getAdapter().getItemCount() > 0 && index.getChildCount() > 0);
        View tourist = index.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("查看更多", Host.text(tourist, R.id.more));
        // isShown also requires every parent to be visible, so the label must really be on screen,
        // not merely set.
        assertTrue(tourist.findViewById(R.id.more).isShown());
        // The tap goes to the type's sticky header, not to the more label, and opens the full list
        // of that type.
        Host.click(tourist, R.id.tv_sticky_header_view);
        CarRentalMoreActivity more = Host.next(rental, CarRentalMoreActivity.class);
        ListView list = more.findViewById(R.id.list_view);
        Host.waitFor("buses of type 1", () -> list.getAdapter().getCount() > 0);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("旅游巴士", Host.text(more, R.id.toolbar_title));
        // Item 4 is the fifth bus of the type, past the four the index shows for each type.
        assertEquals("宇通ZK6127 53座旅游巴士", ((CharterBus) list.getAdapter().getItem(4)).getName());

        // the second type (3 business cars) starts at row 4 of the index
        index.scrollToPosition(4);
        // scrollToPosition takes effect only at the next layout, so the test idles the looper
        // until a view holder exists for row 4, after tourist rows 0 to 3.
        Host.waitFor("business cars", () -> index.findViewHolderForAdapterPosition(4) != null);
        Host.click(index.findViewHolderForAdapterPosition(4).itemView, R.id.tv_sticky_header_view);
        CarRentalMoreActivity business = Host.next(rental, CarRentalMoreActivity.class);
        ListView cars = business.findViewById(R.id.list_view);
        Host.waitFor("buses of type 2", () -> cars.getAdapter().getCount() > 0);
        // The title and the count together show that the second type's header opened its own list,
        // not the first type's again.
        assertEquals("商务用车", Host.text(business, R.id.toolbar_title));
        assertEquals(3, cars.getAdapter().getCount());
    }

    @Test
    public void threePageRentalScreenLoadsEachTypeInItsPage() {
        Host.prepare();
        // The fully qualified name picks the ui package's three-page CarRentalActivity, not the
        // index screen imported from ui.activity.
        com.beltezo.android.zjcx.ui.CarRentalActivity rental =
                Robolectric.buildActivity(com.beltezo.android.zjcx.ui.CarRentalActivity.class).setup().get();
        ListView tourist = rental.findViewById(R.id.tourist_listview);
        Host.waitFor("tourist buses", () -> tourist.getAdapter().getCount() > 0);
        assertEquals(5, tourist.getAdapter().getCount());

        Host.click(rental, R.id.radio_btn_large_bus);
        // The view is looked up on every poll and checked for null, since the large-bus page may
        // not be in the hierarchy until the radio tap has switched pages.
        Host.waitFor("big coaches", () -> rental.findViewById(R.id.large_listview) != null
                && ((ListView) rental.findViewById(R.id.large_listview)).getAdapter().getCount() > 0);
        String big = Host.texts(rental.findViewById(R.id.large_listview));
        // Requiring the large-bus name and rejecting the tourist-bus label shows that the page
        // holds only its own type.
        assertTrue(big, big.contains("宇通ZK6122 55座大型客车") && !big.contains("旅游巴士"));
    }

    @Test
    public void signedInUserBooksTheBusShownInTheDetail() {
        Host.prepare();
        // Host.login signs in through the login screen, with the SMS code read back from the
        // server log.
        Host.login("13914000001");
        BusDetailsReserveActivity reserve = openReserve(201);
        fillForm(reserve, "13914000001", true);
        Host.click(reserve, R.id.bus_submit);
        // A booking that succeeds is shown as a CharterSuccessDialog, so the test waits for that
        // dialog type.
        Host.waitFor("booking result", () -> ShadowDialog.getLatestDialog() instanceof CharterSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aOneWayTripIsBookedWithTheTypeTheFormShows() {
        Host.prepare();
        Host.login("13914000004");
        BusDetailsReserveActivity reserve = openReserve(202);
        // Before any choice, the form shows the one-way type.
        assertEquals("单程", Host.text(reserve, R.id.car_rental_type));
        fillForm(reserve, "13914000004", false);
        Host.click(reserve, R.id.bus_submit);
        // with no return date only a one-way trip (type 0) is taken
        Host.waitFor("booking result", () -> ShadowDialog.getLatestDialog() instanceof CharterSuccessDialog);
    }

    @Test
    public void bookingIsRefusedWithoutSignInOrWithAWrongPhone() {
        Host.prepare();
        // The user is not signed in here, and the form is otherwise complete, so the only thing
        // left to refuse is the missing sign-in.
        BusDetailsReserveActivity reserve = openReserve(301);
        fillForm(reserve, "13914000002", true);
        Host.click(reserve, R.id.bus_submit);
        Host.waitFor("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        Host.login("13914000003");
        reserve = openReserve(301);
        // A five-digit number fails the phone check even though the user is now signed in.
        fillForm(reserve, "12345", true);
        Host.click(reserve, R.id.bus_submit);
        Host.waitFor("refusal", () -> "请输入正确的联系电话".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The vehicle detail for busId, as the rental lists start it, then its booking button. */
    private static BusDetailsReserveActivity openReserve(int busId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDetailsActivity.class)
                .putExtra("bus_id", busId).putExtra("desc", "bus " + busId);
        BusDetailsActivity detail = Robolectric.buildActivity(BusDetailsActivity.class, intent).setup().get();
        // Waiting for both the enabled button and the company name makes sure the tap below comes
        // only after the detail has loaded.
        Host.waitFor("bus detail", () -> detail.findViewById(R.id.booking_submit).isEnabled()
                && ((TextView) detail.findViewById(R.id.company_name)).getText().length() > 0);
        Host.click(detail, R.id.booking_submit);
        return Host.next(detail, BusDetailsReserveActivity.class);
    }

    /** A trip for 12 riders, leaving a year from now (the picker's year wheel at its end). */
    private static void fillForm(BusDetailsReserveActivity reserve, String tel, boolean roundTrip) {
        // The round-trip choice is made first, and only then are places, dates, riders and phone
        // filled.
        if (roundTrip) {
            Host.click(reserve, R.id.car_rental_type);
            // Host.choose adds the list's header count, so 1 is the second real item, which the
            // form must then show as round trip.
            Host.choose(reserve.findViewById(R.id.picker_ui_view), 1);
            assertEquals("往返", Host.text(reserve, R.id.car_rental_type));
        }
        ((EditText) reserve.findViewById(R.id.from_place)).setText("枝江客运站");
        ((EditText) reserve.findViewById(R.id.to_place)).setText("三峡大坝");
        pickNextYear(reserve, R.id.go_date);
        if (roundTrip) {
            // A return date is set only for a round trip; a one-way form keeps none.
            pickNextYear(reserve, R.id.return_date);
        }
        ((EditText) reserve.findViewById(R.id.people_count)).setText("12");
        ((EditText) reserve.findViewById(R.id.mobile)).setText(tel);
    }

    private static void pickNextYear(BusDetailsReserveActivity reserve, int field) {
        Host.click(reserve.findViewById(field));
        Host.waitFor("date picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first NumberPicker found depth-first in the dialog is taken as the year wheel.
        NumberPicker year = Host.findAll(dialog.getWindow().getDecorView(), NumberPicker.class).get(0);
        year.setValue(year.getMaxValue());
        Host.click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        // If the wheel's maximum is Y, the field must now read Y followed by a dash, which shows
        // the confirmed date reached the form.
        assertTrue(Host.text(reserve, field).startsWith(year.getMaxValue() + "-"));
    }
}
