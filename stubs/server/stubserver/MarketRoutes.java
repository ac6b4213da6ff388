/*
 * Part of the server stand-in (see StubServer): the market manager's paths, the supervision
 * assignment sheets (交办单) and the market's merchants.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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
}
