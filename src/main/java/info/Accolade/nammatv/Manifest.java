/*
 * Holds a custom permission name as a compile-time string constant.
 */
package info.Accolade.nammatv;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="info.Accolade.nammatv.permission.C2D_MESSAGE";
    }
}
