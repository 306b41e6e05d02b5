/*
 * Drives the partner-binding screens under Robolectric against a StubServer and checks the
 * server's recorded state after each step. Each test gets a fresh server from setUp with two
 * logged-in users, and tearDown stops it. One test goes from the guard fragment's invite prompt
 * through the add-by-phone search, where a short number is turned away before a valid one is sent.
 * It then reopens the request as the addressee and accepts it. The other test sends the request
 * from a contacts provider defined here and refuses it. The confirm and click helpers press the
 * yes button of the dialog fragment tagged "add".
 */
package com.brilaria.losame.ui.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.ContactActivity;
import com.brilaria.losame.ui.activity.FriendRequestActivity;
import com.brilaria.losame.ui.activity.SearchAddActivity;
import com.brilaria.losame.ui.activity.ShareActivity;
import com.brilaria.losame.ui.fragment.GuardTaFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.PartnerApi;
import backend.StubServer;

/** Job 1: binding a partner, by phone or from a contact; the other user accepts or refuses. */
@RunWith(RobolectricTestRunner.class)
public class PartnerBindingTest {
    /**
     * her receives every request in these tests and me sends it; setUp logs her in first and me
     * last.
     */
    private StubServer server;
    private StubServer.User her;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        her = TestSupport.login(server, "13900139000");
        // Logged in after her, so me is the session the screens start with; openRequestAs later
        // switches to her by overwriting the stored token and user id.
        me = TestSupport.login(server);
    }

    @After
    public void tearDown() {
        TestSupport.await(() -> true); // lets the bound views take clicks again
        server.stop();
    }

    @Test
    public void invitePromptLeadsToABindByPhoneThatTheOtherAccepts() {
        me.vip = 1;
        // A bare AppCompatActivity hosts GuardTaFragment in android.R.id.content, and commitNow
        // attaches it synchronously so its views exist for the lookups that follow.
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuardTaFragment guard = new GuardTaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guard).commitNow();
        TextView hisName = host.findViewById(R.id.tv_hisName);
        // With no partner bound the name slot shows the invite text; waiting for it means the
        // fragment's first load is done before the header is clicked.
        TestSupport.await(() -> "邀请Ta".contentEquals(hisName.getText()));

        host.findViewById(R.id.his_iv_header).performClick();
        // The header click opens a dialog fragment in the guard's child manager, not the
        // activity's, under tag "add"; its yes button leads on to AddHalfActivity.
        TestSupport.await(() -> guard.getChildFragmentManager().findFragmentByTag("add") != null);
        click(guard.getChildFragmentManager().findFragmentByTag("add"), R.id.bt_yes);
        AddHalfActivity addHalf = CoupleTestSupport.started(AddHalfActivity.class).get();
        addHalf.findViewById(R.id.tv_add_phone).performClick();
        SearchAddActivity search = CoupleTestSupport.started(SearchAddActivity.class).get();

        ((EditText) search.findViewById(R.id.ed_phone)).setText("1390013");
        search.findViewById(R.id.layout_add).performClick();
        // The number is only checked after the confirm dialog is accepted, which is why confirm
        // runs before the toast is read.
        confirm(search);
        assertEquals("输入的手机号不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(PartnerApi.state(server).applies.isEmpty());

        ((EditText) search.findViewById(R.id.ed_phone)).setText(her.phone);
        search.findViewById(R.id.layout_add).performClick();
        confirm(search);
        // On success the search screen finishes and ShareActivity is expected as the next started
        // activity.
        TestSupport.await(search::isFinishing);
        CoupleTestSupport.started(ShareActivity.class).get();
        // The only apply recorded so far is addressed to her, and while it is pending me still has
        // no partner.
        PartnerApi.Apply apply = PartnerApi.state(server).applies.get(0);
        assertSame(her, apply.to);
        assertNull(me.partner);

        FriendRequestActivity request = openRequestAs(her, apply);
        request.findViewById(R.id.rl_get_agree).performClick();
        // The server records status "1" after the agree click, and only then are both partner
        // links set, each pointing at the other.
        TestSupport.await(() -> "1".equals(apply.status));
        assertSame(her, me.partner);
        assertSame(me, her.partner);
    }

    @Test
    public void aContactIsInvitedAndTheRefusalLeavesBothSingle() {
        // Registers the Contacts provider under the real contacts authority so the contact
        // screen's queries read its row, and grants READ_CONTACTS for that read.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The provider's number is her phone in spaced, dashed, country-coded form; the assertion
        // below shows the request still reaches her.
        CoupleTestSupport.row(CoupleTestSupport.byText(contacts.findViewById(R.id.mRecycler), "小美")).performClick();
        confirm(contacts);
        TestSupport.await(contacts::isFinishing);
        PartnerApi.Apply apply = PartnerApi.state(server).applies.get(0);
        assertSame(her, apply.to);

        FriendRequestActivity request = openRequestAs(her, apply);
        request.findViewById(R.id.tv_refuse_agree).performClick();
        // A refusal records status "2" and leaves both partner fields null.
        TestSupport.await(() -> "2".equals(apply.status));
        assertNull(me.partner);
        assertNull(her.partner);
    }

    /** The phone's address book: one contact with a mobile number written the way people do. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // These column names are those of ContactsContract's display name and of Phone.NUMBER,
            // which is the data1 column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"小美", "+86 139-0013-9000"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert returns no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The addressee opens the request the way the message list hands it on. */
    private FriendRequestActivity openRequestAs(StubServer.User user, PartnerApi.Apply apply) {
        // The token and user id stored through SpfUtils decide whose session the activity runs
        // under, so they must be written before the activity is built.
        SpfUtils.saveString("token", user.token);
        SpfUtils.saveString("user_id", String.valueOf(user.id));
        // The request is handed over as JSON under the friend_msg extra, made by Gson from the
        // server's row for this apply.
        Intent intent = new Intent().putExtra("friend_msg", new Gson().toJson(PartnerApi.applyRow(apply)));
        return Robolectric.buildActivity(FriendRequestActivity.class, intent).setup().get();
    }

    /**
     * Waits for the "add" dialog in the screen's own manager, presses yes, then runs pending
     * transactions so the dialog's dismissal is applied before the next step.
     */
    private static void confirm(FragmentActivity screen) {
        TestSupport.await(() -> screen.getSupportFragmentManager().findFragmentByTag("add") != null);
        click(screen.getSupportFragmentManager().findFragmentByTag("add"), R.id.bt_yes);
        screen.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * A fragment of another type throws ClassCastException here, and getDialog gives null if the
     * dialog has not been created yet.
     */
    private static void click(Fragment dialog, int id) {
        ((DialogFragment) dialog).getDialog().findViewById(id).performClick();
    }
}
