// Stand-in for the support library's FragmentActivity under the name the app's activities extend.
package android.support.v4.app;

public class l extends FragmentActivity {
}
