/*
 * Works out how many floor or wall tiles each side needs and how much area those tiles cover. The
 * user enters the tile size in cm and a reserve percentage, then adds rows of sides: width and
 * height in cm, or area in m² when the switch is on. On calculate, onClick calls countAllsides,
 * which first validates both layouts through lookForEmptyFields. It then fills two SparseArrays
 * keyed 1..n that onClick prints per side and in total. The traversal methods share the scratch
 * fields i, j, k, count_of_childs, parentsChild, subChild and subChildId, so each one resets them
 * before use.
 */
package com.zallano;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener{

    private DrawerLayout myDrawerLayout;
    private ActionBarDrawerToggle myDrawerToggle;

    /**
     * Key under which the chosen language code is stored in this activity's private preferences.
     */
    final String localisation= "localisation";
    SharedPreferences sPref;
    Boolean lng_by_btn=false;

    /**
     * Scratch state shared by every view traversal below, so no traversal may run while another is
     * still relying on these values.
     */
    int count_of_childs;
    int count_of_sub_childs;
    int i;
    int j;
    int k;
    int subChildId;
    View parentsChild,subChild ;


    int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    int nullDp = 0;

    int num_of_layouts = 0;



    /**
     * Zero width, zero height and zero weight collapse a field so it takes no room in its row; it
     * is paired with INVISIBLE when a mode hides the field.
     */
    LinearLayout.LayoutParams hidden_field_param = new LinearLayout.LayoutParams(nullDp,	nullDp,0);
    /**
     * Full width with weight 1, so the visible inputs in a row split the width left over after the
     * weight-0 title and remove button.
     */
    LinearLayout.LayoutParams visible_field_param =	new	LinearLayout.LayoutParams(matchParent,wrapContent, 1);

    TextView
            title_tile_size,
            title_side_size_1,
            title_result,
            view_val_result,
            title_total_result,
            view_val_total_result;

    EditText
            inp_tile_width,
            inp_tile_height,
            inp_tile_reserve,

            inp_side_width,
            inp_side_height,
            inp_side_square,
            inp_side_width_new;

    Button
            btn_add_side,
            btn_calc_result,
            btn_lng_eng,
            btn_lng_ru;

    LinearLayout
            left_drawer,
            main_layout,
            layout_for_sides;

    Switch switch_units_change;

    /**
     * Reserve as a fraction, set as a side effect of lookForEmptyFields: an entry of 10 becomes
     * 0.1, and an empty field or a lone 0 becomes 0.
     */
    float val_tile_reserve;

    private AdView mAdView;

    /**
     * Language code passed to localization_change: "eng" or "ru" from the buttons, or read from
     * preferences at start.
     */
    String loc_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With false, the argument is replaced by the stored or device language, so the
        // still-unset field does no harm; this must run before setContentView so the layout
        // inflates with the right strings.
        localization_change(loc_set, false);

        setContentView(R.layout.activity_main);
        // The title was loaded before the language was applied.
        setTitle(R.string.app_name);

        myDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        title_tile_size = (TextView) findViewById(R.id.title_tile_size);
        title_side_size_1 = (TextView) findViewById(R.id.title_side_size);
        title_result = (TextView) findViewById(R.id.title_result);
        view_val_result = (TextView) findViewById(R.id.view_val_result);
        title_total_result = (TextView) findViewById(R.id.title_total_result);
        view_val_total_result = (TextView) findViewById(R.id.view_val_total_result);

        switch_units_change = (Switch)findViewById(R.id.switch_units_change);

        inp_tile_width = (EditText)findViewById(R.id.inp_tile_width);
        inp_tile_height = (EditText)findViewById(R.id.inp_tile_height);
        inp_tile_reserve = (EditText)findViewById(R.id.inp_tile_reserve);

        inp_side_width =  (EditText)findViewById(R.id.inp_side_width);
        inp_side_height = (EditText)findViewById(R.id.inp_side_height);
        inp_side_square = (EditText)findViewById(R.id.inp_side_square);

        layout_for_sides = (LinearLayout) findViewById(R.id.layout_for_sides);
        main_layout  = (LinearLayout) findViewById(R.id.main_layout);

        btn_add_side = (Button)findViewById(R.id.btn_add_side);
        btn_calc_result = (Button)findViewById(R.id.btn_calc_result);

        btn_lng_eng = (Button)findViewById(R.id.btn_lng_eng);
        btn_lng_ru = (Button)findViewById(R.id.btn_lng_ru);


        btn_add_side.setOnClickListener(this);
        btn_calc_result.setOnClickListener(this);

        btn_lng_eng.setOnClickListener(this);
        btn_lng_ru.setOnClickListener(this);

        // The open and close overrides only defer to the toggle's own handling, which swaps the
        // drawer icon state.
        myDrawerToggle = new ActionBarDrawerToggle(this, myDrawerLayout,
                R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        myDrawerLayout.setDrawerListener(myDrawerToggle);
        // Shows the drawer icon in the action bar; its taps reach onOptionsItemSelected, where the
        // toggle opens or closes the drawer.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads a banner ad with a default request into the layout's ad view.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Set before the listener is attached, so no callback fires; every new instance, including
        // the restart after a language change, starts in width and height mode.
        switch_units_change.setChecked(false);
        switch_units_change.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener(){

            // checked: sides are entered as squares, otherwise as width and height
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){

                    // Walks each row of layout_for_sides, hiding the width and height inputs and
                    // showing the square input. Rows made by addNewFields reuse the same ids, so
                    // matching by id reaches the fields in every row.
                    count_of_childs = layout_for_sides.getChildCount();

                    // At i equal to the count, getChildAt gives null, which fails the instanceof
                    // test, so that pass does nothing.
                    for (i=0; i<=count_of_childs ;i++) {

                        parentsChild= layout_for_sides.getChildAt(i);

                        if (parentsChild instanceof LinearLayout){

                            count_of_sub_childs = ((ViewGroup) parentsChild).getChildCount();

                            for (j=0; j<=count_of_sub_childs ;j++) {

                                subChild = ((ViewGroup) parentsChild).getChildAt(j);

                                // Skips the title TextView and the remove button, since only
                                // EditText children carry the side field ids.
                                if (subChild instanceof EditText){

                                    subChildId =  subChild.getId();

                                    if  ( subChildId == R.id.inp_side_width){

                                        subChild.setLayoutParams(hidden_field_param);
                                        subChild.setVisibility(View.INVISIBLE);
                                    }
                                    else {

                                        if  (subChildId == R.id.inp_side_height){

                                            subChild.setLayoutParams(hidden_field_param);
                                            subChild.setVisibility(View.INVISIBLE);
                                        }
                                        else
                                            {
                                                if (subChildId == R.id.inp_side_square){

                                                subChild.setLayoutParams(visible_field_param);
                                                subChild.setVisibility(View.VISIBLE);

                                                }
                                            }

                                       }
                                }
                            }
                        }
                    }
                }
                else{

                    // The reverse of the branch above: shows width and height, and collapses the
                    // square input in every row.
                    count_of_childs = layout_for_sides.getChildCount();

                    for (i=0; i<=count_of_childs ;i++) {

                        parentsChild= layout_for_sides.getChildAt(i);

                        if (parentsChild instanceof LinearLayout){

                            count_of_sub_childs = ((ViewGroup) parentsChild).getChildCount();

                            for (j=0; j<=count_of_sub_childs ;j++) {

                                subChild = ((ViewGroup) parentsChild).getChildAt(j);

                                if (subChild instanceof EditText){

                                    subChildId =  subChild.getId();

                                    if  ( subChildId == R.id.inp_side_width){

                                        subChild.setLayoutParams(visible_field_param);
                                        subChild.setVisibility(View.VISIBLE);

                                    }
                                    else {

                                        if  (subChildId == R.id.inp_side_height){

                                            subChild.setLayoutParams(visible_field_param);
                                            subChild.setVisibility(View.VISIBLE);

                                        }
                                        else
                                            {
                                                if  (subChildId == R.id.inp_side_square){

                                                    subChild.setLayoutParams(hidden_field_param);
                                                    subChild.setVisibility(View.INVISIBLE);

                                                }
                                            }

                                        }


                                }



                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * The toggle consumes home-icon taps to open or close the drawer; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (myDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the drawer icon with the drawer's open state once the activity's state has been
     * restored.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        myDrawerToggle.syncState();
    }

    /**
     * Forwards configuration changes so the toggle can refresh its drawer indicator.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        myDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * With lng_change false, applies the saved language, or the device's if none is stored. With
     * true, applies the given code, saves it and restarts the activity so every string reloads.
     */
    public void localization_change(String loc_set, Boolean lng_change) {

        if (lng_change==false)
        {
            sPref = getPreferences(MODE_PRIVATE);

            // An empty default marks that nothing has been stored yet.
            loc_set =
                    sPref.getString(localisation, "");

            if (loc_set=="")
            {
                loc_set = Locale.getDefault().getLanguage();
            }
        }

        // Sets both the JVM default locale, which later String.format calls use, and the base
        // context's resource locale, which chooses the string resources.
        Locale locale = new Locale(loc_set);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());

        // The value is saved before the restart, so the new instance's onCreate reads it back
        // through the false branch.
        if (lng_change){

            sPref = getPreferences(MODE_PRIVATE);

            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(localisation, loc_set);
            ed.commit();
            // Restarting from the same intent makes a fresh instance without saved state, so added
            // side rows and entered values are not carried over.
            MainActivity.this.finish();
            MainActivity.this.startActivity(MainActivity.this.getIntent());
        }
    }

    /**
     * Counts only the LinearLayout rows in layout_for_sides into num_of_layouts; the view argument
     * is not read.
     */
    public void count_num_of_layouts(View v){

        count_of_childs = layout_for_sides.getChildCount();
        num_of_layouts=0;

        for (i=0; i<=count_of_childs ;i++) {

            if (layout_for_sides.getChildAt(i) instanceof LinearLayout){

                num_of_layouts=num_of_layouts+1;
            }
        }
    }

    /**
     * Builds one side row in a fixed child order: title, width, height, square, remove button.
     * countAllsides reads the inputs by these positions (1, 2, 3), so the order must not change.
     */
    public void addNewFields(View v){

        final LinearLayout default_ll = new LinearLayout(this);
        default_ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_ll = new LinearLayout.LayoutParams(	matchParent,	wrapContent);

        layout_for_sides.addView(default_ll, lp_ll);

        // Counting after addView includes the new row, so with one row already present the new
        // title gets number 2.
        count_num_of_layouts(v);

        TextView title_side_size_new = new TextView(this);
        ViewGroup.LayoutParams lp_title = new ViewGroup.LayoutParams(wrapContent,	wrapContent);
        title_side_size_new.setLayoutParams(lp_title);
        // The number is fixed at creation; removing a row later does not renumber the others.
        title_side_size_new.setText(num_of_layouts+getResources().getString(R.string.title_new_side_size));
        default_ll.addView(title_side_size_new);



        LinearLayout.LayoutParams lp_remove_btn =	new LinearLayout.LayoutParams(wrapContent,	wrapContent,0);

        // Width and height reuse the layout ids of the existing fields, so the id checks in the
        // switch listener and in lookForEmptyFields treat these like the others.
        EditText inp_side_width_new = new EditText(this);
        inp_side_width_new.setHint(getResources().getString(R.string.hint_cm));
        // Whole numbers only, in cm, while the square field below also accepts a decimal point for
        // m².
        inp_side_width_new.setInputType(InputType.TYPE_CLASS_NUMBER);
        inp_side_width_new.setId(R.id.inp_side_width);

        default_ll.addView(inp_side_width_new);



        EditText inp_side_height_new = new EditText(this);
        inp_side_height_new.setHint(getResources().getString(R.string.hint_cm));
        inp_side_height_new.setInputType(InputType.TYPE_CLASS_NUMBER);
        inp_side_height_new.setId(R.id.inp_side_height);

        default_ll.addView(inp_side_height_new);



        EditText inp_side_square_new = new EditText(this);
        inp_side_square_new.setHint(getResources().getString(R.string.hint_m2));
        inp_side_square_new.setInputType(	InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        inp_side_square_new.setTag(	inp_side_square_new);

        inp_side_square_new.setId(R.id.inp_side_square);

        default_ll.addView(inp_side_square_new);

        // Matches the new row to the current mode; the views keep their default visibility, so a
        // hidden field is collapsed only by its zero-size params.
        if (switch_units_change.isChecked()==false){
            inp_side_width_new.setLayoutParams(visible_field_param);
            inp_side_height_new.setLayoutParams(visible_field_param);
            inp_side_square_new.setLayoutParams(hidden_field_param);

        }
        else{
            if (switch_units_change.isChecked()==true){
                inp_side_width_new.setLayoutParams(hidden_field_param);
                inp_side_height_new.setLayoutParams(hidden_field_param);
                inp_side_square_new.setLayoutParams(visible_field_param);
            }
        }

        // Weight 0 and wrap content keep the button at its natural size beside the weighted
        // inputs.
        Button remove_side_btn = new Button(this);
        remove_side_btn.setText("X");
        remove_side_btn.setLayoutParams(lp_remove_btn);
        default_ll.addView(remove_side_btn);
        remove_side_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the button itself so removeNewFields can find the row that holds it.
                removeNewFields(view);
            }
        });
    }

    /**
     * The button's parent is its row, so the whole side is dropped and no longer counted in the
     * next calculation.
     */
    public void removeNewFields(View btn){
        ViewGroup layoutToRemove = (ViewGroup) btn.getParent();
        layout_for_sides.removeView(layoutToRemove);
    }



    /**
     * Scans EditTexts one level inside each LinearLayout child of the given layout. It returns
     * true and focuses and warns at the first required field that fails. It also sets
     * val_tile_reserve from the reserve field. The caller checks main_layout first, then
     * layout_for_sides.
     */
    public Boolean lookForEmptyFields(LinearLayout layoutToLook){

        count_of_childs = layoutToLook.getChildCount();

        for (i=0; i<=count_of_childs ;i++) {

            parentsChild = layoutToLook.getChildAt(i);

            if (parentsChild instanceof LinearLayout){

                count_of_sub_childs = ((ViewGroup) parentsChild).getChildCount();

                for (j=0; j<=count_of_sub_childs ;j++) {

                    subChild = ((ViewGroup) parentsChild).getChildAt(j);

                    // subChildId keeps its old value for non-EditText children, but every check
                    // below also requires an EditText, so that old value is never used.
                    if (subChild instanceof EditText){

                        subChildId =  subChild.getId();
                    }

                    // matches needs the whole text to equal the pattern, so in width and height
                    // mode only an empty field or a lone 0 is rejected; the hidden square field is
                    // not checked here.
                    if ((	( subChild instanceof EditText) &&

                            ( ((EditText) subChild).getText().toString().matches("")||

                                    ((EditText) subChild).getText().toString().matches("0")
                            )) && switch_units_change.isChecked()==false) {

                        if ((subChildId == R.id.inp_side_width)||(subChildId == R.id.inp_side_height)){
                            if (subChildId != R.id.inp_tile_reserve)
                            {
                                subChild.requestFocus();
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.warn_fill_fields),Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    }


                    // In square mode a lone decimal point is rejected too, since the square field
                    // accepts decimals; the hidden width and height fields are skipped.
                    if ((	( subChild instanceof EditText) &&

                            ( ((EditText) subChild).getText().toString().matches("")||

                                    ((EditText) subChild).getText().toString().matches("0")||
                                    ((EditText) subChild).getText().toString().matches("\\.")
                            )) && switch_units_change.isChecked()==true) {

                        if (subChildId == R.id.inp_side_square)
                        {
                            if (subChildId != R.id.inp_tile_reserve)
                            {
                                subChild.requestFocus();
                                Toast.makeText(MainActivity.this,getResources().getString(R.string.warn_fill_fields),Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }

                    }

                    // Tile width and height are required in both modes.
                    if (	( subChild instanceof EditText) &&

                            ( ((EditText) subChild).getText().toString().matches("")||

                                    ((EditText) subChild).getText().toString().matches("0")
                            ))
                    {
                        if ((subChildId == R.id.inp_tile_width)||(subChildId == R.id.inp_tile_height))
                        {
                            if (subChildId != R.id.inp_tile_reserve)
                            {
                                subChild.requestFocus();
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.warn_fill_fields),Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    }

                    // An empty reserve or a lone 0 means no extra tiles.
                    if ((	(subChild instanceof EditText) && (subChildId == R.id.inp_tile_reserve))
                            &&
                            (((EditText) subChild).getText().toString().matches("")||
                                    ((EditText) subChild).getText().toString().matches("0")
                            ))
                    {
                        val_tile_reserve = 0f;
                    }
                    else
                    {
                        if ((	(subChild instanceof EditText) && (subChildId == R.id.inp_tile_reserve))
                                &&
                                (!((EditText) subChild).getText().toString().matches("")||
                                        !((EditText) subChild).getText().toString().matches("0")
                                ))
                        {
                            // Percent to fraction: an entry of 15 becomes 0.15.
                            val_tile_reserve = Float.parseFloat(((EditText) subChild).getText().toString());
                            val_tile_reserve = val_tile_reserve / 100;
                        }


                    }

                }
            }
        }

        return false;
    }

    /**
     * Fills both arrays with keys 1..n, one for each row, in layout order: the tile count and the
     * m² covered. It returns the count array it was given. If validation fails, both stay empty,
     * and onClick prints nothing after clearing.
     */
    public SparseArray<Double> countAllsides(SparseArray<Double> countTilesForEachSide,
                                      SparseArray<Double> totalSquareForEachSide){

        k = 0;
        double totalCountOfTiles = 0;

        float tile_width;
        float tile_height;

        float side_width = 0;
        float side_height = 0;
        float side_square = 0;

        float tile_square = 0;

        // Validation must run first: it sets val_tile_reserve, and it guarantees the fields parsed
        // below are filled.
        if (lookForEmptyFields(main_layout) == false &&
                lookForEmptyFields(layout_for_sides) == false) {

            count_of_childs = layout_for_sides.getChildCount();

            // Tile sizes in cm, read from the fixed fields and not from the rows.
            tile_width = Float.parseFloat(inp_tile_width.getText().toString());
            tile_height =   Float.parseFloat(inp_tile_height.getText().toString());

            for (i=0; i<=count_of_childs ;i++) {

                parentsChild= layout_for_sides.getChildAt(i);

                if (parentsChild instanceof LinearLayout){

                    count_of_sub_childs = ((ViewGroup) parentsChild).getChildCount();

                    for (j=0; j<=count_of_sub_childs ;j++) {

                        subChild = ((ViewGroup) parentsChild).getChildAt(j);


                        // Picks the inputs by child position from the row built by addNewFields:
                        // index 1 is width, 2 is height and 3 is square.
                        if (switch_units_change.isChecked()==false) {
                            if (subChild instanceof EditText) {

                                if (j == 1) {
                                    side_width = Float.parseFloat(((EditText) subChild).getText().toString());
                                } else {

                                    if (j == 2) {
                                        side_height = Float.parseFloat(((EditText) subChild).getText().toString());

                                    }
                                }
                            }
                        }



                        if (switch_units_change.isChecked()==true) {
                            if (subChild instanceof EditText) {


                                if (j == 3) {
                                    side_square = Float.parseFloat(((EditText) subChild).getText().toString());
                                }


                            }
                        }


                    }


                    if (switch_units_change.isChecked()==false) {

                        // k numbers only the LinearLayout rows, so keys stay consecutive from 1,
                        // as the printing loop in onClick expects.
                        k = k + 1;

                        // Partial tiles count as whole along each edge. With a 30×20 tile and a
                        // 250×240 side, ceil(8.33)=9 times ceil(12)=12 gives 108.
                        totalCountOfTiles = (Math.ceil(side_width / tile_width) *
                                Math.ceil(side_height / tile_height));

                        // Adds the reserve: 108 with 0.1 gives 118.8.
                        totalCountOfTiles = totalCountOfTiles + (val_tile_reserve * totalCountOfTiles);
                        tile_square = (tile_width * tile_height);
                        countTilesForEachSide.put(k, totalCountOfTiles);
                        // cm² to m²: 600 × 118.8 / 10000 = 7.128.
                        totalSquareForEachSide.put(k, (tile_square * totalCountOfTiles) / 10000);
                    }
                    else
                        {
                            if (switch_units_change.isChecked()==true) {

                                k = k + 1;

                                tile_square = (tile_width * tile_height);

                                // m² to cm², then divided by tile area with no rounding up: 5 m²
                                // with a 600 cm² tile gives 83.33, and the 10% reserve makes it
                                // 91.67.
                                totalCountOfTiles = (10000 * side_square) / tile_square;

                                totalCountOfTiles = totalCountOfTiles + (val_tile_reserve * totalCountOfTiles);
                                countTilesForEachSide.put(k, totalCountOfTiles);
                                totalSquareForEachSide.put(k, (tile_square * totalCountOfTiles) / 10000);
                            }
                        }


                }

            }



        }

        // The same object the caller passed in; totalSquareForEachSide is filled in place.
        return countTilesForEachSide;
    }

    public void onClick(View v) {

        switch(v.getId()){

            case R.id.btn_add_side:

                addNewFields(v);
                break;

            case R.id.btn_calc_result:

                // Fresh arrays on each press, so rows removed since the last calculation do not
                // linger.
                SparseArray<Double> countTilesForEachSide = new SparseArray<Double>();
                SparseArray<Double> totalSquareForEachSide = new SparseArray<Double>();

                // Cleared first because the results below are added with append.
                view_val_result.setText("");
                view_val_total_result.setText("");

                countTilesForEachSide = countAllsides(countTilesForEachSide, totalSquareForEachSide);



                int totalMaterialCount=0;
                float totalSquare=0;

                String made_line_break="";

                // Keys start at 1, matching k in countAllsides; a newline separates lines but none
                // follows the last.
                for (i=1; i<=countTilesForEachSide.size(); i++) {

                    made_line_break="\n";
                    if (i==countTilesForEachSide.size()){
                        made_line_break ="";
                    }

                    view_val_result.append(
                            getResources().getString(R.string.side_)
                                    + i
                                    + getResources().getString(R.string._needs_)
                                    + String.valueOf(Math.round(countTilesForEachSide.get(i)))
                                    + getResources().getString(R.string._tiles)

                                    + String.format("%.2f",(totalSquareForEachSide.get(i)))

                                    + getResources().getString(R.string._tiles_square)

                                    + made_line_break
                    );

                    // Sums the rounded counts so the total matches the printed lines: 118.8 and
                    // 91.67 give 119 + 92 = 211, where rounding the raw sum 210.47 would give 210.
                    totalMaterialCount = totalMaterialCount + (int) Math.round(countTilesForEachSide.get(i));
                    totalSquare = (float) (totalSquare + totalSquareForEachSide.get(i));
                }


                view_val_total_result.append(
                        totalMaterialCount
                                +getResources().getString(R.string._tiles)
                                + String.format("%.2f",(totalSquare))
                                + getResources().getString(R.string._tiles_square)

                );

                break;

            // These codes are saved and applied, and the activity restarts in the new language.
            case R.id.btn_lng_eng:
                loc_set = "eng";
                localization_change(loc_set, true);
                break;

            case R.id.btn_lng_ru:
                loc_set = "ru";
                localization_change(loc_set, true);
                break;
        }
    }
}
