// Stand-in for MobSMS's EventHandler (cn.smssdk), which no registry here serves: the callback SMSSDK
// calls, on a background thread, when getting or submitting a verification code has finished.
package cn.smssdk;

public class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE, or another value on failure
     * @param data   on failure a Throwable whose message is JSON with a "detail" text
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
