/*
 * Report or feedback request body. channel holds a ReportChannel value, and otherUserId or
 * dynamicId identifies the target.
 */
package com.xys.stcp.http.parm;

/**
 * 举报与反馈
 */
public class ReportIllegalParam {
    public String requestCode = "CODE0060";
    public int channel;
    public String content;
    public String phone;
    public String email;
    public String otherUserId;
    public String dynamicId;

    /**
     * 举报渠道
     */
    public enum ReportChannel {
        Suggestion(1, "意见反馈"), UserReport(2, "举报用户"), DynamicReport(3, "举报动态");

        /**
         * This number is what the channel field carries in the request.
         */
        public int value;
        public String desc;

        ReportChannel(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * 未知渠道按意见反馈处理
         */
        public static ReportChannel getReportChannel(int value) {
            for (ReportChannel channel : values()) {
                if (channel.value == value) {
                    return channel;
                }
            }
            // Never returns null: any code outside 1 to 3, such as 0, gives Suggestion, so callers
            // need no null check.
            return Suggestion;
        }
    }
}
