package kr.co.telbera.bpdiary.services;

import kr.co.telbera.bpdiary.helper.CommonUtil;

public class WeightRecord {
    private String weight;
    private String message;
    private String recordDt;

    /**
     * Writes weight,message,date with no trailing comma. Null fields become "null"; a message
     * with a comma, a quote or a line break is quoted.
     */
    public String toCsvLine() {
        StringBuilder sb = new StringBuilder();
        sb.append(weight).append(",");
        sb.append(CommonUtil.csvField(message)).append(",");
        // "Date" is kept literally; other values go through CommonUtil.formatDate.
        if ("Date".equals(recordDt)) {
            sb.append(recordDt);
        }
        else {
            sb.append(CommonUtil.formatDate(recordDt));
        }
        return sb.toString();
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setRecordDt(String recordDt) {
        this.recordDt = recordDt;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "weight=" + weight + ", message=" + message + ", recordDt=" + recordDt;
    }
}
