/*
 * Builds an order-details panel in code as a vertical stack. At the top is a title bar with a
 * close button, and below it four rows each pair a fixed label with an empty value field for
 * product name, order amount, order time and merchant name. Background images are loaded through
 * AssetsHelper and wrapped in BitmapDrawables. The constructor creates every view. Only the four
 * value TextViews and the close button have getters, so text and click handling are supplied from
 * outside, while labels, rows and bitmaps stay private.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * Each loaded bitmap is kept in a field as well as inside the drawable made from it, so the image
 * stays referenced by this view.
 */
public class LayoutOrderDetailDialog extends LinearLayout {

    /**
     * The suppression covers setBackgroundDrawable and the BitmapDrawable(Bitmap) constructor,
     * both of which the Android SDK marks as deprecated.
     */
    @SuppressWarnings("deprecation")
    public LayoutOrderDetailDialog(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        // The 5dp bottom padding sits under the last row, inside the fixed 250dp height set below.
        this.setPadding(0, 0, 0, dpToPx(context, 5f));

        backgroundBitmap  = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
        this.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(backgroundBitmap));

        // The 250dp height holds the 40dp title bar, four 50dp rows (200dp) and the 5dp bottom
        // padding, which totals 245dp and leaves 5dp spare. Adding a row or making a row taller
        // without raising this figure would push content past the bottom.
        this.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 250f))
        );
        titleBar = new RelativeLayout(context);
        titleBitmap = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
        android.graphics.drawable.BitmapDrawable titleDrawable = new android.graphics.drawable.BitmapDrawable(titleBitmap);

        titleBar.setBackgroundDrawable(titleDrawable);

        // These params are RelativeLayout ones but are added to a LinearLayout. They carry no
        // rules, so only the full width and the 40dp height matter.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40f));
        this.addView(titleBar, param);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);

        titleView.setText("订单详情");
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // CENTER_HORIZONTAL with a 5dp top margin, and no vertical rule, puts the title at the top
        // centre of the bar, 5dp down. Its CENTER_VERTICAL gravity only aligns text within its own
        // wrap-content box.
        tvParam.setMargins(0, dpToPx(context, 5f), 0, 0);
        tvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleBar.addView(titleView, tvParam);

        // The close button shows only the loaded image: it has no text, zero padding and the plain
        // default typeface. No click listener is attached here, so tapping it does nothing until
        // one is set through getCloseButton.
        closeButton = new Button(context);

        closeBitmap = AssetsHelper.loadBitmap(context, "btn_close.9.png");
        android.graphics.drawable.BitmapDrawable closeDrawable = new android.graphics.drawable.BitmapDrawable(closeBitmap);

        closeButton.setBackgroundDrawable(closeDrawable);
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                dpToPx(context, 35f),
                dpToPx(context, 35f)
        );
        // The button is a 35dp square with 3dp margins, pinned to the right edge of the title bar
        // and centred vertically in it.
        btnParams.setMargins(dpToPx(context, 3f), dpToPx(context, 3f), dpToPx(context, 3f), dpToPx(context, 3f));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(closeButton, btnParams);

        productRow = new RelativeLayout(context);
        // Only one drawable is made from this bitmap. It backs productRow, amountRow and timeRow,
        // while merchantRow gets no background.
        rowBitmap = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
        android.graphics.drawable.BitmapDrawable rowDrawable = new android.graphics.drawable.BitmapDrawable(rowBitmap);
        productRow.setBackgroundDrawable(rowDrawable);

        // Rows use LinearLayout params: each is 50dp tall and full width less 2dp on each side,
        // and they stack beneath the title bar in the order added.
        LayoutParams rowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        rowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(productRow, rowParam);

        productLabel = new TextView(context);
        productLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        // Each row's label gets its own id, 1 to 4, and the row's value view is placed RIGHT_OF
        // that id. A RelativeLayout resolves such a rule only among its own children, so a label
        // and its value must stay in the same row.
        productLabel.setId(1);

        productLabel.setText("商品名称：");
        productLabel.setGravity(Gravity.CENTER_VERTICAL);
        productLabel.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams labelParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // A 10dp left margin indents every label from the row's left edge. Labels are WRAP_CONTENT
        // wide, so their width sets where the value column begins.
        labelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);

        productRow.addView(productLabel, labelParam);

        productValue = new TextView(context);
        productValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);

        // The value fills the width to the right of its label and right-aligns its text. A short
        // value hugs the right edge 10dp in, and a long one extends leftward toward the label.
        productValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        productValue.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams valParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        valParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        valParam.addRule(RelativeLayout.RIGHT_OF, 1);
        productRow.addView(productValue, valParam);

        amountRow = new RelativeLayout(context);
        // This row reuses rowDrawable from productRow instead of making a new drawable, so
        // productRow, amountRow and timeRow share a single Drawable instance.
        amountRow .setBackgroundDrawable(rowDrawable);

        LayoutParams amountRowParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(context, 50f));

        amountRowParam.setMargins(
                dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f)
        );

        this.addView(amountRow, amountRowParam);

        amountLabel = new TextView(context);

        amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        amountLabel.setText("订单金额：");
        amountLabel.setId(2);
        amountLabel.setGravity(Gravity.CENTER_VERTICAL);
        amountLabel.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams amtLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        amtLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        amountRow.addView(amountLabel, amtLabelParam);

        amountValue = new TextView(context);
        // The amount and time values use 17dip, against 15dip for the product value and 14dip for
        // the merchant value, while all labels use 16dip. Because the sizes are in dip, the user's
        // font-scale setting does not change them.
        amountValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);

        amountValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        amountValue.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams amtValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        amtValParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        amtValParam.addRule(RelativeLayout.RIGHT_OF, 2);
        amountRow.addView(amountValue, amtValParam);

        timeRow = new RelativeLayout(context);
        timeRow.setBackgroundDrawable(rowDrawable);

        LayoutParams timeRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        timeRowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(timeRow, timeRowParam);

        timeLabel = new TextView(context);
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        timeLabel.setText("下单时间：");
        timeLabel.setId(3);

        timeLabel.setGravity(Gravity.CENTER_VERTICAL);
        timeLabel.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams timeLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        timeLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        timeRow.addView(timeLabel, timeLabelParam);

        timeValue = new TextView(context);
        timeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);

        timeValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        timeValue.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams timeValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        timeValParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        timeValParam.addRule(RelativeLayout.RIGHT_OF, 3);
        timeRow.addView(timeValue, timeValParam);

        // Unlike the other three rows, this one gets no background drawable, so the panel
        // background shows through behind it.
        merchantRow = new RelativeLayout(context);
        LayoutParams merchantRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        merchantRowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(merchantRow, merchantRowParam);

        merchantLabel = new TextView(context);
        merchantLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        merchantLabel.setText("商户名称：");
        merchantLabel.setId(4);
        merchantLabel.setGravity(Gravity.CENTER_VERTICAL);

        merchantLabel.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams merchLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        merchLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        merchantRow.addView(merchantLabel, merchLabelParam);

        merchantValue = new TextView(context);
        merchantValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        merchantValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        merchantValue.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams merchValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Only this value has a 5dp left margin, which keeps merchant text from touching its label
        // when the text fills the available width.
        merchValParam.setMargins(dpToPx(context, 5f), 0, dpToPx(context, 10f), 0);
        merchValParam.addRule(RelativeLayout.RIGHT_OF, 4);
        merchantRow.addView(merchantValue, merchValParam);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds non-negative results to the nearest pixel. For example, 35dp at density
     * 2.0 gives 70.5, cast to 70px, and 2dp at density 2.75 gives 5.5 + 0.5 = 6px.
     */
    private static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    // Builds the same view tree as the constructor.
    @SuppressWarnings("deprecation")
    private void initViews(Context context) {
        // Each call appends a further title bar and four rows after the existing children of this
        // LinearLayout. It also points every field, bitmaps included, at the newly created
        // objects.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(0, 0, 0, dpToPx(context, 5f));

        // The images are loaded again here rather than reusing earlier bitmaps, and each bitmap
        // field is overwritten with the new result.
        backgroundBitmap = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
        this.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(backgroundBitmap));
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 250f)));

        titleBar = new RelativeLayout(context);
        titleBitmap = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
        android.graphics.drawable.BitmapDrawable titleDrawable = new android.graphics.drawable.BitmapDrawable(titleBitmap);
        titleBar.setBackgroundDrawable(titleDrawable);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40f));
        this.addView(titleBar, param);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        titleView.setText("订单详情");
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParam.setMargins(0, dpToPx(context, 5f), 0, 0);
        tvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleBar.addView(titleView, tvParam);

        closeButton = new Button(context);
        closeBitmap = AssetsHelper.loadBitmap(context, "btn_close.9.png");
        android.graphics.drawable.BitmapDrawable closeDrawable = new android.graphics.drawable.BitmapDrawable(closeBitmap);
        closeButton.setBackgroundDrawable(closeDrawable);
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(dpToPx(context, 35f), dpToPx(context, 35f));
        btnParams.setMargins(dpToPx(context, 3f), dpToPx(context, 3f), dpToPx(context, 3f), dpToPx(context, 3f));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(closeButton, btnParams);

        productRow = new RelativeLayout(context);
        rowBitmap = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
        android.graphics.drawable.BitmapDrawable rowDrawable = new android.graphics.drawable.BitmapDrawable(rowBitmap);
        productRow.setBackgroundDrawable(rowDrawable);
        LayoutParams rowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        rowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(productRow, rowParam);

        productLabel = new TextView(context);
        productLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        productLabel.setId(1);
        productLabel.setText("商品名称：");
        productLabel.setGravity(Gravity.CENTER_VERTICAL);
        productLabel.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams labelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        labelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        productRow.addView(productLabel, labelParam);

        productValue = new TextView(context);
        productValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        productValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        productValue.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams valParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        valParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        // RIGHT_OF 1 resolves to the productLabel just created in this new productRow, because the
        // rule looks only among that row's own children.
        valParam.addRule(RelativeLayout.RIGHT_OF, 1);
        productRow.addView(productValue, valParam);

        amountRow = new RelativeLayout(context);
        amountRow.setBackgroundDrawable(rowDrawable);
        LayoutParams amountRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        amountRowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(amountRow, amountRowParam);

        amountLabel = new TextView(context);
        amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        amountLabel.setText("订单金额：");
        amountLabel.setId(2);
        amountLabel.setGravity(Gravity.CENTER_VERTICAL);
        amountLabel.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams amtLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        amtLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        amountRow.addView(amountLabel, amtLabelParam);

        amountValue = new TextView(context);
        amountValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        amountValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        amountValue.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams amtValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        amtValParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        amtValParam.addRule(RelativeLayout.RIGHT_OF, 2);
        amountRow.addView(amountValue, amtValParam);

        timeRow = new RelativeLayout(context);
        timeRow.setBackgroundDrawable(rowDrawable);
        LayoutParams timeRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        timeRowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(timeRow, timeRowParam);

        timeLabel = new TextView(context);
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        timeLabel.setText("下单时间：");
        timeLabel.setId(3);
        timeLabel.setGravity(Gravity.CENTER_VERTICAL);
        timeLabel.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams timeLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        timeLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        timeRow.addView(timeLabel, timeLabelParam);

        timeValue = new TextView(context);
        timeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        timeValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        timeValue.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams timeValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        timeValParam.setMargins(0, 0, dpToPx(context, 10f), 0);
        timeValParam.addRule(RelativeLayout.RIGHT_OF, 3);
        timeRow.addView(timeValue, timeValParam);

        merchantRow = new RelativeLayout(context);
        LayoutParams merchantRowParam = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50f));
        merchantRowParam.setMargins(dpToPx(context, 2f), dpToPx(context, 0f), dpToPx(context, 2f), dpToPx(context, 0f));
        this.addView(merchantRow, merchantRowParam);

        merchantLabel = new TextView(context);
        merchantLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        merchantLabel.setText("商户名称：");
        merchantLabel.setId(4);
        merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
        merchantLabel.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams merchLabelParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        merchLabelParam.setMargins(dpToPx(context, 10f), 0, 0, 0);
        merchantRow.addView(merchantLabel, merchLabelParam);

        merchantValue = new TextView(context);
        merchantValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        merchantValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        merchantValue.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams merchValParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        merchValParam.setMargins(dpToPx(context, 5f), 0, dpToPx(context, 10f), 0);
        merchValParam.addRule(RelativeLayout.RIGHT_OF, 4);
        merchantRow.addView(merchantValue, merchValParam);
    }

    // ***** getter *****

    public final TextView getProductValue() {
        return productValue;
    }

    /**
     * The value views start with no text. The product, amount, time and merchant values are filled
     * only through their getters.
     */
    private TextView productValue;

    public final TextView getAmountValue() {
        return amountValue;
    }

    private TextView amountValue;

    public final TextView getTimeValue() {
        return timeValue;
    }

    private TextView timeValue;

    public final TextView getMerchantValue() {
        return merchantValue;
    }

    private TextView merchantValue;

    public final Button getCloseButton() {
        return closeButton;
    }

    private Button closeButton;

    /**
     * These views have no getters, so label texts, the title text and row styling can only be
     * changed inside this class.
     */
    private TextView titleView;

    private RelativeLayout titleBar;

    private RelativeLayout productRow;

    private TextView productLabel;

    private RelativeLayout amountRow;

    private TextView amountLabel;

    private RelativeLayout timeRow;

    private TextView timeLabel;

    private RelativeLayout merchantRow;

    private TextView merchantLabel;

    private LinearLayout contentLayout;

    /**
     * These bitmaps come from AssetsHelper.loadBitmap during construction. rowBitmap reaches three
     * rows through one shared drawable.
     */
    private Bitmap backgroundBitmap;
    private Bitmap titleBitmap;
    private Bitmap closeBitmap;
    private Bitmap rowBitmap;
}
