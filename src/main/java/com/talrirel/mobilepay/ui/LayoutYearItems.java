/*
 * Builds a scrolling vertical column of twelve clickable, centered text rows labelled 2013 through
 * 2024, all created inside the constructor. Every row is 50dp tall, fills the width and shows the
 * same background drawable made from one asset bitmap. Rows go into yearViews in display order,
 * and the final loop gives each row a view id equal to its list index. Callers take the list from
 * getYearViews to wire up clicks, since the rows get no listener here.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

import java.util.ArrayList;

public class LayoutYearItems extends ScrollView
{
    /**
     * One field per row; the same object also sits in yearViews at index (year - 2013), e.g.
     * year2016 at index 3.
     */
    private TextView year2013;    
    private TextView year2014;    
    private TextView year2015;    
    private TextView year2016;    
    private TextView year2017;    
    private TextView year2018;    
    private TextView year2019;    
    private TextView year2020;    
    private TextView year2021;
    private TextView year2022;
    private TextView year2023;
    private TextView year2024;

    /**
     * Raw list holding only TextView objects; the order rows are added sets both their list index
     * and, through the final loop, their view id.
     */
    private ArrayList yearViews = new ArrayList();
    
    /**
     * The layout is fully built before the constructor returns, so getYearViews already yields all
     * twelve rows right after construction.
     */
    public LayoutYearItems(Context context)
    {
        super(context);
        buildLayout(context);
    }
    
    // the height is always computed for 50dp, whatever is passed in
    private static int dpToPx(Context ctx, float f){
        // Density turns dp into pixels and adding 0.5 rounds to nearest before the int cast, e.g.
        // density 2.0 gives 100.5 then 100 px, and density 1.5 gives 75.5 then 75 px.
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (50 * scale + 0.5f);
    }

    /**
     * Valid indexes are 0 to 11 once built; any other index throws IndexOutOfBoundsException, and
     * a non-TextView element would throw ClassCastException.
     */
    private TextView getYearView(int index){
        return (TextView) yearViews.get(index);
    }
    
    /**
     * Returns the constant 300 as is, with no density scaling, unlike dpToPx.
     */
    private static int getPanelWidth(){
        int nWidth = 300;
        return nWidth;
    }

    /**
     * Returns the constant 100 as is, with no density scaling.
     */
    private static int getPanelHeight(){
        int nHeight = 100;
        return nHeight;
    }
    
    private void buildLayout(Context context) {        
        // A ScrollView takes only one direct child, so the rows are not added to this view but to
        // the single inner LinearLayout created next.
        setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        LinearLayout layoutListView = new LinearLayout(context);
        layoutListView.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the column grow with its rows, so the ScrollView can scroll
        // once twelve 50dp rows are taller than the screen.
        layoutListView.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(layoutListView);        
        
        Bitmap bitmap;
        // Each row uses the same setup: 20sp text (setTextSize with a bare float is in sp),
        // centered, clickable, shared background, full width and 50dp height.
        year2013 = new TextView(context);
        year2013.setText("2013");
        year2013.setTextSize(20);
        year2013.setClickable(true);
        year2013.setGravity(Gravity.CENTER);
        // The bitmap is loaded from the asset only once; the drawable built from it becomes the
        // background of this row and of every later row.
        bitmap = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
        BitmapDrawable bg2013 = new BitmapDrawable(bitmap);
        year2013.setBackgroundDrawable(bg2013);
        year2013.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2013);
        // Adding to the list right after adding to the column keeps list index equal to on-screen
        // position.
        yearViews.add(year2013);
        
        year2014 = new TextView(context);
        year2014.setText("2014");
        year2014.setTextSize(20);
        year2014.setClickable(true);
        year2014.setGravity(Gravity.CENTER);
        year2014.setBackgroundDrawable(bg2013);
        year2014.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2014);
        yearViews.add(year2014);
        
        year2015 = new TextView(context);
        year2015.setText("2015");
        year2015.setTextSize(20);
        year2015.setClickable(true);
        year2015.setGravity(Gravity.CENTER);
        year2015.setBackgroundDrawable(bg2013);
        year2015.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2015);
        yearViews.add(year2015);
        
        year2016 = new TextView(context);
        year2016.setText("2016");
        year2016.setTextSize(20);
        year2016.setClickable(true);
        year2016.setGravity(Gravity.CENTER);
        year2016.setBackgroundDrawable(bg2013);
        year2016.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2016);
        yearViews.add(year2016);
        
        year2017 = new TextView(context);
        year2017.setText("2017");
        year2017.setTextSize(20);
        year2017.setClickable(true);
        year2017.setGravity(Gravity.CENTER);
        year2017.setBackgroundDrawable(bg2013);
        year2017.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2017);
        yearViews.add(year2017);
        
        year2018 = new TextView(context);
        year2018.setText("2018");
        year2018.setTextSize(20);
        year2018.setClickable(true);
        year2018.setGravity(Gravity.CENTER);
        year2018.setBackgroundDrawable(bg2013);
        year2018.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2018);
        yearViews.add(year2018);
        
        year2019 = new TextView(context);
        year2019.setText("2019");
        year2019.setTextSize(20);
        year2019.setClickable(true);
        year2019.setGravity(Gravity.CENTER);
        year2019.setBackgroundDrawable(bg2013);
        year2019.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2019);
        yearViews.add(year2019);
        
        year2020 = new TextView(context);
        year2020.setText("2020");
        year2020.setTextSize(20);
        year2020.setClickable(true);
        year2020.setGravity(Gravity.CENTER);
        year2020.setBackgroundDrawable(bg2013);
        year2020.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2020);
        yearViews.add(year2020);
        
        year2021 = new TextView(context);
        year2021.setText("2021");
        year2021.setTextSize(20);
        year2021.setClickable(true);
        year2021.setGravity(Gravity.CENTER);
        year2021.setBackgroundDrawable(bg2013);
        year2021.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2021);
        yearViews.add(year2021);
        
        year2022 = new TextView(context);
        year2022.setText("2022");
        year2022.setTextSize(20);
        year2022.setClickable(true);
        year2022.setGravity(Gravity.CENTER);
        year2022.setBackgroundDrawable(bg2013);
        year2022.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2022);
        yearViews.add(year2022);
        
        year2023 = new TextView(context);
        year2023.setText("2023");
        year2023.setTextSize(20);
        year2023.setClickable(true);
        year2023.setGravity(Gravity.CENTER);
        year2023.setBackgroundDrawable(bg2013);
        year2023.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2023);
        yearViews.add(year2023);
        
        year2024 = new TextView(context);
        year2024.setText("2024");
        year2024.setTextSize(20);
        year2024.setClickable(true);
        year2024.setGravity(Gravity.CENTER);
        year2024.setBackgroundDrawable(bg2013);
        year2024.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, dpToPx(context, 50f)));
        layoutListView.addView(year2024);
        yearViews.add(year2024);
        
        // Runs after all rows exist, so ids come from list position: id 0 is 2013 and id 4 is
        // 2017, letting a click handler get the year as 2013 + view.getId(). Text turns black
        // here, not in each row block.
        for(int i = 0; i< yearViews.size(); i++){     
            ((TextView) yearViews.get(i)).setId(i);
            ((TextView) yearViews.get(i)).setTextColor(Color.BLACK);
        }
    }
    
    /**
     * Hands out the field itself rather than a copy, so changes a caller makes to the list are
     * seen here too.
     */
    public final ArrayList getYearViews()
    {
        return yearViews;
    }
}
