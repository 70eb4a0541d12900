// Stand-in for androidx.navigation.NavController (AndroidX is not served as a jar): only what this app uses.
package androidx.navigation;

import android.content.res.XmlResourceParser;

import androidx.navigation.fragment.NavHostFragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Walks a navigation graph (a res/navigation resource of fragment destinations and their actions)
 * inside a NavHostFragment: navigating to an action of the current destination, or straight to a
 * destination, puts a new fragment of the destination's class into the host.
 */
public class NavController {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final NavHostFragment host;
    /** destination id -> fragment class name */
    private final Map<Integer, String> destinations = new HashMap<>();
    /** destination id -> (action id -> destination id) */
    private final Map<Integer, Map<Integer, Integer>> actions = new HashMap<>();
    private int startDestination;
    private int currentDestination;

    public NavController(NavHostFragment host) {
        this.host = host;
    }

    /** Reads the graph and, unless the host already shows a restored destination, shows its start destination. */
    public void setGraph(int graphResId) {
        parseGraph(graphResId);
        if (startDestination != 0 && host.getChildFragmentManager().findFragmentById(host.getId()) == null) {
            navigate(startDestination);
        }
    }

    private void parseGraph(int graphResId) {
        try (XmlResourceParser parser = host.getResources().getXml(graphResId)) {
            int fragmentId = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "navigation":
                        startDestination = appAttribute(parser, "startDestination");
                        break;
                    case "fragment":
                        fragmentId = parser.getAttributeResourceValue(ANDROID, "id", 0);
                        destinations.put(fragmentId, parser.getAttributeValue(ANDROID, "name"));
                        actions.put(fragmentId, new HashMap<>());
                        break;
                    case "action":
                        actions.get(fragmentId).put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                                appAttribute(parser, "destination"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read navigation graph " + graphResId, e);
        }
    }

    private static int appAttribute(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /** resId is an action of the current destination or a destination of the graph. */
    public void navigate(int resId) {
        Map<Integer, Integer> currentActions = actions.get(currentDestination);
        int destination = currentActions != null && currentActions.containsKey(resId) ? currentActions.get(resId) : resId;
        String className = destinations.get(destination);
        if (className == null) {
            throw new IllegalArgumentException("Navigation action/destination "
                    + host.getResources().getResourceName(resId) + " cannot be found from the current destination");
        }
        android.app.Fragment fragment;
        try {
            fragment = (android.app.Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create destination fragment " + className, e);
        }
        host.getChildFragmentManager().beginTransaction().replace(host.getId(), fragment).commit();
        currentDestination = destination;
    }
}
