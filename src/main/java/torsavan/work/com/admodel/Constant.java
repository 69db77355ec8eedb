package torsavan.work.com.admodel;

/**
 * Names shared by the splash chain and the manifest.
 */
public class Constant {
    /** Intent action of the game's activity, as the manifest declares it. */
    public static String getGameActivityName() {
        return "com.drarivan.nearme.gamecenter.GAME";
    }

    /** The same action for a Cocos game. */
    public static String getLA() {
        return "com.drarivan.nearme.gamecenter.COCOS_GAME";
    }

    /** Key of the extra that names the game's action. */
    public static String getICC() {
        return "GAME_ACTION";
    }

    /** Logged as "new_point" when the splash starts. */
    public static String getYSKP() {
        return "splash_start";
    }
}
