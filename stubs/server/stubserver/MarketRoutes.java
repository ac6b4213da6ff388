/*
 * Part of the server stand-in (see StubServer): the market manager's paths, the supervision
 * assignment sheets (交办单), the market's merchants, food testing (检测管理), the notices
 * and warnings, and the trade: turnover, prices, bills, reservations, orders and stock-ins.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
        // One sheet, its lines' and its processes' feedback photos as served urls.
        server.route("supervision/assignDetail", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject assign = assign(server, request.param("pkey"), request.param("appid")).deepCopy();
                for (JsonObject line : Rows.of(assign.getAsJsonArray("lines"))) {
                    line.add("photos", Rows.urls(request, line.getAsJsonArray("photos")));
                }
                for (JsonObject process : Rows.of(assign.getAsJsonArray("processes"))) {
                    process.add("photos2", Rows.urls(request, process.getAsJsonArray("photos2")));
                }
                return assign;
            }
        });
        // One process of the sheets, its handling and feedback photos as served urls.
        server.route("supervision/assignProcessGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject assign = holding(server, request.param("pkey"));
                if (assign == null) {
                    throw new StubServer.Refused("反馈记录不存在");
                }
                JsonObject process = Rows.find(assign.getAsJsonArray("processes"), "pkey", request.param("pkey")).deepCopy();
                process.add("photos", Rows.urls(request, process.getAsJsonArray("photos")));
                process.add("photos2", Rows.urls(request, process.getAsJsonArray("photos2")));
                return process;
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
        registerTesting(server);
        registerNotices(server);
        registerTrade(server);
        registerProfile(server);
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
     * Food testing (检测管理). A record of "testManage" is a sample (pkey, code, merchant, goods,
     * item, samplingDate, media, syncStatus) with, once tested, its "detection" (pkey, item,
     * time, result, according, basis, device, value) and, once a failed one is handled, the
     * detection's "handle" (mode, quantity, handler, date, content, media).
     */
    static void registerTesting(final StubServer server) {
        server.route("market/testManageListByItem", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("testItems");
            }
        });
        server.route("market/testResultList", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("testResults");
            }
        });
        // The labels of a passed (CHKOUT) and a failed result, from the result list.
        server.route("market/testcfg", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonObject names = new JsonObject();
                for (JsonElement element : server.store.list("testResults")) {
                    JsonObject result = element.getAsJsonObject();
                    String label = PASSED.equals(Rows.text(result, "pkey")) ? "checkName" : "noCheckName";
                    if (!names.has(label)) {
                        names.add(label, result.get("name"));
                    }
                }
                return names;
            }
        });
        server.route("market/enableStatus", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                for (JsonElement element : server.store.list("enableStatus")) {
                    if (Rows.text(element.getAsJsonObject(), "key").equals(request.param("key"))) {
                        return element.getAsJsonObject().get("enable");
                    }
                }
                throw new StubServer.Refused("没有这项功能");
            }
        });
        server.route("market/testManageSync", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.sync(server.store.list("testManage"), "true".equals(request.param("sync")));
            }
        });
        // Samples taken in startDate..endDate whose item (the detection's once tested) is item,
        // whose result is 1 passed or 2 failed (0 any), and whose merchant or goods holds name;
        // the latest first, one page.
        server.route("market/testManage", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : server.store.list("testManage")) {
                    JsonObject sample = element.getAsJsonObject();
                    JsonObject detection = sample.getAsJsonObject("detection");
                    String item = Rows.text(detection != null ? detection : sample, "item");
                    String result = request.param("result");
                    if (Rows.inRange(sample, "samplingDate", request.param("startDate"), request.param("endDate"))
                            && (request.param("item") == null || item.equals(request.param("item")))
                            && (!"1".equals(result) || passed(sample)) && (!"2".equals(result) || failed(sample))
                            && Rows.contains(sample, request.param("name"), "merchantName", "goodsName")) {
                        rows.add(content(request, sample));
                    }
                }
                Rows.newestFirst(rows, "samplingDate");
                return Rows.page(rows, request);
            }
        });
        server.route("market/testManageDel", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                server.store.list("testManage").remove(sample(server, "pkey", request.param("pkey")));
                return null;
            }
        });
        // A new sample, not yet sent on, under a new code; answers the code.
        server.route("market/samplingAdd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject merchant = find(server.store.list("merchants"), "pkey", request.param("merchant"), "商户不存在");
                JsonObject item = find(server.store.list("testItems"), "Pkey", request.param("item"), "检测项目不存在");
                int pkey = 1;
                for (JsonElement element : server.store.list("testManage")) {
                    pkey = Math.max(pkey, element.getAsJsonObject().get("pkey").getAsInt() + 1);
                }
                JsonObject sample = new JsonObject();
                sample.addProperty("pkey", pkey);
                sample.addProperty("code", String.format("YP%06d", pkey));
                sample.add("merchant", merchant.get("pkey"));
                sample.add("merchantName", merchant.get("name"));
                sample.add("booth", merchant.get("booth"));
                sample.addProperty("goodsName", request.param("goodsName"));
                sample.add("item", item.get("Pkey"));
                sample.add("testName", item.get("name"));
                sample.addProperty("samplingDate", request.param("samplingDate"));
                sample.addProperty("syncStatus", 0);
                Rows.copy(request.form, sample, MEDIA);
                server.store.list("testManage").add(sample);
                return Rows.text(sample, "code");
            }
        });
        // The sample of code when one is sent, else of pkey.
        server.route("market/samplingGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return content(request, request.param("code") != null
                        ? sample(server, "code", request.param("code")) : sample(server, "pkey", request.param("pkey")));
            }
        });
        // What a scanned sample is up to: 2 untested, 1 passed, 3 failed and not handled, 4 handled.
        server.route("market/samplingScan", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sample = sample(server, "code", request.param("code"));
                JsonObject detection = sample.getAsJsonObject("detection");
                return detection == null ? 2 : passed(sample) ? 1 : detection.has("handle") ? 4 : 3;
            }
        });
        // The untested sample of code is tested; answers the detection's pkey.
        server.route("market/detectionAdd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sample = sample(server, "code", request.param("code"));
                if (sample.has("detection")) {
                    throw new StubServer.Refused("该样品已检测");
                }
                JsonObject item = find(server.store.list("testItems"), "Pkey", request.param("item"), "检测项目不存在");
                int pkey = 1;
                for (JsonElement element : server.store.list("testManage")) {
                    JsonObject other = element.getAsJsonObject().getAsJsonObject("detection");
                    pkey = other == null ? pkey : Math.max(pkey, other.get("pkey").getAsInt() + 1);
                }
                JsonObject detection = new JsonObject();
                detection.addProperty("pkey", pkey);
                detection.add("item", item.get("Pkey"));
                detection.add("testName", item.get("name"));
                detection.addProperty("testTime1", request.param("testTime"));
                Rows.copy(request.form, detection,
                        "result", "testAccording", "testBasis", "testDevice", "testValue");
                sample.add("detection", detection);
                return pkey;
            }
        });
        server.route("market/detectionGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sample = tested(server, request.param("pkey"));
                JsonObject content = new JsonObject();
                Rows.copy(sample.getAsJsonObject("detection"), content,
                        "pkey", "testName", "testTime1", "testAccording", "testBasis", "testDevice", "testValue");
                content.addProperty("resultName", resultName(sample));
                return content;
            }
        });
        // A failed detection not yet handled is handled by method 0 HARMLESS, 1 REGISTER or 2 REVIEW.
        server.route("market/detectionhandleAdd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sample = tested(server, request.param("detectionPkey"));
                if (!failed(sample)) {
                    throw new StubServer.Refused("检测合格，无需处理");
                }
                JsonObject detection = sample.getAsJsonObject("detection");
                if (detection.has("handle")) {
                    throw new StubServer.Refused("该检测已处理");
                }
                int method = Rows.number(request.param("method"), -1);
                if (method < 0 || method >= MODES.length) {
                    throw new StubServer.Refused("请选择处理方式");
                }
                JsonObject handle = new JsonObject();
                handle.addProperty("handleMode", MODES[method]);
                Rows.copy(request.form, handle, MEDIA);
                Rows.copy(request.form, handle, "handleNum", "handleMan", "handleDate", "rem");
                detection.add("handle", handle);
                return Rows.text(detection, "pkey");
            }
        });
        server.route("market/detectionhandleGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject detection = tested(server, request.param("pkey")).getAsJsonObject("detection");
                if (!detection.has("handle")) {
                    throw new StubServer.Refused("该检测未处理");
                }
                JsonObject content = new JsonObject();
                Rows.copy(detection.getAsJsonObject("handle"), content, "handleMode", "handleNum", "handleMan", "handleDate", "rem");
                media(request, detection.getAsJsonObject("handle"), content);
                return content;
            }
        });
    }

    private static final String PASSED = "CHKOUT";
    private static final String[] MODES = {"HARMLESS", "REGISTER", "REVIEW"};
    private static final String[] MEDIA = {"picture", "picture2", "picture3", "video", "video2", "video3"};

    private static boolean passed(JsonObject sample) {
        return sample.has("detection") && PASSED.equals(Rows.text(sample.getAsJsonObject("detection"), "result"));
    }

    private static boolean failed(JsonObject sample) {
        return sample.has("detection") && !passed(sample);
    }

    /**
     * 待检测, 合格, 不合格 已处理 or 不合格 待处理.
     */
    private static String resultName(JsonObject sample) {
        if (!sample.has("detection")) {
            return "待检测";
        }
        if (passed(sample)) {
            return "合格";
        }
        return sample.getAsJsonObject("detection").has("handle") ? "不合格 已处理" : "不合格 待处理";
    }

    /**
     * A sample as a reply shows it: the sample, its media as urls, and its detection's item,
     * time, result and pkey.
     */
    private static JsonObject content(StubServer.Request request, JsonObject sample) {
        JsonObject content = new JsonObject();
        Rows.copy(sample, content, "pkey", "code", "merchantName", "booth", "goodsName", "testName", "samplingDate");
        media(request, sample, content);
        JsonObject detection = sample.getAsJsonObject("detection");
        content.add("itemName", (detection != null ? detection : sample).get("testName"));
        content.addProperty("resultName", resultName(sample));
        if (detection != null) {
            content.add("detectionPkey", detection.get("pkey"));
            Rows.copy(detection, content, "testTime1", "testAccording", "testBasis", "testDevice", "testValue");
        }
        return content;
    }

    /**
     * The photos and videos of from, each as the url where it is served.
     */
    private static void media(StubServer.Request request, JsonObject from, JsonObject to) {
        for (String field : MEDIA) {
            String value = Rows.text(from, field);
            if (!value.isEmpty()) {
                to.addProperty(field, value.contains("://") ? value : request.fileUrl(value));
            }
        }
    }

    private static JsonObject sample(StubServer server, String field, String value) throws StubServer.Refused {
        return find(server.store.list("testManage"), field, value, "样品不存在");
    }

    /**
     * The sample whose detection has that pkey.
     */
    private static JsonObject tested(StubServer server, String pkey) throws StubServer.Refused {
        for (JsonElement element : server.store.list("testManage")) {
            JsonObject detection = element.getAsJsonObject().getAsJsonObject("detection");
            if (detection != null && Rows.text(detection, "pkey").equals(pkey)) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("检测记录不存在");
    }

    /**
     * The record of rows whose field is value; refused with refusal when there is none.
     */
    private static JsonObject find(JsonArray rows, String field, String value, String refusal) throws StubServer.Refused {
        for (JsonElement element : rows) {
            if (Rows.text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.Refused(refusal);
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
                return Rows.page(Rows.newestFirst(Rows.of(server.store.list("notices")), "createTime"), request);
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
                warning.add("detail", Rows.urls(request, warning.getAsJsonArray("detail")));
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
                    if (Rows.text(certificate, "kind").equals(kind) && Rows.inRange(certificate, "effectiveTime", null, dueLimit(server))) {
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
            if (Rows.inRange(warning, "createdTime", request.param("startDate"), request.param("endDate"))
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
     * The market (its flow, settings and profile).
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
            // 商户行为异常, the project that 行为预警 lists.
            if (Rows.text(warning, "type").equals(PROJECTS[3])) {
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
            } else if (Rows.inRange(certificate.getAsJsonObject(), "effectiveTime", today, dueLimit(server))) {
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

    /**
     * The trade of the market. "tradeAmts": the turnover entered for a day (pkey, amt, date,
     * syncStatus). "goodsPrices": the important goods' price samples (Pkey, goodsName, minPrice,
     * maxPrice, specs, status); "goodsPriceRecords": each day's copy of them sent on (date,
     * prices). "billTypes", and "bills" (pkey, merchant, merchantName, typeName, month, amt,
     * payStatus, call). "reservations": the entry reservations. "trades": the orders (pkey,
     * merchant, merchantName, channel, tradeTime, tradeAmt, ..., lines of goodsName, qty, amt).
     * "stockIns": the goods stocked in (pkey, stockDate, merchant, name, goodsName, qty, ...).
     */
    static void registerTrade(final StubServer server) {
        server.route("market/tradeAmtIns", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String date = request.param("date");
                if (date == null || date.trim().isEmpty()) {
                    throw new StubServer.Refused("请录入完整信息！");
                }
                JsonObject row = new JsonObject();
                row.addProperty("pkey", Rows.nextKey(server.store.list("tradeAmts"), "JY"));
                row.addProperty("amt", Rows.number(String.valueOf(request.param("amt"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
                row.addProperty("date", date.trim());
                row.addProperty("syncStatus", 0);
                server.store.list("tradeAmts").add(row);
                return null;
            }
        });
        // The days in startDate..endDate, in the order sort names (DATE_DESC, DATE_ASC, AMT_DESC,
        // AMT_ASC; none: newest first), one page.
        server.route("market/tradeAmt", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : Rows.of(server.store.list("tradeAmts"))) {
                    if (Rows.inRange(row, "date", request.param("startDate"), request.param("endDate"))) {
                        rows.add(row);
                    }
                }
                String sort = String.valueOf(request.param("sort"));
                final boolean byAmount = sort.startsWith("AMT");
                final boolean ascending = sort.endsWith("ASC");
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int order = byAmount ? new BigDecimal(Rows.text(a, "amt")).compareTo(new BigDecimal(Rows.text(b, "amt")))
                                : Rows.text(a, "date").compareTo(Rows.text(b, "date"));
                        return ascending ? order : -order;
                    }
                });
                return Rows.page(rows, request);
            }
        });
        server.route("market/tradeAmtSync", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return Rows.sync(server.store.list("tradeAmts"), "true".equals(request.param("sync")));
            }
        });
        // The turnover's notice switch (enableStatus "tradeAmtNotice") turned over.
        server.route("market/tradeAmtEnable", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject notice = find(server.store.list("enableStatus"), "key", "tradeAmtNotice", "没有这项功能");
                notice.addProperty("enable", !notice.get("enable").getAsBoolean());
                return notice.get("enable");
            }
        });
        server.route("market/goodsPriceListByGoodsPrice", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("goodsPrices");
            }
        });
        // A new sample (blank pkey) or the sample of pkey changed.
        server.route("market/goodsPriceIns", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String name = request.param("goodsName");
                if (name == null || name.trim().isEmpty()) {
                    throw new StubServer.Refused("请填写完整信息！");
                }
                if (Rows.number(String.valueOf(request.param("maxPrice"))).compareTo(Rows.number(String.valueOf(request.param("minPrice")))) < 0) {
                    throw new StubServer.Refused("最高价格应该大于最低价格！");
                }
                JsonArray prices = server.store.list("goodsPrices");
                JsonObject price;
                if (request.param("pkey") == null || request.param("pkey").isEmpty()) {
                    int pkey = 1;
                    for (JsonObject other : Rows.of(prices)) {
                        pkey = Math.max(pkey, other.get("Pkey").getAsInt() + 1);
                    }
                    price = new JsonObject();
                    price.addProperty("Pkey", pkey);
                    prices.add(price);
                } else {
                    price = find(prices, "Pkey", request.param("pkey"), "商品不存在");
                }
                Rows.copy(request.form, price, "goodsName", "maxPrice", "minPrice", "specs");
                price.addProperty("status", "true".equals(request.param("status")));
                return null;
            }
        });
        server.route("market/goodsPriceDel", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray prices = server.store.list("goodsPrices");
                prices.remove(find(prices, "Pkey", request.param("pkey"), "商品不存在"));
                return null;
            }
        });
        // Once a day: a sync stores today's copy of every sample and sends it on (the sync
        // rule on the copy); after that the day answers 1.
        server.route("market/goodsPriceSync", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonArray records = server.store.list("goodsPriceRecords");
                JsonObject day = Rows.find(records, "date", LocalDate.now().toString());
                boolean start = day == null && "true".equals(request.param("sync"));
                if (start) {
                    day = new JsonObject();
                    day.addProperty("date", LocalDate.now().toString());
                    day.add("prices", server.store.list("goodsPrices").deepCopy());
                    records.add(day);
                }
                return day == null ? 0 : Rows.sync(day.getAsJsonArray("prices"), start);
            }
        });
        server.route("market/goodsPriceListSyncRecord", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonObject day = Rows.find(server.store.list("goodsPriceRecords"), "date", request.param("date"));
                return day == null ? new JsonArray() : day.get("prices");
            }
        });
        // An offline order (channel OFFLINE) when offlineTrade is "true", else one of the others.
        server.route("market/tradeInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject trade = find(server.store.list("trades"), "pkey", request.param("pkey"), "订单不存在");
                if (Rows.text(trade, "channel").equals("OFFLINE") != "true".equals(request.param("offlineTrade"))) {
                    throw new StubServer.Refused("订单不存在");
                }
                return trade;
            }
        });
        server.route("market/orderShopDetails", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return find(server.store.list("trades"), "pkey", request.param("pkey"), "订单不存在").get("lines");
            }
        });
        // A stock-in, its voucher as a served url.
        server.route("market/getTraceability", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject stockIn = find(server.store.list("stockIns"), "pkey", request.param("pkey"), "溯源记录不存在").deepCopy();
                if (!Rows.text(stockIn, "voucher").isEmpty()) {
                    stockIn.addProperty("voucher", request.fileUrl(Rows.text(stockIn, "voucher")));
                }
                return stockIn;
            }
        });
        server.route("market/delTraceability", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray stockIns = server.store.list("stockIns");
                stockIns.remove(find(stockIns, "pkey", request.param("pkey"), "溯源记录不存在"));
                return null;
            }
        });
        registerBills(server);
        // Reservations whose startTime is in startDate..endDate (from today on for reservation
        // "true"), whose fields hold the texts sent, of the status sent; the latest first.
        server.route("reservation/marketQuery", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                String from = "true".equals(request.param("reservation")) ? LocalDate.now().toString() : null;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : Rows.of(server.store.list("reservations"))) {
                    if (Rows.inRange(row, "startTime", request.param("startDate"), request.param("endDate"))
                            && Rows.inRange(row, "startTime", from, null)
                            && Rows.contains(row, request.param("licensePlate"), "licensePlate")
                            && Rows.contains(row, request.param("merchantMobile"), "merchantMobile")
                            && Rows.contains(row, request.param("pkey"), "pkey")
                            && Rows.contains(row, request.param("merchantName"), "merchantName")
                            && Rows.equal(row, "status", request.param("status"))) {
                        rows.add(row);
                    }
                }
                return Rows.page(Rows.newestFirst(rows, "startTime"), request);
            }
        });
        server.route("reservation/marketGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return find(server.store.list("reservations"), "pkey", request.param("pkey"), "预约不存在");
            }
        });
    }

    /**
     * The merchants' bills: the filter of months (startMonth..endMonth), type names (typeNames,
     * comma-joined) and merchant; the list takes one status (payStatus), the totals both.
     */
    static void registerBills(final StubServer server) {
        server.route("bill/listBillType", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("billTypes");
            }
        });
        server.route("bill/queryTotal", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject bill : bills(server, request)) {
                    if (Rows.text(bill, "payStatus").equals(request.param("payStatus"))) {
                        rows.add(bill);
                    }
                }
                return Rows.page(Rows.newestFirst(rows, "month"), request);
            }
        });
        server.route("bill/getTotal", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<JsonObject> all = bills(server, request);
                List<JsonObject> unpaid = new ArrayList<>();
                for (JsonObject bill : all) {
                    if (!bill.get("payStatus").getAsBoolean()) {
                        unpaid.add(bill);
                    }
                }
                return object("totalAmt", Rows.number(Rows.sum(all, "amt")), "totalNum", all.size(),
                        "noPayAmt", Rows.number(Rows.sum(unpaid, "amt")), "payStatusNoNum", unpaid.size(),
                        "payStatusNum", all.size() - unpaid.size());
            }
        });
        // A reminder to pay: an unpaid bill is marked reminded (true); a paid one is not (false).
        server.route("bill/call", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject bill = find(server.store.list("bills"), "pkey", request.param("pkey"), "账单不存在");
                if (bill.get("payStatus").getAsBoolean()) {
                    return false;
                }
                bill.addProperty("call", true);
                return true;
            }
        });
        // Every unpaid bill reminded; false when there is none.
        server.route("bill/allCall", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                boolean any = false;
                for (JsonObject bill : Rows.of(server.store.list("bills"))) {
                    if (!bill.get("payStatus").getAsBoolean()) {
                        bill.addProperty("call", true);
                        any = true;
                    }
                }
                return any;
            }
        });
    }

    private static List<JsonObject> bills(StubServer server, StubServer.Request request) {
        String types = request.param("typeNames");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : Rows.of(server.store.list("bills"))) {
            if (Rows.inRange(bill, "month", request.param("startMonth"), request.param("endMonth"))
                    && (types == null || types.isEmpty() || Arrays.asList(types.split(",")).contains(Rows.text(bill, "typeName")))
                    && Rows.equal(bill, "merchant", request.param("merchant"))) {
                rows.add(bill);
            }
        }
        return rows;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PHOTOS = {"marketIcon", "marketPhoto1", "marketPhoto2", "marketPhoto3"};

    /**
     * The market's profile (the one record of "market") and today's figures; the patrol plans
     * ("patrolChecks": pkey, name, startDate, endDate, createdTime, and its merchants' "checks":
     * pkey, merchantName, executed, syncStatus, rem, "lines" of pkey, name, enable, urls), a new
     * plan's checks taking the market's "patrolLines" (pkey, name); the nucleic-acid records
     * ("nucleicacidtests": pkey, name, mobile, image, testTime). "flows" holds today's people in
     * and out by hour. A seed row's "hoursAgo" dates it (createdTime, testTime) that many hours
     * before the start.
     */
    static void registerProfile(final StubServer server) {
        dated(server.store.list("patrolChecks"), "createdTime");
        dated(server.store.list("nucleicacidtests"), "testTime");
        server.route("market/marketInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonObject market = market(server).deepCopy();
                for (String photo : PHOTOS) {
                    market.addProperty(photo, Rows.url(request, Rows.text(market, photo)));
                }
                return market;
            }
        });
        // The fields sent take the place of the stored ones.
        server.route("market/marketUpd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                for (Map.Entry<String, JsonElement> field : request.json.getAsJsonObject().entrySet()) {
                    market(server).add(field.getKey(), field.getValue());
                }
                return null;
            }
        });
        // Today's trades, of channelType when sent: their amount and count, and each hour's.
        server.route("market/marketTrade", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                Map<String, List<JsonObject>> hours = new TreeMap<>();
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject trade : Rows.of(server.store.list("trades"))) {
                    if (Rows.text(trade, "tradeTime").startsWith(LocalDate.now().toString())
                            && Rows.equal(trade, "channel", request.param("channelType"))) {
                        day.add(trade);
                        String hour = Rows.text(trade, "tradeTime").substring(11, 13);
                        if (!hours.containsKey(hour)) {
                            hours.put(hour, new ArrayList<JsonObject>());
                        }
                        hours.get(hour).add(trade);
                    }
                }
                List<Object> amts = new ArrayList<>();
                List<Object> nums = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> hour : hours.entrySet()) {
                    amts.add(object("hour", hour.getKey(), "amts", Rows.number(Rows.sum(hour.getValue(), "tradeAmt"))));
                    nums.add(object("hour", hour.getKey(), "nums", hour.getValue().size()));
                }
                return object("dayAmt", Rows.sum(day, "tradeAmt"), "dayNum", day.size(), "amtList", amts, "numList", nums);
            }
        });
        // Everyone in today, those inside now (in - out), and those inside at the end of each hour.
        server.route("market/marketFlow", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                int in = 0;
                int inside = 0;
                List<JsonObject> flows = Rows.newestFirst(Rows.of(server.store.list("flows")), "hour");
                Collections.reverse(flows);
                List<Object> hours = new ArrayList<>();
                for (JsonObject hour : flows) {
                    in += hour.get("in").getAsInt();
                    inside += hour.get("in").getAsInt() - hour.get("out").getAsInt();
                    hours.add(object("currentHour", Rows.text(hour, "hour"), "currentPassengerFlow", inside));
                }
                return object("accumulatedPassengerFlow", in, "currentPassengerFlow", inside,
                        "maximumCapacity", market(server).get("maximumCapacity"), "hourPassengerFlowList", hours);
            }
        });
        // Today's tested samples and stock-ins.
        server.route("market/marketBookAndTest", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String today = LocalDate.now().toString();
                Set<String> tested = new HashSet<>();
                int samples = 0;
                int passed = 0;
                for (JsonObject sample : Rows.of(server.store.list("testManage"))) {
                    JsonObject detection = sample.getAsJsonObject("detection");
                    if (detection != null && Rows.text(detection, "testTime1").startsWith(today)) {
                        tested.add(Rows.text(sample, "merchant"));
                        samples++;
                        passed += passed(sample) ? 1 : 0;
                    }
                }
                Set<String> stocked = new HashSet<>();
                List<JsonObject> stockIns = new ArrayList<>();
                for (JsonObject stockIn : Rows.of(server.store.list("stockIns"))) {
                    if (Rows.text(stockIn, "stockDate").startsWith(today)) {
                        stocked.add(Rows.text(stockIn, "merchant"));
                        stockIns.add(stockIn);
                    }
                }
                return object("testMerchant", tested.size(), "testBatch", samples, "passRate", Rows.rate(passed, samples),
                        "purchaseMerchant", stocked.size(), "purchaseNumber", stockIns.size(), "totalPurchase", Rows.sum(stockIns, "qty"));
            }
        });
        // Plans created in startDate..endDate of status (EXECUTED: every check executed, else
        // UNEXECUTED), newest first, one page.
        server.route("patrolCheck/query", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject plan : Rows.of(server.store.list("patrolChecks"))) {
                    boolean executed = true;
                    for (JsonObject check : Rows.of(plan.getAsJsonArray("checks"))) {
                        executed &= check.get("executed").getAsBoolean();
                    }
                    JsonObject row = plan.deepCopy();
                    row.remove("checks");
                    row.addProperty("status", executed ? "EXECUTED" : "UNEXECUTED");
                    if (Rows.inDays(plan, "createdTime", request.param("startDate"), request.param("endDate"))
                            && Rows.equal(row, "status", request.param("status"))) {
                        rows.add(row);
                    }
                }
                return Rows.page(Rows.newestFirst(rows, "createdTime"), request);
            }
        });
        // The sync rule on the executed checks.
        server.route("patrolCheck/sync", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonArray executed = new JsonArray();
                for (JsonObject plan : Rows.of(server.store.list("patrolChecks"))) {
                    for (JsonObject check : Rows.of(plan.getAsJsonArray("checks"))) {
                        if (check.get("executed").getAsBoolean()) {
                            executed.add(check);
                        }
                    }
                }
                return Rows.sync(executed, "true".equals(request.param("sync")));
            }
        });
        server.route("patrolCheck/listByLine", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                List<Object> checks = new ArrayList<>();
                for (JsonObject check : Rows.of(plan(server, request).getAsJsonArray("checks"))) {
                    checks.add(object("pkey", Rows.text(check, "pkey"), "merchantName", Rows.text(check, "merchantName"),
                            "statusName", check.get("executed").getAsBoolean() ? "已执行" : "待执行"));
                }
                return checks;
            }
        });
        // A plan of the merchants picked (pkeys, comma-separated), each with a check to execute on
        // the market's patrol lines.
        server.route("patrolCheck/add", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                for (String field : new String[]{"name", "startDate", "endDate", "merchants"}) {
                    if (request.param(field) == null || request.param(field).trim().isEmpty()) {
                        throw new StubServer.Refused("请填写完整信息");
                    }
                }
                JsonArray plans = server.store.list("patrolChecks");
                JsonObject plan = new JsonObject();
                plan.addProperty("pkey", Rows.nextKey(plans, "XC"));
                plan.addProperty("name", request.param("name").trim());
                plan.addProperty("startDate", request.param("startDate"));
                plan.addProperty("endDate", request.param("endDate"));
                plan.addProperty("createdTime", Rows.now());
                JsonArray checks = new JsonArray();
                for (String pkey : request.param("merchants").split(",")) {
                    JsonObject merchant = find(server.store.list("merchants"), "pkey", pkey.trim(), "商户不存在");
                    JsonArray lines = server.store.list("patrolLines").deepCopy();
                    for (JsonObject line : Rows.of(lines)) {
                        line.addProperty("enable", false);
                        line.add("urls", new JsonArray());
                    }
                    JsonObject check = new JsonObject();
                    check.addProperty("pkey", Rows.text(plan, "pkey") + "-" + (checks.size() + 1));
                    check.addProperty("merchantName", Rows.text(merchant, "name"));
                    check.addProperty("executed", false);
                    check.addProperty("rem", "");
                    check.add("lines", lines);
                    checks.add(check);
                }
                plan.add("checks", checks);
                plans.add(plan);
                return null;
            }
        });
        server.route("patrolCheck/del", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                server.store.list("patrolChecks").remove(plan(server, request));
                return null;
            }
        });
        // A check's lines, each with its photos' urls (a list, empty when it has none), and remark.
        server.route("patrolCheck/listByDetails", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject check = check(server, request.param("pkey"));
                JsonArray lines = check.getAsJsonArray("lines").deepCopy();
                for (JsonObject line : Rows.of(lines)) {
                    line.add("urls", Rows.urls(request, line.getAsJsonArray("urls")));
                }
                return object("lines", lines, "rem", Rows.text(check, "rem"));
            }
        });
        // The check executed: its remark, and each line's tick and photos; not yet sent on.
        // Answers how many lines are ticked.
        server.route("patrolCheck/saveByDetails", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sent = request.json.getAsJsonObject();
                JsonObject check = check(server, Rows.text(sent, "pkey"));
                int enabled = 0;
                for (JsonObject line : Rows.of(sent.getAsJsonArray("lines"))) {
                    JsonObject stored = Rows.find(check.getAsJsonArray("lines"), "pkey", Rows.text(line, "pkey"));
                    if (stored != null) {
                        Rows.copy(line, stored, "enable", "urls");
                        enabled += line.get("enable").getAsBoolean() ? 1 : 0;
                    }
                }
                check.addProperty("rem", Rows.text(sent, "rem"));
                check.addProperty("executed", true);
                check.addProperty("syncStatus", 0);
                return enabled;
            }
        });
        // Records of type 1 tested under 48 hours ago, 2 48-72, 3 72-96, 4 over 96 (0: all),
        // newest first, one page.
        server.route("nucleicacidtest/query", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                int type = Rows.number(request.param("type"), 0);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject test : Rows.of(server.store.list("nucleicacidtests"))) {
                    long minutes = Duration.between(LocalDateTime.parse(Rows.text(test, "testTime"), TIME), LocalDateTime.now()).toMinutes();
                    int bucket = minutes < 48 * 60 ? 1 : minutes < 72 * 60 ? 2 : minutes < 96 * 60 ? 3 : 4;
                    if (type == 0 || type == bucket) {
                        JsonObject row = test.deepCopy();
                        row.addProperty("image", Rows.url(request, Rows.text(test, "image")));
                        rows.add(row);
                    }
                }
                return Rows.page(Rows.newestFirst(rows, "testTime"), request);
            }
        });
        // Where people report their tests: a link with the market's key.
        server.route("nucleicacidtest/qrCode", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return "http://" + request.host + "/nucleicacid/report?market=" + Rows.text(market(server), "pkey");
            }
        });
        server.route("nucleicacidtest/del", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("nucleicacidtests").remove(Rows.find(server.store.list("nucleicacidtests"), "pkey", request.param("pkey")));
            }
        });
    }

    /**
     * Each row holding hoursAgo gets field, that many hours before now.
     */
    private static void dated(JsonArray rows, String field) {
        for (JsonObject row : Rows.of(rows)) {
            if (row.has("hoursAgo")) {
                row.addProperty(field, LocalDateTime.now().minusHours(row.remove("hoursAgo").getAsLong()).format(TIME));
            }
        }
    }

    private static JsonObject plan(StubServer server, StubServer.Request request) throws StubServer.Refused {
        return find(server.store.list("patrolChecks"), "pkey", request.param("pkey"), "巡查计划不存在");
    }

    /**
     * The check of that pkey, in whichever plan holds it.
     */
    private static JsonObject check(StubServer server, String pkey) throws StubServer.Refused {
        for (JsonObject plan : Rows.of(server.store.list("patrolChecks"))) {
            JsonObject check = Rows.find(plan.getAsJsonArray("checks"), "pkey", pkey);
            if (check != null) {
                return check;
            }
        }
        throw new StubServer.Refused("巡查记录不存在");
    }
}
