// Part of the stand-in backend: VIP plans (seed data), WeChat pay orders and the order records.
// initiatepay records an unpaid order and answers a complete PayReq that WeChat can't complete;
// nothing here grants VIP.
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipApi {
    /** An order of a plan; status 0 unpaid, 1 paid (never set here). */
    public static class Order {
        public final String orderSn;
        public final int userId;
        public final Map<String, Object> plan;
        final String createdAt;
        public int status;

        Order(String orderSn, int userId, Map<String, Object> plan, String createdAt) {
            this.orderSn = orderSn;
            this.userId = userId;
            this.plan = plan;
            this.createdAt = createdAt;
        }
    }

    static final List<Map<String, Object>> PLANS = List.of(
            plan(1, "1", "月卡VIP", "19.90", "30.00", 30),
            plan(2, "2", "季卡VIP", "49.90", "90.00", 120),
            plan(3, "3", "半年卡VIP", "89.90", "180.00", 180),
            plan(4, "4", "年卡VIP", "159.90", "360.00", 365));

    private static Map<String, Object> plan(int id, String type, String name, String amount, String original, int days) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("type", type);
        plan.put("name", name);
        plan.put("amount", amount);
        plan.put("original_amount", original);
        plan.put("days", days);
        return plan;
    }

    static void register(StubServer server) {
        server.route("/api/recharge/setmeal", call -> {
            call.user();
            return PLANS;
        });
        server.route("/api/recharge/initiatepay", call -> {
            StubServer.User user = call.user();
            if (!"2".equals(call.param("paytype_id"))) {
                throw new StubServer.Fail("暂不支持该支付方式");
            }
            Map<String, Object> plan = null;
            for (Map<String, Object> p : PLANS) {
                if (String.valueOf(p.get("id")).equals(call.param("setmeal_id"))) {
                    plan = p;
                }
            }
            if (plan == null) {
                throw new StubServer.Fail("套餐不存在");
            }
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            Order order = new Order(String.format("VIP%d%06d", user.id, server.nextId()), user.id, plan, now);
            server.orders.add(order);
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("appid", "YOUR_WECHAT_APP_ID");
            req.put("partnerid", "0000000000");
            // The prepayid is made up from the local order number, not obtained from WeChat Pay's
            // unified order call, which is where a real prepayid comes from.
            req.put("prepayid", "wx" + order.orderSn);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Long.toHexString(System.nanoTime()));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an MD5 of the map's toString form, not WeChat Pay's app signature, which
            // is computed over the fields sorted as key=value pairs joined by & with the merchant
            // key appended.
            req.put("sign", md5(req.toString()));
            return req;
        });
        server.route("/api/recharge/record", call -> {
            StubServer.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order order : server.orders) {
                if (order.userId == user.id) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("order_sn", order.orderSn);
                    row.put("name", order.plan.get("name"));
                    row.put("amount", order.plan.get("amount"));
                    row.put("status", order.status);
                    row.put("created_at", order.createdAt);
                    list.add(0, row);
                }
            }
            return list;
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
