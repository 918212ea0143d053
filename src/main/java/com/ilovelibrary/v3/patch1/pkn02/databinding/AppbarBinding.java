/*
 * Typed references to the app bar's hamburger and notification TextViews, looked up under the root
 * view passed to bind.
 */
package com.ilovelibrary.v3.patch1.pkn02.databinding;

import android.view.View;
import android.widget.TextView;

import com.ilovelibrary.v3.patch1.pkn02.R;

public final class AppbarBinding {

    public final TextView layoutHamburgerMenu;
    public final TextView layoutNotificationMenu;

    private AppbarBinding(View rootView) {
        layoutHamburgerMenu = rootView.findViewById(R.id.layout_hamburger_menu);
        layoutNotificationMenu = rootView.findViewById(R.id.layout_notification_menu);
    }

    /**
     * Ids missing under rootView leave the fields null; a null rootView throws
     * NullPointerException in the constructor.
     */
    public static AppbarBinding bind(View rootView) {
        return new AppbarBinding(rootView);
    }
}
