/*
 * Adds to BaseView a lookup of effect builders by view id name and two empty lifecycle hooks that
 * subclasses override as needed.
 */
package screen;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BaseView;
import com.lib.with.vtil.ViewEffects;

/**
 * A screen drawn in a group of the host, for the Kotlin screens; find gives the effect builder of
 * a group id in root. The host tells it when it hides and resumes.
 */
public class BaseScreen extends BaseView {

    public BaseScreen(Context context, ViewGroup root, int layout) {
        super(context, root, layout);
    }

    /**
     * The group whose id is named, e.g. "groGameRate13".
     */
    public ViewEffects.EffectBuilder effectByName(String name) {
        return ViewEffects.of(context, root, name);
    }

    /**
     * Left empty, so a subclass overrides only the hooks it needs.
     */
    public void onHide() {
    }

    public void onResume() {
    }
}
