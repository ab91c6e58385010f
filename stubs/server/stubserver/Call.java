package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server, as a handler sees it: its parameters (query, form, JSON
 * body and multipart text fields merged into one JSON object), uploaded files, the logged-in user
 * from the "Authorization: Bearer token" header, paging, and the answer writers.
 * <p>
 * The answer is the app's envelope: {"code": 200, "success": true, "msg": ..., "data": ...}; an
 * error carries the server's code and message (HTTP 200 unless said otherwise).
 */
public class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A file part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final StubServer server;
    private final HttpExchange exchange;
    private final String path;
    private final JsonObject params = new JsonObject();
    private final List<Part> files = new ArrayList<>();
    private JsonElement body = JsonNull.INSTANCE;
    private boolean answered;

    Call(StubServer server, HttpExchange exchange, String path) {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
    }

    /** Reads the parameters and files (a malformed request fails with a 400 error). */
    void read() throws IOException {
        readQuery(exchange.getRequestURI().getRawQuery());
        readBody();
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path without the leading "/", e.g. "app/sms/code". */
    public String path() {
        return path;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Every parameter; later sources win: query, then form / JSON body / multipart fields. */
    public JsonObject params() {
        return params;
    }

    /** The JSON body as sent (JSON null when the body was not JSON). */
    public JsonElement body() {
        return body;
    }

    public boolean has(String name) {
        String value = param(name);
        return value != null && !value.isEmpty();
    }

    /** A parameter as text (arrays and objects as JSON), or null when absent or null. */
    public String param(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A parameter that must be present and not empty, else the 400 error "缺少参数 name". */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.bad("缺少参数 " + name);
        }
        return value.trim();
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数格式错误 " + name);
        }
    }

    /** A parameter as JSON (e.g. a list sent in a JSON body), or null. */
    public JsonElement json(String name) {
        return params.get(name);
    }

    /** The files of a multipart body, in the order sent. */
    public List<Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The bearer token sent, or null. */
    public String token() {
        String header = header("Authorization");
        if (header == null) {
            return null;
        }
        header = header.trim();
        return header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header;
    }

    /** The logged-in user's record, or null. */
    public JsonObject user() {
        return server.userByToken(token());
    }

    /** The logged-in user's record; without a valid token the answer is HTTP 401. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return user;
    }

    /** Page number from pageIndex (or current), 1-based, default 1. */
    public int pageIndex() {
        return Math.max(1, intParam("pageIndex", intParam("current", 1)));
    }

    /** Page size from pageSize (or size), default 10. */
    public int pageSize() {
        return Math.max(1, intParam("pageSize", intParam("size", 10)));
    }

    /** The items of the requested page. */
    public <T> List<T> slice(List<T> all) {
        int from = Math.min(all.size(), (pageIndex() - 1) * pageSize());
        int to = Math.min(all.size(), from + pageSize());
        return new ArrayList<>(all.subList(from, to));
    }

    /** The requested page: {pageIndex, pageSize, totalRows, totalPage, hasNext, rows}. */
    public JsonObject page(List<?> all) {
        JsonObject page = new JsonObject();
        int totalPage = (all.size() + pageSize() - 1) / pageSize();
        page.addProperty("pageIndex", pageIndex());
        page.addProperty("pageSize", pageSize());
        page.addProperty("totalRows", all.size());
        page.addProperty("totalPage", totalPage);
        page.addProperty("hasNext", pageIndex() < totalPage);
        page.add("rows", GSON.toJsonTree(slice(all)));
        return page;
    }

    /** Answers success with data (any object, turned into JSON). */
    public Object ok(Object data) {
        return ok(data, "操作成功");
    }

    public Object ok(Object data, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("success", true);
        envelope.addProperty("msg", msg);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        json(200, envelope);
        return data;
    }

    /** Answers a business error (HTTP 200) with the server's code and message. */
    public Object error(int code, String msg) {
        return error(200, code, msg);
    }

    public Object error(int status, int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("success", false);
        envelope.addProperty("msg", msg);
        envelope.add("data", JsonNull.INSTANCE);
        if (status != 200) {
            // error bodies of other statuses are read for "message"
            envelope.addProperty("message", msg);
        }
        json(status, envelope);
        return null;
    }

    /** Answers raw bytes (e.g. a stored file). */
    public void raw(int status, String contentType, byte[] bytes) {
        if (answered) {
            throw new IllegalStateException("answered twice: " + path);
        }
        answered = true;
        try {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            exchange.close();
        }
    }

    boolean answered() {
        return answered;
    }

    private void json(int status, JsonObject envelope) {
        raw(status, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void readQuery(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.add(key, new JsonPrimitive(value));
        }
    }

    private void readBody() throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        if (bytes.length == 0) {
            return;
        }
        String contentType = header("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            readMultipart(bytes, boundary(contentType));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(bytes, StandardCharsets.UTF_8));
        } else {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            try {
                body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw ApiError.bad("请求体不是JSON");
            }
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                String value = piece.substring("boundary=".length());
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        throw ApiError.bad("multipart without boundary");
    }

    private void readMultipart(byte[] bytes, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < bytes.length && bytes[headersStart] == '-' && bytes[headersStart + 1] == '-') {
                break; // closing delimiter
            }
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(bytes, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw ApiError.bad("multipart body is cut short");
            }
            String headers = new String(bytes, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(bytes, headersEnd + 4, content, 0, content.length);
            String name = null;
            String fileName = null;
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (fileName != null) {
                files.add(new Part(name, fileName, partType, content));
            } else if (name != null) {
                params.add(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            }
            start = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String value = piece.substring(key.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
