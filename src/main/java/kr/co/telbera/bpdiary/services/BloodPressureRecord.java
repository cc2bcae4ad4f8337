package kr.co.telbera.bpdiary.services;

import kr.co.telbera.bpdiary.helper.CommonUtil;

public class BloodPressureRecord {
    private String sys;
    private String dia;
    private String pulse;
    private String message;
    private String recordDt;

    /**
     * Writes sys,dia,pulse,message,date with no trailing comma. A null field is written as the
     * text "null"; a message with a comma, a quote or a line break is quoted.
     */
    public String toCsvLine() {
        StringBuilder sb = new StringBuilder();
        sb.append(sys).append(",");
        sb.append(dia).append(",");
        sb.append(pulse).append(",");
        sb.append(CommonUtil.csvField(message)).append(",");
        // The value "Date" is written unformatted, so a column-title row can use this method.
        // Every other value goes through CommonUtil.formatDate.
        if("Date".equals(recordDt)) {
            sb.append(recordDt);
        }
        else {
            sb.append(CommonUtil.formatDate(recordDt));
        }
        return sb.toString();
    }

    public void setDia(String dia) {
        this.dia = dia;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setPulse(String pulse) {
        this.pulse = pulse;
    }
    public void setRecordDt(String recordDt) {
        this.recordDt = recordDt;
    }
    public void setSys(String sys) {
        this.sys = sys;
    }

    @Override
    public String toString() {
        return "sys=" + sys + ", dia=" + dia + ", pulse=" + pulse + ", message=" + message + ", recordDt=" + recordDt;
    }
}
