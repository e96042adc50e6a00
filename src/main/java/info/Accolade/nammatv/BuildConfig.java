package info.Accolade.nammatv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
