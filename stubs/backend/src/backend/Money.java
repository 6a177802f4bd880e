package backend;

import com.google.gson.*;
import java.util.*;
import backend.Model.*;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Earnings (direct margin + team commission from the referral tree), weekly payment cycles, ledger,
 * network/team views, wallet transactions, bank account and transfers.
 * Earnings are created PENDING when an order is placed, become CONFIRMED (credited to the wallet) on delivery,
 * CANCELLED on cancellation and REVERSED (debited) when a delivered order is returned.
 */
final class Money {
    private final BackendServer s;
    final List<Earning> earnings = new ArrayList<>();
    private static final String[][] TABS = {{"This week", "WEEK"}, {"This month", "MONTH"}, {"All time", "ALL"}};
    Money(BackendServer s) { this.s = s; }

    void register(Map<String, BackendServer.Handler> h) {
        h.put("getZalrorelEarningAndPaymentDashboardData", this::dashboard); h.put("getEarningDetailsLedger", this::ledger);
        h.put("getNetworkDashboardData", this::network); h.put("getTeamMembersData", this::team);
        h.put("getWalletDataV2", this::wallet);
        h.put("getAccountData", c -> { User u = BackendServer.need(c); return u.bank == null ? new JsonObject() : bank(u.bank); });
        h.put("addAccountData", c -> { Bank b = saveBank(c, false); return "Bank account " + mask(b.number) + " saved successfully."; });
        h.put("addAccountDataAndTransfer", c -> { saveBank(c, false); return transfer(BackendServer.need(c)); });
        h.put("editAccount", c -> { Bank b = saveBank(c, true); return J.o("isSuccessful", true, "respMessage", "Bank account " + mask(b.number) + " updated successfully."); });
        h.put("editAccountAndTransfer", c -> { saveBank(c, false); return transfer(BackendServer.need(c)); });
        h.put("transfer", c -> {
            User u = BackendServer.needVerified(c); Long id = J.l(c.body, "accountId");
            if (u.bank != null && id != null && id != u.bank.id) throw new ApiError(404, "Bank account not found.", "ACCOUNT_NOT_FOUND");
            return transfer(u);
        });
    }

    private void add(long beneficiary, Order o, User buyer, String type, long amount) {
        if (amount <= 0) return;
        Earning e = new Earning(); e.id = s.nextId(); e.beneficiaryId = beneficiary;
        e.sourceUserId = buyer.id; e.sourceShopId = buyer.shopId; e.orderNo = o.orderNo;
        e.type = type; e.status = "PENDING"; e.amount = amount;
        e.createdAt = o.placedAt; earnings.add(e);
    }

    /** Direct margin for the buyer's shop, plus team commission for two referral levels up. */
    void create(Order o, User buyer) {
        if (buyer.shopId != null) add(buyer.id, o, buyer, "DIRECT", (long) o.unitIncentive * o.qty);
        User l1 = buyer.referrerId == null ? null : s.users.get(buyer.referrerId);
        if (l1 != null) add(l1.id, o, buyer, "TEAM_L1", Math.round(o.lineAmount() * s.cfgNum("teamLevel1Percent", 5) / 100));
        User l2 = l1 == null || l1.referrerId == null ? null : s.users.get(l1.referrerId);
        if (l2 != null && l2 != buyer) add(l2.id, o, buyer, "TEAM_L2", Math.round(o.lineAmount() * s.cfgNum("teamLevel2Percent", 2) / 100));
    }

    private String what(Earning e) {
        User src = s.users.get(e.sourceUserId);
        return "DIRECT".equals(e.type) ? "Earning for order " + e.orderNo : "Team earning from " + (src == null ? "a team member" : s.displayName(src)) + " (order " + e.orderNo + ")";
    }

    void delivered(Order o) {
        for (Earning e : earnings)
            if (e.orderNo.equals(o.orderNo) && "PENDING".equals(e.status)) {
                e.status = "CONFIRMED"; User b = s.users.get(e.beneficiaryId);
                if (b != null) b.wallet.add(new Txn(e.amount, false, what(e), "EARNING", s.now()));
            }
    }

    void cancelled(Order o) { reverse(o, "cancelled"); }
    void returned(Order o) { reverse(o, "returned"); }

    private void reverse(Order o, String why) {
        for (Earning e : earnings) {
            if (!e.orderNo.equals(o.orderNo)) continue;
            if ("PENDING".equals(e.status)) e.status = "CANCELLED";
            else if ("CONFIRMED".equals(e.status)) {
                e.status = "REVERSED"; User b = s.users.get(e.beneficiaryId);
                if (b != null) b.wallet.add(new Txn(e.amount, true, "Earning reversed: order " + e.orderNo + " " + why, "EARNING", s.now()));
            }
        }
    }

    Earning direct(String orderNo, long userId) {
        for (Earning e : earnings) if (e.orderNo.equals(orderNo) && e.beneficiaryId == userId && "DIRECT".equals(e.type)) return e;
        return null;
    }

    static boolean live(Earning e) { return "PENDING".equals(e.status) || "CONFIRMED".equals(e.status); }

    static String earningStatus(Earning e) {
        switch (e.status) {
            case "PENDING": return "₹" + e.amount + " pending (credited on delivery)";
            case "CONFIRMED": return "₹" + e.amount + " credited to wallet";
            case "CANCELLED": return "Earning cancelled";
            default: return "Earning reversed (order returned)";
        }
    }

    static final class Period { long from, to; String title, key; }
    private static final ZoneId ZONE = ZoneId.systemDefault();
    static long cycleId(long t) { return Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate().with(DayOfWeek.MONDAY).toEpochDay(); }
    static long dayStart(long epochDay) { return LocalDate.ofEpochDay(epochDay).atStartOfDay(ZONE).toInstant().toEpochMilli(); }
    /** Period from a DashboardTabData (requestData.period or the title) or filterDataMap.paymentCycleId. */
    Period period(JsonObject tab, JsonObject filters) {
        Period p = new Period(); Long cycle = J.l(filters, "paymentCycleId");
        if (cycle != null) {
            p.from = dayStart(cycle); p.to = dayStart(cycle + 7); p.key = "CYCLE";
            p.title = BackendServer.date(p.from) + " - " + BackendServer.date(p.to - 1);
            return p;
        }
        String key = J.s(J.obj(tab, "requestData"), "period"); String title = J.s(tab, "title");
        if (key == null && title != null) for (String[] t : TABS) if (t[0].equalsIgnoreCase(title.trim())) key = t[1];
        if (key == null) key = "ALL";
        LocalDate today = Instant.ofEpochMilli(s.now()).atZone(ZONE).toLocalDate(); p.key = key; p.to = Long.MAX_VALUE;
        if ("WEEK".equals(key)) { p.from = dayStart(today.with(DayOfWeek.MONDAY).toEpochDay()); p.title = "This week"; }
        else if ("MONTH".equals(key)) { p.from = dayStart(today.withDayOfMonth(1).toEpochDay()); p.title = "This month"; }
        else { p.from = 0; p.title = "All time"; p.key = "ALL"; }
        return p;
    }

    static boolean in(Period p, long t) { return t >= p.from && t < p.to; }

    private List<JsonObject> tabs(Period p) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] t : TABS) out.add(J.o("title", t[0], "isSelected", t[1].equals(p.key), "requestData", J.o("period", t[1])));
        return out;
    }

    JsonObject stats(User m, Period p) {
        long total = 0; Set<String> team = new LinkedHashSet<>();
        for (Earning e : earnings)
            if (e.beneficiaryId == m.id && live(e) && in(p, e.createdAt)) {
                total += e.amount;
                if (!"DIRECT".equals(e.type)) team.add(e.orderNo);
            }
        int direct = 0;
        for (Order o : s.commerce.orders.values())
            if (o.userId == m.id && o.exchangeOf == null && "ACTIVE COMPLETE".contains(Commerce.type(o)) && !"RETURNED".equals(o.status) && in(p, o.placedAt)) direct++;
        Shop sh = s.shopOf(m);
        return J.o("totalEarnings", total, "directOrderCount", direct, "teamOrderCount", team.size(), "totalOrderCount", direct + team.size(),
                "totalStoreViews", sh == null ? 0 : sh.views);
    }

    private JsonObject earningInfo(User u, Period p, Long fromShop) {
        long credited = 0, pending = 0;
        for (Earning e : earnings)
            if (e.beneficiaryId == u.id && in(p, e.createdAt) && (fromShop == null || fromShop.equals(e.sourceShopId))) {
                if ("CONFIRMED".equals(e.status)) credited += e.amount;
                else if ("PENDING".equals(e.status)) pending += e.amount;
            }
        return J.o("timePeriodInfoLabel", "Period", "timePeriodInfo", p.title, "payoutDateInfoLabel", "Payout",
                "payoutDateInfo", "Credited to your wallet when each order is delivered",
                "paymentStatusLabel", "Status", "paymentStatus", "₹" + credited + " credited, ₹" + pending + " pending");
    }

    private Object dashboard(BackendServer.Ctx c) {
        User u = BackendServer.needVerified(c); Period p = period(J.obj(c.body, "dashboardTabData"), null);
        boolean exists = false;
        TreeMap<Long, long[]> cycles = new TreeMap<>(Comparator.reverseOrder()); // id -> {amount, pending, count}
        for (Earning e : earnings)
            if (e.beneficiaryId == u.id && live(e)) {
                exists = true;
                if (!in(p, e.createdAt)) continue;
                long[] v = cycles.computeIfAbsent(cycleId(e.createdAt), k -> new long[3]); v[0] += e.amount;
                if ("PENDING".equals(e.status)) v[1] += e.amount;
                v[2]++;
            }
        List<JsonObject> cards = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : cycles.entrySet()) {
            long from = dayStart(e.getKey()), to = dayStart(e.getKey() + 7) - 1; boolean pending = e.getValue()[1] > 0;
            cards.add(J.o("paymentCycleId", e.getKey(), "amount", (double) e.getValue()[0], "status", pending ? "Pending" : "Credited to wallet",
                    "statusColorCode", pending ? "#F57C00" : "#2E7D32", "paymentStartDate", BackendServer.date(from), "paymentEndDate", BackendServer.date(to),
                    "payoutInfoDateString", pending ? "₹" + e.getValue()[1] + " is credited when the orders are delivered" : "Credited to your wallet",
                    "message", e.getValue()[2] + " earning" + (e.getValue()[2] == 1 ? "" : "s") + " in this cycle"));
        }
        List<long[]> top = new ArrayList<>(); // {userId, total}
        for (User x : s.users.values()) {
            if (x.shopId == null) continue;
            long t = 0;
            for (Earning e : earnings) if (e.beneficiaryId == x.id && live(e)) t += e.amount;
            if (t > 0) top.add(new long[]{x.id, t});
        }
        top.sort((a, b) -> Long.compare(b[1], a[1])); List<JsonObject> performers = new ArrayList<>();
        for (int i = 0; i < Math.min(3, top.size()); i++)
            performers.add(J.o("imageIconUrl", s.logoUrl(s.shopOf(s.users.get(top.get(i)[0]))), "incentiveEarned", top.get(i)[1], "starCount", 3 - i));
        return J.o("isEarningExists", exists, "businessOwnerStatisticsSummaryData", stats(u, p), "dashboardTabDataList", tabs(p),
                "paymentSectionData", J.o("paymentCardViewDataList", cards),
                "bankDetailSectionData", J.o("bankAccountData", u.bank == null ? null : bank(u.bank), "isAccountDataIncorrect", false,
                        "message", u.bank == null ? "Add your bank account to withdraw your wallet balance." : "Withdraw your wallet balance to " + mask(u.bank.number) + " anytime."),
                "topPeformerData", performers.isEmpty() ? null : J.o("displayText", "Top earning shops", "performerShopDatas", performers),
                "shopCustomerSupportData", s.config.get("shopCustomerSupport"),
                "welcomeScreenData", exists ? null : J.o("headerText", "Start earning today", "detailText", "Share products from your shop. You earn the margin on every order and a commission on your team's orders."),
                "videoData", s.catalog.videoData(), "incentiveHierarchyImageUrl", s.url("img/incentive-hierarchy.png"));
    }

    private Object ledger(BackendServer.Ctx c) {
        User u = BackendServer.needVerified(c); JsonObject filters = J.obj(c.body, "filterDataMap");
        Period p = period(J.obj(c.body, "dashboardTabData"), filters); Long fromShop = J.l(c.body, "earnedFromShopId");
        List<Earning> list = new ArrayList<>();
        for (Earning e : earnings)
            if (e.beneficiaryId == u.id && in(p, e.createdAt) && (fromShop == null || fromShop.equals(e.sourceShopId))) list.add(e);
        list.sort(Comparator.comparingLong((Earning e) -> e.createdAt).thenComparingLong(e -> e.id).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Earning e : BackendServer.page(list, J.i(c.body, "offset", 0), Catalog.PAGE)) {
            User src = s.users.get(e.sourceUserId);
            rows.add(J.o("orderNo", e.orderNo, "earningDate", BackendServer.date(e.createdAt), "earningAmount", e.amount,
                    "earningRelatedInfoDateLabel", "DIRECT".equals(e.type) ? "Your sale" : "Team sale by " + (src == null ? "member" : s.displayName(src)),
                    "earningRelatedInfoDate", earningStatus(e),
                    "displayColorCode", "CONFIRMED".equals(e.status) ? "#2E7D32" : "PENDING".equals(e.status) ? "#F57C00" : "#D32F2F"));
        }
        return J.o("earningInfoData", earningInfo(u, p, fromShop), "earningLedgerDatas", rows);
    }

    List<User> members(User u) {
        List<User> out = new ArrayList<>();
        for (User x : s.users.values()) if (x.referrerId != null && x.referrerId == u.id) out.add(x);
        out.sort(Comparator.comparingLong((User x) -> x.joinedTeamAt).reversed());
        return out;
    }

    private JsonObject node(User m, Period p, int depth, int offset) {
        List<JsonObject> kids = new ArrayList<>();
        if (depth < 3) {
            List<User> ms = members(m);
            for (User k : depth == 0 ? BackendServer.page(ms, offset, Catalog.PAGE) : ms) kids.add(node(k, p, depth + 1, 0));
        }
        Shop sh = s.shopOf(m);
        return J.o("ownersName", m.name != null ? m.name : s.displayName(m), "shopId", m.shopId, "iconImageUrl", s.logoUrl(sh),
                "businessOwnerStatisticsSummaryData", stats(m, p), "businessOwnersDataList", kids, "isForDirectOrderDisplayBar", depth == 0, "expanded", false);
    }

    private Object network(BackendServer.Ctx c) {
        User u = BackendServer.needVerified(c); JsonObject filters = J.obj(c.body, "filterDataMap");
        Period p = period(J.obj(c.body, "dashboardTabData"), filters); List<User> ms = members(u); int fresh = 0;
        for (User m : ms) if (m.joinedTeamAt > s.now() - 7 * BackendServer.DAY) fresh++;
        return J.o("businessOwnersData", node(u, p, 0, J.i(c.body, "offset", 0)), "dashboardTabDataList", tabs(p),
                "earningInfoData", earningInfo(u, p, null), "shouldShowNewTeamMemberStrip", fresh > 0,
                "newTeamMemberStripMessage", fresh > 0 ? fresh + " new member" + (fresh == 1 ? "" : "s") + " joined your team this week" : null,
                "showNetworkWelcomePage", ms.isEmpty(), "videoData", s.catalog.videoData(), "incentiveHierarchyImageUrl", s.url("img/incentive-hierarchy.png"));
    }

    private Object team(BackendServer.Ctx c) {
        User u = BackendServer.needVerified(c); List<JsonObject> out = new ArrayList<>();
        for (User m : BackendServer.page(members(u), J.i(c.body, "offset", 0), Catalog.PAGE)) {
            long fromMember = 0;
            for (Earning e : earnings) if (e.beneficiaryId == u.id && e.sourceUserId == m.id && live(e)) fromMember += e.amount;
            Shop sh = s.shopOf(m);
            out.add(J.o("joiningDate", BackendServer.date(m.joinedTeamAt), "shopLogoUrl", s.logoUrl(sh), "shopName", sh == null ? "No shop yet" : sh.name,
                    "shopOwnerName", m.name != null ? m.name : s.displayName(m), "totalEarnings", (int) fromMember));
        }
        return J.o("memberDataList", out);
    }

    private Object wallet(BackendServer.Ctx c) {
        User u = BackendServer.need(c); List<Txn> txns = new ArrayList<>(u.wallet);
        txns.sort(Comparator.comparingLong((Txn t) -> t.time).reversed());
        List<JsonObject> all = new ArrayList<>(), in = new ArrayList<>(), out = new ArrayList<>();
        for (Txn t : txns) {
            JsonObject m = J.o("amount", t.amount, "header", t.header, "isDebited", t.debit, "transactionDate", BackendServer.dateTime(t.time), "transactionTabType", t.tab);
            all.add(m); (t.debit ? out : in).add(m);
        }
        return J.o("totalAmount", s.balance(u), "hasAccountDetails", u.bank != null, "allMoneyData", all, "inMoneyData", in, "outMoneyData", out,
                "walletDescriptionText", "Your earnings and refunds are credited here. Use them to pay for orders or withdraw to your bank account.");
    }

    static String mask(String number) { return number == null || number.length() < 4 ? "XXXX" : "XXXX" + number.substring(number.length() - 4); }

    JsonObject bank(Bank b) {
        return J.o("accountId", b.id, "accountNumber", b.number, "bankName", b.bankName, "beneficiaryName", b.beneficiary, "ifscCode", b.ifsc);
    }

    /** Validates BankAccountData and creates or replaces (edit=true: must already exist) the user's account. */
    private Bank saveBank(BackendServer.Ctx c, boolean edit) {
        User u = BackendServer.needVerified(c); JsonElement b = c.body;
        String number = J.s(b, "accountNumber") == null ? "" : J.s(b, "accountNumber").replaceAll("\\s", "");
        String ifsc = J.s(b, "ifscCode") == null ? "" : J.s(b, "ifscCode").trim().toUpperCase();
        String name = J.s(b, "beneficiaryName"), bankName = J.s(b, "bankName"); Long id = J.l(b, "accountId");
        if (edit && (u.bank == null || (id != null && id != u.bank.id))) throw new ApiError(404, "Bank account not found. Please add it again.", "ACCOUNT_NOT_FOUND");
        if (!number.matches("\\d{9,18}")) throw new ApiError(400, "Please enter a valid account number (9 to 18 digits).", "INVALID_ACCOUNT_NUMBER");
        if (name == null || name.trim().length() < 2) throw new ApiError(400, "Please enter the account holder's name.", "INVALID_BENEFICIARY");
        if (J.blank(bankName)) throw new ApiError(400, "Please enter the bank name.", "INVALID_BANK");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) throw new ApiError(400, "Please enter a valid IFSC code (e.g. SBIN0001234).", "INVALID_IFSC");
        if (u.bank == null) { u.bank = new Bank(); u.bank.id = s.nextId(); }
        u.bank.number = number; u.bank.ifsc = ifsc; u.bank.beneficiary = name.trim();
        u.bank.bankName = bankName.trim();
        return u.bank;
    }

    /** Moves the whole wallet balance to the bank account (payout stand-in). */
    private JsonObject transfer(User u) {
        if (u.bank == null) throw new ApiError(400, "Please add a bank account first.", "NO_ACCOUNT");
        double bal = s.balance(u);
        if (bal <= 0) throw new ApiError(400, "You don't have wallet balance for withdrawal.", "NO_BALANCE");
        u.wallet.add(new Txn(bal, true, "Transferred to bank account " + mask(u.bank.number), "WITHDRAWAL", s.now()));
        return J.o("isSuccessful", true, "respMessage", "₹" + Commerce.fmt(bal) + " will be credited to " + u.bank.bankName + " account " + mask(u.bank.number) + " within 2 working days.");
    }
}
