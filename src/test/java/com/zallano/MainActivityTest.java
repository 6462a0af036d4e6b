/*
 * Robolectric tests that drive MainActivity through its real views on the JVM. Each test builds a
 * fresh activity with start(), fills fields with type() and side(), clicks buttons, and then reads
 * the texts, focus, toasts, preferences or restart intent. The side rows are located by child
 * position, so the tests depend on the row layout as well as on the view ids. Worked numbers use a
 * 30 by 20 cm tile, which is 0.06 m².
 */
package com.zallano;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies Android framework classes and resources, so views, toasts,
 * preferences and the main looper work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its layout is
     * inflated and clickable before any test touches it.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The cast works for buttons, edit fields and the ad placeholder alike, since all of them
     * extend TextView.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * An empty string leaves a field blank, which the tests use for "no reserve" or to provoke the
     * missing-field warning.
     */
    static void type(MainActivity activity, String width, String height, String reserve) {
        ((EditText) activity.findViewById(R.id.inp_tile_width)).setText(width);
        ((EditText) activity.findViewById(R.id.inp_tile_height)).setText(height);
        ((EditText) activity.findViewById(R.id.inp_tile_reserve)).setText(reserve);
    }

    /** The field at position index (1 width, 2 height, 3 area) of the side row at position row. */
    static EditText side(MainActivity activity, int row, int index) {
        // Each child of this layout is one side row; child 0 of a row is its title label and child
        // 4 is its remove button.
        LinearLayout rows = activity.findViewById(R.id.layout_for_sides);
        return (EditText) ((LinearLayout) rows.getChildAt(row)).getChildAt(index);
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity activity = start();

        assertEquals("Tile width and height, cm, and reserve, %", text(activity, R.id.title_tile_size));
        assertEquals("1. Side", text(activity, R.id.title_side_size));
        assertEquals("Calculate", text(activity, R.id.btn_calc_result));
        assertEquals("Русский", text(activity, R.id.btn_lng_ru));
        // The area field starts hidden until area mode is switched on.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.inp_side_square).getVisibility());
        // The ad banner got its request.
        assertEquals("Ad", text(activity, R.id.adView));
    }

    /**
     * The expected counts agree with rounding tiles up along each edge: ceil(250/30)=9 by
     * 200/20=10 gives 90, plus 10% gives 99; ceil(100/30)=4 by 5 gives 20, plus 10% gives 22.
     */
    @Test
    public void calculatesEachSideFromWidthAndHeightWithTheReserve() {
        MainActivity activity = start();
        type(activity, "30", "20", "10");
        side(activity, 0, 1).setText("250");
        side(activity, 0, 2).setText("200");
        // Adds a second side row, which becomes row index 1.
        activity.findViewById(R.id.btn_add_side).performClick();
        side(activity, 1, 1).setText("100");
        side(activity, 1, 2).setText("100");

        activity.findViewById(R.id.btn_calc_result).performClick();

        // A row added by the button is numbered in its title label, child 0 of the row.
        assertEquals("2. Side", ((TextView) ((LinearLayout) side(activity, 1, 1).getParent()).getChildAt(0)).getText().toString());
        assertEquals("Side 1 needs 99 tiles, 5.94 m²\nSide 2 needs 22 tiles, 1.32 m²", text(activity, R.id.view_val_result));
        // 99+22 gives 121 tiles, and 121 × 0.06 m² gives 7.26 m².
        assertEquals("121 tiles, 7.26 m²", text(activity, R.id.view_val_total_result));
    }

    @Test
    public void removedSideRowIsLeftOutOfTheResult() {
        MainActivity activity = start();
        // With the reserve blank the counts stay unscaled: 90 and 20 tiles.
        type(activity, "30", "20", "");
        side(activity, 0, 1).setText("250");
        side(activity, 0, 2).setText("200");
        activity.findViewById(R.id.btn_add_side).performClick();
        activity.findViewById(R.id.btn_add_side).performClick();
        side(activity, 2, 1).setText("100");
        side(activity, 2, 2).setText("100");

        // The middle row, left empty, is removed with its "X" button.
        ((LinearLayout) side(activity, 1, 1).getParent()).getChildAt(4).performClick();
        activity.findViewById(R.id.btn_calc_result).performClick();

        // Only the removed row is gone, and the former third row is reported as side 2.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.layout_for_sides)).getChildCount());
        assertEquals("Side 1 needs 90 tiles, 5.40 m²\nSide 2 needs 20 tiles, 1.20 m²", text(activity, R.id.view_val_result));
    }

    /**
     * The switch is flipped between the two add clicks, so the test covers rows that existed
     * before the switch and a row added after it.
     */
    @Test
    public void switchShowsAreaFieldsInEveryRowAndCalculatesFromArea() {
        MainActivity activity = start();
        type(activity, "30", "20", "");
        activity.findViewById(R.id.btn_add_side).performClick();
        ((Switch) activity.findViewById(R.id.switch_units_change)).setChecked(true);
        activity.findViewById(R.id.btn_add_side).performClick();
        side(activity, 0, 3).setText("3");
        side(activity, 1, 3).setText("3.1");
        side(activity, 2, 3).setText("3");

        activity.findViewById(R.id.btn_calc_result).performClick();

        for (int row = 0; row < 3; row++) {
            // Width and height fields are collapsed to zero width, and the area field takes the
            // whole weight.
            assertEquals(0, side(activity, row, 1).getLayoutParams().width);
            assertEquals(0, side(activity, row, 2).getLayoutParams().width);
            assertEquals(1f, ((LinearLayout.LayoutParams) side(activity, row, 3).getLayoutParams()).weight, 0);
        }
        assertEquals(View.VISIBLE, side(activity, 0, 3).getVisibility());
        // Area mode divides by the tile area and rounds up: 3/0.06 gives 50, and 3.1/0.06 = 51.67
        // gives 52.
        assertEquals("Side 1 needs 50 tiles, 3.00 m²\nSide 2 needs 52 tiles, 3.10 m²\nSide 3 needs 50 tiles, 3.00 m²",
                text(activity, R.id.view_val_result));
        assertEquals("152 tiles, 9.10 m²", text(activity, R.id.view_val_total_result));
    }

    @Test
    public void emptySideFieldGetsFocusAndAWarningInsteadOfAResult() {
        MainActivity activity = start();
        type(activity, "30", "20", "10");
        side(activity, 0, 1).setText("250");
        // A zero is rejected just like an empty field.
        side(activity, 0, 2).setText("0");

        activity.findViewById(R.id.btn_calc_result).performClick();

        assertTrue(side(activity, 0, 2).isFocused());
        assertEquals("Fill in all fields", ShadowToast.getTextOfLatestToast());
        // The per-side text stays blank and the total shows zero, so no partial result appears.
        assertEquals("", text(activity, R.id.view_val_result));
        assertEquals("0 tiles, 0.00 m²", text(activity, R.id.view_val_total_result));
    }

    @Test
    public void emptyTileFieldWarnsInEitherMode() {
        MainActivity activity = start();
        type(activity, "30", "", "");
        ((Switch) activity.findViewById(R.id.switch_units_change)).setChecked(true);
        side(activity, 0, 3).setText("3");

        activity.findViewById(R.id.btn_calc_result).performClick();

        // The missing tile height is flagged even though area mode does not use the side width and
        // height.
        assertTrue(activity.findViewById(R.id.inp_tile_height).isFocused());
        assertEquals("Fill in all fields", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.view_val_result));

        // An area of a lone decimal point is no number: it warns too.
        type(activity, "30", "20", "");
        side(activity, 0, 3).setText(".");
        activity.findViewById(R.id.btn_calc_result).performClick();

        assertTrue(side(activity, 0, 3).isFocused());
        assertEquals("", text(activity, R.id.view_val_result));
    }

    @Test
    public void russianButtonSavesTheChoiceAndRestartsInRussian() {
        MainActivity activity = start();

        activity.findViewById(R.id.btn_lng_ru).performClick();

        // The choice is stored under "localisation" in the activity's private preferences.
        assertEquals("ru", activity.getPreferences(Context.MODE_PRIVATE).getString("localisation", ""));
        assertTrue(activity.isFinishing());
        // The activity relaunches itself: the started intent names the same component, and the old
        // instance is finishing.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getIntent().getComponent(), restart.getComponent());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Ширина и высота плитки, см, и запас, %", text(restarted, R.id.title_tile_size));
        assertEquals("Калькулятор плитки", restarted.getTitle().toString());
        type(restarted, "30", "20", "10");
        side(restarted, 0, 1).setText("250");
        side(restarted, 0, 2).setText("200");
        restarted.findViewById(R.id.btn_calc_result).performClick();
        // The Russian result also uses a comma as the decimal separator.
        assertEquals("Стороне 1 нужно 99 плиток, 5,94 м²", text(restarted, R.id.view_val_result));
    }

    @Test
    public void homeItemOpensAndClosesTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Home-as-up must be enabled, or the home item that toggles the drawer would not be shown.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        // isDrawerVisible is stricter than checking that the drawer is not open: it stays true
        // while any part of the drawer is still on screen.
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    /** Runs the drawer's slide, which computeScroll() moves on with each frame, to its end. */
    static void settle(DrawerLayout drawer) {
        // 100 frames of 16 ms give the slide 1.6 s of simulated time to finish.
        for (int frame = 0; frame < 100; frame++) {
            // Advances the looper clock so that callbacks posted during the animation run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
