/*
 * Builds a scrolling column of three clickable, centred text rows that share one background image,
 * and records the rows in a list in display order. The constructor creates the list first and then
 * lays out the rows. Callers reach the rows through getItems, at indexes 0 to 2 from top to
 * bottom, to attach their own click handling.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

import java.util.ArrayList;

public class LayoutTypeItems extends ScrollView {

    /**
     * Raw list of the row TextViews in top-to-bottom order; both the colour loop and getItems rely
     * on each row being added here.
     */
    private ArrayList itemList;
    private TextView idCardView;
    private TextView passportView;
    private TextView militaryCertView;

    public LayoutTypeItems(Context context) {
        super(context);
        // Must run before initLayout, which adds each row to this list; swapping the two lines
        // would throw a NullPointerException.
        itemList = new ArrayList();
        initLayout(context);
    }

    private void initLayout(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the container grow with its items, so the ScrollView can scroll once they
        // exceed the screen.
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container);

        idCardView = new TextView(context);
        idCardView.setText("\u8EAB\u4EFD\u8BC1");
        idCardView.setTextSize(20F);
        // Marked clickable but given no listener here; the caller supplies one through getItems.
        idCardView.setClickable(true);
        idCardView.setGravity(Gravity.CENTER);
        Bitmap bmapForBg = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
        // One BitmapDrawable is shared by all three rows, so a change to its state, such as its
        // alpha, shows on every row.
        BitmapDrawable bgForDrawable = new BitmapDrawable(bmapForBg);
        idCardView.setBackgroundDrawable(bgForDrawable);
        idCardView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50F)));
        container.addView(idCardView);
        itemList.add(idCardView);

        passportView = new TextView(context);
        passportView.setText("\u62A4\u7167");
        passportView.setTextSize(20F);
        passportView.setClickable(true);
        passportView.setGravity(Gravity.CENTER);
        passportView.setBackgroundDrawable(bgForDrawable);
        passportView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50F)));
        container.addView(passportView);
        itemList.add(passportView);

        militaryCertView = new TextView(context);
        militaryCertView.setText("\u519B\u5B98\u8BC1");
        militaryCertView.setTextSize(20F);
        militaryCertView.setClickable(true);
        militaryCertView.setGravity(Gravity.CENTER);
        militaryCertView.setBackgroundDrawable(bgForDrawable);
        militaryCertView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50F)));
        container.addView(militaryCertView);
        itemList.add(militaryCertView);

        // Colours only the views held in itemList, so a row gets black text only if it is added to
        // the list before this loop.
        for (int i = 0; i < itemList.size(); i++) {
            ((TextView) itemList.get(i)).setTextColor(Color.BLACK);
        }
    }

    private static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels = (int) (50.0F * displayMetrics.density + 0.5F);
        return pixels;
    }

    private static int getDefaultWidth() {
        return 300;
    }

    private static int getDefaultHeight() {
        return 100;
    }

    /**
     * Returns the view's own list, not a copy; editing the list does not add or remove rows on
     * screen.
     */
    public final ArrayList getItems() {
        return itemList;
    }
}
