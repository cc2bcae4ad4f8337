/*
 * An immutable holder for one event's sequence, snooze, type, URL and end date, all as strings. It
 * is Serializable so it can travel in an Intent extra, which works only because every field is a
 * String and so serializable too.
 */
package kr.co.telbera.bpdiary.model;

import java.io.Serializable;

/**
 * The event from the login reply, handed back to the caller as the "EventData" extra.
 */
public class EventInfoData implements Serializable {
    private final String seq;
    private final String snooze;
    private final String type;
    private final String url;
    private final String endDt;

    public EventInfoData(String seq, String snooze, String type, String url, String endDt) {
        this.seq = seq;
        this.snooze = snooze;
        this.type = type;
        this.url = url;
        this.endDt = endDt;
    }

    public String getSeq() {
        return seq;
    }

    public String getSnooze() {
        return snooze;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
