package torsavan.work.com.admodel.util;

import com.dorronix.sdk.U3dPlugin;

/**
 * The plugin's answers, under the names the splash uses.
 */
public class ProjectUtil {
    public static boolean isCocosGame() {
        return U3dPlugin.getIsCocos();
    }

    public static void upLogProgressGame(String cname, String key) {
        U3dPlugin.upLogProgressGame(cname, key);
    }
}
