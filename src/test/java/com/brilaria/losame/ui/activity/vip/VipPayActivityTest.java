/*
 * Tests the VIP purchase flow against a StubServer with one logged-in user. The plan list loads
 * four plans with the first shown as selected, which is checked through the amount text colour.
 * Buying the fourth plan creates one server order with status 0. Both a cancelled and a failed
 * WeChat pay result then close the result screen without closing the purchase screen or granting
 * VIP, and the order history lists the order as unpaid.
 */
package com.brilaria.losame.ui.activity.vip;

import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VipPayActivityTest {
    private StubServer server;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        me = TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buyingMakesAnUnpaidOrderAndACancelledOrFailedPayLeavesNoVip() {
        VipPayActivity screen = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        RecyclerView plans = screen.findViewById(R.id.mealRecycler);
        CoupleTestSupport.await(() -> plans.getChildCount() == 4);
        // The selected plan is recognised only by its amount text using this colour.
        int selected = screen.getResources().getColor(R.color.color_d61);
        assertEquals("月卡VIP", text(plans.getChildAt(0), R.id.tv_type));
        assertEquals(selected, ((TextView) plans.getChildAt(0).findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("会员暂未开通", text(screen.getWindow().getDecorView(), R.id.isVip));

        click(plans.getChildAt(3).findViewById(R.id.layout_bg));
        // After the tap, the test waits for the fourth row's amount to turn the selected colour
        // before buying.
        CoupleTestSupport.await(() -> ((TextView) plans.getChildAt(3).findViewById(R.id.tv_amount)).getCurrentTextColor() == selected);
        click(screen.findViewById(R.id.iv_open_vip));
        CoupleTestSupport.await(() -> server.orders.size() == 1);
        // Plan id 4 is the fourth row, and status 0 is the state the record list shows as "未支付".
        assertEquals(4, server.orders.get(0).plan.get("id"));
        assertEquals(0, server.orders.get(0).status);

        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            // A fresh result activity is only created, not resumed, for each error code, and
            // onResp is called directly with the response.
            WXPayEntryActivity payResult = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
            payResult.onResp(resp);
            CoupleTestSupport.await(payResult::isFinishing);
            // The purchase screen stays open after either error.
            assertFalse(screen.isFinishing());
        }
        assertEquals(0, me.vip);
        // A second instance reloads VIP status from the server and still shows it as not active.
        VipPayActivity again = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        CoupleTestSupport.await(() -> "会员暂未开通".equals(text(again.getWindow().getDecorView(), R.id.isVip)));

        click(screen.findViewById(R.id.tv_record));
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayRecordActivity list = Robolectric.buildActivity(PayRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecycler);
        CoupleTestSupport.await(() -> rows.getChildCount() == 1);
        // The fourth plan's order is listed as "年卡VIP".
        assertEquals("年卡VIP", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("未支付", text(rows.getChildAt(0), R.id.tv_status));
    }
}
