package torsavan.work.com.admodel.util;

import com.dorronix.sdk.U3dPlugin;

/**
 * Uploads one log record, as U3dPlugin.upLogProgressGame does.
 */
public class UpLogTool {
    public static void upLog(String cname, String content) {
        U3dPlugin.upLogProgressGame(cname, content);
    }
}
