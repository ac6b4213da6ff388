/*
 * Part of the server stand-in (see StubServer): the patrol inspection's paths, and the uploads
 * that every area shares.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

class CheckRoutes {

    static void register(final StubServer server) {
        server.route("check/uploadImage", upload(server));
        server.route("check/uploadFile", upload(server));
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
