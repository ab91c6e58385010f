package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads (app/file/batchUpload, multipart, logged in): each file is stored and recorded in the
 * "files" collection; the answer is the list of their URLs, served back by GET files/{name}.
 */
public class FileApi implements StubApi {

    @Override
    public void register(StubServer server) {
        server.post("app/file/batchUpload", call -> {
            JsonObject user = call.requireUser();
            if (call.files().isEmpty()) {
                throw ApiError.bad("请选择要上传的文件");
            }
            List<String> urls = new ArrayList<>();
            for (Call.Part part : call.files()) {
                JsonObject record = new JsonObject();
                String id = call.store().nextId("files");
                String name = id + extension(part.fileName);
                String url = call.server().putFile(name, part.contentType, part.bytes);
                record.addProperty("id", id);
                record.addProperty("name", name);
                record.addProperty("originalName", part.fileName);
                record.addProperty("contentType", part.contentType);
                record.addProperty("size", part.bytes.length);
                record.addProperty("url", url);
                record.addProperty("userId", Store.str(user, "id"));
                call.store().insert("files", record);
                urls.add(url);
            }
            return urls;
        });
        server.prefix("GET", "files/", call -> {
            StubServer.StoredFile file = call.server().file(call.path().substring("files/".length()));
            if (file == null) {
                throw new ApiError(404, 404, "文件不存在");
            }
            call.raw(200, file.contentType, file.bytes);
            return null;
        });
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase();
    }
}
