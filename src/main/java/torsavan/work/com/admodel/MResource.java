package torsavan.work.com.admodel;

import android.content.Context;

/**
 * Finds the app's resources by name, so that no generated R class is needed.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
