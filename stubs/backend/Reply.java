// Stand-in for the app's backend (not the real server): one reply, {"code", "msg", "data"}.
package backend;

import java.util.Set;

/**
 * What a handler answers. Code 0 is success. Only the codes net/OkHttpHelper passes on (0, 1, 2, 3, 11,
 * 1001, 1002, 1003) or turns into a token-expired event (403) may be used; any other is refused here,
 * because the app would silently drop it.
 */
final class Reply {

    static final Set<Integer> CODES = Set.of(0, 1, 2, 3, 11, 403, 1001, 1002, 1003);

    final int code;
    final String msg;
    final Object data;
    /** True when data is the whole body (an outside API's own JSON), written without the envelope. */
    final boolean raw;

    private Reply(int code, String msg, Object data) {
        if (!CODES.contains(code)) {
            throw new IllegalArgumentException("code " + code + " is dropped by OkHttpHelper; use one of " + CODES);
        }
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.raw = false;
    }

    private Reply(Object body) {
        this.code = 0;
        this.msg = "ok";
        this.data = body;
        this.raw = true;
    }

    /** Success with msg "ok". */
    static Reply ok(Object data) {
        return new Reply(0, "ok", data);
    }

    static Reply ok(String msg, Object data) {
        return new Reply(0, msg, data);
    }

    /** A non-zero code that carries data the caller reads (e.g. 11 with the WeChat pay request). */
    static Reply of(int code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    /** An outside API's own JSON reply (the device risk server's), written as it is. */
    static Reply raw(Object body) {
        return new Reply(body);
    }

    /** A non-zero code; data is written as null. */
    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** Thrown by a handler (or a helper it calls) to answer at once with a failure reply. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        Failure(int code, String msg) {
            super(msg, null, false, false);
            this.reply = fail(code, msg);
        }
    }
}
