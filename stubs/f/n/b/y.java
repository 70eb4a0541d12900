// Stand-in for androidx.fragment.app.FragmentTransaction under its shortened name f.n.b.y (AndroidX is not served as
// a jar): b = add, d = commit, f = remove, g = replace, h = setCustomAnimations, on a framework transaction.
package f.n.b;

import androidx.fragment.app.Fragment;

public abstract class y {
    final android.app.FragmentTransaction a;

    protected y(q manager) {
        this.a = manager.a.beginTransaction();
    }

    public y b(int containerViewId, Fragment fragment) {
        a.add(containerViewId, fragment);
        return this;
    }

    public int d() {
        return a.commit();
    }

    public y f(Fragment fragment) {
        a.remove(fragment);
        return this;
    }

    public y g(int containerViewId, Fragment fragment) {
        a.replace(containerViewId, fragment);
        return this;
    }

    /**
     * The app's animations are view animations (res/anim), which the framework's FragmentManager cannot play (it
     * takes animators only), so they are not handed on: the fragments change without animation.
     */
    public y h(int enter, int exit) {
        return this;
    }
}
