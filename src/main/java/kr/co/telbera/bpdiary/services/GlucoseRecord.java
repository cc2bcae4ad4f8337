package kr.co.telbera.bpdiary.services;

import kr.co.telbera.bpdiary.helper.CommonUtil;

public class GlucoseRecord {
    private String glucose;
    private String mealType;
    private String message;
    private String recordDt;

    /**
     * Writes glucose,mealType,message,date with no trailing comma. Null fields become the text
     * "null"; a message with a comma, a quote or a line break is quoted.
     */
    public String toCsvLine() {
        StringBuilder sb = new StringBuilder();
        sb.append(glucose).append(",");
        sb.append(mealType).append(",");
        sb.append(CommonUtil.csvField(message)).append(",");
        // "Date" passes through as is; any other value is reformatted by CommonUtil.formatDate.
        if ("Date".equals(recordDt)) {
            sb.append(recordDt);
        }
        else {
            sb.append(CommonUtil.formatDate(recordDt));
        }
        return sb.toString();
    }

    public void setGlucose(String glucose) {
        this.glucose = glucose;
    }
    public void setMealType(String mealType) {
        this.mealType = mealType;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setRecordDt(String recordDt) {
        this.recordDt = recordDt;
    }

    @Override
    public String toString() {
        return "glucose=" + glucose + ", mealtype=" + mealType + ", message=" + message + ", recordDt=" + recordDt;
    }
}
