/*
 * Reuses the help detail screen for repairs by giving HelpActivity its own title, intent id key
 * and detail URL.
 */
package assistant.repair.activity;

import assistant.help.activity.HelpActivity;

import http.HttpUrlPath;

/**
 * 急修详情（"faultId"）；"enterFlag" 为 1 时安全员可确认，确认后返回 RESULT_OK
 */
public class RepairActivity extends HelpActivity {

    @Override
    protected String title() {
        return "急修详情";
    }

    @Override
    protected String idKey() {
        return "faultId";
    }

    @Override
    protected String detailUrl() {
        return HttpUrlPath.URL_REPAIR_DETAIL;
    }
}
