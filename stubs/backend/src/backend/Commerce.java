package backend;

import com.google.gson.*;
import java.util.*;
import java.util.function.Supplier;
import backend.Model.*;

/** Cart, addresses and pincodes, checkout, payment / order placement, order history, detail and the order status machine. */
final class Commerce {
    static final String PREPAID = "Prepaid", COD = "Cash On Delivery", WALLET = "Wallet";
    private final BackendServer s;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, PayIntent> intents = new HashMap<>();
    private long groupSeq = 100000;
    Commerce(BackendServer s) { this.s = s; }

    void register(Map<String, BackendServer.Handler> h) {
        h.put("viewCart", c -> cart(BackendServer.need(c))); h.put("addToButtonCart", this::addToCart);
        h.put("updateSizeAndQuantityOfCartWithCode", this::updateCart); h.put("removeCartProduct", this::removeFromCart);
        h.put("getUserAddresses", c -> J.o("addressDataList", addressList(BackendServer.need(c))));
        h.put("addNewAddress", c -> addr(saveAddress(c, false), BackendServer.need(c)));
        h.put("updateAddressForCustomer", c -> addr(saveAddress(c, true), BackendServer.need(c)));
        h.put("removeAddressForCustomer", this::removeAddress); h.put("getPincodeData", this::pincode);
        h.put("changeAddressForCheckout", this::changeAddress);
        h.put("addAddressAndCheckCartForCheckOut", c -> checkout(c, () -> saveAddress(c, false)));
        h.put("updateAddressForCheckout", c -> checkout(c, () -> saveAddress(c, true)));
        h.put("handleBlockRequest", this::block); h.put("processPaymentUsingPaymentDetail", c -> place(c, false));
        h.put("handleNewRequest", c -> place(c, true)); h.put("processFailurePaymentDetail", this::paymentFailed);
        h.put("getOrderHistoryList", this::history); h.put("searchOrders", this::searchOrders);
        h.put("getOrderDetailsAtProductLevel", this::detail);
        h.put("getCancellationReasons", c -> J.o("reasonDataList", reasons("cancelReasons")));
        h.put("getReturnReasons", c -> J.o("reasonDataList", reasons("returnReasons")));
        h.put("cancelOrderByOrderNo", this::cancel); h.put("returnEntireOrderByOrderNo", this::requestReturn);
        h.put("cancelReturnByOrderNo", this::cancelReturn); h.put("getExchangeData", this::exchangeData);
        h.put("processExchangeRequest", this::exchange); h.put("cancelExchange", this::cancelExchange);
    }

    static final class Totals {
        int mrp, price, qty; double shipping, cod, taxes, total, wallet; boolean oos, codAllowed, serviceable;
    }

    Address cartAddress(User u) {
        Address def = null;
        for (Address a : u.addresses) {
            if (u.cartAddressId != null && a.id == u.cartAddressId) return a;
            if (a.isDefault) def = a;
        }
        return def != null ? def : u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    Totals totals(User u, Address a) {
        Totals t = new Totals();
        for (CartLine l : u.cart) {
            Product p = s.catalog.product(l.productId);
            if (p == null) { t.oos = true; continue; }
            t.mrp += p.mrp * l.qty; t.price += p.price * l.qty; t.qty += l.qty;
            if (p.stock(l.size) < l.qty) t.oos = true;
        }
        JsonObject row = a == null ? null : s.pin(a.pin); t.serviceable = row != null && J.b(row, "serviceable");
        t.codAllowed = t.serviceable && J.b(row, "cod");
        double fee = row != null && J.d(row, "shippingFee") != null ? J.d(row, "shippingFee") : s.cfgNum("defaultShippingFee", 49);
        t.shipping = u.cart.isEmpty() || t.price >= s.cfgNum("freeShippingAbove", 999) ? 0 : fee;
        t.cod = row != null && J.d(row, "codCharge") != null ? J.d(row, "codCharge") : s.cfgNum("defaultCodCharge", 40);
        double gst = s.cfgNum("gstPercent", 5); t.taxes = J.r2(t.price * gst / (100 + gst)); t.total = t.price + t.shipping;
        t.wallet = Math.max(0, Math.min(s.balance(u), t.total));
        return t;
    }

    static String txnType(JsonObject row) {
        if (row == null || !J.b(row, "serviceable")) return "TXN_NOT_ALLOWED";
        return J.b(row, "cod") ? "ALL_TXN_ALLOWED" : "COD_TXN_NOT_ALLOWED";
    }

    JsonObject addr(Address a, User u) {
        if (a == null) return null;
        JsonObject row = s.pin(a.pin); String type = txnType(row);
        return J.o("addressid", a.id, "addressName", a.name, "contact", a.contact, "address1", a.line1, "address2", a.line2,
                "pinCode", a.pin, "city", a.city, "state", a.state, "latitude", a.lat, "longitude", a.lng, "isDefault", a.isDefault,
                "deliverySupportType", type, "addressLine", line(a),
                "paymentNotSupportedErrorMessage", "TXN_NOT_ALLOWED".equals(type) ? "We do not deliver to " + a.pin + " yet."
                        : "COD_TXN_NOT_ALLOWED".equals(type) ? "Cash on delivery is not available at " + a.pin + "." : null);
    }

    static String line(Address a) { return a.name + ", " + a.line1 + ", " + a.line2 + ", " + a.city + ", " + a.state + " - " + a.pin + " (" + a.contact + ")"; }

    List<JsonObject> addressList(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Address a : u.addresses) if (a.isDefault) out.add(addr(a, u));
        for (Address a : u.addresses) if (!a.isDefault) out.add(addr(a, u));
        return out;
    }

    /** CartCheckoutResponseData computed from the user's lines, address and wallet. */
    JsonObject cart(User u) {
        Address a = cartAddress(u); Totals t = totals(u, a); JsonObject row = a == null ? null : s.pin(a.pin);
        int days = row == null ? 0 : J.i(row, "days", 5); int maxPerLine = (int) s.cfgNum("maxQtyPerLine", 5);
        List<JsonObject> items = new ArrayList<>();
        for (CartLine l : u.cart) {
            Product p = s.catalog.product(l.productId);
            if (p == null) continue;
            LinkedHashMap<String, Integer> drop = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : p.sizes.entrySet()) {
                int max = Math.min(e.getValue(), maxPerLine);
                if (e.getKey().equals(l.size)) max = Math.max(max, l.qty);
                if (max > 0) drop.put(e.getKey(), max);
            }
            int stock = p.stock(l.size);
            items.add(J.o("productBasicData", s.catalog.card(p, u),
                    "productSizeQuantityInputData", J.o("productId", p.id, "sellingPrice", p.price, "shippingFee", 0,
                            "priceForTotalQuantity", (long) p.price * l.qty, "totalArticleQty", l.qty,
                            "sizeQuantityInputDataList", Catalog.list(J.o("size", l.size, "quantity", l.qty))),
                    "sizeQuantityDropDownData", drop,
                    "outOfStockText", stock >= l.qty ? null : stock == 0 ? "Size " + l.size + " is out of stock" : "Only " + stock + " left in size " + l.size,
                    "shippingDaysMessage", t.serviceable ? "Delivery in " + days + "-" + (days + 2) + " days" : null,
                    "taxIncludedText", "Inclusive of all taxes", "isFreeProduct", false, "trackingData", l.tracking));
        }
        double freeAbove = s.cfgNum("freeShippingAbove", 999);
        JsonObject summary = J.o("totalMrp", (double) t.mrp, "totalRapidPrice", (double) t.price, "discount", (double) (t.mrp - t.price),
                "discountPercentage", t.mrp == 0 ? 0.0 : J.r2(100.0 * (t.mrp - t.price) / t.mrp), "shippingFee", t.shipping, "taxes", t.taxes,
                "totalAmount", t.total, "walletMoney", t.wallet, "appliedRapidCoin", 0.0, "totalQuantity", t.qty,
                "formattedCartTotal", "₹" + t.price, "formattedShippingAmount", t.shipping == 0 ? "FREE" : "₹" + fmt(t.shipping),
                "formattedSubTotal", "₹" + t.mrp, "formattedTax", "₹" + fmt(t.taxes), "formattedTotalAmount", "₹" + fmt(t.total));
        return J.o("cartId", u.cartId, "actualCartId", u.cartId, "addressId", a == null ? null : a.id, "addressData", addr(a, u),
                "addressDataList", addressList(u), "codCharge", t.codAllowed ? (int) Math.round(t.cod) : null,
                "txnType", a == null ? null : txnType(row), "cartPriceSummary", summary, "productSizeQuantityInputBasicDetailDataList", items,
                "infoText", u.cart.isEmpty() ? "Your cart is empty" : t.shipping > 0 ? "Add items worth ₹" + fmt(freeAbove - t.price) + " more for free delivery" : "You get free delivery on this order",
                "outOfStockText", t.oos ? "Some items are out of stock. Please change or remove them to continue." : null,
                "shouldDisableCheckout", u.cart.isEmpty() || t.oos, "isLoggedOutUser", !u.verified, "isUserVerified", u.verified,
                "prePaymentTxnId", "TXN" + u.cartId, "shortListType", "BROWSE", "comboCartData", J.o("cartFlowType", "REGULAR"));
    }

    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }

    private void checkCartId(User u, Long cartId) {
        if (cartId != null && cartId != 0 && cartId != u.cartId) throw new ApiError(409, "Your cart has changed. Please review it and try again.", "CART_CHANGED");
    }

    private int checkQty(Product p, String size, int qty) {
        if (size == null || !p.sizes.containsKey(size)) throw new ApiError(400, "Please select a size.", "INVALID_SIZE");
        if (qty < 1) throw new ApiError(400, "Quantity must be at least 1.", "INVALID_QTY");
        int stock = p.stock(size), max = (int) s.cfgNum("maxQtyPerLine", 5);
        if (stock == 0) throw new ApiError(409, "Size " + size + " is out of stock.", "OUT_OF_STOCK");
        if (qty > stock) throw new ApiError(409, "Only " + stock + " left in size " + size + ".", "LOW_STOCK");
        if (qty > max) throw new ApiError(400, "You can order at most " + max + " of a product.", "MAX_QTY");
        return qty;
    }

    private CartLine lineOf(User u, long productId) {
        for (CartLine l : u.cart) if (l.productId == productId) return l;
        return null;
    }

    /** addToButtonCart: one line per product; the same size adds to the quantity, another size replaces the line's size. */
    private Object addToCart(BackendServer.Ctx c) {
        User u = BackendServer.need(c); JsonArray list = J.arr(c.body, "productQuantitySizeInputDataList");
        if (list == null || list.size() == 0) throw new ApiError(400, "Please select a product.", "EMPTY_REQUEST");
        for (JsonElement e : list) {
            Product p = s.catalog.needProduct(J.l(e, "productId")); JsonArray sq = J.arr(e, "sizeQuantityInputDataList");
            if (sq == null || sq.size() == 0) throw new ApiError(400, "Please select a size.", "INVALID_SIZE");
            for (JsonElement x : sq) {
                String size = J.s(x, "size"); int qty = J.i(x, "quantity", 1); CartLine l = lineOf(u, p.id);
                if (l != null && size != null && size.equals(l.size)) { checkQty(p, size, l.qty + qty); l.qty += qty; }
                else if (l != null) { l.qty = checkQty(p, size, qty); l.size = size; }
                else {
                    l = new CartLine(); l.productId = p.id; l.qty = checkQty(p, size, qty);
                    l.size = size; u.cart.add(l);
                }
                l.tracking = J.obj(c.body, "trackingData");
            }
        }
        intents.remove(u.cartId);
        return cart(u);
    }

    private Object updateCart(BackendServer.Ctx c) {
        User u = BackendServer.need(c); checkCartId(u, J.l(c.body, "cartId"));
        Product p = s.catalog.needProduct(J.l(c.body, "productId")); CartLine l = lineOf(u, p.id);
        if (l == null) throw new ApiError(404, "This item is no longer in your cart.", "NOT_IN_CART");
        String size = J.s(c.body, "size") != null ? J.s(c.body, "size") : l.size;
        l.qty = checkQty(p, size, J.i(c.body, "quantity", l.qty)); l.size = size; intents.remove(u.cartId);
        return cart(u);
    }

    private Object removeFromCart(BackendServer.Ctx c) {
        User u = BackendServer.need(c); checkCartId(u, J.l(c.body, "cartId")); Long pid = J.l(c.body, "productArticleId");
        CartLine l = pid == null ? null : lineOf(u, pid);
        if (l == null) throw new ApiError(404, "This item is no longer in your cart.", "NOT_IN_CART");
        u.cart.remove(l); intents.remove(u.cartId);
        return cart(u);
    }

    private Address findAddress(User u, Long id) {
        if (id != null) for (Address a : u.addresses) if (a.id == id) return a;
        return null;
    }

    /** Validates an AddressData body and adds it (or updates it by addressid); the saved address becomes the default. */
    private Address saveAddress(BackendServer.Ctx c, boolean update) {
        User u = BackendServer.need(c); JsonElement b = c.body; Address a;
        if (update) {
            a = findAddress(u, J.l(b, "addressid"));
            if (a == null) throw new ApiError(404, "Address not found.", "ADDRESS_NOT_FOUND");
        } else a = new Address();
        String name = J.s(b, "addressName"), l1 = J.s(b, "address1"), l2 = J.s(b, "address2"), pin = J.s(b, "pinCode");
        String contact = J.s(b, "contact") == null ? "" : J.s(b, "contact").replaceAll("[^0-9]", "");
        if (contact.length() == 12 && contact.startsWith("91")) contact = contact.substring(2);
        if (name == null || name.trim().length() < 2) throw new ApiError(400, "Please enter the full name (at least 2 characters).", "INVALID_NAME");
        if (contact.length() != 10) throw new ApiError(400, "Please enter a valid 10 digit mobile number.", "INVALID_CONTACT");
        if (J.blank(l1) || J.blank(l2)) throw new ApiError(400, "Please enter the complete address.", "INVALID_ADDRESS");
        if (l1.trim().equalsIgnoreCase(l2.trim())) throw new ApiError(400, "Address line 1 and line 2 must be different.", "INVALID_ADDRESS");
        if (pin == null || !pin.trim().matches("\\d{6}")) throw new ApiError(400, "Please enter a valid 6 digit pincode.", "INVALID_PINCODE");
        JsonObject row = s.pin(pin);
        if (row == null) throw new ApiError(400, "We could not find pincode " + pin.trim() + ". Please check it.", "UNKNOWN_PINCODE");
        a.name = name.trim(); a.contact = contact; a.line1 = l1.trim(); a.line2 = l2.trim(); a.pin = pin.trim();
        a.city = J.s(row, "city"); a.state = J.s(row, "state"); a.lat = J.d(b, "latitude"); a.lng = J.d(b, "longitude");
        if (!update) { a.id = s.nextId(); u.addresses.add(a); }
        for (Address x : u.addresses) x.isDefault = x == a;
        return a;
    }

    private Object removeAddress(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Address a = findAddress(u, BackendServer.parseLong(c.query.get("addressId")));
        if (a == null) throw new ApiError(404, "Address not found.", "ADDRESS_NOT_FOUND");
        u.addresses.remove(a);
        if (u.cartAddressId != null && u.cartAddressId == a.id) u.cartAddressId = null;
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return true;
    }

    private Object pincode(BackendServer.Ctx c) {
        String pin = c.query.get("pincode");
        if (pin == null || !pin.trim().matches("\\d{6}")) throw new ApiError(400, "Please enter a valid 6 digit pincode.", "INVALID_PINCODE");
        JsonObject row = s.pin(pin);
        return J.o("city", row == null ? null : J.s(row, "city"), "state", row == null ? null : J.s(row, "state"),
                "isPincodeFound", row != null && J.b(row, "serviceable"));
    }

    /** AddressAndCartCheckResponseData: applies the address change, attaches the address to the cart and re-prices it against the totals before the change. */
    private JsonObject checkout(BackendServer.Ctx c, Supplier<Address> change) {
        User u = BackendServer.need(c); Long cartId = BackendServer.parseLong(c.query.get("cartId")); checkCartId(u, cartId);
        Totals before = totals(u, cartAddress(u)); Address a = change.get(); u.cartAddressId = a.id; Totals after = totals(u, a);
        boolean modified = !u.cart.isEmpty() && Math.abs(before.total - after.total) > 0.001; intents.remove(u.cartId);
        return J.o("isAllowedPincode", after.serviceable, "isCartValuesModified", modified, "addressData", addr(a, u),
                "codCharge", after.codAllowed ? (int) Math.round(after.cod) : null,
                "cartValueModifiedMessage", modified ? "Delivery charges for this address changed your total from ₹" + fmt(before.total) + " to ₹" + fmt(after.total) + "." : null);
    }

    private Object changeAddress(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Address a = findAddress(u, J.l(c.body, "addressId"));
        if (a == null) throw new ApiError(404, "Address not found.", "ADDRESS_NOT_FOUND");
        Long cartId = J.l(c.body, "cartId");
        if (cartId != null) c.query.put("cartId", String.valueOf(cartId));
        return checkout(c, () -> {
            for (Address x : u.addresses) x.isDefault = x == a; // the app delivers to the default address it reads back
            return a;
        });
    }

    static String medium(String m) {
        if (m == null) return null;
        String l = m.toLowerCase(Locale.ROOT);
        if (l.contains("wallet")) return WALLET;
        if (l.contains("cod") || l.contains("cash")) return COD;
        if (l.contains("prepaid") || l.contains("online")) return PREPAID;
        return null;
    }

    /** Common checks before paying: cart, stock, serviceable address, medium allowed. */
    private Totals readyToPay(User u, Address a, String medium) {
        if (u.cart.isEmpty()) throw new ApiError(400, "Your cart is empty.", "CART_EMPTY");
        if (a == null) throw new ApiError(400, "Please add a delivery address.", "NO_ADDRESS");
        Totals t = totals(u, a);
        if (t.oos) throw new ApiError(409, "Some items in your cart are out of stock. Please update your cart.", "OUT_OF_STOCK");
        if (!t.serviceable) throw new ApiError(400, "We do not deliver to pincode " + a.pin + " yet.", "PINCODE_NOT_SERVICEABLE");
        if (medium == null) throw new ApiError(400, "Please choose a payment method.", "INVALID_MEDIUM");
        if (COD.equals(medium) && !t.codAllowed) throw new ApiError(400, "Cash on delivery is not available at pincode " + a.pin + ".", "COD_NOT_ALLOWED");
        return t;
    }

    /** handleBlockRequest (signed): checks the cart and creates a stand-in payment order for Prepaid, with the gateway config's prepaidGateway names. */
    private Object block(BackendServer.Ctx c) {
        s.checkSignature(c); User u = BackendServer.needVerified(c); checkCartId(u, J.l(c.body, "checkoutId"));
        Address a = J.l(c.body, "addressId") != null ? findAddress(u, J.l(c.body, "addressId")) : cartAddress(u);
        String medium = medium(J.s(c.body, "paymentMedium")); Totals t = readyToPay(u, a, medium);
        double wallet = J.d(c.body, "walletMoney") == null ? 0 : J.d(c.body, "walletMoney");
        if (wallet > s.balance(u) + 0.01) throw new ApiError(400, "Insufficient wallet balance.", "LOW_WALLET");
        if (WALLET.equals(medium) && wallet + 0.01 < t.total) throw new ApiError(400, "Your wallet balance is not enough for this order.", "LOW_WALLET");
        PayIntent pi = new PayIntent();
        pi.id = "order_" + u.cartId + "_" + s.nextId(); pi.medium = medium; pi.cartId = u.cartId; pi.userId = u.id; pi.time = s.now();
        pi.amount = J.r2(t.total - wallet + (COD.equals(medium) ? t.cod : 0)); intents.put(u.cartId, pi);
        JsonObject ext = J.o("isOrderCreated", true, "orderId", pi.id);
        if (PREPAID.equals(medium) && "cashfree".equalsIgnoreCase(s.cfg("prepaidGateway"))) {
            ext.add("cashfreeResponse", J.o("cftoken", UUID.randomUUID().toString(), "data", J.o("orderId", pi.id, "orderAmount", fmt(pi.amount), "orderCurrency", "INR")));
        } else if (PREPAID.equals(medium)) {
            ext.add("razorpayResponse", J.o("data", J.o("order_id", pi.id, "amount", String.valueOf(Math.round(pi.amount * 100)), "currency", "INR",
                    "name", "Zalrorel", "description", "Payment for cart " + u.cartId, "timeout", "480")));
        }
        return J.o("externalPaymentOrderCreationResponse", ext);
    }

    private Order newOrder(User u, Product p, String no, String group, String size, int qty, Address a, String medium, String status) {
        Order o = new Order();
        o.orderNo = no; o.groupNo = group; o.userId = u.id; o.shopId = u.shopId; o.productId = p.id; o.size = size; o.qty = qty;
        o.unitPrice = p.price; o.unitMrp = p.mrp; o.unitIncentive = p.incentive; o.medium = medium; o.placedAt = s.now();
        o.customerName = a == null ? u.name : a.name;
        if (a != null) { o.shippingAddress = line(a); o.pin = a.pin; o.addressId = a.id; o.contact = a.contact; }
        o.setStatus(status, o.placedAt); orders.put(no, o);
        return o;
    }

    /** The payment id inside a PaymentAuthResponse (any key containing "payment_id"), searched recursively. */
    private static String findPaymentId(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (!e.isJsonObject()) return null;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            String k = x.getKey().toLowerCase(Locale.ROOT);
            if (k.contains("payment_id") || k.contains("paymentid") || x.getValue().isJsonObject()) {
                String v = findPaymentId(x.getValue());
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Places the order (processPaymentUsingPaymentDetail, or handleNewRequest whose medium is AES-encrypted with the user's key). */
    private Object place(BackendServer.Ctx c, boolean encrypted) {
        String rawMedium;
        if (encrypted) {
            s.checkSignature(c); rawMedium = s.decryptForUser(c, J.s(c.body, "medium"));
            if (rawMedium == null) throw new ApiError(401, "Payment could not be verified. Please try again.", BackendServer.RELAUNCH_MSG);
        } else rawMedium = J.s(c.body, "paymentMedium");
        User u = BackendServer.needVerified(c);
        if (J.get(c.body, "isSuccessful") != null && !J.b(c.body, "isSuccessful")) throw new ApiError(400, "Payment was not successful.", "PAYMENT_NOT_SUCCESSFUL");
        checkCartId(u, J.l(c.body, "cartId")); String medium = medium(rawMedium);
        Address a = J.l(c.body, "addressId") != null ? findAddress(u, J.l(c.body, "addressId")) : cartAddress(u);
        Totals t = readyToPay(u, a, medium);
        double wallet = Math.max(0, J.d(c.body, "walletMoney") == null ? 0 : J.d(c.body, "walletMoney"));
        double charged = J.d(c.body, "amountCharged") == null ? 0 : J.d(c.body, "amountCharged");
        if (WALLET.equals(medium)) { wallet = Math.max(wallet, t.total); charged = 0; }
        if (wallet > s.balance(u) + 0.01) throw new ApiError(400, "Insufficient wallet balance.", "LOW_WALLET");
        double cod = COD.equals(medium) ? t.cod : 0;
        boolean amountOk = Math.abs(wallet + charged - t.total) <= 1 || (cod > 0 && Math.abs(wallet + charged - t.total - cod) <= 1);
        if (!amountOk) throw new ApiError(409, "Your order total is now ₹" + fmt(t.total) + ". Please review your cart and try again.", "AMOUNT_MISMATCH");
        PayIntent pi = intents.remove(u.cartId); String paymentId = findPaymentId(J.get(c.body, "paymentAuthResponse"));
        if (PREPAID.equals(medium) && paymentId == null && pi == null)
            throw new ApiError(400, "We could not confirm your payment. Please try again.", "PAYMENT_NOT_CONFIRMED");
        String group = "ZR" + (++groupSeq); List<Order> placed = new ArrayList<>(); int i = 0;
        for (CartLine l : u.cart) {
            Product p = s.catalog.product(l.productId);
            Order o = newOrder(u, p, group + "-" + (++i), group, l.size, l.qty, a, wallet > 0 && !WALLET.equals(medium) ? medium + " + Wallet" : medium, "PLACED");
            double share = t.price == 0 ? 0 : (double) o.lineAmount() / t.price;
            o.shippingShare = J.r2(t.shipping * share); o.codShare = J.r2(cod * share); o.walletShare = J.r2(wallet * share);
            o.prepaidShare = PREPAID.equals(medium) ? J.r2(charged * share) : 0;
            o.paymentId = paymentId != null ? paymentId : pi == null ? null : pi.id; p.sizes.put(l.size, p.stock(l.size) - l.qty);
            placed.add(o); s.money.create(o, u);
        }
        if (wallet > 0) u.wallet.add(new Txn(J.r2(wallet), true, "Paid for order " + group, "ORDER", s.now()));
        u.cart.clear(); u.cartId = s.nextId();
        System.out.println("[backend] order " + group + " placed by user " + u.id + " (" + medium + ", total " + fmt(t.total) + ")");
        return orderResponse(placed, u, "Your order has been placed successfully!");
    }

    private Object paymentFailed(BackendServer.Ctx c) {
        User u = BackendServer.need(c); PayIntent pi = intents.remove(u.cartId);
        if (u.cart.isEmpty()) return "Payment failure recorded.";
        String group = "ZR" + (++groupSeq); Address a = cartAddress(u); int i = 0;
        for (CartLine l : u.cart) {
            Product p = s.catalog.product(l.productId);
            if (p == null) continue;
            Order o = newOrder(u, p, group + "-" + (++i), group, l.size, l.qty, a, PREPAID, "PAYMENT_FAILED");
            o.paymentId = findPaymentId(J.get(c.body, "paymentAuthResponse"));
            if (o.paymentId == null && pi != null) o.paymentId = pi.id;
        }
        return "Payment failed for " + group + ". No money was deducted and your cart is saved.";
    }

    private static final Map<String, String> LABELS = new HashMap<>();
    static {
        String[] kv = {"PLACED", "Order placed", "SHIPPED", "Shipped", "DELIVERED", "Delivered", "CANCELLED", "Cancelled", "RETURN_REQUESTED", "Return requested",
                "RETURNED", "Returned", "EXCHANGE_REQUESTED", "Exchange requested", "EXCHANGED", "Exchanged", "PAYMENT_FAILED", "Payment failed"};
        for (int i = 0; i < kv.length; i += 2) LABELS.put(kv[i], kv[i + 1]);
    }

    static String label(String status) { return LABELS.getOrDefault(status, status); }
    /** History tab: ACTIVE (placed, shipped, open return/exchange), COMPLETE (delivered, returned, exchanged), UNFULFILLED (cancelled, payment failed). */
    static String type(Order o) {
        if (o.status.equals("DELIVERED") || o.status.equals("RETURNED") || o.status.equals("EXCHANGED")) return "COMPLETE";
        return o.status.equals("CANCELLED") || o.status.equals("PAYMENT_FAILED") ? "UNFULFILLED" : "ACTIVE";
    }

    private List<String> path(Order o) {
        if ("PAYMENT_FAILED".equals(o.status)) return Catalog.list("PAYMENT_FAILED");
        if ("CANCELLED".equals(o.status)) return Catalog.list("PLACED", "CANCELLED");
        if (o.status.startsWith("RETURN")) return Catalog.list("PLACED", "SHIPPED", "DELIVERED", "RETURN_REQUESTED", "RETURNED");
        if (o.status.startsWith("EXCHANGE")) return Catalog.list("PLACED", "SHIPPED", "DELIVERED", "EXCHANGE_REQUESTED", "EXCHANGED");
        return Catalog.list("PLACED", "SHIPPED", "DELIVERED");
    }

    long expectedDelivery(Order o) {
        JsonObject row = s.pin(o.pin);
        return o.placedAt + (row == null ? 5 : J.i(row, "days", 5) + 2) * BackendServer.DAY;
    }

    long returnWindowEnd(Order o) { return o.deliveredAt + (long) s.cfgNum("returnWindowDays", 7) * BackendServer.DAY; }

    JsonObject dateColor(Order o) {
        Long t = o.timeOf(o.status);
        switch (o.status) {
            case "PLACED": case "SHIPPED": return J.o("dateLabel", "Expected delivery", "date", BackendServer.date(expectedDelivery(o)), "colorCode", "#F57C00");
            case "DELIVERED": return J.o("dateLabel", "Delivered on", "date", BackendServer.date(o.deliveredAt), "colorCode", "#2E7D32");
            case "RETURN_REQUESTED": return J.o("dateLabel", "Pickup by", "date", BackendServer.date(t + 2 * BackendServer.DAY), "colorCode", "#F57C00");
            default: return J.o("dateLabel", label(o.status) + " on", "date", BackendServer.date(t == null ? o.placedAt : t), "colorCode", "CANCELLED".equals(o.status) || "PAYMENT_FAILED".equals(o.status) ? "#D32F2F" : "#2E7D32");
        }
    }

    JsonObject productOrder(Order o) {
        Product p = s.catalog.product(o.productId); Category cat = p == null ? null : s.catalog.categories.get(p.categoryId);
        Double refund = refundFor(o);
        return J.o("orderNo", o.orderNo, "productArticleId", o.productId, "productTitle", p == null ? null : p.title,
                "iconURL", p == null ? null : s.catalog.images(p).get(0), "size", o.size, "quantity", o.qty, "purchasePrice", o.unitPrice,
                "multipleQuantityPrice", o.lineAmount(), "mrp", o.unitMrp, "marketPrice", o.unitMrp, "incentive", (double) o.unitIncentive * o.qty,
                "status", label(o.status), "codCharge", o.codShare > 0 ? (int) Math.round(o.codShare) : null, "shippingFee", o.shippingShare,
                "walletMoney", o.walletShare, "refundableAmount", refund == null ? null : (int) Math.round(refund),
                "refundableInfoText", refund == null ? null : "₹" + fmt(refund) + " refunded to your wallet",
                "productCategory", cat == null ? null : cat.title, "productSubCategory", p == null ? null : p.subCategory,
                "productColor", p == null ? null : p.color, "articleNumber", p == null ? null : p.article,
                "taxIncludedText", "Inclusive of all taxes", "dateColorData", dateColor(o));
    }

    /** Amount refunded to the wallet for a cancelled / returned line (null when none). */
    Double refundFor(Order o) {
        if ("CANCELLED".equals(o.status)) { double r = J.r2(o.walletShare + o.prepaidShare); return r > 0 ? r : null; }
        if ("RETURNED".equals(o.status)) return o.exchangeOf != null ? null : J.r2(o.lineAmount() + o.shippingShare);
        return null;
    }

    List<JsonObject> statusList(Order o) {
        List<String> path = path(o); int cur = path.indexOf(o.status); List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            Long t = o.timeOf(path.get(i));
            out.add(J.o("orderStatusEnum", path.get(i), "displayableValue", label(path.get(i)), "isAchieved", i <= cur, "statusAchievedDateTime", i <= cur ? t : null));
        }
        return out;
    }

    List<JsonObject> journey(Order o) {
        List<String> path = path(o); int cur = path.indexOf(o.status); List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            Long t = i <= cur ? o.timeOf(path.get(i)) : null; String sub = i == cur ? subText(o) : null;
            out.add(J.o("titleText", label(path.get(i)), "sideText1", t == null ? null : BackendServer.date(t),
                    "sideText2", t == null ? null : new java.text.SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new java.util.Date(t)),
                    "isCompletedStep", i <= cur, "isCurrentStatus", i == cur, "journeyHtmlSubTextList", sub == null ? null : Catalog.list(sub)));
        }
        return out;
    }

    private String subText(Order o) {
        switch (o.status) {
            case "PLACED": return "Expected delivery by " + BackendServer.date(expectedDelivery(o));
            case "SHIPPED": return "Tracking number TRK" + o.orderNo.replace("-", "");
            case "DELIVERED": return o.exchangeOf != null ? "Exchange delivered" : "Return or exchange until " + BackendServer.date(returnWindowEnd(o));
            case "RETURN_REQUESTED": return "Pickup will be arranged within 2 days";
            case "EXCHANGE_REQUESTED": return "Replacement order " + o.exchangeOrderNo;
            default: return null;
        }
    }

    /** Which action buttons the order detail shows: CANCEL, RETURN, EXCHANGE, RETURN_EXCHANGE, CANCEL_RETURN, CANCEL_EXCHANGE (or null + message). */
    String[] action(Order o) {
        switch (o.status) {
            case "PLACED": return o.exchangeOf != null ? new String[]{null, "This is an exchange replacement for order " + o.exchangeOf + "."} : new String[]{"CANCEL", null};
            case "SHIPPED": return new String[]{null, "Your order has been shipped and can no longer be cancelled."};
            case "DELIVERED":
                if (o.exchangeOf != null) return new String[]{null, "Exchanged items cannot be returned again."};
                if (s.now() > returnWindowEnd(o)) return new String[]{null, "The return window closed on " + BackendServer.date(returnWindowEnd(o)) + "."};
                return new String[]{canExchange(o) ? "RETURN_EXCHANGE" : "RETURN", null};
            case "RETURN_REQUESTED": return new String[]{"CANCEL_RETURN", null};
            case "EXCHANGE_REQUESTED": return new String[]{"CANCEL_EXCHANGE", null};
            default: return new String[]{null, null};
        }
    }

    private boolean canExchange(Order o) {
        Product p = s.catalog.product(o.productId);
        if (p == null) return false;
        for (Map.Entry<String, Integer> e : p.sizes.entrySet()) if (e.getValue() >= o.qty) return true;
        return false;
    }

    JsonObject orderLevel(Order o, User u) {
        String[] act = action(o); Double refund = refundFor(o); List<JsonObject> journey = journey(o), statuses = statusList(o);
        int cur = path(o).indexOf(o.status);
        return J.o("orderNo", o.orderNo, "orderDate", BackendServer.dateTime(o.placedAt), "orderAmount", J.r2(o.paid()),
                "paymentMedium", o.medium, "shippingAddress", o.shippingAddress, "totalQty", o.qty, "youSaved", (o.unitMrp - o.unitPrice) * o.qty,
                "infoText", subText(o), "actionStatus", act[0], "actionStatusMessage", act[1],
                "isEligibleForReturnRequest", act[0] != null && act[0].contains("RETURN") && !act[0].startsWith("CANCEL"),
                "walletMessage", refund == null ? null : "₹" + fmt(refund) + " has been refunded to your Zalrorel wallet.",
                "shouldDisplayWalletMessage", refund != null, "cancellationRefundAmount", "CANCELLED".equals(o.status) ? refund : null,
                "cancellationRefundStatus", "CANCELLED".equals(o.status) && refund != null ? "Refunded to wallet" : null,
                "orderStatusList", statuses, "orderStatusJourneyDataList", journey,
                "orderStatusJourneyData", cur >= 0 ? journey.get(cur) : null, "orderStatus", cur >= 0 ? statuses.get(cur) : null,
                "productOrderData", productOrder(o), "dateColorData", dateColor(o), "cartCount", u.cart.size(),
                "deliveredDate", o.deliveredAt > 0 ? BackendServer.date(o.deliveredAt) : null,
                "trackingNumber", o.timeOf("SHIPPED") != null ? "TRK" + o.orderNo.replace("-", "") : null);
    }

    /** PaymentMultiOrderResponse for a set of lines of one group; no groupPrice, which the app reads as a combo's price. */
    JsonObject orderResponse(List<Order> lines, User u, String message) {
        Order f = lines.get(0); double amount = 0, wallet = 0, cod = 0; int qty = 0;
        List<JsonObject> levels = new ArrayList<>();
        for (Order o : lines) {
            amount += o.paid(); wallet += o.walletShare; cod += o.codShare;
            qty += o.qty; levels.add(orderLevel(o, u));
        }
        return J.o("orderNumber", f.exchangeOf != null ? f.orderNo : f.groupNo, "orderDate", BackendServer.dateTime(f.placedAt),
                "orderAmount", J.r2(amount), "totalQty", qty, "walletMoney", J.r2(wallet),
                "codCharge", cod > 0 ? (int) Math.round(cod) : null, "paymentMedium", f.medium, "shippingAddress", f.shippingAddress,
                "confirmationMessage", message, "dateColorData", dateColor(f), "orderStatusList", statusList(f),
                "orderDataAtProductLevelList", levels, "cartCount", u.cart.size());
    }

    JsonObject groupBasic(Order o) {
        List<JsonObject> journey = journey(o), statuses = statusList(o); int cur = path(o).indexOf(o.status);
        JsonObject pod = productOrder(o);
        return J.o("orderNo", o.orderNo, "orderGroupNo", o.groupNo, "customerName", o.customerName, "orderedOn", BackendServer.date(o.placedAt),
                "groupPrice", o.lineAmount(), "dateColorData", dateColor(o), "productOrderData", pod, "productOrderDataList", Catalog.list(pod),
                "orderStatusData", cur >= 0 ? statuses.get(cur) : null, "orderStatusJourneyData", cur >= 0 ? journey.get(cur) : null,
                "orderStatusLabel", label(o.status), "orderType", type(o), "notificationData", J.o("orderNo", o.orderNo));
    }

    private List<Order> mine(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == u.id) out.add(o);
        out.sort(Comparator.comparingLong((Order o) -> o.placedAt).thenComparing(o -> o.orderNo).reversed());
        return out;
    }

    private Object history(BackendServer.Ctx c) {
        User u = BackendServer.need(c); String type = J.s(c.body, "orderType"); List<JsonObject> out = new ArrayList<>();
        List<Order> list = mine(u);
        if (!J.blank(type)) list.removeIf(o -> !type.equalsIgnoreCase(type(o)));
        for (Order o : BackendServer.page(list, J.i(c.body, "offset", 0), Catalog.PAGE)) out.add(groupBasic(o));
        return J.o("orderGroupBasicDataList", out);
    }

    private Object searchOrders(BackendServer.Ctx c) {
        User u = BackendServer.need(c); String text = J.s(c.body, "searchText"), type = J.s(c.body, "type");
        if (J.blank(text)) throw new ApiError(400, "Please enter an order number, customer name or product.", "EMPTY_SEARCH");
        String t = text.trim().toLowerCase(Locale.ROOT); List<Order> list = mine(u);
        String digits = t.replaceAll("[^0-9]", ""), phone = digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
        list.removeIf(o -> { // type ORDER_NO: order / group number; PHONE_NO: the delivery contact; otherwise any of these, name or product
            Product p = s.catalog.product(o.productId);
            boolean byNo = (o.orderNo + " " + o.groupNo).toLowerCase(Locale.ROOT).contains(t);
            boolean byPhone = !phone.isEmpty() && o.contact != null && o.contact.contains(phone);
            if ("ORDER_NO".equalsIgnoreCase(type)) return !byNo;
            if ("PHONE_NO".equalsIgnoreCase(type)) return !byPhone;
            return !(byNo || byPhone || (o.customerName + " " + (p == null ? "" : p.title)).toLowerCase(Locale.ROOT).contains(t));
        });
        List<JsonObject> out = new ArrayList<>();
        for (Order o : BackendServer.page(list, J.i(c.body, "offset", 0), Catalog.PAGE)) out.add(groupBasic(o));
        return J.o("orderGroupBasicDataList", out);
    }

    private Order myOrder(User u, String no) {
        Order o = no == null ? null : orders.get(no.trim());
        if (o == null && no != null) for (Order x : orders.values()) if (x.groupNo.equals(no.trim())) { o = x; break; }
        if (o == null || o.userId != u.id) throw new ApiError(404, "Order not found.", "ORDER_NOT_FOUND");
        return o;
    }

    private Object detail(BackendServer.Ctx c) {
        User u = BackendServer.need(c); String no = J.s(c.body, "orderNo");
        if (no == null) no = J.s(J.obj(c.body, "notificationData"), "orderNo"); // a tapped ORDER_DETAIL push
        Order o = myOrder(u, no != null ? no : J.s(c.body, "orderGroupNo")); Earning e = s.money.direct(o.orderNo, u.id);
        JsonObject earning = e == null ? null : J.o("paymentStatus", Money.earningStatus(e),
                "dateColorData", "DELIVERED".equals(o.status) && o.exchangeOf == null
                        ? J.o("dateLabel", "Return window ends", "date", BackendServer.date(returnWindowEnd(o)), "colorCode", "#F57C00") : null);
        return J.o("isOrderPlacedByShopOwner", true, "orderDataAtProductLevel", orderLevel(o, u), "shopOrderEarningDetail", earning);
    }

    private List<JsonObject> reasons(String key) {
        List<JsonObject> out = new ArrayList<>(); JsonArray a = J.arr(s.config, key); long id = 1;
        if (a != null) for (JsonElement e : a) out.add(J.o("reasonId", id++, "reason", e.getAsString(), "displayText", e.getAsString(), "reasonText", e.getAsString()));
        return out;
    }

    private String reasonOf(BackendServer.Ctx c, String key) {
        if (c.body == null || !c.body.isJsonObject()) throw new ApiError(400, "Please select a reason.", "NO_REASON");
        Long id = J.l(c.body, "reasonId"); String reason = null; List<JsonObject> list = reasons(key);
        if (id != null && id >= 1 && id <= list.size()) reason = J.s(list.get((int) (id - 1)), "reason");
        if (reason == null) reason = J.s(c.body, "reason");
        if (reason == null) reason = J.s(c.body, "displayText");
        String text = J.s(c.body, "reasonText");
        if (reason == null && J.blank(text)) throw new ApiError(400, "Please select a reason.", "NO_REASON");
        return reason == null ? text : J.blank(text) || text.equals(reason) ? reason : reason + ": " + text;
    }

    private void restock(Order o) {
        Product p = s.catalog.product(o.productId);
        if (p != null) p.sizes.put(o.size, p.stock(o.size) + o.qty);
    }

    private void applyCancel(Order o) {
        o.setStatus("CANCELLED", s.now()); restock(o); Double refund = refundFor(o);
        User u = s.users.get(o.userId);
        if (refund != null && u != null) u.wallet.add(new Txn(refund, false, "Refund for cancelled order " + o.orderNo, "REFUND", s.now()));
        s.money.cancelled(o);
    }

    private Object cancel(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, c.query.get("orderNo"));
        if (!"PLACED".equals(o.status) || o.exchangeOf != null) throw new ApiError(409, "This order can no longer be cancelled (" + label(o.status).toLowerCase(Locale.ROOT) + ").", "CANCEL_NOT_ALLOWED");
        o.reason = reasonOf(c, "cancelReasons"); applyCancel(o); Double refund = refundFor(o);
        return J.o("cancelStatus", "CANCELLED", "cancelMessage", "Order " + o.orderNo + " has been cancelled." + (refund == null ? "" : " ₹" + fmt(refund) + " has been refunded to your wallet."));
    }

    private void checkReturnable(Order o) {
        if (!"DELIVERED".equals(o.status) || o.exchangeOf != null) throw new ApiError(409, "Only delivered orders can be returned or exchanged.", "NOT_DELIVERED");
        if (s.now() > returnWindowEnd(o)) throw new ApiError(409, "The return window for this order closed on " + BackendServer.date(returnWindowEnd(o)) + ".", "RETURN_WINDOW_CLOSED");
    }

    private Object requestReturn(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, c.query.get("orderNo")); checkReturnable(o);
        o.reason = reasonOf(c, "returnReasons"); o.setStatus("RETURN_REQUESTED", s.now());
        double refund = J.r2(o.lineAmount() + o.shippingShare);
        return J.o("returnStatus", "RETURN_REQUESTED", "returnMessage", "Your return request for order " + o.orderNo + " has been placed.",
                "refundMessage", "₹" + fmt(refund) + " will be refunded to your Zalrorel wallet after pickup.",
                "estimatedPickupDate", BackendServer.date(s.now() + 2 * BackendServer.DAY));
    }

    private Object cancelReturn(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, c.query.get("orderNo"));
        if (!"RETURN_REQUESTED".equals(o.status)) throw new ApiError(409, "There is no open return request for this order.", "NO_RETURN");
        o.setStatus("DELIVERED", s.now());
        return J.o("cancelStatus", "RETURN_CANCELLED", "cancelMessage", "Your return request for order " + o.orderNo + " has been cancelled.");
    }

    private Object exchangeData(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, J.s(c.body, "orderNumber")); checkReturnable(o);
        Product p = s.catalog.needProduct(o.productId); List<JsonObject> sizes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : p.sizes.entrySet()) sizes.add(J.o("size", e.getKey(), "isAvailable", e.getValue() >= o.qty));
        Address a = findAddress(u, o.addressId);
        return J.o("sizeDataList", sizes, "reasonDataList", reasons("exchangeReasons"), "addressData", addr(a != null ? a : cartAddress(u), u));
    }

    private Object exchange(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, J.s(c.body, "orderNumber")); checkReturnable(o);
        Product p = s.catalog.needProduct(o.productId); JsonObject psq = J.obj(c.body, "productSizeQuantityInputData");
        JsonArray sq = J.arr(psq, "sizeQuantityInputDataList");
        String size = sq == null || sq.size() == 0 ? null : J.s(sq.get(0), "size");
        if (size == null || !p.sizes.containsKey(size)) throw new ApiError(400, "Please select a size.", "INVALID_SIZE");
        if (p.stock(size) < o.qty) throw new ApiError(409, "Size " + size + " is out of stock.", "OUT_OF_STOCK");
        JsonObject reason = J.obj(c.body, "reasonData");
        if (reason == null) throw new ApiError(400, "Please select a reason.", "NO_REASON");
        Address a = J.l(c.body, "addressId") != null ? findAddress(u, J.l(c.body, "addressId")) : findAddress(u, o.addressId);
        if (a == null) throw new ApiError(400, "Please choose a delivery address.", "NO_ADDRESS");
        JsonObject row = s.pin(a.pin);
        if (row == null || !J.b(row, "serviceable")) throw new ApiError(400, "We do not deliver to pincode " + a.pin + " yet.", "PINCODE_NOT_SERVICEABLE");
        Order x = newOrder(u, p, o.orderNo + "-X" + o.history.size(), o.groupNo, size, o.qty, a, "Exchange", "PLACED");
        x.exchangeOf = o.orderNo; x.unitPrice = o.unitPrice; x.unitMrp = o.unitMrp; x.unitIncentive = 0;
        p.sizes.put(size, p.stock(size) - x.qty);
        String r = J.s(reason, "reason") != null ? J.s(reason, "reason") : J.s(reason, "reasonText"); o.reason = r;
        o.exchangeOrderNo = x.orderNo; o.setStatus("EXCHANGE_REQUESTED", s.now());
        return orderResponse(Catalog.list(x), u, "Your exchange request has been placed. Replacement order " + x.orderNo + " (size " + size + ").");
    }

    private Object cancelExchange(BackendServer.Ctx c) {
        User u = BackendServer.need(c); Order o = myOrder(u, c.query.get("orderNo"));
        if (!"EXCHANGE_REQUESTED".equals(o.status)) throw new ApiError(409, "There is no open exchange request for this order.", "NO_EXCHANGE");
        Order x = o.exchangeOrderNo == null ? null : orders.get(o.exchangeOrderNo);
        if (x != null && !"PLACED".equals(x.status)) throw new ApiError(409, "The replacement has already been shipped.", "EXCHANGE_SHIPPED");
        if (x != null) { x.setStatus("CANCELLED", s.now()); restock(x); }
        o.setStatus("DELIVERED", s.now());
        return J.o("cancelStatus", "EXCHANGE_CANCELLED", "cancelMessage", "Your exchange request for order " + o.orderNo + " has been cancelled.");
    }

    private static String next(String st) {
        switch (st) {
            case "PLACED": return "SHIPPED";
            case "SHIPPED": return "DELIVERED";
            case "RETURN_REQUESTED": return "RETURNED";
            case "EXCHANGE_REQUESTED": return "EXCHANGED";
            default: return null;
        }
    }

    private static boolean allowed(String from, String to) {
        switch (from) {
            case "PLACED": return to.equals("SHIPPED") || to.equals("CANCELLED");
            case "SHIPPED": return to.equals("DELIVERED");
            case "RETURN_REQUESTED": return to.equals("RETURNED") || to.equals("DELIVERED");
            case "EXCHANGE_REQUESTED": return to.equals("EXCHANGED") || to.equals("DELIVERED");
            default: return false;
        }
    }

    private void apply(Order o, String to) {
        long now = s.now();
        switch (to) {
            case "CANCELLED": applyCancel(o); return;
            case "DELIVERED":
                o.setStatus(to, now);
                if (o.deliveredAt == 0) o.deliveredAt = now;
                s.money.delivered(o);
                return;
            case "RETURNED": {
                o.setStatus(to, now); restock(o); Double refund = refundFor(o);
                User u = s.users.get(o.userId);
                if (refund != null && u != null) u.wallet.add(new Txn(refund, false, "Refund for returned order " + o.orderNo, "REFUND", now));
                s.money.returned(o);
                return;
            }
            case "EXCHANGED": o.setStatus(to, now); restock(o); return;
            default: o.setStatus(to, now);
        }
    }

    /** Admin advance of one line (orderNo) or a whole group; PLACED -> DELIVERED steps through SHIPPED. */
    String advance(String id, String status) {
        if (J.blank(id)) throw new ApiError(400, "orderId is required", "BAD_REQUEST");
        List<Order> targets = new ArrayList<>();
        for (Order o : orders.values()) if (o.orderNo.equals(id.trim()) || o.groupNo.equals(id.trim())) targets.add(o);
        if (targets.isEmpty()) throw new ApiError(404, "Order " + id + " not found", "ORDER_NOT_FOUND");
        String result = null;
        for (Order o : targets) {
            String to = status == null || status.trim().isEmpty() ? next(o.status) : status.trim().toUpperCase(Locale.ROOT);
            if (to == null) continue;
            if ("PLACED".equals(o.status) && "DELIVERED".equals(to)) apply(o, "SHIPPED");
            if (!allowed(o.status, to)) {
                if (targets.size() == 1) throw new ApiError(409, "Cannot move order " + o.orderNo + " from " + o.status + " to " + to, "BAD_TRANSITION");
                continue;
            }
            apply(o, to); result = o.status;
        }
        if (result == null) throw new ApiError(409, "No order in " + id + " can move " + (status == null ? "further" : "to " + status), "BAD_TRANSITION");
        return result;
    }
}
