/*
 * Part of the server stand-in (see StubServer): the market manager's paths, the supervision
 * assignment sheets (交办单), the market's merchants, and the notices and warnings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MarketRoutes {

    static void register(final StubServer server) {
        // The sheets whose code or unit holds name, newest first, one page.
        server.route("supervision/assignQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : server.store.list("assigns")) {
                    if (Rows.contains(element.getAsJsonObject(), request.param("name"), "code", "unit")) {
                        rows.add(element.getAsJsonObject());
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Rows.text(b, "createdTime").compareTo(Rows.text(a, "createdTime"));
                    }
                });
                return Rows.page(rows, request);
            }
        });
        // One sheet, its lines' photos as served urls.
        server.route("supervision/assignDetail", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject assign = assign(server, request.param("pkey"), request.param("appid")).deepCopy();
                for (JsonElement line : assign.getAsJsonArray("lines")) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement photo : line.getAsJsonObject().getAsJsonArray("photos")) {
                        urls.add(request.fileUrl(photo.getAsString()));
                    }
                    line.getAsJsonObject().add("photos", urls);
                }
                return assign;
            }
        });
        server.route("supervision/assigninsRead", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                assign(server, request.param("pkey"), request.param("appid")).addProperty("read", true);
                return null;
            }
        });
        // Handling, once: each notice becomes a process of its sheet, which then waits for
        // feedback.
        server.route("supervision/assignAddProcess", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray items = request.json.getAsJsonArray();
                if (items.size() == 0) {
                    throw new StubServer.Refused("请填写公示单");
                }
                JsonObject first = items.get(0).getAsJsonObject();
                JsonObject assign = assign(server, Rows.text(first, "supervise"), Rows.text(first, "appid"));
                stage(assign, "UN_PROCESS", "PROCESS_FEEDBACK", "待反馈", "交办单已处理");
                JsonArray processes = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    JsonObject process = items.get(i).getAsJsonObject().deepCopy();
                    process.addProperty("pkey", Rows.text(assign, "pkey") + "-" + (i + 1));
                    processes.add(process);
                }
                assign.add("processes", processes);
                return null;
            }
        });
        // Feedback on a handling: each process keeps its photos and the sheet is complete.
        server.route("supervision/assignFeedbackCommit", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray sent = request.json.getAsJsonArray();
                JsonObject assign = sent.size() == 0 ? null : holding(server, Rows.text(sent.get(0).getAsJsonObject(), "pkey"));
                if (assign == null) {
                    throw new StubServer.Refused("交办单不存在");
                }
                stage(assign, "PROCESS_FEEDBACK", "COMPLETE", "已完成", "交办单不在待反馈阶段");
                for (JsonElement element : sent) {
                    for (JsonElement process : assign.getAsJsonArray("processes")) {
                        if (Rows.text(process.getAsJsonObject(), "pkey").equals(Rows.text(element.getAsJsonObject(), "pkey"))) {
                            process.getAsJsonObject().add("photos2", element.getAsJsonObject().get("photos2"));
                        }
                    }
                }
                return null;
            }
        });
        server.route("market/testManageListByMerchant", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("merchants");
            }
        });
        registerNotices(server);
    }

    private static JsonObject assign(StubServer server, String pkey, String appid) throws StubServer.Refused {
        for (JsonElement element : server.store.list("assigns")) {
            JsonObject assign = element.getAsJsonObject();
            if (Rows.text(assign, "pkey").equals(pkey) && Rows.text(assign, "appid").equals(appid)) {
                return assign;
            }
        }
        throw new StubServer.Refused("交办单不存在");
    }

    /**
     * The sheet that holds the process.
     */
    private static JsonObject holding(StubServer server, String processPkey) {
        for (JsonElement element : server.store.list("assigns")) {
            JsonArray processes = element.getAsJsonObject().getAsJsonArray("processes");
            for (JsonElement process : processes == null ? new JsonArray() : processes) {
                if (Rows.text(process.getAsJsonObject(), "pkey").equals(processPkey)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Moves the sheet from stage from to stage to (named toName); refused with refusal when it is
     * in another.
     */
    private static void stage(JsonObject assign, String from, String to, String toName, String refusal)
            throws StubServer.Refused {
        if (!Rows.text(assign, "stage").equals(from)) {
            throw new StubServer.Refused(refusal);
        }
        assign.addProperty("stage", to);
        assign.addProperty("stageName", toName);
    }

    /**
     * The warning projects in the order the app sends their index (0: all).
     */
    private static final String[] PROJECTS = {"", "PASSENGER_FLOW", "DEVICE_ABNORMAL", "EVALUATION",
            "EXPIRED_LICENSE", "PRICE_WARN", "BEHAVIOR", "NUCLEIC_ACID_TEST"};
    /**
     * The feedback results by index: 0 all, 1 given (FINISH), 2 waiting (INIT).
     */
    private static final String[] RESULTS = {"", "FINISH", "INIT"};
    /**
     * The certificate kinds by the tab's type.
     */
    private static final String[] KINDS = {"BUSSINESS", "HEALTH", "HYGIENE"};

    /**
     * Notices (readStatus true while unread), warnings, and the warning management counts.
     */
    static void registerNotices(final StubServer server) {
        server.route("notice/noticeQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.page(Rows.newestFirst(server.store.list("notices"), "createTime"), request);
            }
        });
        server.route("notice/bellReadStatus", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return unread(server.store.list("notices"));
            }
        });
        server.route("notice/noticeInsRead", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                for (JsonElement notice : server.store.list("notices")) {
                    if (Rows.text(notice.getAsJsonObject(), "pkey").equals(request.param("pkey"))) {
                        notice.getAsJsonObject().addProperty("readStatus", false);
                        return null;
                    }
                }
                throw new StubServer.Refused("通知不存在");
            }
        });
        server.route("notice/noticeAllRead", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return read(server.store.list("notices"));
            }
        });
        server.route("warning/warningQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.page(Rows.newestFirst(warnings(server, request), "createdTime"), request);
            }
        });
        server.route("warning/warningCountUnread", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return unread(warnings(server, request));
            }
        });
        server.route("warning/warningAllRead", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return read(warnings(server, request));
            }
        });
        // One warning, its pictures as served urls.
        server.route("warning/warningInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject warning = warning(server, request).deepCopy();
                JsonArray urls = new JsonArray();
                for (JsonElement picture : warning.getAsJsonArray("detail")) {
                    urls.add(request.fileUrl(picture.getAsString()));
                }
                warning.add("detail", urls);
                return warning;
            }
        });
        server.route("warning/warninginsRead", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                warning(server, request).addProperty("readStatus", false);
                return null;
            }
        });
        // Feedback, once: the warning is then FINISH.
        server.route("warning/warningHandle", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String feedback = request.param("feedback");
                if (feedback == null || feedback.trim().isEmpty()) {
                    throw new StubServer.Refused("请输入反馈内容");
                }
                JsonObject warning = warning(server, request);
                if (!Rows.text(warning, "status").equals("INIT")) {
                    throw new StubServer.Refused("该预警已反馈");
                }
                warning.addProperty("status", "FINISH");
                warning.addProperty("statusName", "已反馈");
                warning.addProperty("feedback", feedback.trim());
                return true;
            }
        });
        server.route("warning/warningPromptCount", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return promptCount(server);
            }
        });
        // The due or expired certificates of the tab's kind, the soonest first.
        server.route("warning/credentialsQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                String kind = KINDS[Rows.number(request.param("type"), 0)];
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : server.store.list("certificates")) {
                    JsonObject certificate = element.getAsJsonObject();
                    if (Rows.text(certificate, "kind").equals(kind) && Rows.between(certificate, "effectiveTime", null, dueLimit(server))) {
                        certificate = certificate.deepCopy();
                        certificate.addProperty("fileUrl", request.fileUrl(Rows.text(certificate, "fileUrl")));
                        rows.add(certificate);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Rows.text(a, "effectiveTime").compareTo(Rows.text(b, "effectiveTime"));
                    }
                });
                return Rows.page(rows, request);
            }
        });
        // The prices outside their range, one page under details.
        server.route("warning/pricewarningQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement price : server.store.list("prices")) {
                    if (priceSide(price.getAsJsonObject()) != 0) {
                        rows.add(price.getAsJsonObject());
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("details", Rows.page(rows, request));
                return result;
            }
        });
    }

    /**
     * The warnings that the request's filter holds: createdTime in startDate..endDate, the
     * project's type and the result's status.
     */
    private static List<JsonObject> warnings(StubServer server, StubServer.Request request) {
        String type = PROJECTS[Rows.number(request.param("project"), 0)];
        String status = RESULTS[Rows.number(request.param("result"), 0)];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.store.list("warnings")) {
            JsonObject warning = element.getAsJsonObject();
            if (Rows.between(warning, "createdTime", request.param("startDate"), request.param("endDate"))
                    && (type.isEmpty() || Rows.text(warning, "type").equals(type))
                    && (status.isEmpty() || Rows.text(warning, "status").equals(status))) {
                rows.add(warning);
            }
        }
        return rows;
    }

    private static JsonObject warning(StubServer server, StubServer.Request request) throws StubServer.Refused {
        for (JsonElement element : server.store.list("warnings")) {
            JsonObject pkey = element.getAsJsonObject().getAsJsonObject("pkey");
            if (Rows.text(pkey, "notifyPkey").equals(request.param("notifyPkey"))
                    && Rows.text(pkey, "appid").equals(request.param("appid"))) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("预警不存在");
    }

    private static int unread(Iterable<? extends JsonElement> rows) {
        int count = 0;
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("readStatus").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private static boolean read(Iterable<? extends JsonElement> rows) {
        for (JsonElement row : rows) {
            row.getAsJsonObject().addProperty("readStatus", false);
        }
        return true;
    }

    /**
     * The market (its flow and settings).
     */
    private static JsonObject market(StubServer server) {
        return server.store.list("market").get(0).getAsJsonObject();
    }

    /**
     * The last day that counts as due: today and the market's certificateDueDays after.
     */
    private static String dueLimit(StubServer server) {
        return LocalDate.now().plusDays(market(server).get("certificateDueDays").getAsInt()).toString();
    }

    /**
     * 1 above its range, -1 below, 0 within.
     */
    private static int priceSide(JsonObject price) {
        double value = price.get("price").getAsDouble();
        return value > price.get("maxPrice").getAsDouble() ? 1 : value < price.get("minPrice").getAsDouble() ? -1 : 0;
    }

    private static Map<String, Object> promptCount(StubServer server) {
        int finish = 0;
        int init = 0;
        int behavior = 0;
        Set<String> warned = new HashSet<>();
        for (JsonElement element : server.store.list("warnings")) {
            JsonObject warning = element.getAsJsonObject();
            if (Rows.text(warning, "status").equals("FINISH")) {
                finish++;
            } else if (Rows.text(warning, "status").equals("INIT")) {
                init++;
            }
            if (Rows.text(warning, "type").equals("BEHAVIOR")) {
                behavior++;
                warned.add(Rows.text(warning, "orgName"));
            }
        }
        String today = LocalDate.now().toString();
        int expired = 0;
        int due = 0;
        JsonArray certificates = server.store.list("certificates");
        for (JsonElement certificate : certificates) {
            if (Rows.text(certificate.getAsJsonObject(), "effectiveTime").compareTo(today) < 0) {
                expired++;
            } else if (Rows.between(certificate.getAsJsonObject(), "effectiveTime", today, dueLimit(server))) {
                due++;
            }
        }
        int high = 0;
        int low = 0;
        for (JsonElement price : server.store.list("prices")) {
            int side = priceSide(price.getAsJsonObject());
            high += side > 0 ? 1 : 0;
            low += side < 0 ? 1 : 0;
        }
        JsonObject market = market(server);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("monitorWarning", object("process", finish, "noProcess", init));
        result.put("credentialsWarning", object("dueCount", due, "dueRate", Rows.rate(due, certificates.size()),
                "expireCount", expired, "expireRate", Rows.rate(expired, certificates.size())));
        result.put("priceWarning", object("high", high, "low", low));
        result.put("codeOfConductWarning", object("warningCount", behavior,
                "warningRate", Rows.rate(warned.size(), server.store.list("merchants").size())));
        result.put("custFlowWarning", object("currentPerson", market.get("currentPerson"),
                "warningPerson", market.get("warningPerson"), "maxWarningPerson", market.get("maxWarningPerson")));
        return result;
    }

    private static Map<String, Object> object(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }
}
