/*
 * Holds one mutable list of rows that lives for the whole process and is shared between activities
 * through this static field.
 */
package info.Accolade.nammatv.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConstants {

    /**
     * The search results that RecyclerAdapter hands to NewsContent.
     */
    public static ArrayList<HashMap<String, String>> APPDATAA = new ArrayList<HashMap<String, String>>();
}
