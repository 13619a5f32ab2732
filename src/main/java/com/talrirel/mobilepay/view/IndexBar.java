/*
 * Draws the 26 letters A–Z evenly down a vertical strip and turns touches on it into list jumps. A
 * touch's Y is mapped to a letter band, and that letter is shown in the hint TextView. The
 * adapter's getPositionForSection then gives a one-based row, and the ListView is scrolled to that
 * row minus one. setListView and setHintView must both be called before the first touch, since
 * onTouchEvent dereferences listView and hintView.
 */
package com.talrirel.mobilepay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * “A~Z”索引条，用以快速定位列表中的项
 * 
 */
public class IndexBar extends View {

	/**
	 * 背景的位图缓存
	 */
	private Bitmap normalBitmap;

	/**
	 * 背景的位图缓存
	 */
	private BitmapDrawable normalDrawable;

	/**
	 * 背景鼠标按下的位图缓存
	 */
	private Bitmap pressedBitmap;

	/**
	 * 背景鼠标按下的位图缓存
	 */
	private BitmapDrawable pressedDrawable;

	/**
	 * ListView
	 */
	private ListView listView = null;

	/**
	 * 提示符号
	 */
	private TextView hintView;

	/**
	 * 索引器
	 */
	private SectionIndexer indexer = null;

	/**
	 * 字列表
	 */
	private char[] indexLetters;

	/**
	 * 字母横坐标
	 */
	private float letterX;

	/**
	 * 字母行高
	 */
	private float letterHeight;

	private IndexBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private IndexBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexBar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 将 dip 值转换为像素(px)
	 */
	private static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5F);
	}

	/**
	 * 初始化背景及字母表
	 */
	private void init(Context context) {
		normalBitmap = AssetsHelper.loadBitmap(context, "indexbar.9.png");
		normalDrawable = new BitmapDrawable(normalBitmap);

		indexLetters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
				'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z' };
	}

	/**
	 * 设置索引条关联的列表视图
	 */
	public final void setListView(ListView listView) {
		this.listView = listView;
		// The adapter is cast to BanksListAdapter, so any other adapter type here throws
		// ClassCastException.
		indexer = (BanksListAdapter) listView.getAdapter();
	}

	/**
	 * 设置提示视图
	 */
	public final void setHintView(TextView hintView) {
		this.hintView = hintView;
	}

	/**
	 * 描画字母
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint indexPaint = new Paint();
		// 设置字体大小为19像素
		indexPaint.setTextSize(19);
		indexPaint.setStyle(Paint.Style.FILL);
		indexPaint.setTextAlign(Paint.Align.CENTER);

		letterX = this.getMeasuredWidth() / 2;

		// -- 描画字列
		if (indexLetters.length > 0) {
			// -- 字高
			letterHeight = this.getMeasuredHeight() / indexLetters.length;
			// -- 逐字描画
			for (int i = 0; i < indexLetters.length; i++) {
				canvas.drawText(String.valueOf(indexLetters[i]), letterX,
						letterHeight * (i + 1), indexPaint);
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// -- 计算出点击的字索引的坐标
		int i = (int) event.getY();
		// This uses the same truncated band height as onDraw: height 520 and y 45 give 45 / 20 =
		// 2, the letter C. A height below 26 px makes the divisor zero and throws
		// ArithmeticException.
		int index = i / (this.getMeasuredHeight() / indexLetters.length);
		// Clamping is needed because move events may continue past the view's top or bottom edge.
		if (index >= indexLetters.length) {
			index = indexLetters.length - 1;
		} else if (index < 0) {
			index = 0;
		}

		// -- 按下字母条
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			this.setBackgroundDrawable(normalDrawable);

			// -- 显示提示浮动对話框--选择的字母
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(String.valueOf(indexLetters[index]));

			// -- 获取位置并滚动至指定字母分区。参考BanksListAdapter的getPositionForSection()
			if (indexer == null) {
				indexer = (SectionIndexer) listView.getAdapter();
			}
			// The char widens to its code, so 'C' becomes 67, which matches the int comparison in
			// the adapter.
			i = indexer.getPositionForSection(indexLetters[index]);
			if (i == -1) {
				return true;
			}
			listView.setSelection(i - 1);
		} else {
			// -- 不显示提示浮动对话框
			hintView.setVisibility(View.INVISIBLE);
		}

		// Only release restores a transparent background; other actions hide the hint but keep the
		// background set on press.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		return true;
	}
}
