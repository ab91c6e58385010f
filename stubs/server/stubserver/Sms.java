package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The SMS gateway's stand-in: codes sent per mobile and type, kept like an inbox that tests read
 * ({@link StubServer#smsCode(String)}). A code is valid for five minutes; a newer code of the same
 * mobile and type replaces the older one; using a code (login, phone change) spends it.
 */
public class Sms {

    public static final long TTL_MILLIS = 5 * 60 * 1000L;

    /** One text sent. */
    public static class Message {
        public final String mobile;
        public final String type;
        public final String code;
        public final long sentAt;
        boolean used;

        Message(String mobile, String type, String code, long sentAt) {
            this.mobile = mobile;
            this.type = type;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final List<Message> inbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** Sends a new six-digit code and returns it. */
    public synchronized String send(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        inbox.add(new Message(mobile, type, code, System.currentTimeMillis()));
        return code;
    }

    /** The latest code sent to mobile (any type), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCode(mobile, null);
    }

    /** The latest code sent to mobile of the type (null: any type), or null. */
    public synchronized String lastCode(String mobile, String type) {
        Message message = latest(mobile, type);
        return message == null ? null : message.code;
    }

    /** Every text sent to mobile, oldest first. */
    public synchronized List<Message> inbox(String mobile) {
        List<Message> result = new ArrayList<>();
        for (Message message : inbox) {
            if (message.mobile.equals(mobile)) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Checks code against the latest code of mobile and type (null type: the latest of any type);
     * throws the error the app shows when it does not hold.
     */
    public synchronized void check(String mobile, String type, String code) {
        Message message = latest(mobile, type);
        if (message == null || message.used) {
            throw ApiError.bad("请先获取验证码");
        }
        if (!message.code.equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        if (System.currentTimeMillis() - message.sentAt > TTL_MILLIS) {
            throw ApiError.bad("验证码已过期");
        }
    }

    /** Checks the code, then spends it. */
    public synchronized void consume(String mobile, String type, String code) {
        check(mobile, type, code);
        latest(mobile, type).used = true;
    }

    private Message latest(String mobile, String type) {
        for (int i = inbox.size() - 1; i >= 0; i--) {
            Message message = inbox.get(i);
            if (message.mobile.equals(mobile) && (type == null || type.equals(message.type))) {
                return message;
            }
        }
        return null;
    }
}
