/*
 * Exercises the bound partner's profile and a friend's detail screen under Robolectric, checking
 * the StubServer's user records and PartnerApi state after each action. setUp logs in the partner
 * first and the acting user last, then calls pair, which links the two as partners and adds a
 * friend Link in each direction; SafeZoneTest reuses pair. One test edits the remark and two dates
 * and then unbinds with a reason. Another reaches the profile from the main screen and watches the
 * wait dialog during a birthday save. The third toggles location sharing and the emergency
 * contact, then saves a remark.
 */
package com.brilaria.losame.ui.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperTextView;
import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.FriendDetailsActivity;
import com.brilaria.losame.ui.activity.OtherHalfActivity;
import com.brilaria.losame.ui.activity.RelieveOtherActivity;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.PartnerApi;
import backend.StubServer;

/** Jobs 2 and 3: the partner's profile with the unbinding, and a friend's detail. */
@RunWith(RobolectricTestRunner.class)
public class PartnerProfileTest {
    private StubServer server;
    private StubServer.User her;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        her = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        pair(server, me, her);
    }

    @After
    public void tearDown() {
        TestSupport.await(() -> true); // lets the bound views take clicks again
        server.stop();
    }

    /** The two are a couple and friends, as after an accepted bind request. */
    static void pair(StubServer server, StubServer.User a, StubServer.User b) {
        // Both partner fields are set, so a test can start from either side of the couple.
        a.partner = b;
        b.partner = a;
        PartnerApi.State state = PartnerApi.state(server);
        // computeIfAbsent creates a ConcurrentHashMap only for a user without one and reuses an
        // existing map; put replaces any earlier Link to the same friend, so friends.get(a).get(b)
        // and friends.get(b).get(a) both resolve.
        state.friends.computeIfAbsent(a, u -> new java.util.concurrent.ConcurrentHashMap<>()).put(b, new PartnerApi.Link());
        state.friends.computeIfAbsent(b, u -> new java.util.concurrent.ConcurrentHashMap<>()).put(a, new PartnerApi.Link());
    }

    @Test
    public void remarkDatesAreSavedAndTheReasonedUnbindingLeavesBothSingle() {
        OtherHalfActivity profile = Robolectric.buildActivity(OtherHalfActivity.class, new Intent()).setup().get();
        SuperTextView remark = profile.findViewById(R.id.super_remark);
        profile.findViewById(R.id.super_remark).performClick();
        // The remark row opens a dialog fragment tagged updateNick; its field and yes button
        // belong to the dialog's own view tree, hence getDialog().findViewById.
        DialogFragment edit = dialog(profile, "updateNick");
        ((EditText) edit.getDialog().findViewById(R.id.et_nick)).setText("宝贝");
        edit.getDialog().findViewById(R.id.bt_yes).performClick();
        // The row's right-hand text changes once the save returns, and the server stores the value
        // on me as friendNickname.
        TestSupport.await(() -> "宝贝".equals(remark.getRightString()));
        assertEquals("宝贝", me.friendNickname);

        profile.findViewById(R.id.super_date).performClick();
        pickYear(2020);
        // The couple date is written to both users, so only the year prefix is checked and then
        // the two values are compared.
        TestSupport.await(() -> me.cpDate.startsWith("2020-"));
        assertEquals(me.cpDate, her.cpDate);
        // The birthday row edits the partner's birth, not the acting user's.
        profile.findViewById(R.id.super_birthday).performClick();
        pickYear(1998);
        TestSupport.await(() -> her.birth.startsWith("1998-"));

        profile.findViewById(R.id.tv_delete).performClick();
        // Robolectric records the start instead of launching it, so the unbind screen is built
        // from the Intent the profile recorded.
        Intent next = shadowOf(profile).getNextStartedActivity();
        RelieveOtherActivity relieve = Robolectric.buildActivity(RelieveOtherActivity.class, next).setup().get();
        // A reason is chosen before submitting, one click per frame.
        relieve.findViewById(R.id.layout2).performClick();
        TestSupport.await(() -> true); // the bound clicks take one click per frame
        relieve.findViewById(R.id.ll_go_submit).performClick();
        // Submitting opens a confirm dialog tagged delete; its yes button does the unbinding and
        // closes the screen.
        DialogFragment sure = dialog(relieve, "delete");
        sure.getDialog().findViewById(R.id.bt_yes).performClick();
        TestSupport.await(relieve::isFinishing);
        assertNull(me.partner);
        assertNull(her.partner);
    }

    @Test
    public void savingThePartnersBirthdayClosesTheWaitDialog() {
        // Both couple dates are set to the same value before the profile is opened.
        me.cpDate = her.cpDate = "2020-05-20";
        // from the 我的 tab of the main screen, once the profile is in
        View centre = CoupleTestSupport.mainTab(4).getView();
        // The nickname appearing shows the tab's user data has loaded before the partner row is
        // clicked.
        CoupleTestSupport.await(() -> me.nickname.equals(CoupleTestSupport.text(centre, R.id.tv_my_nickname)));
        CoupleTestSupport.click(centre.findViewById(R.id.ll_other_half));
        OtherHalfActivity profile = CoupleTestSupport.started(OtherHalfActivity.class).get();
        CoupleTestSupport.click(profile.findViewById(R.id.super_birthday));
        pickYear(1998);
        // The latest dialog right after confirming the date must be the loading one; it is caught
        // before the save returns and then has to close once her birth has changed.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(CoupleTestSupport.byText(wait.getWindow().getDecorView(), "加载中..") != null);
        TestSupport.await(() -> her.birth.startsWith("1998-"));
        TestSupport.await(() -> !wait.isShowing());
    }

    @Test
    public void friendIsRenamedSharingAndEmergencyContactSwitchOnAndOff() {
        // The detail screen gets the friend's id as a string extra named user_id.
        FriendDetailsActivity detail = Robolectric.buildActivity(FriendDetailsActivity.class,
                new Intent().putExtra("user_id", String.valueOf(her.id))).setup().get();
        SuperTextView location = detail.findViewById(R.id.super_location);
        SuperTextView contact = detail.findViewById(R.id.super_addContact);
        // Sharing starts switched on; waiting for that means the detail has loaded before any
        // toggle.
        TestSupport.await(location::getSwitchIsChecked);
        // The Link that pair created from me to her; both switches and the remark write into it.
        PartnerApi.Link mine = PartnerApi.state(server).friends.get(me).get(her);

        toggle(location);
        // Each toggle flips share between 2 and 1, and the second toggle must restore the first
        // value.
        TestSupport.await(() -> mine.share == 2);
        toggle(location);
        TestSupport.await(() -> mine.share == 1);

        toggle(contact);
        // Switching the contact on adds one entry to me's emergency list carrying her phone;
        // switching it off empties the list again.
        TestSupport.await(() -> PartnerApi.state(server).emergency.containsKey(me)
                && PartnerApi.state(server).emergency.get(me).size() == 1);
        Map<String, String> emergency = PartnerApi.state(server).emergency.get(me).get(0);
        assertEquals(her.phone, emergency.get("phone"));
        toggle(contact);
        TestSupport.await(() -> PartnerApi.state(server).emergency.get(me).isEmpty());

        ((EditText) detail.findViewById(R.id.ed_nickName)).setText("小美");
        // Saving closes the screen and stores the name as the link's remark, not on either user.
        detail.findViewById(R.id.tv_save).performClick();
        TestSupport.await(detail::isFinishing);
        assertEquals("小美", mine.remark);
    }

    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        // Waits for a fragment with the tag and casts it; a fragment of another type throws
        // ClassCastException.
        TestSupport.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Turns the year wheel of the open date picker and confirms. */
    private static void pickYear(int year) {
        // The picker just opened is the latest dialog, and the first WheelView in its window is
        // taken as the year wheel.
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView years = CoupleTestSupport.firstOf(picker.getWindow().getDecorView(), WheelView.class);
        // The item index is the year less 1900, so a year of 1950 selects item 50.
        years.setCurrentItem(year - 1900);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    private static void toggle(SuperTextView row) {
        // Clicks the first CompoundButton inside the row, its switch, rather than the row itself.
        CoupleTestSupport.firstOf(row, CompoundButton.class).performClick();
    }
}
