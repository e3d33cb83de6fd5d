// Drive v3 replacement server: a stand-in for the Google Drive REST API v3 (www.googleapis.com/drive/v3),
// written from what this project's backup code sends through the real google-api-services-drive client.
// Plain JDK HTTP server on 127.0.0.1 (started by tests or the start command, never by the app); files
// are stored in memory. Serves files.list (q: name = '...' and trashed = false; spaces; fields),
// files.create (a folder's metadata, or a file by a resumable upload), files.update (a resumable upload
// with addParents) and files.get (content with alt=media, under /download/). Requests need an
// "Authorization: Bearer" header.
package org.gardeto.smb.invoice.stubs.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Answers the Drive client's HTTP calls from in-memory maps. handle unwraps each exchange (a gzip
 * body, X-HTTP-Method-Override) and requires a Bearer header. It then logs and routes the request
 * while holding the server's monitor, the same lock that guards listFiles, requests, start and
 * stop. A metadata-only POST goes straight to create, while an upload first opens an UploadSession
 * whose Location header points back at baseUrl. Chunks accumulate in that session until the
 * declared total arrives; then store creates the file or, when the upload path named an id,
 * updates it. Failures travel as HttpError and become Drive-style JSON error bodies.
 */
public final class DriveStubServer {

    /** The id of the "My Drive" folder: the parent of files created without parents. */
    public static final String ROOT_ID = "0AStandInRootFolder";

    private static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final List<String> DEFAULT_FILE_FIELDS = Arrays.asList("kind", "id", "name", "mimeType");

    /** One stored file or folder. */
    public static final class StoredFile {
        private final String id;
        private String name;
        private String mimeType;
        private final List<String> parents = new ArrayList<>();
        private byte[] content;
        private long modifiedTime;

        StoredFile(String id, long now) {
            this.id = id;
            this.modifiedTime = now;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getParents() {
            return Collections.unmodifiableList(new ArrayList<>(parents));
        }

        public boolean isFolder() {
            return FOLDER_MIME.equals(mimeType);
        }

        /** Bytes of content; null for a folder. */
        public Long getSize() {
            return isFolder() ? null : (long) (content == null ? 0 : content.length);
        }

        public String getModifiedTime() {
            return rfc3339(modifiedTime);
        }

        @Override
        public String toString() {
            return name + " (" + mimeType + ", id " + id + ", parents " + parents
                    + (isFolder() ? "" : ", " + getSize() + " bytes") + ", modified " + getModifiedTime() + ")";
        }
    }

    /** A resumable upload between its initiation and its last chunk. */
    private static final class UploadSession {
        String fileId;
        JsonObject metadata;
        String mimeType;
        String fields;
        String addParents;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, UploadSession> sessions = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private long lastTime;

    /** Binds 127.0.0.1 on a free port and returns the root URL to give the Drive client, ending in "/". */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "drive-stub-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                DriveStubServer.this.handle(exchange);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Every stored file and folder, in creation order. */
    public synchronized List<StoredFile> listFiles() {
        return new ArrayList<>(files.values());
    }

    /** Every request received, as "METHOD path?query" (method overrides applied), in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class HttpError extends Exception {
        final int code;
        final String reason;

        HttpError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override.toUpperCase(Locale.ROOT);
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                // The client gzips JSON bodies.
                in = new GZIPInputStream(in);
            }
            byte[] body = readAll(in);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty Bearer token is accepted; real Drive checks the OAuth token and
            // answers 401 for an invalid or expired one.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
                throw new HttpError(401, "required", "Login Required.");
            }
            synchronized (this) {
                String rawQuery = exchange.getRequestURI().getRawQuery();
                requests.add(method + " " + path + (rawQuery == null ? "" : "?" + decode(rawQuery)));
                route(exchange, method, path, query, body);
            }
        } catch (HttpError e) {
            sendError(exchange, e.code, e.reason, e.getMessage());
        } catch (RuntimeException e) {
            sendError(exchange, 500, "backendError", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path, Map<String, String> query, byte[] body)
            throws IOException, HttpError {
        String files = "/drive/v3/files";
        String uploads = "/upload/drive/v3/files";
        if (path.startsWith("/download" + files + "/")) {
            // executeMedia() asks the download path.
            path = path.substring("/download".length());
        }
        if (path.equals(files)) {
            if (method.equals("GET")) {
                sendJson(exchange, 200, list(query));
                return;
            }
            if (method.equals("POST")) {
                StoredFile file = create(parseObject(body), null, query);
                sendJson(exchange, 200, resource(file, query.get("fields")));
                return;
            }
        } else if (path.startsWith(files + "/")) {
            String id = decode(path.substring(files.length() + 1));
            // For a file id only media downloads are served; a metadata files.get, a metadata-only
            // PATCH or a DELETE falls through to 404 here, whereas real Drive supports them.
            if (method.equals("GET") && "media".equals(query.get("alt"))) {
                StoredFile file = find(id);
                send(exchange, 200, file.mimeType == null ? "application/octet-stream" : file.mimeType, file.content);
                return;
            }
        } else if (path.equals(uploads) || path.startsWith(uploads + "/")) {
            String id = path.equals(uploads) ? null : decode(path.substring(uploads.length() + 1));
            if (query.containsKey("upload_id")) {
                if (method.equals("PUT") || method.equals("POST")) {
                    resumableChunk(exchange, query.get("upload_id"), body);
                    return;
                }
            } else if ((id == null && method.equals("POST")) || (id != null && method.equals("PATCH"))) {
                upload(exchange, id, query, body);
                return;
            }
        }
        throw new HttpError(404, "notFound", "Not Found: " + method + " " + path);
    }

    private void upload(HttpExchange exchange, String id, Map<String, String> query, byte[] body)
            throws IOException, HttpError {
        String uploadType = query.get("uploadType");
        // Only resumable uploads are taken; uploadType=media or multipart, which real Drive also
        // accepts, gets a 400 here.
        if ("resumable".equals(uploadType)) {
            UploadSession session = new UploadSession();
            session.fileId = id;
            session.metadata = parseObject(body);
            session.mimeType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            session.fields = query.get("fields");
            session.addParents = query.get("addParents");
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            sessions.put(uploadId, session);
            exchange.getResponseHeaders().set("Location", baseUrl + "upload/drive/v3/files"
                    + (id == null ? "" : "/" + id) + "?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null, new byte[0]);
        } else {
            throw new HttpError(400, "invalidParameter", "Invalid value for uploadType: " + uploadType);
        }
    }

    private void resumableChunk(HttpExchange exchange, String uploadId, byte[] body) throws IOException, HttpError {
        UploadSession session = sessions.get(uploadId);
        if (session == null) {
            throw new HttpError(404, "notFound", "Upload session not found: " + uploadId);
        }
        // Content-Range: "bytes FIRST-LAST/TOTAL", "bytes */TOTAL" (status), or absent (the whole content).
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null) {
            Matcher m = Pattern.compile("bytes (\\*|(\\d+)-(\\d+))/(\\*|\\d+)").matcher(range.trim());
            if (!m.matches()) {
                throw new HttpError(400, "badRequest", "Invalid Content-Range: " + range);
            }
            if (m.group(2) != null && Long.parseLong(m.group(2)) != session.received.size()) {
                throw new HttpError(400, "badRequest", "Chunk starts at " + m.group(2) + ", expected "
                        + session.received.size());
            }
            total = m.group(4).equals("*") ? -1 : Long.parseLong(m.group(4));
        } else {
            total = session.received.size() + body.length;
        }
        session.received.write(body, 0, body.length);
        if (total >= 0 && session.received.size() >= total) {
            sessions.remove(uploadId);
            Map<String, String> query = new LinkedHashMap<>();
            if (session.addParents != null) {
                query.put("addParents", session.addParents);
            }
            StoredFile target = session.fileId == null ? null : find(session.fileId);
            StoredFile file = store(target, session.metadata, session.mimeType, session.received.toByteArray(), query);
            sendJson(exchange, 200, resource(file, session.fields));
        } else {
            if (session.received.size() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (session.received.size() - 1));
            }
            send(exchange, 308, null, new byte[0]);
        }
    }

    // ---------------------------------------------------------------- files

    private StoredFile store(StoredFile target, JsonObject metadata, String mediaType, byte[] content,
                             Map<String, String> query) throws HttpError {
        if (mediaType != null && !metadata.has("mimeType") && (target == null || target.mimeType == null)) {
            metadata.addProperty("mimeType", mediaType.split(";")[0].trim());
        }
        StoredFile file = target == null ? create(metadata, content, query) : update(target, metadata, content, query);
        return file;
    }

    private StoredFile create(JsonObject metadata, byte[] content, Map<String, String> query) throws HttpError {
        long now = now();
        StoredFile file = new StoredFile("1" + UUID.randomUUID().toString().replace("-", "").substring(0, 32), now);
        file.name = metadata.has("name") && !metadata.get("name").isJsonNull()
                ? metadata.get("name").getAsString() : "Untitled";
        file.mimeType = metadata.has("mimeType") && !metadata.get("mimeType").isJsonNull()
                ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        if (metadata.has("parents") && metadata.get("parents").isJsonArray()) {
            for (JsonElement parent : metadata.getAsJsonArray("parents")) {
                file.parents.add(findFolder(parent.getAsString()));
            }
        }
        if (file.parents.isEmpty()) {
            // ROOT_ID is one fixed id for every run, whereas real Drive gives each account's My
            // Drive its own id.
            file.parents.add(ROOT_ID);
        }
        file.content = file.isFolder() ? null : (content == null ? new byte[0] : content);
        files.put(file.id, file);
        return file;
    }

    private StoredFile update(StoredFile file, JsonObject metadata, byte[] content, Map<String, String> query)
            throws HttpError {
        List<String> add = new ArrayList<>();
        // Only the new content and addParents take effect; a name or other metadata in the body
        // and any removeParents are ignored, whereas real Drive applies them.
        if (query.get("addParents") != null) {
            for (String parent : query.get("addParents").split(",")) {
                if (!parent.trim().isEmpty()) {
                    add.add(findFolder(parent.trim()));
                }
            }
        }
        for (String parent : add) {
            if (!file.parents.contains(parent)) {
                file.parents.add(parent);
            }
        }
        if (content != null && !file.isFolder()) {
            file.content = content;
        }
        file.modifiedTime = now();
        return file;
    }

    private StoredFile find(String id) throws HttpError {
        StoredFile file = files.get(id);
        if (file == null) {
            throw new HttpError(404, "notFound", "File not found: " + id + ".");
        }
        return file;
    }

    private String findFolder(String id) throws HttpError {
        StoredFile folder = find(id);
        return folder.id;
    }

    private JsonObject list(Map<String, String> query) throws HttpError {
        // Every match comes back in one response, in creation order, with no nextPageToken;
        // pageSize and pageToken are ignored here, whereas real Drive pages its results.
        List<StoredFile> matches = new ArrayList<>();
        String spaces = query.get("spaces") == null ? "drive" : query.get("spaces");
        // Only the drive space is searched, so a list that names just appDataFolder gets an empty
        // result here, unlike real Drive.
        if (Arrays.asList(spaces.split(",")).contains("drive")) {
            List<Term> terms = parseQ(query.get("q"));
            for (StoredFile file : files.values()) {
                boolean ok = true;
                for (Term term : terms) {
                    ok &= term.matches(file);
                }
                if (ok) {
                    matches.add(file);
                }
            }
        }
        String fields = query.get("fields");
        List<String> top = fields == null ? Arrays.asList("kind", "incompleteSearch", "files") : splitFields(fields);
        JsonObject result = new JsonObject();
        for (String field : top) {
            String name = field.contains("(") ? field.substring(0, field.indexOf('(')).trim() : field;
            if (name.equals("kind")) {
                result.addProperty("kind", "drive#fileList");
            }
            if (name.equals("incompleteSearch")) {
                result.addProperty("incompleteSearch", false);
            }
            if (name.equals("files")) {
                String sub = field.contains("(") ? field.substring(field.indexOf('(') + 1, field.lastIndexOf(')')) : null;
                JsonArray array = new JsonArray();
                for (StoredFile file : matches) {
                    array.add(resource(file, sub));
                }
                result.add("files", array);
            }
        }
        return result;
    }

    /** One condition of a files.list q. */
    private static final class Term {
        final String field;
        final String value;

        Term(String field, String value) {
            this.field = field;
            this.value = value;
        }

        boolean matches(StoredFile file) {
            switch (field) {
                case "name":
                    return value.equals(file.name);
                case "trashed":
                    // Nothing is ever trashed here.
                    return !Boolean.parseBoolean(value);
                default:
                    return false;
            }
        }
    }

    private static final Pattern TERM = Pattern.compile(
            "\\s*(?:name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'|trashed\\s*=\\s*(true|false))\\s*");

    /**
     * Only name = '...' and trashed = true/false joined by and are understood; other query terms,
     * or, not and parentheses, which real Drive accepts, give 400 Invalid Value here.
     */
    private static List<Term> parseQ(String q) throws HttpError {
        List<Term> terms = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) {
            return terms;
        }
        int pos = 0;
        while (true) {
            Matcher m = TERM.matcher(q);
            m.region(pos, q.length());
            if (!m.lookingAt()) {
                throw new HttpError(400, "invalid", "Invalid Value");
            }
            if (m.group(1) != null) {
                terms.add(new Term("name", unescape(m.group(1))));
            } else {
                terms.add(new Term("trashed", m.group(2)));
            }
            pos = m.end();
            if (pos >= q.length()) {
                return terms;
            }
            Matcher and = Pattern.compile("(?i)and\\s+").matcher(q);
            and.region(pos, q.length());
            if (!and.lookingAt()) {
                throw new HttpError(400, "invalid", "Invalid Value");
            }
            pos = and.end();
        }
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    /** The file resource with the requested fields (Drive's default: kind, id, name, mimeType). */
    private JsonObject resource(StoredFile file, String fields) {
        // Requested fields other than the seven handled below are silently dropped, so asking for
        // modifiedTime or md5Checksum gives an object without them; real Drive returns those
        // fields.
        List<String> wanted = fields == null ? DEFAULT_FILE_FIELDS : splitFields(fields);
        JsonObject json = new JsonObject();
        if (wanted.contains("kind")) {
            json.addProperty("kind", "drive#file");
        }
        if (wanted.contains("id")) {
            json.addProperty("id", file.id);
        }
        if (wanted.contains("name")) {
            json.addProperty("name", file.name);
        }
        if (wanted.contains("mimeType")) {
            json.addProperty("mimeType", file.mimeType);
        }
        if (wanted.contains("parents")) {
            JsonArray parents = new JsonArray();
            for (String parent : file.parents) {
                parents.add(parent);
            }
            json.add("parents", parents);
        }
        if (wanted.contains("size") && !file.isFolder()) {
            json.addProperty("size", String.valueOf(file.getSize()));
        }
        if (wanted.contains("modifiedByMeTime")) {
            json.addProperty("modifiedByMeTime", rfc3339(file.modifiedTime));
        }
        return json;
    }

    /** Splits "a, b(c, d), e" at the top-level commas. */
    private static List<String> splitFields(String fields) {
        List<String> result = new ArrayList<>();
        int depth = 0;
        StringBuilder current = new StringBuilder();
        for (char c : fields.toCharArray()) {
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            }
            if (c == ',' && depth == 0) {
                result.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.toString().trim().length() > 0) {
            result.add(current.toString().trim());
        }
        return result;
    }

    private long now() {
        long time = System.currentTimeMillis();
        lastTime = Math.max(time, lastTime + 1);
        return lastTime;
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---------------------------------------------------------------- wire helpers

    private static JsonObject parseObject(byte[] body) throws HttpError {
        String text = new String(body, UTF8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                throw new HttpError(400, "parseError", "Parse Error");
            }
            return element.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "parseError", "Parse Error");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.put(key, value);
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", json.toString().getBytes(UTF8));
    }

    private static void sendError(HttpExchange exchange, int code, String reason, String message) throws IOException {
        JsonObject error = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        errors.add(detail);
        error.add("errors", errors);
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject wrapper = new JsonObject();
        wrapper.add("error", error);
        sendJson(exchange, code, wrapper);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (body == null || code == 204) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
