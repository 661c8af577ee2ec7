package unnamed;

/**
 * Told of the answer to a runtime permission request that a web page's chrome client made through
 * its fragment (the fragment hands each result on to its listeners).
 */
public interface PermissionResultListener {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
