package backend;

import com.google.gson.*;
import java.util.*;

/** In-memory entities of the stand-in backend, plus small JSON helpers. Plain package-private classes. */
final class Model {
    private Model() {}

    /** A device user (guest until the OTP is verified). eventId/aesKey: the 16-char userEventId and AES key handed out at launch. */
    static final class User {
        long id, joinedTeamAt, createdAt, cartId; Long referrerId, shopId, cartAddressId;
        String androidId, mobile, pendingMobile, name, email, city, eventId, aesKey, code; boolean verified; int launches;
        Bank bank; final List<CartLine> cart = new ArrayList<>(); final List<Address> addresses = new ArrayList<>();
        final List<Txn> wallet = new ArrayList<>();
    }

    static final class Shop { long id, ownerId; String name; byte[] logo; int logoVersion, views; final Set<Long> products = new LinkedHashSet<>(); }

    static final class Category { long id; String title, icon; final List<String> subCategories = new ArrayList<>(); }

    static final class Address { long id; String name, contact, line1, line2, pin, city, state; Double lat, lng; boolean isDefault; }

    static final class CartLine { long productId; String size; int qty; JsonObject tracking; }

    static final class Bank { long id; String number, bankName, beneficiary, ifsc; }

    static final class Review { long id, productId, time; Long userId; String reviewer, headline, text; double rating; List<String> images = new ArrayList<>(); }

    static final class Otp { String code; long expires; int attempts; }

    /** A stand-in payment order created by handleBlockRequest. */
    static final class PayIntent { String id, medium; long cartId, userId, time; double amount; }

    /** type DIRECT / TEAM_L1 / TEAM_L2; status PENDING / CONFIRMED / CANCELLED / REVERSED. */
    static final class Earning { long id, beneficiaryId, sourceUserId, createdAt, amount; Long sourceShopId; String orderNo, type, status; }

    static final class Txn {
        final double amount; final boolean debit; final String header, tab; final long time;
        Txn(double amount, boolean debit, String header, String tab, long time) { this.amount = amount; this.debit = debit; this.header = header; this.tab = tab; this.time = time; }
    }

    static final class Product {
        long id, categoryId; String title, subCategory, color, colorCode, colorGroup, article, description, sizeChart, createdAt;
        int mrp, price, incentive; final LinkedHashMap<String, Integer> sizes = new LinkedHashMap<>();
        final List<String> images = new ArrayList<>(), details = new ArrayList<>();
        int stock() { int s = 0; for (int v : sizes.values()) s += Math.max(0, v); return s; }
        int stock(String size) { Integer v = size == null ? null : sizes.get(size); return v == null ? 0 : v; }
    }

    /** One order line (orderNo = groupNo + "-n"); money shares are this line's part of the group's shipping, COD, wallet and prepaid amounts. */
    static final class Order {
        String orderNo, groupNo, medium, customerName, contact, shippingAddress, pin, paymentId, exchangeOf, exchangeOrderNo, reason, size, status;
        long userId, productId, placedAt, deliveredAt; Long shopId, addressId; int qty, unitPrice, unitMrp, unitIncentive;
        double shippingShare, codShare, walletShare, prepaidShare;
        final List<Object[]> history = new ArrayList<>(); // {status, time}
        int lineAmount() { return unitPrice * qty; }
        /** What the buyer pays for this line (exchange replacements are free). */
        double paid() { return exchangeOf != null ? 0 : lineAmount() + shippingShare + codShare; }
        void setStatus(String s, long t) { status = s; history.add(new Object[]{s, t}); }
        /** When the order last reached status s (null if never). */
        Long timeOf(String s) { Long t = null; for (Object[] h : history) if (s.equals(h[0])) t = (Long) h[1]; return t; }
    }

    /** A failure answer: code != 200 with a displayable message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String display, machine;
        ApiError(int code, String display, String machine) { super(display); this.code = code; this.display = display; this.machine = machine; }
        ApiError(int code, String display) { this(code, display, null); }
    }

    /** JSON building / reading helpers. */
    static final class J {
        private J() {}
        /** Object from key/value pairs; null values are left out. */
        static JsonObject o(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
            return o;
        }

        static JsonObject put(JsonObject o, String k, Object v) {
            JsonElement e = el(v);
            if (e != null && !e.isJsonNull()) o.add(k, e);
            return o;
        }

        static JsonElement el(Object v) {
            if (v == null) return null;
            if (v instanceof JsonElement) return (JsonElement) v;
            if (v instanceof String) return new JsonPrimitive((String) v);
            if (v instanceof Number) return new JsonPrimitive((Number) v);
            if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
            if (v instanceof Collection) {
                JsonArray a = new JsonArray();
                for (Object x : (Collection<?>) v) { JsonElement e = el(x); a.add(e == null ? JsonNull.INSTANCE : e); }
                return a;
            }
            if (v instanceof Map) {
                JsonObject o = new JsonObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(o, String.valueOf(e.getKey()), e.getValue());
                return o;
            }
            return new JsonPrimitive(String.valueOf(v));
        }

        static JsonElement get(JsonElement e, String k) {
            if (e == null || !e.isJsonObject()) return null;
            JsonElement v = e.getAsJsonObject().get(k);
            return v == null || v.isJsonNull() ? null : v;
        }

        static JsonObject obj(JsonElement e, String k) { JsonElement v = get(e, k); return v != null && v.isJsonObject() ? v.getAsJsonObject() : null; }
        static JsonArray arr(JsonElement e, String k) { JsonElement v = get(e, k); return v != null && v.isJsonArray() ? v.getAsJsonArray() : null; }

        static String s(JsonElement e, String k) {
            JsonElement v = get(e, k);
            if (v == null) return null;
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }

        static Long l(JsonElement e, String k) {
            String s = s(e, k);
            if (s == null || s.trim().isEmpty()) return null;
            try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException x) { return null; }
        }

        static Double d(JsonElement e, String k) {
            String s = s(e, k);
            if (s == null || s.trim().isEmpty()) return null;
            try { return Double.parseDouble(s.trim()); } catch (NumberFormatException x) { return null; }
        }

        static int i(JsonElement e, String k, int def) { Long v = l(e, k); return v == null ? def : v.intValue(); }

        static boolean b(JsonElement e, String k) {
            JsonElement v = get(e, k);
            return v != null && v.isJsonPrimitive() && ("true".equalsIgnoreCase(v.getAsString()));
        }

        /** A JSON object of string values as a Java map (other values stringified). */
        static Map<String, String> smap(JsonElement e, String k) {
            JsonObject o = obj(e, k);
            if (o == null) return null;
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : o.entrySet())
                if (x.getValue() != null && !x.getValue().isJsonNull())
                    m.put(x.getKey(), x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : x.getValue().toString());
            return m;
        }

        static List<Long> longs(JsonElement e, String k) {
            List<Long> out = new ArrayList<>(); JsonArray a = arr(e, k);
            if (a != null) for (JsonElement x : a) {
                try { if (x != null && !x.isJsonNull()) out.add((long) x.getAsDouble()); } catch (RuntimeException ignored) { }
            }
            return out;
        }

        static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
        static double r2(double v) { return Math.round(v * 100.0) / 100.0; }
    }
}
