package com.zallano;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity activity = start();

        assertEquals("Tile width and height, cm, and reserve, %", text(activity, R.id.title_tile_size));
        assertEquals("1. Side", text(activity, R.id.title_side_size));
        assertEquals("Calculate", text(activity, R.id.btn_calc_result));
        assertEquals("Русский", text(activity, R.id.btn_lng_ru));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.inp_side_square).getVisibility());
        // The ad banner got its request.
        assertEquals("Ad", text(activity, R.id.adView));
    }
}
