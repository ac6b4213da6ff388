/*
 * Part of the server stand-in (see StubServer): the merchant's paths: sale orders ("sales") and
 * the scale's trade lines ("tradeLines"), open until issued in a sale (their salePkey).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
}
