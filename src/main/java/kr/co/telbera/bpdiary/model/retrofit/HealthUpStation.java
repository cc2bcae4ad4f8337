/*
 * Holds HealthUpStation request and response shapes: RQ carries a uuid and phone number, RS a
 * result flag and message.
 */
package kr.co.telbera.bpdiary.model.retrofit;

public class HealthUpStation {
    public static class RQ {
        public String uuid = "";
        public String phoneNo = "";

        public RQ(String uuid, String phoneNo) {
            this.uuid = uuid;
            this.phoneNo = phoneNo;
        }

    }

    public static class RS {
        public boolean result;
        public String message;

    }
}
