/*
 * Part of the server stand-in (see StubServer): the patrol inspection's paths, and the uploads
 * that every area shares.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        registerMerchantFile(server);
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
                StubServer.Part part = request.files.get(0);
                int dot = part.fileName.lastIndexOf('.');
                String name = "upload-" + (server.store.files.size() + 1) + (dot < 0 ? "" : part.fileName.substring(dot));
                server.store.files.put(name, part.bytes);
                Map<String, String> result = new HashMap<>();
                result.put("url", request.fileUrl(name));
                return result;
            }
        };
    }
}
