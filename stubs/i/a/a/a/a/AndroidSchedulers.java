// Stand-in for RxAndroid's AndroidSchedulers under the name i.a.a.a.a.AndroidSchedulers (RxAndroid is not served as
// a jar); a() = mainThread() comes from i.a.a.a.a.b.
package i.a.a.a.a;

public class AndroidSchedulers extends b {
}
