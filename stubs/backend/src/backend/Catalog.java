package backend;

import com.google.gson.*;
import java.util.*;
import backend.Model.*;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Catalogue, experience feeds, listings with tabs, product detail, reviews, search and the shop's product set. */
final class Catalog {
    /** Containers per page: home tiles are small, rows of products (browse, add products) tall. */
    static final int PAGE = 10, CONTAINER_PAGE = 3, HOME_PAGE = 6;
    private final BackendServer s;
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, Product> products = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    private final JsonArray videos;

    Catalog(BackendServer s, JsonObject data) {
        this.s = s;
        for (JsonElement e : data.getAsJsonArray("categories")) {
            Category c = new Category(); c.id = J.l(e, "id"); c.title = J.s(e, "title"); c.icon = J.s(e, "icon");
            c.subCategories.addAll(strings(J.arr(e, "subCategories"))); categories.put(c.id, c);
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            Product p = new Product();
            p.id = J.l(e, "id"); p.categoryId = J.l(e, "categoryId"); p.title = J.s(e, "title"); p.subCategory = J.s(e, "subCategory");
            p.color = J.s(e, "color"); p.colorCode = J.s(e, "colorCode"); p.colorGroup = J.s(e, "colorGroup"); p.article = J.s(e, "article");
            p.description = J.s(e, "description"); p.sizeChart = J.s(e, "sizeChart"); p.createdAt = J.s(e, "createdAt");
            p.mrp = J.i(e, "mrp", 0); p.price = J.i(e, "price", 0); p.incentive = J.i(e, "incentive", 0);
            for (Map.Entry<String, JsonElement> x : J.obj(e, "sizes").entrySet()) p.sizes.put(x.getKey(), x.getValue().getAsInt());
            p.images.addAll(strings(J.arr(e, "images"))); p.details.addAll(strings(J.arr(e, "details"))); products.put(p.id, p);
        }
        JsonArray rv = J.arr(data, "reviews");
        if (rv != null) for (JsonElement e : rv) {
            Review r = new Review();
            r.id = s.nextId(); r.productId = J.l(e, "productId"); r.reviewer = J.s(e, "name"); r.rating = J.d(e, "rating");
            r.headline = J.s(e, "headline"); r.text = J.s(e, "text"); r.time = parseDate(J.s(e, "date"));
            r.images.addAll(strings(J.arr(e, "images"))); reviews.add(r);
        }
        videos = J.arr(data, "videos");
    }

    private static long parseDate(String d) {
        try { return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(d).getTime(); } catch (ParseException | RuntimeException e) { return 0; }
    }

    void register(Map<String, BackendServer.Handler> h) {
        h.put("getZalrorelProductWithRpdAndSimilarProductsData", this::productDetail); h.put("getShippingData", this::shipping);
        h.put("getAllReviews", this::reviewList);
        h.put("addReview", c -> { saveReview(c, false); return "Thank you! Your review has been saved."; });
        h.put("updateReview", c -> reviewJson(saveReview(c, true), c.user)); h.put("getSearchSuggestions", this::suggestions);
        h.put("searchProduct", this::search); h.put("getZalrorelExperienceData", c -> experience(c, "HOME"));
        h.put("getExperienceData", c -> experience(c, "BROWSE"));
        h.put("getAddProductExperienceData", this::addProductExperience);
        h.put("getMerchandisedProductSearchResults", c -> wrapper(body(c, "merchandisedProductBrowseRequest", true), c.user, null));
        h.put("addProducts", c -> mutate(c, true)); h.put("removeTabProducts", c -> mutate(c, false));
        h.put("addProduct", c -> single(c, true)); h.put("removeProduct", c -> single(c, false));
    }

    /** The browse request: either the body itself or nested under key. */
    private static JsonObject body(BackendServer.Ctx c, String key, boolean bodyIsIt) {
        if (c.body != null && c.body.isJsonObject()) {
            JsonObject nested = J.obj(c.body, key);
            if (nested != null) return nested;
            if (bodyIsIt) return c.body.getAsJsonObject();
        }
        return new JsonObject();
    }

    Product product(Long id) { return id == null ? null : products.get(id); }

    Product needProduct(Long id) {
        Product p = product(id);
        if (p == null) throw new ApiError(404, "This product is no longer available.", "PRODUCT_NOT_FOUND");
        return p;
    }

    int discount(Product p) { return p.mrp <= 0 ? 0 : Math.round(100f * (p.mrp - p.price) / p.mrp); }

    double rating(long productId) {
        double sum = 0; int n = 0;
        for (Review r : reviews) if (r.productId == productId) { sum += r.rating; n++; }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    List<String> images(Product p) {
        List<String> out = new ArrayList<>();
        for (String i : p.images) out.add(s.url(i));
        return out;
    }

    boolean inShop(User u, long pid) { Shop sh = s.shopOf(u); return sh != null && sh.products.contains(pid); }
    /** ProductBasicData. */
    JsonObject card(Product p, User u) {
        boolean added = inShop(u, p.id); List<String> imgs = images(p); Category cat = categories.get(p.categoryId);
        return J.o("productArticleId", p.id, "productText", p.title, "icon", imgs.isEmpty() ? null : imgs.get(0),
                "otherImages", imgs.size() > 1 ? imgs.subList(1, imgs.size()) : new ArrayList<String>(),
                "mrp", p.mrp, "marketPrice", p.mrp, "buyerPrice", p.price, "dealPrice", p.price, "lowestPrice", p.price,
                "discountPercent", discount(p), "incentive", p.incentive, "earnedAmount", "Earn ₹" + p.incentive,
                "articleNumber", p.article, "productCategory", cat == null ? null : cat.title, "productSubCategory", p.subCategory,
                "productColor", p.color, "ratingStar", rating(p.id), "stockCount", p.stock(),
                "isAddedToShop", added, "isSelectedForShop", false, "isSelected", false, "sharingImage", imgs.isEmpty() ? null : imgs.get(0),
                "shareCount", "0", "additionalInfo", p.stock() == 0 ? "Out of stock" : p.stock() <= 5 ? "Only " + p.stock() + " left" : null);
    }

    List<JsonObject> cards(List<Product> ps, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Product p : ps) out.add(card(p, u));
        return out;
    }

    boolean matches(Product p, String text) {
        if (J.blank(text)) return true;
        Category c = categories.get(p.categoryId);
        String hay = (p.title + " " + (c == null ? "" : c.title) + " " + p.subCategory + " " + p.color + " " + p.article).toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    /** Products selected by a requestData/tabRequestData map (keys: listingType SHOP|SIMILAR|NEW, categoryId, subCategory, productId(s), searchText, color). */
    List<Product> query(Map<String, String> rd, User u) {
        List<Product> out = new ArrayList<>(products.values());
        if (rd == null) return out;
        String lt = rd.get("listingType");
        if ("SHOP".equalsIgnoreCase(lt)) {
            Shop sh = s.shopOf(u); out.removeIf(p -> sh == null || !sh.products.contains(p.id));
        } else if ("SIMILAR".equalsIgnoreCase(lt)) {
            Product base = product(BackendServer.parseLong(rd.get("productId")));
            out.removeIf(p -> base == null || p.categoryId != base.categoryId || p.id == base.id);
            if (base != null) out.sort(Comparator.comparing((Product p) -> !p.subCategory.equals(base.subCategory)));
        } else if ("NEW".equalsIgnoreCase(lt)) {
            out.sort(Comparator.comparing((Product p) -> p.createdAt == null ? "" : p.createdAt).reversed());
        }
        Long cat = BackendServer.parseLong(rd.get("categoryId"));
        if (cat != null) out.removeIf(p -> p.categoryId != cat);
        String sub = rd.get("subCategory");
        if (!J.blank(sub)) out.removeIf(p -> !sub.equalsIgnoreCase(p.subCategory));
        String color = rd.get("color");
        if (!J.blank(color)) out.removeIf(p -> !color.equalsIgnoreCase(p.color));
        String ids = rd.get("productIds");
        if (!J.blank(ids)) {
            Set<String> set = new LinkedHashSet<>();
            for (String x : ids.split(",")) set.add(x.trim());
            out.removeIf(p -> !set.contains(String.valueOf(p.id)));
        }
        String text = rd.get("searchText");
        if (!J.blank(text)) out.removeIf(p -> !matches(p, text));
        return out;
    }

    private void filterAndSort(List<Product> ps, JsonObject br) {
        JsonObject f = J.obj(br, "enrichedFilterSearchRequestData");
        if (f != null) {
            Set<String> colors = strings(J.arr(f, "colors")), sizes = strings(J.arr(f, "sizes"));
            Long min = J.l(f, "minPrice"), max = J.l(f, "maxPrice");
            ps.removeIf(p -> !colors.isEmpty() && !colors.contains(p.color));
            ps.removeIf(p -> { if (sizes.isEmpty()) return false; for (String z : sizes) if (p.stock(z) > 0) return false; return true; });
            ps.removeIf(p -> (min != null && p.price < min) || (max != null && p.price > max));
        }
        String sort = J.s(br, "sortBy");
        if ("PRICE_LOW_TO_HIGH".equalsIgnoreCase(sort)) ps.sort(Comparator.comparingInt(p -> p.price));
        else if ("PRICE_HIGH_TO_LOW".equalsIgnoreCase(sort)) ps.sort(Comparator.comparingInt((Product p) -> p.price).reversed());
        else if ("DISCOUNT".equalsIgnoreCase(sort)) ps.sort(Comparator.comparingInt((Product p) -> discount(p)).reversed());
        else if ("NEWEST".equalsIgnoreCase(sort)) ps.sort(Comparator.comparing((Product p) -> p.createdAt == null ? "" : p.createdAt).reversed());
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new LinkedHashSet<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    String title(Map<String, String> rd) {
        if (rd == null || rd.isEmpty()) return "All products";
        if ("SHOP".equalsIgnoreCase(rd.get("listingType"))) return "Your shop";
        if ("SIMILAR".equalsIgnoreCase(rd.get("listingType"))) return "Similar products";
        if ("NEW".equalsIgnoreCase(rd.get("listingType"))) return "New arrivals";
        if (!J.blank(rd.get("searchText"))) return "Results for \"" + rd.get("searchText") + "\"";
        Category c = categories.get(BackendServer.parseLong(rd.get("categoryId")));
        if (!J.blank(rd.get("subCategory"))) return rd.get("subCategory");
        return c != null ? c.title : "Products";
    }

    JsonObject sharingTemplate(User u) {
        Shop sh = s.shopOf(u); String shop = sh == null ? "Zalrorel" : sh.name;
        return J.o("sharingTextTemplate", "Check out {productName} for just ₹{price} at " + shop + "!",
                "sharingURLTemplate", s.baseUrl() + "p/{productId}" + (sh == null ? "" : "?shop=S" + sh.id),
                "sharingCodeTemplate", sh == null ? null : "S" + sh.id);
    }

    /** MerchandisedProductSearchResultWrapper for a browse request (used by listings and shop add/remove). */
    JsonObject wrapper(JsonObject br, User u, String addedText) {
        Map<String, String> rd = J.smap(br, "requestData"), tab = J.smap(br, "tabRequestData"); List<Product> base = query(rd, u);
        filterAndSort(base, br); List<Product> inTab = base;
        if (tab != null && !tab.isEmpty()) {
            List<Product> t = query(tab, u); inTab = new ArrayList<>(base); inTab.retainAll(t);
        }
        int offset = J.i(br, "offset", 0); List<Product> pg = BackendServer.page(inTab, offset, PAGE); Shop sh = s.shopOf(u);
        int added = 0;
        for (Product p : inTab) if (sh != null && sh.products.contains(p.id)) added++;
        Map<String, List<Product>> bySub = new LinkedHashMap<>();
        for (Product p : base) bySub.computeIfAbsent(p.subCategory, k -> new ArrayList<>()).add(p);
        List<JsonObject> tabs = new ArrayList<>();
        // The app takes the first tab as the selected one and pages with its requestData, so an
        // "All" tab (empty requestData: no tab filter) leads the sub-category tabs.
        if (bySub.size() > 1) tabs.add(J.o("title", "All", "count", base.size(), "icon", base.isEmpty() || images(base.get(0)).isEmpty() ? null : images(base.get(0)).get(0),
                "requestData", new JsonObject(), "isSelected", tab == null || tab.isEmpty(), "isAdded", sh != null && sh.products.containsAll(ids(base)), "isSelectedForRemove", false));
        if (bySub.size() > 1) for (Map.Entry<String, List<Product>> e : bySub.entrySet()) {
            boolean all = sh != null;
            for (Product p : e.getValue()) if (sh == null || !sh.products.contains(p.id)) all = false;
            List<String> imgs = images(e.getValue().get(0));
            tabs.add(J.o("title", e.getKey(), "count", e.getValue().size(), "icon", imgs.isEmpty() ? null : imgs.get(0),
                    "requestData", J.o("subCategory", e.getKey()), "isSelected", tab != null && e.getKey().equalsIgnoreCase(tab.get("subCategory")),
                    "isAdded", all, "isSelectedForRemove", false));
        }
        String pageTitle = title(tab != null && !tab.isEmpty() && rd == null ? tab : rd); List<JsonObject> cards = cards(pg, u);
        JsonObject result = J.o("productBasicDataList", cards, "productIndex", offset + pg.size(),
                "tabFilterData", J.o("tabDataList", tabs), "sharingTemplateData", sharingTemplate(u),
                "resultGenerationSourceId", "CATALOG", "shouldDisplayAddProductsText", true, "usableCoinBalance", 0,
                "sortData", J.o("sortingParameters", list("PRICE_LOW_TO_HIGH", "PRICE_HIGH_TO_LOW", "DISCOUNT", "NEWEST")),
                "enrichedFilterData", filterData(base));
        return J.o("pageTitle", pageTitle,
                "tipText", sh == null ? "Create your shop to start adding products" : "Select products and tap Add to put them in your shop",
                "count", inTab.size(),
                "addedButtonText", addedText != null ? addedText : added + " of " + inTab.size() + " products in your shop",
                "merchandisedProductSearchResult", result,
                "loadMoreProductResults", J.o("productBasicDataList", cards, "productIndex", offset + pg.size(), "pageTitle", pageTitle));
    }

    /** EnrichedFilterData (colours, sizes, price range) of the given products; null when there are none. */
    JsonObject filterData(List<Product> base) {
        if (base.isEmpty()) return null;
        List<String> colors = new ArrayList<>(), sizes = new ArrayList<>(); int min = Integer.MAX_VALUE, max = 0;
        for (Product p : base) {
            if (!colors.contains(p.color)) colors.add(p.color);
            for (String z : p.sizes.keySet()) if (!sizes.contains(z)) sizes.add(z);
            min = Math.min(min, p.price); max = Math.max(max, p.price);
        }
        return J.o("colors", colors, "sizes", sizes, "minPrice", min, "maxPrice", max);
    }

    static List<Long> ids(List<Product> ps) {
        List<Long> out = new ArrayList<>();
        for (Product p : ps) out.add(p.id);
        return out;
    }

    private Shop needShop(User u) {
        Shop sh = s.shopOf(u);
        if (sh == null) throw new ApiError(400, "Please create your shop first.", "NO_SHOP");
        return sh;
    }

    /** addProducts / removeTabProducts: explicit ids, or all products of the given tabs / search minus deselected ids. */
    private Object mutate(BackendServer.Ctx c, boolean add) {
        User u = BackendServer.needVerified(c); Shop sh = needShop(u);
        JsonObject br = body(c, "merchandisedProductBrowseRequest", false);
        List<Long> selected = J.longs(c.body, "selectedProductIds");
        Set<Long> deselected = new LinkedHashSet<>(J.longs(c.body, "deselectedProductIds"));
        Set<Long> ids = new LinkedHashSet<>(); JsonArray tabs = J.arr(c.body, "tabRequestDataList");
        JsonObject search = J.obj(c.body, "searchData");
        if (!selected.isEmpty()) ids.addAll(selected);
        else if (tabs != null && tabs.size() > 0) {
            Map<String, String> rd = J.smap(br, "requestData");
            for (JsonElement t : tabs) {
                Map<String, String> m = new LinkedHashMap<>();
                if (rd != null) m.putAll(rd);
                if (t.isJsonObject()) for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) m.put(e.getKey(), e.getValue().getAsString());
                for (Product p : query(m, u)) ids.add(p.id);
            }
        } else if (search != null && !J.blank(J.s(search, "searchText"))) {
            for (Product p : products.values()) if (matches(p, J.s(search, "searchText"))) ids.add(p.id);
        } else if (J.smap(br, "tabRequestData") != null) {
            Map<String, String> m = new LinkedHashMap<>();
            if (J.smap(br, "requestData") != null) m.putAll(J.smap(br, "requestData"));
            m.putAll(J.smap(br, "tabRequestData"));
            for (Product p : query(m, u)) ids.add(p.id);
        }
        if (selected.isEmpty()) ids.removeAll(deselected);
        if (ids.isEmpty()) throw new ApiError(400, "Please select at least one product.", "NOTHING_SELECTED");
        for (Long id : ids) needProduct(id);
        int changed = 0;
        for (Long id : ids) if (add ? sh.products.add(id) : sh.products.remove(id)) changed++;
        String text = add ? changed + " product" + (changed == 1 ? "" : "s") + " added to your shop"
                : changed + " product" + (changed == 1 ? "" : "s") + " removed from your shop";
        JsonObject w = wrapper(br, u, text);
        if (search != null && !J.blank(J.s(search, "searchText"))) w.add("loadMoreProductResults", searchResults(search, u));
        return w;
    }

    private Object single(BackendServer.Ctx c, boolean add) {
        User u = BackendServer.needVerified(c); Shop sh = needShop(u); Product p = needProduct(J.l(c.body, "productId"));
        if (add) return sh.products.add(p.id) ? "Added to your shop" : "Already in your shop";
        if (!sh.products.remove(p.id)) throw new ApiError(400, "This product is not in your shop.", "NOT_IN_SHOP");
        return "Removed from your shop";
    }

    private JsonObject unit(long id, String title, String icon, String landing, JsonObject unitData, JsonObject product) {
        return J.o("unitId", id, "title", title, "iconURL", icon, "landingType", landing, "unitData", unitData, "productBasicData", product, "unitType", product != null ? "PRODUCT" : "NAVIGATION");
    }

    private JsonObject navContainer(long id, String title, List<JsonObject> units) {
        return J.o("containerId", id, "containerName", "NAVIGATION", "title", title, "containerType", "OTHERS", "isClickable", false, "hasUnits", true,
                "layoutDetailVO", J.o("layoutId", 1, "layoutReferenceType", "ZALROREL_CIRCULAR_HORIZONTAL_UNITS_WITH_GRAY_GRADIENT", "hasViewMore", false),
                "unitDetailsAppVO", J.o("unitDataList", units));
    }

    /** A horizontal "add to shop" product row; "view more" opens the listing of requestData. */
    private JsonObject productRow(long id, String title, JsonObject requestData, User u) {
        Map<String, String> rd = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : requestData.entrySet()) rd.put(e.getKey(), e.getValue().getAsString());
        List<Product> ps = query(rd, u); List<JsonObject> units = new ArrayList<>();
        for (Product p : BackendServer.page(ps, 0, 8))
            units.add(unit(p.id, p.title, images(p).get(0), "PRODUCT_DETAIL", J.o("productId", String.valueOf(p.id)), card(p, u)));
        return J.o("containerId", id, "containerName", "ADD_TO_SHOP", "title", title, "containerType", "OTHERS", "isClickable", true, "hasUnits", true,
                "landingType", "PRODUCT_LIST", "containerData", requestData,
                "layoutDetailVO", J.o("layoutId", 2, "layoutReferenceType", "ZALROREL_ADD_TO_SHOP_HORIZONTAL_PRODUCTS", "hasViewMore", ps.size() > units.size(), "bgColor", "#FFFFFF"),
                "unitDetailsAppVO", J.o("unitDataList", units));
    }

    private List<JsonObject> categoryUnits(String landing) {
        List<JsonObject> units = new ArrayList<>();
        for (Category c : categories.values())
            units.add(unit(c.id, c.title, s.url(c.icon), landing, J.o("categoryId", String.valueOf(c.id)), null));
        return units;
    }

    private Object experience(BackendServer.Ctx c, String kind) {
        User u = c.user; JsonObject br = body(c, "merchandisedProductBrowseRequest", false);
        Map<String, String> rd = J.smap(br, "requestData"); List<JsonObject> all = new ArrayList<>(); String title;
        Shop sh = s.shopOf(u);
        if ("HOME".equals(kind)) {
            title = sh == null ? "Your shop" : sh.name; all.add(navContainer(1, "Shop by category", categoryUnits("EXPERIENCE")));
            if (videos != null && videos.size() > 0)
                all.add(J.o("containerId", 3, "containerName", "VIDEO", "containerType", "VIDEO_DATA", "title", "Learn to sell", "isClickable", false, "videoData", videoData()));
            if (sh != null && !sh.products.isEmpty()) {
                List<Long> ids = new ArrayList<>(sh.products);
                for (int i = ids.size() - 1; i >= 0; i--) {
                    Product p = product(ids.get(i));
                    if (p != null) all.add(J.o("containerId", 10000 + p.id, "containerName", "SHOP_PRODUCT", "containerType", "PRODUCT",
                            "title", p.title, "isClickable", true, "landingType", "PRODUCT_DETAIL", "productBasicData", card(p, u),
                            "containerData", J.o("productId", String.valueOf(p.id))));
                }
            } else {
                all.add(productRow(2, "Add products to your shop", J.o("listingType", "NEW"), u));
            }
        } else {
            Category cat = rd == null ? null : categories.get(BackendServer.parseLong(rd.get("categoryId")));
            if (cat != null) {
                title = cat.title; List<JsonObject> units = new ArrayList<>(); int i = 0;
                for (String sub : cat.subCategories)
                    units.add(unit(cat.id * 100 + (++i), sub, firstImage(cat.id, sub), "PRODUCT_LIST", J.o("categoryId", String.valueOf(cat.id), "subCategory", sub), null));
                all.add(navContainer(cat.id * 100, cat.title, units)); i = 0;
                for (String sub : cat.subCategories)
                    all.add(productRow(cat.id * 1000 + (++i), sub, J.o("categoryId", String.valueOf(cat.id), "subCategory", sub), u));
            } else {
                title = "Explore"; all.add(navContainer(1, "Shop by category", categoryUnits("EXPERIENCE")));
                all.add(productRow(2, "New arrivals", J.o("listingType", "NEW"), u));
                for (Category k : categories.values()) all.add(productRow(100 + k.id, k.title, J.o("categoryId", String.valueOf(k.id)), u));
            }
        }
        JsonObject d = display(all, J.i(br, "offset", 0), title, "HOME".equals(kind) ? 1L : 2L, kind, u);
        if (rd != null && rd.get("categoryId") != null && !"HOME".equals(kind)) d.add("enrichedFilterData", filterData(query(rd, u)));
        return d;
    }

    private String firstImage(long catId, String sub) {
        for (Product p : products.values()) if (p.categoryId == catId && sub.equals(p.subCategory)) return images(p).get(0);
        return null;
    }

    private JsonObject display(List<JsonObject> all, int offset, String title, long expId, String expName, User u) {
        List<JsonObject> pg = BackendServer.page(all, offset, "HOME".equals(expName) ? HOME_PAGE : CONTAINER_PAGE); Shop sh = s.shopOf(u);
        return J.o("containerAppVOs", pg, "nextOffset", offset + pg.size(), "pageTitle", title, "experienceId", expId, "experienceName", expName,
                "cartCount", u == null ? 0 : u.cart.size(), "sharingTemplateData", sharingTemplate(u),
                "sharingData", sh == null || u == null ? null : J.obj(s.shopView(u), "buyerSharingData"));
    }

    private Object addProductExperience(BackendServer.Ctx c) {
        User u = c.user; JsonObject br = body(c, "merchandisedProductBrowseRequest", false);
        List<JsonObject> all = new ArrayList<>(); all.add(navContainer(1, "Pick a category", categoryUnits("PRODUCT_LIST")));
        all.add(productRow(2, "New arrivals", J.o("listingType", "NEW"), u)); int i = 0;
        for (Category k : categories.values()) for (String sub : k.subCategories)
            all.add(productRow(k.id * 1000 + (++i), sub, J.o("categoryId", String.valueOf(k.id), "subCategory", sub), u));
        Shop sh = s.shopOf(u); int n = sh == null ? 0 : sh.products.size();
        String tip = n == 0 ? "Tap products to select them, then add them to your shop. You earn on every sale!"
                : "You have " + n + " product" + (n == 1 ? "" : "s") + " in your shop. Add more to earn more.";
        return J.o("experienceDisplayData", display(all, J.i(br, "offset", 0), "Add products", 3L, "ADD_PRODUCTS", u),
                "addProductExperienceTipText", tip, "videoData", videoData());
    }

    /**
     * VideoData: one card whose videoMap maps JSON(VideoKeyData) to JSON(VideoValueData) for every
     * video, as the app parses it: the first card's keys are what its key strip picks between.
     */
    JsonObject videoData() {
        List<JsonObject> cards = new ArrayList<>();
        JsonObject map = new JsonObject();
        if (videos != null) {
            int i = 0;
            for (JsonElement v : videos) {
                JsonObject key = J.o("languageName", J.s(v, "language"), "position", i++);
                JsonObject val = J.o("videoKey", J.s(v, "key"), "videoHeader", J.s(v, "title"), "thumbnailUrl", s.url(J.s(v, "thumb")));
                map.addProperty(key.toString(), val.toString());
            }
        }
        if (map.size() > 0) cards.add(J.o("videoMap", map));
        return J.o("videoCardDatas", cards);
    }

    private Object productDetail(BackendServer.Ctx c) {
        User u = c.user; Long pid = J.l(c.body, "productId");
        if (pid == null) pid = J.l(J.obj(c.body, "notificationData"), "productId"); // a tapped PRODUCT_DETAIL push
        if (pid == null) pid = BackendServer.parseLong(J.s(J.obj(J.obj(c.body, "dynamicRequestData"), "requestData"), "productId"));
        Product p = needProduct(pid); Category cat = categories.get(p.categoryId); List<String> imgs = images(p);
        List<JsonObject> sizeList = new ArrayList<>(); List<String> available = new ArrayList<>();
        for (Map.Entry<String, Integer> e : p.sizes.entrySet()) {
            sizeList.add(J.o("size", e.getKey(), "isAvailable", e.getValue() > 0));
            if (e.getValue() > 0) available.add(e.getKey());
        }
        List<Review> rs = sortedReviews(p.id, "top_review"); List<JsonObject> top = new ArrayList<>();
        for (Review r : BackendServer.page(rs, 0, 3)) top.add(reviewJson(r, u));
        Shop sh = s.shopOf(u); String shareUrl = s.baseUrl() + "p/" + p.id + (sh == null ? "" : "?shop=S" + sh.id);
        JsonObject details = J.o("headerText", "Product details", "bulletTextList", p.details, "moreInfoText", p.description);
        JsonObject productData = J.o("productId", p.id, "productArticleId", p.id, "productText", p.title, "icon", imgs.get(0),
                "otherImages", imgs.subList(1, imgs.size()), "mrp", p.mrp, "marketPrice", p.mrp, "buyerPrice", p.price, "dealPrice", p.price,
                "discountPercent", discount(p), "articleNumber", p.article, "productCategory", cat == null ? null : cat.title,
                "productSubCategory", p.subCategory, "subCategoryType", p.subCategory, "color", p.color, "sizeChartUrl", s.url(p.sizeChart),
                "sizeDataList", sizeList, "availableSizes", available, "sizeInfoText", available.isEmpty() ? "Out of stock" : "Select a size",
                "reviewRatingDetails", J.o("ratingStar", rating(p.id), "reviewCount", rs.size(), "reviewDataList", top, "isUserAllowedToReview", u != null && u.verified),
                "sharingData", J.o("sharingText", p.title + " for just ₹" + p.price + (sh == null ? "" : " at " + sh.name) + ": " + shareUrl,
                        "sharingURL", shareUrl, "sharingImage", imgs.get(0), "sharingCode", sh == null ? null : "S" + sh.id),
                "productDetailAdditionalDisplayDataList", p.sizeChart == null ? list(details)
                        : list(details, J.o("headerText", "Size chart", "moreInfoText", "Measurements for every size", "detailLinkUrl", s.url(p.sizeChart))));
        List<JsonObject> colors = new ArrayList<>();
        if (p.colorGroup != null) for (Product o : products.values())
            if (p.colorGroup.equals(o.colorGroup))
                colors.add(J.o("priceText", "₹" + o.price, "isFreeAvailable", false, "otherColorProductData",
                        J.o("colorCode", o.colorCode, "isCurrentView", o.id == p.id, "productArticleId", o.id, "productIcon", images(o).get(0))));
        if (colors.size() < 2) colors.clear();
        boolean inCart = false;
        if (u != null) for (CartLine l : u.cart) if (l.productId == p.id) inCart = true;
        boolean oos = available.isEmpty(); List<String> otherColorImages = new ArrayList<>();
        for (JsonObject col : colors) if (!J.b(J.obj(col, "otherColorProductData"), "isCurrentView")) otherColorImages.add(J.s(J.obj(col, "otherColorProductData"), "productIcon"));
        JsonObject main = J.o("productData", productData, "productBasicDataList", cards(BackendServer.page(query(mapOf("listingType", "SIMILAR", "productId", String.valueOf(p.id)), u), 0, 10), u),
                "isAddedToShop", inShop(u, p.id), "isAddedToWishList", false, "defaultSize", available.isEmpty() ? null : available.get(0),
                "incentive", p.incentive, "colorPriceDatas", colors, "isFreeDeliveryAvailable", p.price >= s.cfgNum("freeShippingAbove", 999),
                "freeShippingText", "Free delivery on orders above ₹" + (int) s.cfgNum("freeShippingAbove", 999),
                "buttonDataList", list(J.o("type", inCart ? "GO_TO_CART" : "ADD_TO_CART", "text", inCart ? "Go to cart" : "Add to cart", "isDisabled", oos)),
                "buttonWithUpperLayout", J.o("buttonText", oos ? "Out of stock" : inCart ? "Go to cart" : "Buy now",
                        "buttonType", oos ? "OUT_OF_STOCK" : inCart ? "BUTTON_TYPE_GO_TO_CART" : "BUTTON_TYPE_ADD_TO_CART",
                        "cartButtonType", "BUY_NOW", "upperButtonText", "Earn ₹" + p.incentive + " on every sale"),
                "qualityTag", J.o("tagText", "Quality checked", "tagType", "QUALITY"),
                "additionalTag", J.o("upperText", discount(p) + "% off", "lowerText", "on MRP"),
                "viewAllRequestData", J.o("requestData", J.o("listingType", "SIMILAR", "productId", String.valueOf(p.id))));
        List<JsonObject> rpd = list(J.o("text", "7 day easy returns", "imageUrl", s.url("img/rpd-returns.png"), "textAlignment", "CENTER"),
                J.o("text", "Cash on delivery", "imageUrl", s.url("img/rpd-cod.png"), "textAlignment", "CENTER"),
                J.o("text", "Earn ₹" + p.incentive + " per sale", "imageUrl", s.url("img/rpd-earn.png"), "textAlignment", "CENTER"));
        return J.o("productWithRpdAndSimilarProductsResponseData", J.o("productAndSimilarProductsResponseData", main,
                        "productRpdInfoData", J.o("infoText", "Why resell with Zalrorel", "productRPDDatas", rpd)),
                "zalrorelProductSharingContentData", J.o("description", p.title + "\n" + p.description + "\nPrice: ₹" + p.price + " (MRP ₹" + p.mrp + ")",
                        "otherColorVariantMainImageUrlList", otherColorImages));
    }

    @SafeVarargs
    static <T> List<T> list(T... xs) { List<T> l = new ArrayList<>(); for (T x : xs) l.add(x); return l; }

    static Map<String, String> mapOf(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private Object shipping(BackendServer.Ctx c) {
        String pin = J.s(c.body, "pinCode");
        if (pin == null || !pin.trim().matches("\\d{6}")) throw new ApiError(400, "Please enter a valid 6 digit pincode.", "INVALID_PINCODE");
        Product p = product(J.l(c.body, "productId")); JsonObject row = s.pin(pin);
        boolean serviceable = row != null && J.b(row, "serviceable"); String size = J.s(c.body, "size");
        boolean inStock = p == null || (size == null ? p.stock() > 0 : p.stock(size) > 0);
        int days = row == null ? 0 : J.i(row, "days", 5);
        if (c.user != null && row != null) c.user.city = J.s(row, "city");
        return J.o("pinCode", pin.trim(), "city", row == null ? null : J.s(row, "city"),
                "isDeliveryNotAvailable", !serviceable || !inStock, "isCodAvailable", serviceable && J.b(row, "cod"),
                "customerShippingDays", serviceable ? days : null, "displayShippingRange", serviceable,
                "shippingDaysInRange", serviceable ? "Delivery in " + days + "-" + (days + 2) + " days" : "Delivery not available at this pincode");
    }

    List<Review> sortedReviews(long pid, String type) {
        List<Review> rs = new ArrayList<>();
        for (Review r : reviews) if (r.productId == pid) rs.add(r);
        if ("recent_review".equalsIgnoreCase(type)) rs.sort(Comparator.comparingLong((Review r) -> r.time).reversed());
        else rs.sort(Comparator.comparingDouble((Review r) -> r.rating).reversed().thenComparing(Comparator.comparingLong((Review r) -> r.time).reversed()));
        return rs;
    }

    JsonObject reviewJson(Review r, User u) {
        Product p = product(r.productId);
        return J.o("id", r.id, "productId", r.productId, "reviewerName", r.reviewer, "reviewerIconURL", s.url("img/avatar-" + (r.reviewer == null ? "x" : r.reviewer.toLowerCase(Locale.ROOT)) + ".png"),
                "ratingStar", r.rating, "headline", r.headline, "reviewText", r.text, "reviewDate", BackendServer.date(r.time),
                "imageIconURLs", r.images.stream().map(s::url).collect(java.util.stream.Collectors.toList()), "productIcon", p == null ? null : images(p).get(0),
                "isAllowedToEdit", u != null && r.userId != null && r.userId == u.id);
    }

    private Object reviewList(BackendServer.Ctx c) {
        User u = c.user; Product p = needProduct(J.l(c.body, "productId"));
        List<Review> rs = sortedReviews(p.id, J.s(c.body, "reviewType")); List<JsonObject> out = new ArrayList<>();
        for (Review r : BackendServer.page(rs, J.i(c.body, "offset", 0), PAGE)) out.add(reviewJson(r, u));
        Review own = null;
        if (u != null) for (Review r : rs) if (r.userId != null && r.userId == u.id) own = r;
        return J.o("reviewDataList", out, "ratingStar", rating(p.id), "reviewCount", rs.size(),
                "isUserAllowedToReview", u != null && u.verified, "userReviewData", own == null ? null : reviewJson(own, u));
    }

    private Review saveReview(BackendServer.Ctx c, boolean update) {
        User u = BackendServer.needVerified(c); Review r = null; Long id = J.l(c.body, "id");
        if (update) {
            for (Review x : reviews) if (id != null && x.id == id) r = x;
            if (r == null || r.userId == null || r.userId != u.id) throw new ApiError(404, "Review not found.", "REVIEW_NOT_FOUND");
        }
        Product p = needProduct(r != null ? r.productId : J.l(c.body, "productId")); Double rating = J.d(c.body, "ratingStar");
        if (rating == null || rating < 1 || rating > 5) throw new ApiError(400, "Please give a rating from 1 to 5 stars.", "INVALID_RATING");
        String text = J.s(c.body, "reviewText"), headline = J.s(c.body, "headline");
        if (J.blank(text) && J.blank(headline)) throw new ApiError(400, "Please write a few words about the product.", "EMPTY_REVIEW");
        if (r == null) for (Review x : reviews) if (x.productId == p.id && x.userId != null && x.userId == u.id) r = x;
        if (r == null) {
            r = new Review(); r.id = s.nextId(); r.productId = p.id;
            r.userId = u.id; reviews.add(r);
        }
        r.reviewer = u.name != null ? u.name : "Zalrorel user"; r.rating = rating; r.text = text;
        r.headline = headline; r.time = s.now();
        return r;
    }

    private Object suggestions(BackendServer.Ctx c) {
        String text = J.s(c.body, "searchText");
        if (J.blank(text)) throw new ApiError(400, "Please type something to search.", "EMPTY_SEARCH");
        String t = text.trim().toLowerCase(Locale.ROOT);
        Set<String> starts = new LinkedHashSet<>(), contains = new LinkedHashSet<>(); List<String> candidates = new ArrayList<>();
        for (Category k : categories.values()) { candidates.add(k.title); candidates.addAll(k.subCategories); }
        for (Product p : products.values()) { candidates.add(p.title); candidates.add(p.color + " " + p.subCategory); }
        for (String cand : candidates) {
            String l = cand.toLowerCase(Locale.ROOT);
            if (l.startsWith(t)) starts.add(cand);
            else if (l.contains(t)) contains.add(cand);
        }
        List<String> out = new ArrayList<>(starts); out.addAll(contains);
        return J.o("searchText", text, "searchSuggestionList", out.size() > 8 ? out.subList(0, 8) : out);
    }

    private JsonObject searchResults(JsonObject sd, User u) {
        String text = J.s(sd, "searchText"); List<Product> hits = new ArrayList<>();
        for (Product p : products.values()) if (matches(p, text)) hits.add(p);
        int offset = J.i(sd, "offset", 0); List<Product> pg = BackendServer.page(hits, offset, PAGE);
        // The app keeps pageTitle as the listing title and sends it back as the search text (paging, add, remove).
        return J.o("productBasicDataList", cards(pg, u), "productIndex", offset + pg.size(), "pageTitle", text);
    }

    private Object search(BackendServer.Ctx c) {
        if (J.blank(J.s(c.body, "searchText"))) throw new ApiError(400, "Please type something to search.", "EMPTY_SEARCH");
        return searchResults(c.body.getAsJsonObject(), c.user);
    }
}
