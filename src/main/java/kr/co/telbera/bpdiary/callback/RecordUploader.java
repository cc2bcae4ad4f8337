/*
 * Two calls: post a field map and get the server's JSON answer, then flag that row by seq.
 */
package kr.co.telbera.bpdiary.callback;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends a stored reading to the server and marks its row sent.
 */
public interface RecordUploader {
    JSONObject uploadRecords(Map<Object, Object> map) throws Exception;

    void updateSendToServerFlag(String seq);
}
