// Stand-in for the support library's Fragment: a(Context, String) instantiates one by class name,
// a(LayoutInflater, ViewGroup) makes its view, h() is its activity, n() its resume.
package android.support.v4.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;

    public static Fragment a(Context context, String className) {
        try {
            return (Fragment) context.getClassLoader().loadClass(className).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final FragmentActivity h() {
        return activity;
    }

    public void n() {
    }
}
