/*
 * Part of the server stand-in (see StubServer): the merchant's paths: sale orders ("sales") and
 * the scale's trade lines ("tradeLines"), open until issued in a sale (their salePkey); the shop's
 * goods ("shopGoods", each in a first-level category, with its stock) and its two levels of
 * categories ("goodsTypes", a second-level one naming its parentPkey), stock checks ("goodsChecks")
 * and the goods' stock changes ("stockFlows"); suppliers, fees and commission settlements
 * (registerSuppliers); customers, their bills' lines and the merchant's credit (registerCustomers).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MerchantRoutes {
    /**
     * The labels of the collection and payment methods.
     */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        LABELS.put("CASH_RECEIPT", "现收");
        LABELS.put("ON_ACCOUNT", "挂账");
        LABELS.put("NO_BOOKKEEPING", "不计入账单");
        LABELS.put("CASH", "现金");
        LABELS.put("WX", "微信");
        LABELS.put("ZHIFUBAO", "支付宝");
        LABELS.put("BANK_TRANSFER", "银行转账");
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.route("sale/query", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.page(sales(store, request), request);
            }
        });
        server.route("sale/queryCount", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return count(sales(store, request), "receivableAmt");
            }
        });
        // A sale entered by hand.
        server.route("sale/add", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sale = request.json.getAsJsonObject();
                sale.addProperty("receivableAmt", Rows.number(Rows.text(sale, "receivableAmt"))
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                sale.addProperty("sourceSale", "MANUAL_ENTRY");
                for (String field : new String[]{"collectionMethod", "paymentMethod"}) {
                    sale.addProperty(field + "Name", LABELS.get(Rows.text(sale, field)));
                }
                return add(store, sale);
            }
        });
        server.route("sale/get", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return sale(store, request.param("pkey"));
            }
        });
        server.route("saleTrade/nowarehousingQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return Rows.page(lines(store, request, false), request);
            }
        });
        server.route("saleTrade/nowarehousingQueryCount", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return count(lines(store, request, false), "tradeAmt");
            }
        });
        server.route("saleTrade/warehousingQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return Rows.page(lines(store, request, true), request);
            }
        });
        server.route("saleTrade/warehousingQueryCount", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return count(lines(store, request, true), "tradeAmt");
            }
        });
        server.route("saleTrade/nowarehousingGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return openLine(store, request.param("pkey"));
            }
        });
        server.route("saleTrade/add", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray one = new JsonArray();
                one.add(request.json);
                return issue(store, one);
            }
        });
        server.route("saleTrade/addBatch", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return issue(store, request.json.getAsJsonArray());
            }
        });
        // The sale an issued line went out in.
        server.route("saleTrade/warehousingGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject line = Rows.find(store.list("tradeLines"), "pkey", request.param("pkey"));
                if (line == null || Rows.text(line, "salePkey").isEmpty()) {
                    throw new StubServer.Refused("出库单不存在");
                }
                return sale(store, Rows.text(line, "salePkey"));
            }
        });
        registerGoods(server);
        registerSuppliers(server);
        registerCustomers(server);
    }

    private static void registerGoods(final StubServer server) {
        final Store store = server.store;
        // The shown first-level categories.
        server.route("goods/typeList", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<Map<String, Object>> ones = new ArrayList<>();
                for (JsonObject type : Rows.of(store.list("goodsTypes"))) {
                    if (Rows.text(type, "parentPkey").isEmpty() && "SHOW".equals(Rows.text(type, "status"))) {
                        ones.add(branch(type, null));
                    }
                }
                Map<String, Object> result = new HashMap<>();
                result.put("mOneRankList", ones);
                return result;
            }
        });
        // The whole tree: each first-level category with its second-level ones.
        server.route("goods/goodsType1", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<Map<String, Object>> ones = new ArrayList<>();
                for (JsonObject type : Rows.of(store.list("goodsTypes"))) {
                    if (Rows.text(type, "parentPkey").isEmpty()) {
                        List<Map<String, Object>> twos = new ArrayList<>();
                        for (JsonObject two : Rows.of(store.list("goodsTypes"))) {
                            if (Rows.text(two, "parentPkey").equals(Rows.text(type, "pkey"))) {
                                twos.add(branch(two, null));
                            }
                        }
                        ones.add(branch(type, twos));
                    }
                }
                return ones;
            }
        });
        // Sets each category's status (SHOW or HIDE); refused, changing none, when one is unknown.
        server.route("goods/upDateType", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> types = new ArrayList<>();
                List<String> statuses = new ArrayList<>();
                for (JsonElement element : request.json.getAsJsonArray()) {
                    JsonObject wanted = element.getAsJsonObject();
                    String status = Rows.text(wanted, "status");
                    if (!"SHOW".equals(status) && !"HIDE".equals(status)) {
                        throw new StubServer.Refused("分类状态不正确");
                    }
                    types.add(held(store, "goodsTypes", Rows.text(wanted, "pkey"), "分类不存在"));
                    statuses.add(status);
                }
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).addProperty("status", statuses.get(i));
                }
                return true;
            }
        });
        // The goods of a category ("" or none: all), by sort number.
        server.route("goods/orderByCategory", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject goods : Rows.of(store.list("shopGoods"))) {
                    if (Rows.equal(goods, "typePkey", request.param("typePkey"))) {
                        found.add(goods);
                    }
                }
                return Rows.page(byNumber(found, "sortNumber", true), request);
            }
        });
        // The goods whose name contains the one sent, by sort number.
        server.route("goods/goodsList", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject goods : Rows.of(store.list("shopGoods"))) {
                    if (Rows.contains(goods, request.param("name"), "name")) {
                        found.add(goods);
                    }
                }
                return Rows.page(byNumber(found, "sortNumber", true), request);
            }
        });
        // Stores the sort number sent with each good; refused, changing none, when one is unknown.
        server.route("goods/batchGoodsSort", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> goods = new ArrayList<>();
                List<JsonElement> numbers = new ArrayList<>();
                for (JsonElement element : request.json.getAsJsonArray()) {
                    JsonObject sent = element.getAsJsonObject();
                    goods.add(held(store, "shopGoods", Rows.text(sent, "pkey"), "商品不存在"));
                    try {
                        numbers.add(new JsonPrimitive(sent.get("sortNumber").getAsInt()));
                    } catch (RuntimeException e) {
                        throw new StubServer.Refused("排序号不正确");
                    }
                }
                for (int i = 0; i < goods.size(); i++) {
                    goods.get(i).add("sortNumber", numbers.get(i));
                }
                return true;
            }
        });
        // "eb" puts the goods ("a,b") on the shelf, "uneb" takes them off, "del" removes them.
        server.route("goods/doGoods", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String doType = String.valueOf(request.param("doType"));
                if (!doType.equals("eb") && !doType.equals("uneb") && !doType.equals("del")) {
                    throw new StubServer.Refused("操作不正确");
                }
                List<JsonObject> goods = new ArrayList<>();
                for (String pkey : String.valueOf(request.param("pkeys")).split(",")) {
                    goods.add(held(store, "shopGoods", pkey, "商品不存在"));
                }
                for (JsonObject one : goods) {
                    if (doType.equals("del")) {
                        store.list("shopGoods").remove(one);
                    } else {
                        one.addProperty("status", doType.toUpperCase());
                    }
                }
                return goods.size();
            }
        });
        // A new good, last in the sort order, with no stock.
        server.route("goods/goodsAdd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject goods = new JsonObject();
                edit(store, goods, request);
                int last = 0;
                for (JsonObject one : Rows.of(store.list("shopGoods"))) {
                    last = Math.max(last, one.get("sortNumber").getAsInt());
                }
                goods.addProperty("pkey", Rows.nextKey(store.list("shopGoods"), "G"));
                goods.addProperty("sortNumber", last + 1);
                goods.addProperty("stock", 0);
                store.list("shopGoods").add(goods);
                return goods;
            }
        });
        server.route("goods/goodsGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return held(store, "shopGoods", request.param("pkey"), "商品不存在");
            }
        });
        server.route("goods/goodsUpd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject goods = held(store, "shopGoods", request.param("pkey"), "商品不存在");
                edit(store, goods, request);
                return goods;
            }
        });
        // The checks inside the bounds sent, newest first.
        server.route("goodsCheck/query", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject check : Rows.of(store.list("goodsChecks"))) {
                    if (Rows.inDays(check, "createdTime", request.param("startDate"), request.param("endDate"))) {
                        found.add(check);
                    }
                }
                return Rows.page(Rows.newestFirst(found, "createdTime"), request);
            }
        });
        server.route("goodsCheck/get", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return held(store, "goodsChecks", request.param("pkey"), "盘点单不存在");
            }
        });
        // A check of the goods sent ({pkey, stock}: the counted stock), all or none: each line keeps
        // the stock before and the counted one, which becomes the good's stock; a change adds a
        // flow line of type 盘点 naming the check.
        server.route("goodsCheck/add", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> goods = new ArrayList<>();
                List<BigDecimal> counted = new ArrayList<>();
                for (JsonObject sent : Rows.of(request.json.getAsJsonArray())) {
                    goods.add(held(store, "shopGoods", Rows.text(sent, "pkey"), "商品不存在"));
                    BigDecimal stock = Rows.number(Rows.text(sent, "stock"));
                    if (stock.signum() < 0) {
                        throw new StubServer.Refused("库存不正确");
                    }
                    counted.add(stock);
                }
                if (goods.isEmpty()) {
                    throw new StubServer.Refused("请选择商品");
                }
                JsonObject check = new JsonObject();
                check.addProperty("pkey", Rows.nextKey(store.list("goodsChecks"), "PD"));
                check.addProperty("createdTime", Rows.now());
                JsonArray lines = new JsonArray();
                for (int i = 0; i < goods.size(); i++) {
                    JsonObject one = goods.get(i);
                    BigDecimal change = counted.get(i).subtract(Rows.number(Rows.text(one, "stock")));
                    JsonObject line = new JsonObject();
                    line.addProperty("name", Rows.text(one, "name"));
                    line.addProperty("stockBefore", Rows.text(one, "stock"));
                    line.addProperty("stock", plain(counted.get(i)));
                    line.addProperty("change", (change.signum() > 0 ? "+" : "") + plain(change));
                    lines.add(line);
                    one.addProperty("stock", plain(counted.get(i)));
                    if (change.signum() != 0) {
                        JsonObject flow = new JsonObject();
                        flow.addProperty("goods", Rows.text(one, "pkey"));
                        flow.addProperty("type", "盘点");
                        flow.addProperty("source", Rows.text(check, "pkey"));
                        Rows.copy(line, flow, "change", "stock");
                        flow.addProperty("createdTime", Rows.text(check, "createdTime"));
                        store.list("stockFlows").add(flow);
                    }
                }
                check.add("lines", lines);
                store.list("goodsChecks").add(check);
                return check;
            }
        });
        // A good's stock changes ("stockFlows"), newest first; of one time, the last stored first.
        server.route("inventory/flowQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String pkey = Rows.text(held(store, "shopGoods", request.param("pkey"), "商品不存在"), "pkey");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject flow : Rows.of(store.list("stockFlows"))) {
                    if (Rows.text(flow, "goods").equals(pkey)) {
                        found.add(0, flow);
                    }
                }
                return Rows.newestFirst(found, "createdTime");
            }
        });
        // The goods' stock whose name contains the one sent, by stock up or down when asked.
        server.route("inventory/goodsQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject row : Rows.of(store.list("shopGoods"))) {
                    if (Rows.contains(row, request.param("name"), "name")) {
                        found.add(row);
                    }
                }
                String ascending = request.param("ascending");
                if (ascending != null) {
                    byNumber(found, "stock", Boolean.parseBoolean(ascending));
                }
                return Rows.page(found, request);
            }
        });
    }

    /**
     * The kinds of supplier (code, label) in the add screen's picker order.
     */
    private static final String[][] VENDOR_TYPES = {{"CNPF", "场内批发商"}, {"CWPS", "场外配送商"}, {"QY", "企业"},
            {"ZCZY", "自产自营"}, {"ZYHZ", "专业合作社"}};

    /**
     * The suppliers ("vendors"), the fees ("fees") and the commission settlements ("commissions",
     * each of a type, its status "YES" returned or "NO").
     */
    private static void registerSuppliers(final StubServer server) {
        final Store store = server.store;
        // Unpaged: the suppliers whose name contains the one sent.
        server.route("vendor/listVendor", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject vendor : Rows.of(store.list("vendors"))) {
                    if (Rows.contains(vendor, request.param("name"), "vendorName")) {
                        found.add(vendor);
                    }
                }
                return found;
            }
        });
        // type is the picker's position, 1 to 5.
        server.route("vendor/addSupplier", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                int position = Rows.number(request.param("type"), 0);
                if (position < 1 || position > VENDOR_TYPES.length) {
                    throw new StubServer.Refused("供应商类型不正确");
                }
                JsonObject vendor = new JsonObject();
                vendor.addProperty("vendorPkey", Rows.nextKey(store.list("vendors"), "vendorPkey", "GYS"));
                Rows.copy(request.form, vendor, "vendorName", "manager", "tel", "address");
                typed(vendor, VENDOR_TYPES[position - 1][0]);
                store.list("vendors").add(vendor);
                return vendor;
            }
        });
        server.route("vendor/vendorGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return vendor(store, request.param("vendorPkey"));
            }
        });
        // The supplier sent, its type a code.
        server.route("vendor/updSupplier", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sent = request.json.getAsJsonObject();
                JsonObject vendor = vendor(store, Rows.text(sent, "vendorPkey"));
                typed(vendor, Rows.text(sent, "type"));
                Rows.copy(sent, vendor, "vendorName", "manager", "tel", "address");
                return vendor;
            }
        });
        server.route("vendor/vendorDel", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return store.list("vendors").remove(vendor(store, request.param("vendorPkey")));
            }
        });
        // The fees dated within the days sent, newest first.
        server.route("clear/clearFee", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.newestFirst(dated(store, "fees", request), "date");
            }
        });
        // The settlements of the type sent, dated within the days sent, and the sums by status.
        server.route("clear/clearCommission", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> found = new ArrayList<>();
                List<JsonObject> returned = new ArrayList<>();
                List<JsonObject> open = new ArrayList<>();
                for (JsonObject row : dated(store, "commissions", request)) {
                    if (Rows.text(row, "type").equals(request.param("type"))) {
                        found.add(row);
                        ("YES".equals(Rows.text(row, "status")) ? returned : open).add(row);
                    }
                }
                Map<String, Object> result = new HashMap<>();
                result.put("data", Rows.newestFirst(found, "date"));
                result.put("amtSumYes", Rows.sum(returned, "amt"));
                result.put("amtSumNo", Rows.sum(open, "amt"));
                return new StubServer.Coded("0", result);
            }
        });
    }

    private static JsonObject vendor(Store store, String vendorPkey) throws StubServer.Refused {
        JsonObject vendor = Rows.find(store.list("vendors"), "vendorPkey", vendorPkey);
        if (vendor == null) {
            throw new StubServer.Refused("供应商不存在");
        }
        return vendor;
    }

    /**
     * Sets the supplier's type code and its label; refused for an unknown code.
     */
    private static void typed(JsonObject vendor, String code) throws StubServer.Refused {
        for (String[] type : VENDOR_TYPES) {
            if (type[0].equals(code)) {
                vendor.addProperty("type", code);
                vendor.addProperty("typeName", type[1]);
                return;
            }
        }
        throw new StubServer.Refused("供应商类型不正确");
    }

    private static List<JsonObject> dated(Store store, String list, StubServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : Rows.of(store.list(list))) {
            if (Rows.inRange(row, "date", request.param("startDate"), request.param("endDate"))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * A category as the app reads it: {value: {pkey, name, status}}, with mTwoList when twos is
     * given.
     */
    private static Map<String, Object> branch(JsonObject type, List<Map<String, Object>> twos) {
        JsonObject value = new JsonObject();
        for (String field : new String[]{"pkey", "name", "status"}) {
            value.addProperty(field, Rows.text(type, field));
        }
        Map<String, Object> branch = new HashMap<>();
        branch.put("value", value);
        if (twos != null) {
            branch.put("mTwoList", twos);
        }
        return branch;
    }

    /**
     * Sets the good's name, category (typePkey, a held one) and status (EB or UNEB) that the
     * request sent; refused, changing nothing, when one is missing or unknown.
     */
    private static void edit(Store store, JsonObject goods, StubServer.Request request) throws StubServer.Refused {
        String name = request.param("name") == null ? "" : request.param("name").trim();
        if (name.isEmpty()) {
            throw new StubServer.Refused("请输入商品名称");
        }
        held(store, "goodsTypes", request.param("typePkey"), "请选择分类");
        if (!"EB".equals(request.param("status")) && !"UNEB".equals(request.param("status"))) {
            throw new StubServer.Refused("商品状态不正确");
        }
        goods.addProperty("name", name);
        goods.addProperty("typePkey", request.param("typePkey"));
        goods.addProperty("status", request.param("status"));
    }

    /**
     * The number as plain text, with no trailing zeros: 12, 12.5.
     */
    private static String plain(BigDecimal number) {
        return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
    }

    private static JsonObject held(Store store, String list, String pkey, String otherwise) throws StubServer.Refused {
        JsonObject row = Rows.find(store.list(list), "pkey", pkey);
        if (row == null) {
            throw new StubServer.Refused(otherwise);
        }
        return row;
    }

    /**
     * The rows by the field's number, smallest first when ascending (a stable sort: equal numbers
     * keep their order).
     */
    private static List<JsonObject> byNumber(List<JsonObject> rows, final String field, final boolean ascending) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = new BigDecimal(Rows.text(a, field)).compareTo(new BigDecimal(Rows.text(b, field)));
                return ascending ? order : -order;
            }
        });
        return rows;
    }

    /**
     * The sales that the request's filter matches, newest first.
     */
    private static List<JsonObject> sales(Store store, StubServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sale : Rows.of(store.list("sales"))) {
            if (Rows.contains(sale, request.param("pkey"), "pkey")
                    && Rows.contains(sale, request.param("customerName"), "customerName")
                    && Rows.equal(sale, "collectionMethod", request.param("collectionMethod"))
                    && Rows.equal(sale, "paymentMethod", request.param("paymentMethod"))
                    && Rows.equal(sale, "sourceSale", request.param("sourceSale"))
                    && Rows.inDays(sale, "createdTime", request.param("startDate"), request.param("endDate"))) {
                found.add(sale);
            }
        }
        return Rows.newestFirst(found, "createdTime");
    }

    /**
     * The open or the issued trade lines that the request's filter matches, newest first.
     */
    private static List<JsonObject> lines(Store store, StubServer.Request request, boolean issued)
            throws StubServer.Refused {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : Rows.of(store.list("tradeLines"))) {
            if (!Rows.text(line, "salePkey").isEmpty() == issued
                    && Rows.contains(line, request.param("goodsName"), "goodsName")
                    && Rows.inDays(line, "tradeTime", request.param("startDate"), request.param("endDate"))
                    && Rows.between(line, "tradeAmt", request.param("tradeStartAmt"), request.param("tradeEndAmt"))) {
                found.add(line);
            }
        }
        return Rows.newestFirst(found, "tradeTime");
    }

    private static Map<String, Object> count(List<JsonObject> rows, String amountField) throws StubServer.Refused {
        Map<String, Object> count = new HashMap<>();
        count.put("orderNum", rows.size());
        count.put("orderSum", Rows.sum(rows, amountField));
        return count;
    }

    private static JsonObject sale(Store store, String pkey) throws StubServer.Refused {
        JsonObject sale = Rows.find(store.list("sales"), "pkey", pkey);
        if (sale == null) {
            throw new StubServer.Refused("销售单不存在");
        }
        return sale;
    }

    /**
     * Stores the sale with a new pkey, created now.
     */
    private static JsonObject add(Store store, JsonObject sale) {
        sale.addProperty("pkey", Rows.nextKey(store.list("sales"), "XS"));
        sale.addProperty("createdTime", Rows.now());
        store.list("sales").add(sale);
        return sale;
    }

    private static JsonObject openLine(Store store, String pkey) throws StubServer.Refused {
        JsonObject line = Rows.find(store.list("tradeLines"), "pkey", pkey);
        if (line == null || !Rows.text(line, "salePkey").isEmpty()) {
            throw new StubServer.Refused("交易订单不存在或已出库");
        }
        return line;
    }

    /**
     * Issues the lines (each sent with its pkey) in one new SCALE sale of their total; refused
     * unless every one is open.
     */
    private static JsonObject issue(Store store, JsonArray wanted) throws StubServer.Refused {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : wanted) {
            JsonObject line = openLine(store, Rows.text(element.getAsJsonObject(), "pkey"));
            if (!lines.contains(line)) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new StubServer.Refused("请选择交易订单");
        }
        JsonObject sale = new JsonObject();
        sale.addProperty("sourceSale", "SCALE");
        sale.addProperty("receivableAmt", Rows.sum(lines, "tradeAmt"));
        add(store, sale);
        for (JsonObject line : lines) {
            line.addProperty("salePkey", Rows.text(sale, "pkey"));
        }
        return sale;
    }

    /**
     * The customers ("customers"), the lines of their bills ("customerLines", each naming its
     * customer), and the merchant's credit: its score ("creditScore"), evaluation records
     * ("creditEvaluations", each with its lines, remark and photos) and rules ("creditRules").
     */
    private static void registerCustomers(final StubServer server) {
        final Store store = server.store;
        // The customers whose name contains the one sent, each with the totals of its lines,
        // within the amount bounds sent.
        server.route("customer/query", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject customer : Rows.of(store.list("customers"))) {
                    List<JsonObject> lines = new ArrayList<>();
                    for (JsonObject line : Rows.of(store.list("customerLines"))) {
                        if (Rows.text(line, "customer").equals(Rows.text(customer, "pkey"))) {
                            lines.add(line);
                        }
                    }
                    String receivable = Rows.sum(lines, "receivableAmt");
                    String received = Rows.sum(lines, "receivedAmt");
                    customer.addProperty("receivableAmt", receivable);
                    customer.addProperty("receivedAmt", received);
                    customer.addProperty("uncollectedAmt", Rows.number(receivable).subtract(Rows.number(received)).toPlainString());
                    if (Rows.contains(customer, request.param("name"), "name")
                            && bounded(customer, request, "receivable", "received", "uncollected")) {
                        found.add(customer);
                    }
                }
                return Rows.page(found, request);
            }
        });
        // No pkey: a new customer; else that customer's fields replaced.
        server.route("customer/put", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sent = request.json.getAsJsonObject();
                JsonObject customer;
                if (Rows.text(sent, "pkey").trim().isEmpty()) {
                    customer = new JsonObject();
                    customer.addProperty("pkey", Rows.nextKey(store.list("customers"), "KH"));
                    customer.addProperty("customerType", "NORMAL");
                    store.list("customers").add(customer);
                } else {
                    customer = held(store, "customers", Rows.text(sent, "pkey"), "客户不存在");
                }
                Rows.copy(sent, customer, "name", "contacts", "mobile", "sex", "remark", "invoiceHeader", "dutyParagraph",
                        "enterpriseAddr", "enterpriseMobile", "bank", "bankcard", "personalInvoiceHeader");
                return customer;
            }
        });
        server.route("customer/get", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return held(store, "customers", request.param("pkey"), "客户不存在");
            }
        });
        server.route("customer/del", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return store.list("customers").remove(held(store, "customers", request.param("pkey"), "客户不存在"));
            }
        });
        // A line of a known customer (the pkey sent): a bill entered by hand, received at once when
        // cash-received, or a collection, which makes nothing receivable.
        server.route("customerBill/add", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sent = request.json.getAsJsonObject();
                if (Rows.find(store.list("customers"), "pkey", Rows.text(sent, "pkey")) == null) {
                    throw new StubServer.Refused("请选择客户");
                }
                JsonObject line = new JsonObject();
                Rows.copy(sent, line, "customerLineType", "collectionMethod", "paymentMethod", "collectionDate", "remark");
                line.addProperty("pkey", Rows.nextKey(store.list("customerLines"), "ZD"));
                line.addProperty("customer", Rows.text(sent, "pkey"));
                line.addProperty("createdTime", Rows.now());
                boolean collection = "COLLECTION".equals(Rows.text(sent, "customerLineType"));
                String amount = Rows.number(Rows.text(sent, collection ? "receivedAmt" : "receivableAmt"))
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
                line.addProperty("receivableAmt", collection ? "0.00" : amount);
                line.addProperty("receivedAmt", collection || "CASH_RECEIPT".equals(Rows.text(sent, "collectionMethod")) ? amount : "0.00");
                for (String field : new String[]{"collectionMethod", "paymentMethod"}) {
                    if (LABELS.containsKey(Rows.text(line, field))) {
                        line.addProperty(field + "Name", LABELS.get(Rows.text(line, field)));
                    }
                }
                store.list("customerLines").add(line);
                return line;
            }
        });
        // The customer's lines that the filter sent matches, newest first.
        server.route("customerBill/queryLine", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject line : Rows.of(store.list("customerLines"))) {
                    if (Rows.text(line, "customer").equals(request.param("pkey"))
                            && Rows.equal(line, "customerLineType", request.param("customerLineType"))
                            && Rows.equal(line, "collectionMethod", request.param("collectionMethod"))
                            && Rows.equal(line, "paymentMethod", request.param("paymentMethod"))
                            && Rows.inDays(line, "createdTime", request.param("startDate"), request.param("endDate"))
                            && bounded(line, request, "receivable", "received")) {
                        found.add(line);
                    }
                }
                return Rows.page(Rows.newestFirst(found, "createdTime"), request);
            }
        });
        // The score and the records (newest first) from the offset start, limit of them.
        server.route("merchant/evaluationQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> records = Rows.newestFirst(Rows.of(store.list("creditEvaluations")), "createdTime");
                int start = Math.min(Math.max(Rows.number(request.param("start"), 0), 0), records.size());
                int limit = Rows.number(request.param("limit"), 10);
                List<JsonObject> content = records.subList(start, Math.min(start + limit, records.size()));
                Map<String, Object> data = new HashMap<>();
                data.put("content", content);
                data.put("nextStart", start + content.size());
                data.put("limit", limit);
                Map<String, Object> result = new HashMap<>();
                result.put("score", Rows.text(store.list("creditScore").get(0).getAsJsonObject(), "score"));
                result.put("data", data);
                return result;
            }
        });
        // A record with its lines, its photos as served urls.
        server.route("merchant/evaluationGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject record = held(store, "creditEvaluations", request.param("pkey"), "考评记录不存在");
                JsonObject reply = record.deepCopy();
                reply.add("photos", Rows.urls(request, record.getAsJsonArray("photos")));
                return reply;
            }
        });
        // The rules' text, its lines ("creditRules") joined.
        server.route("merchant/evaluationRule", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                StringBuilder text = new StringBuilder();
                for (JsonElement line : store.list("creditRules")) {
                    text.append(text.length() == 0 ? "" : "\n").append(line.getAsString());
                }
                return text.toString();
            }
        });
    }

    /**
     * Whether each amount (field name+"Amt") lies within the bounds sent (name+"StartAmt",
     * name+"EndAmt"), both included.
     */
    private static boolean bounded(JsonObject row, StubServer.Request request, String... names) throws StubServer.Refused {
        for (String name : names) {
            if (!Rows.between(row, name + "Amt", request.param(name + "StartAmt"), request.param(name + "EndAmt"))) {
                return false;
            }
        }
        return true;
    }
}
