// Part of the stand-in backend: the Qiniu-style upload (multipart form with file, key and token),
// answered with {"key":...,"hash":...}; the file is then served at /<key>.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class Uploads {
    /**
     * The token field is never read or checked, unlike a Qiniu upload, which rejects a missing or
     * invalid token; a form without a file part is also stored, as an empty file, instead of being
     * refused.
     */
    static byte[] store(StubServer server, String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> fields = new HashMap<>();
        byte[] separator = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, separator, 0);
        while (at >= 0) {
            int start = at + separator.length + 2; // past the boundary's CRLF
            int next = indexOf(body, separator, start);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, start, next - 2); // less the CRLF before the boundary
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd > 0) {
                String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
                int name = headers.indexOf("name=\"") + 6;
                fields.put(headers.substring(name, headers.indexOf('"', name)),
                        Arrays.copyOfRange(part, headerEnd + 4, part.length));
            }
            at = next;
        }
        byte[] file = fields.getOrDefault("file", new byte[0]);
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : "file-" + server.nextId();
        server.files.put(key, file);
        return ("{\"key\":\"" + key.replace("\"", "\\\"") + "\",\"hash\":\"" + sha1(file) + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
