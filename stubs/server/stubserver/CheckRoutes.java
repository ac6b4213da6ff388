/*
 * Part of the server stand-in (see StubServer): the patrol inspection's paths (places and their
 * records, sign-ins, the day's route, merchant evaluations, the merchant file, repair records),
 * and the uploads that every area shares.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.selletia.heartsafetymerchant.enum1.AgeType;
import cn.selletia.heartsafetymerchant.enum1.BoothType;
import cn.selletia.heartsafetymerchant.enum1.CredentialsType;
import cn.selletia.heartsafetymerchant.enum1.EducationType;
import cn.selletia.heartsafetymerchant.enum1.FaceType;
import cn.selletia.heartsafetymerchant.enum1.QrType;
import cn.selletia.heartsafetymerchant.enum1.SexType;
import cn.selletia.heartsafetymerchant.enum1.WaterMeterType;

class CheckRoutes {

    static void register(final StubServer server) {
        server.route("check/uploadImage", upload(server));
        server.route("check/uploadFile", upload(server));
        registerPatrol(server);
        registerEvaluation(server);
        registerMerchantFile(server);
        registerRepair(server);
    }

    private static final String[] PHOTOS = {"headIcon", "idcardUp", "idcardDown", "individIcon", "ppgIcon",
            "merchantIcon", "merchantIcon1", "merchantIcon2"};

    /**
     * The merchant file (商户详情): a record of "merchants" with its enums by name, its area as the
     * Pkey of an "areaTypes" record, its photos (PHOTOS, pictures of a QrType, certs,
     * leasingContract, dutyManager) by file name or url, its clerks and scales. "qrTypes" lists
     * the QrType names that a merchant's screen can show.
     */
    static void registerMerchantFile(final StubServer server) {
        // The merchant with the labels of its enums and area, and its photos as urls.
        server.route("market/getMerchant", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject merchant = merchant(server, request.param("pkey")).deepCopy();
                label(merchant, "boothType", "boothTypeName", BoothType.class);
                label(merchant, "merchantAge", "merchantAgeName", AgeType.class);
                label(merchant, "merchantSex", "merchantSexName", SexType.class);
                label(merchant, "merchantEducation", "merchantEducationName", EducationType.class);
                label(merchant, "faceType", "faceTypeName", FaceType.class);
                label(merchant, "waterMeterType", "waterMeterName", WaterMeterType.class);
                JsonObject area = Rows.find(server.store.list("areaTypes"), "Pkey", Rows.text(merchant, "areaType"));
                merchant.remove("areaTypeName");
                if (area != null) {
                    merchant.add("areaTypeName", area.get("name"));
                }
                for (String field : PHOTOS) {
                    served(merchant, field, request);
                }
                for (String list : new String[]{"pictures", "leasingContract", "dutyManager"}) {
                    for (JsonObject file : rows(merchant, list)) {
                        served(file, "url", request);
                        label(file, "type", "typeName", QrType.class);
                    }
                }
                for (JsonObject cert : rows(merchant, "certs")) {
                    served(cert, "fileUrl", request);
                    label(cert, "credentialsType", "credentialsTypeName", CredentialsType.class);
                }
                return merchant;
            }
        });
        // The merchant sent replaces the stored one of its pkey.
        server.route("market/updMerchant", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject sent = request.json.getAsJsonObject();
                JsonArray merchants = server.store.list("merchants");
                merchants.set(Rows.of(merchants).indexOf(merchant(server, Rows.text(sent, "pkey"))), sent);
                return true;
            }
        });
        server.route("market/areaTypeList", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("areaTypes");
            }
        });
        server.route("market/qrCodeTypeList", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonArray types = new JsonArray();
                for (JsonElement english : server.store.list("qrTypes")) {
                    JsonObject type = new JsonObject();
                    type.add("english", english);
                    label(type, "english", "chinese", QrType.class);
                    types.add(type);
                }
                return types;
            }
        });
    }

    private static JsonObject merchant(StubServer server, String pkey) throws StubServer.Refused {
        JsonObject merchant = Rows.find(server.store.list("merchants"), "pkey", pkey);
        if (merchant == null) {
            throw new StubServer.Refused("商户不存在");
        }
        return merchant;
    }

    private static List<JsonObject> rows(JsonObject row, String list) {
        return Rows.of(row.has(list) ? row.getAsJsonArray(list) : new JsonArray());
    }

    /**
     * Sets labelField to the getName() of the constant of type that field names (none if none).
     */
    private static void label(JsonObject row, String field, String labelField, Class<? extends Enum<?>> type) {
        row.remove(labelField);
        for (Enum<?> constant : type.getEnumConstants()) {
            if (constant.name().equals(Rows.text(row, field))) {
                try {
                    row.addProperty(labelField, (String) type.getMethod("getName").invoke(constant));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * A stored file's name as the url where it is served (an url stays).
     */
    private static void served(JsonObject row, String field, StubServer.Request request) {
        String value = Rows.text(row, field);
        if (!value.isEmpty() && !value.contains("://")) {
            row.addProperty(field, request.fileUrl(value));
        }
    }

    /**
     * An upload: keeps the file sent and answers the url at which it is served. Every upload
     * path uses this one.
     */
    static StubServer.Route upload(final StubServer server) {
        return new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                if (request.files.isEmpty()) {
                    throw new StubServer.Refused("没有上传文件");
                }
                Map<String, String> result = new HashMap<>();
                result.put("url", keep(server, request, request.files.get(0)));
                return result;
            }
        };
    }

    /**
     * Keeps an uploaded file; answers the url at which it is served.
     */
    static String keep(StubServer server, StubServer.Request request, StubServer.Part part) {
        int dot = part.fileName.lastIndexOf('.');
        String name = "upload-" + (server.store.files.size() + 1) + (dot < 0 ? "" : part.fileName.substring(dot));
        server.store.files.put(name, part.bytes);
        return request.fileUrl(name);
    }

    /**
     * The row, or refused with the message when there is none.
     */
    private static JsonObject need(JsonObject row, String refusal) throws StubServer.Refused {
        if (row == null) {
            throw new StubServer.Refused(refusal);
        }
        return row;
    }

    /**
     * The place whose pkey is the number in code ("000000000010" is place 10).
     */
    private static JsonObject place(StubServer server, String code) throws StubServer.Refused {
        return need(Rows.find(server.store.list("places"), "pkey", String.valueOf(Rows.number(String.valueOf(code).trim(), -1))),
                "没有这个巡检点");
    }

    /**
     * The inspection item of the place whose pkey is item.
     */
    private static JsonObject item(JsonObject place, String item) throws StubServer.Refused {
        return need(Rows.find(place.getAsJsonArray("itemPoint"), "pkey", item), "没有这个巡检项");
    }

    private static void registerPatrol(final StubServer server) {
        // The place of a scanned code: its name, key (point), items and their sub-points.
        server.route("check/getPlace", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject place = place(server, request.param("code")).deepCopy();
                place.add("point", place.get("pkey"));
                return place;
            }
        });
        server.route("check/getRecordItemPoints", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                return item(place(server, request.param("code")), request.param("item"));
            }
        });
        // Each record (of a known place and item) kept with the time; all or none.
        server.route("check/addPartolRecord", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray records = request.json.getAsJsonObject().getAsJsonArray("recordItems");
                if (records == null || records.size() == 0) {
                    throw new StubServer.Refused("没有巡检记录");
                }
                for (JsonObject record : Rows.of(records)) {
                    item(place(server, Rows.text(record, "point")), Rows.text(record, "item"));
                }
                for (JsonObject record : Rows.of(records)) {
                    record.addProperty("time", Rows.now());
                    server.store.list("partolRecords").add(record);
                }
                return null;
            }
        });
        server.route("check/getQRInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject info = new JsonObject();
                info.add("placeName", place(server, request.param("pkey")).get("name"));
                info.addProperty("nowTime", Rows.now());
                return info;
            }
        });
        // A sign-in at a known place, with its files (the screen and the photos) kept.
        server.route("check/signIn", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject place = place(server, request.param("placePkey"));
                if (request.files.isEmpty()) {
                    throw new StubServer.Refused("没有上传文件");
                }
                JsonObject signIn = new JsonObject();
                signIn.add("placePkey", place.get("pkey"));
                Rows.copy(request.form, signIn, "remark", "type");
                signIn.addProperty("time", Rows.now());
                JsonArray files = new JsonArray();
                for (StubServer.Part part : request.files) {
                    files.add(keep(server, request, part));
                }
                signIn.add("files", files);
                server.store.list("signIns").add(signIn);
                return signIn;
            }
        });
        // The sign-ins of a day in time order, each with its place's records of that day.
        server.route("check/getRoute", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                String date = request.param("date");
                List<JsonObject> signIns = new ArrayList<>();
                for (JsonObject signIn : Rows.of(server.store.list("signIns"))) {
                    if (Rows.inRange(signIn, "time", date, date)) {
                        signIns.add(signIn);
                    }
                }
                Collections.reverse(Rows.newestFirst(signIns, "time"));
                List<JsonObject> route = new ArrayList<>();
                for (JsonObject signIn : signIns) {
                    JsonArray records = new JsonArray();
                    for (JsonObject record : Rows.of(server.store.list("partolRecords"))) {
                        if (Rows.equal(record, "point", Rows.text(signIn, "placePkey")) && Rows.inRange(record, "time", date, date)) {
                            records.add(record);
                        }
                    }
                    JsonObject row = new JsonObject();
                    row.add("placeName", place(server, Rows.text(signIn, "placePkey")).get("name"));
                    row.add("nowTime", signIn.get("time"));
                    row.add("checkRecord", records);
                    route.add(row);
                }
                return route;
            }
        });
    }

    /**
     * The evaluation line whose pkey is type, in whichever group.
     */
    private static JsonObject line(StubServer server, String type) throws StubServer.Refused {
        for (JsonObject group : Rows.of(server.store.list("evaluations"))) {
            JsonObject line = Rows.find(group.getAsJsonArray("lines"), "pkey", type);
            if (line != null) {
                return line;
            }
        }
        throw new StubServer.Refused("没有这个加减分项");
    }

    private static void registerEvaluation(final StubServer server) {
        // The groups of plus and minus lines.
        server.route("check/getMercantEvaluation", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("evaluations");
            }
        });
        server.route("check/enableGet", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.store.list("bondEnable").get(0).getAsJsonObject().get("enable");
            }
        });
        // Each line of an evaluation (of a known merchant and line) kept with the time; all or none.
        server.route("check/addMercantEvaluation", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonArray evaluations = request.json.getAsJsonArray();
                if (evaluations.size() == 0) {
                    throw new StubServer.Refused("没有考评内容");
                }
                for (JsonObject evaluation : Rows.of(evaluations)) {
                    need(Rows.find(server.store.list("merchants"), "pkey", Rows.text(evaluation, "merchantPkey")), "商户不存在");
                    line(server, Rows.text(evaluation, "type"));
                }
                for (JsonObject evaluation : Rows.of(evaluations)) {
                    evaluation.addProperty("time", Rows.now());
                    server.store.list("merchantEvaluations").add(evaluation);
                }
                return null;
            }
        });
        // The merchants whose name holds name, by pkey, a page at a time, as "name-booth".
        server.route("check/getMerchantInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                List<JsonObject> merchants = new ArrayList<>();
                for (JsonObject merchant : Rows.of(server.store.list("merchants"))) {
                    if (Rows.contains(merchant, request.param("name"), "name")) {
                        JsonObject row = new JsonObject();
                        row.add("pkey", merchant.get("pkey"));
                        row.addProperty("viewName", Rows.text(merchant, "name") + "-" + Rows.text(merchant, "booth"));
                        merchants.add(row);
                    }
                }
                Collections.sort(merchants, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(a.get("pkey").getAsInt(), b.get("pkey").getAsInt());
                    }
                });
                return Rows.page(merchants, request);
            }
        });
    }

    /**
     * 维修记录: the lists its rows pick from ("repairTypes", "repairEquipments",
     * "repairExceptionTypes"), and the records sent ("repairs"), each kept under a new key.
     */
    private static void registerRepair(final StubServer server) {
        server.route("check/repairOptions", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) {
                JsonObject options = new JsonObject();
                options.add("types", server.store.list("repairTypes"));
                options.add("equipments", server.store.list("repairEquipments"));
                options.add("exceptionTypes", server.store.list("repairExceptionTypes"));
                return options;
            }
        });
        // A record with its type, equipment, exception type and time; refused with one missing.
        server.route("check/repairAdd", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                JsonObject repair = request.json.getAsJsonObject();
                for (String field : new String[]{"type", "equipment", "exceptionType", "time"}) {
                    if (Rows.text(repair, field).trim().isEmpty()) {
                        throw new StubServer.Refused("请填写完整信息");
                    }
                }
                JsonArray repairs = server.store.list("repairs");
                repair.addProperty("pkey", Rows.nextKey(repairs, "WX"));
                repairs.add(repair);
                return repair;
            }
        });
    }
}
