/*
 * Part of the server stand-in (see StubServer): the app's own paths, such as the update check.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class AppRoutes {

    static void register(final StubServer server) {
        // The newest release of the asked type and subType whose version code is above the
        // app's; URL "" when there is none.
        server.route("app/updateApk", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                int version;
                try {
                    version = Integer.parseInt(request.param("version"));
                } catch (NumberFormatException e) {
                    throw new StubServer.Refused("版本号不正确");
                }
                JsonObject newest = null;
                for (JsonElement element : server.store.list("releases")) {
                    JsonObject release = element.getAsJsonObject();
                    if (release.get("type").getAsString().equals(request.param("type"))
                            && release.get("subType").getAsString().equals(request.param("subType"))
                            && release.get("version").getAsInt() > version
                            && (newest == null || release.get("version").getAsInt() > newest.get("version").getAsInt())) {
                        newest = release;
                    }
                }
                Map<String, Object> result = new HashMap<>();
                if (newest == null) {
                    result.put("URL", "");
                    return result;
                }
                result.put("URL", request.fileUrl(newest.get("file").getAsString()));
                Map<String, String> detail = new HashMap<>();
                detail.put("title", newest.get("title").getAsString());
                detail.put("version", newest.get("subVersion").getAsString());
                detail.put("content", newest.get("content").getAsString());
                result.put("detail", detail);
                return result;
            }
        });
    }
}
