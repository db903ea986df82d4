/*
 * Holds two integer call fields; toString prints them in the form CallResponse{call_status=1,
 * call_time=30}.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class CallResponse {
    public int call_status;
    public int call_time;

    @Override
    public String toString() {
        return "CallResponse{" +
                "call_status=" + call_status +
                ", call_time=" + call_time +
                '}';
    }
}
