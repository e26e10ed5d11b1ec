package com.pritator.zarinordering;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The app's start (README): the server stand-in on stubs/server/data.json, then MainActivity,
 * and the texts that its home screen shows. Not a test: surefire runs it only when named.
 */
@Config(qualifiers = "h1600dp")
public class AppStart extends AppTestCase {

    @Test
    public void homeScreen() {
        start();
        System.out.println("Server stand-in on 127.0.0.1:" + server.port());
        print(activity.findViewById(R.id.recyclerView_kala));
        print(activity.findViewById(R.id.bottom_navigation));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
