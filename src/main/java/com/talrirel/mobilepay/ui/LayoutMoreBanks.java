/*
 * Builds a full-screen, white bank-picker screen entirely in code. From the top it stacks a title
 * strip, a search row and a hint strip. The search row holds a text field with an icon drawn over
 * its left edge. A bank list fills the rest of the height, an index bar overlays the list's right
 * side, and a hidden letter box sits in the centre. The constructor creates every child and
 * positions each one with RelativeLayout rules that name the ids 1 to 4 given to anchor views.
 * Final getters hand the children out, and the layout itself attaches no data, images or
 * listeners.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirel.mobilepay.view.IndexBar;

/**
 * Keeps one reference per child view. The constructor assigns each field, so every getter returns
 * a non-null view once construction has finished.
 */
public class LayoutMoreBanks extends RelativeLayout {

    /**
     * Children are added in top-to-bottom screen order. A RelativeLayout draws its children in the
     * order they were added, so the index bar and letter overlay, added last, paint over the bank
     * list.
     */
    public LayoutMoreBanks(Context context) {
        super(context);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        // Ids 1 to 4 exist so that RelativeLayout rules can anchor on these views. Ids 1, 2 and 4
        // belong to children of this layout, and id 3 belongs to the input inside searchLayout. A
        // rule naming an id resolves only among children of the same parent, so changing an id
        // means changing every rule that names it.
        titleView.setId(1);

        titleView.setText("选择支付银行");
        // setTextSize(float) is in sp, so the title and letterOverlay follow the user's font-scale
        // setting. The search input and hint pass COMPLEX_UNIT_DIP and stay the same size whatever
        // that setting is.
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);

        // The title gets no positioning rule, so it sits at the top-left of this layout. It is the
        // anchor, id 1, that searchLayout is placed below.
        LayoutParams titleParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(context, 30f));
        this.addView(titleView, titleParam);

        searchLayout = new RelativeLayout(context);
        searchLayout.setId(2);

        // addView below installs layoutParam in place of these params. Both give full width and a
        // 50dp height, but only layoutParam carries the BELOW rule.
        searchLayout.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f))
        );

        LayoutParams layoutParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        layoutParam.addRule(RelativeLayout.BELOW, 1);
        this.addView(searchLayout, layoutParam);

        searchInput = new EditText(context);
        searchInput.setId(3);

        searchInput.setHint("提供银行名称搜索功能");
        searchInput.setTextColor(Color.BLACK);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        // The 30dp left padding keeps typed text and the hint away from the left edge of the
        // field, where searchIcon is aligned.
        searchInput.setPadding(dpToPx(context, 30f), 0, 0, 0);

        // The field is 30dp tall and centred vertically in the 50dp search row, which leaves 10dp
        // above and 10dp below it.
        LayoutParams searchParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(context, 30f));

        searchParam.addRule(RelativeLayout.CENTER_VERTICAL);
        searchParam.setMargins(
                dpToPx(context, 2f),
                dpToPx(context, 0f),
                dpToPx(context, 2f),
                dpToPx(context, 0f)
        );

        searchLayout.addView(searchInput, searchParam);

        searchIcon = new ImageView(context);

        // The 28dp icon plus its 11dp top and bottom margins adds up to 50dp, the height of
        // searchLayout. ALIGN_LEFT to id 3 puts the icon's left edge 5dp (its left margin) in from
        // the input's left edge. Because the icon is added after the input, it draws on top of it.
        LayoutParams searchIconParam = new LayoutParams(dpToPx(context, 28f), dpToPx(context, 28f));
        searchIconParam.setMargins(
                dpToPx(context, 5f),
                dpToPx(context, 11f),
                dpToPx(context, 1f),
                dpToPx(context, 11f)
        );

        searchIconParam.addRule(RelativeLayout.ALIGN_LEFT, 3);
        searchLayout.addView(searchIcon, searchIconParam);

        hintView = new TextView(context);
        hintView.setId(4);

        hintView.setText("请选择以下银行");
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        hintView.setGravity(Gravity.CENTER);

        LayoutParams hintParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(context, 30f));
        hintParam.addRule(RelativeLayout.BELOW, 2);
        this.addView(hintView, hintParam);

        bankList = new ListView(context);
        bankList.setCacheColorHint(Color.WHITE);

        // A MATCH_PARENT height together with BELOW 4 makes the list run from under the hint to
        // the bottom of this layout, less the 2dp bottom margin.
        LayoutParams listParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParam.addRule(RelativeLayout.BELOW, 4);
        listParam.setMargins(0, 0, 0, dpToPx(context, 2f));
        this.addView(bankList, listParam);

        indexBar = new IndexBar(context);

        // The index bar is a 40dp-wide strip pinned to the right edge, starting under the hint.
        // The list also spans the full width, so the bar covers the list's rightmost 40dp.
        LayoutParams indexParam = new LayoutParams(
                dpToPx(context, 40f),
                LayoutParams.MATCH_PARENT);

        indexParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexParam.addRule(RelativeLayout.BELOW, 4);
        indexParam.addRule(RelativeLayout.CENTER_VERTICAL);

        this.addView(indexBar, indexParam);

        // The overlay starts INVISIBLE, so it keeps its 100dp centred box but draws nothing. No
        // code in this class makes it visible again; showing it and setting its text are done
        // through getLetterOverlay.
        letterOverlay = new TextView(context);

        letterOverlay.setTextSize(40f);
        letterOverlay.setGravity(Gravity.CENTER);
        letterOverlay.setTextColor(Color.WHITE);
        letterOverlay.setVisibility(INVISIBLE);

        LayoutParams overlayParam = new LayoutParams(
                dpToPx(context, 100f),
                dpToPx(context, 100f));
        overlayParam.addRule(RelativeLayout.CENTER_VERTICAL);
        overlayParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.addView(letterOverlay, overlayParam);
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel for the non-negative inputs used here. For example, 11dp at density 1.5 gives
     * 16.5 + 0.5 = 17.0, so 17px, and 30dp at 1.5 gives 45.5, truncated to 45px.
     */
    private static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    // Builds the same view tree as the constructor.
    private void initViews(Context context) {
        // Each call appends another full set of children to this layout and points every field at
        // the new views. After that, the getters return only the most recently built set.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setId(1);
        titleView.setText("选择支付银行");
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 30f));
        this.addView(titleView, titleParam);

        searchLayout = new RelativeLayout(context);
        searchLayout.setId(2);
        searchLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f)));
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        layoutParam.addRule(RelativeLayout.BELOW, 1);
        this.addView(searchLayout, layoutParam);

        searchInput = new EditText(context);
        searchInput.setId(3);
        searchInput.setHint("提供银行名称搜索功能");
        searchInput.setTextColor(Color.BLACK);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setPadding(dpToPx(context, 30f), 0, 0, 0);
        LayoutParams searchParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 30f));
        searchParam.addRule(RelativeLayout.CENTER_VERTICAL);
        searchParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        searchLayout.addView(searchInput, searchParam);

        searchIcon = new ImageView(context);
        LayoutParams searchIconParam = new LayoutParams(dpToPx(context, 28f), dpToPx(context, 28f));
        searchIconParam.setMargins(dpToPx(context, 5f), dpToPx(context, 11f), dpToPx(context, 1f), dpToPx(context, 11f));
        searchIconParam.addRule(RelativeLayout.ALIGN_LEFT, 3);
        searchLayout.addView(searchIcon, searchIconParam);

        hintView = new TextView(context);
        hintView.setId(4);
        hintView.setText("请选择以下银行");
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        hintView.setGravity(Gravity.CENTER);
        LayoutParams hintParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 30f));
        hintParam.addRule(RelativeLayout.BELOW, 2);
        this.addView(hintView, hintParam);

        bankList = new ListView(context);
        bankList.setCacheColorHint(Color.WHITE);
        LayoutParams listParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParam.addRule(RelativeLayout.BELOW, 4);
        listParam.setMargins(0, 0, 0, dpToPx(context, 2f));
        this.addView(bankList, listParam);

        indexBar = new IndexBar(context);
        LayoutParams indexParam = new LayoutParams(dpToPx(context, 40f), LayoutParams.MATCH_PARENT);
        indexParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexParam.addRule(RelativeLayout.BELOW, 4);
        indexParam.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(indexBar, indexParam);

        letterOverlay = new TextView(context);
        letterOverlay.setTextSize(40f);
        letterOverlay.setGravity(Gravity.CENTER);
        letterOverlay.setTextColor(Color.WHITE);
        letterOverlay.setVisibility(INVISIBLE);
        LayoutParams overlayParam = new LayoutParams(dpToPx(context, 100f), dpToPx(context, 100f));
        overlayParam.addRule(RelativeLayout.CENTER_VERTICAL);
        overlayParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(letterOverlay, overlayParam);
    }

    // ****getter ****

    public final ImageView getSearchIcon() {
        return searchIcon;
    }

    /**
     * No image is set on the icon in this class, so it stays empty until a drawable is assigned
     * through getSearchIcon.
     */
    private ImageView searchIcon;

    public final TextView getTitleView() {
        return titleView;
    }

    private TextView titleView;

    public final TextView getHintView() {
        return hintView;
    }

    private TextView hintView;

    public final RelativeLayout getSearchLayout() {
        return searchLayout;
    }

    private RelativeLayout searchLayout;

    public final TextView getLetterOverlay() {
        return letterOverlay;
    }

    private TextView letterOverlay;

    public final EditText getSearchInput() {
        return searchInput;
    }

    private EditText searchInput;

    public final ListView getBankList() {
        return bankList;
    }

    /**
     * No adapter is set here, so the list shows no rows until an adapter is supplied through
     * getBankList.
     */
    private ListView bankList;

    public final IndexBar getIndexBar() {
        return indexBar;
    }

    private IndexBar indexBar;
}
