/*
 * Receives the rows of a finished fetch, each row as a map from key to value.
 */
package info.Accolade.nammatv.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface FragmentCallback {

    void onTaskDone(ArrayList<HashMap<String, String>> result);
}
