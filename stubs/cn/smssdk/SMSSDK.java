// Stand-in for MobSMS's SMSSDK (cn.smssdk), which no registry here serves: getVerificationCode makes a
// random 4-digit code per phone, keeps it and "sends" it by logging it (tag "SMSSDK"); submitVerificationCode
// checks a code against the kept one. Results reach the registered EventHandlers on a background thread,
// as the callers expect (they hand them to the UI thread themselves).
package cn.smssdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SMSSDK");
            thread.setDaemon(true);
            return thread;
        }
    });

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Nothing to ask for: no contacts are read here. */
    public static void setAskPermisionOnReadContact(boolean ask) {
    }

    public static void getVerificationCode(final String country, final String phone) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (!isPhone(phone)) {
                    deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
                    return;
                }
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                // A kept code never expires and is replaced only by a newer request for the same
                // phone, whereas MobSMS codes are checked and timed out by its server.
                codes.put(key(country, phone), code);
                Log.i(TAG, "code for " + phone + ": " + code);
                deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
            }
        });
    }

    public static void submitVerificationCode(final String country, final String phone, final String code) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                String key = key(country, phone);
                String kept = codes.get(key);
                if (TextUtils.isEmpty(code)) {
                    deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(466, "请填写验证码"));
                } else if (kept == null) {
                    deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(467, "请先获取验证码"));
                } else if (!kept.equals(code.trim())) {
                    deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
                } else {
                    codes.remove(key);
                    deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
                }
            }
        });
    }

    private static void deliver(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            try {
                handler.afterEvent(event, result, data);
            } catch (RuntimeException e) {
                Log.e(TAG, "afterEvent failed", e);
            }
        }
    }

    private static boolean isPhone(String phone) {
        // Accepts any 5 to 20 digits whatever the country code, where MobSMS validates numbers per
        // country on its server.
        return phone != null && phone.trim().matches("\\d{5,20}");
    }

    private static String key(String country, String phone) {
        return country + "|" + (phone == null ? "" : phone.trim());
    }

    /** A Throwable whose message is JSON with "status" and "detail", which the callers read. */
    private static Throwable error(int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (JSONException ignored) {
            // both values are plain
        }
        return new Throwable(json.toString());
    }
}
