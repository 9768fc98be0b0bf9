// Stand-in for Aliyun OSS (not the real service): the object store the app's uploads (utils/UploadHelper, the OSS Android SDK) go to, path-style /{bucket}/{key}.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * An OSS-compatible store kept in memory, answering what the OSS Android SDK sends when its endpoint is
 * this server (path-style, the host being an IP): PUT /{bucket}/{key...} keeps the body and its
 * Content-Type and answers 200 with ETag (the quoted MD5 of the body, uppercase hex as OSS writes it) and
 * x-oss-request-id; GET returns the bytes with the stored Content-Type, HEAD the same headers without the
 * body; an absent object is 404. Any Authorization is accepted (the app signs with placeholder keys).
 * The URL the SDK hands back for an object (presignPublicObjectURL) is then served by GET.
 */
final class ObjectStore {

    /** The largest body kept (bytes); a larger PUT is HTTP 413. */
    static final int MAX_OBJECT = 20 * 1024 * 1024;

    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String etag;

        StoredObject(byte[] bytes, String contentType, String etag) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    /** "/bucket/key" (decoded) → the object. */
    private final Map<String, StoredObject> objects = new HashMap<>();

    /** True for a method and path this store answers: PUT, GET or HEAD of /{bucket}/{key...}. */
    static boolean handles(String method, String path) {
        if (!"PUT".equals(method) && !"GET".equals(method) && !"HEAD".equals(method)) return false;
        if (path.startsWith("/api/")) return false;
        int slash = path.indexOf('/', 1);
        return slash > 1 && slash < path.length() - 1;
    }

    /** Answers one request handles() accepted; returns the outcome for the log line. */
    synchronized String serve(HttpExchange ex, String method, String path) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if ("PUT".equals(method)) {
            byte[] body = readBody(ex.getRequestBody());
            if (body == null) {
                ex.sendResponseHeaders(413, -1);
                return "HTTP 413";
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            StoredObject o = new StoredObject(body, type == null || type.isEmpty() ? "application/octet-stream" : type,
                    "\"" + md5Hex(body) + "\"");
            objects.put(path, o);
            ex.getResponseHeaders().set("ETag", o.etag);
            ex.sendResponseHeaders(200, -1);
            return "200 stored " + body.length + " bytes";
        }
        StoredObject o = objects.get(path);
        if (o == null) {
            byte[] text = "Not Found".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            if ("HEAD".equals(method)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(404, text.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(text);
                }
            }
            return "HTTP 404";
        }
        ex.getResponseHeaders().set("Content-Type", o.contentType);
        ex.getResponseHeaders().set("ETag", o.etag);
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(o.bytes.length));
            ex.sendResponseHeaders(200, -1);
            return "200";
        }
        ex.sendResponseHeaders(200, o.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(o.bytes);
        }
        return "200";
    }

    /** Keeps an object the server itself offers (the install package of UpdateApi). */
    synchronized void put(String path, byte[] bytes, String contentType) {
        objects.put(path, new StoredObject(bytes.clone(), contentType, "\"" + md5Hex(bytes) + "\""));
    }

    /** The stored bytes of /bucket/key, or null (for tests). */
    synchronized byte[] get(String path) {
        StoredObject o = objects.get(path);
        return o == null ? null : o.bytes.clone();
    }

    /** The body, or null when it is larger than MAX_OBJECT. */
    private static byte[] readBody(InputStream in) throws IOException {
        byte[] body = in.readNBytes(MAX_OBJECT + 1);
        return body.length > MAX_OBJECT ? null : body;
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
