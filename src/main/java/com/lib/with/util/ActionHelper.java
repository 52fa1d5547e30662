package com.lib.with.util;

import android.content.Context;

/**
 * Menu actions that leave the app: rate it, see related apps, share it, open a web page.
 */
public class ActionHelper {
    private final AppLinks links;

    private ActionHelper(Context context) {
        this.links = AppLinks.getInstance(context);
    }

    public static ActionHelper get(Context context) {
        return new ActionHelper(context);
    }

    public Action rateApp() {
        return new Action(links.rate());
    }

    public Action openBestApps() {
        return new Action(links.apps());
    }

    public Action shareApp(String message) {
        return new Action(links.share(message));
    }

    public Action openUrl(String url) {
        return new Action(links.view(url));
    }

    public static class Action {
        private final AppLinks.Link link;

        private Action(AppLinks.Link link) {
            this.link = link;
        }

        public void perform() {
            link.open();
        }
    }
}
