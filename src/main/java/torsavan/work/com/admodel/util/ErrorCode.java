package torsavan.work.com.admodel.util;

/**
 * The splash log's name and its messages.
 */
public class ErrorCode {
    public static String getGAMEADLOG() {
        return "gamead";
    }

    /** Followed by the position id. */
    public static String getISSTARTSHOWSPLASH() {
        return "splash_start_";
    }

    public static String getISSHOWSPLASH() {
        return "splash_show";
    }

    /** Followed by the error code. */
    public static String getISSHOWSPLASHFAIL() {
        return "splash_fail_";
    }

    public static String getISSHOWSPLASHCLICK() {
        return "splash_click";
    }

    public static String getISSHOWSPLASHCLOSE() {
        return "splash_close";
    }
}
